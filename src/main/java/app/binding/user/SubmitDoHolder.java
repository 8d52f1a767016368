package app.binding.user;

import android.view.View;
import android.widget.RadioGroup;

import com.star.rstar.models.api.DictionaryConfig;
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
        this.fragment = fragment;
    }

    /**
     * Records the feedback type of the checked radio; loadAdviceOptions keeps it in the tag.
     */
    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId)
    {
        View view = group.findViewById(checkedId);
        if (view != null) {
            fragment.selectedConfig = (DictionaryConfig) view.getTag();
        }
    }
}
