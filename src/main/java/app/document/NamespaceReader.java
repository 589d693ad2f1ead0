/*
 * A namespace source whose only working state is a prefix resolver and an enabled flag. Every
 * table, shape, formatter, document, URI and byte lookup answers null or false, and the register,
 * unregister and clear calls do nothing. Each instance builds its resolver from the given URI and
 * one static map of prefixes to namespace URIs. The class initializer fills that map with the v
 * and o prefixes before any constructor can run.
 */
package app.document;

import java.util.HashMap;

import app.core.PrintUtils;

/**
 * Provides XML namespace resolution.
 */
public final class NamespaceReader implements NamespaceSource {
	public static HashMap<String, String> namespaces;
	public PrefixResolver tree;
	public boolean enabled;
	
	public NamespaceReader(String uri) {
		// Every reader passes the same static map to its resolver.
		tree = new PrefixResolver(uri, namespaces);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final PrefixResolver getResolver() {
		return tree;
	}

	/** The prefix resolver, which ShapeTypeCache loads before parsing. */
	public final PrefixResolver getTree() {
		return tree;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final AttributeTable getTable(String path) {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Shape getShape(String path) {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final IndexedFormatter getFormatter(String path) {
		return null;
	}
	
	@Override
	public final boolean isEnabled() {
		// False until setEnabled is called, since a new boolean field starts out false.
		return enabled;
	}
	
	@Override
	public final String resolveUri(String path) {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final DocumentPart getDocument() {
		return null;
	}
	
	@Override
	public final void setEnabled(boolean value) {
		enabled = value;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void register(String path, Shape image) {}
	
	@Override
	public final void clear() {}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void registerTable(String path, AttributeTable properties) {}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean contains(String path) {
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final byte[] getBytes(String path) {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void unregister(Shape image) {}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean containsShape(Shape image) {
		return false;
	}
	
	static {
		namespaces = new HashMap<>();
		
		PrintUtils.putUnique(namespaces, "v", "urn:schemas-microsoft-com:vml");
		PrintUtils.putUnique(namespaces, "o", "urn:schemas-microsoft-com:office:office");
	}
}
