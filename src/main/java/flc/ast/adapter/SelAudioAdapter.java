/*
 * Binds audio beans to the rows of the picker through one item provider. Each row shows the name,
 * the size in a readable unit and a mark that follows the bean's selected flag.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.bean.AudioBean;

/**
 * Rows of the audio picker: name, size and a pick mark.
 */
public class SelAudioAdapter extends StkProviderMultiAdapter<AudioBean> {

    public SelAudioAdapter() {
        addItemProvider(new SelAudioItemProvider());
    }

    public class SelAudioItemProvider extends BaseItemProvider<AudioBean> {

        @Override
        public int getItemViewType() {
            return ROW_TYPE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_audio;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AudioBean item) {
            helper.setText(R.id.tvSelAudioItemName, item.getName());
            // The unit is chosen from the byte count, and one decimal place is kept.
            helper.setText(R.id.tvSelAudioItemSize, ConvertUtils.byte2FitMemorySize(item.getSize(), 1));
            // The mark is set both ways on every bind, so a recycled row never keeps an earlier
            // item's mark. A changed flag shows only once the row is bound again.
            helper.setImageResource(R.id.ivSelAudioItemSel, item.isSelected() ? R.drawable.ayxz : R.drawable.awxz);
        }
    }
}
