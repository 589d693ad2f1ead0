/*
 * Writes a document's text as plain text while a visitor walks its nodes. boxStack tracks nested
 * tables. linkStack holds one entry per open section: the section's label source, or null once the
 * label has been written or when the section has no title. Run and field text goes through
 * processText, which splits it with breakPattern into break characters, separator characters and
 * plain text. Plain text is appended after normalization, a paragraph break string is written
 * verbatim, and pending text is flushed before any break output.
 */
package app.document;

import app.core.MatchCollection;
import app.core.ObjectStack;
import app.core.PatternUtils;
import app.core.Regex;
import app.core.RegexMatch;
import app.core.StringUtils;
import app.core.TextFallbacks;
import app.core.TypedWrapper;

import java.util.Objects;

/**
 * Exports the content of a document to plain text.
 */
public final class TextExtractor extends TextVisitorBase {

	/**
	 * Three alternatives: group 1 matches break characters, group 2 separator characters, and
	 * group 3 a run of characters in neither set, which may be empty. Both constants are placed
	 * inside a bracket class, so they must be valid there.
	 */
	public static Regex breakPattern = new Regex("(" + SpecialChars.BREAK_CHARS + ")|(" + SpecialChars.SEPARATOR_CHARS
			+ ")|([^" + StringUtils.format("{0}{1}", SpecialChars.BREAK_CHARS, SpecialChars.SEPARATOR_CHARS) + "]*)", 0);
	public static char[] breakChars = { '*', '>', '+', '-', 'o', '>', '+', '-', 'o' };
	public ObjectStack<TableContext> boxStack;
	public StringBuilder pendingText;
	public ObjectStack<LabelSource> linkStack;

	public TextExtractor() {
		this.boxStack = new ObjectStack<TableContext>();
		this.pendingText = new StringBuilder();
		this.linkStack = new ObjectStack<LabelSource>();
		// The null bottom entry lets visitRun and visitSectionEnd peek outside any section and
		// find no pending label.
		linkStack.push(null);
	}

	/**
	 * Returns null with no enclosing table, which becomes the parent of the outermost
	 * TableContext.
	 */
	public final TableContext currentBox() {
		if (boxStack.size() > 0)
			return boxStack.peek();
		return null;
	}

	@Override
	public final int visitTableEnd(Table node) {
		Objects.requireNonNull((TextExportOptions) options);
		boxStack.pop();
		return 0;
	}

	@Override
	public final int visitTableStart(Table node) {
		// Each table pushes a context linked to its enclosing one, and visitTableEnd pops it, so
		// the stack mirrors table nesting.
		boxStack.push(new TableContext(node, currentBox(), (TextExportOptions) options));
		return 0;
	}

	@Override
	public final int visitCellEnd(TableCell node) {
		Objects.requireNonNull((TextExportOptions) options);
		return 0;
	}

	@Override
	public final int visitCellStart(TableCell node) {
		Objects.requireNonNull((TextExportOptions) options);
		// A cell whose owner is hidden returns 1 instead of the usual 0.
		if ((node.getOwner().isHidden()))
			return 1;
		return 0;
	}

	public final void appendText(final String s) {
		// Only a string equal to the paragraph break is written whole, after any pending text;
		// every other string is appended one normalized character at a time.
		if (StringUtils.areEqual(s, ((TextExportOptions) options).paragraphBreak)) {
			flushPending();
			if (s != null)
				this.output.append(s);
		} else
			for (int i = 0; i < s.length(); i++) {
				char ch = s.charAt(i);
				ch = TextFallbacks.normalizeChar(ch);
				Objects.requireNonNull((TextExportOptions) options);
				this.output.append(ch);
			}
	}

	public final void appendSafe(final String s) {
		if (!(PatternUtils.hasText(s)))
			return;
		Objects.requireNonNull((TextExportOptions) options);
		appendText(s);
	}

	@Override
	public final int visitAnnotationStart(AnnotationNode node) {
		// Inline annotations are never skipped here; other annotations are skipped only while
		// skipping is active.
		if (!node.inline && isSkipping()) {
			skipContent();
		}
		return 0;
	}

	@Override
	public final int visitNoteStart(NoteNode node) {
		if (isSkipping()) {
			skipContent();
		}
		return 0;
	}

	@Override
	public final int visitFieldChar(FieldCharNode node) {
		// Only for this field-char type is argument 1 of the field code exported as text; the skip
		// state is updated after every field char.
		if (node.type == 51) {
			String text = ((FieldWrapper) node.getField()).getFieldCode().getArgument(1);
			processText(text);
		}
		updateSkipState();
		return 0;
	}

