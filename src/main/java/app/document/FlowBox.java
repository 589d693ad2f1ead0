/*
 * Generates child boxes (text, tab, picture and marker boxes) for a section's break state and
 * inserts them into the paragraph flow after the nearest preceding box. layout picks a section
 * from the root's content, builds a BreakState, and fills the children list once through
 * appendBoxes. It then inserts boxes that are not laid out after the previous box's anchor and
 * sets flag 1024, so later calls return at once. breakState exists only during layout, where
 * appendBoxes reads it. handleEvent removes the generated boxes and clears the flag, so the next
 * layout rebuilds them.
 */
package app.document;

import app.core.Alignment;
import app.core.BidiCharTypes;
import app.core.BitPacker;
import app.core.Box;
import app.core.BoxStyle;
import app.core.FontFace;
import app.core.GlyphCoverage;
import app.core.LanguageChecks;
import app.core.ListUtils;
import java.util.ArrayList;

public class FlowBox extends BoxBase {

    public SectionNode source;
    public BreakState breakState;

    /**
     * Generated boxes in flow order; null means not generated yet, and hasChildren tests only
     * this.
     */
    public ArrayList<Box> children;

    public FlowBox(TypedNode origin) {
        super(0);
        this.source = (SectionNode) origin;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final boolean isGenerating() {
        return true;
    }

    @Override
    public final Box copyNode() {
        FlowBox fg = new FlowBox(this.source);
        copyTo(fg);
        return fg;
    }

    @Override
    public final void layout() {
        // Flag 1024 is set at the end of each completed layout and cleared in handleEvent, so a
        // laid-out box does no work until an event arrives.
        if (hasFlag((short) 1024))
            return;

        // The previous box is linked to this one: drop the generated children.
        if (BoxLinks.isLinked(findPreviousBox(), this)) {
            // This path returns without setting flag 1024, so the link check runs again on every
            // layout.
            detachChildren(true);
            return;
        }

        getRoot();
        // Starts from the root document's section, which is replaced by this box's own section
        // below unless the matching keeps method holds.
        SectionNode section = ((DocumentBox) getRoot().content).section;

        // The root's section is kept only when this box's own section keeps it.
        if (section != this.source) {
            // A non-collapsed context consults keepsFirst, a collapsed one keepsSecond.
            boolean forInline = !getContext().flags.collapsed;
            boolean keepsRootSection = forInline
                    ? this.source.keepsFirst()
                    : this.source.keepsSecond();

            if (!keepsRootSection)
                section = this.source;
        }

        // The two flags are the negated collapsed and compact context flags; appendBoxes reads
        // this state, so it may only run while breakState is set.
        this.breakState = new BreakState(section,
                !getContext().flags.collapsed,
                !getContext().flags.compact);

        // Generated children that no longer follow the previous box are detached.
        Box previous = findPreviousBox();
        // Inside this condition both inner operands are already true, so the ternary always takes
        // its first branch; detaching with false keeps the list, so no new boxes are generated for
        // it.
        if (hasChildren() && allChildrenLaidOut() && previous != (Box) (hasChildren() && allChildrenLaidOut()
                ? ((Box) androidx.lifecycle.ListElementAt.a(children, -1)).preceding : preceding))
            detachChildren(false);

        // Nothing is generated while all counts are zero.
        if (this.breakState.first.count != 0 || this.breakState.second.count != 0
                    || this.breakState.markerCount() != 0) {

            // A list kept by detachChildren(false) is reused rather than rebuilt. First-run boxes
            // come before second-run boxes, and any marker box goes last.
            if (!hasChildren() && children == null) {
                children = new ArrayList<>();

                if (this.breakState.first.count != 0)
                    appendBoxes(false, section);

                if (this.breakState.second.count != 0)
                    appendBoxes(true, section);

                // Add a marker box to the list; other marker kinds add none.
                if (this.breakState.markerCount() != 0 && getContextNode().getDisplayType() != 4) {
                    Box textFrame = null;
                    if (this.breakState.markerKind() == 0) {
                        textFrame = new BulletBox();
                    } else if (this.breakState.markerKind() == 1) {
                        textFrame = new SpaceBox(1);
                    }

                    if (textFrame != null) {
                        textFrame.markGenerated();
                        textFrame.resetLayout();

                        // The style is resolved with the third argument false, the alignment from
                        // a second resolve with it true; only when the two alignments differ is
                        // the style copied, made writable, changed and sealed again.
                        textFrame.setStyle(
                                StyleResolver.resolve(section, this.style.context, false,
                                        !getContext().flags.collapsed,
                                        getContext(), this.breakState.markerCount(), 0,
                                        false, true, null));

                        Alignment listAlign = StyleResolver.resolve(section, this.style.context, true,
                                        !getContext().flags.collapsed,
                                        getContext(), this.breakState.markerCount(), 0,
                                        false, true, null).alignment;

                        if (!Alignment.same(textFrame.style.alignment, listAlign)) {
                            BoxStyle listPf = BoxStyle.copyOf(textFrame.style);
                            listPf.ensureWritable();
                            listPf.alignment = listAlign;

                            textFrame.setStyle(BoxStyle.seal(listPf));
                        }

                        // Inherit the indent of the first generated box, or of the previous box.
                        SectionNode ownSection = this.source;
                        // Example: first generated box indent 36 and previous box indent 18 gives
                        // the marker indent 36; if either is 0 it keeps its own. With no other
                        // generated box, the previous box's style serves as both.
                        if (ownSection != null && !ownSection.isDetached()) {
                            Box firstGeneratedBox = (children.size() > 0 ? children.get(0) : null);
                            Box textParent = this.findPreviousBox();

                            BoxStyle pfInherit = BoxStyle.copyOf(textFrame.style);
                            BoxStyle baseText = (firstGeneratedBox == null ? textParent.style : firstGeneratedBox.style);
                            BoxStyle textPf = textParent.style;

                            if (baseText.indent != 0
                                    && textPf.indent != 0) {
                                pfInherit.ensureWritable();
                                pfInherit.indent = baseText.indent;
                                textFrame.setStyle(BoxStyle.seal(pfInherit));
                            }
                        }

                        ListUtils.add(children, textFrame);
                    }
                }
            }

            // Insert all new children into the tree.
            if (!allChildrenLaidOut()) {
                // All new boxes take the previous box's depth, even when they are not inserted
                // because this box is detached.
                int laidOutParentIndex = previous.getDepth();
                for (Box newBox : children)
                    newBox.setDepth(laidOutParentIndex);

                // Insert the new boxes into the flow, one after the other.
                Box prev = (Box) previous.anchor;
                if (isAttached()) {
                    Paragraph para = getEngine().getFlow();
                    for (Box newBox : children) {
                        para.insertAfter(getContextNode(), prev, newBox);
                        prev = newBox;
                    }

                    para.commit();
                }
            }
        }

        // Set even when nothing was generated; breakState is dropped to end its use by
        // appendBoxes.
        setFlag((short) 1024, true);
        this.breakState = null;
    }

    /**
     * Removes each attached child from the engine's flow; immediate also drops the list so the
     * next layout regenerates it, otherwise the boxes stay for reuse.
     */
    public final void detachChildren(boolean immediate) {
        if (hasChildren()) {
            Paragraph para = getEngine().getFlow();
            for (Box curBox : children) {
                if (curBox.isAttached())
                    para.remove(curBox);
            }
        }
        if (immediate) {
            children = null;
        }
    }

    /**
     * False for a missing list but true for an empty one, since the loop then finds no box that is
     * not laid out.
     */
    public final boolean allChildrenLaidOut() {
        if (!hasChildren())
            return false;

        for (Box box : children) {
            if (!box.isLaidOut())
                return false;
        }
        return true;
    }

    public final boolean hasChildren() {
        return children != null;
    }

    /**
     * Appends the boxes of one run, the second when useSecondRun is set, to children, which layout
     * has already created.
     */
    public final void appendBoxes(boolean useSecondRun, SectionNode section) {
        // A part that holds an object is laid out as a picture box.
        PropertyHolder pf = breakState.section.getPart(useSecondRun);

        TypedNode object;
        if (!pf.hasObject()) {
            object = null;
        } else {
            object = pf.getObject();
        }
        if (object != null) {
            Shape ps = (PictureShape) object.cloneNode(true);
            Box picFrame = new PictureBox(ps);

            picFrame.markGenerated();
            picFrame.resetLayout();
            // The run's count is passed as the index, with 3 in the slot where the text path
            // passes its computed hang value.
            int dstIndex = useSecondRun ? breakState.second.count : breakState.first.count;
            picFrame.setStyle(StyleResolver.resolve(section, style.context, true,
                    useSecondRun, getContext(), dstIndex, 3, false, true, null));

            // The packed size holds the height in its low and the width in its high bits.
            long sz = ps.getImageSize().packed();
            // Width is the font size minus 2, at least 2: size 12 gives 10, size 3 gives 2. Height
            // keeps the image's ratio: a 40-wide, 20-high image at width 10 gets height 5.
            float newWidth = picFrame.style.getFontRun().size - 2.0F;
            ps.setWidth(!(newWidth < 2.0F) ? newWidth : 2.0F);
            double h = Float.intBitsToFloat((int) sz);
            ps.setHeight(ps.getWidth() * h / BitPacker.highFloat(sz));

            // Works on a copy of the engine's default format; a non-zero wrap mode is set to 0
            // after the cached format is cleared.
            FormatSettings format = new FormatSettings(getEngine().getDefaultFormat());
            if (format.getFormat().wrapMode != 0) {
                format.checkWritable();
                format.format = null;
                format.getFormat();
                MarkFormat frame = format.getFormat();
                frame.checkModifiable();
                frame.wrapMode = 0;
            }

            picFrame.setFormat(format);
            picFrame.getLines().clear();

            ListUtils.add(children, picFrame);
            return;
        }

        TextParts parts = breakState.section.getTexts();
        String[] texts = useSecondRun ? parts.secondTexts : parts.firstTexts;

        // Whether to allow edge punctuation hanging.
        boolean allowPunctHang = StyleResolver.resolveRun(section, getEngine().options.targetVersion).allowsHanging();

        // Level passed on to text shaping.
        int epl = section.getTexts().findLevel(true,
                        useSecondRun ? 9 : 1)
                .getValue();

        for (String part : texts) {
            if (part == null)
                continue;

            ShapingRequest request = new ShapingRequest(part, allowPunctHang, allowPunctHang, epl, 0);
            TextShaper.shape(request);
            String text = (String) request.result;

            // Tab runs become space boxes.
            Box box;
            // The test uses the shaped text: a result starting with a tab becomes a space box as
            // wide as the whole text's length.
            char firstCharCode = text.charAt(0);
            if (firstCharCode == '\t')
                box = new SpaceBox(text.length());
            else
                box = new TextBox(text);

            box.markGenerated();
            box.resetLayout();

            // Left-to-right means bidi type 0 for the first character.
            boolean ltr = BidiCharTypes.getType(firstCharCode, 0) == 0;

            // Hanging mode of the first character.
            section.getTexts();
            PropertyHolder holder = section.getPart(useSecondRun);
            int actionEndLine;
            // A missing part gives 3 and a hang mode of 1 is kept. Otherwise right-to-left text
            // with hanging allowed gets 2 when the mode is 2 or the first character is not a
            // digit. Failing that, languages that use hanging classify the first character, and
            // all others get 3.
            if (holder != null) {
                actionEndLine = holder.getHangMode();
                if (actionEndLine != 1) {
                    if (allowPunctHang && !ltr && (actionEndLine == 2 || !Character.isDigit(firstCharCode))) {
                        actionEndLine = 2;
                    } else if (LanguageChecks.usesHanging(section.getTexts().firstTexts)) {
                        actionEndLine = HangingRules.classify(firstCharCode);
                    } else {
                        actionEndLine = 3;
                    }
                }
            } else {
                actionEndLine = 3;
            }

            // Fallback formatting needs hanging allowed and a non-zero fontFallback setting.
            boolean applyFallbackFormat = allowPunctHang
                    && ((DocumentSettings) getRoot().settings).fontFallback != 0;

            int runCount = useSecondRun ? breakState.second.count : breakState.first.count;
            box.setStyle(StyleResolver.resolve(section, this.style.context,
                    true,
                    useSecondRun,
                    getContext(),
                    runCount,
                    actionEndLine,
                    ltr,
                    applyFallbackFormat,
                    null));

            // Restyle when a font lacks glyphs for the text.
            boolean restyle;
            // If the fallback run's face lacks glyphs, fallback formatting is turned off for the
            // second resolve. If the main font lacks glyphs, the font cache is searched by the
            // first code point, and a found family becomes the fallback key. The style is resolved
            // again only if either case applied.
            if (applyFallbackFormat && GlyphCoverage.hasMissing(text, box.style.getFallbackRun().face)) {
                restyle = true;
                applyFallbackFormat = false;
            } else {
                restyle = false;
            }

            String fallbackKey;
            if (GlyphCoverage.hasMissing(text, box.style.getFontRun().face)) {
                FontFace face = box.style.getFontRun().face;
                FontFace foundry = getEngine().getFontCache()
                        .findFallback(face, GlyphCoverage.codePointAt(text, 0), true);

                if (foundry != null) {
                    fallbackKey = foundry.family;
                } else {
                    fallbackKey = null;
                }
                restyle = restyle || fallbackKey != null;
            } else {
                fallbackKey = null;
            }

            if (restyle) {
                box.setStyle(StyleResolver.resolve(section, this.style.context,
                        true,
                        useSecondRun,
                        getContext(),
                        runCount,
                        actionEndLine,
                        ltr,
                        applyFallbackFormat,
                        fallbackKey));
            }
            ListUtils.add(children, box);
        }
    }


    /**
     * Walks back from the root's last box to the nearest box that is not skipped.
     */
    public final Box findPreviousBox() {
        // Only the start box is refreshed; the preceding chain must hold a box that fails every
        // test below.
        Box treePrevBox = getRoot().lastBox;
        treePrevBox.refresh();
        boolean passedThis = false;

        // passedThis becomes true once the walk reaches this box. Marker boxes are skipped only
        // before that point, which is later in the flow, and FlowBoxes only after it. This box,
        // its children, flag 2 boxes, spacers and the two listed kinds are always skipped.
        while (treePrevBox.getKind() == 21779 || treePrevBox.getKind() == 21788
                || treePrevBox instanceof SpacerBox
                || (!passedThis && treePrevBox instanceof MarkerBox)
                || (passedThis && treePrevBox instanceof FlowBox)
                || treePrevBox == this
                || containsChild(treePrevBox)
                || treePrevBox.hasFlag((short) 2)) {
            passedThis |= (treePrevBox == this);
            treePrevBox = (Box) treePrevBox.preceding;
        }

        treePrevBox.getRoot();

        getRoot();

        return treePrevBox;
    }

    public final boolean containsChild(Box box) {
        ArrayList<Box> children = this.children;
        return children != null && children.contains(box);
    }

    @Override
    public final void handleEvent(ChangeEvent event) {
        // Unlink generated children, next layout regenerates them.
        detachChildren(true);

        // Clearing flag 1024 lets the next layout run in full and regenerate the boxes removed
        // above.
        setFlag((short) 1024, false);
        invalidate(1);
    }
}
