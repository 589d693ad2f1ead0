/*
 * Converts between a Word field and a single TextRun that carries parsed FieldRunsData under run
 * property 885, and renders that data into layout nodes. updateFieldResult parses the field code
 * and splits the two captured texts into FieldRuns that keep each source run's formatting. It then
 * inserts the carrying TextRun next to the FieldStart and removes the field. buildFieldRuns turns
 * such a run back into start, code, text-run, separator and end nodes. emitFieldValue writes
 * either the upper or the lower text into a container, and an instance records the nodes it
 * inserts so that releaseNodes can remove them later.
 */
package app.document;

import app.core.LayoutInfo;
import java.util.ArrayList;

public final class FieldBuilder
{
    public DocumentPart root;
    public ArrayList<DocNode> nodes;
    public LayoutInfo layout;

    /**
     * This method reverses updateFieldResult. The offset was stored doubled and is halved again
     * here, so a code value of 3 stored as 6 is written back as 3. Property 190 restores the lower
     * font size.
     */
    public static DocNode[] buildFieldRuns(TextRun ph)
    {
        FieldRunsData ds = (FieldRunsData)ph.runFormat.get(885);
        DocumentPart d = ph.getDocument();

        ConfigValues textAttrs = new ConfigValues();
        textAttrs.set(190, ds.lowerFontSize);
        // The six fixed nodes are the start, the code run, the run between the upper and lower
        // runs, the run after them, the separator and the end, so the array has no unused slots.
        DocNode[] work = new DocNode[6 + ds.upperRuns.getCount() + ds.lowerRuns.getCount()];
        int count = 0;

        // Every node gets its own deep copy of the attributes, so no two nodes share one
        // ConfigValues.
        work[count++] = new FieldStart(d, (ConfigValues)textAttrs.deepCopy(), 49);

        work[count++] = new TextRun(d, app.core.StringUtils.format("", ds.alignment, ph.getRunProperties().getFontName(), ds.upperFontSize, ds.offset / 2), (ConfigValues)textAttrs.deepCopy());

        for (FieldRun run : ds.upperRuns)
        {
            work[count++] = new TextRun(d, run.text, (ConfigValues)run.attributes.deepCopy());
        }

        work[count++] = new TextRun(d, "", (ConfigValues)textAttrs.deepCopy());

        for (FieldRun run : ds.lowerRuns)
        {
            work[count++] = new TextRun(d, run.text, (ConfigValues)run.attributes.deepCopy());
        }

        work[count++] = new TextRun(d, "", (ConfigValues)textAttrs.deepCopy());

        work[count++] = new FieldSeparator(d, (ConfigValues)textAttrs.deepCopy(), 49);
        work[count++] = new FieldEnd(d, (ConfigValues)textAttrs.deepCopy(), 49, true);

        return work;
    }

    public static void updateFieldResult(RegionStack r)
    {
        PositionRef bc = WordHelper.createNode((FieldStart)r.first, (FieldSeparator)r.second, (FieldEnd)r.third);
        String format = bc.getCode();
        app.core.MatchCollection ms = app.core.Regex.matches(new app.core.Regex("", 32), format, 0);
        // If the code does not give exactly one match, the field is left unchanged.
        if (ms.getCount() != 1)
            return;

        app.core.TypedWrapper m = ms.get(0).getGroups();
        DocumentPart d = ((FieldStart)r.first).getDocument();

        FieldRunsData ds = new FieldRunsData();
        ds.alignment = app.core.DateFormatter.parseInt(m.getGroup(1).text);
        ds.upperFontSize = app.core.DateFormatter.parseInt(m.getGroup(3).text);
        // Group 5 is doubled here and halved again by buildFieldRuns.
        ds.offset = app.core.DateFormatter.parseInt(m.getGroup(5).text) * 2;
        ds.lowerFontSize = (Integer)NodeUtils.getEffectiveProperty((FieldStart)r.first, 190);
        ds.secondaryValue = (Integer)NodeUtils.getEffectiveProperty((FieldStart)r.first, 390);

        RangeSpec rs = bc.getSpec(0);
        // The group start positions locate the captured text inside the field code range, so
        // splitFieldText can find the runs that hold it.
        splitFieldText(m.getGroup(6).text, m.getGroup(6).start, rs, ds.upperRuns);
        splitFieldText(m.getGroup(7).text, m.getGroup(7).start, rs, ds.lowerRuns);

        TextRun fe = new TextRun(d, "", (ConfigValues)((FieldStart)r.first).runProperties.deepCopy());
        fe.runFormat.set(885, ds);

        ((FieldStart)r.first).getParent().insert(fe, (FieldStart)r.first, false);
        // The field is removed only after the carrying run has been inserted beside its start
        // node, which is still in place at that point.
        CellJoiner.removeRange((FieldStart)r.first, true, (FieldEnd)r.third, true, 0);
    }

