package com.star.rstar;

/**
 * The ids are 0x7F01001C and 0x7F01001D: one type byte with consecutive entries.
 */
public final class R$anim {
    public static int fragment_enter = 2130771996;
    public static int fragment_exit = 2130771997;
    private R$anim() {
    }
}
