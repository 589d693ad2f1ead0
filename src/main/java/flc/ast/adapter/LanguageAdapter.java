/*
 * Lists LanCode entries for picking a language, one row per entry showing its display name.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.other.LanCode;

public class LanguageAdapter extends StkProviderMultiAdapter<LanCode> {

    public LanguageAdapter() {
        addItemProvider(new StkSingleSpanProvider<LanCode>(126));
        addItemProvider(new LanguageItemProvider());
    }

    public class LanguageItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_language;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            LanCode item = (LanCode) data;
            // The row carries no selection state, only the language name.
            helper.setText(R.id.tvLanguageItemName, item.getName());
        }
    }
}
