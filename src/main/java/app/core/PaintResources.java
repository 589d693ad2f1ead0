package app.core;

/**
 * The paints an SVG document refers to by id (gradients, hatches, image fills) and the writing
 * of their definitions.
 */
public final class PaintResources {
    public final SvgWriter owner;
    public final IndentingXmlWriter writer;
    public final ResourceMap<Paint> gradients;
    public final ResourceMap<Paint> hatches;
    /** Image fills and textures. */
    public final ResourceMap<Paint> imageFills;

    public PaintResources(SvgWriter owner, IndentingXmlWriter writer) {
        this.owner = owner;
        this.writer = writer;
        this.gradients = new ResourceMap<>(owner, 5);
        this.hatches = new ResourceMap<>(owner, 7);
        this.imageFills = new ResourceMap<>(owner, 6);
    }

    /** Writes a gradient stop; the alpha of the color is written as the stop's opacity. */
    public void writeStop(Alignment color, float offset) {
        writer.startElement("stop");
        writer.writeAttribute("offset", ByteUtil.formatNumber(offset, true));
        writer.writeAttribute("stop-color", ByteUtil.formatColor(color));
        if (color.alpha() != 255) {
            writer.writeAttribute("stop-opacity", ByteUtil.formatNumber(color.alpha() / 255f, true));
        }
        writer.endElement(false);
    }

    /**
     * Writes a pattern of id that repeats the image at its pixel size. formatName is the image
     * subtype (png, jpeg, ...); null takes it from the data.
     */
    public void writeImagePattern(byte[] data, String formatName, String id) {
        ImageInfo size = ImageFormat.readInfo(data);
        String mimeType = formatName != null ? "image/" + formatName : ImageFormats.mimeType(ImageFormat.detectFormat(data));
        writer.startElement("pattern");
        writer.writeAttribute("id", id);
        writer.writeAttribute("patternUnits", "userSpaceOnUse");
        writer.writeAttribute("width", Integer.toString(size.width));
        writer.writeAttribute("height", Integer.toString(size.height));
        writer.startElement("image");
        writer.writeAttribute("width", Integer.toString(size.width));
        writer.writeAttribute("height", Integer.toString(size.height));
        writer.writeAttribute("xlink:href", StringUtils.format("data:{0};base64,{1}", mimeType, PrintUtils.encodeBase64(data)));
        writer.endElement(false);
        writer.endElement(false);
    }
}
