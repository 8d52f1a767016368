package com.star.rstar;

/**
 * These are graph ids of type 0x10, not the R$id value named app_navigation.
 */
public final class R$navigation {
    public static int app_navigation = 2131755008;
    public static int main_view_navigation = 2131755009;
    private R$navigation() {
    }
}
