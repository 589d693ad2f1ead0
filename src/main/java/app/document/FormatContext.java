package app.document;

/**
 * The format context as the document model names it; see app.core.FormatContext.
 */
public class FormatContext extends app.core.FormatContext {
}
