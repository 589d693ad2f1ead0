package app.document;

import app.core.BitPacker;
import app.core.ListUtils;
import app.core.PatternList;
import app.core.PatternUtils;
import app.core.StringUtils;
import app.core.UpdateScope;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Generates the index for a document by the INDEX field defined in it.
 */
public class IndexBuilder extends PositionRef implements FieldSupport
{
	/**
	 * Sets two section attributes after a section break.
	 * @param writer Document writer.
	 */
	public static void applyPageRange(DocumentWriter writer, int from, int to)
	{
		// The break comes first so the two attributes land on the new section, not on the one
		// before it.
		writer.insertSectionBreakForced(0);

        PageSetup ss = writer.currentSection().pageProperties;

        ss.setAttribute(2350, from);
        ss.setAttribute(2370, to);
	}

	/**
	 * Removes blank text runs from one end of the inserted text and trims the first non-blank run.
	 */
	public static void unwrapRuns(DocNode startNode, DocNode firstKeptNode, boolean forward)
	{
		// Only text runs (kind 21) are handled; any other node ends the loop.
		for (DocNode n = startNode; n.getKind() == 21; )
		{
			TextRun textRun = (TextRun)n;

			// Advance the node before a possible removal.
			n = forward ? n.nextSibling : n.previousSibling;

			// The first non-blank run is trimmed only on the side facing outward, and the loop
			// stops there.
			if (!PatternUtils.isBlank(textRun.text))
			{
				textRun.setText(forward ? StringUtils.trimStart(textRun.text) : StringUtils.trimEnd(textRun.text));
				break;
			}

			textRun.remove();

			// Stopping at the other end keeps the loop inside the inserted range even when it is
			// all blank.
			if (textRun == firstKeptNode)
				break;
		}
	}

	public static boolean isRangeStart(EntryFormat range) { return range != null && range.rangeStart; }
	public static boolean isRangeEnd(EntryFormat range) { return range != null && range.rangeEnd; }

	public final void appendPageNumber(int page)
	{
		// Does nothing unless a reference is pending; writing the reference clears the pending
		// one.
		if (!state.hasPending())
			return;

		StringBuilder sb = newEntryBuilder();
		PageReference item = (PageReference)state.pending;

		appendPageReference(sb, item, item.page, page);
		appendSeparator(sb, item);
	}

	public IndexState state;
	public static final PatternList CONTROL_WORDS = new PatternList("\\r", "\\y", "\\b", "\\c", "\\d", "\\e", "\\f", "\\g", "\\h", "\\k", "\\l", "\\p", "\\s", "\\z");
	/*
	 * Returns the kind of a known switch, or 0 for an unknown one.
	 */
	@Override
	@Deprecated
	public int getSwitchKind(String word)
	{
		// \r and \y return 1. The other listed switches return 2, and a word not in the list gives
		// -1, which returns 0.
		switch (CONTROL_WORDS.indexOf(word))
		{
			case 0:
			case 1:
				return 1;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				return 2;
		}
		return 0;
	}

