package j;

import app.core.GradientMapper;
import app.core.Rect2;

/**
 * A graphics state: the transform and the clip in force when something is drawn.
 */
public class DrawingState {
    public final GradientMapper transform;
    /** The clip, or null when nothing is clipped. */
    public final Rect2 clip;

    public DrawingState(GradientMapper transform, Rect2 clip) {
        this.transform = transform;
        this.clip = clip;
    }
}
