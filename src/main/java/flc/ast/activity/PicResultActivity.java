/*
 * Shows a converted picture and saves it to public storage under a name the user chooses. The
 * source is the static savePath, set before the screen starts. Saving copies the private image to
 * public storage in the background and then tries to rename the copy to the chosen name. Any
 * non-empty path counts as success; on success the screen closes after half a second.
 */
package flc.ast.activity;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicResultBinding;
import flc.ast.dialog.FileNameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class PicResultActivity extends BaseAc<ActivityPicResultBinding> {

    /**
     * Private path of the converted image, read by Glide, by the name dialog and by the copy step.
     */
    public static String savePath;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_result;
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(this::onBackClick);
        mDataBinding.saveText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(mContext).load(savePath).into(mDataBinding.convertedImage);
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
        // The dialog starts with the current name without its extension.
        fileNameDialog.name = FileUtils.getFileNameNoExtension(savePath);
        fileNameDialog.show();
    }

    private void renameFile(String fileName) {
        showDialog(getString(R.string.save_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void accept(String s) {
                dismissDialog();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort(R.string.save_fail);
                    return;
                }
                ToastUtils.showShort(getString(R.string.save_success));
                new Handler().postDelayed(() -> finish(), 500);
            }

            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                File file = FileP2pUtil.copyPrivateImgToPublic(mContext, savePath);
                // A null file means the copy failed, so an empty string is sent to report failure.
                if (file == null) {
                    emitter.onNext("");
                    return;
                }

                String path = file.getPath();
                String fileType = FileUtils.getFileExtension(path);

                // The copy's extension is kept. For example, a copy named "x.jpg" with the name
                // "cat" is renamed to "cat.jpg" in the same folder.
                String currentName = fileName + "." + fileType;
                File from = FileUtils.getFileByPath(path);

                // The rename is skipped when the name is blank or already matches the copy's name;
                // the copy still counts as saved.
                if (from != null && from.exists() && !StringUtils.isSpace(currentName) && !currentName.equals(from.getName())) {
                    File to = new File(from.getParent() + File.separator + currentName);
                    // When the name is taken, the copy keeps the name it was given.
                    if (!to.exists() && from.renameTo(to)) {
                        // Both paths are scanned, so the media index sees that the old name is
                        // gone and the new one exists.
                        MediaScannerConnection.scanFile(mContext, new String[]{path, to.getPath()}, null, null);
                    }
                }
                // The copy's path before any rename is sent; accept only checks that it is not
                // empty, so a failed rename still reports success.
                emitter.onNext(path);
            }
        });
    }
}
