package com.star.rstar;

public final class R$menu {
    /**
     * This is the only menu id here, entry zero of type 0x0E: 0x7F0E0000.
     */
    public static int bottom_nav_menu = 2131623936;
    private R$menu() {
    }
}
