/*
 * Routes clicks on the user screen by type. Types 0 to 4 navigate the fragment's NavController to
 * the user info, submit, recharge, VIP and record destinations, and any other type opens a
 * LoginPopup. The popup gets a PopupConfig built here and a LoginCallback holding the same
 * fragment.
 */
package app.binding.user;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.star.rstar.R;
import com.star.rstar.ui.login.LoginPopup;
import com.star.rstar.ui.mainnavigation.user.UserFragment;

import app.popup.PopupConfig;
import kotlin.jvm.internal.Intrinsics;

public final class UserFragmentClickListener implements View.OnClickListener {
    /**
     * 0 is info, 1 submit, 2 recharge, 3 VIP and 4 records; every other value, negatives included,
     * shows the login popup.
     */
    public final int type;

    public final UserFragment fragment;

    public UserFragmentClickListener(UserFragment userFragment, int i) {
        this.type = i;
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;

        UserFragment userFragment = this.fragment;

        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                // findNavController throws if the fragment is not hosted in a navigation graph, so
                // these branches need the fragment to be attached to one.
                FragmentKt.findNavController(userFragment).navigate(R.id.userInfoFragment);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                FragmentKt.findNavController(userFragment).navigate(R.id.userSubmitDoFragment);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                FragmentKt.findNavController(userFragment).navigate(R.id.userReChargeFragment);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                FragmentKt.findNavController(userFragment).navigate(R.id.userVipFragment);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                FragmentKt.findNavController(userFragment).navigate(R.id.userRecordFragment);
                return;
            default:
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                userFragment.getContext();
                // The popup closes on back press, outside touch and auto-dismiss. It has no shadow
                // background, anchor view or custom animator, requests focus, and is kept rather
                // than destroyed when dismissed.
                PopupConfig popupConfig = new PopupConfig();
                Boolean bool = Boolean.TRUE;
                popupConfig.dismissOnBackPressed = bool;
                popupConfig.dismissOnTouchOutside = bool;
                popupConfig.autoDismiss = bool;
                popupConfig.hasShadowBg = Boolean.FALSE;
                popupConfig.anchorView = null;
                popupConfig.customAnimator = null;
                popupConfig.isRequestFocus = bool;
                popupConfig.isDestroyOnDismiss = false;

                // requireContext throws IllegalStateException when the fragment is not attached,
                // so the popup is never built without a context.
                Context context2 = userFragment.requireContext();

                Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
                LoginPopup loginPopup = new LoginPopup(context2, new LoginCallback(userFragment));
                loginPopup.popupInfo = popupConfig;
                loginPopup.show();
                return;
        }
    }
}
