package app.core;

/**
 * A frame a FunctionTable document listener is told of (onFrame).
 */
public class FrameData {
}
