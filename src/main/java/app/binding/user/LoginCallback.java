/*
 * Holds the user fragment for the LoginPopup that UserFragmentClickListener opens; it declares no
 * methods of its own.
 */
package app.binding.user;

import com.star.rstar.ui.mainnavigation.user.UserFragment;

import login.LoginListener;

public final class LoginCallback implements LoginListener {
    public final UserFragment fragment;

    public LoginCallback(UserFragment userFragment) {
        this.fragment = userFragment;
    }
}
