package app.document;

/**
 * The options a list builder's request carries and its node keeps (TreeNode.attach). It declares
 * nothing of its own.
 */
public class Options {
}