	/**
	 * Writes the index entries of a group.
	 * @param entryStart Marker node before which entry text is inserted, or null to create one for each entry.
	 * @param entry Group to write.
	 * @param level Nesting level of the group, starting at 1.
	 */
	public final void buildEntries(DocNode entryStart, IndexEntryNode entry, int level) 
	{
		if (!entry.hasEntries())
			return;

		// Letter headings apply only to top-level entries.
		boolean useLetters = level == 1 && (((IndexOptions)state.settings).headingText != null || ((IndexOptions)state.settings).headingFormat != null);

		// Levels 1 to 9 map to 10 to 18, e.g. level 3 gives 12. Deeper nesting throws.
		int bookmarkLevel = -1;
		switch (level)
		{
			case 1: bookmarkLevel = 10; break;
			case 2: bookmarkLevel = 11; break;
			case 3: bookmarkLevel = 12; break;
			case 4: bookmarkLevel = 13; break;
			case 5: bookmarkLevel = 14; break;
			case 6: bookmarkLevel = 15; break;
			case 7: bookmarkLevel = 16; break;
			case 8: bookmarkLevel = 17; break;
			case 9: bookmarkLevel = 18; break;
			default: throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: subentryLevel");
		}

		char lastLetter = '\0';

		for (int i = 0; i < (entry.hasEntries() ? entry.children.count : 0); i++)
		{
			// Each entry starts from the marker that was passed in.
			DocNode entryNode = entryStart;

			String key = (String)((ArrayList)entry.children.keys()).get(i);
			int letterIndex = PatternUtils.indexOfKeyChar(key);

			// Keys without a heading character only hold nested entries.
			if (letterIndex == -1)
			{
				// Such keys get no heading and no text of their own; their children are written
				// one level deeper at the same marker.
				buildEntries(entryStart, (IndexEntryNode)entry.children.values().get(i), level + 1);
				continue;
			}

			// Insert a letter heading before the group.
			if (useLetters)
			{
				char firstChar = key.charAt(letterIndex);
				// Headings compare the upper-cased letter, so "apple" and "Avocado" share one
				// heading.
				char currChar = Character.toUpperCase(firstChar);

				// Start a new heading when the first letter changes.
				if (lastLetter != currChar)
				{
					FieldResultWriter.beginParagraph(this, (DocumentWriter)state.writer, 33);
					FieldResultWriter.resetRunFormat((DocumentWriter)state.writer, null);
					SectionNode paragraph = ((DocumentWriter)state.writer).getCurrentParagraph();

					FieldResultWriter.applyParagraphStyle(((DocumentWriter)state.writer).document, paragraph);

					paragraph.properties.set(1050, Boolean.TRUE);

					// Heading text takes precedence; otherwise the heading format is applied to
					// the letter.
					String headLetterText = (((IndexOptions)state.settings).headingText != null) ? ((IndexOptions)state.settings).headingText : ((((IndexOptions)state.settings).headingFormat != null) ? StringUtils.format(((IndexOptions)state.settings).headingFormat, currChar) : null);
	
					TextInserter.insert(this, (DocumentWriter)state.writer, headLetterText);
					
					lastLetter = currChar;
				}
			}
		
			// Create the entry's marker when none was passed in.
			if (entryStart == null)
			{
				FieldResultWriter.beginParagraph(this, (DocumentWriter)state.writer, bookmarkLevel);
				FieldResultWriter.resetRunFormat((DocumentWriter)state.writer, null);
				entryNode = FieldResultWriter.createMarker((DocumentWriter)state.writer);
				((DocumentWriter)state.writer).moveCursorTo(entryNode);
			}

			IndexEntryNode subentry = (IndexEntryNode)entry.children.values().get(i);

			/*
			 * Run-in entries are joined with separators.
			 */
			if (((IndexOptions)state.settings).runIn)
			{
				// Level-2 run-in entries get ": " before the first one when the parent has no
				// pages, and "; " otherwise. Level-1 entries get no separator.
				if (i == 0 && level == 2 && !entry.hasPages())
					TextInserter.insert(this, (DocumentWriter)state.writer, ": ");
				else if (level != 1)
					TextInserter.insert(this, (DocumentWriter)state.writer, "; ");
			}

			// Taken before insertion so that the inserted nodes can be found afterwards.
			DocNode startRun = entryNode.previousSibling;

			// Insert the entry text before the marker.
			bookmarkInsert(subentry.text, entryNode, bookmarkLevel);

			// The inserted nodes lie between the old previous sibling and the marker.
			DocNode entryStartPart = startRun != null ? ((DocNode)(startRun.nextSibling)) : ((DocNode)entryNode.getParentNode().firstChild);
			// When the marker had no previous sibling, the inserted text starts at the parent's
			// first child.
			DocNode entryEndPart = (DocNode)entryNode.previousSibling;

			// Trim blank runs at both ends of the inserted text.
			unwrapRuns(entryStartPart, entryEndPart, true);
			// Both ends are trimmed, each pass stopping at the opposite end.
			unwrapRuns(entryEndPart, entryStartPart, false);
		
			// Add page references for the leaf node entry.
			if (subentry.hasPages())
			{
				// Pending and written state start fresh for each entry, so the first reference
				// uses the page separator.
				state.referenceWritten = false;
				state.pending = null;

				int currentPage = -1;
				int pageNumber = -1;

				for (PageReference fi: subentry.references)
				{
					if (fi.format.isCrossReference())
						continue;

					int start = 0;
					int end = 0;

					// Resolve start and end pages.
					if (((IndexOptions)state.settings).usesPageMap())
					{
						if (fi.endPage != -1)
						{
							start = fi.resolvePage(fi.startPos);
							end = fi.resolvePage(fi.endPos);
						}
						else
							start = fi.resolvePage(fi.startPos);
					}

					// Flush the pending reference when the page changes.
					if (fi.page != currentPage || start != pageNumber)
					{
						// Runs when the field page or the resolved start changes; on the first
						// reference nothing is pending, so nothing is written.
						appendPageNumber(pageNumber);

						currentPage = fi.page;
						pageNumber = start;
					}

					// References without a bookmark range become pending.
					if (!(fi.format.bookmarkName != null) || fi.page == fi.endPage)
					{
						// Only the first pending reference is kept, so consecutive references on
						// the same page produce one number.
						if (!state.hasPending())
							state.pending = fi;

						continue;
					}

					// A bookmark range without an end page is reported as an error.
					if (fi.endPage == -1)
					{
						// A bookmark reference without an end page is written as an error text
						// followed by its page.
						appendPageNumber(start);

						StringBuilder sb = newEntryBuilder();
						flushBuilder(sb, null);

						// Keep the pending formatting to restore it after the error text.
						ConfigSource temp = ((DocumentWriter)state.writer).getPendingProps();

						((DocumentWriter)state.writer).setValue(60, BoolEx.TRUE);
						// Attribute 60 is set only for the error text; the saved formatting is
						// restored before the page number.
						Objects.requireNonNull(((DocumentWriter)state.writer).document.styles);
						TextInserter.insert(this, (DocumentWriter)state.writer, "Error! Not a valid bookmark in entry on page ");
						((DocumentWriter)state.writer).setPendingProps(temp, false);

						appendPageReference(sb, fi, fi.page, start);
						appendSeparator(sb, fi);

						continue;
					}

					// Page range: starts at the pending reference if there is one.
					PageReference bookmarkItem = state.hasPending()
						? (PageReference)state.pending
						: fi;

					// The range begins at the pending reference when there is one, so that
					// reference is absorbed into the range.
					StringBuilder sb = newEntryBuilder();

					appendPageReference(sb, bookmarkItem, bookmarkItem.page, start);
					appendWithStyle(sb, ((IndexOptions)state.settings).rangeSeparator, bookmarkItem.format, null);
					appendPageReference(sb, fi, fi.endPage, end);
					appendSeparator(sb, fi);
				}

				// Flush the last pending reference.
				appendPageNumber(pageNumber);

				// The final flush above uses the last resolved start page.
				if (subentry.hasCrossReferences)
				{
					// Append the cross-reference texts.
					for (PageReference fi: subentry.references)
					{
						if (!fi.format.isCrossReference())
							continue;

						EntryFormat rs = fi.format;

						// The list separator follows an earlier reference. Otherwise the page
						// separator is used when the \e switch is present, and the default
						// separator when it is not.
						String tabLabel = state.referenceWritten
							? ((IndexOptions)state.settings).listSeparator
							: (getInstruction().findSwitch("\\e") != null ? ((IndexOptions)state.settings).pageSeparator : ((IndexOptions)state.settings).defaultSeparator);

						TextInserter.insert(this, (DocumentWriter)state.writer, tabLabel);

						bookmarkInsert(rs.text, entryNode, bookmarkLevel);

						state.pending = null;
						state.referenceWritten = true;
					}
				}
			}

			// Without run-in, nested entries get a null marker and create their own paragraphs.
			// With run-in they share this marker, and top-level entries remove it after them.
			if (!((IndexOptions)state.settings).runIn)
			{
				/*
				 * Remove the marker before the nested entries unless entries are run in.
				 */
				entryNode.remove();
				entryNode = null;
			}

			buildEntries(entryNode, subentry, level + 1);

			if (level == 1 && ((IndexOptions)state.settings).runIn)
			{
	            /*
				 * Run-in top-level entries remove the marker after the nested entries.
				 */
				entryNode.remove();
			}
		}
	}

