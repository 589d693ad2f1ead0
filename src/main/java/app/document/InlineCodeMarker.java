/*
 * Node visitor that stores a text string and passes fixed arguments 0 and 2 to its superclass.
 */
package app.document;

public final class InlineCodeMarker extends NodeVisitor {

    public String text;

    public InlineCodeMarker(String text){
        super(0,2);
        this.text=text;
    }
}
