/*
 * A field node whose title is its first argument and whose keyword category comes from
 * FieldCodes.categoryOf; it always reports itself visible and enabled.
 */
package app.document;

public class ReservedNameNode extends PositionRef
    implements app.document.FieldCodeNode, FieldSupport {
  @Deprecated
  @Override
  public String getTitle() {
    return getArguments().get(0);
  }

  @Deprecated
  @Override
  public int isKeyword(String name) {
    return FieldCodes.categoryOf(name);
  }

  @Deprecated
  @Override
  public boolean isVisible() {
    return true;
  }

  @Deprecated
  @Override
  public boolean isEnabled() {
    return true;
  }
}
