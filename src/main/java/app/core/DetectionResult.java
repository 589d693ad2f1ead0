package app.core;

/**
 * An encoding a detector found in sample bytes, with its confidence (1 to 100).
 */
public final class DetectionResult {
    public final EncodingDetector detector;
    public final int confidence;

    public DetectionResult(EncodingDetector detector, int confidence) {
        this.detector = detector;
        this.confidence = confidence;
    }
}
