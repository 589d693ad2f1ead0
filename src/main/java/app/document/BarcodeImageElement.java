/*
 * Merge field that fills itself from its enclosing merge region, either as text or, behind an
 * image prefix, as picture bytes. initialize runs parseSource, which splits argument 0 at the
 * first ':' or '_' into a prefix and a source name and stores imageType, width and height.
 * createProperties later reads those fields, resolves the value through the MailMergeRegion and
 * returns a text result, a ShapeUpdateTask or null. The \b and \f switches wrap text values.
 * Separately, renderBarcode rewrites a field whose type code is 6302 into a DISPLAYBARCODE field
 * code.
 */
package app.document;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class BarcodeImageElement extends PositionRef implements app.document.FieldSupport
{
    /**
     * Looks the key up in escapeSequences: \m and \v give 1, \b and \f give 2, and any other key,
     * including one that is not found (-1), gives 0.
     */
    @Override
    @Deprecated
    public int indexOfText(final String key)
    {
        final int index = app.document.BarcodeImageElement.escapeSequences.indexOf(key);
        switch (index) 
        {
            case 0:
            case 1:
                return 1;
            case 2:
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Data field name taken from argument 0; after a recognised prefix it holds only the text
     * after the delimiter.
     */
    public String source;

    /**
     * 0 when argument 0 has no recognised prefix, 1 for an image prefix, 3 or 4 for a prefix from
     * the primary or secondary configured list; createProperties also accepts 2 and throws for
     * anything else.
     */
    public int imageType;

    /**
     * Image width from an image(width;height) prefix, or null; parseSource sets width and height
     * together or not at all.
     */
    public Measure width;

    public Measure height;

    /**
     * Matches a whole prefix: "image" alone, or followed by parentheses holding "width unit;
     * height unit" with unit pt, % or none. Group 3 is the pair, groups 4 and 5 are the width
     * number and unit, and groups 6 and 7 are the height number and unit. Any other text inside
     * the parentheses still matches, with group 3 empty.
     */
    public static app.core.Regex imagePattern = new app.core.Regex("\\Aimage(\\s*\\(\\s*(((.+?)\\s*(pt|%|)\\s*;\\s*(.+?)\\s*(pt|%|))|.*?)\\s*\\)\\s*)??\\z", 66);

    /**
     * The first of these characters in argument 0 ends the prefix.
     */
    public static char[] delimiterChars = new char[] {':', '_'};

    public static final app.core.PatternList escapeSequences = new app.core.PatternList("\\m", "\\v", "\\b", "\\f");

    /**
     * When true, parseSource leaves source, imageType, width and height unchanged.
     */
    public boolean dataLoaded;

    /**
     * Acts only when the field name maps to type code 6302. It builds DISPLAYBARCODE from the code
     * text, each argument after the first, and each switch name and value. It writes this over the
     * field code at the field start and retypes the field as 6301. Example: code text ABC123,
     * argument QR and switch \q 3 give DISPLAYBARCODE "ABC123" QR \q 3.
     */
    @Override
    public final void renderBarcode()
    {
        if (FieldTypes.getFieldType(this.getFieldCode().name) == 6302) 
        {
            final app.core.PatternList escapeCodes = FieldCodes.ESCAPE_CODES2;
            final FieldInstruction field = this.getInstruction();
            // Code text that already starts and ends with a double quote is copied as is;
            // otherwise quotes are added around it.
            final boolean hasName = app.core.StringUtils.startsWith(this.getCodeText(), "\"", 5) && app.core.StringUtils.endsWith(this.getCodeText(), "\"", 5);
            final StringBuilder commandLine = new StringBuilder();
            commandLine.append("DISPLAYBARCODE");
            commandLine.append(' ');
            if (!hasName) 
            {
                commandLine.append('"');
            };
            final String field0 = this.getCodeText();
            if (field0 != null) 
            {
                commandLine.append(field0);
            };
            if (!hasName) 
            {
                commandLine.append('"');
            };
            // Starts at 1, because the code text written above fills the first argument's place.
            for (int i = 1;
             i < field.arguments.size();
             i++) 
            {
                commandLine.append(' ');
                final LazyText entry = field.getArgument(i);
                // ensureText fills text before it is read; a null text adds only the separating
                // space.
                entry.ensureText();
                final String field1 = entry.text;
                if (field1 != null) 
                {
                    commandLine.append(field1);
                };
            };
            for (final FieldSwitch entry0 : field.switches) 
            {
                commandLine.append(' ');
                final String field2 = entry0.name;
                if (field2 != null) 
                {
                    commandLine.append(field2);
                };
                commandLine.append(' ');
                final LazyText entry1 = entry0.value;
                entry1.ensureText();
                final String field3 = entry1.text;
                if (field3 != null) 
                {
                    commandLine.append(field3);
                };
            };
            final String commandLine0 = commandLine.toString();
            // Update mode is 0 while the new code is written and set back to 1 afterwards, and the
            // cached result is dropped in between because the field code has changed.
            this.setFieldType(6301);
            this.setUpdateMode(0);
            final DocumentWriter writer = new DocumentWriter(this.getContext().getDocument());
            writer.moveCursorTo(this.getStart());
            writer.writeText(commandLine0, false);
            this.cachedResult = null;
            this.setUpdateMode(1);
        };
        // Clears the parsed instruction whether or not the rewrite ran.
        this.instruction = null;
    }

    /**
     * Runs the base parse first, then classifies argument 0 unless dataLoaded is set. Example:
     * "image(100pt;50%):Photo" gives prefix "image(100pt;50%)", source "Photo", imageType 1, width
     * 100 pt and height 50 %. "Photo" with no delimiter gives source "Photo" and imageType 0. A
     * null argument 0 leaves the fields untouched.
     */
    @Override
    public final void parseSource()
    {
        app.core.Tuple parts = null;
        super.parseSource();
        if (!this.dataLoaded) 
        {
            final FieldInstruction field = this.getInstruction();
            final MailMergeOptions config = this.getContext().getDocument().getMailMergeSettings();
            boolean typeValid = false;
            final String expression = field.getArgumentText(0);
            if (expression != null) 
            {
                // Tuple slots: item1 prefix, item2 source, item3 width, item4 type, item5 height.
                // The defaults describe an expression with no prefix.
                parts = new app.core.Tuple(9);
                parts.item1 = "";
                parts.item2 = expression;
                parts.item4 = 0;
                parts.item3 = null;
                parts.item5 = null;
                final int index = app.core.StringUtils.indexOfAny(expression, app.document.BarcodeImageElement.delimiterChars, 0, expression.length() - 0);
                if (index != -1) 
                {
                    final String prefix = expression.substring(0, index + 0);
                    // Primary prefixes are checked before secondary ones, so a prefix that is in
                    // both lists gets type 3.
                    if (app.core.PatternUtils.isListed(prefix, config.primaryPrefixes)) 
                    {
                        parts.item4 = 3;
                        parts.item1 = prefix;
                        parts.item2 = expression.substring(index + 1);
                    } 
                    else if (app.core.PatternUtils.isListed(prefix, config.secondaryPrefixes)) 
                    {
                        parts.item4 = 4;
                        parts.item1 = prefix;
                        parts.item2 = expression.substring(index + 1);
                    } 
                    else 
                    {
                        // A prefix in neither list counts only if it matches imagePattern;
                        // otherwise the whole expression, delimiter included, stays the source
                        // with type 0.
                        final app.core.RegexMatch match = app.document.BarcodeImageElement.imagePattern.match(prefix);
                        if (match.matched) 
                        {
                            // An explicit "image(width;height)" prefix carries the image size.
                            if (app.core.PatternUtils.hasText(match.getGroups().getGroup(3).text)) 
                            {
                                final Measure field0 = Measure.parse(match.getGroups().getGroup(4).text, match.getGroups().getGroup(5).text);
                                // A size is kept only when both measures parse.
                                if (field0 != null) 
                                {
                                    final Measure field1 = Measure.parse(match.getGroups().getGroup(6).text, match.getGroups().getGroup(7).text);
                                    if (field1 != null) 
                                    {
                                        parts.item3 = field0;
                                        parts.item5 = field1;
                                    };
                                };
                            };
                            typeValid = true;
                        };
                        if (typeValid) 
                        {
                            parts.item4 = 1;
                            parts.item1 = prefix;
                            parts.item2 = expression.substring(index + 1);
                        };
                    };
                };
            };
            if (parts != null) 
            {
                final String prefix = (String) parts.item1;
                this.source = (String) parts.item2;
                this.imageType = parts.item4;
                this.width = (Measure) parts.item3;
                this.height = (Measure) parts.item5;
            };
        };
    }

    @Override
    public int getType()
    {
        return 59;
    }

    /**
     * Returns placeholder text outside a merge region and null for types 3 and 4. For type 1 it
     * returns a ShapeUpdateTask, and for types 0 and 2 a TextResult. It returns null instead
     * whenever the field is disposed, the region is not resolved, or the data is treated as
     * missing.
     */
    @Override
    public final ShapeProperties createProperties()
    {
        final MailMergeRegion region = (MailMergeRegion) this.getMergeContext().regions.findRegion(this);
        boolean hasValue = true;
        // Outside a merge region the field shows its placeholder text.
        if (region == null) 
        {
            Objects.requireNonNull(this.getContext().getDocument().getMailMergeSettings());
            // Example: \b "Dear ", argument Name and \f "," give Dear «Name»,.
            final String placeholder = app.core.StringUtils.format("{0}\u00ab{1}\u00bb{2}", this.getTextBefore(), this.getInstruction().getArgumentText(0), this.getTextAfter());
            return new TextResult(this, placeholder, false);
        };
        final int kind = this.imageType;
        app.core.MemoryStream imageStream = null;
        ShapeProperties result = null;
        // Types 3 and 4 produce nothing here; any value outside 0 to 4 throws.
        if (kind != 0 && kind != 1 && kind != 2) 
        {
            if (kind != 3 && kind != 4) 
            {
                throw new IllegalStateException();
            };
            return null;
        };
        final MailMergeOptions field0 = this.getContext().getDocument().getMailMergeSettings();
        final int currentKind = this.imageType;
        if (currentKind != 0) 
        {
            if (currentKind == 1) 
            {
                final Object value = region.resolveField(this);
                final HostWindow document = region.options.document;
                region.dataScope.getTableName();
                final String fieldName = this.source;
                // An absent size becomes a new default Measure; a present one is passed on through
                // copy().
                final Measure imageWidth = this.width == null ? new Measure() : this.width.copy();
                final Measure imageHeight = this.height == null ? new Measure() : this.height.copy();
                Objects.requireNonNull(region.options);
                final boolean hasRows = region.resolved;
                if (this.isDisposed()) 
                {
                    return result;
                };
                if (!app.core.PatternUtils.hasText(null)) 
                {
                    if (!hasRows) 
                    {
                        this.handleMissingField(field0);
                        return result;
                    };
                    // A null value skips loading, so the task is built with a null stream.
                    if (value != null) 
                    {
                        try 
                        {
                            // A byte[] value is used directly and a string is decoded through
                            // ImageData.toBytes. An empty string leaves no stream, which goes the
                            // missing-data way, and any other type throws.
                            final byte[] bytes = (byte[]) (byte[].class.isInstance(value) ? value : null);
                            if (bytes != null) 
                            {
                                imageStream = new app.core.MemoryStream(bytes, true);
                            } 
                            else 
                            {
                                final String text = (String) (String.class.isInstance(value) ? value : null);
                                if (text == null) 
                                {
                                    throw new IllegalStateException(app.core.StringUtils.format("The data field {0} is expected to be byte[] or string, but it was {1}.",
                                            fieldName, value.getClass()));
                                };
                                if (app.core.PatternUtils.hasText(text)) 
                                {
                                    final byte[] decoded = ImageData.toBytes(text, document);
                                    imageStream = new app.core.MemoryStream(decoded, true);
                                } 
                                else 
                                {
                                    imageStream = null;
                                };
                            };
                        } 
                        catch (Exception e) 
                        {
                            throw new IllegalStateException(app.core.StringUtils.format("Cannot load image from field '{0}'. The field contains data in unsupported format. {1}",
                                    fieldName, e.getMessage()));
                        };
                        if (imageStream == null) 
                        {
                            this.handleMissingField(field0);
                            return result;
                        };
                    };
                } 
                else 
                {
                    final byte[] bytes = ImageData.toBytes(null, this.getContext().getDocument());
                    imageStream = new app.core.MemoryStream(bytes, true);
                };
                FieldUpdater.finish(this, field0, false);
                return new ShapeUpdateTask(this, imageStream, imageWidth, imageHeight);
            };
            if (currentKind != 2) 
            {
                throw new IllegalStateException();
            };
        };
        // Types 0 and 2 share this path: the value is resolved and turned into a ParseResult, and
        // a result is produced only for a field that is not disposed in a resolved region.
        final Object value = region.resolveField(this);
        final HostWindow document = region.options.document;
        region.dataScope.getTableName();
        Objects.requireNonNull(region.options);
        final boolean hasRows = region.resolved;
        if (!this.isDisposed()) 
        {
            if (!hasRows) 
            {
                this.handleMissingField(field0);
            } 
            else 
            {
                ParseResult fieldValue;
                if (value != null) 
                {
                    // Numeric boxes become NumericNode. BigDecimal goes through double and can
                    // lose digits, and a Date is converted to app.core.DateValue.
                    if (value instanceof Byte) 
                    {
                        fieldValue = new NumericNode(((Byte) value).byteValue());
                    } 
                    else if (value instanceof Short) 
                    {
                        fieldValue = new NumericNode(((Short) value).shortValue());
                    } 
                    else if (value instanceof Integer) 
                    {
                        fieldValue = new NumericNode(((Integer) value).intValue());
                    } 
                    else if (value instanceof Long) 
                    {
                        fieldValue = new NumericNode(((Long) value).longValue());
                    } 
                    else if (value instanceof Float) 
                    {
                        fieldValue = new NumericNode(((Float) value).floatValue());
                    } 
                    else if (value instanceof Double) 
                    {
                        fieldValue = new NumericNode(((Double) value).doubleValue());
                    } 
                    else if (value instanceof app.core.DateValue) 
                    {
                        fieldValue = new DateResult((app.core.DateValue) value);
                    } 
                    else if (value instanceof Date) 
                    {
                        fieldValue = new DateResult(app.core.DateValue.fromDate((Date) value));
                    } 
                    else if (value instanceof BigDecimal) 
                    {
                        fieldValue = new NumericNode(((BigDecimal) value).doubleValue());
                    } 
                    else if (value instanceof byte[]) 
                    {
                        // The bytes are decoded with the platform default charset.
                        fieldValue = new StringResult(new String((byte[]) value));
                    } 
                    else 
                    {
                        // Other objects use toString and are trimmed of spaces and tabs when the
                        // merge settings ask for it.
                        final String text = value.toString();
                        final String trimmed = this.getContext().getDocument().getMailMergeSettings().trimSpaces ? app.core.StringUtils.trim(text, new char[] {' ', '\t'}) : text;
                        fieldValue = new StringResult(trimmed);
                    };
                    // Wrapping happens only for type 0, only when \b or \f is set, and only when
                    // the value text is not empty. Example: \b "Mr. " and value Smith give Mr.
                    // Smith, while type 2 keeps Smith.
                    if (this.imageType != 2 && !(app.core.StringUtils.isNullOrEmpty(this.getTextBefore()) && app.core.StringUtils.isNullOrEmpty(this.getTextAfter()))) 
                    {
                        final String text = fieldValue.toText();
                        if (!app.core.StringUtils.isNullOrEmpty(text)) 
                        {
                            fieldValue = new StringResult(app.core.StringUtils.format("{0}{1}{2}", this.getTextBefore(), text, this.getTextAfter()));
                        };
                    };
                } 
                else 
                {
                    // A null value yields empty text and is flagged through hasValue false.
                    fieldValue = new StringResult("");
                    hasValue = false;
                };
                FieldUpdater.finish(this, field0, false);
                result = new TextResult(this, fieldValue, hasValue);
            };
        };
        return result;
    }

    /**
     * Finishes the field with true only when options.flags has bit value 4 set. It always returns
     * null, and createProperties ignores that value and returns null itself.
     */
    public final ShapeProperties handleMissingField(final MailMergeOptions options)
    {
        if ((options.flags & 4) == 4) 
        {
            FieldUpdater.finish(this, options, true);
        };
        return null;
    }

    /**
     * Parsing runs right after the base setup, so source and imageType are set before
     * createProperties reads them.
     */
    @Override
    public final void initialize(final FieldStart start, final FieldSeparator separator, final FieldEnd end)
    {
        super.initialize(start, separator, end);
        this.parseSource();
    }

    /**
     * Value of the \f switch, placed after a non-empty text value.
     */
    public String getTextAfter()
    {
        return this.getInstruction().getSwitchValue("\\f", false);
    }

    /**
     * Value of the \b switch, placed before a non-empty text value.
     */
    public String getTextBefore()
    {
        return this.getInstruction().getSwitchValue("\\b", false);
    }

    public final boolean usesPrimaryPrefix()
    {
        return this.imageType == 3;
    }

    public BarcodeImageElement()
    {
        this.dataLoaded = false;
    }

    /**
     * Passing true makes parseSource skip classification, keeping whatever was assigned to the
     * fields directly.
     */
    public BarcodeImageElement(final boolean dataLoaded)
    {
        this.dataLoaded = dataLoaded;
    }

};
