package app.document;

import app.core.BidiCharTypes;
import app.core.BidiReorder;
import app.core.BidiRun;
import app.core.BufferedByteSource;
import app.core.ByteSource;
import app.core.ByteUtil;
import app.core.HyperlinkUtils;
import app.core.ImageCodec;
import app.core.ImageFormat;
import app.core.ImageInfo;
import app.core.ImageValidator;
import app.core.NameMap;
import app.core.ParseContext;
import app.core.PatternUtils;
import app.core.PrintUtils;
import app.core.ObjectStack;
import app.core.Size;
import app.core.StringUtils;
import java.util.Objects;

/**
 * Writes content into a document at a cursor position.
 */
public class DocumentWriter implements IndexedStore, RowPropertySource, Copyable
{
    public HostWindow document;
    public ConfigSource pendingProps;
    public ObjectStack<ConfigSource> propsStack;
    public ObjectStack<NumberingInfo> numberingStack;
    public FontSettings revisionHelper;
    public NodeLayout fieldHelper;
    public DocNode currentNode;
    public DocNode currentParent;
    public ObjectStack<StylePair> pairStack;
    public int pendingOffset;
    /**
     * Specifies what is written for a carriage return: 0 starts a new paragraph, 1 inserts a line break.
     */
    public int newlineMode = 0;
    /**
     * Properties used when the cursor is not inside a table cell.
     */
    public AttributeTable defaultProperties = new AttributeTable();
    /**
     * Specifies the default cell properties.
     */
    public AttributeStore defaultCellProps = new AttributeStore();
    public ObjectStack<TableState> tableStack;

    /**
     * Initializes a new instance of the {@link DocumentWriter} class with a new document.
     */
    public DocumentWriter()
    {
        HostWindow doc = new HostWindow(1);
        GlobalDefaults defaults = GlobalDefaults.INSTANCE;
        doc.startupState.prepare();
        Objects.requireNonNull(defaults);
        DefaultsLoader.load();
        setDocument(doc);
    }

    public DocumentWriter(HostWindow doc)
    {
        setDocument(doc);
    }

    public void setDocument(HostWindow value)
    {
        if(value == null)
            throw new NullPointerException();

        if(value == document)
            return;

        document = value;
        setCurrentNode(null);
        pendingProps = new ConfigValues();
        propsStack = null;
        numberingStack = null;
        revisionHelper = null;
        tableStack = new ObjectStack<TableState>();
        moveToPosition(0, 0, 0);
    }

    public final void setCurrentNode(DocNode value)
    {
        currentNode = value;

        if(currentNode != null)
            currentParent = currentNode.getParent();
    }

    /**
     * Gets the node at the cursor, or null when the cursor is on a paragraph.
     *
     * @return the node at the cursor, or null when the cursor is on a paragraph.
     */
    public DocNode getCursorNode()
    {
        if(isAtParagraph())
            return null;
        return resolveCurrentNode();
    }

    /**
     * Gets the paragraph where the cursor is located.
     *
     * @return the paragraph where the cursor is located.
     */
    public ParagraphNode getCurrentParagraph()
    {
        return (ParagraphNode)(isAtParagraph() ? resolveCurrentNode() : resolveCurrentNode().getAncestor(8));
    }

    /**
     * Gets the state of the table being built.
     *
     * @return the state of the table being built, or null when no table is being built.
     */
    public final TableState currentTable()
    {
        if(tableStack.size() > 0)
            return tableStack.peek();
        return null;
    }

    /**
     * Gets a copy of the pending run properties.
     *
     * @return a copy of the pending run properties.
     */
    public final ConfigSource getPendingProps()
    {
        return (ConfigSource)pendingProps.duplicate();
    }

    /**
     * Gets the stack of saved pending properties, creating it if needed.
     *
     * @return the stack of saved pending properties.
     */
    public final ObjectStack<ConfigSource> getPropsStack()
    {
        if(propsStack == null)
            propsStack = new ObjectStack<ConfigSource>();
        return propsStack;
    }

    /**
     * Gets the font settings helper, creating it on first use.
     *
     * @return the font settings helper.
     */
    public FontSettings getRevisionHelper()
    {
        if(revisionHelper == null)
            revisionHelper = new FontSettings(this, document);
        return revisionHelper;
    }

    /**
     * Resolves the current node.
     *
     * @return Returns the current node.
     */
    public final DocNode resolveCurrentNode()
    {
        DocNode curNode = currentNode != null && currentNode.getParent() == null ? currentParent : currentNode;
        if(curNode != null && curNode.getKind() == 2)
        {
            DocNode p = ((Section)curNode).getFirstParagraph();
            if(p == null)
                curNode = ((Section)curNode.getAncestor(2)).getContent().getFirstParagraph();
            else
                curNode = p;
        }
        if(curNode == null)
            curNode = document.getFirstSection().getContent().getFirstParagraph();
        return curNode;
    }

    /**
     * Gets whether the cursor is positioned on a paragraph node.
     *
     * @return Returns true if the cursor is on a paragraph node; otherwise false.
     */
    public boolean isAtParagraph()
    {
        return resolveCurrentNode().getNodeType() == 8;
    }

    /**
     * Gets the stack of style pairs, creating it if needed.
     *
     * @return the stack of style pairs.
     */
    public final ObjectStack<StylePair> getPairStack()
    {
        if(pairStack == null)
            pairStack = new ObjectStack<StylePair>();
        return pairStack;
    }

    /**
     * Gets the node layout helper, creating it on first use.
     *
     * @return the node layout helper.
     */
    public NodeLayout getFieldHelper()
    {
        if(fieldHelper == null)
            fieldHelper = new NodeLayout((Copyable)this);
        return fieldHelper;
    }

