/*
 * Lists files by path, each with name, last-modified time to the minute, size and a selection
 * mark, using the PdfBean's path for every field.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import flc.ast.bean.PdfBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PdfAdapter extends StkProviderMultiAdapter<PdfBean> {

    public PdfAdapter() {
        addItemProvider(new StkSingleSpanProvider<PdfBean>(126));
        addItemProvider(new PdfItemProvider());
    }

    public class PdfItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pdf;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            PdfBean item = (PdfBean) data;
            helper.setText(R.id.tvPdfItemName, FileUtils.getFileName(item.getPath()));
            helper.setText(R.id.tvPdfItemDate, TimeUtils.millis2String(FileUtils.getFileLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
            // One decimal place: 1536 bytes shows as 1.5KB.
            helper.setText(R.id.tvPdfItemSize, ConvertUtils.byte2FitMemorySize(FileUtils.getLength(item.getPath()), 1));
            // INVISIBLE rather than GONE keeps the mark's space, so rows do not shift when their
            // selection changes.
            helper.getView(R.id.ivPdfItemSel).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
