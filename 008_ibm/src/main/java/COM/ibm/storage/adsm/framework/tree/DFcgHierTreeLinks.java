package COM.ibm.storage.adsm.framework.tree;

/**
 * Keeps a forest of links, each pointing to its parent, first child, next sibling and first pet,
 * with root as the first top-level link. Child and pet lists are both chained through sibling.
 */
public class DFcgHierTreeLinks {

	private DFcgTreeLink root = null;

	public DFcgTreeLink cgGetChild( DFcgTreeLink link ) {
		return link.child;
	}

	public DFcgBaseNode cgGetDataItem( DFcgTreeLink link ) {
		return link.data;
	}

	public int cgGetNestingLevel( DFcgTreeLink link ) {
		return link.nestingLevel;
	}

	public DFcgTreeLink cgGetParent( DFcgTreeLink link ) {
		return link.parent;
	}

	/**
	 * Unlike the other getters this accepts a null link and returns null. The rest throw
	 * NullPointerException on null.
	 */
	public DFcgTreeLink cgGetPet( DFcgTreeLink link ) {
		if ( link == null ) {
			return (DFcgTreeLink) null;
		}
		else {
			return link.pet;
		}
	}

	public DFcgTreeLink cgGetRoot() {
		return root;
	}

	public DFcgTreeLink cgGetSibling( DFcgTreeLink link ) {
		return link.sibling;
	}

	public DFcgTreeLink cgInsChild( DFcgTreeLink link, DFcgBaseNode item ) {
		DFcgTreeLink newLink = new DFcgTreeLink();
		// A null link inserts the item as the new first top-level link at level 1, with no parent.
		if ( link == null ) {
			//this means it has no parent, hence a root
			//newLink.sibling is the old root (which may be null actually)
			return cgInsSibling( null, item );
		}
		else {
			//make room for the new child (actually prepend to the children list)
			newLink.sibling = link.child; 
			//set parent link
			newLink.parent = link;
			//in the parent set the new child-link as child
			link.child = newLink;
			//Set some class members to null (not necessary since when
			//creating an object Java asssigns binary zeros, but to be sure...)
			newLink.child = null;
			newLink.pet = null;
			//Set the data for the node and set the nesting level
			newLink.data = item;
			// Children are prepended, so the newest child comes first. The level is one deeper
			// than the parent: a parent at level 1 gives level 2.
			newLink.nestingLevel = link.nestingLevel + 1;
		}

		return newLink;
	}

	//inserts a pet (a companion) for the node represented by the link parameter
	public DFcgTreeLink cgInsPet(
		DFcgTreeLink link,
		DFcgBaseNode item) {
		//make room for the new pet (actually prepend to the pet list)
		DFcgTreeLink newLink = new DFcgTreeLink();

		//link.pet is the old first pet; now it's the second link coz we prepend this pet
		newLink.sibling = link.pet;
		//set parent link
		newLink.parent = link;
		//in the parent set the new pet-link as first pet
		link.pet = newLink;
		//Set some class members to null (not necessary since when
		//creating an object Java asssigns binary zeros, but to be sure...)
		newLink.child = null;
		newLink.pet = null;
		//Set the data for the node and set the nesting level
		newLink.data = item;
		// A pet hangs off link like a child (parent set, level + 1) but sits in its own list, so
		// child walks never see it.
		newLink.nestingLevel = link.nestingLevel + 1;
		return newLink;
	}

	public DFcgTreeLink cgInsSibling( DFcgTreeLink link, DFcgBaseNode item ) {
		DFcgTreeLink newLink = new DFcgTreeLink();
		// No reference link: insert ahead of the current root. Otherwise insert directly after
		// link, sharing its parent and level.
		if ( link == null ) {
			//no reference link -> insert on the root level.
			//newLink.sibling is the old root (which may be null too)
			newLink.sibling = root;
			newLink.parent = null;
			newLink.nestingLevel = 1;
			root = newLink; //cause it's the new root!!!
		}
		else {
			//make room for the new sibling
			newLink.sibling = link.sibling;
			//now newLink can access the parent_link through the referenced link
			newLink.parent = link.parent;
			link.sibling = newLink;
			newLink.nestingLevel = link.nestingLevel;
		}
		newLink.child = null;
		newLink.pet = null;
		newLink.data = item;

		return newLink;
	}

	public void cgSetDataItem( DFcgTreeLink link, DFcgBaseNode item ) {
		link.data = item;
	}

	/**
	 * Relinks an existing child or pet list into array order. The array must be non-empty and
	 * link[0].parent non-null, or this throws. Every entry should share that parent.
	 */
	public void cgSortItemsFromList(COM.ibm.storage.adsm.framework.tree.DFcgTreeLink[] link,boolean isChild) {
		// childs
		if( isChild ) {
			link[0].parent.child = link[0];
		}
		else {
			link[0].parent.pet = link[0];
		}
		// the last link gets no successor here; it is terminated below
		for( int i = 0; i < link.length - 1; i++ ) {
			link[i].sibling = link[i+1];
		}
		// Ends the chain so sibling walks stop at the last array entry.
		link[link.length - 1].sibling = null;
	}

}
