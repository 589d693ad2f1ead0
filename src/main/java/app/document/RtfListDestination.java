/*
 * Collects list definitions from RTF list groups into the document. startList creates a
 * ListDefinition when a group of kind 62 opens, applyListProperty and applyListText fill it, and
 * finishList adds it to the document lists when that group closes. Text of group kind 64 becomes a
 * new list style, stored in the document styles and in the shared listTable. When the group of
 * kind 61 closes, each list registered under a style ID in listOverrideTable copies the style link
 * of the document list with that ID.
 */
package app.document;

import app.common.IntMap;
import app.core.ListUtils;
import app.core.PatternList;
import app.core.PatternUtils;
import app.core.StringUtils;

/**
 * Destination of a list of paragraphs numeration parsed from RTF.
 */
public final class RtfListDestination extends RtfDestination {
    /**
     * Lists keyed by the style ID they refer to.
     */
    public IntMap<ListDefinition> listOverrideTable;

    /**
     * List styles keyed by list ID; the map is passed in by the caller and filled in
     * applyListText, so the caller's map receives every style added here.
     */
    public IntMap<Extension> listTable;

    /**
     * List being built. It is replaced at each group of kind 62, so the property and text handlers
     * expect startList to have run for that group first.
     */
    public ListDefinition currentList;

    //-------------------------------------------------------------------------
    //List properties parsing
    //-------------------------------------------------------------------------

    /**
     * List property control symbols.
     */
    public static final PatternList SYMBOL_KEYWORDS;

    /**
     * Initializes a new instance of parser processing lists from specified
     * RTF token processor.
     *
     * @param owner     the RTF token processor.
     * @param listTable the list styles keyed by list ID.
     */
    public RtfListDestination(RtfTokenProcessor owner, IntMap<Extension> listTable) {
        super(owner, 0);
        this.listTable = listTable;
        this.listOverrideTable = new IntMap<>(0);
    }

    /**
     * Handles attribute of a list.
     */
    @Override
    public final void applyListProperty(RtfToken rtfToken) {
        // Case numbers are positions in the keyword array of the static block, so reordering that
        // array changes which field each keyword sets.
        switch (SYMBOL_KEYWORDS.indexOf(rtfToken.getKeyword())) {
            case 0:
                currentList.listId = rtfToken.getParameter();
                break;
            case 1:
                currentList.templateId = rtfToken.getParameter();
                break;
            case 2:
                // \listsimple with a true flag gives type 0, otherwise type 1; \listhybrid below
                // gives type 2.
                currentList.type = rtfToken.getFlag() ? 0 : 1;
                break;
            case 3:
                currentList.type = 2;
                break;
            case 4:
                currentList.restartAfterHeading = true;
                break;
            case 5:
                // \liststyleid registers the current list under its parameter, so that finishList
                // can later give it the style link of the list with that ID.
                this.listOverrideTable.put(rtfToken.getParameter(),
                        currentList, false);
                break;
            default:
                handleUnknown(rtfToken);
        }
    }

    //-------------------------------------------------------------------------
    //List parsing
    //-------------------------------------------------------------------------

    /**
     * Handles text attribute of a list.
     */
    @Override
    public final void applyListText(RtfToken rtfToken) {
        // The enclosing group kind decides what the text means: 63 names the list and 64 holds a
        // style pattern; text in any other kind is ignored.
        switch (getGroup().kind) {
            case 63:
                currentList.name = StringUtils.normalize(rtfToken.getText());
                break;
            case 64:
                String pattern = StringUtils.normalize(rtfToken.getText());

                if (PatternUtils.hasText(pattern)) {
                    Extension listFormat =
                            Extension.create(4);

                    StyleReader.apply(NameFormatter.DEFAULT.format(pattern, pattern),
                            processor.document.styles, false, true, false, listFormat);

                    // The style is typed and initialized before it joins the document styles. Its
                    // identifier then links the current list, and the same style is stored in
                    // listTable under whatever listId the list holds at that moment.
                    listFormat.type = 12;
                    listFormat.initialize();
                    processor.document.styles.add(listFormat, null);

                    currentList.setStyleLink(listFormat.identifier);
                    listTable.put(currentList.listId, listFormat,
                            true);
                }
                break;
        }
    }

    /**
     * Enumerates supported list property control symbols
     */
    static {
        // The order here fixes the case numbers in applyListProperty.
        String[] listControlSymbols = {
                "\\listid",
                "\\listtemplateid",
                "\\listsimple",
                "\\listhybrid",
                "\\listrestarthdn",
                "\\liststyleid",
        };
        SYMBOL_KEYWORDS = new PatternList(listControlSymbols);
    }

    /**
     * Handles the end of the processed group.
     */
    @Override
    public final void finishList() {
        // Group kind 62 closes a single list, which is then added to the document; kind 71 closes
        // the nested group whose flag startList set.
        if (getGroup().kind == 62) {
            ListCollection lists = processor.document.lists;
            ListUtils.add(lists.items,
                    currentList);
        } else if (getGroup().kind == 71) {
            processor.nestedListGroup = false;
        }
        if (getGroup().kind != 61) {
            return;
        }
        // Each list referring to a style takes the style link of the list with that ID.
        IntMap<ListDefinition> overrides = listOverrideTable;
        // The version snapshot detects any change to the map during the walk; such a change ends
        // the loop with the exception below.
        int version = overrides.version;
        int index = -1;
        while (version == overrides.version) {
            boolean found;
            do {
                found = true;
                index++;
                if (index >= overrides.count) {
                    index = -1;
                    found = false;
                    break;
                }
            } while (overrides.hashCodes[index] < 0);
            if (!found) {
                return;
            }
            if (index == -1) {
                throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
            }
            int styleId = overrides.keys[index];
            ListDefinition base = processor.document.lists.getById(styleId);
            if (index == -1) {
                throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
            }
            overrides.values.get(index).setStyleLink(base.styleLink);
        }
        throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
    }

    /**
     * Handles the start of a new group.
     */
    @Override
    public final void startList(RtfToken rtfToken) {
        switch (getGroup().kind) {
            case 62:
                // Each group of kind 62 starts a fresh list, and later handlers write to it until
                // the next such group.
                currentList = new ListDefinition(processor.document);

                break;
            case 71:
                processor.nestedListGroup = true;
        }
    }

    //-------------------------------------------------------------------------
    //Destination chaining
    //-------------------------------------------------------------------------

    @Override
    public final RtfDestination chooseDestination(
            RtfGroup nestedGroup) {
        // Kinds 62, 63, 64, 71 and 100 keep this destination, so their keywords and text reach the
        // handlers above. Kind 65 parses levels into the current list's levels, kind 103 goes to a
        // generic destination, and any other kind gets null.
        switch (nestedGroup.kind) {
            case 62:
            case 63:
            case 64:
                return this;
            case 65:
                return new RtfListLevelDestination(processor, currentList.levels);
            case 71:
            case 100:
                return this;
            case 103:
                return new RtfGenericDestination(processor);
            default:
                return null;
        }
    }

    //-------------------------------------------------------------------------
}
