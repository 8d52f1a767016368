package callback;

import android.widget.RadioGroup;

/**
 * Hears which feedback type radio is checked.
 */
public interface SubmitDoCallback extends RadioGroup.OnCheckedChangeListener {
}
