/*
 * Shows a centred login popup built from login_layout. onCreate looks up the account name field,
 * the password field and the login button. When the button exists, its clicks go to a
 * RecordOrLoginClickListener tagged 4 that receives this popup. The callback given to the
 * constructor is fixed for the popup's life and, like the three views, can be read through
 * getters.
 */
package com.star.rstar.ui.login;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.star.rstar.R;

import app.binding.user.LoginCallback;

public final class LoginPopup extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * These fields are null until onCreate() runs and stay null if their ids are missing from
     * login_layout.
     */
    public EditText accountName;
    public EditText accountPass;
    public Button loginButton;
    public final LoginCallback callBack;

    public LoginPopup(Context context, LoginCallback callBack) {
        super(context);
        this.callBack = callBack;
    }

    public final EditText getAccountName() {
        return accountName;
    }

    public final EditText getAccountPass() {
        return accountPass;
    }

    public final LoginCallback getCallBack() {
        return callBack;
    }

    @Override
    public int getImplLayoutId() {
        // onCreate() looks up account_name, account_password and btnLogin in this layout.
        return R.layout.login_layout;
    }

    public final Button getLoginButton() {
        return loginButton;
    }

    @Override
    public final void onCreate() {
        accountName = (EditText) findViewById(R.id.account_name);
        accountPass = (EditText) findViewById(R.id.account_password);
        Button button = (Button) findViewById(R.id.btnLogin);
        loginButton = button;
        // Without this check a missing button id would throw at setOnClickListener; the two text
        // fields get no such check.
        if (button != null) {
            // Click handler for the login button
            button.setOnClickListener(new RecordOrLoginClickListener(this, 4));
        }
    }

    /**
     * A value set before onCreate runs is overwritten by its lookup.
     */
    public final void setAccountName(EditText accountName) {
        this.accountName = accountName;
    }

    public final void setAccountPass(EditText accountPass) {
        this.accountPass = accountPass;
    }

    public final void setLoginButton(Button loginButton) {
        this.loginButton = loginButton;
    }
}
