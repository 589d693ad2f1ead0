/*
 * Shows how much internal storage is used and opens the file tools. initData reads StatFs once and
 * fills the size text, the percentage text and the progress bar from the same figures. Compression
 * and privacy open directly. The two PDF conversions first request a permission, and their
 * activities open only from the granted callback.
 */
package flc.ast.fragment;

import android.os.StatFs;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.clad.yang.R;

import flc.ast.activity.FileCompressActivity;
import flc.ast.activity.PdfConvertPicActivity;
import flc.ast.activity.PicConvertPdfActivity;
import flc.ast.activity.PrivacyFileActivity;
import flc.ast.databinding.FragmentFileManageBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class FileManageFragment extends BaseNoModelFragment<FragmentFileManageBinding> {

    private void getManagePermission() {
        // Requests manage-external-storage access with an explanatory text; PdfConvertPicActivity
        // opens only from onGranted.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_manage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startActivity(PdfConvertPicActivity.class);
                    }
                })
                .request();
    }

    private void getPicturePermission() {
        // Requests the library's image and video permission by name; PicConvertPdfActivity
        // likewise opens only once it is granted.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_picture_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startActivity(PicConvertPdfActivity.class);
                    }
                })
                .request();
    }

    @Override
    public void initData() {
        StatFs internalMemory = StorageUtil.getInternalMemory();
        // Used space is total minus available bytes; the same difference is computed again below
        // for the percentage.
        long mUseMemorySize = internalMemory.getTotalBytes() - internalMemory.getAvailableBytes();
        long mTotalMemorySize = internalMemory.getTotalBytes();
        // Float division rounded to a whole percent: a total of 64,000,000,000 with 16,000,000,000
        // available gives 48e9 × 100 / 64e9 = 75. A total of 0 gives NaN, which Math.round turns
        // into 0.
        int percent = Math.round((internalMemory.getTotalBytes() - internalMemory.getAvailableBytes()) * 100.f / internalMemory.getTotalBytes());
        // Precision 0 makes byte2FitMemorySize choose a unit and print no decimals, shown as
        // "used/total".
        mDataBinding.tvStorage.setText(ConvertUtils.byte2FitMemorySize(mUseMemorySize, 0) + "/" + ConvertUtils.byte2FitMemorySize(mTotalMemorySize, 0));
        mDataBinding.tvStoragePercent.setText(getString(R.string.used_storage_text, percent));
        mDataBinding.pbStorage.setProgress(percent);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);
        mDataBinding.ivPdfConvertPic.setOnClickListener(this);
        mDataBinding.ivPicConvertPdf.setOnClickListener(this);
        mDataBinding.ivFileCompress.setOnClickListener(this);
        mDataBinding.ivFilePrivacy.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.ivFileCompress:
                cls = FileCompressActivity.class;
                break;
            case R.id.ivFilePrivacy:
                cls = PrivacyFileActivity.class;
                break;
            case R.id.ivPdfConvertPic:
                // The conversion cases leave cls null on purpose, so the shared start below is
                // skipped and only the permission callback opens their screen.
                getManagePermission();
                break;
            case R.id.ivPicConvertPdf:
                getPicturePermission();
                break;
        }

        if (cls != null) {
            startActivity(cls);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_file_manage;
    }
}