    /**
     * Gets the stack of numbering information, creating it if needed.
     *
     * @return the stack of numbering information.
     */
    public final ObjectStack<NumberingInfo> getListStack()
    {
        if(numberingStack == null)
            numberingStack = new ObjectStack<NumberingInfo>();
        return numberingStack;
    }

    /**
     * Resets the current row or paragraph properties to their defaults.
     */
    @Override
    @Deprecated
    public void resetDefaults()
    {
        currentProps().clear();
        new AttributeTable().mergeInto(currentProps(), null);
    }

    /**
     * Gets the format of the current paragraph.
     *
     * @return the format of the current paragraph.
     */
    public Paragraph getParagraphFormat()
    {
        return getCurrentParagraph().getRenderer();
    }

    /**
     * Gets the settings of the paragraph where the cursor is.
     *
     * @return Returns the settings of the paragraph where the cursor is.
     */
    public Tokenizer getDocumentSettings()
    {
        return getCurrentParagraph().getParagraphFormat();
    }

    /**
     * Gets the metrics of the current {@link RowNode}.
     *
     * @return Returns the metrics of the current {@link RowNode}.
     */
    public MetricsSource getCharProps()
    {
        return currentSection().getMetrics();
    }

    /**
     * Gets the row node that contains the current paragraph.
     *
     * @return the row node that contains the current paragraph.
     */
    public Section currentSection()
    {
        return (Section)getCurrentParagraph().getAncestor(2);
    }

    /**
     * Gets a copy of the numbering information of the current paragraph.
     *
     * @return the numbering information for a new paragraph.
     */
    public final AttributeStore currentNumbering()
    {
        ParagraphNode para = getCurrentParagraph();
        AttributeStore setting = (AttributeStore)para.properties.duplicate();
        return setting;
    }

    /**
     * Gets the cell that contains the current paragraph.
     *
     * @return the cell that contains the current paragraph, or null when there is no paragraph.
     */
    public final TableCell currentCell()
    {
        if(getCurrentParagraph() == null)
            return null;
        return getCurrentParagraph().getOwnerStory();
    }

    /**
     * Gets the properties for the current cell.
     *
     * @return the properties for the current cell.
     */
    public final AttributeStore currentCellProps()
    {
        if(currentTable() == null || currentTable().state == 3)
        {
            if(getCurrentParagraph() == null || !getCurrentParagraph().isInCell())
                return defaultCellProps;
            else
                return getCurrentParagraph().getOwnerStory().state;
        }
        else
            return defaultCellProps;
    }

    /**
     * Sets a pending run property, also applying it to the current paragraph when needed.
     *
     * @param key      The Id of the property.
     * @param property The value of the property.
     */
    @Override
    @Deprecated
    public void setValue(int key, Object property)
    {
        pendingProps.set(key, property);
        if(isAtParagraph() || getCurrentParagraph().allChildrenVisible())
            getCurrentParagraph().propertySet.set(key, property);
    }

    /**
     * Sets a property of the current row or paragraph properties.
     *
     * @param key      The Id of the property.
     * @param property The value of the property.
     */
    @Override
    @Deprecated
    public void setAttribute(int key, Object property)
    {
        currentProps().set(key, property);
    }

    /**
     * Sets a property for the current table cell.
     *
     * @param key      The Id of the property.
     * @param property The value of the property.
     */
    @Override
    @Deprecated
    public void setProperty(int key, Object property)
    {
        AttributeHolder prop = property instanceof AttributeHolder ? (AttributeHolder)property : null;
        if(prop != null)
            prop.host = currentCell() != null ? currentCell().getCachedLayout() : getFieldHelper();

        currentCellProps().set(key, property);
    }

    /**
     * Clears the current row or paragraph properties.
     */
    @Deprecated
    public void clearProperties()
    {
        currentProps().clear();
    }

    /**
     * Clears the pending run properties, and the paragraph properties when needed.
     */
    @Override
    @Deprecated
    public void reset()
    {
        pendingProps.clear();
        if(isAtParagraph() || getCurrentParagraph().allChildrenVisible())
            getCurrentParagraph().propertySet.clear();
    }

    /**
     * Clears the properties of the current cell.
     */
    @Override
    @Deprecated
    public void clearAttributes()
    {
        currentCellProps().clear();
    }

    /**
     * Gets the value of a pending run property.
     *
     * @param key The Id of the property.
     * @return the value of the named property.
     */
    @Override
    @Deprecated
    public Object getValue(int key)
    {
        return pendingProps.findValue(key);
    }

    /**
     * Gets the value of a property for the current table cell.
     *
     * @param key The Id of the property.
     * @return the value of the named property.
     */
    @Override
    @Deprecated
    public Object getAttributeValue(int key)
    {
        return currentCellProps().findValue(key);
    }

    /**
     * Gets the raw value of a property for the current table cell.
     *
     * @param key The Id of the property.
     * @return the value of the named property.
     */
    @Override
    @Deprecated
    public Object getAttribute(int key)
    {
        return currentCellProps().findRaw(key);
    }

    /**
     * Gets the value of a property from the font settings, falling back to the document settings.
     *
     * @param key The Id of the property.
     * @return the value of the named property.
     */
    @Override
    @Deprecated
    public Object peekValue(int key)
    {
        Object value = getRevisionHelper().getStore().lookup(key, false);
        if(value != null)
            return value;
        return getDocumentSettings().getPropertyStore().lookup(key, true);
    }

