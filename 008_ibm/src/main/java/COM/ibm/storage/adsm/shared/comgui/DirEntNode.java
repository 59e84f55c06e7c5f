package COM.ibm.storage.adsm.shared.comgui;

/* Linked list of directory entry nodes */

public class DirEntNode {
	/**
	 * A null next ends the list.
	 */
	DirEntNode next;		/* pointer to next node on list */
	Attrib attr;				/* file space attributes */
	boolean noAttr;
	String name;			/* file space name */

}
