package com.star.rstar;

/**
 * Layout ids have type byte 0x0D; activity_main is 2131558445 (0x7F0D002D). Because the type byte
 * differs, a layout id never equals an R$id value.
 */
public final class R$layout {
    public static int activity_main = 2131558445;
    public static int fragment_home = 2131558472;
    public static int fragment_home_category_radio = 2131558473;
    public static int fragment_home_recycler_item = 2131558474;
    public static int fragment_main_navigation = 2131558475;
    public static int fragment_recharge = 2131558476;
    public static int fragment_recharge_radio = 2131558477;
    public static int fragment_record = 2131558478;
    public static int fragment_record_balance = 2131558479;
    public static int fragment_record_video = 2131558480;
    public static int fragment_shared = 2131558481;
    public static int fragment_submit_do = 2131558482;
    public static int fragment_submit_radio = 2131558483;
    public static int fragment_submit_replay = 2131558484;
    public static int fragment_submit_replay_item = 2131558485;
    public static int fragment_user = 2131558486;
    public static int fragment_user_info = 2131558487;
    public static int fragment_video_collection = 2131558488;
    public static int fragment_video_collection_item = 2131558489;
    public static int fragment_video_collection_radio = 2131558490;
    public static int fragment_video_collection_remark_radio = 2131558491;
    public static int fragment_video_detail = 2131558492;
    public static int fragment_video_detail_item = 2131558493;
    public static int fragment_video_detail_remark = 2131558494;
    public static int fragment_vip = 2131558495;
    public static int loading_layout = 2131558496;
    /**
     * The three loadmore_ layouts pair by name with the load_more_ strings in R$string, but each
     * is a separate int of a different resource type.
     */
    public static int loadmore_load_failed = 2131558497;
    public static int loadmore_load_finish = 2131558498;
    public static int loadmore_loading = 2131558499;
    public static int login_layout = 2131558500;
    public static int notice_layout = 2131558547;
    public static int splash_layout = 2131558566;
    public static int utils_toast_view = 2131558583;
    public static int video_picture_item = 2131558584;
    private R$layout() {
    }
}