    /**
     * Gets the value of a property from the current row or paragraph properties, falling back to its raw value.
     *
     * @param key The Id of the property.
     * @return the value of the named property.
     */
    @Override
    @Deprecated
    public Object resolveValue(int key)
    {
        AttributeTable props = currentProps();
        Object value = props.findValue(key);
        return value != null ? value : props.findRaw(key);
    }

    /**
     * Gets the raw value of a property from the current row or paragraph properties.
     *
     * @param key The Id of the property.
     * @return the value of the named property.
     */
    @Override
    @Deprecated
    public Object readAttribute(int key)
    {
        AttributeTable props = currentProps();
        return props.findRaw(key);
    }

    /**
     * Gets the value of a property from the current row or paragraph properties.
     *
     * @param key The Id of the property.
     * @return the value of the named property.
     */
    @Override
    @Deprecated
    public Object getAttributeDefaultValue(int key)
    {
        return currentProps().findValue(key);
    }

    /**
     * Removes a pending run property.
     *
     * @param key The Id of the property.
     */
    @Override
    @Deprecated
    public void removeAt(int key)
    {
        ConfigSource props = pendingProps;
        props.prepare();
        int index = props.indexOf(key);
        if(index >= 0)
            props.removeIndex(index);
    }

    /**
     * Applies the deferred character offset to the run at the cursor.
     */
    public final void flushPendingOffset()
    {
        int value = pendingOffset;
        if(value != 0)
        {
            pendingOffset = 0;
            DocNode cursorNode = getCursorNode();
            StyledRun run = cursorNode instanceof StyledRun ? (StyledRun)cursorNode : null;
            if(run != null)
                run.applyOffset(value);
        }
    }

    /**
     * Gets the properties of the current row or paragraph.
     */
    public final AttributeTable currentProps()
    {
        if(currentTable() == null || currentTable().state != 1)
        {
            if(getCurrentParagraph() == null || !getCurrentParagraph().isInCell())
                return defaultProperties;
            else
                return (AttributeTable)getCurrentParagraph().getOwnerStory().getOwner().attributes;
        }
        else
            return defaultProperties;
    }

    /**
     * Sets the bold flag.
     */
    public void setBold(boolean value)
    {
        getRevisionHelper().setFlag(60, value);
    }

    /**
     * Sets the italic flag.
     */
    public void setItalic(boolean value)
    {
        getRevisionHelper().setFlag(70, value);
    }

    /**
     * Moves the cursor to the specified paragraph based on the specified section and paragraph indices.
     *
     * @param sectionIdx zero-based index of the section.
     * @param paraIdx    zero-based index of the paragraph.
     * @param offset     zero-based character position in the paragraph.
     */
    public final void moveToPosition(int sectionIdx, int paraIdx, int offset)
    {
        document.ensureLoaded();
        Section section = document.getSection(sectionIdx);
        if(section == null)
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: sectionIdx");
        section.resetLayout();
        ParagraphNode para = (ParagraphNode)section.getContent().findChild(8, paraIdx, true);
        if(para == null)
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: paraIdx");
        moveToCharIndex(para, offset);
    }

    /**
     * Moves the cursor to the beginning of the specified paragraph.
     *
     * @param para The paragraph to move the cursor to.
     */
    public final void moveToParagraph(ParagraphNode para)
    {
        moveToCharIndex(para, 0);
    }

    /**
     * Moves the cursor to the specified character index in the specified paragraph.
     *
     * @param para           The paragraph to move the cursor to.
     * @param characterIndex The character index to move the cursor to; negative values count from the end.
     */
    public final void moveToCharIndex(ContainerNode para, int characterIndex)
    {
        if(characterIndex >= 0)
        {
            NodeWalker compositor = NodeWalker.forward(para);
            DocNode node = null;
            while(node != para)
            {
                compositor.step(null, true, true, true, false, true);
                node = compositor.node;
                if(!compositor.isAtEdge() || node.isContainer() && (node.getKind() == 6 && characterIndex == 0))
                {
                    int newIndex = characterIndex - (node.isContainer() ? ((ContainerNode)node).getText().length() : node.getLength());
                    if(characterIndex == 0 || newIndex < 0)
                    {
                        moveTo(null, node);
                        pendingOffset = characterIndex;
                        return;
                    }
                    characterIndex = newIndex;
                }
            }
            throw new IllegalStateException("The character index is too large.");
        }
        else
        {
            NodeWalker compositor = NodeWalker.backward(para);
            while(compositor.node != para || !compositor.isAtEdge())
            {
                DocNode node = compositor.node;
                characterIndex += node.isContainer() ? ((ContainerNode)node).getText().length() : node.getLength();
                if(characterIndex >= 0)
                {
                    moveTo(null, node);
                    pendingOffset = characterIndex;
                    return;
                }
                while(compositor.step(null, false, true, true, false, true) && compositor.isAtEdge() && compositor.node != para)
                {
                    // Skip edge positions inside the paragraph.
                }
            }
            throw new IllegalStateException("The character index is too small.");
        }
    }

    /**
     * Moves the cursor to the specified node or to the specified paragraph.
     *
     * @param para The paragraph to move the cursor to.
     * @param node The child of a paragraph the cursor should be moved to.
     */
    public final void moveTo(ParagraphNode para, DocNode node)
    {
        if(node != null)
            moveCursorTo(node);
        else
            moveCursorTo(para);
    }

