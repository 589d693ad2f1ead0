/*
 * Shows files with a type icon, name, last-modified date, size and a selection mark that is always
 * visible. It uses the same extension-to-icon mapping as FileAdapter but has no select-mode
 * switch.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import flc.ast.bean.MyFileBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.blankj.utilcode.util.FileUtils;

public class MyFileAdapter extends StkProviderMultiAdapter<MyFileBean> {

    public MyFileAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyFileBean>(80));
        addItemProvider(new MyFileItemProvider());
    }

    public class MyFileItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_file;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MyFileBean item = (MyFileBean) data;
            String type = FileUtils.getFileExtension(item.getPath());
            int resId;
            // Case-insensitive; any unlisted or absent extension falls through to the generic file
            // icon.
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
            helper.setImageResource(R.id.ivMyFileItemImg, resId);
            helper.setText(R.id.tvMyFileItemName, FileUtils.getFileName(item.getPath()));
            long lastModified = FileUtils.getFileLastModified(item.getPath());
            // A new formatter per bind keeps SimpleDateFormat, which is not thread-safe, from
            // being shared. The pattern gives day precision only, with no time.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            helper.setText(R.id.tvMyFileItemDate, format.format(new Date(lastModified)));
            helper.setText(R.id.tvMyFileItemSize, FileUtils.getSize(item.getPath()));
            // Unlike FileAdapter, the mark is shown on every row, and both states are set so
            // recycled rows stay correct.
            helper.setImageResource(R.id.ivMyFileItemSel, item.isSelected() ? R.drawable.axzjmwj : R.drawable.awxz3);
        }
    }
}
