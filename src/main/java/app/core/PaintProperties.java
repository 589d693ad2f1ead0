package app.core;

/**
 * The paint settings a text span is drawn with.
 */
public class PaintProperties {
}
