package app.document;

/**
 * The state of a mail merge: the handlers of the regions being merged, which answer the fields
 * inside them, and the region whose records are merged now.
 */
public final class MergeContext {
    public final HandlerRegistry regions = new HandlerRegistry();
    /** The region being merged, or null between regions. */
    public MailMergeRegion currentRegion;
}
