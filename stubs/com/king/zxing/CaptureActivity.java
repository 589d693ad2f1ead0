// Stand-in for zxing-lite (com.king.zxing), which no registry serves: the scanning screen.
package com.king.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.clad.yang.R;
import com.google.zxing.Result;

/**
 * A screen showing the camera picture with a viewfinder over it, that scans for QR codes as soon as it is up.
 * Subclasses give the layout ({@link #getLayoutId()}, holding views with the ids {@link #getViewfinderViewId()}
 * and {@link #getPreviewViewId()}) and may take results in {@link #onScanResultCallback(Result)}; by default the
 * text of the code is handed back to the caller as the result {@code SCAN_RESULT}.
 */
public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    protected View previewView;
    protected ViewfinderView viewfinderView;
    private CameraScan mCameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isContentView()) {
            setContentView(getLayoutId());
        }
        initUI();
    }

    /**
     * Finds the preview and the viewfinder, then starts the camera scan.
     */
    public void initUI() {
        previewView = findViewById(getPreviewViewId());
        int viewfinderViewId = getViewfinderViewId();
        if (viewfinderViewId != 0) {
            viewfinderView = findViewById(viewfinderViewId);
        }
        mCameraScan = new CameraScan().setOnScanResultCallback(this);
        mCameraScan.startCamera();
    }

    public boolean isContentView() {
        return true;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    public int getPreviewViewId() {
        return R.id.previewView;
    }

    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroy();
    }
}
