package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;

/**
 * Represents a backup set node.
 * 
 * 
 */
public class DcgBackupSetNode extends DFcgBaseNode {


	/**
	 * Adds no state or behaviour of its own; it acts as a plain DFcgBaseNode.
	 */
	public DcgBackupSetNode() {

		super();

	}

	//end DcgBackupSetNode

}
