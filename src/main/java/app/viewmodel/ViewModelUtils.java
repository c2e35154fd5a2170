package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelUtils {
    /**
     * Get the ViewModel of the given class from the owner's ViewModelProvider
     */
    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Class<T> viewModelClass) {
        // While the owner's store lives, the same instance is returned for the same class.
        return new ViewModelProvider(owner).get(viewModelClass);
    }
}
