/*
 * Shows progress while the TransferableSendManager instance sends items, and records which items
 * were sent. initView creates five empty lists and registers two listeners: this dialog receives
 * the running count through onCompleteCount, and an anonymous ISendListener1 files each
 * successfully sent item into a list by type. When every item is done, hasSuccess becomes true and
 * the dialog closes half a second later. If a listener is set, onFinish runs and then every open
 * FileTransferActivity is finished without a transition animation.
 */
package flc.ast.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.clad.yang.R;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableSendManager;
import com.valtaza.file.transfer.core.TransferableType;

import flc.ast.activity.FileTransferActivity;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.DialogProgressStyleBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;

public class SendProgressDialog extends BaseSmartDialog<DialogProgressStyleBinding> implements TransferableSendManager.ISendListener {


    public SendProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress_style;
    }

    /**
     * Filled only from successful onCompleteItem calls. initView replaces each list with an empty
     * one, so they are null until the dialog has been shown.
     */
    public List<SelectFileBean> imgList, videoList, audioList, appList, contactList;

    @Override
    public void initView(View view) {

        imgList = new ArrayList<>();
        videoList = new ArrayList<>();
        audioList = new ArrayList<>();
        appList = new ArrayList<>();
        contactList = new ArrayList<>();
        mDataBinding.tipText.setText(R.string.file_transfer_text);


        // The dialog itself handles the count callbacks, while per-item results go to the
        // ISendListener1 registered next.
        TransferableSendManager sender = TransferableSendManager.getInstance();
        sender.setSendListener(this);
        sender.setSendListener1(new TransferableSendManager.ISendListener1() {
            @Override
            public void onCompleteItem(Transferable transferable, boolean success) {
                // Items reported as failed are skipped, so the lists contain only items the
                // manager reports as sent successfully.
                if (success) {
                    SelectFileBean selectFileBean = new SelectFileBean();

                    if (transferable.getTransferType() == TransferableType.FILE) {
                        //文件

                        FileInfo fileInfo = (FileInfo) transferable;

                        // The type codes match the receiving dialog: 1 image, 2 video, 3 audio and
                        // 4 APK; other file types are not added to any list. Unlike on the
                        // receiving side, path keeps the URI string as given rather than a file
                        // path.
                        if (fileInfo.getFileType() == FileType.IMAGE) {
                            selectFileBean.setType(1);
                            selectFileBean.setPath(fileInfo.getUriStr());
                            selectFileBean.setName(fileInfo.getFileName());
                            selectFileBean.setSize(fileInfo.getSize());
                            imgList.add(selectFileBean);

                        } else if (fileInfo.getFileType() == FileType.VIDEO) {
                            selectFileBean.setType(2);
                            selectFileBean.setPath(fileInfo.getUriStr());
                            selectFileBean.setName(fileInfo.getFileName());
                            selectFileBean.setSize(fileInfo.getSize());
                            videoList.add(selectFileBean);

                        } else if (fileInfo.getFileType() == FileType.AUDIO) {
                            selectFileBean.setType(3);
                            selectFileBean.setPath(fileInfo.getUriStr());
                            selectFileBean.setName(fileInfo.getFileName());
                            selectFileBean.setSize(fileInfo.getSize());
                            audioList.add(selectFileBean);
                        } else if (fileInfo.getFileType() == FileType.APK) {
                            //apk
                            selectFileBean.setType(4);
                            selectFileBean.setPath(fileInfo.getUriStr());
                            selectFileBean.setName(fileInfo.getFileName());
                            selectFileBean.setSize(fileInfo.getSize());
                            appList.add(selectFileBean);
                        }

                    } else if (transferable.getTransferType() == TransferableType.CONTACT) {
                        //联系人
                        TfContactInfo tfContactInfo = (TfContactInfo) transferable;
                        Log.e("test", new StringBuilder("onReceivedTransferable: ").append(tfContactInfo.getContactInfoList().size()).toString());
                        // A contact batch adds one bean per contact, each with type 5 and no size.
                        for (ContactInfo contactInfo : tfContactInfo.getContactInfoList()) {
                            SelectFileBean s = new SelectFileBean();
                            s.setType(5);
                            s.setName(contactInfo.getName());
                            // the phone number is kept in the path field
                            s.setPath(contactInfo.getPhone());
                            contactList.add(s);

                        }
                    }
                }
            }
        });

    }


    @Override
    public void onCompleteCount(int total, int completeCnt) {
        // The maximum is reset from total on every call, so the bar stays correct even if the
        // total changes. For example, total 4 with completeCnt 2 shows the bar half full.
        mDataBinding.progressBar.setMax(total);
        mDataBinding.progressBar.setProgress(completeCnt);
        if (total == completeCnt) {
            // hasSuccess is set only here, once every item has completed, and stays false if the
            // count never reaches the total.
            hasSuccess = true;
            // The half-second delay lets the full bar show before the dialog is dismissed.
            mDataBinding.progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (listener != null) {
                        listener.onFinish();
                        //关闭所有发送页面
                        List<Activity> activities = ActivityUtils.getActivityList();
                        for (int i = 0; i < activities.size(); i++) {
                            Activity activity = activities.get(i);
                            if (activity.getClass().equals(FileTransferActivity.class)) {
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }
                        }
                    }
                }
            }, 500);

        }
    }

    public boolean hasSuccess;

    public interface SendProgressListener {
        void onFinish();
    }

    private SendProgressListener listener;

    public void setListener(SendProgressListener listener) {
        this.listener = listener;
    }
}
