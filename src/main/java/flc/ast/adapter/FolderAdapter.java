/*
 * Shows folders given as path strings. An empty string stands for an "add folder" entry with grey
 * text and its own icon.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.blankj.utilcode.util.FileUtils;

public class FolderAdapter extends StkProviderMultiAdapter<String> {

    public FolderAdapter() {
        addItemProvider(new StkSingleSpanProvider<String>(126));
        addItemProvider(new FolderItemProvider());
    }

    public class FolderItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_folder;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            String item = (String) data;
            // Any null or empty item is treated as the add entry.
            if (TextUtils.isEmpty(item)) {
                helper.setText(R.id.tvFolderItemName, getContext().getString(R.string.add_folder));
                helper.setTextColor(R.id.tvFolderItemName, Color.parseColor("#B6B6B6"));
                helper.setImageResource(R.id.ivFolderItemImg, R.drawable.axjwjj);
            } else {
                // Only the last path segment is shown, so "/storage/Docs" displays "Docs". Colour
                // and icon are reset here because a recycled add-entry row would otherwise keep
                // its grey style.
                helper.setText(R.id.tvFolderItemName, FileUtils.getFileName(item));
                helper.setTextColor(R.id.tvFolderItemName, Color.parseColor("#5B5B5B"));
                helper.setImageResource(R.id.ivFolderItemImg, R.drawable.ajmwjj);
            }
        }
    }
}
