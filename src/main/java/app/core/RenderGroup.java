package app.core;

import java.util.ArrayList;

/**
 * A renderer holding its nodes in order: a visitor enters the group, visits each node and exits.
 */
public class RenderGroup implements Renderer {
    public final ArrayList<Node> children = new ArrayList<>();
    /** The styles the nodes are drawn with; null for the defaults. */
    public app.document.StyleSource styles;

    @Override
    public void addChild(Node node) {
        children.add(node);
    }

    @Override
    public void accept(FunctionTable visitor) {
        visitor.enterGroup(this);
        for (Node node : children) {
            visitor.visitNode(node);
        }
        visitor.exitGroup(this);
    }
}
