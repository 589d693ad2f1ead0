/*
 * Converts between ObjectCode values and integer indexes, both directions.
 */
package app.document;

public interface ObjectCodeMapper {
	int toIndex(ObjectCode objectCode);
	ObjectCode fromIndex(int index);
}
