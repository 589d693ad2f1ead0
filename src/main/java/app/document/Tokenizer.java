package app.document;

/**
 * Holds a shared helper object (such as the font matcher) behind a lock; the value is read and
 * replaced only while holding lock.
 */
public class Tokenizer {
    public final Object lock = new Object();
    public Object value;

    /** The context the helper works in, such as the document lookup of a paragraph's helper. */
    public Object context;

    public Tokenizer(Object value) {
        this.value = value;
    }

    /** A further setting of the helper, such as the tab leader of a tab helper. */
    public Object detail;

    /** A helper bound to value, context and a further setting. */
    public Tokenizer(Object value, Object context, Object detail) {
        this(value, context);
        this.detail = detail;
    }

    /** A helper bound to value (such as a paragraph) within the given context. */
    public Tokenizer(Object value, Object context) {
        this.value = value;
        this.context = context;
    }
}
