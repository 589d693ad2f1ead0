package app.core;

/**
 * The layout settings a document edit is carried out under; LayoutConstants.DEFAULT is the one
 * used when an action names none.
 */
public class LayoutInfo {
}
