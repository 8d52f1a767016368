package com.star.rstar;

/**
 * These are three consecutive entries of type 0x16, from 0x7F160000 to 0x7F160002.
 */
public final class R$xml {
    public static int backup_rules = 2132148224;
    public static int data_extraction_rules = 2132148225;
    public static int network_security_config = 2132148226;
    private R$xml() {
    }
}
