/*
 * Tests the noise meter with a shadowed MediaRecorder whose getMaxAmplitude pops queued
 * amplitudes, so each sample's decibel value is known in advance. The main looper's clock is
 * advanced by hand to drive the once-a-second sampling and the needle. The recorder's state is
 * read through the last shadow instance that was sampled. Each test starts with the microphone
 * permission granted and with the queue and that instance reset.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * The noise meter samples the microphone once a second into current, maximum and average dB and the needle,
 * and frees the microphone when stopped or left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoiseActivityTest.ShadowMicrophone.class)
public class NoiseActivityTest {

    /**
     * The microphone: each sample takes the next of the amplitudes the test gives.
     */
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        /**
         * Static because Robolectric creates the shadow instances itself; tests fill the queue
         * before sampling, and it yields 0 once empty.
         */
        static final Deque<Integer> AMPLITUDES = new ArrayDeque<>();
        static ShadowMicrophone last;

        @Implementation
        protected int getMaxAmplitude() {
            // Remembers the instance that was actually sampled, so tests can read the state of the
            // activity's own recorder.
            last = this;
            return AMPLITUDES.isEmpty() ? 0 : AMPLITUDES.poll();
        }
    }

    private ActivityController<NoiseActivity> mController;
    private NoiseActivity mActivity;

    @Before
    public void startWithMicrophoneAllowed() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Both fields are static and would otherwise carry over from a previous test.
        ShadowMicrophone.AMPLITUDES.clear();
        ShadowMicrophone.last = null;
        mController = Robolectric.buildActivity(NoiseActivity.class).setup();
        mActivity = mController.get();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void measuresCurrentMaximumAndAverageDecibelsUntilStopped() {
        // 20 * log10(amplitude): 1000 -> 60 dB, 10 -> 20 dB, 100 -> 40 dB.
        ShadowMicrophone.AMPLITUDES.addAll(Arrays.asList(1000, 10, 100));
        mActivity.findViewById(R.id.tvStartMeasure).performClick();
        // Idling without moving the clock runs the first sample at once, which takes 1000 and
        // gives 60 dB.
        ShadowLooper.idleMainLooper();
        assertEquals("60", text(R.id.tvCurrent));
        assertEquals(mActivity.getString(R.string.stop_measure), text(R.id.tvStartMeasure));

        // Two seconds take two more samples, 10 then 100; the current value is 40, the maximum
        // stays 60, and the average is (60 + 20 + 40) / 3 = 40.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("40", text(R.id.tvCurrent));
        assertEquals("60", text(R.id.tvMax));
        assertEquals("40", text(R.id.tvAverage));
        // The needle turns from -90° at 0 dB to +90° at 120 dB: 40 dB is -30°.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Read after a further 200 ms of clock: 40 of 120 dB is a third of the 180° sweep, so the
        // angle is -90 + 60 = -30.
        assertEquals(-30f, mActivity.findViewById(R.id.ivPointer).getRotation(), 0.01f);

        mActivity.findViewById(R.id.tvStartMeasure).performClick();
        assertEquals(mActivity.getString(R.string.start_measure), text(R.id.tvStartMeasure));
        // Stopping must release the recorder, checked through the last sampled instance.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowMicrophone.last.getState());
        // A loud value queued after stopping must never be read: three more seconds still leave
        // the current reading at 40.
        ShadowMicrophone.AMPLITUDES.add(1000000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("40", text(R.id.tvCurrent));
    }

    @Test
    public void leavingTheScreenStopsTheRecorder() {
        ShadowMicrophone.AMPLITUDES.add(1000);
        mActivity.findViewById(R.id.tvStartMeasure).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowMicrophone.last);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, ShadowMicrophone.last.getState());

        // Only pause and stop are run, so the recorder must be released by onStop at the latest,
        // not on destroy.
        mController.pause().stop();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowMicrophone.last.getState());
        assertEquals(mActivity.getString(R.string.start_measure), text(R.id.tvStartMeasure));
    }
}
