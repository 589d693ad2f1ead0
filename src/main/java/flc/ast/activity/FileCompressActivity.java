/*
 * Menu screen that opens FileZipActivity in compress or extract mode. The mode travels in the
 * static FileZipActivity.isZip flag rather than in the intent, so it must be set before
 * startActivity, as FileZipActivity reads it in initView and initData.
 */
package flc.ast.activity;

import android.view.View;

import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFileCompressBinding;

public class FileCompressActivity extends BaseAc<ActivityFileCompressBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_file_compress;
    }

    @Override
    public void initView() {
        mDataBinding.ivFileCompressBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.ivFileCompress.setOnClickListener(this);
        mDataBinding.ivFileDecompression.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivFileCompress:
                // True selects compressing; the ivFileDecompression case sets false for
                // extracting.
                FileZipActivity.isZip = true;
                startActivity(FileZipActivity.class);
                break;
            case R.id.ivFileDecompression:
                FileZipActivity.isZip = false;
                startActivity(FileZipActivity.class);
                break;
        }
    }
}
