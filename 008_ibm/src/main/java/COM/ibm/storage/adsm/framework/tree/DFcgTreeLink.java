/*
 * Holds one tree node: its parent, next-sibling, first-child and first-pet links, its nesting
 * depth and its payload.
 */
package COM.ibm.storage.adsm.framework.tree;

public class DFcgTreeLink {

	DFcgTreeLink parent = null;
	DFcgTreeLink sibling = null;
	DFcgTreeLink child = null;
	DFcgTreeLink pet = null; //a companion
	int nestingLevel = 0;
	DFcgBaseNode data = null;

}
