package androidx.navigation;

import android.os.Build;
import android.view.View;

import com.star.rstar.ui.login.LoginPopup;

import java.util.LinkedHashMap;
import java.util.Map;

import app.net.ResourceFetcher;
import common.ResponseCallback;

/**
 * Lambda group of click listeners, picked by kind: 1 a video record row (does nothing), 4 the
 * login popup's button, which logs in with the typed name and password.
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4 -> {
                LoginPopup popup = (LoginPopup) target;
                Map<String, String> params = new LinkedHashMap<>();
                params.put("username", popup.accountName.getText().toString());
                params.put("password", popup.accountPass.getText().toString());
                params.put("device", Build.MANUFACTURER + " " + Build.VERSION.RELEASE);
                ResourceFetcher.requestApi("/api/apk/login", params, 0, true, new ResponseCallback(popup, 8));
            }
            default -> { }
        }
    }
}