    public static void emitFieldValue(DocumentPart d, FieldRunsData ds, ContainerNode<DocNode> container, boolean isDate)
    {
        // When the upper text has no runs, nothing is emitted for it.
        if (isDate && ds.upperRuns.getCount() == 0)
            return;

        ConfigValues runProps;
        String runStyleId;

        if (isDate)
        {
            runProps = (ConfigValues)ds.upperRuns.first().attributes.deepCopy();
            runProps.setFontSize(ds.upperFontSize);
            runStyleId = ds.upperRuns.getText();
        }
        else
        {
            runProps = (ConfigValues)ds.lowerRuns.first().attributes.deepCopy();
            runProps.setFontSize(ds.lowerFontSize);
            runStyleId = ds.lowerRuns.getText();
        }

        if (ds.alignment == 1 || ds.alignment == 2)
        {
            // With equal lengths, each character gets its own run. For the upper text, every
            // character after the first also adds a column format to the container's parent.
            if (ds.upperRuns.getText().length() == ds.lowerRuns.getText().length())
            {
                for (int i = 0; i < runStyleId.length(); i++)
                {
                    if (i > 0 && isDate)
                        setNumberingLevel((MatrixProperties)((ElementNode)container.getParent()).properties, ds.alignment);
                    appendFieldRun(runStyleId.substring(i, i + 1), d, runProps, container);
                }
            }
            else
            {
                // Worked case: a lower text of 2 characters at size 20 gives 40 and an upper text
                // of 4 characters at size 20 gives 80, so delta is -40. With alignment 2 the lower
                // text then gets 40 / 2 * 4 = 80 and the upper text gets 0. The integer division
                // happens before the factor is applied.
                double delta = (double)(ds.lowerRuns.getText().length() * ds.lowerFontSize) - (ds.upperRuns.getText().length() * ds.upperFontSize);
                int offsetFactor = ds.alignment == 1 ? 5 : 4;
                int strLen = (isDate ? ds.upperRuns : ds.lowerRuns).getText().length();
                int spacingOffset = (int)Math.abs(delta) / strLen * offsetFactor;
                // Spacing goes only to the side with the smaller width product: the upper text
                // when delta is positive and the lower text when it is negative. Equal products
                // give 0.
                runProps.set(150, (delta > 0 && isDate) || (delta < 0 && !isDate) ? spacingOffset : 0);

                appendFieldRun(runStyleId, d, runProps, container);
            }
        }
        else
        {
            appendFieldRun(runStyleId, d, runProps, container);
        }
    }

