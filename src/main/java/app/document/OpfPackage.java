/*
 * Writes the OPF package document of an EPUB to a path built from the guid. It writes manifest
 * items with ids passed through an optional remap table. It starts guide entries only for hrefs
 * found among the page or resource items.
 */
package app.document;

import app.core.NameMap;
import app.core.StringUtils;

public final class OpfPackage extends EpubNcxWriter
{
	public OpfPackage( String guid, OutputContainer streams, Iterable<ManifestItem> pages, Iterable<ManifestItem> resources, boolean includeNav, String uniqueId )
	{
		// For guid "abc" the target is "OEBPS/abc.opf".
		super( StringUtils.format( "OEBPS/{0}.opf", guid ), guid, streams );
		pageItems = pages;
		resourceItems = resources;
		this.includeNav=includeNav;
		this.uniqueId=uniqueId;
	}

	public NameMap<String> idRemap;
	public String uniqueId;
	
	public Iterable<ManifestItem> pageItems;
	public Iterable<ManifestItem> resourceItems;
	
	public boolean includeNav;

	public final void writeItem(String id, String href, String mime)
	{
		startElement( "item" );
		writeAttribute( "id", mapId(id) );
		writeAttribute( "href", href );
		writeAttribute( "media-type", mime );
		endElement( false );
	}

	/**
	 * Starts a guide element (such as a reference) pointing at href, with its three attributes,
	 * when href names one of the pages or resources; false, writing nothing, otherwise.
	 * The caller ends the element.
	 */
	public final boolean writeGuideEntry(String element, String hrefAttr, String href, String typeAttr, String type, String titleAttr, String title)
	{
		// Pages are searched before resources. Both iterables are walked again on every call, so
		// they must support repeated iteration.
		if (!containsItem(pageItems, href) && !containsItem(resourceItems, href))
		{
			return false;
		}
		// The element stays open, and the caller must end it.
		startElement( element );
		writeAttribute( hrefAttr, href );
		writeAttribute( typeAttr, type );
		writeAttribute( titleAttr, title );
		return true;
	}

	private static boolean containsItem(Iterable<ManifestItem> items, String name)
	{
		for (ManifestItem item : items)
		{
			// Matching is exact and case-sensitive on the item's name.
			if (item.name.equals(name))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the id unchanged when there is no remap table or the table has no entry for it.
	 */
	public final String mapId(String id) 
	{
		String copy;
		if (idRemap == null) 
		{
			return id;
		}
		copy = idRemap.get(id);
		if (copy != null) 
		{
			id = copy;
		}
		return id;
	}

}
