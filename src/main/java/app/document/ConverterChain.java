package app.document;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Converters applied one after the other to each copied node; made with two parts, it moves the
 * copies from the source part into the target part.
 */
public final class ConverterChain implements NodeConverter {
    public final ArrayList<NodeConverter> converters = new ArrayList<>();
    /** The part the copies come from and the one they go to; null for a plain chain. */
    public final DocumentPart source;
    public final DocumentPart target;

    public ConverterChain(NodeConverter[] converters) {
        this.converters.addAll(Arrays.asList(converters));
        this.source = null;
        this.target = null;
    }

    /**
     * A converter that puts copies of source's nodes into target (the nodes keep their own
     * formatting; mode 0 is the only mode).
     */
    public ConverterChain(DocumentPart source, DocumentPart target, int mode) {
        if (mode != 0) {
            throw new IllegalArgumentException("Unknown copy mode " + mode);
        }
        this.source = source;
        this.target = target;
    }

    @Override
    public void convert(DocNode copy) {
        if (target != null) {
            moveToPart(copy);
        }
        for (NodeConverter converter : converters) {
            converter.convert(copy);
        }
    }

    private void moveToPart(DocNode node) {
        if (node.part == source) {
            node.part = target;
        }
        if (node instanceof ContainerNode) {
            for (DocNode child = ((ContainerNode<?>) node).firstChild; child != null; child = child.nextSibling) {
                moveToPart(child);
            }
        }
    }
}
