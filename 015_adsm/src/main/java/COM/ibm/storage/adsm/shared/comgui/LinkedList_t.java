package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * Singly linked list with head and tail pointers.
 */

public class LinkedList_t implements GlobalConst, dstypes {
	/**
	 * Most methods act on the list_t argument rather than on this object. Only GetNumItems() and
	 * MakeNewHead read this object's own fields. numItems must match the node count, because
	 * GetItemAt and IsEmpty trust it.
	 */
	private llNode_t listHead; /* to head of list */
	private llNode_t listTail; /* to end of list */
	private int numItems; /* current # of items on list */

	/**
	 * <p>
	 * Deletes all items in list, reinitializes head and number of items info.
	 */
	public void DeleteAllItems(LinkedList_t list_t) {

		llNode_t p_node;
		llNode_t p_prev_node;

		p_node = list_t.listHead;

		if (list_t.listHead != null) {

			while (p_node != null) {
				p_prev_node = p_node;
				p_node = p_node.next;

				// Drops each node's data reference while walking the list. Head, tail and count
				// are reset even for an empty list.
				p_prev_node.dataItem = null;
				p_prev_node= null;
			}
		}

		list_t.numItems = 0;
		list_t.listTail = null;
		list_t.listHead = null;
	}

	/**
	 * <p>
	 * Method to delete the given linked list item node.
	 */
	public static boolean DeleteItem(LinkedList_t list_t, llNode_t node_t) {

		llNode_t p_node;
		llNode_t p_prev_node;

		// A null or empty list returns false. node_t is matched by identity, not by equals.
		if ((list_t == null) || list_t.numItems == 0)
			return false;

		p_node = list_t.listHead;
		p_prev_node = null;

		while (p_node != null) {

			if (node_t == p_node) {

				if (p_prev_node == null) {
					list_t.listHead = p_node.next;
				} else {
					p_prev_node.next = p_node.next;
				}
				// Removing the tail makes its predecessor the new tail, or null when it was the
				// only node.
				if (list_t.listTail == p_node) {
					list_t.listTail = p_prev_node;
				}

				p_node = null;
				list_t.numItems--;
				if (list_t.numItems == 0) {

					list_t.listHead = null;

					list_t.listTail = null;
				}
				return true;
			}

			p_prev_node = p_node;
			p_node = p_node.next;
		}

		// A node that is not in the list leaves the list unchanged.
		return false;
	}

	/**
	 * Method to search the linked list of nodes for an entry with a matching
	 * associated fs id.
	 */
	public llNode_t FindItem(LinkedList_t list_t, int csmu, corrCTable_t table_t) {

		llNode_t p_node;

		p_node = null;

		if (list_t.listHead == null)
			return null;
		p_node = list_t.listHead;
		while (p_node != null) {
			// Returns the first node whose search returns 0. Items must be corrCEntry_t, or the
			// cast throws.
			if (table_t.SearchOnAssociatedFsID((corrCEntry_t) p_node.dataItem, csmu) == 0)
				return p_node;

			p_node = p_node.next;
		}
		return null;

	}

	/**
	 * Method to search the linked list of nodes for an entry with a matching
	 * fs id.
	 */
	public llNode_t FindItem(LinkedList_t list_t, int csmu, corrSTable_t table_t) {

		llNode_t p_node;

		p_node = null;

		if (list_t.listHead == null)
			return null;
		p_node = list_t.listHead;
		while (p_node != null) {
			// The search is a static call on corrSTable_t, so table_t is not used. Items must be
			// corrEntry_t.
			if (corrSTable_t
					.SearchOnfsID((corrEntry_t) p_node.dataItem, csmu) == 0)
				return p_node;

			p_node = p_node.next;
		}
		return null;

	}

	/**
	 * Method to search the linked list of nodes for an entry with a matching
	 * fs access object.
	 */
	public llNode_t FindItem(LinkedList_t list_t, Object callerEntry,
			corrCTable_t table_t) {

		llNode_t p_node;

		p_node = null;

		if (list_t.listHead == null)
			return null;
		p_node = list_t.listHead;
		while (p_node != null) {
			if (table_t.SearchOnfsAccess((corrCEntry_t) p_node.dataItem,
					callerEntry) == 0)
				return p_node;

			p_node = p_node.next;
		}
		return null;

	}

	/**
	 * Method to search the linked list of nodes for an entry with a matching
	 * fs name.
	 */
	public llNode_t FindItem(LinkedList_t list_t, String dir,
			corrCTable_t table_t) {

		llNode_t p_node;

		p_node = null;

		if (list_t.listHead == null)
			return null;
		p_node = list_t.listHead;
		while (p_node != null) {
			if (table_t.SearchOnFsName((corrCEntry_t) p_node.dataItem, dir) == 0)
				return p_node;

			p_node = p_node.next;
		}
		return null;

	}

