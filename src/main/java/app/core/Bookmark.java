/*
 * Holds one outline entry's title, nesting level and children, and ties a new outline item into
 * the writer's object table.
 */
package app.core;

import java.util.ArrayList;

/**
 * 表示PDF书签的类
 */
public final class Bookmark {
	public DocumentWriter writer;
	// 嵌套级别
	public int level;
	// 标题
	public String title;
	/**
	 * 子书签
	 */
	public ArrayList<Bookmark> children = new ArrayList<>();
	public int count = 0;

	// 为已编号的对象创建大纲项并登记到写入器
	public final void addChild(OutlineNode parent, PdfObject outlineObject) {
		// Nothing happens for a null parent or an object whose number is still 0. Otherwise the
		// item is stored under that number and takes the writer's next sequence index, which is
		// then advanced.
		if (parent != null) {
			int nDest = outlineObject.objectNumber;
			if (nDest != 0) {
				OutlineItem c = new OutlineItem(this.title, parent, nDest);
				IntMap ht = (IntMap) this.writer.objectTable;
				ht.put(nDest, c, true);
				PdfIndirectObject direct = c.reference;
				direct.sequence = writer.nextIndex;
				++writer.nextIndex;
			}
		}
	}

	public Bookmark(String title, int level, DocumentWriter writer) {
		this.title = title;
		this.level = level;
		this.writer = writer;
	}
}