    /**
     * Moves the cursor to the specified node.
     *
     * @param node The node that the cursor should be moved to.
     */
    public void moveCursorTo(DocNode node)
    {
        if(node == null)
            throw new NullPointerException("node");
        if(node.getDocument() != document)
            throw new IllegalArgumentException("The node belongs to a different document.");
        if(node.getParent() == null)
            throw new IllegalArgumentException("Parent cannot be null.");

        if(node.getNodeType() == 8 || node.getKind() == 6)
        {
            setCurrentNode(node);
        }
        else if(NodeChecks.isTextual(node.getNodeType()))
        {
            ParagraphNode paragraph = NodeChecks.findParagraph(node);
            if(paragraph == null)
                throw new IllegalStateException("There is no paragraph next to the specified node.");
            setCurrentNode(paragraph.firstChild != null ? paragraph.firstChild : paragraph);
        }
        else if(node.isContainer() && node.getKind() == 3)
        {
            node = ((ContainerNode)node).findChild(8, 0, true);
            if(node == null)
                throw new IllegalStateException("The block level node doesn't contain paragraph.");
            currentNode = node;
            currentParent = node.getParent();
        }
        else
            throw new IllegalStateException("The node must be a block or an inline.");
        pendingOffset = 0;
        if(isAtParagraph())
        {
            setPendingProps(getCurrentParagraph().propertySet, true);
        }
        else
        {
            boolean propsSet = false;
            DocNode leafNode = resolveCurrentNode();
            if(!(leafNode instanceof RunElement))
            {
                while(leafNode != null && !(leafNode instanceof RunElement))
                    leafNode = leafNode.previousSibling;
            }
            if(leafNode == null)
            {
                leafNode = resolveCurrentNode();
                while(leafNode != null && !(leafNode instanceof RunElement))
                    leafNode = leafNode.nextSibling;
            }
            if(leafNode != null)
            {
                setPendingProps(((RunElement)leafNode).runProperties, true);
                propsSet = true;
            }
            if(!propsSet)
                setPendingProps(getCurrentParagraph().propertySet, true);
        }
    }

    /**
     * Restores the pending properties last saved on the stack.
     */
    public final void popPendingProps()
    {
        if(getPropsStack().size() > 0)
        {
            ConfigSource props = getPropsStack().pop();
            setPendingProps(props, false);
        }
    }

    public final void setPendingProps(ConfigSource props, boolean clone)
    {
        pendingProps = clone ? (ConfigSource)props.duplicate() : props;
    }

    /**
     * Inserts a node into the current position.
     *
     * @param node the node to be inserted.
     */
    public void insertNode(DocNode node)
    {
        flushPendingOffset();
        if(currentTable() != null && currentTable().state == 1)
            endTable();

        if(isAtParagraph())
        {
            ContainerNode para = getCurrentParagraph();
            para.appendChild(node);
        }
        else
            resolveCurrentNode().getParent().insert(node, resolveCurrentNode(), false);
    }

    /**
     * Starts a new table at the cursor position.
     */
    public Table startTable()
    {
        tableStack.push(new TableState(this));

        TableState pd = currentTable();
        if(pd.state != 0)
            throw new IllegalStateException("Cannot start a table in this state.");
        if(!pd.writer.isParagraphEmpty())
            pd.writer.insertParagraph();
        pd.table = new Table(pd.writer.document);
        pd.writer.getCurrentParagraph().getParent().insert(pd.table, pd.writer.getCurrentParagraph(), false);
        pd.state = 1;
        return pd.table;
    }

    /**
     * Ends the current row of the table being built.
     */
    public TableRowNode endRow()
    {
        if(currentTable() == null)
            throw new IllegalStateException("Cannot end a row while not building a table.");

        TableRowNode ret = currentTable().endRow();
        FontSettings helper = this.revisionHelper;
        if(helper != null && helper.isEnabled())
        {
            ret.attributes.set(4520, Boolean.TRUE);
        }
        return ret;
    }

    /**
     * Ends a table and moves the cursor to the paragraph after the table.
     */
    public Table endTable()
    {
        if(currentTable() == null)
            throw new IllegalStateException("Cannot end a table while not building a table.");

        TableState pd = currentTable();
        if(pd.state == 3)
        {
            pd.endCell();
        }
        if(pd.state == 2)
            pd.endRow();
        if(pd.state != 1)
            throw new IllegalStateException("Cannot end a table in this state.");
        ParagraphNode para = (ParagraphNode)pd.table.nextSibling;
        pd.writer.moveToCharIndex(para, 0);
        ((Copyable)pd.writer.getFieldHelper().owner).setProperty(3030, 0);
        ((Copyable)pd.writer.getFieldHelper().owner).setProperty(3040, 0);

        pd.state = 0;
        Table ret = pd.table;
        pd.table = null;
        tableStack.pop();
        return ret;
    }

    /**
     * Creates a new paragraph and moves the cursor to it.
     */
    public ParagraphNode insertParagraph()
    {
        flushPendingOffset();
        getCurrentParagraph();
        document.suspendUpdates(0);
        try
        {
            ParagraphNode newPara = new ParagraphNode(document, currentNumbering(), getPendingProps());
            getCurrentParagraph().getParent().insert(newPara, getCurrentParagraph(), true);
            if(isAtParagraph())
            {
                moveCursorTo(newPara);
            }
            else
            {
                newPara.moveChildren(resolveCurrentNode(), null, null);
            }
        }
        finally
        {
            document.resumeUpdates(0);
        }
        Objects.requireNonNull(document);
        return getCurrentParagraph();
    }

    /**
     * Starts a new paragraph and then a new section of the given break type after the current one.
     */
    public final void insertSectionBreak(int breakType)
    {
        insertParagraph();
        document.suspendUpdates(0);
        try
        {
            PageSetup origRowSet = currentSection().pageProperties;
            Section newRow = new Section(document, origRowSet);
            newRow.pageProperties.sectionStart = breakType;
            newRow.part = document;

            document.sections.add(document.sections.indexOf(currentSection()) + 1, newRow);

            newRow.getContent().moveChildren(getCurrentParagraph(), null, null);
        }
        finally
        {
            document.resumeUpdates(0);
        }
    }