	/**
	 * Copies the entry text before the marker node; paragraphs and blocks of the copy are separated by spaces.
	 */
	public final void bookmarkInsert(RangeSpec text, DocNode marker, int level)
	{
		// Copied text is limited to the range and restyled for the given level.
		ConverterChain converters = new ConverterChain(new NodeConverter[] { new RangeConverter(text), new LevelStyleConverter(level, getStart().getHostWindow().styles, 1) });

		// Text from another part also needs a converter between the two parts.
		if (text.getDocument() != getStart().getDocument())
		{
			ConverterChain partConverter = new ConverterChain(text.getDocument(), getStart().getDocument(), 0);
			ListUtils.addItem((ArrayList)converters.converters, partConverter);
		}

		// Build a row, cell and paragraph holding an empty run as the copy target.
		DocumentPart part = marker.getDocument();
		// An empty run inside a row, cell and paragraph serves as a standalone copy target.
		TextRun run = new TextRun(part, "");
		ContainerNode<DocNode> paragraph = new ParagraphNode(part);
		ContainerNode<DocNode> cell = new TableCell(part);
		ContainerNode<DocNode> row = new TableRowNode(part);
		row.insert(cell, row.lastChild, true);
		cell.insert(paragraph, cell.lastChild, true);
		paragraph.insert(run, paragraph.lastChild, true);

		RangeSpec copied = RangeCopier.copyRange(text, run, converters, null, true, 7);
		if (copied != null)
		{
			RangeIterator nodes = new RangeIterator(copied);
			DocNode lastCopied = null;
			TextRun paragraphSpace = null;
			TableRowNode block = null;
			TextRun blockSpace = null;

			while (nodes.hasNext())
			{
				DocNode node = nodes.current();

				// Nodes inside an already copied inline node are skipped.
				if (lastCopied != null && node.isDescendantOf(lastCopied))
					continue;

				// Spaces are inserted only when the next block or paragraph starts, so the copied
				// text gets no trailing space.
				int kind = node.getKind();
				if (kind == 6)
				{
					block = (TableRowNode)node;
					if (paragraphSpace != null)
					{
						marker.getParentNode().insert(paragraphSpace, marker, false);
						paragraphSpace = null;
					}
					if (blockSpace != null)
						marker.getParentNode().insert(blockSpace, marker, false);
					blockSpace = new TextRun(part, " ");
				}
				else if (kind == 8)
				{
					ParagraphNode section = (ParagraphNode)node;
					// Leaving a block flushes its pending block space once.
					if (block != null && section.getAncestor(6) != block && blockSpace != null)
					{
						marker.getParentNode().insert(blockSpace, marker, false);
						block = null;
						blockSpace = null;
					}
					if (paragraphSpace != null)
						marker.getParentNode().insert(paragraphSpace, marker, false);
					paragraphSpace = new TextRun(part, " ", section.propertySet);
				}
				else if (node instanceof InlineNode)
				{
					// The deep clone already holds the node's descendants, which are then skipped.
					DocNode clone = node.cloneNode(true);
					marker.getParentNode().insert(clone, marker, false);
					lastCopied = node;
				}
			}
		}
	}

