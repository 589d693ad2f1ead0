package app.host;

import app.core.ProgressInfo;
import app.core.Result;

/**
 * What a host is told while a job runs (its progress) and how it steers it: pause, resume,
 * cancel and close, whether it is enabled, and the result.
 */
public interface HostCallback {
    void onProgress(long value, ProgressInfo info);

    void pause();

    void resume();

    void cancel();

    Result getResult();

    void close();

    boolean isEnabled();
}
