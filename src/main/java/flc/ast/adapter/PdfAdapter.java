package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import flc.ast.bean.PdfBean;

import provider.ItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import util.FileHelper;
import util.FileSizeFormatter;
import util.TimeHelper;

/**
 * PDF rows showing name, modified time as yyyy-MM-dd HH:mm, size and a selection mark.
 */
public class PdfAdapter extends StkProviderMultiAdapter<PdfBean> {

    public PdfAdapter() {
        addItemProvider(new StkSingleSpanProvider<PdfBean>(126));
        addItemProvider(new PdfItemProvider());
    }

    public class PdfItemProvider extends ItemProvider {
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
            helper.setText(R.id.tvPdfItemName, FileHelper.getFileName(item.getPath()));
            helper.setText(R.id.tvPdfItemDate, TimeHelper.millisToString(FileHelper.getLastModified(item.getPath()), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tvPdfItemSize, FileSizeFormatter.format(FileHelper.getLength(item.getPath()), 1));
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
            // when selection changes.
            helper.getView(R.id.ivPdfItemSel).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
