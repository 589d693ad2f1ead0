package flc.ast.adapter;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import flc.ast.bean.MyZipBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Rows of the compress and extract screen: icon, name, size, the job's progress and a remove button.
 * isZip picks the icon: the files to compress show the file icon, the archives to extract the archive icon.
 */
public class ZipAdapter extends StkProviderMultiAdapter<MyZipBean> {
    public boolean isZip;

    public ZipAdapter() {
        addItemProvider(new ZipItemProvider());
    }

    public class ZipItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zip;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MyZipBean item = (MyZipBean) data;
            helper.setImageResource(R.id.ivZipItemImg, isZip ? R.drawable.awenjianbao : R.drawable.ayasuobao);
            helper.setText(R.id.tvZipItemName, item.getName());
            helper.setText(R.id.tvZipItemSize, item.getSize());
            // A negative progress is a failed job: the bar empties and the text says so.
            int progress = Math.max(item.getProgress(), 0);
            ProgressBar bar = helper.getView(R.id.pbZipItem);
            bar.setProgress(progress);
            helper.setText(R.id.tvZipItemProgress, item.getProgress() < 0
                    ? getContext().getString(R.string.zip_failed) : progress + "%");
        }
    }
}
