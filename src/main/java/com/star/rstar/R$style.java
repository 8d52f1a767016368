package com.star.rstar;

/**
 * BoldFont_ and RegFont_ share six suffixes, yet every style has its own id: BoldFont_36 is
 * 2132017425 and RegFont_36 is 2132017501.
 */
public final class R$style {
    public static int BoldFont_36 = 2132017425;
    public static int BoldFont_40 = 2132017426;
    public static int BoldFont_46 = 2132017427;
    public static int BoldFont_48 = 2132017428;
    public static int BoldFont_50 = 2132017429;
    public static int BoldFont_56 = 2132017430;
    public static int HintTextAppearance = 2132017467;
    public static int RegFont_36 = 2132017501;
    public static int RegFont_40 = 2132017502;
    public static int RegFont_46 = 2132017503;
    public static int RegFont_48 = 2132017504;
    public static int RegFont_50 = 2132017505;
    public static int RegFont_56 = 2132017506;
    public static int Theme_RStar = 2132017825;
    public static int Theme_RStar_Fullscreen = 2132017826;
    public static int roundedCornerStyle = 2132018273;
    private R$style() {
    }
}
