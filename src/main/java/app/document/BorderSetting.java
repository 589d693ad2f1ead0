package app.document;

/**
 * Which borders of a part are drawn.
 */
public class BorderSetting {
}
