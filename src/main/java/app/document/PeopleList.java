package app.document;

import java.util.ArrayList;

/**
 * The people of a document, in the order the people part lists them.
 */
public class PeopleList {
    public final ArrayList<PersonInfo> list = new ArrayList<>();
}
