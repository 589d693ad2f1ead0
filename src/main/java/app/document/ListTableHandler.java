package app.document;

/**
 * Reads a customXml element of a Word body: its content goes to the handler of that level, and a
 * pending customXml revision range covers it.
 */
public class ListTableHandler {
    /** The handler of the element's content. */
    public final ElementHandler handler;
    /** The level of the content the element holds: 2 for blocks. */
    public final int level;

    public ListTableHandler(ElementHandler handler, int level) {
        this.handler = handler;
        this.level = level;
    }

    /**
     * Reads the customXml element the reader stands on; the pending range, if any, starts before
     * its content and ends after it.
     */
    public void process(ReadContext rz) {
        RangeMark range = rz.pendingRange;
        rz.pendingRange = null;
        if (range != null) {
            range.startNode = rz.node;
            range.startIndex = rz.node.children.size();
        }
        XmlElement element = rz.getElement();
        while (element.advance("customXml")) {
            if (!"customXmlPr".equals(element.getName())) {
                handler.processElement(rz);
            }
        }
        if (range != null) {
            rz.endAt(range);
        }
    }
}
