package app.document;

import app.core.Matchable;

public abstract class NodeVisitor {
  public int count;

  public NodeVisitor(int recursionCount) {
  }

  public NodeVisitor(int i, int i2) {
    if (i2 == 3) {
      this.count = i;
    } else {
      this.count = i;
    }
  }

  /** The number the visitor was created with (count). */
  public int kind() { return count; }

  /** Whether n is a node this visitor's entry callback accepts. */
  public boolean matches(Matchable n) { return n instanceof DocNode && DocNode.isMatch(((DocNode) n).acceptFirstPass(this)); }

  public int visitDefault(DefaultNode visitable) {
    return 0;
  }

  public int visitBoundary(BoundaryNode n) {
    return 0;
  }

  public int visitFrameG(FrameRef n) {
    return 0;
  }

  public void increment() {
    ++this.count;
  }

  public int visitFrameH(BaseRunNode n) {
    return 0;
  }

  public void decrement() {
    if (count > 0) {
      this.count = count - 1;
    }
  }

  public int visitFrameI(FrameRef n) {
    return 0;
  }

  public int visitFrameJ(BaseRunNode n) {
    return 0;
  }

  public int visitFieldW(FieldNode n) {
    return 0;
  }

  public int visitFieldX(FieldNode n) {
    return 0;
  }

  public int visitMarker(MarkerNode n) {
    return 0;
  }

  public int visitTag(IntValueNode n) {
    return visitMarker(n);
  }

  public int visitSegmentE(Table n) {
    return 0;
  }

  public boolean hasCount() {
    return this.count > 0;
  }

  public int visitAnnotation(Annotation n) {
    return 0;
  }

  public int visitAnnotationAlt(Annotation n) {
    return 0;
  }

  public int visitRowV(HostWindow n) {
    return 0;
  }

  public int visitRowW(HostWindow n) {
    return 0;
  }

  public int visitColumnX(ColumnNode n) {
    return 0;
  }

  public int visitCellY(CellNode n) {
    return 0;
  }

  public int visitGroupZ(GroupNode n) {
    return 0;
  }

  public int visitBlockA(BlockA n) {
    return 0;
  }

  public int visitBlockB(BlockB n) {
    return 0;
  }

  public int visitRunC(RunNode n) {
    return 0;
  }

  public int visitRunD(RunNode n) {
    return 0;
  }

  public int visitSheetE(SheetNode n) {
    return 0;
  }

  public int visitShapeF(TextContainer n) {
    return 0;
  }

  public int visitShapeG(TextContainer n) {
    return 0;
  }

  public int visitPathH(PathNode n) {
    return 0;
  }

  public int visitPathI(PathNode n) {
    return 0;
  }

  public int visitEdgeJ(Attribute n) {
    return 0;
  }

  public int visitEdgeK(Attribute n) {
    return 0;
  }

  public int visitNoteL(NoteNode n) {
    return 0;
  }

  public int visitNoteM(NoteNode n) {
    return 0;
  }

  public int visitFrameN(SectionNode n) {
    return 0;
  }

  public int visitFrameO(SectionNode n) {
    return 0;
  }

  public int visitLinkP(TableRowNode n) {
    return 0;
  }

  public int visitLinkQ(TableRowNode n) {
    return 0;
  }

  public int visitTextR(TextNode textNode) {
    return 0;
  }

  public int visitImageS(RowNode image) {
    return 0;
  }

  public int visitImageT(RowNode image) {
    return 0;
  }

  /** Called when a group shape starts; its shapes follow. */
  public int visitGroupShapeStart(ShapeGroup group) {
    return 0;
  }

  /** Called when a group shape ends. */
  public int visitGroupShapeEnd(ShapeGroup group) {
    return 0;
  }

  public int visitTableU(PictureShape n) {
    return 0;
  }

  public int visitTableV(PictureShape n) {
    return 0;
  }

  public int visitLabelK(LabelNode n) {
    return 0;
  }

