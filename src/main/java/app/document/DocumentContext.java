/*
 * Declares paired getters and setters for a document context's theme, group, transformed box,
 * integer index, named listener map, stroke settings and style, plus a border that can only be
 * read.
 */
package app.document;

import app.core.NameMap;

public interface DocumentContext {

	void setGroup(GroupInfo group);

	ThemeInfo getTheme();

	GroupInfo getGroup();

	TransformedBox getBox();

	int getIndex();

	void setListener(NameMap<ListenerEntry> listener);

	NameMap<ListenerEntry> getListeners();

	StrokeSettings getSpan();

	void setSpan(StrokeSettings span);

	BorderInfo getBorder();

	void setTheme(ThemeInfo theme);

	void setBox(TransformedBox box);

	void setStyle(StyleInfo style);

	void setIndex(int index);

	/**
	 * The only getter of the StyleInfo type that setStyle accepts.
	 */
	StyleInfo getStyle2();
}
