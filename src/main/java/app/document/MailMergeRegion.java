/*
 * Expands a mail merge region, the document content between a start marker and an end marker, once
 * for each record of a data table. The constructor fixes the region's bounds as paragraph ranges,
 * node ranges inside a paragraph, or a single shared ancestor node. During a traversal,
 * classifyNode pairs nested start and end markers on a name stack and collects each outermost
 * inner region. runMerge then detaches each inner region's template nodes and clones them once per
 * record of the matching child table. finishRegion traverses each clone set, and visitNode and
 * resolveField answer fields against the current record.
 */
package app.document;

import app.core.IdentityHashSet;
import app.core.IntHashMap;
import app.core.ListUtils;
import app.core.NameMap;
import app.core.PatternUtils;
import app.core.Regex;
import app.core.StringStack;
import app.core.StringUtils;
import app.support.ValueHolder;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as both the node handler and the tree listener of a traversal. A region that owns a
 * traversal collects its inner regions and merges them in runMerge. The parent region sets the
 * data scope, outer scopes, listeners and record state before a region's own records are cloned.
 */
public class MailMergeRegion
  implements NodeHandler, NodeListener
{
  /**
   * Combines the parent's change listener with a NodeReplacer for this region.
   */
  public NodeChangeListener changeListener;
  /**
   * Combines the parent's change listener with the options' listener; it is passed to every clone
   * of the template nodes.
   */
  public NodeChangeListener cloneListener;
  /**
   * Set only when whole paragraphs are not used: the last node before the start marker inside the
   * first paragraph. Null when no split is needed.
   */
  public DocNode startBoundary;
  /**
   * Set only when whole paragraphs are not used: the first node after the end marker inside the
   * last paragraph.
   */
  public DocNode endBoundary;

  /**
   * Table whose current record supplies field values; moveNext advances it.
   */
  public TableAccessor dataScope;
  /**
   * Enclosing scopes searched by "Parent" prefixes, with the nearest scope at index 0.
   */
  public TableAccessor[] outerScopes;
  public boolean active;
  /**
   * Starts at -1 and becomes 0 on the first record.
   */
  public int recordIndex;
  /**
   * Set once the table runs out during an in-record advance; visitNode and getResult then return
   * null.
   */
  public boolean finished;

  /**
   * Detached template nodes, from startNode through endNode, cloned once per record.
   */
  public ArrayList<DocNode> regionNodes;
  /**
   * First clone of each record when empty-row removal applies; checked after all records are
   * merged.
   */
  public ArrayList<TableRowNode> tableRows;
  /**
   * First clone inserted across all records; later gets the nodes that preceded the start marker.
   */
  public DocNode firstInserted;
  /**
   * Last clone inserted; later gets the nodes that followed the end marker.
   */
  public DocNode lastInserted;
  /**
   * Nodes from endBoundary to the end of the last paragraph, moved out before cloning.
   */
  public ArrayList<DocNode> leadingNodes;
  /**
   * Nodes from the first paragraph's start up to and including startBoundary, moved out before
   * cloning.
   */
  public ArrayList<DocNode> trailingNodes;
  /**
   * Set when a type-43 field evaluates true; finishRegion then deletes everything inserted for
   * that record.
   */
  public boolean hasDeferredChanges;
  /**
   * Insertion anchor for the current record; clones go before it.
   */
  public DocNode currentChild;
  /**
   * Node just before the anchor when the record began, or null; it marks where this record's
   * clones start.
   */
  public DocNode nextSibling;
  /**
   * Records whose inserted nodes were discarded; subtracted for the type-75 counter.
   */
  public int completedCount;
  /**
   * Parent of the template nodes; used as the container when no anchor follows the region.
   */
  public ContainerNode fallbackParent;
  /**
   * Node after the detached template, or a placeholder paragraph; clones are inserted before it.
   */
  public DocNode nextChild;
  /**
   * True when a placeholder paragraph had to be added because the region emptied its container.
   */
  public boolean emptyCell;
  /**
   * first holds a StringStack of open region names, second the completed outermost inner regions,
   * third the first start marker seen.
   */
  public RegionStack regionStack;
  /**
   * Inner regions already reached during phase 3 scanning; runMerge skips them.
   */
  public IdentityHashSet<MailMergeRegion> processed;
  /**
   * Cache from dotted name prefix to resolved target; cleared on every record advance because
   * child tables depend on the current record.
   */
  public NameMap<FieldTarget> resolvedFields;
  public String lastFieldName;
  public TableAccessor lastScope;
  public boolean resolved;
  public RecordListener updateHandler;

  /**
   * Region name.
   */
  public String name;
  
  /**
   * Options for this region.
   */
  public MailMergeOptions options;

  /**
   * First node of the region content.
   */
  public DocNode startNode;

  /**
   * Last node of the region content.
   */
  public DocNode endNode;

  /**
   * Parent region.
   */
  public MailMergeRegion parent;

  /**
   * Field that starts the region.
   */
  public PositionRef startRef;

  /**
   * Field that ends the region.
   */
  public PositionRef endRef;

  /**
   * Creates a region.
   *
   * @param name Name of the region.
   * @param startNode Field that starts the region.
   * @param endNode Field that ends the region.
   */
  public MailMergeRegion(String name, PositionRef startNode, PositionRef endNode)
  {
    regionNodes = new ArrayList<DocNode>();
    tableRows = new ArrayList<TableRowNode>();
    leadingNodes = new ArrayList<DocNode>();
    trailingNodes = new ArrayList<DocNode>();
    this.name = name;
    // Options come from the host window of the start marker's node, so startNode must not be null.
    this.options = startNode.getStart().getHostWindow().getMailMergeSettings();
    // Bounds are computed before the marker references are stored; runMerge calls computeBounds
    // again once the first record exists.
    this.computeBounds(startNode, endNode);
    this.startRef = startNode;
    this.endRef = endNode;
  }

  public final void computeBounds(PositionRef startRef, PositionRef endRef)
  {
    // Disposed markers leave the previous bounds unchanged.
    if (startRef.isDisposed() || endRef.isDisposed())
      return;
    if (startRef.getStart().getParentNode().getNodeType() != 8 || endRef.getStart().getParentNode().getNodeType() != 8)
      throw new IllegalStateException("Mail merge region start and end should be inside paragraphs.");
    // The start paragraph is taken from the marker's end and the end paragraph from the marker's
    // start. The type-8 check above is what makes both casts hold.
    ParagraphNode startParaElement = (ParagraphNode) startRef.getEnd().getParentNode();
    ParagraphNode endParaElement = (ParagraphNode) endRef.getStart().getParentNode();
    ContainerNode startCell = startParaElement.getParentNode();
    ContainerNode endCell = endParaElement.getParentNode();
    // When both marker paragraphs share a container, the region is a run of sibling paragraphs, or
    // a node range inside a paragraph.
    if (startCell == endCell)
    {
      // Each flag is true when visible text follows that marker position, so the paragraph holding
      // it carries content and must be kept.
      boolean startHasText = MailMergeRegion.hasLeadingText(startRef.getEnd());
      boolean endHasText = MailMergeRegion.hasLeadingText(endRef.getStart());
      // markers in neighbouring paragraphs with nothing between them keep both paragraphs
      if (!startHasText && !endHasText && startRef.getEnd().getParentNode().nextSibling == endRef.getStart().getParentNode())
        startHasText = endHasText = true;
      // Marker paragraphs without text are dropped from the range when marker paragraphs are
      // removed or when merging works below paragraph level. Example: a bare start paragraph makes
      // startNode its next sibling.
      boolean skipMarkerParagraphs = this.options.removeMarkerParagraphs() || !this.options.wholeParagraphs;
      DocNode first = skipMarkerParagraphs && !startHasText ? startParaElement.nextSibling : startParaElement;
      startNode = first;
      endNode = skipMarkerParagraphs && !endHasText ? endParaElement.previousSibling : endParaElement;
      startBoundary = null;
      endBoundary = null;
      // In partial mode the first and last paragraphs are split at the markers. The boundaries
      // record where they are cut, and only when that paragraph stays in the range.
      if (!this.options.wholeParagraphs)
      {
        if (startParaElement == first)
          startBoundary = startRef.getStart().previousSibling;
        if (endParaElement == endNode)
          endBoundary = endRef.getEnd().nextSibling;
        // With both markers in one paragraph, the content is the nodes strictly between them and
        // no split is needed.
        if (startParaElement == endParaElement)
        {
          startNode = startRef.getEnd().nextSibling;
          endNode = endRef.getStart().previousSibling;
          startBoundary = null;
          endBoundary = null;
        }
      }
      return;
    }
    else
    {
      // Otherwise both paragraphs must have parents of type 7 that share one parent. That shared
      // node becomes the whole region, so startNode and endNode are the same node.
      if (startParaElement.getParentNode().getNodeType() != 7 || endParaElement.getParentNode().getNodeType() != 7
          || startParaElement.getParentNode().getParentNode() != endParaElement.getParentNode().getParentNode())
      {
        throw new IllegalStateException(StringUtils.format(
          "Mail merge region '{0}' is badly formed. TableStart and TableEnd should be in the same section, same table row or same table cell.", 
          name));
      }
      else
      {
        DocNode endRow = startParaElement.getParentNode().getParentNode();
        startNode = endRow;
        endNode = endRow;
      }
    }
  }

  /**
   * Walks forward from the marker with nextNode, entering the marker when its type is 24. Returns
   * true at the first node with visible text and false if the walk reaches null.
   */
  public static boolean hasLeadingText(DrawingBase startPos)
  {
    DocNode currentNode = startPos;
    startPos.getNodeType();
    startPos.getNodeType();
    boolean owningNode = startPos.getNodeType() == 24;
    do
    {
      currentNode = currentNode.nextNode(owningNode);
      if (currentNode == null)
        return false;
    }
    while (!TextUtil.hasVisibleText(currentNode));
    return true;
  }
  
  @Override
  public final ParseResult visitNode(PositionRef node)
  {
    // After the table is exhausted, no field is answered by this region.
    if (this.finished)
      return null;
    switch (node.getType())
    {
    // One-based record number: recordIndex 0 gives 1.
    case 44:
      return new NumericNode(this.recordIndex + 1);
    case 75:
      // Counts only records whose output was kept. Example: recordIndex 4 with 2 discarded records
      // gives 4 - 2 + 1 = 3.
      return new NumericNode((this.recordIndex - this.completedCount) + 1);
    case 41:
      // Moves to the next record without a condition; the field itself yields an empty result.
      this.advanceOrFinish();
      return ResultConstants.EMPTY;
    case 42:
      FieldBeginNode fieldStart = (FieldBeginNode) node;
      ParseResult result = FieldEvaluator.evaluate(fieldStart, new FieldContext(fieldStart.getInstruction()));
      // Errors and false conditions are returned unchanged and do not advance the record.
      if (result.isError() || !result.isTrue())
      {
        return result;
      }
      else
      {
        this.advanceOrFinish();
        return result;
      }
    case 43:
      FieldSeparatorNode separator = (FieldSeparatorNode) node;
      ParseResult result1 = FieldEvaluator.evaluate(separator, new FieldContext(separator.getInstruction()));
      if (result1.isError() || !result1.isTrue())
      {
        return result1;
      }
      else
      {
        // A true condition marks the current record's output for removal in finishRegion.
        this.hasDeferredChanges = true;
        return result1;
      }
    default:
      return null;
    }
  }

  /**
   * Advances dataScope. On the last record it sets finished instead of incrementing, so
   * recordIndex keeps the last valid index. The field cache is cleared because dotted prefixes
   * depend on the current row.
   */
  public final void advanceOrFinish()
  {
    if (!this.dataScope.moveNext())
    {
      this.finished = true;
      return;
    }
    this.recordIndex++;
    if (this.updateHandler != null)
      this.updateHandler.update();
    if (this.resolvedFields != null)
      this.resolvedFields.clear();
  }

  @Override
  public final NodeResult classifyNode(PositionRef node, boolean insertParagraphMark)
  {
    RegionStack stack = this.regionStack;
    boolean merged = false;
    BarcodeImageElement drawing = null;
    if (node.getType() == 59)
      drawing = (BarcodeImageElement) node;
    // 0 means an ordinary node, 1 a region start marker, and 2 a region end marker, chosen from
    // the type-59 node's prefix and image type.
    int v = 0;
    if (drawing != null)
      if (drawing.usesPrimaryPrefix())
        v = 1;
      else if (drawing.imageType == 4)
        v = 2;
    switch (v)
    {
      case 0:
        break;

      case 1:
        merged = true;
        String regionName = drawing.source;
        // Only the outermost start marker is remembered; nested starts just push their names.
        if (!stack.hasOpenRegion())
          stack.third = node;
        ((StringStack) stack.first).push(regionName);
        break;

      case 2:
        merged = true;
        String regionEnd = ((BarcodeImageElement) node).source;
        if (!stack.hasOpenRegion())
          throw new IllegalStateException(StringUtils.format(
            "Found end of mail merge region '{0}' without matching start.", regionEnd));
        // Names are matched case-insensitively, so "Orders" closes "ORDERS"; a mismatch or an
        // unopened end throws.
        String currentRegion = (String) ((StringStack) stack.first).pop();
        if (!PatternUtils.equalsIgnoreCase(regionEnd, currentRegion))
          throw new IllegalStateException(StringUtils.format(
            "Found end of mail merge region '{0}' that does not match start of mail merge region '{1}'.", 
            regionEnd, currentRegion));
        // A region is built only when the stack empties, so only outermost inner regions are
        // collected. Deeper ones are found when that region merges its own clones.
        if (!stack.hasOpenRegion())
        {
          MailMergeRegion parsedRegion = new MailMergeRegion(regionEnd, (PositionRef) stack.third, node);
          ListUtils.add(((ItemCollection) stack.second).items, parsedRegion);
        }
        break;

      default:
        throw new IllegalStateException();
    }
    // Markers return kind 1 when a paragraph mark is requested.
    if (merged && insertParagraphMark)
      return this.createResult(node, 1);
    boolean include = true;
    // Nodes inside an open inner region, disposed nodes and region markers are passed through as
    // kind 2. Any other node is tried as a merge field.
    if (!node.isDisposed() && !this.regionStack.hasOpenRegion())
    {
      if (node.getType() == 59)
      {
        BarcodeImageElement marker = (BarcodeImageElement) node;
        if (!marker.usesPrimaryPrefix() && marker.imageType != 4)
          include = false;
      }
      else
      {
        include = false;
      }
    }
    if (include)
      return this.createResult(node, 2);
    PositionRef field = this.toMergeField(node);
    if (field != null)
      return this.createResult(field, 0);
    return this.createResult(node, 0);
  }

  public final NodeResult createResult(PositionRef node, int type)
  {
    int inline = 0;
    // With option bit 0x10 set, a node is marked inline when its field category is nonzero, it is
    // not excluded, and its type is not in the listed set.
    if ((this.options.flags & 0x10) != 0)
    {
      switch (node.getType())
      {
      case 23:
      case 34:
      case 36:
      case 56:
      case 63:
      case 65:
      case 68:
      case 72:
      case 88:
      case 31:
      case 32:
      case 6301: 
      case 6302: 
        break;

      default:
        if (FieldTypes.category(node.getType()) != 0 && !FieldTypes.isExcluded(node.getType()))
          inline = 1;
        break;
      }
    }
    return new NodeResult(node, type, false, inline);
  }

  public final PositionRef toMergeField(PositionRef node)
  {
    this.regionStack.hasOpenRegion();
    // Returns null for ignored nodes and for anything that is not a visible FieldCodeNode.
    if (node.isIgnored())
      return null;
    Regex pattern = BarcodeImageElement.imagePattern;
    FieldCodeNode mb = FieldCodeNode.class.isInstance(node) ? (FieldCodeNode) node : null;
    if (((mb != null) && mb.isVisible()))
    {
      // Wraps the field in a new marker element whose source is the field title; a start level of
      // 6302 sets image type 2.
      BarcodeImageElement mergeField = new BarcodeImageElement(true);
      mergeField.initialize(node.getStart(), node.getSeparator(), node.getEnd());
      mergeField.source = mb.getTitle();
      if (mergeField.getStart().level == 6302)
        mergeField.imageType = 2;
      // An enabled field is replaced only when its name resolves to a value in the current data;
      // otherwise the node is kept as it is.
      if (mb.isEnabled())
      {
        Object result = this.resolveField(mergeField);
        if (result == null)
          return null;
        if (!this.resolved)
          return null;
      }
      return mergeField;
    }
    return null;
  }

  /**
   * Resolves a dotted field name. Each prefix before a dot selects a child table of the current
   * scope, or an outer scope via "Parent". The remainder is then looked up in the last scope
   * reached, and the found value is returned.
   */
  public final Object resolveField(BarcodeImageElement fieldElement)
  {
    TableAccessor baseScope = this.dataScope;
    this.lastScope = baseScope;
    String fieldName = fieldElement.source;
    if (fieldName == null)
      return null;
    int separator = -1;
    boolean terminal = false;
    boolean parentAllowed = true;
    int parentDepth = 0;
    // walk the dotted prefixes of the name, resolving each one to a table
    while (true)
    {
      this.lastScope = baseScope;
      // Before each step, the scope and the remaining name are saved. An unresolvable prefix
      // therefore leaves the whole rest for lookup: "Foo.Bar" with no Foo table looks up "Foo.Bar"
      // in dataScope.
      this.lastFieldName = separator == -1 ? fieldName : fieldName.substring(separator + 1);
      if (terminal)
        break;
      int partStart = separator + 1;
      int dot = fieldName.indexOf('.', partStart);
      if (dot == -1)
        break;
      String prefix = fieldName.substring(0, dot);
      FieldTarget target;
      // Cached targets are keyed by the full prefix, e.g. "Orders.Items". A cached null target
      // stops the walk at once.
      if (this.resolvedFields != null && this.resolvedFields.containsKey(prefix))
      {
        target = this.resolvedFields.get(prefix);
        if (target != null)
        {
          if (target.isParentRef)
            parentDepth++;
          else
            parentAllowed = false;
        }
      }
      else
      {
        String part = separator == -1 ? prefix : prefix.substring(partStart);
        // "Parent" counts only before any child-table step. "Parent.Parent.Name" uses
        // outerScopes[1], while "Orders.Parent.X" looks for a child table named Parent.
        if (parentAllowed && PatternUtils.equalsIgnoreCase(part, "Parent"))
        {
          // Asking for more parents than there are outer scopes leaves the target null, so the
          // rest of the name is looked up in the current scope.
          if (parentDepth < this.outerScopes.length)
          {
            target = new FieldTarget(this.outerScopes[parentDepth], false, true);
            parentDepth++;
          }
          else
          {
            target = null;
          }
        }
        else
        {
          TableAccessor childTable = baseScope.getChildTable(part, true);
          if (childTable != null)
          {
            // The child table is moved to its first row. An empty table makes the target terminal,
            // so the walk stops and resolved ends false.
            boolean isTerminal = !childTable.moveNext();
            target = new FieldTarget(childTable, isTerminal, false);
          }
          else
          {
            target = null;
          }
          parentAllowed = false;
        }
        if (this.resolvedFields == null)
          this.resolvedFields = new NameMap<>(false);
        this.resolvedFields.put(prefix, target, false);
      }
      if (target == null)
        break;
      baseScope = target.scope;
      terminal = target.isTerminal;
      separator = dot;
    }
    ValueHolder holder = new ValueHolder((Object) null);
    // The value is read even when resolved is false; toMergeField checks both the value and the
    // flag.
    this.resolved = !terminal && this.lastScope.tryGetValue(this.lastFieldName, holder);
    return holder.value;
  }

  @Override
  public final void runMerge(int phase)
  {
    // Runs only for phase 1 of an active region that still has a record.
    if (phase != 1 || this.finished || !this.active)
      return;
    RegionStack stack = this.regionStack;
    // A name still on the stack means a start marker never found its end.
    if (stack.hasOpenRegion())
      throw new IllegalStateException(StringUtils.format("Found start of mail merge region '{0}' without matching end.", 
      		(String) ((StringStack) stack.first).pop()));
    boolean hasTableRegion;
    for (int i = 0; i < ((ItemCollection) stack.second).getCount(); i++)
    {
      MailMergeRegion firstRegion = (MailMergeRegion) ((ItemCollection) stack.second).items.get(i);
      for (int j = i + 1; j < ((ItemCollection) stack.second).getCount(); j++)
      {
        MailMergeRegion secondRegion = (MailMergeRegion) ((ItemCollection) stack.second).items.get(j);
        // Two inner regions conflict when one shares a start or end node with the other. This
        // check applies when the first uses whole paragraphs or both span node ranges that are
        // table rows.
        hasTableRegion = firstRegion.options.wholeParagraphs
            || (firstRegion.startNode instanceof TableRowNode && firstRegion.endNode instanceof TableRowNode
                && secondRegion.startNode instanceof TableRowNode && secondRegion.endNode instanceof TableRowNode);
        boolean regionsOverlap = hasTableRegion && (firstRegion.startNode == secondRegion.startNode || firstRegion.startNode == secondRegion.endNode || firstRegion.endNode == secondRegion.startNode || firstRegion.endNode == secondRegion.endNode);
        if (regionsOverlap)
          throw new IllegalStateException(StringUtils.format(
            "Mail merge regions '{0}' and '{1}' overlap. Two regions cannot start/end in the same paragraph or occupy the same table row.", 
            firstRegion.name, 
            secondRegion.name));
      }

    }

    // Inner regions see this region's current record as their first parent, followed by this
    // region's own outer scopes. Example: two outer scopes give a chain of three.
    TableAccessor[] chainedScopes = new TableAccessor[this.outerScopes.length + 1];
    System.arraycopy(this.outerScopes, 0, chainedScopes, 1, this.outerScopes.length);
    chainedScopes[0] = this.dataScope;
    for (MailMergeRegion childRegion : (Iterable<MailMergeRegion>) (Iterable) (ItemCollection) this.regionStack.second)
    {
      childRegion.parent = this;
      if (!this.processed.contains(childRegion))
      {
        // Inner regions without a matching child table are left as they are, markers included.
        TableAccessor childTable = this.dataScope.getChildTable(childRegion.name, false);
        if (childTable != null)
        {
          childRegion.dataScope = childTable;
          childRegion.outerScopes = chainedScopes;
          childRegion.active = true;
          childRegion.recordIndex = -1;
          childRegion.finished = false;

          // parent was just set to this, so this is this region's own change listener.
          NodeChangeListener existingListener = childRegion.parent != null ? childRegion.parent.changeListener : null;
          childRegion.changeListener = ListenerUtil.combine(existingListener, (new MailMergeRegion.NodeReplacer(childRegion)));
          childRegion.cloneListener = ListenerUtil.combine(existingListener, childRegion.options.nodeChangeListener);

          // Each inner region gets its own traversal, with this region registered as both node
          // handler and tree listener for its clones.
          NodeTraversal regionTraversal = new NodeTraversal(childRegion.options.mergeContext, null, new MailMergeRegion.TableRowFinder(childRegion));
          regionTraversal.parentTraversal = null;
          regionTraversal.trackChanges = false;

          HandlerRegistry nodeListeners = regionTraversal.listeners;
          if (nodeListeners.isEmpty())
            nodeListeners.items = new ArrayList<>();
          ListUtils.add(nodeListeners.items, childRegion);

          ItemCollection treeListeners = (ItemCollection) regionTraversal.context.treeListeners;
          if (!treeListeners.hasItems())
            treeListeners.items = new ArrayList<>();
          ListUtils.add(treeListeners.items, childRegion);

          boolean initialized = false;
          // A table with no records leaves initialized false, so the markers and template stay in
          // place.
          while (childRegion.dataScope.moveNext())
          {
            if (!initialized)
            {
              // Bounds are recomputed now because the markers may have moved since the region was
              // built.
              if (childRegion.startRef != null)
                childRegion.computeBounds(childRegion.startRef, childRegion.endRef);
              childRegion.startNode.getParentNode();
              childRegion.endNode.getParentNode();

              if (childRegion.startRef != null)
              {
                // Marker fields are removed before detaching, so they are not cloned into every
                // record.
                childRegion.releaseNode(childRegion.startRef, childRegion.startRef.getStart(), true);
                childRegion.releaseNode(childRegion.endRef, childRegion.endRef.getEnd(), true);
              }

              childRegion.fallbackParent = childRegion.startNode.getParentNode();
              if (childRegion.fallbackParent != null)
              {
                // detach the template nodes; each record gets a clone of them
                childRegion.nextChild = childRegion.startNode;
                DocNode currentNode;
                do
                {
                  currentNode = childRegion.nextChild;
                  if (currentNode == null)
                    throw new IllegalStateException("Unexpected end of children nodes reached.");
                  childRegion.nextChild = childRegion.nextChild.nextSibling;
                  DocNode paraStart = currentNode == childRegion.startNode ? childRegion.startBoundary : null;
                  DocNode paraEnd = currentNode == childRegion.endNode ? childRegion.endBoundary : null;
                  if (paraStart != null)
                  {
                    // Children from the start of the first paragraph up to startBoundary are set
                    // aside. This keeps the text before the start marker out of the template.
                    DocNode currentPara = ((ContainerNode) (currentNode)).firstChild;
                    for (/**/; currentPara != null; currentPara = currentPara.nextSibling)
                    {
                      ListUtils.add(childRegion.trailingNodes, currentPara);
                      if (currentPara == paraStart)
                        break;
                    }

                    for (DocNode para : childRegion.trailingNodes)
                      para.remove();
                  }

                  if (paraEnd != null)
                  {
                    // endBoundary and all later siblings are set aside. This keeps the text after
                    // the end marker out of the template.
                    for (/**/; paraEnd != null; paraEnd = paraEnd.nextSibling)
                      ListUtils.add(childRegion.leadingNodes, paraEnd);

                    for (DocNode para : childRegion.leadingNodes)
                      para.remove();
                  }

                  currentNode.remove();
                  ListUtils.add(childRegion.regionNodes, currentNode);
                }
                while (currentNode != childRegion.endNode);
                // If the template filled a type-3 container to its end, a placeholder paragraph
                // becomes the insertion anchor so the container stays non-empty while records are
                // added.
                childRegion.emptyCell = childRegion.fallbackParent.getNodeType() == 3 && childRegion.nextChild == null;
                if (childRegion.emptyCell)
                {
                  childRegion.nextChild = new ParagraphNode(childRegion.fallbackParent.getDocument());
                  childRegion.fallbackParent.insertAfter(childRegion.nextChild, childRegion.fallbackParent.lastChild, true);
                }
              }

              initialized = true;
            }
            childRegion.recordIndex++;
            if (childRegion.updateHandler != null)
              childRegion.updateHandler.update();
            if (childRegion.resolvedFields != null)
              childRegion.resolvedFields.clear();

            // Saved so that, if this record's output is discarded, the first and last clones
            // revert to the previous record's.
            DocNode previousFirst = childRegion.firstInserted;
            DocNode previousLast = childRegion.lastInserted;
            childRegion.currentChild = childRegion.nextChild;
            // The node before the anchor marks where this record's clones begin. If there is no
            // anchor, it is the container's current last child.
            childRegion.nextSibling = childRegion.nextChild != null ? childRegion.nextChild.previousSibling : (childRegion.getContainer() != null ? childRegion.getContainer().lastChild : null);
            ArrayList<DocNode> body = new ArrayList<DocNode>();
            for (DocNode copy : childRegion.regionNodes)
            {
              // Each clone is inserted before the anchor, or appended when there is none, so
              // records appear in table order.
              DocNode clone = copy.copy(true, childRegion.cloneListener);
              if (childRegion.nextChild != null)
                childRegion.getContainer().insertBefore(clone, childRegion.nextChild);
              else
                childRegion.getContainer().insertAfter(clone, childRegion.getContainer().lastChild, true);
              body.add(clone);
              if (childRegion.firstInserted == null)
                childRegion.firstInserted = clone;
              childRegion.lastInserted = clone;
            }

            childRegion.finishRegion(body, regionTraversal);
            if (childRegion.hasDeferredChanges)
            {
              childRegion.firstInserted = previousFirst;
              childRegion.lastInserted = previousLast;
            }
          }

          // The nodes from before the start marker go back into the first clone, in their original
          // order.
          if (childRegion.trailingNodes.size() > 0 && childRegion.firstInserted != null)
          {
            DocNode trailingPrevious = null;
            for (DocNode insert : childRegion.trailingNodes)
            {
              ((ContainerNode) childRegion.firstInserted).insertAfter(insert, trailingPrevious, true);
              trailingPrevious = insert;
            }

          }
          // The nodes from after the end marker are appended to the last clone, so the split
          // paragraph is rebuilt around the merged records.
          if (childRegion.leadingNodes.size() > 0 && childRegion.lastInserted != null)
          {
            for (DocNode insert : childRegion.leadingNodes)
              ((ContainerNode) childRegion.lastInserted).appendChild(insert);

          }
          // This region is unregistered before the remaining phases run, so phase 3 does not reach
          // it.
          HandlerRegistry registeredListeners = regionTraversal.listeners;
          if (!registeredListeners.isEmpty())
          {
            registeredListeners.items.remove(childRegion);
            if (registeredListeners.items.size() == 0)
              registeredListeners.items = null;
          }
          ItemCollection registeredTreeListeners = (ItemCollection) regionTraversal.context.treeListeners;
          if (registeredTreeListeners.hasItems())
          {
            registeredTreeListeners.items.remove(childRegion);
            if (registeredTreeListeners.items.size() == 0)
              registeredTreeListeners.items = null;
          }
          regionTraversal.runPhases(2, 3);
          regionTraversal.complete();

          // drop rows in which no cell has a paragraph with content
          if ((childRegion.options.flags & 0x20) == 32 && childRegion.startNode instanceof TableRowNode)
            for (TableRowNode row : childRegion.tableRows)
            {
              CellCollection cells = row.getCells();
              NodeIterator cellIterator = new NodeIterator(cells);
              boolean emptyRow = true;
              while (cellIterator.hasNext())
              {
                TableCell cell = (TableCell) cellIterator.next();
                if (cell.paragraphs == null)
                  cell.paragraphs = new NodeCollection(cell, 8, false);
                NodeCollection paragraphs = cell.paragraphs;
                NodeIterator paragraphIterator = new NodeIterator(paragraphs);
                boolean emptyCell = true;
                while (paragraphIterator.hasNext())
                  if (((ParagraphNode) paragraphIterator.next()).hasContent())
                  {
                    emptyCell = false;
                    break;
                  }

                if (emptyCell)
                  continue;
                emptyRow = false;
                break;
              }

              if (emptyRow)
                row.remove();
            }
          // The placeholder paragraph is removed only when records were merged, and the cell is
          // then made non-empty again.
          if (initialized)
          {
            if (childRegion.emptyCell)
            {
              ContainerNode cell = childRegion.getContainer();
              childRegion.nextChild.remove();
              ElementRemover.ensureNotEmpty((ContainerNode) cell);
            }
          }
          childRegion.options.mergeContext.currentRegion = null;
          childRegion.resolvedFields = null;
          childRegion.lastScope = null;
        }
      }
    }

  }

  @Override
  public final void onPhase(TreeNode node, int phaseId)
  {
    if (!this.active)
      return;
    switch (phaseId)
    {
    // Phase 3 records which inner regions already appear in the traversal tree, so runMerge does
    // not merge them.
    case 3:
      this.scanRegions(node);
      break;
    }
  }

  public final void scanRegions(TreeNode treeNode)
  {
    // Stops early once every collected region has been marked processed.
    if (((ItemCollection) this.regionStack.second).getCount() - this.processed.size() == 0)
      return;
    PositionRef treeRef = treeNode.field;
    // A region is marked processed when this tree node holds its start marker; the search then
    // continues into the child tree nodes.
    if (treeRef.getType() == 59 && ((BarcodeImageElement) treeRef).usesPrimaryPrefix())
    {
      Iterator iterator = ((ItemCollection) this.regionStack.second).iterator();
      while (iterator.hasNext())
      {
        MailMergeRegion region = (MailMergeRegion) iterator.next();
        if (region.startRef == treeRef)
        {
          this.processed.add(region);
          break;
        }
      }
    }
    TreeNode childNode = null;
    while (true)
    {
      if (childNode == null)
        childNode = ((LinkedNodeList) treeNode).firstChild;
      else
        childNode = childNode.next;
      if (!(childNode != null))
        break;
      this.scanRegions(childNode);
    }
  }

  @Override
  public final Object getResult(PositionRef node)
  {
    if (this.finished)
      return null;
    // Type-59 nodes get this region as their result, and types 93 and 94 get the current data
    // table.
    if (node.getType() == 59)
      return this;
    switch (node.getType())
    {
    case 93:
    case 94:
      return this.dataScope;

    default:
      return null;
    }
  }

  public static boolean hasTextChild(Iterable<DocNode> nodes)
  {
    for (DocNode node : nodes)
    {
      if (TextUtil.hasVisibleText(node))
        return true;
    }
    return false;
  }

  /**
   * Clones go into the anchor's parent. When no anchor follows the region, they go into the node
   * that held the template.
   */
  public final ContainerNode getContainer()
  {
    if (this.nextChild != null)
    {
      return this.nextChild.getParentNode();
    }
    else
    {
      return this.fallbackParent;
    }
  }

  public final void releaseNode(PositionRef startRef, DrawingBase markerNode, boolean isBoundary)
  {
    if (markerNode.getParentNode().getParentNode() == null)
      return;
    // With the boundary flag set, as in runMerge, the paragraph is only considered for removal
    // when the options remove marker paragraphs.
    boolean releaseParagraph = this.options.removeMarkerParagraphs() || !isBoundary && !this.options.wholeParagraphs;
    ParagraphNode paragraph = null;
    if (releaseParagraph)
    {
      ContainerNode markerParent = markerNode.getParentNode();
      if (ParagraphNode.class.isInstance(markerParent))
        paragraph = (ParagraphNode) markerParent;
    }
    WordHelper.removeFieldCode(startRef);
    if (paragraph != null)
    {
      boolean remove = false;
      // An emptied marker paragraph is kept only when it is the parent's first or last clone and
      // the parent set aside text for it. Otherwise that text would have nowhere to go.
      if (!paragraph.hasContent())
        remove = this.options.wholeParagraphs || this.parent == null
            || ((this.parent.firstInserted != paragraph || !MailMergeRegion.hasTextChild(this.parent.trailingNodes))
                && (this.parent.lastInserted != paragraph || !MailMergeRegion.hasTextChild(this.parent.leadingNodes)));
      if (remove)
        paragraph.remove();
    }
  }

  public final void finishRegion(ArrayList<DocNode> clones, NodeTraversal regionTraversal)
  {
    // Each record starts with a fresh name stack and processed set, because inner regions belong
    // to this record's clones.
    this.regionStack = new RegionStack(0);
    this.processed = new IdentityHashSet<MailMergeRegion>();
    this.hasDeferredChanges = false;
    NodeTraversal.NodeVisitor docVisitor = new NodeTraversal.NodeVisitor(regionTraversal);
    docVisitor.visitAll(clones);
    // Phase 1 runs here, so inner regions in these clones are merged by runMerge before the next
    // record is cloned.
    regionTraversal.runPhases(0, 1);
    regionTraversal.execute();
    if (this.hasDeferredChanges)
    {
      // Tree nodes belonging to the discarded clones are removed from the traversal so later
      // phases skip them.
      NodeTraversal.NodeCollector oldCollector = new NodeTraversal.NodeCollector();
      oldCollector.visitAll(clones);
      TreeNode currentNode = null;
      do
      {
        if (oldCollector.nodes.size() == 0)
          break;
        if (currentNode == null)
          currentNode = regionTraversal.firstTreeNode;
        else
          currentNode = currentNode.next;
        if (!(currentNode != null))
          break;
        if (currentNode == null)
          throw new IllegalStateException();
        int index = oldCollector.nodes.indexOf(currentNode.field.getStart());
        if (index != -1)
        {
          TreeNodeUtils.removeNode(currentNode);
          oldCollector.nodes.remove(index);
        }
      }
      while (true);
      DocNode element;
      DocNode stopNode;
      if (this.currentChild != null)
      {
        // The inserted range runs from the node after the saved nextSibling up to the node before
        // the anchor. With no anchor, it runs to the container's end.
        element = this.nextSibling != null ? this.nextSibling.nextSibling : this.currentChild.getParentNode().firstChild;
        stopNode = this.currentChild.previousSibling;
      }
      else
      {
        element = this.nextSibling != null ? this.nextSibling.nextSibling : this.getContainer().firstChild;
        stopNode = this.getContainer().lastChild;
      }
      // remove the nodes inserted for this record; nothing was inserted if the range starts at the insertion point
      if (element != this.currentChild)
      {
        DocNode following;
        for (/**/; element != null; element = following)
        {
          following = element == stopNode ? null : element.nextSibling;
          element.remove();
        }
      }
      this.completedCount++;
    }
    else if ((this.options.flags & 0x20) == 32 && this.startNode instanceof TableRowNode)
    {
      if (clones.size() == 1)
        clones.get(0);
      // The first clone is recorded as a row for empty-row removal after all records are merged.
      ListUtils.add(this.tableRows, (TableRowNode) (clones.get(0)));
    }
    ((IntHashMap) regionTraversal.caches.fieldCache.entries).clear();
    LayoutCache condCache = (LayoutCache) regionTraversal.context.getService(LayoutCache.class);
    if (condCache != null)
      condCache.cachedValue = null;
  }

  /**
   * Traversal visitor for a region's clones. It accepts tables whose tree holds a type-12 node and
   * treats the region's container as part of the region.
   */
  public static final class TableRowFinder extends NodeVisitorBase
  {
    public MailMergeRegion owner;

    public TableRowFinder(MailMergeRegion owner)
    {
      super(0);
      this.owner = owner;
    }

    @Override
    public final boolean visitTable(TreeNode tableNode)
    {
      if (MailMergeRegion.TableRowFinder.containsTable(tableNode))
        return true;
      return false;
    }

    /**
     * Depth-first search of the tree node and all its descendants; returns true on the first
     * type-12 field.
     */
    public static boolean containsTable(TreeNode treeNode)
    {
      if (treeNode.field.getType() == 12)
        return true;
      TreeNodeUtils.ChildIterator childIterator = new TreeNodeUtils.ChildIterator(treeNode);
      while (childIterator.hasNext())
      {
        if (MailMergeRegion.TableRowFinder.containsTable((TreeNode) childIterator.next()))
          return true;
      }
      return false;
    }

    @Override
    public final boolean matchesRegion(ParagraphNode n)
    {
      // The paragraph that holds the clones counts as matching, in addition to the base rule.
      if (this.owner.getContainer() == n)
        return true;
      return super.matchesRegion(n);
    }
  }

  /**
   * Keeps the region's first and last clones and its set-aside nodes pointing at replacements when
   * nodes are swapped during merging. The later reinsertion then targets nodes that are still in
   * the document.
   */
  public static final class NodeReplacer implements NodeChangeListener
  {
    public MailMergeRegion region;

    public NodeReplacer(MailMergeRegion region)
    {
      this.region = region;
    }

    @Override
    public final void replaceNode(DocNode oldNode, DocNode newNode)
    {
      if (this.region.firstInserted == oldNode)
        this.region.firstInserted = newNode;
      if (this.region.lastInserted == oldNode)
        this.region.lastInserted = newNode;
      for (int i = 0; i < this.region.trailingNodes.size(); i++)
      {
        if (this.region.trailingNodes.get(i) == oldNode)
          this.region.trailingNodes.set(i, newNode);
      }

      for (int i = 0; i < this.region.leadingNodes.size(); i++)
      {
        if (this.region.leadingNodes.get(i) == oldNode)
          this.region.leadingNodes.set(i, newNode);
      }

    }
  }

  /**
   * One cached step of dotted-name resolution: the scope reached, whether its table was empty, and
   * whether the step was a "Parent" hop.
   */
  public static final class FieldTarget
  {
    public TableAccessor scope;
    public boolean isTerminal;
    public boolean isParentRef;

    public FieldTarget(TableAccessor scope, boolean isTerminal, boolean isParentRef)
    {
      this.scope = scope;
      this.isTerminal = isTerminal;
      this.isParentRef = isParentRef;
    }
  }

}
