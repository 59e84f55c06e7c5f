/*
 * Node type that TreeCellRenderer draws from the cell's own output rather than as a hyperlink.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree.treenode;

import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;

public class TreeNodeText extends TreeNodeBase
{
	public TreeNodeText(NodeBase nodeObject)
	{
		super( nodeObject );
	}

}
