/*
 * Pairs a tree link with the tree that stores its data so the link can serve as a display label.
 * toString looks the node up in that tree and returns its name, either whole or without its first
 * character, depending on the node type.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * DcgFileTreeLink class.
 * 
 */

public class DcgFileTreeLink implements GlobalConst {

	private DFcgBaseTree dsDataStorage;

	public DFcgTreeLink treeLink;

	public DcgFileTreeLink(DFcgTreeLink linkToTree,
			DFcgBaseTree dataStorageForTree) {
		treeLink = linkToTree;
		dsDataStorage = dataStorageForTree;
	}

	/***************************************************************************
	 * <p> Overridden Method to map to filesystem name. </p>
	 */
	public String toString() {
		DcgCommonFSNode currentNode = (DcgCommonFSNode) dsDataStorage
				.cgGetDataItem(treeLink);

		// Eleven listed node types show the name unchanged. Any other type drops the first
		// character, so "xabc" shows as "abc"; that branch needs a non-null name of at least one
		// character.
		if (((currentNode.nodeType == 35) ||
			 ( currentNode.nodeType == 14 ) ||
			( currentNode.nodeType == 15 ) ||
			( currentNode.nodeType == 28 ) ||
			( currentNode.nodeType == 29 ) ||
			( currentNode.nodeType == 30 ) || 
			( currentNode.nodeType == 31 ) ||
			( currentNode.nodeType == 33 ) ||
			( currentNode.nodeType == 34 ) ||
			( currentNode.nodeType == 36 ) ||
			( currentNode.nodeType == 11 ) )) {
			return currentNode.name;
		} else {
			// Other node types: drop the first character of the name.
			return currentNode.name.substring(1);
		}
	}

	
}
