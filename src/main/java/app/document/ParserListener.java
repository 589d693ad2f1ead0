/*
 * Callback contract for a parser: a cancellation check, notices for parts, relationships,
 * relationship parts, media parts and OLE classes, progress updates, element ends and completion.
 */
package app.document;

/**
 * Provides callback methods for parser events.
 */
public interface ParserListener {

	boolean isCancelled();

	void onPart(String path);

	void onComplete();

	void onRelationship(String relationId, String path);

	void onProgress(TaskState taskState);

	void onRelationshipPart(String path);

	void onMediaPart(String path);

	void onOleClass(String oleClassIndex);

	void endElement(String partPath);
}
