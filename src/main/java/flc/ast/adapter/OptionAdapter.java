/*
 * Shows option strings in a list, where an empty string stands for an "add option" row. Real
 * options get a visible delete icon; the add row has none.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class OptionAdapter extends StkProviderMultiAdapter<String> {

    public OptionAdapter() {
        addItemProvider(new StkSingleSpanProvider<String>(126));
        addItemProvider(new OptionItemProvider());
    }

    public class OptionItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_option;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            String item = (String) data;
            // A null or empty item becomes the add row: light grey hint text and a hidden delete
            // icon.
            if (TextUtils.isEmpty(item)) {
                helper.setText(R.id.tvOptionItemName, getContext().getString(R.string.add_option));
                helper.setTextColor(R.id.tvOptionItemName, Color.parseColor("#BFBFBF"));
                helper.getView(R.id.ivOptionItemDelete).setVisibility(View.GONE);
            } else {
                // Both branches set text colour and delete visibility, since a recycled row may
                // have been the other kind.
                helper.setText(R.id.tvOptionItemName, item);
                helper.setTextColor(R.id.tvOptionItemName, Color.parseColor("#8F8F8F"));
                helper.getView(R.id.ivOptionItemDelete).setVisibility(View.VISIBLE);
            }
        }
    }
}
