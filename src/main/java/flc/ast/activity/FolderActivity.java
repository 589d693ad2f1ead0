/*
 * Lists the files kept in one private folder, PathUtil.getRootPath() + "/myPrivacy/" + folderName,
 * and lets the user select and delete them or add more. getData rebuilds the list from disk on
 * each onResume, after a delete, and when edit mode is left. Edit mode is the isEdit flag mirrored
 * in the adapter's selectMode: while it is on, taps toggle an item's selected flag and its path in
 * listSel, and the remove and delete buttons delete those paths. The add button asks for all-files
 * storage access and then opens MyFileActivity, whose copies appear on return through onResume.
 */
package flc.ast.activity;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.adapter.FileAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityFolderBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import util.PathUtil;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class FolderActivity extends BaseAc<ActivityFolderBinding> {

    /**
     * Static and read by getData for the title and the folder path, and by MyFileActivity for
     * where its copies go.
     */
    public static String folderName;
    private boolean isEdit;
    private FileAdapter fileAdapter;
    private List<MyFileBean> listShow = new ArrayList<>();
    /**
     * Paths of the currently selected files, in the order they were picked; emptied on entering
     * edit mode and after a delete.
     */
    private List<String> listSel = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_folder;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.ivEdit.setOnClickListener(this);
        mDataBinding.ivAdd.setOnClickListener(this);
        mDataBinding.ivRemove.setOnClickListener(this);
        mDataBinding.ivDelete.setOnClickListener(this);
        mDataBinding.rvFileList.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new FileAdapter();
        fileAdapter.selectMode = isEdit;
        mDataBinding.rvFileList.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Outside edit mode a tap does nothing. In edit mode each tap flips the item's flag,
        // mirrors it in listSel, then redraws only that row.
        if (isEdit) {
            if (fileAdapter.getItem(position).isSelected()) {
                fileAdapter.getItem(position).setSelected(false);
                listSel.remove(fileAdapter.getItem(position).getPath());
            } else {
                fileAdapter.getItem(position).setSelected(true);
                listSel.add(fileAdapter.getItem(position).getPath());
            }
            fileAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                getPermission();
                break;
            case R.id.ivRemove:
            // Both buttons run the same delete of the selected paths.
            case R.id.ivDelete:
                delete();
                break;
            case R.id.ivEdit:
                // A second tap while already editing is ignored, so it does not clear the current
                // selection.
                if (isEdit) {
                    return;
                }
                isEdit = true;
                fileAdapter.selectMode = true;
                fileAdapter.notifyDataSetChanged();
                listSel.clear();
                mDataBinding.llEdit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isEdit) {
            isEdit = false;
            fileAdapter.selectMode = false;
            getData();
            mDataBinding.llEdit.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void getData() {
        listShow.clear();
        // Lists only the folder's direct entries, since the false flag turns off recursion, and
        // wraps each one in a new bean.
        List<File> list = FileUtils.listFilesInDir(FileUtils.getFileByPath(PathUtil.getRootPath() + "/myPrivacy/" + folderName), false);
        if (list.size() > 0) {
            for (File file : list) {
                listShow.add(new MyFileBean(file.getPath()));
            }
        }
        mDataBinding.tvTitle.setText(folderName);
        // An empty folder hides the list and shows the no-data text instead.
        if (listShow.size() > 0) {
            fileAdapter.setList(listShow);
            mDataBinding.rvFileList.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvFileList.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void delete() {
        // With nothing selected, only a toast is shown.
        if (listSel.isEmpty()) {
            ToastUtils.showShort(R.string.please_sel_file);
            return;
        }
        showDialog(getString(R.string.delete_ing));
        // The progress dialog stays up for one second before the background delete starts; the
        // result callback then clears the selection, reloads the folder and closes the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        for (String s : listSel) {
                            FileUtils.delete(s);
                        }
                        // One empty-string emission only signals that the loop finished; accept
                        // ignores its value.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        listSel.clear();
                        getData();
                        dismissDialog();
                        ToastUtils.showShort(getString(R.string.delete_suc));
                    }
                });
            }
        }, 1000);
    }

    private void getPermission() {
        // The file picker opens only after all-files storage access is granted.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_all_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startActivity(MyFileActivity.class);
                    }
                }).request();
    }
}
