/*
 * Lays out child boxes as one row of columns described by a shared grid spec. measure lays out
 * each child and records its width and anchor in the spec; arrange then places each child
 * horizontally and aligns baselines. When the owner's group properties ask for uniform alignment,
 * each cell is aligned inside the widest column. Otherwise cells follow a running offset.
 */
package app.document;

import app.core.GradientMapper;
import app.core.FloatRect;
import app.core.Transform;

public class ColumnLayout extends LayoutBox
{
	public TableGridSpec spec;

	public boolean alignCells;
	public int alignment = 0;

	public float offset;
	public int addedColumns;

	public ColumnLayout(UpdateHandler ownerAuthority, TableGridSpec spec, ElementNode owner)
	{
		super(ownerAuthority, owner);

		this.spec = spec;

		if (owner.properties.getDepth() == 20)
		{
			alignCells = ((GroupProperties)owner.properties).uniformAlignment;
		}
	}

	@Override
	public final boolean canSplit()
	{
		return false;
	}

	@Override
	public final void addChild(LayoutBox column)
	{
		// Caps children at the spec's column count, because measure and arrange index the spec's
		// per-column arrays by child position.
		if (addedColumns >= spec.columnCount)
		{
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: Cannot add column at this index");
		}

		super.addChild(column);
		++addedColumns;
	}

	@Override
	public final void arrange()
	{
		float rowWidth = 0;
		if (alignCells)
		{
			rowWidth = 0;
			for (int i = 0; i < children.size(); ++i)
			{
				rowWidth = Math.max(rowWidth, spec.widths[i]);
			}
		}

		for (int i = 0; i < children.size(); ++i)
		{
			LayoutBox cell = (LayoutBox)children.get(i);
			transform.attach(cell.transform);

			float width = spec.widths[i];
			float cellX = 0;

			if (alignCells)
			{
				int alignment = alignmentAt(i);
				switch (alignment)
				{
					case 3:
						// Right alignment inside the widest column. For example, rowWidth 10 and
						// width 4 gives cellX 6; alignment 2 gives 0, and any other value centres
						// the cell at 3.
						cellX = rowWidth - width;
						break;

					case 2:
						cellX = 0;
						break;

					default:
						cellX = (rowWidth - width) / 2;
						break;
				}
			}
			else
			{
				cellX = computeOffset(i, cell);
			}

			// Lines up baselines. For example, a row ascent of 12 and a cell ascent of 8 moves the
			// cell down by 4.
			float cellY = getAscent() - cell.getAscent();
			Transform cellTransform = cell.transform;
			if (cellTransform.matrix == null)
			{
				cellTransform.matrix = new GradientMapper();
			}
			cell.transform.matrix.translate(cellX, cellY, 1);

			// The running offset grows by each column's width plus the spacing between columns.
			// When cells are not uniformly aligned, it becomes the row's width.
			offset += width;
			if (i < children.size() - 1)
			{
				offset += spec.spacing;
			}
		}

		bounds = new FloatRect(bounds.x, bounds.y, alignCells ? rowWidth : offset, bounds.height);
		updateBounds();
	}

	public float computeOffset(int columnIndex, LayoutBox element)
	{
		float columnWidth = spec.widths[columnIndex];
		float offsetX = 0;

		switch (alignmentAt(columnIndex))
		{
			case 3:
				offsetX = offset + columnWidth - element.bounds.width;
				break;

			case 2:

				offsetX = offset;
				break;

			case 1:

				offsetX = columnWidth / 2.0F + offset - element.bounds.width / 2.0F;
				break;

			default:

				// Default alignment puts the child's anchor on the column's anchor offset. A NaN
				// anchor is replaced by half the child's width.
				offsetX = offset + spec.anchorOffsets[columnIndex] - (Float.isNaN(element.anchor) ? element.bounds.width / 2.0F : element.anchor);
				break;
		}

		return offsetX;
	}

	public int alignmentAt(int i)
	{
		// A nonzero alignment field overrides the per-column values. Columns past the end of the
		// spec's array get 0.
		if (alignment != 0)
		{
			return alignment;
		}

		int[] alignments = spec.alignments;
		if (alignments.length > i)
		{
			return alignments[i];
		}

		return 0;
	}

	@Override
	public void measure()
	{
		for (int i = 0; i < children.size(); ++i)
		{
			LayoutBox cell = (LayoutBox)children.get(i);
			cell.layout();
			spec.measureColumn(cell.bounds.width, cell.anchor, i);
			include(cell);
		}
	}
}
