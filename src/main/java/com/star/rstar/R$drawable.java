package com.star.rstar;

/**
 * Drawable ids use type byte 0x08 (account_icon is 0x7F080055) and mipmap ids use 0x0F, so an id
 * from one class never equals one in the other.
 */
public final class R$drawable {
    public static int account_icon = 2131230805;
    public static int arrow_right = 2131230806;
    public static int button_copy_corners = 2131230817;
    public static int empty_tall_divider = 2131230823;
    public static int home_icon = 2131230903;
    public static int home_indicator_normal = 2131230904;
    public static int home_indicator_selected = 2131230905;
    public static int home_video_mark_background = 2131230906;
    public static int ic_notify_icon = 2131230916;
    public static int login_background = 2131230917;
    public static int login_head_background = 2131230918;
    public static int login_input_background = 2131230919;
    public static int password_icon = 2131230961;
    public static int rounded_corners = 2131230963;
    public static int search_background = 2131230964;
    public static int text_view_underline_background = 2131230969;
    public static int user_icon = 2131230972;
    public static int utils_toast_bg = 2131230973;
    private R$drawable() {
    }
}
