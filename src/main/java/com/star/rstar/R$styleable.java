package com.star.rstar;

/**
 * Each index constant is a position in the array named by its prefix, and that array holds R$attr
 * ids. For example, ExtImageView_mask_color is 11, and ExtImageView[11] is 2130969368, which is
 * R$attr.mask_color.
 */
public final class R$styleable {
    public static int ExtImageView_border_color = 0;
    public static int ExtImageView_border_width = 1;
    public static int ExtImageView_corner_bottom_left_radius = 2;
    public static int ExtImageView_corner_bottom_right_radius = 3;
    public static int ExtImageView_corner_radius = 4;
    public static int ExtImageView_corner_top_left_radius = 5;
    public static int ExtImageView_corner_top_right_radius = 6;
    public static int ExtImageView_inner_border_color = 7;
    public static int ExtImageView_inner_border_width = 8;
    public static int ExtImageView_is_circle = 9;
    public static int ExtImageView_is_cover_src = 10;
    public static int ExtImageView_mask_color = 11;
    /**
     * This is index 0 again. An index means something only with its own array, so
     * GridRadioGroup_columnNum must not be used with ExtImageView.
     */
    public static int GridRadioGroup_columnNum = 0;
    public static int HomeBannerIndicator_normal_drawable = 0;
    public static int HomeBannerIndicator_selected_drawable = 1;
    public static int StickyScrollView_stuckShadowDrawable = 0;
    public static int StickyScrollView_stuckShadowHeight = 1;
    public static int[] ExtImageView = {2130968714, 2130968715, 2130968997, 2130968998, 2130968999, 2130969000,
            2130969001, 2130969224, 2130969225, 2130969230, 2130969231, 2130969368};
    public static int[] GridRadioGroup = {2130968957};
    public static int[] HomeBannerIndicator = {2130969471, 2130969741};
    public static int[] StickyScrollView = {2130969913, 2130969914};

    private R$styleable() {
    }
}
