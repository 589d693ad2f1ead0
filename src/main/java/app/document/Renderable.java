/*
 * Item contract for listeners, bounds, raw data and visibility.
 */
package app.document;

public interface Renderable {
    void addListener(Fill fragment);
    FillContext getBounds();
    byte[] getData();
    void setVisible(boolean visible);
}
