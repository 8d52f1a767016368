package app.binding.user;

import androidx.navigation.fragment.FragmentKt;

import com.star.rstar.R;
import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.mainnavigation.user.UserSubmitDoFragment;

import app.ui.base.BaseActivity;

/**
 * Task implementation class for processing user submit do.
 *
 * @inheritdoc Runnable
 */
public final class SubmitDoTask implements Runnable
{
    /** @var UserSubmitDoFragment The user submit do fragment instance. */
    public final UserSubmitDoFragment fragment;
    /** @var int The runner mode. */
    public final int mode;

    /**
     * Initialize the task instance.
     *
     * @param fragment The user submit do fragment instance.
     * @param mode The runner mode.
     */
    public SubmitDoTask(final UserSubmitDoFragment fragment, final int mode)
    {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * Execute the task.
     */
    @Override
    public void run()
    {
        // Mode 0 builds the option radios and mode 1 opens the reply screen. Any other mode closes
        // the loading indicator and resets the form.
        switch (mode) {
            case 0:
                if (fragment.binding != null) {
                    fragment.loadAdviceOptions();
                }
                return;
            case 1:
                FragmentKt.findNavController(fragment).navigate(R.id.userSubmitReplyFragment);
                return;
            default:
                // MainActivity.instance may be null. Loading is dismissed only when it exists, and
                // the form reset runs either way.
                BaseActivity helper = MainActivity.instance;
                if (null != helper) {
                    helper.dismissLoading();
                }
                fragment.resetForm();
        }
    }
}