  public int visitLabelL(LabelNode n) {
    return 0;
  }

  public int visitItemM(ItemM n) {
    return 0;
  }

  public int visitItemN(ItemN n) {
    return 0;
  }

  public int visitItemO(NamedNode n) {
    return 0;
  }

  public int visitItemP(LayoutNode n) {
    return 0;
  }

  public int visitItemQ(LayoutNode n) {
    return 0;
  }

  public int visitSegmentA(SegmentA segmentA) {
    return 0;
  }

  public int visitSegmentB(SegmentB segmentB) {
    return 0;
  }

  public int visitSegmentC(SegmentC segmentC) {
    return 0;
  }

  public int visitSegmentD(SegmentD segmentD) {
    return 0;
  }

  public int visitSymbolZ(SegmentC n) {
    return 0;
  }

  public int visitSegmentF(Table n) {
    return 0;
  }

  public int getCount() {
    return this.count;
  }

  public int visitItemEnd(NamedNode n) {
    return 0;
  }

  public int visitTextRun(TextRun n) {
    return 0;
  }

  public int visitFrameStart(SiblingNode n) {
    return 0;
  }

  public int visitFrameEnd(SiblingNode n) {
    return 0;
  }

  public int visitPrimary(TableCell n) {
    return 0;
  }

  public int visitSecondary(TableCell n) {
    return 0;
  }

  /** Called at a bookmark's start. */
  public int visitBookmarkStart(BookmarkStart n) {
    return 0;
  }

  /** Called at a bookmark's end. */
  public int visitBookmarkEnd(BookmarkEnd n) {
    return 0;
  }

  /** Called at the start of an editable range (a permission). */
  public int visitPermissionStart(PermissionStart n) {
    return 0;
  }

  /** Called at the end of an editable range (a permission). */
  public int visitPermissionEnd(PermissionEnd n) {
    return 0;
  }

  /** Called at the start of a range a structured document tag spans. */
  public int visitTagRangeStart(TagRangeStart n) {
    return 0;
  }

  /** Called at the end of a range a structured document tag spans. */
  public int visitTagRangeEnd(TagRangeEnd n) {
    return 0;
  }

  /** Called when a structured document tag starts; its content follows. */
  public int visitSymbolStart(StructuredTag n) {
    return 0;
  }

  /** Called when a structured document tag ends. */
  public int visitSymbolEnd(StructuredTag n) {
    return 0;
  }

  /** Called when a smart tag starts; its content follows. */
  public int visitSmartTagStart(SmartTagNode n) {
    return 0;
  }

  /** Called when a smart tag ends. */
  public int visitSmartTagEnd(SmartTagNode n) {
    return 0;
  }

  /** Called for a subdocument reference. */
  public int visitSubDocument(SubDocument n) {
    return 0;
  }

  /** Called for a positional tab. */
  public int visitPositionalTab(PositionalTab n) {
    return 0;
  }

  /** Called when a footnote or endnote starts; its content follows. */
  public int visitFootnoteStart(Footnote n) {
    return 0;
  }

  /** Called when a footnote or endnote ends. */
  public int visitFootnoteEnd(Footnote n) {
    return 0;
  }

  /** Called for a special character (a tab, break or other mark of its own). */
  public int visitTextMarker(TextMarker n) {
    return 0;
  }

  /** Called for a field's start. */
  public int visitFieldStart(FieldStart n) {
    return 0;
  }

  /** Called for a field's separator. */
  public int visitFieldSeparator(FieldSeparator n) {
    return 0;
  }

  /** Called for a field's end. */
  public int visitFieldEnd(FieldEnd n) {
    return 0;
  }

  /** Called when a form field starts; its result follows. */
  public int visitEntry(FormFieldNode n) {
    return 0;
  }

  /** Called for a node holding an embedded object. */
  public int visitObject(ObjectNode n) {
    return 0;
  }
}
