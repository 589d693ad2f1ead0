package app.document;

/**
 * The HTML form whose controls a FormInputSink receives; its callers read nothing of it, so it
 * declares nothing of its own.
 */
public final class FormContext {
}
