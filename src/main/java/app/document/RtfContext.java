package app.document;

import java.util.Map;

/**
 * State shared by the writers of one RTF document: the output, the document being written, and
 * the writers for run properties, paragraph properties and pictures.
 */
public class RtfContext {
    /** Writes run (character) properties given as control words with their values. */
    public final class RunWriter {
        /**
         * Writes each property as a control word, with its value when it has one; with reset
         * set, \plain first clears the properties in force.
         */
        public void writeProperties(Map<String, Integer> properties, boolean reset) {
            if (reset) {
                out.writeControl("\\plain");
            }
            writeAll(properties, false);
        }
    }

    /** Writes paragraph properties given as control words with their values. */
    public final class ParagraphWriter {
        /**
         * Writes each property; with reset set, \pard first clears the properties in force. With
         * indentsOnly set only indents and tab stops are written (\li, \ri, \fi, \tx,
         * \jclisttab), as a list level may hold nothing else.
         */
        public void writeProperties(Map<String, Integer> properties, boolean reset, boolean indentsOnly) {
            if (reset) {
                out.writeControl("\\pard");
            }
            writeAll(properties, indentsOnly);
        }
    }

    /** Writes pictures as \shppict groups. */
    public final class ShapeWriter {
        /** Writes the picture's image bytes as a PNG, JPEG or EMF blip in hex; nothing without bytes. */
        public void writeShape(PictureShape shape) {
            byte[] data = shape.getImageBytes();
            if (data == null || data.length == 0) {
                return;
            }
            out.openGroup();
            out.writeControl("\\*\\shppict");
            out.openGroup();
            out.writeControl("\\pict");
            out.writeControl(blipType(data));
            out.writeRaw(" ");
            StringBuilder hex = new StringBuilder(data.length * 2 + data.length / 64 * 2);
            for (int i = 0; i < data.length; i++) {
                if (i > 0 && i % 64 == 0) {
                    hex.append(out.lineBreak);
                }
                hex.append(Character.forDigit((data[i] >> 4) & 0xf, 16)).append(Character.forDigit(data[i] & 0xf, 16));
            }
            out.writeRaw(hex.toString());
            out.closeGroup();
            out.closeGroup();
        }

        private String blipType(byte[] data) {
            if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
                return "\\pngblip";
            }
            if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
                return "\\jpegblip";
            }
            return "\\emfblip";
        }
    }

    /** Where the RTF text goes. */
    public final RtfOutput out;
    /** The document being written (its model holds the list table). */
    public HostWindow document;
    public final RunWriter runWriter = new RunWriter();
    public final ParagraphWriter paragraphWriter = new ParagraphWriter();
    public final ShapeWriter shapeWriter = new ShapeWriter();

    public RtfContext(RtfOutput out) {
        this.out = out;
    }

    private void writeAll(Map<String, Integer> properties, boolean indentsOnly) {
        for (Map.Entry<String, Integer> p : properties.entrySet()) {
            String control = p.getKey();
            if (indentsOnly && !(control.equals("\\li") || control.equals("\\ri") || control.equals("\\fi")
                    || control.equals("\\tx") || control.equals("\\jclisttab"))) {
                continue;
            }
            if (p.getValue() == null) {
                out.writeControl(control);
            } else {
                out.writeControlValue(control, p.getValue());
            }
        }
    }
}
