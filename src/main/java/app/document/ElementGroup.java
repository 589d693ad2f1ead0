/*
 * Builds a layout item from one of two sources, chosen by the constructor used and recorded in
 * choice: a list of nested builders or a single field. The list form builds a layout group holding
 * each child builder's item. The field form returns null for category 0. Otherwise it refreshes
 * the field and builds a group for types 55 and 67, or a field item for any other type.
 */
package app.document;

import java.util.ArrayList;
import app.core.ListUtils;

public final class ElementGroup implements LayoutBuilder
{
	public final int choice;
	public Object items;

	public ElementGroup()
	{
		choice = 0;
		items = new ArrayList<LayoutBuilder>();
	}

	public ElementGroup(BaseField option)
	{
		choice = 1;
		items = option;
	}

	@Override
	public final LayoutItem build()
	{
		switch (choice)
		{
			case 0:
			{
				LayoutGroup group = new LayoutGroup();
				for (LayoutBuilder item : (ArrayList<LayoutBuilder>)items)
				{
					LayoutItem groupItem = item.build();
					ListUtils.add((ArrayList)group.items, groupItem);
				}

				return group;
			}

			default:
			{
				BaseField option = (BaseField)items;
				if (FieldTypes.category(option.getType()) == 0)
				{
					return null;
				}

				option.refresh(true);
				switch (option.getType())
				{
					default:
						return new FieldLayoutItem(option.result.node, option.code, option.end);

					case 55:
					case 67:
						return new LayoutGroup(option.result.node);
				}
			}
		}
	}

	public boolean containsType(LayoutBuilder value)
	{
		Class type = value.getClass();

		for (LayoutBuilder item : (ArrayList<LayoutBuilder>)items)
		{
			if (item.getClass() == type)
			{
				return true;
			}
		}

		return false;
	}

	public void addIfAbsent(LayoutBuilder value)
	{
		// Deduplication is by exact runtime class, not by equality. It needs the list form,
		// because items is cast to a list.
		if (containsType(value))
		{
			return;
		}

		ListUtils.add((ArrayList)this.items, value);
	}
}
