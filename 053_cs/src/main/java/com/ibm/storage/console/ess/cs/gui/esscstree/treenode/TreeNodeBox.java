package com.ibm.storage.console.ess.cs.gui.esscstree.treenode;

import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;

/**
 * The renderer draws nodes of this type with a checkbox, checked while the node is selected.
 * A new node is not selected.
 */
public class TreeNodeBox extends TreeNodeBase
{
	public TreeNodeBox(NodeBase nodeObject)
	{
		super( nodeObject );
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected( boolean value )
	{
		selected = value;
	}

	public void switchSelected()
	{
		selected = !selected;
	}

	protected boolean selected = false;

}
