// Stand-in for the obfuscated API-30 helper the release build bundled under this name: lets the
// window draw behind the system bars (the API-30 form of FLAG_LAYOUT_NO_LIMITS).
package androidx.media3.exoplayer.source;

import android.view.Window;

public final class f_2 {
    private f_2() {}

    public static void t(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
