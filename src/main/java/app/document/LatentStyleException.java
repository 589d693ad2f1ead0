package app.document;

/**
 * The settings of one latent built-in style (by its style id) that differ from the defaults.
 */
public class LatentStyleException {
    public final int id;
    public boolean locked;
    public boolean semiHidden;
    public int uiPriority;
    public boolean unhideWhenUsed;
    public boolean qFormat;

    public LatentStyleException(int id) {
        this.id = id;
    }
}
