// Stand-in for the maker's framework (stark.common.basic), which no registry serves: its list adapter.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

/**
 * A list adapter whose rows are drawn by item providers. Every row of the app's lists is of view type 1,
 * the type of each adapter's row provider.
 */
public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    public static final int ROW_TYPE = 1;

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return ROW_TYPE;
    }
}
