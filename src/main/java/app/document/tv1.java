package app.document;

import app.core.DateValue;

/**
 * The writer of one XML part of a DOCX package (such as word/comments.xml): its name, content
 * type and relationship type, the root element and the part's text once closed.
 */
public class tv1 extends vy0 {
    public final String name;
    public final String contentType;
    public final String relationshipType;
    /** The part's XML, set when the part is closed. */
    public String content;

    public tv1(String name, String contentType, String relationshipType) {
        this.name = name;
        this.contentType = contentType;
        this.relationshipType = relationshipType;
    }

    /** Writes the XML declaration and starts the root element. */
    public void C0(String rootName) {
        out.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        t(rootName);
    }

    /** Writes a date attribute in the W3C form, such as 2024-05-01T00:00:00Z. */
    public void Z(String name, DateValue date) {
        M(name, date.format("yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    /** Writes a plain attribute, as M. */
    public void r(String name, String value) {
        M(name, value);
    }

    /** Ends the elements still open (the root among them) and keeps the finished XML. */
    public void a() {
        while (!open.isEmpty()) {
            l(true);
        }
        content = out.toString();
    }
}
