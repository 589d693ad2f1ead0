/*
 * Sound-level meter: after microphone permission is granted it records to a temporary file and,
 * once a second, turns MediaRecorder's peak amplitude into a decibel figure. Each reading updates
 * the shown value, a per-session list used for the maximum and average, and the angle of a gauge
 * pointer. The hasRecord flag ties the parts together: the button uses it to choose between start
 * and stop, and the sampling runnable returns without reposting once it is false. Stopping, or
 * leaving the screen through onStop, cancels sampling and stops the recorder.
 */
package flc.ast.activity;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityNoiseBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.OptionalDouble;

import util.PathUtil;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;

import audio.AudioRecorder;

public class NoiseActivity extends BaseAc<ActivityNoiseBinding> {

    private AudioRecorder mRecorder;
    /**
     * True from a successful startRecord until stopMeasure.
     */
    private boolean hasRecord = false;
    private Handler mHandler;
    /**
     * Decibel readings of the current session; cleared on each successful start.
     */
    private ArrayList<Integer> arrayList = new ArrayList<>();
    /**
     * Last amplitude read; the first sample overwrites this starting value.
     */
    public float volume = 10000;

    @Override
    public int onCreate() {
        return R.layout.activity_noise;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvStartMeasure.setOnClickListener(this);
        mRecorder = new AudioRecorder();
        mHandler = new Handler();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvStartMeasure) {
            if (hasRecord) {
                stopMeasure();
            } else {
                getPermission();
            }
        }
    }

    private void startTest() {
        String filePath = FileUtil.generateFilePath("/myTemp", ".mp3");
        try {
            mRecorder.outputFile = FileUtils.getFileByPath(filePath);
            // A false result leaves hasRecord false and only shows a toast, so another tap retries
            // from the permission request.
            if (mRecorder.startRecord()) {
                arrayList.clear();
                hasRecord = true;
                startTime();
                mDataBinding.tvStartMeasure.setText(getString(R.string.stop_measure));
            } else {
                ToastUtils.showShort(R.string.audio_fail_tips);
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.audio_fail_tips2);
            e.printStackTrace();
        }
    }

    /**
     * Sampling loop on mHandler: startTime posts it at once, then each run posts itself again one
     * second later until stopTime removes it or hasRecord is false.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void run() {
            if (!hasRecord) {
                return;
            }
            MediaRecorder mediaRecorder = mRecorder.mediaRecorder;
            if (mediaRecorder != null) {
                try {
                    // getMaxAmplitude returns the peak since the previous call, so each reading
                    // covers roughly the last second.
                    volume = mediaRecorder.getMaxAmplitude();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    volume = 0;
                }
            } else {
                // With no MediaRecorder the reading is fixed at 5, which gives 13 dB.
                volume = 5;
            }
            // An amplitude of 0 is skipped because log10(0) is negative infinity. For an amplitude
            // of 1000, 20 * log10(1000) gives 60 dB.
            if (volume > 0 && volume < 1000000) {
                int db = (int) (20 * (float) Math.log10(volume));
                mDataBinding.tvDecibel.setText("" + db);
                arrayList.add(new Integer(db));
                setView();
                updatePointer(db);
            }
            //递归
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Ends a measurement: stops sampling and the recording, which frees the microphone.
     */
    private void stopMeasure() {
        // Clearing the flag also makes the next button tap start a new measurement.
        hasRecord = false;
        stopTime();
        mRecorder.stopRecord();
        mDataBinding.tvStartMeasure.setText(R.string.start_measure);
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setView() {
        // Called only right after a reading is added, so the list is never empty here, which
        // Collections.max and the average both need.
        int max = (int) Collections.max(arrayList);
        int min = (int) Collections.min(arrayList);
        OptionalDouble average = arrayList.stream().mapToInt(Integer::intValue).average();
        int avg = (int) average.getAsDouble();
        mDataBinding.tvMax.setText("" + max);
        mDataBinding.tvAverage.setText("" + avg);
    }

    private void updatePointer(float db) {
        runOnUiThread(() -> {
            // Maps 0 to 120 dB onto -90 to 90 degrees: 0 dB gives -90, 60 dB gives 0 and 120 dB
            // gives 90.
            float rotation = (db / 120) * 180 - 90;
            mDataBinding.ivPointer.animate().rotation(rotation)
                    .setDuration(150)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        });
    }

    private void getPermission() {
        // Recording starts only once RECORD_AUDIO is granted.
        StkPermissionHelper.permission("android.permission.RECORD_AUDIO")
                .reqPermissionDesc(getString(R.string.get_audio_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startTest();
                    }
                }).request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the myTemp folder under the root path with anything in it, then cancels any
        // pending sample.
        FileUtils.delete(PathUtil.getRootPath() + "/myTemp");
        stopTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends the measurement and frees the microphone.
        if (hasRecord) {
            stopMeasure();
        }
        stopTime();
    }
}
