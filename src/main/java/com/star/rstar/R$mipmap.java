package com.star.rstar;

/**
 * The entries run without gaps from 2131689472 (0x7F0F0000) to 2131689506, 35 ids in name order.
 * Other classes have gaps, so offsets are still no way to pick an image.
 */
public final class R$mipmap {
    public static int bottom_center_yuan = 2131689472;
    public static int bottom_nav_sanfeng = 2131689473;
    public static int bottom_top = 2131689474;
    public static int bottom_top_logo = 2131689475;
    public static int cz = 2131689476;
    public static int demo_qr = 2131689477;
    public static int ff = 2131689478;
    public static int fk = 2131689479;
    public static int head = 2131689480;
    public static int home_background = 2131689481;
    public static int hot = 2131689482;
    public static int hot_arrow = 2131689483;
    public static int ic_launcher = 2131689484;
    public static int ic_launcher_background = 2131689485;
    public static int ic_launcher_foreground = 2131689486;
    public static int ic_launcher_round = 2131689487;
    public static int ic_search = 2131689488;
    public static int image_loading = 2131689489;
    public static int important_warning = 2131689490;
    public static int indicator_normal = 2131689491;
    public static int indicator_selected = 2131689492;
    public static int loading_logo = 2131689493;
    public static int logo1 = 2131689494;
    public static int logo2 = 2131689495;
    public static int notice_title_shape = 2131689496;
    public static int tabbar_bg_top = 2131689497;
    public static int user_info_left_icon = 2131689498;
    /**
     * This is distinct from R$id.user_logo (2131362517) despite the shared name.
     */
    public static int user_logo = 2131689499;
    public static int video_back = 2131689500;
    public static int video_full = 2131689501;
    public static int video_pase = 2131689502;
    public static int video_play = 2131689503;
    public static int vip = 2131689504;
    public static int wdvip = 2131689505;
    public static int wdzh = 2131689506;
    private R$mipmap() {
    }
}
