package app.common;

/**
 * The style a vector graphics path is drawn with; a builder hands it to each new path unread.
 */
public class PathStyle {
}
