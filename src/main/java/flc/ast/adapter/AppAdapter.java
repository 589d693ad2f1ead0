/*
 * Lists installed apps, each given as an ApkBean package name, with name, icon, APK size and a
 * selection mark. The item provider resolves all of these from the package name at bind time,
 * through AppUtils and the package manager.
 */
package flc.ast.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import flc.ast.bean.ApkBean;

import java.io.File;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.blankj.utilcode.util.ConvertUtils;

public class AppAdapter extends StkProviderMultiAdapter<ApkBean> {

    public AppAdapter() {
        addItemProvider(new StkSingleSpanProvider<ApkBean>(82));
        addItemProvider(new AppItemProvider());
    }

    public class AppItemProvider extends BaseItemProvider {


        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            ApkBean apkBean = (ApkBean) data;
            helper.setText(R.id.tvAppItemName, AppUtils.getAppName(apkBean.pkgName));
            // Precision 0 prints the size with no decimal places. The size is looked up again on
            // every bind.
            helper.setText(R.id.tvAppItemSize, ConvertUtils.byte2FitMemorySize(getApkSize(getContext(), apkBean.pkgName), 0));
            helper.setImageDrawable(R.id.ivAppItemImg, AppUtils.getAppIcon(apkBean.pkgName));
            // Either the selected or the unselected image is always set, so a recycled row never
            // keeps another item's mark.
            helper.setImageResource(R.id.ivAppItemSel, apkBean.isSelected() ? R.drawable.ayxz : R.drawable.awxz);
        }

        /**
         * Returns the byte length of the installed APK file at sourceDir. A missing package or an
         * IllegalStateException leaves it at 0, which shows as a zero size instead of failing the
         * bind.
         */
        private long getApkSize(Context context, String packageName) {
            long fileLength = 0;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                String sourceDir = packageInfo.applicationInfo.sourceDir;
                File apkFile = new File(sourceDir);
                fileLength = apkFile.length();
            } catch (PackageManager.NameNotFoundException | IllegalStateException e) {
                e.printStackTrace();
            }
            return fileLength;
        }
    }
}