	public final void flushBuilder(StringBuilder builder, EntryFormat pos)
	{
		// Nothing to flush.
		if (builder.length() == 0)
			return;

		String text = builder.toString();
		// The builder is cleared so callers can keep appending to it.
		builder.setLength(0);

		boolean rangeEnds = isRangeEnd(pos);
		boolean rangeStarts = isRangeStart(pos);

		// Plain text when no formatting flag is set.
		if (!rangeEnds && !rangeStarts)
		{
			TextInserter.insert(this, (DocumentWriter)state.writer, text);
			return;
		}

		// Keep the pending formatting to restore it afterwards.
		ConfigSource pendingProps = ((DocumentWriter)state.writer).getPendingProps();

		Objects.requireNonNull(((DocumentWriter)state.writer).document.styles);

		// Attributes 60 and 70 are toggled from their current value rather than set.
		if (rangeEnds)
			applyStyleOf((DocumentWriter)state.writer, 60);

		if (rangeStarts)
			applyStyleOf((DocumentWriter)state.writer, 70);

		// Insert the text with the toggled attributes.
		TextInserter.insert(this, (DocumentWriter)state.writer, text);

		((DocumentWriter)state.writer).setPendingProps(pendingProps, false);
	}

	public final void appendWithStyle(StringBuilder builder, String text, EntryFormat oldItem, EntryFormat item)
	{
		// Flush the buffered text when the formatting flags change.
		if (isRangeEnd(item) != isRangeEnd(oldItem) || isRangeStart(item) != isRangeStart(oldItem))
			flushBuilder(builder, oldItem);

		// A change in the range flags flushes the buffered text with the old flags before
		// appending.
		if (text != null)
			builder.append(text);
	}

	public final void appendPageReference(StringBuilder builder, PageReference pageItem, int pageBookmark, int page)
	{
		String code = PageNumberFormatter.format(pageBookmark, (Integer)((Section)(pageItem.field.getStart().getAncestor(2))).pageProperties.getAttribute(2010), false);

		// With page mapping the mapped number comes first, followed by the separator and the formatted page.
		appendWithStyle(builder, ((IndexOptions)state.settings).usesPageMap() ? Integer.toString(page) : code, null, pageItem.format);

		// Example: mapped page 5, number separator "-" and code "iii" give "5-iii".
		if (((IndexOptions)state.settings).usesPageMap())
		{
			if (((IndexOptions)state.settings).numberSeparator != null)
				builder.append(((IndexOptions)state.settings).numberSeparator);
	
			if (code != null)
				builder.append(code);
		}
	}

