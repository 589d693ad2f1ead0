package app.core;

/**
 * A switch node of a scene graph: a visitor chooses whether to enter its children
 * (FunctionTable.shouldEnter).
 */
public class SwitchNode {
}
