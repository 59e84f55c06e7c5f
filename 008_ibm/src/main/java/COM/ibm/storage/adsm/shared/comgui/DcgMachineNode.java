/*
 * Tree node that carries an untyped mount list, which stays null until a caller assigns it.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * This node is a machine node.
 */
public class DcgMachineNode extends DFcgBaseNode
{
	public Object MountList;
	public DcgMachineNode()
	{
		super();
		MountList = null;
	}

	public Object getMountList()
	{
		return MountList;
	}
}