	/**
	 * Method to search the linked list of nodes for an entry with a matching
	 * filespace.
	 */
	public llNode_t FindItem(LinkedList_t list_t, String filespaceName,
			corrSTable_t table_t) {
		llNode_t p_node;

		p_node = null;

		if (list_t.listHead == null)
			return null;
		p_node = list_t.listHead;
		while (p_node != null) {
			// As above, table_t is not used and items must be corrEntry_t.
			if (corrSTable_t.SearchOnFilespace((corrEntry_t) p_node.dataItem,
					filespaceName) == 0)
				return p_node;

			p_node = p_node.next;
		}
		return null;

	}

	/**
	 * <p>
	 * Method to return the dataItem pointer of the linked list item node.
	 */
	public Object GetData(llNode_t node_t) {

		// node_t must not be null.
		return (node_t.dataItem);

	}

	/**
	 * <p>
	 * Method to return a pointer to any list item in the list by element
	 * position.
	 */
	public llNode_t GetItemAt(LinkedList_t list_t, int pos) {

		int currentPos;
		llNode_t currentNode;

		currentPos = 0;
		currentNode = null;

		// pos is zero-based, so pos 2 needs at least 3 items. A negative pos returns the head, or
		// null when the list is empty.
		if (list_t.numItems < (pos + 1))
			return null;

		/*
		 * Initialize p_node to the head of the list.
		 */
		currentNode = list_t.listHead;
		/*
		 * Loop through each list item searching for the position.
		 */
		for (; currentPos < pos; currentPos++) {
			currentNode = currentNode.next;
		}

		return (currentNode);

	}

	/**
	 * <p>
	 * Method to return a pointer to next item on the linked list. If null is
	 * passed in the head pointer is returned.
	 */
	public llNode_t GetNextItem(LinkedList_t list_t, llNode_t curNode) {

		// Passing null starts an iteration at the head. The last node returns null.
		if ((curNode == null))
			return list_t.listHead;
		else
			return (curNode.next);

	}

	/**
	 * <p>
	 * Method to return the number of items in the list for this object.
	 */
	public final int GetNumItems() {

		return (numItems);

	}

	/**
	 * Get NumItems
	 */

	public int GetNumItems(LinkedList_t list_t) {

		return (list_t.numItems);

	}

	/**
	 * <p>
	 * Method to insert an item into the linked list, at the bottom.
	 */
	public llNode_t InsertAtBottom(LinkedList_t list_t, Object source) {

		llNode_t node_t;

		node_t = new llNode_t();

		/*
		 * Assign dataItem and next pointer of the new node.
		 */
		node_t.dataItem = source;
		node_t.next = null;

		// The old tail is linked before the tail moves. The head is set only when the list was
		// empty.
		if (list_t.listTail != null)
			list_t.listTail.next = node_t;

		list_t.listTail = node_t;
		list_t.numItems++;
		if (list_t.listHead == null) {
			list_t.listHead = node_t;
		}

		return node_t;

	}

	/**
	 * Method: InsertAtTop Desc: Method to add item at top.
	 */
	public llNode_t InsertAtTop(LinkedList_t list_t, Object source) {

		llNode_t node_t;

		node_t = new llNode_t();
		/*
		 * Assign dataItem and next pointer of the new node.
		 */
		node_t.dataItem = source;

		node_t.next = list_t.listHead;
		list_t.listHead = node_t;
		list_t.numItems++;
		// On an empty list the new node is also the tail.
		if (list_t.listTail == null)
			list_t.listTail = node_t;

		return node_t;

	}

	/**
	 * Returns true if list is empty.
	 */
	public boolean IsEmpty(LinkedList_t list_t) {

		if (list_t.numItems == 0)
			return true;
		else
			return false;

	}

	/**
	 * MakeNewHead
	 */
	public void MakeNewHead(llNode_t newNode) {

		llNode_t p_node;

		if (newNode == null)
			return;

		// Acts on this object and counts the nodes that remain reachable from the new head.
		listHead = newNode;
		numItems = 0;
		for (p_node = newNode; p_node != null; p_node = p_node.next)
			numItems++;

		/*
		 * If list is empty or the new head is a single node.
		 */
		if (listTail == null || newNode.next == null) {
			listTail = newNode;
			return;
		}

		/*
		 * Loop to find new end of list, sitting on new head of list.
		 */
		p_node = newNode;
		// Walks from the new head to its last node. For example, A->B->C with A as head makes C
		// the tail.
		while (p_node != null) {

			if (p_node.next == null) {
				listTail = p_node; // Assign new tail pointer to the end node
				break;
			}

			p_node = p_node.next;
		}
	}

} //class LinkedList_t
