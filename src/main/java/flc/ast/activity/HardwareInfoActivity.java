/*
 * Fills an info screen with the device model, CPU name, total RAM, total external storage and
 * screen resolution, all read once in initData. getCpu and getRAMTotalMemorySize are static
 * helpers that use no screen state: the first parses /proc/cpuinfo and the second asks
 * ActivityManager for total memory and formats it with the platform Formatter.
 */
package flc.ast.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.WindowManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityHardwareInfoBinding;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import stark.common.basic.device.DeviceInfoUtil;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;

public class HardwareInfoActivity extends BaseAc<ActivityHardwareInfoBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_hardware_info;
    }

    @Override
    public void initView() {
        // Hands the two event containers to EventStatProxy for its event 1 and event 5 views.
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        String deviceModel = DeviceInfoUtil.getDeviceModel();
        mDataBinding.tvModel.setText(deviceModel);

        String strCPUInfo = getCpu();
        mDataBinding.tvCpu.setText(strCPUInfo);

        String RAMSize = getRAMTotalMemorySize(mContext);
        mDataBinding.tvRam.setText(RAMSize);

        StatFs externalMemory = StorageUtil.getExternalMemory();
        // Precision 0 makes byte2FitMemorySize choose a unit for the total byte count and show no
        // decimal places.
        String memSize = ConvertUtils.byte2FitMemorySize(externalMemory.getTotalBytes(), 0);
        mDataBinding.tvStorage.setText(memSize);

        // real screen height, -1 when the window service is unavailable
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight;
        if (windowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }
        // Height comes first, then width: a 2400 by 1080 portrait display reads as 2400*1080
        // followed by the pixel suffix string.
        mDataBinding.tvResolution.setText(screenHeight + "*" + ScreenUtils.getScreenWidth() + getString(R.string.pixel_text));
    }

    /**
     * Returns the value on the first "Hardware" line of /proc/cpuinfo. Kernels without such a line
     * (most arm64 and x86 ones) or a failed read give the board name from Build.HARDWARE.
     */
    public static String getCpu() {
        String str1 = "/proc/cpuinfo";
        String str2 = "";
        try {
            // The read is best effort: an IOException is only logged, and an empty result then
            // falls through to Build.HARDWARE.
            FileReader fr = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(fr);
            while ((str1 = localBufferedReader.readLine()) != null) {
                if (TextUtils.isEmpty(str1)) {
                    continue;
                }
                // Splits at the first colon followed by whitespace, with limit 2: the line
                // "Hardware\t: Example SoC" gives the key "Hardware\t", which trim turns into
                // "Hardware", and the value "Example SoC".
                String[] arrayOfString = str1.split(":\\s+", 2);
                if (TextUtils.equals(arrayOfString[0].trim(), "Hardware")) {
                    str2 = arrayOfString[1];
                    // Stops at the first match, so any later Hardware lines are ignored.
                    break;
                }
            }
            localBufferedReader.close();
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = Build.HARDWARE;
        }
        return str2;
    }

    public static String getRAMTotalMemorySize(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // MemoryInfo.totalMem is a byte count and is passed straight to the formatter.
        return formateFileSize(ctx, mi.totalMem);
    }

    public static String formateFileSize(Context context, long size) {
        // Formatter.formatFileSize picks the unit and follows the locale of the given context.
        return Formatter.formatFileSize(context, size);
    }
}
