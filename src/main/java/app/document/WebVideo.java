package app.document;

/**
 * An online video of a picture (wp15:webVideoPr): the HTML that embeds it and its size in pixels.
 */
public class WebVideo {
    public String embeddedHtml;
    public int height;
    public int width;
}
