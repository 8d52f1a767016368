package com.star.rstar;

/**
 * These values are ids, not sizes; big_card_padding is 0x7F070053. Resolve them with getDimension
 * or getDimensionPixelSize. font_36 holds 2131165376, not 36.
 */
public final class R$dimen {
    public static int big_card_padding = 2131165267;
    public static int big_card_radius = 2131165268;
    public static int card_text_size = 2131165269;
    public static int common_card_item_margin = 2131165274;
    public static int common_card_padding = 2131165275;
    public static int common_card_radius = 2131165276;
    public static int common_text_size = 2131165277;
    public static int dialog_horizontal_margin = 2131165335;
    public static int font_36 = 2131165376;
    public static int font_40 = 2131165377;
    public static int font_46 = 2131165378;
    public static int font_48 = 2131165379;
    public static int font_50 = 2131165380;
    public static int font_56 = 2131165381;
    public static int logo_title_text_size = 2131165392;
    public static int spinner_marginVertical = 2131165797;
    public static int tip_text_size = 2131165811;
    private R$dimen() {
    }
}