    /**
     * Inserts a break of the specified type.
     */
    public final void insertBreak(int breakType, boolean userAction)
    {
        boolean insertBreak = false, isEmpty = false;

        switch(breakType)
        {
            case 1:// Insert a column break
                if(!canInsertBreak(userAction))
                    break;
                isEmpty = isParagraphEmpty() && !isAtParagraph();
                insertStyledRun(Symbols.columnBreakRun);
                LayoutOptions layout = document.layoutOptions;
                if(isEmpty && (!layout.isCompat() || layout.isAllowed()))
                    insertBreak = true;
                break;
            case 2:// Insert a page break
                if(canInsertBreak(userAction))
                    insertStyledRun(Symbols.pageBreakRun);
                break;
            case 3:// Insert a section break
                if(canInsertBreak(userAction))
                    insertSectionBreak(0);
                break;
            case 4:
                if(canInsertBreak(userAction))
                    insertSectionBreak(1);
                break;
            case 5:
                if(canInsertBreak(userAction))
                    insertSectionBreak(2);
                break;
            case 6:
                if(canInsertBreak(userAction))
                    insertSectionBreak(3);
                break;
            case 7:
                if(canInsertBreak(userAction))
                    insertSectionBreak(4);
                break;
            case 8:// Inserted without checking whether a break is allowed
                insertStyledRun(Symbols.sectionBreakRun);
                break;
            case 0:// Insert a paragraph break
                insertParagraph();
                return;
            default:
                if(userAction)
                    throw new IllegalStateException("Unknown break type.");
                return;
        }
        if(insertBreak)
            insertParagraph();
    }

    /**
     * Writes the specified text to the active document at the current position.
     *
     * @param text string to write
     */
    public void writeLine(String text)
    {
        writeText(text, false);
    }

    /**
     * Writes the specified text to the active document and moves the current position forward.
     *
     * @param text                string to write
     * @param moveToNextParagraph whether a paragraph is inserted after the text
     */
    public final void writeText(String text, boolean moveToNextParagraph)
    {
        Objects.requireNonNull(text, "text");
        long[] charTable = ElementRemover.charTable;
        if(text.indexOf('\n') != -1)
        {
            StringBuilder sb = new StringBuilder(text);
            PrintUtils.replaceAllOccurrences(sb, Symbols.lineFeedMarker, Symbols.newlineText);
            PrintUtils.replaceAllOccurrences(sb, Symbols.returnMarker, Symbols.newlineText);
            text = sb.toString();
        }

        int start = 0;
        while(start <= text.length())
        {
            int pos = text.indexOf('\r', start);
            if(pos != -1)
            {
                int runLen = pos - start;
                if(runLen > 0)
                    writeRun(text.substring(start, start + runLen));
                switch(newlineMode)
                {
                    case 0:
                        insertParagraph();
                        break;

                    case 1:
                        insertStyledRun(Symbols.lineBreakRun);
                        break;

                    default:
                        throw new IllegalArgumentException();
                }
                start = pos + 1;
            }
            else
            {
                int runLen = text.length() - start;
                if(runLen > 0)
                    writeRun(text.substring(start, start + runLen));
                if(moveToNextParagraph)
                    insertParagraph();
                break;
            }
        }
    }

