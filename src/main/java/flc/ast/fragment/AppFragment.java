/*
 * Lists installed packages and lets the user tick them for transfer, keeping the ticks in the
 * SelectFileManager store that the other pickers also use. initView must run before initData or
 * any tap, because it creates the adapter and fetches the manager that the later steps use.
 * loadApks fills the adapter with one ApkBean per package name. Each tap flips the row flag, then
 * adds or removes an entry keyed by package name and asks the host FileTransferActivity to refresh
 * its count.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;
import com.valtaza.apkextract.lib.model.AeUtil;

import flc.ast.activity.FileTransferActivity;
import flc.ast.adapter.AppAdapter;
import flc.ast.bean.ApkBean;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentAppBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import manager.SelectFileManager;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

public class AppFragment extends BaseNoModelFragment<FragmentAppBinding> {

    /**
     * Rows built here carry only pkgName; the app name and size are looked up again on each tap.
     */
    private AppAdapter appAdapter;

    /**
     * Obtained through SelectFileManager.getInstance(), as in the other pickers, so selectedFiles
     * may also hold entries of other types.
     */
    private SelectFileManager mInstance;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        boolean existFlag = false;
        // Ends as the position of the first entry whose path equals the package name. For example,
        // with entries [x, y, pkg] it reaches 2 and that entry is removed; it matters only when
        // existFlag is true.
        int index = -1;
        appAdapter.getItem(position).setSelected(!appAdapter.getItem(position).isSelected());
        appAdapter.notifyDataSetChanged();
        for (SelectFileBean e : mInstance.selectedFiles) {
            index++;
            if (appAdapter.getItem(position).pkgName.equals(e.getPath())) {
                existFlag = true;
                break;
            }
        }
        if (existFlag) {
            mInstance.selectedFiles.remove(index);
        } else {
            SelectFileBean selectFileBean = new SelectFileBean();
            selectFileBean.setType(4);
            // Name and size are resolved by package name through AppUtils, not taken from the row
            // bean.
            selectFileBean.setName(AppUtils.getAppName(appAdapter.getItem(position).pkgName));
            selectFileBean.setPath(appAdapter.getItem(position).pkgName);
            AppUtils.AppInfo appInfo = AppUtils.getAppInfo(appAdapter.getItem(position).pkgName);
            // Size is the byte length of the package file at the path AppUtils reports for this
            // package; 0 when the package cannot be looked up.
            long size = appInfo == null || appInfo.getPackagePath() == null ? 0 : new File(appInfo.getPackagePath()).length();
            selectFileBean.setSize(size);
            // New entries are tagged with type 4, the value this picker uses, and go to the end of
            // the shared list.
            mInstance.selectedFiles.add(selectFileBean);
        }
        ((FileTransferActivity) mContext).refreshDataCount(mInstance);
    }

    private void loadApks() {
        // The loading dialog stays up until accept runs with the emitted list.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> pkgList) {
                dismissDialog();
                // A null or empty result hides the list and shows the no-data view; otherwise the
                // two swap.
                if (pkgList == null || pkgList.size() <= 0) {
                    mDataBinding.rvAppList.setVisibility(View.GONE);
                    mDataBinding.tvAppNoData.setVisibility(View.VISIBLE);
                } else {
                    // setList replaces every row; the new beans are not matched against
                    // selectedFiles, so their flags start as ApkBean defaults.
                    List<ApkBean> apkBeans = new ArrayList<>();
                    for (String pkgName : pkgList) {
                        ApkBean apkBean = new ApkBean();
                        apkBean.pkgName = pkgName;
                        apkBeans.add(apkBean);
                    }
                    mDataBinding.rvAppList.setVisibility(View.VISIBLE);
                    mDataBinding.tvAppNoData.setVisibility(View.GONE);
                    appAdapter.setList(apkBeans);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> e) {
                // The whole list of package names is emitted once and reaches accept above.
                List<String> pkgList1 = AeUtil.getNoSystemInstalledPackageNames();
                e.onNext(pkgList1);
            }
        });
    }

    @Override
    public void initData() {
        loadApks();
    }

    @Override
    public void initView() {

        mInstance = SelectFileManager.getInstance();

        mDataBinding.rvAppList.setLayoutManager(new LinearLayoutManager(mContext));
        appAdapter = new AppAdapter();
        mDataBinding.rvAppList.setAdapter(appAdapter);
        // Row taps reach onItemClickCallback because this fragment is the listener.
        appAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_app;
    }
}
