package app.core;

/**
 * Takes the drawing of a document (pages, images, state changes) and hands it to the page renderer
 * of its output, which writes it with context: SVG (LayoutRunner) or fixed HTML (ImagePainter).
 */
public abstract class Painter {
    /** The writer the pages are written with; it holds the document's resources. */
    public final SvgWriter context;
    /** Where the drawing goes: its page renderer. */
    public final CssWriterAdapter output;
    /** The transform images are placed by; the identity until a caller sets another. */
    public GradientMapper transform = new GradientMapper();
    /** The page being drawn, between pushExtent and popExtent; null outside a page. */
    public PageInfo viewport;
    /** The state drawing goes on in (applyState); null before the first change. */
    public StateChange state;
    private boolean open;

    protected Painter(SvgWriter context, CssWriterAdapter output) {
        this.context = context;
        this.output = output;
    }

    /** Starts the document, with the identity transform and no state; pages follow until endDocument. */
    public void beginDocument() {
        if (open) {
            throw new IllegalStateException("The document is already started.");
        }
        open = true;
        transform = new GradientMapper();
        state = null;
    }

    /** Ends the document: the renderer finishes its output. Every page must be ended first. */
    public void endDocument() {
        if (!open) {
            throw new IllegalStateException("The document is not started.");
        }
        if (viewport != null) {
            throw new IllegalStateException("A page is still open.");
        }
        output.renderer.finish();
        open = false;
    }

    /** Starts page; what is drawn until the matching popExtent goes on it. */
    public void pushExtent(PageInfo page) {
        if (viewport != null) {
            throw new IllegalStateException("A page is already open.");
        }
        viewport = page;
        output.renderer.beginPage(page);
    }

    /** Ends the page started by pushExtent. */
    public void popExtent(PageInfo page) {
        if (viewport != page) {
            throw new IllegalStateException("Pages are ended in another order than they were started.");
        }
        viewport = null;
    }

    /** Draws element on the current page through the renderer: a group with its contents. */
    public void draw(DrawingElement element) {
        if (viewport == null) {
            throw new IllegalStateException("No page is open.");
        }
        PageInfo.drawElement(output.renderer, element);
    }

    /** Draws the image on the current page, placed by transform. */
    public void drawImage(ImageElement image) {
        output.renderer.drawImage(image.placed(transform));
    }

    /** Makes change the state drawing goes on in. */
    public void applyState(StateChange change) {
        state = change;
    }
}