	public final void appendSeparator(StringBuilder sb, PageReference pageItem)
	{
		// Flush the buffered text and mark that a reference was written.
		flushBuilder(sb, pageItem.format);

		state.pending = null;
		state.referenceWritten = true;
	}
	
	public final StringBuilder newEntryBuilder()
	{
		// The first reference of an entry uses the page separator, and later ones use the list
		// separator.
		String separator = state.referenceWritten ? ((IndexOptions)state.settings).listSeparator : ((IndexOptions)state.settings).pageSeparator;
		return new StringBuilder(separator);
	}
	
	/**
	 * Writes index to document.
	 */
	@Override
	public final ShapeProperties createProperties()
	{
		Context hd = getContext();

        String error = null;
		Bookmark bookmark = null;
		IndexOptions settings = null;

		// Index fields are only allowed in the main text.
		if (getStart().getAncestor(3) != null)
		{
			// Options are parsed only when the field is in the main text.
			settings = new IndexOptions(this);

			// Validate the letter range.
			if (settings.letterRange != null && !PatternUtils.isValidRange(settings.letterRange))
			{
				error = "Error! Not a valid range of characters.";
			}
			else if (settings.bookmarkName != null)
			{
				// Look up the bookmark.
				bookmark = hd.findBookmark(settings.bookmarkName);

				// The bookmark must also be in the main text.
				if (bookmark != null && !(bookmark.start.getAncestor(3) != null))
					bookmark = null;
	
				// A bookmark outside the main text counts as undefined.
				if (bookmark == null)
				{
					error = "Error! Bookmark not defined.";
				}
			}
		}
		else
		{
            error = "Error! Index not allowed in footnote, endnote, header, footer, or comment.";
		}

		RegionStack region = new RegionStack(error, settings, bookmark);
		
		error = (String) region.first;

		// Generate only if options are valid.
		if (error != null)
			return new FieldErrorResult(this, error);

		settings = (IndexOptions)region.second;

		// The layout cache is created only when page mapping is used, and it is shared through the
		// context cache.
		LayoutCache pages = settings.usesPageMap() ? ((LayoutCache)(getContext().cache.getOrCreate(new LayoutCache(getContext())))) : null;

		IndexEntryNode root;
		// Collect entries in the bookmark range.
		if (settings.bookmarkName != null)
		{
			Bookmark bs = (Bookmark)region.third;
			RangeSpec selection = new RangeSpec(bs.start, false, bs.getEnd(), false);
			root = new IndexEntryNode();
			IndexEntryNode.Collector indexRangeExtractor = new IndexEntryNode.Collector(settings, root, selection, pages);
			indexRangeExtractor.collectRange(selection);
		}
		else
		{
            DocumentPart range = getStart().getDocument();

			/*
			 * Collect entries from the whole part.
			 */
			root = new IndexEntryNode();
			IndexEntryNode.Collector indexDocumentExtractor = new IndexEntryNode.Collector(settings, root, true, range, pages);
			indexDocumentExtractor.collectPart(range);
		}

		// An index with no entries produces an error result and writes nothing.
		if (!root.hasEntries())
			return new FieldErrorResult(this, "No index entries found.");

		// endUpdate runs in the finally block even when building throws.
		UpdateScope updateScope = document.beginUpdate();
		try {
		DocumentWriter writer = FieldResultWriter.createWriter(this);

		int start = 0, end = 0;

		if (settings.sectionSetting > 0)
		{
            PageSetup ss = writer.currentSection().pageProperties;

			// Save the current values to restore them afterwards.
			start = ss.getAttribute(2350);
			// Saved so that the section after the index gets them back.
			end = ss.getAttribute(2370);

			// The index section uses the configured setting as its start value, with 720 as its
			// end value.
			applyPageRange(writer, settings.sectionSetting, 720);
		}

		// buildEntries and the append helpers read this state; once it is cleared to null below,
		// calling them throws NullPointerException.
		state = new IndexState(settings, writer);

		buildEntries(null, root, 1);

		// Reset temporary data.
		state = null;

		// Restore the saved values after a closing section break.
		if (settings.sectionSetting > 0)
		{
			// The closing break goes at the field end, after all the index text.
			writer.moveCursorTo(getEnd());

			applyPageRange(writer, start, end);
		}
	}
	finally
	{
	    ((UpdateManager.Scope) updateScope).target.endUpdate();
	}

		return new FieldUpdatedResult(this);
	}

	public static void applyStyleOf(IndexedStore range, int letter)
	{
		// Negates the current value, so applying it twice restores the original.
		BoolEx val = ((BoolEx)NodeUtils.getFormatValue(range, letter)).negate();
		((DocumentWriter)range).setValue(letter, val);
    }
}