    /**
     * len is the start of s within the range's text. Each pass copies the longest piece of s that
     * lies in one TextRun, so text that spans runs becomes several FieldRuns. Example: with runs
     * of lengths 4 and 6 and an s of length 3 at 5, the second run is picked; its start is 4, so
     * characters 1 to 4 of it are copied.
     */
    public static void splitFieldText(String s, int len, RangeSpec r, FieldRunList rpl)
    {
        int remnant = s.length();
        int offset = 0;

        while (remnant > 0)
        {
            int charIdx = len + offset;
            TextRun ph = null;
            boolean found = false;

            int walkIdx = 0;

            RangeIterator it = new RangeIterator(r);
            while (it.hasNext())
            {
                DocNode element = it.current();
                // Only a node of type 21 is taken as the run holding the index, and other nodes
                // just advance the running position.
                if (walkIdx + element.getLength() > charIdx && element.getNodeType() == 21)
                {
                    ph = (TextRun)element;
                    found = true;
                    break;
                }

                walkIdx += element.getLength();
            }

            // Fall back to the last node of the range when no text run covers the index
            if (!found)
            {
                DocNode last = r.end.node;
                ph = last instanceof TextRun ? (TextRun)last : null;
            }

            walkIdx = 0;
            boolean reached = false;
            it = new RangeIterator(r);
            while (it.hasNext())
            {
                DocNode element = it.current();
                if (element == ph)
                {
                    reached = true;
                    break;
                }

                walkIdx += element.getLength();
            }
            // If the walk never meets ph, its position is taken as 0.
            if (!reached)
                walkIdx = 0;

            int phIdx = charIdx - walkIdx;

            FieldRun rd = new FieldRun();
            int n = Math.min(ph.text.length() - phIdx, remnant);
            rd.text = ph.text.substring(phIdx, phIdx + n);
            rd.attributes = (ConfigValues)ph.runFormat.deepCopy();

            app.core.ListUtils.add(rpl.items, rd);

            offset += n;
            remnant -= n;
        }
    }

    public static void setNumberingLevel(MatrixProperties np, int formatId)
    {
        ColumnFormat l = new ColumnFormat();

        switch (formatId)
        {
            case 3:
                l.setAlignment(1);
                break;
            case 4:
            case 5:
                l.setAlignment(3);
                break;
            default:
                l.setAlignment(2);
                break;
        }

        np.columns.add(l, 1);
    }

    public FieldBuilder(DocumentPart source, LayoutInfo picr, int mode)
    {
        this.mode = mode;
        nodes = new ArrayList<DocNode>();
        layout = picr;
        root = source;
    }
    public final int mode;
    /**
     * In mode 0 every node is inserted and recorded. In any other mode, a TextRun whose text
     * equals the literal tested below is neither inserted nor recorded, while all other nodes are.
     */
    public final void insertFieldNode(DocNode el, DocNode beforeSibling)
    {
        switch (mode)
        {
            case 0:
            {
                beforeSibling.getParent().insert(el, beforeSibling, true);
                app.core.ListUtils.add(nodes, el);
                el.setOwner(root);
            }
            break;
            default:
            {
                TextRun tel = TextRun.class.isInstance(el) ? (TextRun) el : null;
                if (tel == null || !"".equals(tel.text))
                {
                    beforeSibling.getParent().insert(el, beforeSibling, true);
                    app.core.ListUtils.add(nodes, el);
                    el.setOwner(root);
                }
            }
            break;
        }
    }

    /**
     * Both modes remove every recorded node in the same way.
     */
    public final void releaseNodes()
    {
        switch (mode)
        {
            case 0:
            {
                for (DocNode element : nodes)
                {
                    element.remove();
                }
            }
            break;
            default:
            {
                for (DocNode e : nodes)
                {
                    e.remove();
                }
            }
            break;
        }
    }

    /**
     * The same props object is passed to both the TextRun and its wrapping ElementNode. The
     * per-character loop in emitFieldValue also reuses one props object for every call.
     */
    public static void appendFieldRun(String s, DocumentPart d, ConfigValues props, ContainerNode<DocNode> container)
    {
        TextRun t = new TextRun(d, s, props);
        ElementNode sub = new ElementNode(d, new BreakKind(8), props);

        container.appendChild(sub);
        sub.appendChild(t);
    }

}
