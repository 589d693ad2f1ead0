package app.document;

public final class ChildPruner extends NodeActionBase {
  public ChildPruner(int... kinds) {
    super(kinds);
  }

  @Override
  public final void detachAll(DocNode target) {
    ContainerNode column = (ContainerNode) target;
    // hand every child over to the parent, then drop the emptied node
    while (column.firstChild != null) {
      column.getParent().insertBefore(column.firstChild, column);
    }
    column.remove();
  }
}
