// Stand-in for the maker's framework (stark.common.basic), which no registry serves: the base of its pages with a view model.
package stark.common.basic.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.lifecycle.BaseViewModel;

/**
 * A data-bound page with a view model: once its view exists it takes {@link #mViewModel} from
 * {@link #initViewModel()}, lets {@link #initObserve()} watch it, then runs {@link #initView()} and
 * {@link #initData()}.
 */
public abstract class BaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseNoModelFragment<DB> {

    protected VM mViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mViewModel = initViewModel();
        initObserve();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @return the page's view model
     */
    protected abstract VM initViewModel();

    /**
     * Watches the view model's data; called before {@link #initView()}.
     */
    protected void initObserve() {
    }
}
