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

import util.FileHelper;
import util.FileListType;
import util.PathUtil;

import store.TurntableDataSaver;

public class PrivacyFileActivity extends BaseAc<ActivityPrivacyFileBinding> {

    private FolderAdapter folderAdapter;
    public List<String> listShow = new ArrayList<>();
    private List<MyPrivacyBean> listPassword = new ArrayList<>();
    public String folderName;
    public String password;
    public int selPosition;

    @Override
    public int onCreate() {
        return R.layout.activity_privacy_file;
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(this::onBackClick);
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
        List<File> fileList = FileHelper.listFiles(FileHelper.getFile(PathUtil.getDataPath() + "/myPrivacy"), new FileListType(), false);
        if (fileList.size() > 0) {
            for (File file : fileList) {
                listShow.add(file.getName());
            }
        }
        // trailing empty entry is the "create folder" item
        listShow.add("");
        listPassword = TurntableDataSaver.load();
        folderAdapter.setList(listShow);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        selPosition = position;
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
            public void onConfirm() {
                startActivity(FilePageActivity.class);
            }

            @Override
            public void onCancel() {
                showInputAnswer();
            }
        });
        inputPasswordDialog.name = listShow.get(selPosition);
        inputPasswordDialog.password = listPassword.get(selPosition).getPassword();
        inputPasswordDialog.show();
    }

    public final void showInputAnswer() {
        InputAnswerDialog inputAnswerDialog = new InputAnswerDialog(mContext);
        inputAnswerDialog.setListener(new InputAnswerDialog.AnswerDialogListener() {
            @Override
            public void onConfirm() {
                showInputPassword();
            }

            @Override
            public void onCancel() {
            }
        });
        inputAnswerDialog.question = listPassword.get(selPosition).getQuestion();
        inputAnswerDialog.answer = listPassword.get(selPosition).getAnswer();
        inputAnswerDialog.show();
    }

    public final void showSetAnswer() {
        SetAnswerDialog setAnswerDialog = new SetAnswerDialog(mContext);
        setAnswerDialog.setListener(new SetAnswerDialog.SetAnswerDialogListener() {
            @Override
            public void onSet(String question, String answer) {
                createFolder(question, answer);
            }
        });
        setAnswerDialog.show();
    }

    public final void createFolder(String question, String answer) {
        String newPath = PathUtil.getDataPath() + "/myPrivacy/" + folderName;
        if (FileHelper.exists(newPath)) {
            ToastUtils.c(getString(R.string.folder_is_exist));
        } else {
            FileHelper.mkdirs(FileHelper.getFile(newPath));
            List<MyPrivacyBean> listAdd = new ArrayList<>();
            listAdd.add(new MyPrivacyBean(password, question, answer));
            List<MyPrivacyBean> myPrivacyBeanList = TurntableDataSaver.load();
            if (myPrivacyBeanList != null && myPrivacyBeanList.size() > 0) {
                myPrivacyBeanList.addAll(listAdd);
                TurntableDataSaver.save(myPrivacyBeanList);
            } else {
                TurntableDataSaver.save(listAdd);
            }
            getData();
            ToastUtils.c(getString(R.string.folder_add_suc));
        }
    }
}
