package app.document;

import app.core.LinkList;

/**
 * The links from a child node to the nodes it belongs to.
 */
public final class LinkSet {
    public final LinkList<ParentLink> links = new LinkList<>();
}
