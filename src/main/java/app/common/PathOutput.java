package app.common;

/**
 * The output a vector graphics path is assigned to; a builder hands it to each new path unread.
 */
public class PathOutput {
}
