/*
 * Writes a shape as DrawingML in two calls around its content: writeDrawing opens the elements and
 * finishDrawing closes them, both through the exporter's current XmlWriter. Both calls choose
 * between group, picture and plain shape with the same isGroup and isPicture tests, and check
 * isDrawingMl and firstChild the same way. So the shape must not change between the calls, or the
 * closes will not match the opens. A top-level shape adds the w:drawing wrapper with an inline or
 * anchored frame, while a nested shape writes only its graphic element. Sizes and offsets are
 * points converted to EMUs.
 */
package app.document;

/**
 * Writes shapes as DrawingML: a shape in the text as w:drawing with its inline or anchored frame
 * (size and position in EMUs, a drawing object id), around the graphic: a picture (pic:pic), a
 * word processing shape (wps:wsp, whose text box holds the shape's paragraphs) or a group
 * (wpg:wgp, whose shapes follow); finishDrawing closes what writeDrawing left open.
 */
public final class FrameHelpers {
    /**
     * Each namespace is also the graphicData uri of its kind; PICTURE also declares the pic prefix
     * on pic:pic.
     */
    private static final String PICTURE = "http://schemas.openxmlformats.org/drawingml/2006/picture";
    private static final String SHAPE = "http://schemas.microsoft.com/office/word/2010/wordprocessingShape";
    private static final String GROUP = "http://schemas.microsoft.com/office/word/2010/wordprocessingGroup";

    private FrameHelpers() {
    }

    /**
     * There are 12700 EMUs per point: 72 points gives 914400, rounded to the nearest whole EMU.
     */
    private static long emu(double points) {
        return Math.round(points * 12700);
    }

    /**
     * A drawing type of 9 counts as a group even when the shape is not a ShapeGroup.
     */
    private static boolean isGroup(Shape shape) {
        return shape instanceof ShapeGroup || shape.shapeData.getDrawingType() == 9;
    }

    /**
     * A picture shape with child nodes or without an image falls through to the wps:wsp branch,
     * where its children can go in a text box.
     */
    private static boolean isPicture(Shape shape) {
        return !isGroup(shape) && shape instanceof PictureShape && ((PictureShape) shape).hasImage()
                && shape.firstChild == null;
    }

    /** Starts the shape's DrawingML and leaves open what its content goes in. */
    public static void writeDrawing(Shape shape, AbstractDocxExporter exporter) {
        XmlWriter writer = exporter.currentWriter;
        // Only a top-level shape gets the w:drawing frame; a nested shape starts directly with its
        // wgp, pic or wsp element.
        boolean topLevel = shape.isDrawingMl();
        if (topLevel) {
            writer.startElement("w:drawing");
            if (shape.isInline()) {
                writer.startElement("wp:inline");
            } else {
                writer.startElement("wp:anchor");
                writer.writeAttribute("distT", "0");
                writer.writeAttribute("distB", "0");
                writer.writeAttribute("distL", "0");
                writer.writeAttribute("distR", "0");
                writer.writeAttribute("simplePos", "0");
                // relativeHeight and the docPr id are each written as the exporter's nextId() plus
                // one.
                writer.writeAttribute("relativeHeight", Integer.toString(exporter.nextId() + 1));
                writer.writeAttribute("behindDoc", "0");
                // Locked is written as 1 only when attribute 954 holds Boolean.TRUE; null or any
                // other value gives 0.
                writer.writeAttribute("locked", Boolean.TRUE.equals(shape.getAttribute(954)) ? "1" : "0");
                writer.writeAttribute("layoutInCell", "1");
                writer.writeAttribute("allowOverlap", "1");
                // simplePos is written at 0,0 and switched off by the attribute above, so the
                // position elements that follow place the shape: left relative to the column, top
                // relative to the paragraph.
                writer.startElement("wp:simplePos");
                writer.writeAttribute("x", "0");
                writer.writeAttribute("y", "0");
                writer.endElement(false);
                writePosition(writer, "wp:positionH", "column", emu(shape.getLeft()));
                writePosition(writer, "wp:positionV", "paragraph", emu(shape.getTop()));
            }
            writer.startElement("wp:extent");
            writer.writeAttribute("cx", Long.toString(emu(shape.getWidth())));
            writer.writeAttribute("cy", Long.toString(emu(shape.getHeight())));
            writer.endElement(false);
            // Anchored shapes are written with no text wrapping; inline shapes take no wrap
            // element.
            if (!shape.isInline()) {
                writer.startElement("wp:wrapNone");
                writer.endElement(false);
            }
            writer.startElement("wp:docPr");
            writer.writeIntAttribute("id", exporter.nextId() + 1);
            // An empty name is written as Shape, and an empty title is left out.
            writer.writeAttribute("name", shape.getName().isEmpty() ? "Shape" : shape.getName());
            if (!shape.getTitle().isEmpty()) {
                writer.writeAttribute("title", shape.getTitle());
            }
            writer.endElement(false);
            writer.startElement("a:graphic");
            writer.writeAttribute("xmlns:a", "http://schemas.openxmlformats.org/drawingml/2006/main");
            writer.startElement("a:graphicData");
            // The tests run in the same order as the branches below, so the uri matches the
            // element that is written.
            writer.writeAttribute("uri", isGroup(shape) ? GROUP : isPicture(shape) ? PICTURE : SHAPE);
        }
        if (isGroup(shape)) {
            // The group element stays open so the group's shapes can follow inside it.
            writer.startElement("wpg:wgp");
            writer.startElement("wpg:cNvGrpSpPr");
            writer.endElement(false);
            writer.startElement("wpg:grpSpPr");
            writeTransform(writer, shape, "a:xfrm");
            writer.endElement(false);
        } else if (isPicture(shape)) {
            writer.startElement("pic:pic");
            writer.writeAttribute("xmlns:pic", PICTURE);
            writer.startElement("pic:nvPicPr");
            writer.startElement("pic:cNvPr");
            // The picture's own id is written as 0; the frame's id is on wp:docPr.
            writer.writeIntAttribute("id", 0);
            writer.writeAttribute("name", shape.getName());
            writer.endElement(false);
            writer.startElement("pic:cNvPicPr");
            writer.endElement(false);
            writer.endElement(false);
            writer.startElement("pic:blipFill");
            writer.startElement("a:blip");
            // The blip points at whatever writeImage returns for the image bytes, and the picture
            // is stretched to fill its frame.
            writer.writeAttribute("r:embed", exporter.writeImage(((PictureShape) shape).getImageBytes()));
            writer.endElement(false);
            writer.startElement("a:stretch");
            writer.startElement("a:fillRect");
            writer.endElement(false);
            writer.endElement(false);
            writer.endElement(false);
            writer.startElement("pic:spPr");
            writeTransform(writer, shape, "a:xfrm");
            writeGeometry(writer);
            writer.endElement(false);
        } else {
            writer.startElement("wps:wsp");
            writer.startElement("wps:cNvSpPr");
            writer.endElement(false);
            writer.startElement("wps:spPr");
            writeTransform(writer, shape, "a:xfrm");
            writeGeometry(writer);
            // An unfilled shape is marked with a:noFill; a filled one writes no fill here.
            if (!shape.isFilled()) {
                writer.startElement("a:noFill");
                writer.endElement(false);
            }
            writer.endElement(false);
            // A shape with child nodes opens a text box, and its content element takes the
            // paragraphs written before finishDrawing.
            if (shape.firstChild != null) {
                writer.startElement("wps:txbx");
                writer.startElement("w:txbxContent");
            }
        }
    }

