package testsupport;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stub.server.StandInServer;

/**
 * Starts a fresh stand-in server for a test, on the one port this JVM uses (the app reads its hosts
 * once), and points the app at it through its own setting.
 */
public final class StandIn {
    private static int port;
    public static StandInServer server;

    private StandIn() {
    }

    public static StandInServer start() {
        if (server != null) {
            server.stop();
        }
        // port is 0 only on the first start; after that the recorded port is passed back, so the
        // address the app already read stays valid.
        server = StandInServer.start(port);
        port = server.port();
        String host = "localhost:" + port;
        // commit() writes synchronously, so the hosts are stored before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("fetcher", Context.MODE_PRIVATE).edit()
                .putString("API_BASE_URL1.0.0.1", host).putString("PAY_BASE_URL1.0.0.1", host)
                .putString("PICTURE_BASE_URL1.0.0.1", host).putString("VIDEO_BASE_URL1.0.0.1", host)
                .putString("HOTFIX_BASE_URL1.0.0.1", host).commit();
        return server;
    }

    /** Idles the main looper until the condition holds, for at most the given milliseconds. */
    public static boolean await(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked after each idle, with a 20 ms sleep between rounds; a condition
        // that never holds gives false once millis has passed, so 1000 gives at most about 50
        // rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
