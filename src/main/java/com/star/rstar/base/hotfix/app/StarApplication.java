/*
 * Tinker entry application that delegates to StarApplicationLike through TinkerLoader, with flags
 * 15 and load verification on.
 */
package com.star.rstar.base.hotfix.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class StarApplication extends TinkerApplication {
    public StarApplication() {
        super(15, "com.star.rstar.base.hotfix.app.StarApplicationLike", "com.tencent.tinker.loader.TinkerLoader", true);
    }
}
