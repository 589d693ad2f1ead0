/*
 * Sending screen for file transfer: five tabs, each with a picker fragment, and a selection held
 * in the SelectFileManager singleton. tvSend shows how many items are selected, updated through
 * refreshDataCount. Tapping it turns the selection into Transferable items, hands them to the
 * TransferableSendManager singleton and shows a QR code dialog. The tab list and the fragment list
 * share indexes, oldPosition tracks the highlighted tab, and leaving the screen empties the shared
 * selection.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.adapter.TransferTabAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.bean.TransferTabBean;
import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.dialog.FileSendShowQrDialog;
import flc.ast.fragment.AppFragment;
import flc.ast.fragment.AudioFragment;
import flc.ast.fragment.ContactsFragment;
import flc.ast.fragment.PictureFragment;
import flc.ast.fragment.VideoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.event.EventStatProxy;

import manager.SelectFileManager;

public class FileTransferActivity extends BaseAc<ActivityFileTransferBinding> {

    private List<Fragment> mFragmentList;
    private TransferTabAdapter mTabAdapter;
    /**
     * Index of the highlighted tab; it starts at 0, which matches tab 0 being created selected in
     * initData.
     */
    private int oldPosition;

    @Override
    public int onCreate() {
        return R.layout.activity_file_transfer;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivFileTransferBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.tvSend.setOnClickListener(this);

        // Fragment order must match tab order (picture, video, audio, app, contacts), giving the
        // indexes 0 to 4 used by showHide.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PictureFragment());
        mFragmentList.add(new VideoFragment());
        mFragmentList.add(new AudioFragment());
        mFragmentList.add(new AppFragment());
        mFragmentList.add(new ContactsFragment());
        FragmentUtils.add(getSupportFragmentManager(), mFragmentList, R.id.flFragment, 0);

        // Five columns put all five tabs in one row.
        mDataBinding.rvTransferTab.setLayoutManager(new GridLayoutManager(mContext, 5));
        mTabAdapter = new TransferTabAdapter();
        mDataBinding.rvTransferTab.setAdapter(mTabAdapter);

        // Tab taps come back through onItemClickCallback.
        mTabAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The counter shows 0 before anything is picked.
        mDataBinding.tvSend.setText(getString(R.string.send_num, 0));

        // The string array needs at least five titles; fewer throws
        // ArrayIndexOutOfBoundsException.
        String[] tabTitleArray = getResources().getStringArray(R.array.transfer_tab_title);
        List<TransferTabBean> tabBeanList = new ArrayList<>();
        // Only the first tab starts selected, matching the fragment shown at index 0.
        tabBeanList.add(new TransferTabBean(tabTitleArray[0], true));
        tabBeanList.add(new TransferTabBean(tabTitleArray[1], false));
        tabBeanList.add(new TransferTabBean(tabTitleArray[2], false));
        tabBeanList.add(new TransferTabBean(tabTitleArray[3], false));
        tabBeanList.add(new TransferTabBean(tabTitleArray[4], false));
        mTabAdapter.setList(tabBeanList);
    }

    /**
     * Sets the send label from the manager passed in; a null or empty list shows 0, and e.g. three
     * selected items show 3.
     */
    public void refreshDataCount(SelectFileManager manager) {
        List<SelectFileBean> list = manager.selectedFiles;
        if (list == null || list.size() == 0) {
            mDataBinding.tvSend.setText(getString(R.string.send_num, 0));
        } else {
            mDataBinding.tvSend.setText(getString(R.string.send_num, list.size()));
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvSend) {
            SelectFileManager manager = SelectFileManager.getInstance();
            // With nothing selected only a toast appears and no dialog opens.
            if (manager.selectedFiles.size() == 0) {
                ToastUtils.showShort(R.string.no_choose_file_transfer_tips);
                return;
            } else {
                // Files and apps go into transferables in selection order; contacts are gathered
                // apart and added as one item at the end.
                List<Transferable> transferables = new ArrayList<>();
                List<ContactInfo> contactInfos = new ArrayList<>();
                for (SelectFileBean e : manager.selectedFiles) {
                    // Codes 1 to 3 become FileInfo with the image, video or audio type, keeping
                    // name, path as URI string and size; a code outside 1 to 5 is skipped.
                    switch (e.getType()) {
                        case 1: { //图片
                            FileInfo info = new FileInfo();
                            info.setFileName(e.getName());
                            info.setUriStr(e.getPath());
                            info.setFileType(FileType.IMAGE);
                            info.setSize(e.getSize());
                            transferables.add(info);
                            break;
                        }
                        case 2: { //视频
                            FileInfo info = new FileInfo();
                            info.setFileName(e.getName());
                            info.setUriStr(e.getPath());
                            info.setFileType(FileType.VIDEO);
                            info.setSize(e.getSize());
                            transferables.add(info);
                            break;
                        }
                        case 3: { //音频
                            FileInfo info = new FileInfo();
                            info.setFileName(e.getName());
                            info.setUriStr(e.getPath());
                            info.setFileType(FileType.AUDIO);
                            info.setSize(e.getSize());
                            transferables.add(info);
                            break;
                        }
                        case 4: { //应用
                            FileInfo info = new FileInfo();
                            // An app goes as its APK file, found from the package name the picker keeps.
                            info.setFileName(e.getName() + ".apk");
                            // getAppPath maps the package name to the installed APK's path, which
                            // is then turned into a file URI string.
                            info.setUriStr(Uri.fromFile(new File(AppUtils.getAppPath(e.getPath()))).toString());
                            info.setFileType(FileType.APK);
                            info.setSize(e.getSize());
                            transferables.add(info);
                            break;
                        }
                        case 5: { //联系人
                            ContactInfo contactInfo = new ContactInfo();
                            contactInfo.setName(e.getName());
                            // For contacts the path field carries the phone number.
                            contactInfo.setPhone(e.getPath());
                            contactInfos.add(contactInfo);
                            break;
                        }
                    }
                }
                // All picked contacts go together as one item.
                if (!contactInfos.isEmpty()) {
                    transferables.add(new TfContactInfo(contactInfos));
                }
                // The list is handed to the send manager singleton first, then the QR dialog is
                // shown.
                TransferableSendManager.getInstance().setTransferables(transferables);
                new FileSendShowQrDialog(mContext).show();
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unselects the old tab and selects the new one, refreshing only those two rows, then
        // shows the fragment at the same index; oldPosition is updated so the next tap can
        // unselect this tab.
        mTabAdapter.getItem(oldPosition).setSelected(false);
        mTabAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        mTabAdapter.getItem(position).setSelected(true);
        mTabAdapter.notifyItemChanged(position);
        FragmentUtils.showHide(position, mFragmentList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection lives in a singleton, so it is emptied here, or the next visit would start
        // with the old items and count.
        SelectFileManager manager = SelectFileManager.getInstance();
        if (!manager.selectedFiles.isEmpty()) {
            manager.selectedFiles.clear();
        }
    }
}
