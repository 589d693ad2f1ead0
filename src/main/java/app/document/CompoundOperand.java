/*
 * Property table at depth 10 that reads its order from property 15460 and treats kind-35 operand
 * nodes at depth 11 or 12 as simple types.
 */
package app.document;

public final class CompoundOperand extends DefaultPropertyTable
{
	public final int getOrder() { return (Integer)getProperty(15460); }

    @Override
    public final boolean isSimpleTypeInContext(DocNode node)
	{
		return node.getKind() == 35 && (((OperandNode)node).operand.getDepth() == 12 || ((OperandNode)node).operand.getDepth() == 11);
	}

    @Override
	public final int getDepth() { return 10; }
}
