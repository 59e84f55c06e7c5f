/*
 * Abstract tree node that wraps a NodeBase. Its label, children and resource are all read from
 * that object, so the object must be set before any of them is read. The renderer shows getLabel
 * as cell text.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree.treenode;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;

import java.util.List;

public abstract class TreeNodeBase
{

	public TreeNodeBase(NodeBase nodeObject)
	{
		setNodeObject( nodeObject );
	}
	
	public List getChildren() throws ConsoleException
	{
		return getNodeObject().getChildren();
	}

	public String getLabel() throws ConsoleException
	{
		return getNodeObject().getLabel();
	}

	public void setNodeObject( NodeBase object )
	{
		nodeObject = object;
	}
	
	public NodeBase getNodeObject()
	{
		return nodeObject;
	}
	
	public Comparable getResource()
	{
		return getNodeObject().getResource();
	}
	
	protected NodeBase nodeObject;

}
