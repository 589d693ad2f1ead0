/*
 * Filters a package relationships XML stream down to the relationships a transform names.
 * readTransform must run first, gathering SourceId and SourceType values from the transform's
 * child elements. filterRelationships then reads each Relationship element, sorts them by Id with
 * this class as the comparator, and writes a new Relationships document holding only those whose
 * Id or Type was gathered.
 */
package app.document;

import app.core.Binding;
import app.core.BufferedByteSource;
import app.core.ByteSource;
import app.core.IndentWriter;
import app.core.IndentingXmlWriter;
import app.core.ListUtils;
import app.core.PatternList;
import app.core.StringUtils;
import app.core.XmlReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class RelationshipFilter extends TransformBase implements Comparator {

	public ArrayList<String> sourceIds;
	public ArrayList<String> sourceTypes;

	{
		sourceIds = new ArrayList<>();
		sourceTypes = new ArrayList<>();
	}

	/**
	 * Index 0 is the only element name accepted; indexes 1 to 4 pick which attribute is being
	 * read.
	 */
	public static final PatternList ELEMENT_NAMES =
		new PatternList(
			"Relationship", "Id", "Type", "Target", "TargetMode");

	@Override public final void readTransform(XmlReader input) {
		while (input.nextChild("Transform", 0)) {
			// Record the Source ID or Type:
			if ("RelationshipReference".equals(
				input.getLocalName())) {
				ListUtils.add(sourceIds,
					input.getAttribute("SourceId", null));
			}
			else
			if ("RelationshipsGroupReference".equals(
				input.getLocalName())) {
				ListUtils.add(sourceTypes,
					input.getAttribute("SourceType", null));
			}
		}
	}

	@Override public final BufferedByteSource filterRelationships(ByteSource source) {

		XmlReader reader = XmlReader.create(source, true, false);

		ArrayList<Binding> allBindings = new ArrayList<>();

		while (reader.nextChild("Relationships", 0)) {
			// Any child of Relationships other than Relationship stops the whole filter with an
			// exception.
			if (0 != ELEMENT_NAMES.indexOf(reader.getLocalName())) {
				throw new IllegalStateException(
					StringUtils.format("Unexpected element '{0}'.", reader.getLocalName()));
			}
			// Missing attributes stay empty, so a Relationship with only Id and Type gets an empty
			// Target.
			String id = "";
			String type = "";
			String target = "";
			boolean external = false;
			while (reader.nextAttribute()) {
				switch (ELEMENT_NAMES.indexOf(
					reader.getLocalName())) {
				case 1:
					id = reader.getValue();
					break;
				case 2:
					type = reader.getValue();
					break;
				case 3:
					target = reader.getValue();
					break;
				case 4:
					// Only the exact value External marks the target external; any other value
					// leaves it false.
					external = "External".equals(reader.getValue());
					break;
				default:
					// (Ignore any other name.)
				}
			}
			Binding binding = new Binding(
				id, type, target, external);
			allBindings.add(binding);
		}
		// Order the bindings by ID:
		Collections.sort(allBindings, this);

		// Create XML-string result:
		BufferedByteSource result = new BufferedByteSource(0);
		IndentingXmlWriter output =
			new IndentingXmlWriter(result, false);
		output.startDocument(true);
		output.startElement("Relationships");
		output.writeAttributeText(
			"xmlns", "http://schemas.openxmlformats.org/package/2006/relationships");
		for (Binding binding : allBindings) {
			if (sourceIds.contains(binding.id)
			||  sourceTypes.contains(binding.type)) {
				output.startElement("Relationship");
				output.writeAttributeText("Id", binding.id);
				output.writeAttributeText("Type", binding.type);
				output.writeAttributeText("Target", binding.target);
				// The mode is always written, as Internal when the source gave none.
				output.writeAttributeText("TargetMode",
					binding.enabled ? "External" : "Internal");
				output.endElement(false);
			}
		}
		output.finish();

		return result;
	}

	/**
	 * Orders bindings by Id through StringUtils.compare, so the output order does not follow the
	 * input order.
	 */
	@Override public final int compare(Object obj1, Object obj2) {
		Binding b1 = (Binding)obj1;
		Binding b2 = (Binding)obj2;
		return StringUtils.compare(b1.id, b2.id);
	}
}
