package app.document;

/**
 * Reads a content control (sdt) of a Word body: the content of its sdtContent goes to the handler
 * of that level; its properties are passed over.
 */
public class ListItemHandler {
    /** The handler of the control's content. */
    public final ElementHandler handler;
    /** The level of the content the control holds: 2 for blocks. */
    public final int level;

    public ListItemHandler(ElementHandler handler, int level) {
        this.handler = handler;
        this.level = level;
    }

    /** Reads the sdt element the reader stands on. */
    public void process(ReadContext rz) {
        XmlElement element = rz.getElement();
        while (element.advance("sdt")) {
            if ("sdtContent".equals(element.getName())) {
                handler.processChildren(rz);
            }
        }
    }
}
