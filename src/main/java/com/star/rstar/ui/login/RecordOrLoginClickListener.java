/*
 * Dispatches one click behaviour by kind. Kind 4 reads the login popup's fields, posts them to the
 * login endpoint, saves the raw reply and then updates the UI. Any failure reply is shown as a
 * toast.
 */
package com.star.rstar.ui.login;

import android.os.Build;
import android.view.View;

import com.star.rstar.util.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config.ConfigRepository;
import app.net.ResourceFetcher;
import app.net.ResultCallback;
import okhttp3.b0_2;
import task.TaskExecutor;

/**
 * Lambda group of click listeners, picked by kind: 1 a video record row (does nothing), 4 the
 * login popup's button, which logs in with the typed name and password, then closes the popup and
 * refreshes the user screen.
 */
public final class RecordOrLoginClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RecordOrLoginClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // For kind 4, target must be a LoginPopup, or the cast fails.
            case 4 -> {
                LoginPopup popup = (LoginPopup) target;
                // A LinkedHashMap keeps the parameters in insertion order: username, password,
                // device.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("username", popup.accountName.getText().toString());
                params.put("password", popup.accountPass.getText().toString());
                // The device entry is the manufacturer and the OS release, joined by a space.
                params.put("device", Build.MANUFACTURER + " " + Build.VERSION.RELEASE);
                ResourceFetcher.requestApi("/api/apk/login", params, 0, true, new ResultCallback() {
                    @Override
                    public void onSuccess(b0_2 call, String result) {
                        // The whole reply text is stored under ACCOUNT before the UI is touched,
                        // so updateUserInfo can read it.
                        ConfigRepository.saveConfig("ACCOUNT", result);
                        // The popup and fragment updates go through TaskExecutor.post, the same
                        // route ToastDispatcher uses to reach the main thread.
                        TaskExecutor.post(() -> {
                            popup.dismiss();
                            popup.callBack.fragment.updateUserInfo();
                        });
                    }

                    @Override
                    public void onError(b0_2 call, Integer code, String e) {
                        // The error text from the request is shown as it arrives.
                        ToastUtil.show(e);
                    }
                });
            }
            // Kind 1, like every other kind, does nothing.
            default -> { }
        }
    }
}
