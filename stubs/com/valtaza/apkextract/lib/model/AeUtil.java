// Stand-in for the maker's APK extraction module (com.valtaza.apkextract), which no registry serves.
package com.valtaza.apkextract.lib.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the apps installed on the device.
 */
public class AeUtil {

    /**
     * @return the package names of the installed apps that are not part of the system image
     */
    public static List<String> getNoSystemInstalledPackageNames() {
        List<String> result = new ArrayList<>();
        PackageManager pm = Utils.getApp().getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                result.add(info.packageName);
            }
        }
        return result;
    }
}