	@Override
	public final int visitSectionEnd(SectionNode node) {
		if (!(isSkipping())) {
			// A label that no run has consumed yet, such as one in a section with no text, is
			// written at the section's end before the suffix.
			LabelSource cache = linkStack.peek();
			if (cache != null)
				processText(formatLabel(cache));
			String suffix;
			if (node.isTypeQ()) {
				Objects.requireNonNull((TextExportOptions) options);
				suffix = SpecialChars.SECTION_BREAK;
			} else
				suffix = ((TextExportOptions) options).paragraphBreak;
			processText(suffix);
		}

		// The pop runs even while skipping, keeping the stack balanced with the push in
		// visitSectionStart.
		linkStack.pop();
		return 0;
	}

	@Override
	public final int visitSectionStart(SectionNode node) {
		// Only titled sections push a label source; others push null, so their runs get no label.
		linkStack.push(node.hasNamedTitle() ? node.getStyleCache() : null);
		Objects.requireNonNull((TextExportOptions) options);
		return 0;
	}

	@Override
	public final int visitContainerStart(ParentContainer node) {
		Objects.requireNonNull((TextExportOptions) options);
		return 0;
	}

	@Override
	public final int visitContainerEnd(ParentContainer node) {
		Objects.requireNonNull((TextExportOptions) options);
		return 0;
	}

	public final String formatLabel(LabelSource footnote) {
		LabelFormatter nf = ((TextExportOptions) options).labelFormatter;
		// The document is refreshed before the label is read, and the result is the label with
		// nothing before it.
		footnote.getDocument().refresh();
		Objects.requireNonNull(nf);
		Objects.requireNonNull((TextExportOptions) options);
		return StringUtils.format("{0}{1}", "", footnote.getLabel());
	}

	@Override
	public final int visitRun(RunNode node) {
		if (!(isSkipping())) {
			LabelSource cache = linkStack.peek();
			String text = TextVisitorBase.getText(node);
			if (cache != null) {
				int i;
				// Leading 0xC and 0xE characters are written before the label. For example, with
				// text "\f\fAb" the two form feeds are processed first, then the label, a space
				// and "Ab".
				for (i = 0; i < text.length(); i++) {
					char ch = text.charAt(i);
					if (ch != 0xC && ch != 0xE)
						break;
				}
				if (i > (0))
					processText(text.substring((0), (0) + i));

				// When the run holds only those characters, the label stays pending for the next
				// run.
				if (i < text.length()) {
					processText(formatLabel(cache));
					processText(" ");
					text = text.substring(i);
					// Replacing the top with null marks the label as written, so each section's
					// label appears at most once.
					linkStack.pop();
					linkStack.push(null);
				}
			}

			Objects.requireNonNull((TextExportOptions) options);
			processText(text);
		}

		return 0;
	}

	public final void processText(final String s) {
		if ((StringUtils.isNullOrEmpty(s)))
			return;

		for (RegexMatch m : (MatchCollection) breakPattern.matches(s)) {
			TypedWrapper match = m.getGroups();

			String value;
			if (match != null)
				match.getCount();

			// num becomes the highest-numbered group that matched; with none, it falls back to the
			// last group, so unmatched text is treated as plain text.
			int num = 0;
			for (int i = 1; i < match.getCount(); i++)
				if (match.getGroup(i).success)
					num = i;

			if (num <= 0)
				num = match.getCount() - 1;

			// just append miscellaneous text to the end of the buffer
			if (num == match.getCount() - 1) {
				appendSafe(match.getGroup(match.getCount() - 1).text);
				continue;
			}

			value = match.getGroup(num).text;
			if (!(PatternUtils.hasText(value)))
				continue;

			// Flushing first keeps any pending text ahead of the break in the output.
			flushPending();

			// 0xB becomes the line break string, 0xC writes nothing beyond the flush, and any
			// other break character only raises a warning.
			switch (value.charAt(0)) {
			case (char) 0xB:
				appendSafe(SpecialChars.LINE_BREAK);
				break;
			case (char) 0xC:
				Objects.requireNonNull((TextExportOptions) options);
				break;
			default:
				WarningSink.report(0x1000000, (0x5 + 6), "Unexpected break, ignored.", document.warningCallback);
				break;
			}
		}
	}

	/**
	 * Writes pending text to the output.
	 */
	public final void flushPending() {
		if (this.pendingText.length() == 0)
			return;
		Objects.requireNonNull((TextExportOptions) options);
		this.output.append(pendingText);
	}
}
