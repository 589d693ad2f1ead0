/*
 * Reads the people part into PersonInfo records and appends them to the document's people list.
 * Element and attribute names are matched against PEOPLE_TAGS by index. Unexpected names are
 * reported as warnings, and unexpected elements are skipped.
 */
package app.document;

import app.core.*;

public final class PeopleReader {
    /**
     * An entry's position in this list is the tag code the switches use, so reordering entries
     * changes which branch handles each name.
     */
    public static final PatternList PEOPLE_TAGS;

    static {
        PEOPLE_TAGS = new PatternList(
                "person",
                "author",
                "presenceInfo",
                "providerId",
                "userId"
        );
    }

    public static void readPeople(DocumentReader parser) {
        XmlPartReader partReader = parser.openPart(parser.relationshipTypes().get(54));
        // When there is no such part, nothing is read and closePart is not called.
        if (partReader == null) {
            return;
        }

        parser.partState.reset();

        // Only the person element (index 0) is handled directly under people; any other child is
        // reported and skipped with its subtree.
        while (partReader.readChild("people", 0)) {
            int tag = PEOPLE_TAGS.indexOf(partReader.getName());
            switch (tag) {
                case 0:
                    XmlPartReader reader = parser.reader;

                    PersonInfo person = new PersonInfo();

                    while (reader.readAttribute()) {
                        int i = PEOPLE_TAGS.indexOf(reader.getName());
                        // Only author is accepted on person. A known name in the wrong place, such
                        // as userId, falls to the default branch and is reported.
                        switch (i) {
                            case 1:
                                String author = reader.getValue();
                                person.author = author;
                                break;
                            default:
                                reportUnexpected(reader);
                                break;
                        }
                    }

                    // Moves the reader back from the attributes to the person element so that its
                    // children can be read.
                    reader.moveToElement();

                    while (reader.readChild("person", 0)) {
                        int i = PEOPLE_TAGS.indexOf(reader.getName());
                        switch (i) {
                            // presenceInfo carries providerId, which is parsed to an enum value
                            // with 0 as the default, and userId, which is kept as text.
                            case 2:
                                while (reader.readAttribute()) {
                                    i = PEOPLE_TAGS.indexOf(reader.getName());

                                    switch (i) {
                                        case 3:
                                            String providerId = reader.getValue();
                                            person.providerId = EnumNames.providerIds.parse(providerId, 0);
                                            break;
                                        case 4:
                                            String userId = reader.getValue();
                                            person.userId = userId;
                                            break;
                                        default:
                                            reportUnexpected(reader);
                                            break;
                                    }
                                }
                                break;
                            default:
                                reportUnexpected(reader);
                                reader.skip();
                                break;
                        }
                    }

                    // The person is added once its children are read, even when it had no
                    // attributes.
                    ListUtils.add(parser.getDocument().people.list, person);
                    break;
                default:
                    reportUnexpected(partReader);
                    partReader.skip();
                    break;
            }
        }

        parser.closePart();
    }

    public static void reportUnexpected(XmlReaderBase reader) {
        String name = reader.getName();
        String message = StringUtils.format("Tag or attribute with name '{0}' is unexpected.", name);
        reader.warn(16777216, 9, message);
    }
}
