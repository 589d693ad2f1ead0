package app.document;

import app.core.ObjectStack;

/**
 * The base of visitors that write a document's text: the options, the output, the document whose
 * warning callback receives warnings, and whether the walk is inside a field's code, whose text is
 * not written. The node callbacks of {@link NodeVisitor} are passed on to named start and end
 * callbacks, which by default let the walk go on.
 */
public abstract class TextVisitorBase extends NodeVisitor {
    public TextExportOptions options = new TextExportOptions();
    public StringBuilder output = new StringBuilder();
    /** The document being written; its warning callback receives the warnings. */
    public HostWindow document;

    /** For each field whose start was visited and whose end was not: whether its code is read. */
    private final ObjectStack<Boolean> fields = new ObjectStack<>();
    /** How many of those fields are in their code. */
    private int codeCount;
    /** The field char being visited, read by updateSkipState. */
    private FieldCharNode fieldChar;
    /** Set by skipContent: the walk skips the children of the node being visited. */
    private boolean skipRequested;

    public TextVisitorBase() {
        super(0);
    }

    /** The text of a run; a run that is not a run element has none. */
    public static String getText(RunNode node) {
        return node instanceof RunElement ? ((RunElement) node).getText() : "";
    }

    /** Whether text is not written now: the walk is inside the code of a field. */
    public boolean isSkipping() {
        return codeCount > 0;
    }

    /** Makes the walk skip the children of the node being visited. */
    public void skipContent() {
        skipRequested = true;
    }

    /**
     * Follows the field char being visited: a field start enters its code, a separator leaves
     * the code for the result and a field end closes the field.
     */
    public void updateSkipState() {
        switch (fieldChar.getNodeType()) {
            case 22:
                fields.push(Boolean.TRUE);
                codeCount++;
                break;
            case 23:
                if (fields.size() > 0 && fields.pop()) {
                    codeCount--;
                }
                fields.push(Boolean.FALSE);
                break;
            case 24:
                if (fields.size() > 0 && fields.pop()) {
                    codeCount--;
                }
                break;
            default:
                break;
        }
    }

    /** The answer given to the walk for a callback's result: SKIP when skipContent was called. */
    public int answer(int result) {
        if (skipRequested) {
            skipRequested = false;
            return DocNode.SKIP;
        }
        return result;
    }

    public int visitTableStart(Table node) {
        return DocNode.CONTINUE;
    }

    public int visitTableEnd(Table node) {
        return DocNode.CONTINUE;
    }

    public int visitCellStart(TableCell node) {
        return DocNode.CONTINUE;
    }

    public int visitCellEnd(TableCell node) {
        return DocNode.CONTINUE;
    }

    public int visitAnnotationStart(AnnotationNode node) {
        return DocNode.CONTINUE;
    }

    public int visitNoteStart(NoteNode node) {
        return DocNode.CONTINUE;
    }

    public int visitFieldChar(FieldCharNode node) {
        return DocNode.CONTINUE;
    }

    public int visitSectionStart(SectionNode node) {
        return DocNode.CONTINUE;
    }

    public int visitSectionEnd(SectionNode node) {
        return DocNode.CONTINUE;
    }

    public int visitContainerStart(ParentContainer node) {
        return DocNode.CONTINUE;
    }

    public int visitContainerEnd(ParentContainer node) {
        return DocNode.CONTINUE;
    }

    public int visitRun(RunNode node) {
        return DocNode.CONTINUE;
    }

    @Override
    public int visitSegmentE(Table n) {
        return answer(visitTableStart(n));
    }

    @Override
    public int visitSegmentF(Table n) {
        return answer(visitTableEnd(n));
    }

    @Override
    public int visitPrimary(TableCell n) {
        return answer(visitCellStart(n));
    }

    @Override
    public int visitSecondary(TableCell n) {
        return answer(visitCellEnd(n));
    }

    @Override
    public int visitNoteL(NoteNode n) {
        return answer(visitNoteStart(n));
    }

    @Override
    public int visitFrameN(SectionNode n) {
        return answer(visitSectionStart(n));
    }

    @Override
    public int visitFrameO(SectionNode n) {
        return answer(visitSectionEnd(n));
    }

    @Override
    public int visitRunC(RunNode n) {
        return answer(visitRun(n));
    }

    @Override
    public int visitFieldW(FieldNode n) {
        if (!(n instanceof FieldCharNode)) {
            return super.visitFieldW(n);
        }
        fieldChar = (FieldCharNode) n;
        return answer(visitFieldChar(fieldChar));
    }
}
