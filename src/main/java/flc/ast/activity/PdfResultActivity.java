/*
 * Shows a converted PDF and lets the user save it under a chosen name. The source path arrives
 * through the static savePath field, which must be set before the screen starts. Saving asks for a
 * name with FileNameDialog, then moves the file in the background to the external root, or the
 * root directory when there is none. It reports success or failure with a toast, and on success
 * closes the screen after half a second.
 */
package flc.ast.activity;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPdfResultBinding;
import flc.ast.dialog.FileNameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import stark.common.basic.utils.RxUtil;

public class PdfResultActivity extends BaseAc<ActivityPdfResultBinding> {
    /**
     * Set by whoever starts this screen; it is read in initData, when the name dialog opens and
     * again during the move.
     */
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
        // The path lives only in memory: a screen restored after the process died has nothing to show.
        if (savePath == null) {
            finish();
            return;
        }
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
        // The dialog opens with the current name without its extension, for example "result" for
        // ".../result.pdf".
        fileNameDialog.name = FileUtils.getFileNameNoExtension(savePath);
        fileNameDialog.show();
    }

    private void renameFile(String fileName) {
        showDialog(getString(R.string.save_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void accept(String s) {
                dismissDialog();
                // An empty string from doBackground means the move did not happen, for either
                // reason handled there.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort(R.string.save_fail);
                    return;
                }
                ToastUtils.showShort(getString(R.string.save_success));
                // The short delay lets the success toast appear before the screen closes.
                new Handler().postDelayed(() -> finish(), 500);
            }

            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String fileType = FileUtils.getFileExtension(savePath);
                // external storage when available, otherwise the root directory
                String basePath = PathUtils.getRootPathExternalFirst();
                // The original extension is kept. For example, savePath ".../tmp/a.pdf" with the
                // name "report" becomes basePath + "/report.pdf".
                String newPath = basePath + "/" + fileName + "." + fileType;
                // A move copies when the private folder and the destination lie on different mounts.
                // A name already taken fails the save, as the move would replace that file.
                boolean saved = !FileUtils.isFileExists(newPath) && FileUtils.move(savePath, newPath);
                if (saved) {
                    // Scanning the new path makes the saved file visible to other apps that read
                    // the media index.
                    MediaScannerConnection.scanFile(mContext, new String[]{newPath}, null, null);
                }
                emitter.onNext(saved ? newPath : "");
            }
        });
    }
}