    /** Closes what writeDrawing left open for the shape. */
    public static void finishDrawing(Shape shape, AbstractDocxExporter exporter) {
        XmlWriter writer = exporter.currentWriter;
        // One close ends the wpg:wgp or pic:pic that writeDrawing left open.
        if (isGroup(shape) || isPicture(shape)) {
            writer.endElement(false);
        } else {
            if (shape.firstChild != null) {
                writer.endElement(false);
                writer.endElement(false);
            }
            // wps:bodyPr comes after the text box, so it is written here when closing rather than
            // in writeDrawing; the following close ends wps:wsp.
            writer.startElement("wps:bodyPr");
            writer.endElement(false);
            writer.endElement(false);
        }
        // These four closes end a:graphicData, a:graphic, the wp:inline or wp:anchor, and
        // w:drawing, in that order.
        if (shape.isDrawingMl()) {
            writer.endElement(false);
            writer.endElement(false);
            writer.endElement(false);
            writer.endElement(false);
        }
    }

    private static void writePosition(XmlWriter writer, String name, String relativeFrom, long offset) {
        writer.startElement(name);
        writer.writeAttribute("relativeFrom", relativeFrom);
        writer.startElement("wp:posOffset");
        writer.writeText(Long.toString(offset));
        writer.endElement(false);
        writer.endElement(false);
    }

    private static void writeTransform(XmlWriter writer, Shape shape, String name) {
        writer.startElement(name);
        // Rotation in degrees becomes 60000ths of a degree, so 30 gives 1800000; a zero rotation
        // leaves rot out.
        if (shape.getRotation() != 0) {
            writer.writeAttribute("rot", Long.toString(Math.round(shape.getRotation() * 60000)));
        }
        writer.startElement("a:off");
        // A top-level shape's place is carried by its frame, so its offset is 0; a nested shape
        // writes its left and top in EMUs.
        writer.writeAttribute("x", shape.isDrawingMl() ? "0" : Long.toString(emu(shape.getLeft())));
        writer.writeAttribute("y", shape.isDrawingMl() ? "0" : Long.toString(emu(shape.getTop())));
        writer.endElement(false);
        writer.startElement("a:ext");
        writer.writeAttribute("cx", Long.toString(emu(shape.getWidth())));
        writer.writeAttribute("cy", Long.toString(emu(shape.getHeight())));
        writer.endElement(false);
        writer.endElement(false);
    }

    private static void writeGeometry(XmlWriter writer) {
        writer.startElement("a:prstGeom");
        // Every shape gets a plain rectangle preset with an empty adjustment list.
        writer.writeAttribute("prst", "rect");
        writer.startElement("a:avLst");
        writer.endElement(false);
        writer.endElement(false);
    }
}
