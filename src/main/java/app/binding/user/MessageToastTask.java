package app.binding.user;

import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.util.ToastUtil;

import app.ui.base.BaseActivity;

/**
 * Task implementation for displaying message.
 *
 * @inheritdoc Runnable
 */
public final class MessageToastTask implements Runnable
{
    /** @var String The error message. */
    public final String message;
    /** @var int The runner mode. */
    public final int mode;

    /**
     * Initialize the task implementation instance.
     *
     * @param message The error message.
     * @param mode The runner mode.
     */
    public MessageToastTask(final String message, final int mode)
    {
        this.message = message;
        this.mode = mode;
    }

    /**
     * Execute the toast task.
     */
    @Override
    public void run()
    {
        // Both modes show the message and dismiss loading. They differ only in order: mode 0 shows
        // the toast first, and other modes dismiss loading first.
        switch (mode) {
            case 0:
                ToastUtil.show(message);
                // Instance can be null. The toast still appears in that case.
                BaseActivity helper = MainActivity.instance;
                if (null != helper) {
                    helper.dismissLoading();
                }
                return;
            default:
                helper = MainActivity.instance;
                if (null != helper) {
                    helper.dismissLoading();
                }
                ToastUtil.show(message);
        }
    }
}
