package com.star.rstar;

/**
 * Every value has type byte 0x0A, from 0x7F0A0040 up to 0x7F0A0305. The fields are static but not
 * final, so they are not compile-time constants. They cannot be switch case labels, and any code
 * may reassign them, so compare with if/else instead.
 */
public final class R$id {
    public static int account_card = 2131361856;
    public static int account_coin = 2131361857;
    public static int account_exp = 2131361858;
    public static int account_login_out = 2131361859;
    public static int account_name = 2131361860;
    public static int account_notice = 2131361861;
    public static int account_password = 2131361862;
    public static int account_recharge_card = 2131361863;
    public static int account_record = 2131361864;
    public static int account_submit_card = 2131361865;
    public static int account_vip_card = 2131361866;
    /**
     * Ids ascend but are not contiguous: account_vip_card is 2131361866 and the next,
     * advice_content, is 2131361891. Never derive one id by adding an offset to another.
     */
    public static int advice_content = 2131361891;
    public static int advice_group = 2131361892;
    public static int advice_item = 2131361893;
    public static int app_nav = 2131361904;
    /**
     * This has the same name as R$navigation.app_navigation (2131755008) but holds 2131361905, so
     * the two are not interchangeable.
     */
    public static int app_navigation = 2131361905;
    public static int balanceView = 2131361914;
    public static int btnCdkConfirm = 2131361936;
    public static int btnCopyAccount = 2131361937;
    public static int btnLogin = 2131361938;
    public static int btnSubmit = 2131361939;
    public static int btnUpdateOrHot = 2131361940;
    public static int category_group = 2131361960;
    public static int category_radio = 2131361961;
    public static int category_remark_group = 2131361962;
    public static int category_remark_radio = 2131361963;
    public static int cdkBuy = 2131361964;
    public static int cdk_input = 2131361965;
    /**
     * Ids follow the names' text order, not the day counts. day1, day180, day30, day360 and day90
     * get 2131362006 to 2131362010, so ordering by id gives 1, 180, 30, 360, 90.
     */
    public static int day1 = 2131362006;
    public static int day180 = 2131362007;
    public static int day30 = 2131362008;
    public static int day360 = 2131362009;
    public static int day90 = 2131362010;
    public static int emptyTop = 2131362048;
    public static int finishTxt = 2131362112;
    public static int goto_reply_text = 2131362128;
    public static int goto_submit_text = 2131362129;
    public static int homeFragment = 2131362140;
    public static int homeIndicator = 2131362141;
    public static int home_banner = 2131362142;
    public static int home_category_layout = 2131362143;
    public static int home_main_scroller = 2131362144;
    public static int home_recycler_item = 2131362145;
    public static int item_detail = 2131362162;
    public static int item_mark_panel = 2131362163;
    public static int left_view = 2131362174;
    /**
     * The same five suffixes (ff, hot, instance, title, vip) repeat under several prefixes. Each
     * prefix gets its own ids, so a suffix alone identifies no view.
     */
    public static int list_video_collection_picture_ff = 2131362182;
    public static int list_video_collection_picture_hot = 2131362183;
    public static int list_video_collection_picture_instance = 2131362184;
    public static int list_video_collection_picture_title = 2131362185;
    public static int list_video_collection_picture_vip = 2131362186;
    public static int list_video_detail_picture_ff = 2131362187;
    public static int list_video_detail_picture_hot = 2131362188;
    public static int list_video_detail_picture_instance = 2131362189;
    public static int list_video_detail_picture_title = 2131362190;
    public static int list_video_detail_picture_vip = 2131362191;
    public static int list_video_picture_ff = 2131362192;
    public static int list_video_picture_hot = 2131362193;
    public static int list_video_picture_instance = 2131362194;
    public static int list_video_picture_title = 2131362195;
    public static int list_video_picture_vip = 2131362196;
    public static int loadingTxt = 2131362198;
    public static int loginFragment = 2131362201;
    public static int mainNavigationFragment = 2131362203;
    public static int main_nav_fx = 2131362204;
    public static int main_nav_hj = 2131362205;
    public static int main_nav_home = 2131362206;
    public static int main_nav_my = 2131362207;
    public static int main_nav_panel = 2131362208;
    public static int main_navigation_view_navigation = 2131362209;
    public static int main_view_nav = 2131362210;
    public static int nestedScroller = 2131362278;
    public static int notice_content = 2131362287;
    public static int notice_date = 2131362288;
    public static int notice_head_shape = 2131362289;
    public static int notice_title = 2131362290;
    public static int player_root = 2131362319;
    public static int qrcode = 2131362326;
    public static int rechargeGroup = 2131362330;
    public static int rechargeItem = 2131362331;
    public static int record_coin = 2131362332;
    public static int record_date = 2131362333;
    public static int record_remarks = 2131362334;
    public static int record_title = 2131362335;
    public static int record_type = 2131362336;
    public static int replay_content_vs = 2131362340;
    public static int replay_date = 2131362341;
    public static int replay_list = 2131362342;
    public static int reply_content = 2131362343;
    public static int search = 2131362373;
    public static int shareFragment = 2131362387;
    public static int shared_copy_btn_1 = 2131362390;
    public static int shared_copy_btn_2 = 2131362391;
    public static int shared_copy_url_1 = 2131362392;
    public static int shared_copy_url_2 = 2131362393;
    public static int spin_kit = 2131362412;
    public static int submit_content = 2131362434;
    public static int submit_date = 2131362435;
    public static int userFragment = 2131362510;
    public static int userInfoFragment = 2131362511;
    public static int userReChargeFragment = 2131362512;
    public static int userRecordFragment = 2131362513;
    public static int userSubmitDoFragment = 2131362514;
    public static int userSubmitReplyFragment = 2131362515;
    public static int userVipFragment = 2131362516;
    public static int user_logo = 2131362517;
    public static int utvBottomIconView = 2131362518;
    public static int utvLeftIconView = 2131362519;
    public static int utvRightIconView = 2131362520;
    public static int utvTopIconView = 2131362521;
    /**
     * This is distinct from R$color.version despite the shared name: 2131362522 against
     * 2131100276.
     */
    public static int version = 2131362522;
    public static int videoCollectionFragment = 2131362525;
    public static int videoDetailFragment = 2131362526;
    public static int videoView = 2131362527;
    public static int video_collection_categories_panel = 2131362528;
    public static int video_collection_list = 2131362529;
    public static int video_collection_marks_panel = 2131362530;
    public static int video_detail_list = 2131362532;
    public static int video_detail_tag = 2131362533;
    public static int video_fullscreen = 2131362534;
    public static int video_go_back = 2131362535;
    public static int video_list = 2131362536;
    public static int video_loading = 2131362537;
    public static int video_picture_ff = 2131362538;
    public static int video_picture_hot = 2131362539;
    public static int video_picture_instance = 2131362540;
    public static int video_picture_title = 2131362541;
    public static int video_picture_vip = 2131362542;
    public static int video_play_puase = 2131362543;
    public static int video_play_start = 2131362544;
    public static int video_play_start_pase_panel = 2131362545;
    public static int video_player_view = 2131362546;
    public static int video_progress = 2131362547;
    public static int video_remarks = 2131362548;
    public static int video_screen_progress = 2131362549;
    public static int video_tags = 2131362550;
    public static int video_timespan = 2131362551;
    public static int video_title = 2131362552;
    public static int video_touch_span = 2131362553;
    public static int video_volume_progress = 2131362554;
    /**
     * These follow the same text ordering as the day fields: vip_1 is 2131362561 and vip_180 is
     * 2131362562, both ahead of vip_30.
     */
    public static int vip_1 = 2131362561;
    public static int vip_180 = 2131362562;
    public static int vip_30 = 2131362563;
    public static int vip_360 = 2131362564;
    public static int vip_90 = 2131362565;
    private R$id() {
    }
}
