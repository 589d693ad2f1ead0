package app.core;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Per-thread XML parser factories, namespace aware.
 */
public final class XmlParsers {
    /** The current thread's document builder factory. */
    public static final ThreadLocal<DocumentBuilderFactory> documentBuilderFactory = new ThreadLocal<DocumentBuilderFactory>() {
        @Override
        protected DocumentBuilderFactory initialValue() {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory;
        }
    };

    private XmlParsers() {
    }
}
