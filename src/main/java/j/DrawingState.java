package j;

import app.core.GradientMapper;
import app.core.FloatRect;

/**
 * A graphics state: the transform and the clip in force when something is drawn.
 */
public class DrawingState {
    public final GradientMapper transform;
    /** The clip, or null when nothing is clipped. */
    public final FloatRect clip;

    public DrawingState(GradientMapper transform, FloatRect clip) {
        this.transform = transform;
        this.clip = clip;
    }
}
