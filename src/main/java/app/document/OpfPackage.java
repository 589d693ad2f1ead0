package app.document;

import app.core.NameMap;
import app.core.StringUtils2;

public final class OpfPackage extends EpubNcxWriter
{
	public OpfPackage( String guid, OutputContainer streams, Iterable<ManifestEntry> manifest, Iterable<ManifestEntry> spine, boolean includeNav, String language )
	{
		// The file is named by the guid: guid "abc" gives OEBPS/abc.opf.
		super( StringUtils2.format( "OEBPS/{0}.opf", guid ), guid, streams );
		manifestItems = manifest;
		spineItems = spine;
		this.includeNav=includeNav;
		this.language=language;
	}

	public NameMap<String> idRemap;
	public String language;
	
	public Iterable<ManifestEntry> manifestItems;
	public Iterable<ManifestEntry> spineItems;
	
	public boolean includeNav;

	public final void writeItem(String id, String href, String mime)
	{
		writeStartElement( "item" );
		// The written id is the remapped one, not the id passed in.
		writeAttribute( "id", mapId(id) );
		writeAttribute( "href", href );
		writeAttribute( "media-type", mime );
		writeEndElement( false );
	}

	/**
	 * With idRemap null, or with no mapping for the id, the id is returned unchanged.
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
