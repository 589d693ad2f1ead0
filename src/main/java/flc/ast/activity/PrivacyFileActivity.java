/*
 * Lists password-locked folders kept under the root path's "myPrivacy" directory and runs the
 * flows to create and open them. The grid shows one cell per folder plus a trailing create cell.
 * Tapping the create cell chains CreateFolderDialog, then SetAnswerDialog, then createFolder.
 * Tapping a folder asks for its password, with a security-question fallback, before FolderActivity
 * opens. selPosition, folderName and password carry state between these dialog callbacks, and
 * listPassword holds the saved locks that getSelPrivacy searches.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.adapter.FolderAdapter;
import flc.ast.bean.MyPrivacyBean;
import flc.ast.databinding.ActivityPrivacyFileBinding;
import flc.ast.dialog.CreateFolderDialog;
import flc.ast.dialog.InputAnswerDialog;
import flc.ast.dialog.InputPasswordDialog;
import flc.ast.dialog.SetAnswerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileUtils;

import util.PathUtil;

import store.PrivacyDataSaver;

public class PrivacyFileActivity extends BaseAc<ActivityPrivacyFileBinding> {

    private FolderAdapter folderAdapter;
    /**
     * Folder names in grid order, followed by one empty entry; indexes match the adapter's
     * positions.
     */
    public List<String> listShow = new ArrayList<>();
    /**
     * Reloaded on every getData call so newly created folders can be found by getSelPrivacy.
     */
    private List<MyPrivacyBean> listPassword = new ArrayList<>();
    public String folderName;
    public String password;
    /**
     * Set on each tap and read later by the dialogs and by openFolder, so it must stay valid until
     * they finish.
     */
    public int selPosition;

    @Override
    public int onCreate() {
        return R.layout.activity_privacy_file;
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(this::onBackClick);
        // A grid of four columns.
        mDataBinding.folderList.setLayoutManager(new GridLayoutManager(mContext, 4));
        folderAdapter = new FolderAdapter();
        mDataBinding.folderList.setAdapter(folderAdapter);
        folderAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        listShow.clear();
        // Only the direct children of the directory are listed, not those in nested folders.
        List<File> fileList = FileUtils.listFilesInDir(FileUtils.getFileByPath(PathUtil.getRootPath() + "/myPrivacy"), false);
        if (fileList.size() > 0) {
            for (File file : fileList) {
                listShow.add(file.getName());
            }
        }
        // trailing empty entry is the "create folder" item
        listShow.add("");
        listPassword = PrivacyDataSaver.load();
        folderAdapter.setList(listShow);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        selPosition = position;
        // The last position is always the create cell, because getData appends it after all folder
        // names.
        if (position == listShow.size() - 1) {
            showCreateFolder();
        } else {
            showInputPassword();
        }
    }

    private void showCreateFolder() {
        CreateFolderDialog createFolderDialog = new CreateFolderDialog(mContext);
        createFolderDialog.setListener(new CreateFolderDialog.FolderCreateListener() {
            @Override
            public void onCreate(String fileName, String password) {
                folderName = fileName;
                // The qualified name is needed because the callback's parameter has the same name
                // as the field.
                PrivacyFileActivity.this.password = password;
                showSetAnswer();
            }
        });
        createFolderDialog.show();
    }

    private void showInputPassword() {
        InputPasswordDialog inputPasswordDialog = new InputPasswordDialog(mContext);
        inputPasswordDialog.setListener(new InputPasswordDialog.PasswordDialogListener() {
            @Override
            public void onVerify() {
                openFolder();
            }

            @Override
            public void onForgetPassword() {
                showInputAnswer();
            }
        });
        inputPasswordDialog.name = listShow.get(selPosition);
        // The stored value is the hash made in createFolder, so the dialog is expected to compare
        // against that hash.
        inputPasswordDialog.password = getSelPrivacy().getPassword();
        inputPasswordDialog.show();
    }

    public final void showInputAnswer() {
        InputAnswerDialog inputAnswerDialog = new InputAnswerDialog(mContext);
        inputAnswerDialog.setListener(new InputAnswerDialog.AnswerDialogListener() {
            @Override
            public void onVerify() {
                openFolder();
            }
        });
        inputAnswerDialog.question = getSelPrivacy().getQuestion();
        inputAnswerDialog.answer = getSelPrivacy().getAnswer();
        inputAnswerDialog.show();
    }

    public final void showSetAnswer() {
        SetAnswerDialog setAnswerDialog = new SetAnswerDialog(mContext);
        setAnswerDialog.setListener(new SetAnswerDialog.SetAnswerDialogListener() {
            @Override
            public void onSave(String question, String answer) {
                createFolder(question, answer);
            }
        });
        setAnswerDialog.show();
    }

    public final void createFolder(String question, String answer) {
        // The folder name from the create dialog becomes the directory name under "myPrivacy".
        String newPath = PathUtil.getRootPath() + "/myPrivacy/" + folderName;
        // An existing folder of that name is reported and left alone, with no lock saved.
        if (FileUtils.isFileExists(newPath)) {
            ToastUtils.showShort(getString(R.string.folder_is_exist));
        } else if (!FileUtils.createOrExistsDir(FileUtils.getFileByPath(newPath))) {
            ToastUtils.showShort(R.string.folder_add_fail);
        } else {
            List<MyPrivacyBean> listAdd = new ArrayList<>();
            // Only hashes of the password and answer are saved; the question is saved as typed.
            listAdd.add(new MyPrivacyBean(folderName, PrivacyDataSaver.hash(password), question, PrivacyDataSaver.hash(answer)));
            List<MyPrivacyBean> myPrivacyBeanList = PrivacyDataSaver.load();
            // When nothing is saved yet, the new lock alone becomes the saved list; otherwise it
            // is added to the end.
            if (myPrivacyBeanList != null && myPrivacyBeanList.size() > 0) {
                myPrivacyBeanList.addAll(listAdd);
                PrivacyDataSaver.save(myPrivacyBeanList);
            } else {
                PrivacyDataSaver.save(listAdd);
            }
            // Reloading rebuilds both the grid and listPassword, so the new folder can be opened
            // at once.
            getData();
            ToastUtils.showShort(getString(R.string.folder_add_suc));
        }
    }

    /**
     * Opens the folder at selPosition in FolderActivity.
     */
    private void openFolder() {
        // The name is handed over through a static field, so it must be set before the activity
        // starts.
        FolderActivity.folderName = listShow.get(selPosition);
        startActivity(FolderActivity.class);
    }

    /**
     * @return the lock saved for the folder at selPosition, found by the folder's name; a lock without
     * password or answer when none is saved, so that the folder does not open
     */
    private MyPrivacyBean getSelPrivacy() {
        // Locks are matched by folder name, not by position, because the grid order follows the
        // directory listing.
        String name = listShow.get(selPosition);
        for (MyPrivacyBean bean : listPassword) {
            if (name.equals(bean.getName())) {
                return bean;
            }
        }
        return new MyPrivacyBean(name, null, "", null);
    }
}
