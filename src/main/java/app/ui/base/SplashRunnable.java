/*
 * Deferred splash-screen steps posted on SplashActivity's handler, with sideState picking the
 * step. The steps are opening MainActivity and closing the splash, animating the loading text, or
 * re-running a startup step after SplashCallback reports an error. State 1 reschedules itself
 * through scheduleLoading so the text keeps cycling. The retry states hand control back to the
 * activity or to a new SplashCallback.
 */
package app.ui.base;

import android.content.Intent;
import android.widget.TextView;

import app.net.ResourceFetcher;

import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.app.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRunnable implements Runnable
{
    public final int sideState;
    public final SplashActivity activity;

    public SplashRunnable(final SplashActivity activity, final int sideState) {
        this.sideState = sideState;
        this.activity = activity;
    }

    @Override
    public final void run() {
    	int currentState = this.sideState;
    	SplashActivity container = this.activity;
        int defValue = 0;
        switch(currentState) {
            case 0: {
            	
            	Intrinsics.checkNotNullParameter(container, "this$0");
    			// Opens MainActivity and finishes the splash, so back navigation does not return
    			// to it.
    			container.startActivity(new Intent(container, MainActivity.class));
                container.finish();
            	return;
            }
            case 1: {
            	
            	Intrinsics.checkNotNullParameter(container, "this$0");
                // Cycles the number of dots shown after "loading".
                try {
                    if (container.loadingEnabled) {
                        TextView loadingText = container.loadingText;
                        if (loadingText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingTxt");
                            throw null;
                        }
                        CharSequence pkgName = loadingText.getText();
                        Intrinsics.checkNotNullExpressionValue(pkgName, "getText(...)");
                        // Counts the dots in the current text; 46 is the character code of '.'.
                        // defValue starts at 0 and serves as both the loop start and the counter.
                        for (int actionCount = defValue; actionCount < pkgName.length(); actionCount++) {
                            if (pkgName.charAt(actionCount) == 46) {
                                defValue++;
                            }
                        }
                        // The count advances the cycle: 0 dots gives one, 1 gives two, 2 gives
                        // three, and 3 resets to none. Trailing spaces keep every text ten
                        // characters long, and any other count leaves the text as it is.
                        if (defValue != 0) {
                            if (defValue != 1) {
                                if (defValue != 2) {
                                    if (defValue == 3)
                                        loadingText.setText("loading   ");
                                } else loadingText.setText("loading...");
                            } else loadingText.setText("loading.. ");
                        } else loadingText.setText("loading.  ");
                    }
                } finally {
                    // Placed in finally so the next tick is scheduled even when loading is
                    // disabled or a missing loadingText throws.
                    container.scheduleLoading();
                }
            	return;
            }
            
            case 2: {
            	Intrinsics.checkNotNullParameter(container, "this$0");
                SplashActivity.loadConfig(container);
                return;
            }
            
            case 3: {
            	Intrinsics.checkNotNullParameter(container, "this$0");
                SplashActivity.createApk(container);
                return;
            }
            
            case 4: {
            	Intrinsics.checkNotNullParameter(container, "this$0");
                SplashActivity.createApk(container);
                return;
            }
            
            default: {
            	
            	Intrinsics.checkNotNullParameter(container, "this$0");
                ResourceFetcher.requestApi("/api/apk/verify", null, 0, true, new SplashCallback(container, 4));
                return;
            }
            
        }
    }
}
