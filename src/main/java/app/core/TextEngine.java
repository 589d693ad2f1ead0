package app.core;

/**
 * Marks a text box that a FontLayout uses to measure text; the layout reaches its metrics
 * through TextBox.
 */
public interface TextEngine extends TextMeasurer {
}
