package app.document;

/**
 * Holds a shared helper object (such as the font matcher) behind a lock; the value is read and
 * replaced only while holding lock.
 */
public class Tokenizer {
    public final Object lock = new Object();
    public Object value;

    public Tokenizer(Object value) {
        this.value = value;
    }
}
