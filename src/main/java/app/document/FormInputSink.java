/*
 * Abstract receiver for form controls: subclasses implement the four add methods for checkable
 * inputs, options, selects and text inputs. The DocumentWriter and FormContext given to the
 * constructor are held for them.
 */
package app.document;

import app.core.PatternList;

abstract public class FormInputSink {

    /**
     * Seven input type names, shared by all instances as one static list.
     */
    public static final PatternList inputTypes
            = new PatternList("checkbox",
                    "date",
                    "radio",
                    "reset",
                    "submit",
                    "button",
                    "hidden");
    public FormContext context;

    public byte[] nameBytes;

    public byte[] valueBytes;
    public int flags;
    public DocumentWriter output;

    public abstract void addCheckable(String name, boolean isCheckbox, boolean checked, boolean enabled);

    public abstract void addOption(String value, boolean selected, String title, int code);

    public abstract void addSelect(String name, boolean multiple, Iterable<SelectOption> options);

    public abstract void addTextInput(String value, String type, boolean isEnabled, int keyType, String name);

    public FormInputSink(DocumentWriter output, FormContext context) {
        this.output = output;
        this.context = context;
    }
}
