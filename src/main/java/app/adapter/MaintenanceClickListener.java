/*
 * Click handler whose behaviour is fixed by the mode passed to the constructor: mode 0 ignores the
 * click, and every other mode shows a toast saying the system is under maintenance.
 */
package app.adapter;

import android.view.View;

import com.star.rstar.ui.mainnavigation.user.UserReChargeFragment;
import com.star.rstar.util.ToastUtil;

public final class MaintenanceClickListener
        implements View.OnClickListener {

    public final int mode;

    public MaintenanceClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // 不做任何处理
                return;
            }
            default: {
                // 提示系统维护中
                ToastUtil.show("系统维护中,请稍后再试!");
                return;
            }
        }
    }
}
