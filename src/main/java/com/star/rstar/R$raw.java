package com.star.rstar;

public final class R$raw {
    /**
     * This is raw resource id 0x7F120000, read as a stream through openRawResource.
     */
    public static int extra_ca = 2131886080;
    private R$raw() {
    }
}
