package audio;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone into {@link #outputFile}; while it records, {@link #mediaRecorder} gives the
 * loudness of the sound (getMaxAmplitude).
 */
public class AudioRecorder {

    /**
     * Where the next recording goes; set before {@link #startRecord()}.
     */
    public File outputFile;
    /**
     * The recorder of the running recording; null when none runs.
     */
    public MediaRecorder mediaRecorder;

    /**
     * Starts a new recording from the microphone into {@link #outputFile}, ending one still running.
     *
     * @return whether the recording started
     */
    public boolean startRecord() {
        stopRecord();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            return false;
        }
        mediaRecorder = recorder;
        return true;
    }

    /**
     * Ends the running recording, if any, and frees the microphone.
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was captured yet; the file is dropped anyway
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }
}
