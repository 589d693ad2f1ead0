/*
 * Shows files with a type icon, name and size, plus a selection mark while selectMode is on. The
 * icon is picked from the file extension. selectMode is adapter-wide state that every bind reads.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import flc.ast.bean.MyFileBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.blankj.utilcode.util.FileUtils;

public class FileAdapter extends StkProviderMultiAdapter<MyFileBean> {
    /**
     * Read only when a row is bound. After changing it, rows already on screen keep their old look
     * until the list is refreshed.
     */
    public boolean selectMode;

    public FileAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyFileBean>(80));
        addItemProvider(new FileItemProvider());
    }

    public class FileItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_file;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MyFileBean item = (MyFileBean) data;
            String type = FileUtils.getFileExtension(item.getPath());
            int resId;
            // Matching ignores case, so "Report.DOCX" gets the Word icon. Any other extension, or
            // none, gets the generic file icon.
            if (type.equalsIgnoreCase("pdf")) {
                resId = R.drawable.apdf3;
            } else if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pptx")) {
                resId = R.drawable.appt;
            } else if (type.equalsIgnoreCase("txt")) {
                resId = R.drawable.atxt;
            } else if (type.equalsIgnoreCase("doc") || type.equalsIgnoreCase("docx")) {
                resId = R.drawable.adoc;
            } else if (type.equalsIgnoreCase("xls") || type.equalsIgnoreCase("xlsx")) {
                resId = R.drawable.axls;
            } else if (type.equalsIgnoreCase("rar") || type.equalsIgnoreCase("zip")) {
                resId = R.drawable.ayasuobao;
            } else {
                resId = R.drawable.awenjianbao;
            }
            helper.setImageResource(R.id.ivFileItemImg, resId);
            helper.setText(R.id.tvFileItemName, FileUtils.getFileName(item.getPath()));
            helper.setText(R.id.tvFileItemSize, FileUtils.getSize(item.getPath()));
            // Visibility is set in both branches, because a recycled row would otherwise keep its
            // previous state.
            if (selectMode) {
                helper.getView(R.id.ivFileItemSel).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivFileItemSel, item.isSelected() ? R.drawable.axzjmwj : R.drawable.awxz3);
            } else {
                helper.getView(R.id.ivFileItemSel).setVisibility(View.GONE);
            }
        }
    }
}
