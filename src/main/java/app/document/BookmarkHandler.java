package app.document;

/**
 * The destination of the bookmark groups of an RTF document (destination kind 4); subclasses
 * take the groups of the bookmark kinds they know and leave the rest to RtfDestination.
 */
public abstract class BookmarkHandler extends RtfDestination {
    protected BookmarkHandler(RtfTokenProcessor processor) {
        super(processor, 4);
    }
}
