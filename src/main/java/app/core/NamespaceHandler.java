/*
 * Base for validation handlers that keep an element stack and a table of default attributes, and
 * report problems through the shared ValidationContext. addDefaultAttribute resolves the namespace
 * of a default attribute, registers the attribute with the context, and stores its definition at
 * the index the context returns. Subclasses supply node creation and the pending-event check.
 */
package app.core;

import app.document.TypedBase;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class NamespaceHandler extends TypedBase implements ProblemSource {
    public static final HashMap<QualifiedName, AttributeDefinition> sharedDefaults = new HashMap<>();
    public ElementEntry currentElement = null;
    public ElementEntry[] elementStack = null;
    public int depth = 0;
    public HashMap<QualifiedName, AttributeDefinition> attributeIndex = null;
    public AttributeDefinition[] attributeDefaults = new AttributeDefinition[16];
    public int attributeCount = 0;
    public final transient QualifiedName nullName = new QualifiedName(null, null);
    public char[] charBuffer = null;
    public final ValidationContext namespaces;
    public final boolean namespaceAware;
    /**
     * A null or empty map given to the constructor is replaced by an empty map.
     */
    public final Map<QualifiedName, ElementEntry> prefixMappings;
    public final Map<String, PrefixBinding> prefixLookup;
    public boolean started;

    static {
        new HashMap<>();
    }

    /**
     * A null location is replaced by the context's current location. The problem is created with
     * level 2 and this handler as its reporter.
     */
    public final void reportError(String message, StreamLocation curr) {
        if (curr == null) {
            curr = createInitialContext();
        }
        ValidationProblem e = new ValidationProblem(curr, message, 2);
        e.reporter = this;
        this.namespaces.reportProblem(e);
    }

    /**
     * A null default value is treated as an internal error. An attribute without a prefix gets the
     * empty namespace. An unbound prefix is reported and also gets the empty namespace, and the
     * attribute is still added.
     */
    public final void addDefaultAttribute(AttributeDefinition attr) {
        String nsId;
        String value = attr.defaultValue(this.namespaces, this);
        if (value == null) {
            PrintUtils.throwInternalError("null default attribute value");
            throw null;
        }
        QualifiedName attrName = attr.name;
        String prefixO2 = attrName.prefix;
        if (prefixO2 == null || prefixO2.length() <= 0) {
            nsId = "";
        } else {
            nsId = this.namespaces.getNamespaceURI(prefixO2);
            if (nsId == null || nsId.length() == 0) {
                reportMessage("Unbound namespace prefix \"{0}\" for default attribute \"{1}\"", prefixO2, attr);
                nsId = "";
            }
        }
        ValidationContext mns = this.namespaces;
        int ix = mns.addDefault(attrName.localName, nsId, prefixO2, value);
        // A negative index from the context means nothing is recorded.
        if (ix < 0) {
            return;
        }
        // Slots between attributeCount and ix are set to null and the attribute goes into slot ix.
        // For example, with a count of 2 and ix 4, slots 2 and 3 become null, slot 4 holds attr
        // and the count becomes 5. An ix below the count lowers the count to ix + 1.
        while (ix >= this.attributeDefaults.length) {
            this.attributeDefaults = (AttributeDefinition[]) ArrayUtil.grow(this.attributeDefaults);
        }
        while (true) {
            int i = this.attributeCount;
            if (i < ix) {
                AttributeDefinition[] defaults = this.attributeDefaults;
                this.attributeCount = i + 1;
                defaults[i] = null;
            } else {
                this.attributeDefaults[ix] = attr;
                this.attributeCount = ix + 1;
                return;
            }
        }
    }

    public NamespaceHandler(ValidatorConfig config, ValidationContext ns, boolean bootstrap, Map<QualifiedName, ElementEntry> elemPrefixM, Map<String, PrefixBinding> prefixM) {
        super(10);
        this.namespaces = ns;
        this.namespaceAware = bootstrap;
        if (elemPrefixM == null || elemPrefixM.size() == 0) {
            this.prefixMappings = Collections.emptyMap();
        } else {
            this.prefixMappings = elemPrefixM;
        }
        this.prefixLookup = prefixM;
        this.started = true;
        // The element stack starts with room for 16 entries.
        this.elementStack = new ElementEntry[16];
    }

    public final void reportMessage(String templ, Object arg1, Object arg2) {
        reportError(MessageFormat.format(templ, arg1, arg2), null);
    }

    /**
     * Needs depth of at least 1; at depth 0 the index is -1 and the array access throws.
     */
    public final QualifiedName currentName() {
        return this.elementStack[this.depth - 1].name;
    }

    public abstract NodeInfo createNode();

    public void reset() {
        this.started = true;
    }

    public abstract boolean hasPendingEvent();

    public final StreamLocation createInitialContext() {
        return this.namespaces.getLocation();
    }
}
