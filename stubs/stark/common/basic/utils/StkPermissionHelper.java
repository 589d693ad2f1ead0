// Stand-in for the maker's framework (stark.common.basic), which no registry serves: its permission requests.
package stark.common.basic.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions from the screen on top and calls back once all of them are granted.
 * {@code stark.permission.ACCESS_IMAGE_VIDEO} stands for reading pictures and videos on this Android version.
 */
public class StkPermissionHelper {

    private static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";

    public static Builder permission(String... permissions) {
        return new Builder(permissions, false);
    }

    /**
     * Asks for access to all files: the all-files setting from Android 11, the storage permissions before.
     */
    public static Builder reqManageExternalStoragePermission() {
        return new Builder(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, true);
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    public static class Builder {
        private final String[] mPermissions;
        private final boolean mManageStorage;
        private String mDesc;
        private ACallback mCallback;

        Builder(String[] permissions, boolean manageStorage) {
            mPermissions = permissions;
            mManageStorage = manageStorage;
        }

        public Builder reqPermissionDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public Builder callback(ACallback callback) {
            mCallback = callback;
            return this;
        }

        public void request() {
            Context app = Utils.getApp();
            if (mManageStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    granted();
                } else {
                    ToastUtils.showShort(mDesc);
                    ActivityUtils.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + app.getPackageName())));
                }
                return;
            }
            List<String> missing = new ArrayList<>();
            for (String permission : resolve()) {
                if (ContextCompat.checkSelfPermission(app, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                granted();
                return;
            }
            ToastUtils.showShort(mDesc);
            FragmentActivity top = (FragmentActivity) ActivityUtils.getTopActivity();
            top.getSupportFragmentManager().beginTransaction()
                    .add(new RequestFragment(missing.toArray(new String[0]), this), null).commitAllowingStateLoss();
        }

        private List<String> resolve() {
            List<String> permissions = new ArrayList<>();
            for (String permission : mPermissions) {
                if (!ACCESS_IMAGE_VIDEO.equals(permission)) {
                    permissions.add(permission);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
            return permissions;
        }

        private void granted() {
            if (mCallback != null) {
                mCallback.onGranted();
            }
        }
    }

    /**
     * A fragment without a view that asks the system and hands the answer to its builder.
     */
    public static class RequestFragment extends Fragment {
        private String[] mPermissions;
        private Builder mBuilder;

        public RequestFragment() {
        }

        RequestFragment(String[] permissions, Builder builder) {
            mPermissions = permissions;
            mBuilder = builder;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (mBuilder == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (mPermissions != null) {
                requestPermissions(mPermissions, 1);
                mPermissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (all) {
                mBuilder.granted();
            }
        }
    }
}
