package app.binding.user;

import com.star.rstar.ui.mainnavigation.user.UserSubmitDoFragment;

import callback.SubmitDoCallback;

/**
 * User submit do callback.
 *
 * @inheritdoc SubmitDoCallback
 */
public final class SubmitDoHolder implements SubmitDoCallback
{
    /** @var UserSubmitDoFragment The holder fragment instance. */
    public final UserSubmitDoFragment fragment;

    /**
     * Initialize the user submit do callback holder.
     *
     * @param fragment The user submit do fragment instance.
     */
    public SubmitDoHolder(final UserSubmitDoFragment fragment)
    {
        // This class declares no methods of its own. It only keeps the fragment reference.
        this.fragment = fragment;
    }
}
