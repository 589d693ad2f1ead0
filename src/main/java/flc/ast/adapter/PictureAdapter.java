/*
 * Shows picked images with a Glide-loaded thumbnail, name, last-modified time, size and a checked
 * mark, all derived from each SelectMediaEntity's path.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;
import com.valtaza.picselect.entity.SelectMediaEntity;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PictureAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public PictureAdapter() {
        addItemProvider(new StkSingleSpanProvider<SelectMediaEntity>(126));
        addItemProvider(new PictureItemProvider());
    }

    public class PictureItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_picture;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            SelectMediaEntity item = (SelectMediaEntity) data;
            // Tying the Glide request to itemView binds it to the view's lifecycle and replaces
            // any load still pending from a recycled row.
            Glide.with(helper.itemView).load(item.getPath()).into((ImageView) helper.getView(R.id.ivPictureItemImg));
            helper.setText(R.id.tvPictureItemName, FileUtils.getFileName(item.getPath()));
            helper.setText(R.id.tvPictureItemDate, TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
            // One decimal place, so 2048 bytes reads 2.0KB.
            helper.setText(R.id.tvPictureItemSize, ConvertUtils.byte2FitMemorySize(FileUtils.getLength(item.getPath()), 1));
            // The mark follows isChecked. INVISIBLE keeps its space, so the row layout stays fixed
            // as items are checked or unchecked.
            helper.getView(R.id.ivPictureItemSel).setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
