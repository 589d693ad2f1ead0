/*
 * Local values live in an AttributeStore, and one static table filled by the static initializer
 * supplies the fallback. write keeps only values that differ from the default, and getProperty
 * reads local values first. isSimpleType and isSimpleTypeInContext classify child nodes by their
 * node type code, and the second depends on whether the subclass supports nesting.
 */
package app.document;

/**
 * The properties of a math object (accent, fraction, operand ...): the values set on it, over
 * defaults shared by every table. Subclasses say how deep the object nests and which child
 * nodes count as simple.
 */
public abstract class DefaultPropertyTable extends BaseBreakKind implements KeyedAttributeSet
{
    /** The values set on this object, by key. */
    public final AttributeStore values = new AttributeStore();

    /**
     * Prepares the local store for changes; indexOf, removeIndex and setValue pass straight
     * through to values.
     */
    @Override
    public void prepare()
    {
        values.ensureMutable();
    }

    @Override
    public int indexOf(int key)
    {
        return values.indexOfKey(key);
    }

    @Override
    public void removeIndex(int index)
    {
        values.removeAtIndex(index);
    }

    @Override
    public void setValue(int key, Object value)
    {
        values.set(key, value);
    }

    /**
     * Stores value under key when it differs from the default (differs), else removes the key so
     * the default applies.
     */
    public void write(int key, Object value, boolean differs)
    {
        // Example: write(k, v, false) removes k, so getProperty(k) falls back to the shared
        // default.
        if (differs)
        {
            values.set(key, value);
        }
        else
        {
            values.remove(key);
        }
    }

    /** The value set for key, else the shared default; null when neither has one. */
    public Object getProperty(int key)
    {
        Object value = values.get(key);
        // The fallback is used only when the shared defaults object is an AttributeStore;
        // otherwise an unset key gives null.
        if (value == null && getDefaults() instanceof AttributeStore)
        {
            value = ((AttributeStore) getDefaults()).get(key);
        }
        return value;
    }

    public abstract int getDepth();

    /**
     * True for every subclass except FixedPropertyTable.
     */
    public boolean isCollapsible()
    {
        return !(this instanceof FixedPropertyTable);
    }

    /**
     * True for every subclass except FlatPropertyTable, and the answer decides which rule
     * isSimpleTypeInContext applies.
     */
    public boolean supportsNesting()
    {
        return !(this instanceof FlatPropertyTable);
    }

    /**
     * Every instance reads this one table through getDefaults. Because the field is public and
     * non-final, replacing or editing it changes the fallback for all tables.
     */
    public static KeyedAttributeSet defaults;

    @Override
    public final KeyedAttributeSet getDefaults()
    {
        return DefaultPropertyTable.defaults;
    }

    /**
     * Node type 28 counts only with kind 1, and type 35 asks its content; the listed codes always
     * count, and every other code does not.
     */
    public static boolean isSimpleType(final DocNode child)
    {
        switch (child.getNodeType()) 
        {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 33:
            case 34:
                return true;
            case 28:
                return ((SpecialNode) child).kind == 1;
            case 35:
                return ((ObjectNode) child).content.isSimple();
            default:
                return false;
        }
    }

    /**
     * With nesting, only a type-35 object whose content kind is 8 counts; a FlatPropertyTable uses
     * isSimpleType instead. Example: a type-9 child counts for a flat table but not for a nesting
     * one.
     */
    public boolean isSimpleTypeInContext(final DocNode child)
    {
        if (this.supportsNesting()) 
        {
            return child.getNodeType() == 35 && ((ObjectNode) child).content.getKind() == 8;
        } 
        else 
        {
            return DefaultPropertyTable.isSimpleType(child);
        }
    }

    static {
        // Keys are numeric property codes, and the values are autoboxed to Integer, Character or
        // Boolean.
        DefaultPropertyTable.defaults = new AttributeTable(2);
        DefaultPropertyTable.defaults.setValue(15010, 1);
        DefaultPropertyTable.defaults.setValue(15030, 1);
        DefaultPropertyTable.defaults.setValue(15040, '\u0302');
        DefaultPropertyTable.defaults.setValue(15050, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15060, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15070, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15080, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15090, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15100, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15110, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15120, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15130, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15140, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15170, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15160, Boolean.TRUE);
        DefaultPropertyTable.defaults.setValue(15180, '(');
        DefaultPropertyTable.defaults.setValue(15190, ')');
        DefaultPropertyTable.defaults.setValue(15200, '\u2502');
        DefaultPropertyTable.defaults.setValue(15210, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15220, 0);
        DefaultPropertyTable.defaults.setValue(15270, 0);
        DefaultPropertyTable.defaults.setValue(15260, 0);
        DefaultPropertyTable.defaults.setValue(15230, 2);
        DefaultPropertyTable.defaults.setValue(15240, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15250, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15290, 1);
        DefaultPropertyTable.defaults.setValue(15300, 0);
        DefaultPropertyTable.defaults.setValue(15280, '\u23df');
        DefaultPropertyTable.defaults.setValue(15310, Boolean.TRUE);
        DefaultPropertyTable.defaults.setValue(15320, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15330, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15450, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15340, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15460, 0);
        DefaultPropertyTable.defaults.setValue(15470, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15480, 0);
        DefaultPropertyTable.defaults.setValue(15490, 0);
        DefaultPropertyTable.defaults.setValue(15500, 0);
        DefaultPropertyTable.defaults.setValue(15510, -1);
        DefaultPropertyTable.defaults.setValue(15520, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15530, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15045, '\u222b');
        DefaultPropertyTable.defaults.setValue(15540, Boolean.FALSE);
        DefaultPropertyTable.defaults.setValue(15550, Boolean.FALSE);
    }

};
