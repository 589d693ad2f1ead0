/*
 * Picker that lists document files on the device and copies the chosen ones into the private
 * folder FolderActivity is showing. getData asks MediaLoader on a background thread for a fixed
 * set of document MIME types and fills the adapter in the result callback. Taps toggle a bean's
 * selected flag and mirror its path in listSel; the add button copies each path in listSel and
 * closes the screen, so FolderActivity's onResume reloads and shows the new files.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.adapter.MyFileAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityMyFileBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class MyFileActivity extends BaseAc<ActivityMyFileBinding> {

    private MyFileAdapter fileAdapter;
    private List<MyFileBean> listShow = new ArrayList<>();
    /**
     * Paths picked for copying, in tap order; read by onClickCallback.
     */
    private List<String> listSel = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_my_file;
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(v -> onBackPressed());
        mDataBinding.addFileText.setOnClickListener(this);
        mDataBinding.fileList.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new MyFileAdapter();
        mDataBinding.fileList.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Every tap flips the row's selection, keeps listSel in step, then redraws just that row.
        if (fileAdapter.getItem(position).isSelected()) {
            fileAdapter.getItem(position).setSelected(false);
            listSel.remove(fileAdapter.getItem(position).getPath());
        } else {
            fileAdapter.getItem(position).setSelected(true);
            listSel.add(fileAdapter.getItem(position).getPath());
        }
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvAddFile) {
            if (listSel.size() == 0) {
                ToastUtils.showShort(getString(R.string.please_sel_file));
                return;
            }
            // Copies run on the UI thread. Each copy gets a path generated under
            // /myPrivacy/<folderName> that keeps the source file's extension. Success is shown only
            // when every copy was made.
            boolean copied = true;
            for (String s : listSel) {
                // The non-short-circuit &= keeps calling copy after a failure, so one failed file
                // does not stop the rest. A source ending in report.pdf gives the suffix ".pdf".
                copied &= FileUtils.copy(s, FileUtil.generateFilePath("/myPrivacy/" + FolderActivity.folderName, "." + FileUtils.getFileExtension(s)));
            }
            ToastUtils.showShort(getString(copied ? R.string.add_file_suc : R.string.add_file_fail));
            // Closes whether or not every copy worked; only the toast reports the result.
            finish();
        }
    }

    private void getData() {
        // Only documents with one of these five MIME types are loaded: legacy Word, Excel and
        // PowerPoint files, PDF and plain text.
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/msword");
        mimeTypes.add("application/vnd.ms-excel");
        mimeTypes.add("application/vnd.ms-powerpoint");
        mimeTypes.add("application/pdf");
        mimeTypes.add("text/plain");
        // Cleared before the load so the list holds the results of one query only.
        listShow.clear();
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                emitter.onNext(MediaLoader.loadDoc(mimeTypes));
            }

            @Override
            public void accept(List<MediaInfo> list) {
                // Runs after the background load; it fills listShow and then chooses between the
                // list and the no-data text.
                if (list.size() > 0) {
                    for (MediaInfo mediaInfo : list) {
                        listShow.add(new MyFileBean(mediaInfo.getPath()));
                    }
                }
                if (listShow.size() > 0) {
                    fileAdapter.setList(listShow);
                    mDataBinding.fileList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataText.setVisibility(View.GONE);
                } else {
                    mDataBinding.fileList.setVisibility(View.GONE);
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
