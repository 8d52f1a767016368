/*
 * Feedback form with a radio group of feedback types, a text input, and submit and back buttons.
 * bindViews wires the listeners, requests the DICS config group and builds the radio buttons from
 * ConfigRepository.getFeedbackTypes, using each type name's hash as the button id. selectedConfig
 * holds the chosen type. resetForm runs on every resume, clears the text and unchecks the button
 * whose id matches that type's name hash.
 */
package com.star.rstar.ui.mainnavigation.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.star.rstar.databinding.FragmentSubmitDoBinding;
import app.binding.home.FragmentLifecycleCallback;
import app.binding.user.SubmitDoBindingInflater;
import app.binding.user.SubmitDoHolder;
import app.config.ConfigComparator;
import app.config.ConfigRepository;
import app.easyadapter.ItemClickListener;
import app.navigation.NavigationClickListener;

import com.hjq.shape.view.ShapeRadioButton;
import com.star.rstar.R;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.DictionaryConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserSubmitDoFragment extends BindingFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Null when no type is chosen. resetForm finds its button through getName().hashCode(), which
     * matches the ids loadAdviceOptions assigns.
     */
    public DictionaryConfig selectedConfig;

    public UserSubmitDoFragment() {
        super(SubmitDoBindingInflater.INSTANCE, true);
    }

    @Override
    public final void bindViews(ViewBinding viewBinding) {
        FragmentSubmitDoBinding binding = (FragmentSubmitDoBinding) viewBinding;
        binding.backButton.setOnClickListener(new NavigationClickListener(this, 8));
        // The buttons get no click listener of their own, so a selection reaches SubmitDoHolder
        // through the group, with a type name hash as the checked id.
        binding.adviceGroup.setOnCheckedChangeListener(new SubmitDoHolder(this));
        binding.submitButton.setOnClickListener(new ItemClickListener(4, this, binding));

        fetchConfig(Collections.singletonList("DICS"),true,new FragmentLifecycleCallback(this,2));
        loadAdviceOptions();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because the form resets on each resume, returning to this screen starts with an empty
        // input and no choice.
        resetForm();
    }

    /**
     * Clears the advice text input and deselects any currently checked advice type radio button.
     * Errors are silently caught.
     */
    public final void resetForm() {
        // A failure part way leaves the form partly reset; if unchecking throws, for example,
        // selectedConfig stays set.
        try {
            FragmentSubmitDoBinding binding = (FragmentSubmitDoBinding) this.binding;
            binding.adviceInput.getText().clear();
            if (this.selectedConfig != null) {
                FragmentSubmitDoBinding binding2 = (FragmentSubmitDoBinding) this.binding;
                RadioGroup radioGroup = binding2.adviceGroup;
                // If no button carries that id, the lookup gives null, the instanceof test fails,
                // and only selectedConfig is cleared.
                View view = radioGroup.findViewById(this.selectedConfig.getName().hashCode());
                if ((view instanceof RadioButton)) {
                    ((RadioButton) view).setChecked(false);
                }
                this.selectedConfig = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads advice/feedback type options and creates a RadioButton
     * for each type, sorted with the config comparator.
     */
    public final void loadAdviceOptions() {
        FragmentSubmitDoBinding binding2 = (FragmentSubmitDoBinding) this.binding;
        // Existing buttons are removed first, so each call rebuilds the group. An empty type list
        // leaves the group empty.
        binding2.adviceGroup.removeAllViews();
        ArrayList feedbackTypes = ConfigRepository.getFeedbackTypes();
        if (!feedbackTypes.isEmpty()) {
            List sortedConfigs = CollectionsKt.sortedWith(feedbackTypes, new ConfigComparator(4));
            int index = 0;
            for (Object config : sortedConfigs) {
                int current = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                DictionaryConfig adviceType = (DictionaryConfig) config;
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.fragment_submit_radio, ((FragmentSubmitDoBinding) this.binding).adviceGroup);
                // Inflating into the group returns the group itself. findViewById then picks the
                // one button still carrying R.id.advice_item, because each earlier button was
                // renumbered to its name hash right after inflation.
                ShapeRadioButton adviceBtn = view.findViewById(R.id.advice_item);

                // Assign the hash code of the name as a unique ID.
                adviceBtn.setId(adviceType.getName().hashCode());
                // Set the display text to the advice type name.
                adviceBtn.setText(adviceType.getName());
                // Store the DictionaryConfig object in the view's tag for later retrieval.
                adviceBtn.setTag(adviceType);

                index = current;
            }
            FragmentSubmitDoBinding binding = (FragmentSubmitDoBinding) this.binding;
            binding.adviceGroup.invalidate();
        }
    }

}
