package com.star.rstar;

public final class R$string {
    /**
     * This is an id (0x7F13001C), not text; resolve it with getString before display.
     */
    public static int app_name = 2131951644;
    public static int load_more_load_failed = 2131951715;
    public static int load_more_load_finish = 2131951716;
    public static int load_more_loading = 2131951717;
    private R$string() {
    }
}
