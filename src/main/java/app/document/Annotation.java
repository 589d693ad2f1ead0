/*
 * Holds a comment node's metadata (author, initials, colors, ordering values and flags) and its
 * child content, and dispatches visitors to visitAnnotation and visitAnnotationAlt. The setters
 * for width and sortOrder increment the owning document's modCount when the node is attached to
 * one. The deprecated accessors are thin aliases onto those two fields and the color table.
 */
package app.document;

import app.core.DateValue;
import java.util.Objects;

public final class Annotation extends NodeBase implements CharSink, Editable {
  public boolean locked;
  public int width;
  /**
   * Stays -1 until setLevel or setCursor assigns an order; cursor() returns it.
   */
  public int sortOrder = -1;
  public DateValue strokeColor;
  public String initial = "";
  public String author = "";
  public boolean visible;
  public int modCount;
  public DateValue fillColor = strokeColor = DateValue.DEFAULT;
  /** The id that stays with the comment across edits (w16cid:durableId); 0 until one is given. */
  public int durableId;
  /** Whether the comment is marked done (w15:done). */
  public boolean done;
  /** Whether the comment is an intelligent placeholder (w16cex:intelligentPlaceholder). */
  public boolean intelligentPlaceholder;

  /**
   * Builds an annotation with empty author and initials and paragraph style 39; width still comes
   * from the nextId call in the two-argument constructor.
   */
  public Annotation(DocumentPart parent2) {
    this(parent2, new ConfigValues());
    DateValue defaultColor = DateValue.DEFAULT;
    setAuthor("");
    setInitial("");
    strokeColor = defaultColor;
    getProperties().setStyle(39);
  }

  public Annotation(DocumentPart parent, ConfigSource src) {
    super(parent, src);
    // Each new annotation takes the next id from its parent part, which insertAt may later
    // overwrite.
    width = parent.nextId();
  }

  @Override
  public final boolean acceptCheck(NodeVisitor d) {
    return visitChildren(d);
  }

  @Override
  public final int getKind() {
    return 19;
  }

  @Override
  public final int acceptFirst(NodeVisitor v) {
    return v.visitAnnotation(this);
  }

  public final void setLevel(int x) {
    sortOrder = x;
    // A detached node has no document, so the change counter is incremented only once the node is
    // attached.
    if (getDocument() != null) {
      getDocument().modCount++;
    }
  }

  @Override
  @Deprecated
  public final void insertAt(int x) {
    width = x;
    if (getDocument() != null) {
      getDocument().modCount++;
    }
  }

  @Override
  @Deprecated
  public final int length() {
    return width;
  }

  @Override
  @Deprecated
  public final void setCursor(int z) {
    setLevel(z);
  }

  @Override
  @Deprecated
  public final int cursor() {
    return sortOrder;
  }

  @Override
  public final int acceptSecond(NodeVisitor v) {
    return v.visitAnnotationAlt(this);
  }

  @Override
  @Deprecated
  public final void setDefaultColor(Color2 v) {
    colors.set(15, v);
  }

  @Override
  @Deprecated
  public final void setBorderColor(Color2 c) {
    colors.set(13, c);
  }

  @Override
  @Deprecated
  public final Color2 getDefaultColor() {
    return colors.getDefaultColor();
  }

  @Override
  @Deprecated
  public final Color2 getBorderColor() {
    return colors.getBorderColor();
  }

  /** The comment's last paragraph, whose paragraph id the comment parts refer to, or null. */
  public final SiblingNode getLastParagraph() {
    // Walks backwards from the last child, so trailing non-paragraph children are skipped; returns
    // null if no child is a SiblingNode.
    for (DocNode n = getLastChild(); n != null; n = n.previousSibling) {
      if (n instanceof SiblingNode) {
        return (SiblingNode) n;
      }
    }
    return null;
  }

  public final void setAuthor(String author) {
    // Null is rejected with a NullPointerException naming the field; setInitial works the same
    // way.
    this.author = Objects.requireNonNull(author, "Author");
  }

  public final void setInitial(String initial) {
    this.initial = Objects.requireNonNull(initial, "Initial");
  }
}
