package com.tencent.tinker.loader.shareutil;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Stand-in for Tinker's ShareTinkerLog, which Tinker 1.9.14 does not have: each call is handed on
 * to 1.9.14's TinkerLog.
 */
public final class ShareTinkerLog {
    public static void d(String tag, String format, Object... args) {
        TinkerLog.d(tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        TinkerLog.i(tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        TinkerLog.w(tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        TinkerLog.e(tag, format, args);
    }
}
