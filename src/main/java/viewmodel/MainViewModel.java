package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model of MainActivity.
 */
public class MainViewModel extends ViewModel {
}
