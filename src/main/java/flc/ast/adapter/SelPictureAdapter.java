/*
 * Binds media entities to the grid cells of the picture and video pickers through one provider.
 * Glide loads each entity's URI as the thumbnail, and a mark shows whether the entity is checked.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;
import com.valtaza.picselect.entity.SelectMediaEntity;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Grid cells of the picture and video pickers: a thumbnail with a pick mark.
 */
public class SelPictureAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public SelPictureAdapter() {
        addItemProvider(new SelPictureItemProvider());
    }

    public class SelPictureItemProvider extends BaseItemProvider<SelectMediaEntity> {

        @Override
        public int getItemViewType() {
            return ROW_TYPE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_picture;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectMediaEntity item) {
            // Glide ties the load to the cell's view, and loading into the same ImageView replaces
            // a recycled cell's earlier request.
            Glide.with(helper.itemView).load(item.getUri()).into((ImageView) helper.getView(R.id.ivSelPictureItemImg));
            // Both marks are set explicitly, so a reused cell never shows a stale check.
            helper.setImageResource(R.id.ivSelPictureItemSel, item.isChecked() ? R.drawable.ayxz : R.drawable.awxz);
        }
    }
}
