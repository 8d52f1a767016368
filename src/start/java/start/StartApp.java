/*
 * Drives the app end to end on Robolectric's simulated device while keeping one activity as the
 * current screen. A single loop alternates between running the main looper's queued work and
 * taking the next intent the application recorded as started, which it builds into a fully set-up
 * activity of that intent's class. A Printer registered on the Application hooks each new fragment
 * activity's fragment manager as it is created, so activity and fragment resumes are reported by
 * the same object. When the time runs out, the last current activity's window is sized to the
 * display and drawn into a bitmap.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.star.rstar.ui.app.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StandInServer;
import testsupport.StandIn;

/**
 * Starts the app as a phone would (not a test: it asserts nothing and the test run skips it): the
 * stand-in server on this machine, the manifest's Application, then its launcher activity, following
 * every activity the app starts. It idles the main looper for -Dstart.seconds, prints each activity
 * and fragment that becomes current and writes target/screenshots/start.png at the end.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.seconds=30
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stand-in server, with the app's own setting that names its hosts pointed at it.
        StandInServer server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the first activity is built, so the splash's own creation and resume
        // are reported too.
        app.registerActivityLifecycleCallbacks(new Printer());

        // setup() takes the activity through create, start, resume and visible, so the splash is
        // showing before the loop begins.
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The time budget in milliseconds; with no property it is 20 s, and -Dstart.seconds=30
        // gives 30 000 ms.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        while (System.currentTimeMillis() < end) {
            // Main-thread work posted by the app, including work handed back from other threads,
            // only runs when the paused looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records startActivity intents instead of launching them; one is taken
            // per pass, so several started together are handled on later passes.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                // The former activity is not finished; it only stops being the one drawn at the
                // end.
                current = controller.setup().get();
            }
            // Yields between passes so threads doing background work get time to post their
            // results.
            Thread.sleep(20);
        }
        View decor = current.getWindow().getDecorView();
        int w = decor.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getResources().getDisplayMetrics().heightPixels;
        // Sized to the display exactly, which the qualifiers fix at 360 x 640 dp, that is 720 x
        // 1280 px at the xhdpi density of 2.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // With the NATIVE graphics mode the draw produces real pixels in the bitmap.
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is absent; the relative path is taken from the
        // working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[start] screen written to " + out.getAbsolutePath());
        server.stop();
    }

    /** Prints each activity and fragment as it becomes current. */
    static final class Printer extends FragmentManager.FragmentLifecycleCallbacks
            implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle state) {
            // Only fragment activities have a support fragment manager; true also reports nested
            // child fragments, such as those inside a nav host.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            System.out.println("[start] activity " + activity.getClass().getName());
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
            System.out.println("[start]   fragment " + fragment.getClass().getName());
        }

        /**
         * The remaining lifecycle events print nothing but must be implemented for the interface.
         */
        @Override public void onActivityStarted(@NonNull Activity activity) { }
        @Override public void onActivityPaused(@NonNull Activity activity) { }
        @Override public void onActivityStopped(@NonNull Activity activity) { }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) { }
        @Override public void onActivityDestroyed(@NonNull Activity activity) { }
    }
}
