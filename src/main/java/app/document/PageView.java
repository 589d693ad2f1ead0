/*
 * Page contract giving document, number, title, visibility and rendering.
 */
package app.document;

public interface PageView {
    DocumentPart getDocument();
    int pageNumber();
    Title getTitle();
    boolean isVisible();

    Graphic render(RenderContext context);
}
