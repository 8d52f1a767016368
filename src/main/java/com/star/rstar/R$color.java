package com.star.rstar;

/**
 * These ints are resource ids, not ARGB colors. For example, black is 2131099688 (0x7F060028), so
 * it must go through a color lookup such as Context.getColor before painting.
 */
public final class R$color {
    public static int black = 2131099688;
    public static int card_text_color = 2131099697;
    public static int checkbox_border = 2131099702;
    public static int checkbox_fill = 2131099703;
    public static int green = 2131099760;
    public static int lightGray = 2131099763;
    public static int load_more = 2131099765;
    public static int login_label_color = 2131099766;
    public static int login_title_color = 2131099767;
    public static int main_bg_color = 2131100083;
    public static int main_color = 2131100084;
    public static int main_nav_color = 2131100085;
    public static int main_txt_color = 2131100086;
    public static int notice_body_color = 2131100238;
    public static int notice_border_color = 2131100239;
    public static int notice_head_color = 2131100240;
    public static int pass_color = 2131100244;
    public static int red = 2131100254;
    public static int second_color = 2131100257;
    public static int tip_color = 2131100271;
    public static int trans = 2131100274;
    public static int user_panel = 2131100275;
    /**
     * This has the same name as R$id.version but a different int, so the two are not
     * interchangeable.
     */
    public static int version = 2131100276;
    public static int video_collection_mark_bg = 2131100277;
    public static int white = 2131100278;
    private R$color() {
    }
}
