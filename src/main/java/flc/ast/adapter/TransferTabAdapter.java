/*
 * Binds tab beans to the send screen's tab strip through one provider. The bean's selected flag
 * drives both the title's selected state and the bar under it, so both change together on each
 * bind.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import flc.ast.bean.TransferTabBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * The category tabs of the send screen: a title, marked with a bar under it when the tab is selected.
 */
public class TransferTabAdapter extends StkProviderMultiAdapter<TransferTabBean> {

    public TransferTabAdapter() {
        addItemProvider(new TabItemProvider());
    }

    public class TabItemProvider extends BaseItemProvider<TransferTabBean> {

        @Override
        public int getItemViewType() {
            return ROW_TYPE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_transfer_tab;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TransferTabBean item) {
            helper.setText(R.id.tvTransferTabItemTitle, item.getTitle());
            // The selected state is what the title's styling can react to, so it is set on every
            // bind, whether true or false.
            helper.getView(R.id.tvTransferTabItemTitle).setSelected(item.isSelected());
            // The call uses INVISIBLE rather than GONE, so the bar keeps its space and every tab
            // keeps the same height whether selected or not.
            helper.getView(R.id.ivTransferTanItemSel).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
