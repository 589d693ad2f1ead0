/*
 * Shows one of two hub fragments in the flHub container and opens the transfer and hardware
 * screens. initView routes clicks on the five text views to onClickCallback, which tells them
 * apart by id. initData shows the file hub at start, and each tab click swaps in a new hub
 * instance. The send and receive screens open only from the permission helper's granted callback.
 */
package flc.ast;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.clad.yang.R;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileTransferActivity;
import flc.ast.activity.HardwareInfoActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.DailyToolFragment;
import flc.ast.fragment.FileManageFragment;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * The home: a tab bar switching between the file hub and the tools hub, and entries to the screens that no
 * hub opens.
 */
public class HomeAc extends BaseAc<ActivityHomeBinding> {

    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mDataBinding.tvFileHub.setOnClickListener(this);
        mDataBinding.tvToolHub.setOnClickListener(this);
        mDataBinding.tvSend.setOnClickListener(this);
        mDataBinding.tvReceive.setOnClickListener(this);
        mDataBinding.tvHardware.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Passing the file tab here marks it selected at start, so the tab bar matches the hub
        // shown before any click.
        showHub(mDataBinding.tvFileHub, new FileManageFragment());
    }

    @Override
    protected void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvFileHub:
                // Tapping the tab already shown still builds a fresh hub and replaces the current
                // one.
                showHub(v, new FileManageFragment());
                break;
            case R.id.tvHardware:
                startActivity(HardwareInfoActivity.class);
                break;
            case R.id.tvToolHub:
                showHub(v, new DailyToolFragment());
                break;
            case R.id.tvSend:
                // The pickers list pictures, videos, audio and contacts: asked for once, before the send screen opens.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO",
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO
                                : Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS)
                        .reqPermissionDesc(getString(R.string.send_permission_transfer))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                // Runs only when the helper reports the permissions granted, so
                                // the send screen opens with them in place.
                                startActivity(FileTransferActivity.class);
                            }
                        }).request();
                break;
            case R.id.tvReceive:
                // Scanning takes the camera; received contacts are written to the address book.
                StkPermissionHelper.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_CONTACTS)
                        .reqPermissionDesc(getString(R.string.receive_permission_transfer))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                // Like the send entry, the scan screen opens only from the granted
                                // callback.
                                startActivity(FileScanQrActivity.class);
                            }
                        }).request();
                break;
            default:
                break;
        }
    }

    private void showHub(View tab, Fragment hub) {
        // Each tab is selected only if it is the one passed in, so switching clears the other
        // tab's mark.
        mDataBinding.tvFileHub.setSelected(tab == mDataBinding.tvFileHub);
        mDataBinding.tvToolHub.setSelected(tab == mDataBinding.tvToolHub);
        // The replace call removes whatever fragment flHub holds before adding the hub, so one hub
        // shows at a time. The commit schedules the change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.flHub, hub).commit();
    }
}
