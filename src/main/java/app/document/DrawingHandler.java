package app.document;

/**
 * Reads a drawing or a VML picture of a Word body into a picture frame on the current node: its
 * size (a DrawingML extent) and its name and description (DrawingML docPr, VML alt text). The
 * picture's image bytes, found through the part's relationships, are not read here.
 */
public class DrawingHandler {
    /** The shape type of a picture frame. */
    public static final int PICTURE_FRAME = 75;
    /** EMUs in a point. */
    public static final double EMU_PER_POINT = 12700.0;

    /**
     * Appends a picture frame read from the drawing or pict element the reader stands on to the
     * current node; runProperties become the frame's style.
     */
    public void handle(ReadContext rz, ConfigValues runProperties) {
        XmlElement element = rz.getElement();
        element.reset();
        PictureShape shape = new PictureShape(rz.getDocument(), PICTURE_FRAME);
        shape.style = runProperties;
        readShape(element, element.getName(), shape);
        rz.node.appendChild(shape);
    }

    /** Reads the descendants of the element named name the reader stands on into shape. */
    private static void readShape(XmlElement element, String name, PictureShape shape) {
        while (element.advance(name)) {
            String child = element.getName();
            if ("extent".equals(child)) {
                String cx = element.getAttribute("cx");
                String cy = element.getAttribute("cy");
                if (cx != null && cy != null) {
                    shape.setWidth(Long.parseLong(cx) / EMU_PER_POINT);
                    shape.setHeight(Long.parseLong(cy) / EMU_PER_POINT);
                }
            } else if ("docPr".equals(child)) {
                readNames(element, shape, "descr");
            } else if ("shape".equals(child) || "rect".equals(child)) {
                readNames(element, shape, "alt");
                readShape(element, child, shape);
            } else {
                readShape(element, child, shape);
            }
        }
    }

    /** Takes the name attribute and the description attribute of the current element into shape. */
    private static void readNames(XmlElement element, PictureShape shape, String descriptionAttribute) {
        String shapeName = element.getAttribute("name");
        if (shapeName != null) {
            shape.setName(shapeName);
        }
        String description = element.getAttribute(descriptionAttribute);
        if (description != null) {
            shape.setDescription(description);
        }
    }
}
