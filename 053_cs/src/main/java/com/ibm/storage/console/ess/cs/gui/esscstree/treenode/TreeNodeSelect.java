/*
 * Node type that TreeCellRenderer draws as a plain hyperlink, without a checkbox.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree.treenode;

import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;

public class TreeNodeSelect extends TreeNodeBase
{
	public TreeNodeSelect(NodeBase nodeObject)
	{
		super( nodeObject );
	}

}
