package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The base of the SVG and fixed HTML writers (SvgFontWriter, FontCssWriter): the XML writer, the
 * settings, the ids handed out, the fonts text was drawn in, and the images and other resources
 * written beside the document.
 */
public abstract class SvgWriter {
    public final IndentingXmlWriter writer;
    public final WriterSettings settings;
    /** Receives the warnings; may be null. */
    public final app.document.WarningCallback warnings;
    /** The source the warnings are reported under: 7 SVG, 8 HTML. */
    public final int origin;
    /** Hands out the ids (image1, font1, clip1, ...) of the ResourceNamer kinds. */
    public final ResourceNamer names = new ResourceNamer(0);
    /** The drawing states saved while drawing goes on (push to save, pop to restore). */
    public final ObjectStack<GraphicsState> stack = new ObjectStack<>();
    /** The folder the document is written in; resource files are saved below it. */
    public String output;
    /** The fonts text was drawn in, with the characters drawn, in the order first used. */
    public final LinkedHashMap<RateState, FontUsage> fonts = new LinkedHashMap<>();
    private ImageEncoder imageEncoder;

    public SvgWriter(IndentingXmlWriter writer, WriterSettings settings, int origin) {
        this.writer = writer;
        this.settings = settings;
        this.warnings = settings.warningCallback;
        this.origin = origin;
    }

    /** Writes the resources the pages refer to: the defs of SVG, the head of HTML. */
    public abstract void writeDocument();

    /** The id or URL of the image, cropped by options (null for the whole image). */
    public abstract String imageRef(byte[] data, ImageOptions options);

    /** The name text refers to the font by. */
    public abstract String glyphId(RateState font);

    /** The context pages are rendered in. */
    public app.document.RenderContext createContext() {
        return new app.document.RenderContext();
    }

    /** The emitter that writes the pages. */
    public PageEmitter newEmitter() {
        return new PageEmitter(settings.target, output);
    }

    /** The next unique id of the kind (the kinds of ResourceNamer). */
    public String nameOf(int kind) {
        return names.nextName(kind);
    }

    /**
     * Records that text is drawn in font, so the font and the characters are written with the
     * document. Whether the run stands on its own does not change what is recorded.
     */
    public void addGlyph(String text, RateState font, boolean standalone) {
        FontUsage usage = fonts.get(font);
        if (usage == null) {
            usage = new FontUsage(font);
            fonts.put(font, usage);
        }
        usage.add(text);
    }

    /** The fonts text was drawn in, in the order first used. */
    public Collection<FontUsage> getFonts() {
        return fonts.values();
    }

    /** Converts and checks the images written; created on first use. */
    public ImageEncoder getImageEncoder() {
        if (imageEncoder == null) {
            imageEncoder = new ImageEncoder();
        }
        return imageEncoder;
    }

    /**
     * Saves data as the file fileName in the resources folder and returns the URL it is referred
     * to by: from the document the folder is part of it, from a style sheet (which is saved in the
     * same folder) it is not.
     */
    public String saveResource(String fileName, byte[] data, boolean fromStyles) {
        String folder = settings.resourcesFolder;
        boolean hasFolder = PatternUtils.hasText(folder);
        File dir = hasFolder ? new File(output, folder) : output != null ? new File(output) : null;
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save the resource " + fileName + ".", e);
        }
        return hasFolder && !fromStyles ? folder + "/" + fileName : fileName;
    }
}
