// Stand-in for the maker's framework (stark.common.basic), which no registry serves: the base of its view models.
package stark.common.basic.lifecycle;

import androidx.lifecycle.ViewModel;

/**
 * A view model that keeps a page's state across its view's life.
 */
public class BaseViewModel extends ViewModel {
}
