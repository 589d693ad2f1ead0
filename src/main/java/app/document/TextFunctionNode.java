/*
 * Field node that sends category lookup to FieldCodes.categoryOf and builds its node through
 * FieldCodes.createBarCodeGenerator.
 */
package app.document;

public class TextFunctionNode extends PositionRef implements app.document.FieldSupport
{
    @Override
    @Deprecated
    public int indexOfText(final String line)
    {
        return FieldCodes.categoryOf(line);
    }

    @Override
    public final RangeSpec toNode()
    {
        return FieldCodes.createBarCodeGenerator(this);
    }

};
