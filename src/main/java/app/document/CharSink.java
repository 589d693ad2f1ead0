/*
 * Character target exposing its length and a settable insertion cursor.
 */
package app.document;

public interface CharSink {
    int length();
    void setCursor(int pos);
    void insertAt(int cursor);
    int cursor();
}
