package app.core;

/**
 * What a progress report (HostCallback.onProgress) tells beside the value.
 */
public class ProgressInfo {
}
