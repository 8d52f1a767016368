package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model fragments share through their host activity.
 */
public class BaseViewModel extends ViewModel {
}
