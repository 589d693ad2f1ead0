/*
 * Keeps two process-wide caches for shape types, each guarded by its own lock object. The first is
 * a map from id to definition text, read once from a bundled resource. The second maps id to the
 * parsed attribute table. getShapeType needs the name map, which getShapeTypeName loads on first
 * use.
 */
package app.document;

import app.core.IntKeyMap;
import app.core.PatternUtils;
import app.core.ByteSource;
import app.core.LineReader;
import app.core.ResourceLoader;

/**
 * Loads and manages shape type DrawingML definitions.
 */
public final class ShapeTypeCache
{
	public static volatile IntKeyMap<String> shapeTypeNames;
	public static Object shapeNamesLock = new Object();
	public static IntKeyMap<AttributeTable> shapeCache = new IntKeyMap<AttributeTable>(0);
	public static Object cacheLock = new Object();

	/**
	 * Loads the shape type definitions from the resource, one per line.
	 */
	public static IntKeyMap<String> loadShapeTypeNames()
	{
		ByteSource source = ResourceLoader.openResource("Aspose.Words.Resources.ShapeTypes.txt", HostWindow.class);
		IntKeyMap<String> names;
		try
		{
			LineReader reader = new LineReader(source);
			try
			{
				names = new IntKeyMap<String>(220);
				String line;
				// Ids start at -2, so the first line of the resource is id -2 and the third is id
				// 0.
				int index = -2;
				while ((line = reader.readLine()) != null)
				{
					names.put(index, line, true);
					index++;
				}
			} finally
			{
				reader.close();
			}
		} finally
		{
			source.close();
		}
		return names;
	}

	/**
	 * Gets the parsed compatibility shape type with the specified id.
	 */
	public static AttributeTable getShapeType(int id)
	{
		try
		{
			synchronized (cacheLock)
			{
				AttributeTable shapeType = shapeCache.get(id);
				if (shapeType == null)
				{
					// A null from get can mean either no entry or a cached null. indexOf tells the
					// two apart, so ids with no usable definition are not parsed again.
					boolean contained = shapeCache.indexOf(id) >= 0;
					if (contained)
					{
						shapeType = shapeCache.get(id);
					} else
					{
						// A null placeholder is stored before parsing. If the name has no content,
						// that null stays cached and is returned on later calls.
						shapeCache.put(id, null, false);

						String shapeTypeName = getShapeTypeName(id);
						if (PatternUtils.hasContent(shapeTypeName))
						{
							NamespaceReader reader = new NamespaceReader(shapeTypeName);
							reader.getTree().load();
							ShapeBuilder builder = new PictureShape(null);
							ShapeParser.parse(reader, builder);
							shapeType = builder.getAttributes();
							shapeCache.put(id, shapeType, false);
						}
					}
				}
				return shapeType;
			}
		} catch (Exception exception)
		{
			// Checked exceptions from loading or parsing reach callers wrapped in
			// RuntimeException.
			throw new RuntimeException(exception);
		}
	}

	/**
	 * Gets the name of the compatibility shape type with the specified type.
	 */
	public static String getShapeTypeName(int id)
	{
		// Double-checked locking on the volatile field means the resource is read only once, even
		// when several threads call this concurrently.
		if (shapeTypeNames == null)
		{
			synchronized (shapeNamesLock)
			{
				if (shapeTypeNames == null)
				{
					shapeTypeNames = loadShapeTypeNames();
				}
			}
		}

		return shapeTypeNames.get(id);
	}
}