    /**
     * Inserts the specified text into the current cursor position.
     *
     * @param text string to write
     */
    public void insertText(String text)
    {
        flushPendingOffset();

        boolean isSdtText = false;
        if(resolveCurrentNode().getParent().getNodeType() == 28)
        {
            StructuredTag parent = (StructuredTag)resolveCurrentNode().getParent();
            switch(parent.getTagType())
            {
                case 5:
                case 6:
                case 12:
                    isSdtText = true;
                    break;
                case 4:
                case 13:
                    throw new IllegalStateException("Can not insert text into this StructuredDocumentTag.");
            }
        }

        if(isSdtText)
        {
            DocumentWriter textWriter = new DocumentWriter();
            textWriter.insertText(text);
            String insertText = textWriter.document.getString(70);
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < insertText.length(); i++)
            {
                char ch = insertText.charAt(i);
                switch(ch)
                {
                    case '\u000b':
                    case '\n':
                    case '\f':
                    case '\r':
                        break;
                    default:
                        sb.append(ch);
                }
            }

            writeLine(sb.toString());
        }
        else
        {
            ParseContext context = new ParseContext(document.readerSettings, document.writerSettings);
            TextParser tp = new TextParser(new ParserSettings(), 50, context);
            tp.parse(text, this, 0);
        }
    }

    /**
     * Inserts text as runs, splitting it into directional runs when it mixes text directions.
     *
     * @param text string to write
     */
    public final void writeRun(String text)
    {
        StyledRun run = null;
        boolean isParagraph = getRevisionHelper().isEnabled();
        boolean isMixed = false;
        for(int i = 0; i < text.length(); i++)
        {
            int bidiType = BidiCharTypes.bidiType(text.charAt(i));

            if(isParagraph)
            {
                if(bidiType == 0)
                {
                    isMixed = true;
                    break;
                }
            }
            else
            {
                if(bidiType == 1 || bidiType == 2)
                {
                    isMixed = true;
                    break;
                }
            }
        }

        if(isMixed)
        {
            BidiReorder bidiReorder = new BidiReorder(text, getDocumentSettings().isRightToLeft() ? 1 : 0, null);
            for(BidiRun bidiRun : bidiReorder.getRuns(getDocumentSettings().isRightToLeft()))
            {
                BoolEx isRTL = BoolEx.valueOf(bidiRun.isRightToLeft());
                ConfigSource properties = getPendingProps();
                properties.set(265, isRTL);
                if(bidiRun.isForced())
                    properties.setFlag(1037);
                run = new StyledRun(document, bidiRun.text, properties);
                insertNode(run);
            }
        }
        else
        {
            run = new StyledRun(document, text, getPendingProps());
            insertNode(run);
        }
    }

    /**
     * Inserts a run with the pending properties at the current position.
     *
     * @param text string to write
     */
    public final StyledRun insertStyledRun(String text)
    {
        StyledRun run = new StyledRun(document, text, getPendingProps());
        insertNode(run);
        return run;
    }

    public final StyledRun createTextRun(String text)
    {
        ConfigSource props = getPendingProps();
        DocNode dst = resolveCurrentNode();
        ParagraphNode mainNode = getCurrentParagraph();
        StyledRun run = new StyledRun(mainNode.getDocument(), text, (ConfigSource)props.duplicate());
        WordHelper.insertNode(run, dst, mainNode, null, true);
        return run;
    }

    /**
     * Gets a value indicating whether a break can be inserted at the cursor.
     *
     * @param forced whether to throw instead of returning false.
     * @return Returns a value indicating whether a break can be inserted.
     */
    public final boolean canInsertBreak(boolean forced)
    {
        boolean inMainStory = getCurrentParagraph().getAncestor(2) != null;
        boolean inTable = currentTable() != null;
        if(forced)
        {
            if(!inMainStory)
                throw new IllegalStateException("Cannot insert the requested break outside of the main story.");
            if(inTable)
                throw new IllegalStateException("Cannot insert the requested break inside a table.");
        }

        return forced || (inMainStory && !inTable);
    }

    /**
     * Gets a value indicating whether the current paragraph has only nodes of type 9 or 10 before the cursor.
     *
     * @return Returns a value indicating whether the current paragraph is empty or not.
     */
    public boolean isParagraphEmpty()
    {
        DocNode dst = getCurrentParagraph().firstChild;
        while(dst != null && dst != resolveCurrentNode())
        {
            switch(dst.getNodeType())
            {
                case 9:
                case 10:
                    dst = dst.nextSibling;
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Creates a field node of the specified type.
     *
     * @param pattern    field type.
     * @param insertNode true if the field node should be inserted into the current cursor position; otherwise false.
     * @return Returns the created field node.
     */
    public final FieldEnd createFieldOfType(int pattern, boolean insertNode)
    {
        return WordHelper.createFieldCode(pattern, insertNode, getPendingProps(), resolveCurrentNode(), getCurrentParagraph(), null);
    }

    /**
     * Inserts a field only.
     *
     * @param fieldCode code to create the field.
     */
    public PositionRef insertFieldOnly(String fieldCode)
    {
        flushPendingOffset();
        PositionRef ref = WordHelper.buildField(fieldCode, null, getPendingProps(), resolveCurrentNode(), getCurrentParagraph(), null, true);
        ref.finish();
        return ref;
    }

    /**
     * Inserts a field.
     *
     * @param fieldCode code to create the field.
     * @param result    field result string.
     */
    public PositionRef insertFieldWithName(String fieldCode, String result)
    {
        flushPendingOffset();
        return WordHelper.buildField(fieldCode, result, getPendingProps(), resolveCurrentNode(), getCurrentParagraph(), null, true);
    }

    public static final class StylePair
    {
        public ConfigSource first;
        public ConfigSource second;

        public StylePair(ConfigSource first, ConfigSource second)
        {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Starts a new cell in the current table, starting the table or a row if needed, and moves the cursor into it.
     *
     * @return Returns the cell node.
     */
    public TableCell startCell()
    {
        flushPendingOffset();
        if(currentTable() == null)
            startTable();
        if(currentTable().state == 1)
        {
            TableState pd = currentTable();
            if(pd.state != 1)
                throw new IllegalStateException("Cannot start a row in this state.");
            AttributeTable rowProps = null;
            AttributeTable parentProps = null;
            TableRowNode currentRow = pd.table.getCurrentRow();
            if(currentRow != null)
            {
                rowProps = (AttributeTable)currentRow.attributes.duplicate();
                parentProps = (AttributeTable)pd.writer.currentProps().duplicate();
                parentProps.mergeInto(rowProps, null);
            }
            else
                rowProps = (AttributeTable)pd.writer.currentProps().duplicate();
            pd.row = new TableRowNode(pd.writer.document, rowProps);
            pd.table.appendChild(pd.row);
            pd.state = 2;
        }
        if(currentTable().state == 3)
            currentTable().endCell();
        TableState pd = currentTable();
        if(pd.state != 2)
            throw new IllegalStateException("Cannot start a cell in this state.");
        TableCell cell = new TableCell(pd.writer.document, (AttributeStore)pd.writer.currentCellProps().duplicate());
        pd.row.appendChild(cell);
        ParagraphNode cellText = new ParagraphNode(pd.writer.document, pd.writer.currentNumbering(), pd.writer.getPendingProps());
        cell.appendChild(cellText);
        pd.writer.moveToParagraph(cellText);
        pd.state = 3;
        return cell;
    }

    public final void insertSectionBreakForced(int breakType)
    {
        if(canInsertBreak(true))
            insertSectionBreak(breakType);
    }

    /**
     * Inserts a new hyperlink field at the current position.
     *
     * @param target     address where the hyperlink points to, or the bookmark name when the hyperlink is internal.
     * @param isInternal Boolean value indicating if the hyperlink is local or not.
     * @param anchor     destination frame referenced by this hyperlink.
     * @param altText    screentip displayed when user pauses over hyperlink.
     * @return Returns the start and end nodes of the inserted field.
     */
    public final RegionStack insertHyperlink(String target, boolean isInternal, String anchor, String altText)
    {
        FieldStart begin = beginField(88);
        anchor = anchor != null ? anchor : "";
        altText = altText != null ? altText : "";
        String href = null;
        if(isInternal)
        {
            target = target != null ? target : "";
            href = "";
        }
        else
        {
            href = HyperlinkUtils.extractTarget(target);
            href = href != null ? href : "";
            target = HyperlinkUtils.extractAnchor(target);
            target = target != null ? target : "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" HYPERLINK ");
        if(!StringUtils.isBlank(href))
        {
            PrintUtils.formatMessage(sb, "{0} ", ElementRemover.quote(href));
        }

        SwitchWriter.appendSwitch(sb, "\\l", target);
        SwitchWriter.appendSwitch(sb, "\\o", altText);
        SwitchWriter.appendSwitch(sb, "\\t", anchor);
        SwitchWriter.appendSwitch(sb, "\\s", "");
        createTextRun(sb.toString());
        FieldEnd end = endField(88);
        RegionStack ret = new RegionStack(begin, null, end);

        return ret;
    }

    /**
     * Inserts the start of a field.
     *
     * @param fieldCode The field code that specifies the type of field.
     * @return Returns the inserted field start node.
     */
    public final FieldStart beginField(int fieldCode)
    {
        flushPendingOffset();
        ConfigSource properties = getPendingProps();
        DocNode beforeNode = resolveCurrentNode();
        ParagraphNode mainNode = getCurrentParagraph();
        FieldStart begin = new FieldStart(mainNode.getDocument(), (ConfigSource)properties.duplicate(),
            fieldCode);
        WordHelper.insertNode(begin, beforeNode, mainNode, null, true);
        return begin;
    }

    /**
     * Inserts the end of a field.
     *
     * @param fieldCode The field code that specifies the type of field.
     * @return Returns the inserted field end node.
     */
    public final FieldEnd endField(int fieldCode)
    {
        ConfigSource properties = getPendingProps();
        DocNode beforeNode = resolveCurrentNode();
        ParagraphNode mainNode = getCurrentParagraph();
        FieldEnd end = new FieldEnd(mainNode.getDocument(), (ConfigSource)properties.duplicate(), fieldCode);
        WordHelper.insertNode(end, beforeNode, mainNode, null, true);
        return end;
    }

    /**
     * Inserts a form field at the current position.
     *
     * @param type               field type, 0 or 1.
     * @param defaultTextboxText text written into the field result.
     * @param bookmarkID         text of the field.
     * @return Returns the inserted {@link FormFieldNode} node.
     */
    public FormFieldNode insertFormField(int type, String defaultTextboxText, String bookmarkID)
    {
        FormFieldNode field = new FormFieldNode(document, type,
            !PatternUtils.isNullOrEmpty(bookmarkID), bookmarkID, getPendingProps());
        Extension ext = document.styles.findOrCreateStyle(WordHelper.codeForPattern(type), true);
        field.attrs.put(50, ext.id);
        insertNode(field);

        ParagraphNode result = new ParagraphNode(document);
        int extension = 0;
        switch(type)
        {
            case 0:
                extension = 29;
                break;
            case 1:
                extension = 43;
                break;
            default:
                throw new IllegalArgumentException();
        }
        Extension resultExtension = document.styles.findOrCreateStyle(extension, true);
        result.properties.set(1000, resultExtension.id);

        field.getResult().add(result);

        RunElement textNode;
        if(field.isCheckBox)
        {
            textNode = new ShapeBase(document, '\u0002', new ConfigValues());
        }
        else
        {
            textNode = new StyledRun(document, field.defaultText, new ConfigValues());
        }

        textNode.runProperties.set(50, ext.id);
        result.appendChild(textNode);
        if(!PatternUtils.isNullOrEmpty(defaultTextboxText))
        {
            DocNode prevPos = resolveCurrentNode();
            moveCursorTo(result);
            writeLine(" ");
            writeLine(defaultTextboxText);
            setCurrentNode(prevPos);
        }

        return field;
    }

    /**
     * Inserts a bookmark node before the specified node.
     *
     * @return the inserted bookmark node.
     */
    public final BookmarkStart insertBookmark(DocNode node)
    {
        IdGenerator generator = new IdGenerator();
        BookmarkStart bookmarkStart = new BookmarkStart(document, generator, getPendingProps());
        ContainerNode parent = node.getParent();
        parent.insert(bookmarkStart, node, false);
        return bookmarkStart;
    }

    /**
     * Inserts a picture at the current position.
     *
     * @param imageBytes A byte array containing an image.
     * @return Returns the shape that contains the inserted picture.
     */
    public PictureShape insertPicture(byte[] imageBytes)
    {
        return insertPictureSized(imageBytes, 2, 0.0, 2, 0.0, -1.0, -1.0, 0);
    }

    public final PictureShape insertPictureFull(byte[] imageBytes, int positionX, double inlineOffsetX,
        int positionY, double inlineOffsetY, double width, double height, int ImageName,
        boolean fromPixels)
    {
        byte[] buf = imageBytes;
        Objects.requireNonNull(imageBytes, "imageBytes");
        boolean validImage = ImageFormat.isSupported(imageBytes);
        if(validImage)
        {
            ImageValidator checker = new ImageValidator(imageBytes);
            checker.check();
        }

        PictureShape ret;
        LayoutOptions opt = document.layoutOptions;
        int version = opt.targetVersion;
        boolean legacy = version <= 12 && version != 0;
        boolean isChart = !legacy;
        if(isChart)
        {
            ret = new PictureShape(document, (byte)0);
            ChartNode chart = new ChartNode();
            chart.shapeType = ShapeTypes.create("rect");
            chart.chartData = new ChartData();
            DocumentPart owner = chart.chartData.getSeries().owner = document;
            PlotArea plotArea = new DefaultPlotArea(0);
            plotArea.title = new ChartTitle(owner.getName(), "");
            plotArea.style = new ChartStyle();
            chart.plot = plotArea;
            ret.setShapeType(75);
            ret.setContent(chart);
        }
        else
        {
            ret = new PictureShape(document, 75);
        }
        if(ImageFormat.needsResize(imageBytes))
        {
            int scale = isChart ? 6 : 2;
            ImageData imageData = ret.getImageData();
            Size defaultSize = new Size(getCharProps().getPageWidth(), getCharProps().getPageHeight(), 2);
            Size suggestedSize = new Size(width, height, 2);
            buf = imageData.scaler.scale(imageBytes, defaultSize, suggestedSize, scale);
            if(isChart)
            {
                ImageInfo image = ImageFormat.readInfo(buf);
                int boundsWidth = image.width;
                int boundsHeight = image.height;
                double imageWidth = image.scaleX;
                double imageHeight = image.scaleY;
                ChartNode chart = (ChartNode)ret.content;
                NameMap store = (NameMap)chart.chartData.getSeries().map;
                BufferedByteSource s = new BufferedByteSource(imageBytes, true);
                byte[] rgbBits;
                try
                {
                    ImageProcessor processor = ImageCodec.open(s, document);
                    processor.setSize(Dimensions.of(boundsWidth, imageWidth), Dimensions.of(boundsHeight, imageHeight));
                    processor.finish();
                    rgbBits = processor.toBytes(true);
                }
                finally
                {
                    s.close();
                }
                chart.chartData.getSeries().map = new NameMap<>(0);
                ChunkNode pp = new ChunkNode();
                pp.resolver = document;
                pp.rawBytes = rgbBits;
                NamedPart p = new NamedPart("{96DAC541-7B7A-43D3-8B79-37D633B846F1}", null);
                p.value = pp;
                ((NameMap)chart.chartData.getSeries().map).put(p.key, p, true);
            }
        }
        Size imageSize;
        if(isChart && validImage)
        {
            ((ChartNode)ret.content).chartData.getSeries().imageBytes = buf;
            ImageFormat.isSupported(buf);
            BufferedByteSource source = new BufferedByteSource(buf, true);
            ImageInfo image;
            try
            {
                image = ImageFormat.readInfoStream(source);
            }
            finally
            {
                source.close();
            }
            imageSize = new Size(image.getWidth(), image.getHeight(), 2);
        }
        else
        {
            ImageData imageData = ret.getImageData();
            imageData.scaler.setBytes(buf);
            imageSize = null;
        }
        ret.style = getPendingProps();

        ret.attributes.set(912, positionX);
        ret.attributes.set(4129, inlineOffsetX);
        ret.attributes.set(914, positionY);
        ret.attributes.set(4130, inlineOffsetY);
        ret.attributes.set(4097, ImageName);
        ret.setComplete(true);

        insertNode(ret);
        double rotation;
        if(!fromPixels && isChart && ImageFormat.hasOrientation(buf))
        {
            ImageFormat.hasOrientation(buf);
            BufferedByteSource s = new BufferedByteSource(buf, true);
            int code;
            try
            {
                code = ImageFormat.readOrientation(s);
            }
            finally
            {
                s.close();
            }
            if(code != 1)
            {
                int flip;
                switch(code)
                {
                    case 2:
                        flip = 1;
                        break;
                    case 4:
                    case 5:
                    case 7:
                        flip = 2;
                        break;
                    default:
                        flip = 0;
                        break;
                }
                if(flip != 0)
                    ret.setFlip(flip);

                switch(code)
                {
                    case 3:
                        rotation = 180.0;
                        break;
                    case 5:
                    case 6:
                        rotation = 90.0;
                        break;
                    case 7:
                    case 8:
                        rotation = 270.0;
                        break;
                    default:
                        rotation = 0.0;
                        break;
                }
            }
            else
                rotation = 0.0;
        }
        else
            rotation = 0.0;

        ret.layoutInBounds(width, height, imageSize, rotation);
        if(rotation > 0)
        {
            ret.setRotationAngle((int) rotation);
        }
        return ret;
    }

    /**
     * Inserts a picture at the current position.
     *
     * @param imageBytes    A byte array containing the image.
     * @param positionX     horizontal position type of the picture.
     * @param inlineOffsetX horizontal offset of the picture.
     * @param positionY     vertical position type of the picture.
     * @param inlineOffsetY vertical offset of the picture.
     * @param width         width of the picture, or -1.
     * @param height        height of the picture, or -1.
     * @param ImageName     value stored with property id 4097.
     * @return Returns the shape that contains the inserted picture.
     */
    public PictureShape insertPictureSized(byte[] imageBytes, int positionX, double inlineOffsetX, int positionY, double inlineOffsetY, double width, double height, int ImageName)
    {
        return insertPictureFull(imageBytes, positionX, inlineOffsetX, positionY, inlineOffsetY, width, height, ImageName, false);
    }

    /**
     * Inserts a picture read from the stream into the current position.
     */
    public final PictureShape insertPictureFromStream(ByteSource stream)
    {
        Objects.requireNonNull(stream, "stream");
        byte[] readBytes = ByteUtil.toByteArray(stream);
        PictureShape shape = insertPictureSized(readBytes, 2, 0.0, 2, 0.0, -1.0, -1.0, 0);
        return shape;
    }
}
