package com.star.rstar;

/**
 * bold and reg are entries 0 and 1 of type 0x09.
 */
public final class R$font {
    public static int bold = 2131296256;
    public static int reg = 2131296257;
    private R$font() {
    }
}
