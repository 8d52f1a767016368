package com.star.rstar;

/**
 * Each value here must reappear in the matching R$styleable array. For example, border_color,
 * 2130968714 (0x7F04008A), is ExtImageView[0], so renumbering only one side breaks attribute
 * lookup.
 */
public final class R$attr {
    public static int border_color = 2130968714;
    public static int border_width = 2130968715;
    public static int columnNum = 2130968957;
    public static int corner_bottom_left_radius = 2130968997;
    public static int corner_bottom_right_radius = 2130968998;
    public static int corner_radius = 2130968999;
    public static int corner_top_left_radius = 2130969000;
    public static int corner_top_right_radius = 2130969001;
    public static int inner_border_color = 2130969224;
    public static int inner_border_width = 2130969225;
    public static int is_circle = 2130969230;
    public static int is_cover_src = 2130969231;
    public static int mask_color = 2130969368;
    public static int normal_drawable = 2130969471;
    public static int selected_drawable = 2130969741;
    public static int stuckShadowDrawable = 2130969913;
    public static int stuckShadowHeight = 2130969914;
    private R$attr() {
    }
}
