/*
 * Keeps children in a doubly linked chain through firstChild, lastChild and each child's previous
 * and next links, and sets each child's parent. Insertion and unlinking keep both ends and the
 * neighbours consistent, and removing the last child calls handleEmpty. Splitting, sibling
 * collection and transfer of a following node's children are built on this chain.
 */
package app.document;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Node that keeps its children as a doubly-linked list.
 */
public abstract class LinkedNodeList extends TreeNode
{
	public TreeNode firstChild;
	public TreeNode lastChild;
	
	/**
	 * Runs two passes over the children, from last to first.
	 */
	@Override
	public void invalidateParents()
	{
		// Every child is reset before any child is updated, so no updateState runs while a sibling
		// still holds its old state.
		for (TreeNode node = lastChild; node != null; node = node.previous)
		{
			node.resetState();
		}
		
		for (TreeNode node = lastChild; node != null; node = node.previous)
		{
			node.updateState();
		}
	}

	/**
	 * Inserts a copy of this node after it and relocates the children that follow the given node.
	 */
	@Override
	public void clearFrom(TreeNode fromNode)
	{
		Objects.requireNonNull(fromNode);
		// With this node as node1 and null as node2, the copy lands right after this node in the
		// parent.
		parent.insertBetween(this, null, copy());

		if (fromNode.next == null)
			return;

		ArrayList<TreeNode> following = collectSiblings(fromNode.next);
		// Following children are relocated from last to first, ending with fromNode.next.
		for (int i = following.size() - 1; i >= 0; i--)
			following.get(i).relocate(null);
	}
	
	@Override
	public final ArrayList<TreeNode> collectSiblings(TreeNode startNode)
	{
		// A null start collects from firstChild; with no children, requireNonNull then throws.
		TreeNode n = startNode == null ? firstChild : startNode;
		Objects.requireNonNull(n);
		ArrayList<TreeNode> result = new ArrayList<TreeNode>();
		while (n != null)
		{
			result.add(n);
			n = n.next;
		}
			
		return result;
	}

	@Override
	public void unlink(TreeNode node)
	{
		// The ends are fixed before the neighbours are relinked; the node's links and parent are
		// then cleared so it can be inserted again.
		if (firstChild == node)
			firstChild = (TreeNode)node.next;

		if ((TreeNode)lastChild == node)
			lastChild = (TreeNode)node.previous;

		if ((TreeNode)node.previous != null)
			((TreeNode)node.previous).next = node.next;

		if ((TreeNode)node.next != null)
			((TreeNode)node.next).previous = node.previous;

		node.previous = null;
		node.next = null;
		node.parent = null;

		if (firstChild == null)
			handleEmpty();
	}

	@Override
	public void insertBetween(TreeNode node1, TreeNode node2, TreeNode node)
	{
		Objects.requireNonNull(node);
		// With both anchors null the node goes before the current first child, or becomes the only
		// child of an empty list.
		if (node2 == null && node1 == null && firstChild != null)
		{
			node2 = firstChild;
		}

		// node2 wins when both are given: the node goes before node2, otherwise after node1.
		if (node2 != null)
		{
			node.previous = node2.previous;
			node.next = node2;
		}
		else if (node1 != null)
		{
			node.previous = node1;
			node.next = node1.next;
		}

		if ((TreeNode)node.next != null)
			((TreeNode)node.next).previous = node;
		if ((TreeNode)node.previous != null)
			((TreeNode)node.previous).next = node;

		// The node becomes firstChild or lastChild when it now sits before the old first or after
		// the old last.
		if (firstChild == null || (TreeNode)firstChild.previous == node)
			firstChild = node;
		if (lastChild == null || (TreeNode)lastChild.next == node)
			lastChild = node;

		node.parent = this;
	}
	
	@Override
	public void detachChildren()
	{
		// Without a following sibling nothing changes; otherwise that sibling's content is applied
		// here and its children are transferred.
		if (this.next == null)
			return;

		applyContent(next.content);
		for (TreeNode node: next.collectSiblings(null))
			node.transfer(null);
	}

	public final NodeContext createContext()
	{
		return NodeContext.create(firstChild, true);
	}
}
