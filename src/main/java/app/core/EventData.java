package app.core;

/**
 * An event a FunctionTable document listener is told of (onEvent).
 */
public class EventData {
}
