/*
 * Receives files and contacts from a sender, sorts them by kind and tracks progress on a bar.
 * initView creates five empty lists, registers this dialog as the listener of the
 * TransferableReceiveManager instance and connects to serverIp, so serverIp must be set before the
 * dialog is shown. The manager then calls onGetTotalReceiveCount to size the bar,
 * onReceivedTransferable for each item and onCompleteCount as items finish. When the completed
 * count reaches the total, the dialog closes one second later and the listener's onFinish runs,
 * with the public lists holding what arrived.
 */
package flc.ast.dialog;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.clad.yang.R;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableReceiveManager;
import com.valtaza.file.transfer.core.TransferableType;

import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.DialogProgressStyleBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import com.blankj.utilcode.util.UriUtils;

public class ReceiverProgressDialog extends BaseSmartDialog<DialogProgressStyleBinding> implements TransferableReceiveManager.IReceiveListener {

    /**
     * Address handed to connectSender in initView. It is read nowhere else, so changing it after
     * the dialog is shown has no effect.
     */
    public String serverIp;
    private int mCurrentType;
    public boolean hasSuccess;
    /**
     * Each list is replaced by a fresh empty one in initView. They are therefore null before the
     * dialog is shown and hold only items received since then.
     */
    public List<SelectFileBean> imgList;
    public List<SelectFileBean> videoList;
    public List<SelectFileBean> audioList;
    public List<SelectFileBean> appList;
    public List<SelectFileBean> contactList;

    public ReceiverProgressDialog(@NonNull Context context) {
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

    @Override
    public void initView(View view) {
        imgList = new ArrayList<>();
        videoList = new ArrayList<>();
        audioList = new ArrayList<>();
        appList = new ArrayList<>();
        contactList = new ArrayList<>();


        mDataBinding.tipText.setText(getContext().getString(R.string.file_receive_tips));

        // Setting this dialog as the manager's listener routes every receive callback (total
        // count, items and completion) to the methods below.
        TransferableReceiveManager receiver = TransferableReceiveManager.getInstance();
        receiver.setListener(this);
        receiver.connectSender(serverIp);
    }

    @Override
    public void onGetTotalReceiveCount(int count) {
        // The bar's maximum is the item count, so progress advances per item received, not per
        // byte.
        mDataBinding.progressBar.setMax(count);
    }

    @Override
    public void onCompleteCount(int total, int completeCnt) {
        mDataBinding.progressBar.setProgress(completeCnt);
        // The transfer counts as finished when completeCnt equals total, for example on the third
        // completion when total is 3. The one-second delay leaves the full bar visible before the
        // dialog closes.
        if (total == completeCnt) {
            if (listener != null) {
                mDataBinding.progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        listener.onFinish();
                    }
                }, 1000);
            }

        }
    }


    @Override
    public void onReceivedTransferable(@NonNull Transferable transferable) {


        SelectFileBean selectFileBean = new SelectFileBean();

        // Files are sorted by FileType into type codes 1 image, 2 video, 3 audio and 4 APK. Any
        // other file type creates a bean that is never added to a list, so that file is left out.
        if (transferable.getTransferType() == TransferableType.FILE) {
            //文件

            FileInfo fileInfo = (FileInfo) transferable;

            if (fileInfo.getFileType() == FileType.IMAGE) {
                selectFileBean.setType(1);
                // The received URI string is converted to a File, so path holds an absolute file
                // path rather than a URI.
                File file = UriUtils.uri2File(Uri.parse(fileInfo.getUriStr()));
                selectFileBean.setPath(file.getAbsolutePath());
                selectFileBean.setName(fileInfo.getFileName());
                selectFileBean.setSize(fileInfo.getSize());
                imgList.add(selectFileBean);

            } else if (fileInfo.getFileType() == FileType.VIDEO) {
                selectFileBean.setType(2);
                File file = UriUtils.uri2File(Uri.parse(fileInfo.getUriStr()));
                selectFileBean.setPath(file.getAbsolutePath());
                selectFileBean.setName(fileInfo.getFileName());
                selectFileBean.setSize(fileInfo.getSize());
                videoList.add(selectFileBean);

            } else if (fileInfo.getFileType() == FileType.AUDIO) {
                selectFileBean.setType(3);
                File file = UriUtils.uri2File(Uri.parse(fileInfo.getUriStr()));
                selectFileBean.setPath(file.getAbsolutePath());
                selectFileBean.setName(fileInfo.getFileName());
                selectFileBean.setSize(fileInfo.getSize());
                audioList.add(selectFileBean);
            } else if (fileInfo.getFileType() == FileType.APK) {
                //apk
                selectFileBean.setType(4);
                File file = UriUtils.uri2File(Uri.parse(fileInfo.getUriStr()));
                selectFileBean.setPath(file.getAbsolutePath());
                selectFileBean.setName(fileInfo.getFileName());
                selectFileBean.setSize(fileInfo.getSize());
                appList.add(selectFileBean);
            }

        } else if (transferable.getTransferType() == TransferableType.CONTACT) {
            //联系人
            TfContactInfo tfContactInfo = (TfContactInfo) transferable;
            Log.e("test", new StringBuilder("onReceivedTransferable: ").append(tfContactInfo.getContactInfoList().size()).toString());
            // A single contact transferable expands into one bean per contact, each typed 5 and
            // named after the contact. No size is set on these beans.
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


    public interface ReceiveProgressListener {
        void onFinish();
    }

    private ReceiveProgressListener listener;

    public void setListener(ReceiveProgressListener listener) {
        this.listener = listener;
    }
}
