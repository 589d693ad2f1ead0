package app.document;

import app.core.MutableAttributes;

/**
 * How the built-in styles a document does not define are shown to the user: the defaults of
 * their lock, priority and visibility settings and the styles that differ from them, by id.
 */
public class LatentStyles {
    public boolean defaultLocked;
    public int defaultUiPriority = 99;
    public boolean defaultSemiHidden;
    public boolean defaultUnhideWhenUsed;
    public boolean defaultQFormat;
    /** The number of latent styles the document knows of. */
    public int count;
    public final MutableAttributes<Integer, LatentStyleException> exceptions = new MutableAttributes<>();

    /** The exception at index, in style id order. */
    public LatentStyleException get(int index) {
        int i = 0;
        for (LatentStyleException exception : exceptions.map.values()) {
            if (i++ == index) {
                return exception;
            }
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    /** Adds an exception with the default settings for each built-in style that has a name. */
    public void populateDefaults() {
        for (int id : StyleNames.builtInIds()) {
            LatentStyleException exception = new LatentStyleException(id);
            exception.locked = defaultLocked;
            exception.uiPriority = defaultUiPriority;
            exception.semiHidden = defaultSemiHidden;
            exception.unhideWhenUsed = defaultUnhideWhenUsed;
            exception.qFormat = defaultQFormat;
            exceptions.put(id, exception);
        }
        count = Math.max(count, exceptions.count);
    }
}
