package flc.ast.activity;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.q_2;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPdfResultBinding;
import flc.ast.dialog.FileNameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import util.FileHelper;
import util.PathUtil;

import stark.common.basic.utils.RxUtil;

public class PdfResultActivity extends BaseAc<ActivityPdfResultBinding> {
    public static String savePath;


    @Override
    public int onCreate() {
        return R.layout.activity_pdf_result;
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(this::onBackClick);
        mDataBinding.saveText.setOnClickListener(this);
    }


    @Override
    public void initData() {
        mDataBinding.pdfView.fromFile(new File(savePath)).load();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvSave) {
            showFileNameDialog();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void showFileNameDialog() {
        FileNameDialog fileNameDialog = new FileNameDialog(mContext);
        fileNameDialog.setListener(new FileNameDialog.FileNameListener() {
            @Override
            public void onNameConfirmed(String fileName) {
                renameFile(fileName);
            }
        });
        fileNameDialog.name = FileHelper.getFileName(savePath);
        fileNameDialog.show();
    }

    private void renameFile(String fileName) {
        showDialog(getString(R.string.save_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void accept(String s) {
                dismissDialog();
                ToastUtils.c(getString(R.string.save_success));
                new Handler().postDelayed(() -> finish(), 500);
            }

            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String fileType = FileHelper.getExtension(savePath);
                // external storage when available, otherwise the root directory
                String storagePath;
                if (!q_2.i()) {
                    storagePath = "";
                } else {
                    storagePath = PathUtil.getAbsolutePath(Environment.getExternalStorageDirectory());
                }
                String basePath = TextUtils.isEmpty(storagePath)
                        ? PathUtil.getAbsolutePath(Environment.getRootDirectory()) : storagePath;
                String newPath = basePath + "/" + fileName + fileType;
                FileHelper.rename(savePath, newPath);
                emitter.onNext("");
            }
        });
    }
}
