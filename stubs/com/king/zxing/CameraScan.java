// Stand-in for zxing-lite (com.king.zxing), which no registry serves: the camera scan. No camera is driven here:
// the camera is a device, and frames handed to onFrame are read with zxing core instead.
package com.king.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.zxing.util.CodeUtils;

/**
 * Reads QR codes from the frames it is handed while it is analyzing, and reports the first one found to its
 * callback; it then stops analyzing until {@link #setAnalyzeImage(boolean)} turns analysis back on.
 */
public class CameraScan {

    /**
     * Receives a code read from a frame.
     */
    public interface OnScanResultCallback {
        /**
         * @return true when the receiver has handled the result itself
         */
        boolean onScanResultCallback(Result result);
    }

    private OnScanResultCallback mCallback;
    private boolean mAnalyzeImage;

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Starts taking frames: from here on, frames handed in are analyzed.
     */
    public void startCamera() {
        mAnalyzeImage = true;
    }

    public CameraScan setAnalyzeImage(boolean analyze) {
        mAnalyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return mAnalyzeImage;
    }

    /**
     * One frame of the camera picture: read for a QR code while analyzing.
     *
     * @return true when a code was found and reported
     */
    public boolean onFrame(Bitmap frame) {
        if (!mAnalyzeImage || frame == null) {
            return false;
        }
        Result result = CodeUtils.parseCodeResult(frame);
        if (result == null) {
            return false;
        }
        mAnalyzeImage = false;
        if (mCallback != null) {
            mCallback.onScanResultCallback(result);
        }
        return true;
    }

    /**
     * Stops taking frames.
     */
    public void release() {
        mAnalyzeImage = false;
    }
}
