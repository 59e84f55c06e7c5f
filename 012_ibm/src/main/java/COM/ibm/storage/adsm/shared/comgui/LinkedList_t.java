/*
 * A singly linked list of llNode_t nodes that tracks its head, tail and item count. Most methods
 * act on the list passed in as an argument. FindItem(int, String), FindItem(String, String),
 * GetNumItems() and MakeNewHead act on this instance. Each FindItem overload walks from the head
 * and returns the first node whose data entry a table search reports as 0. Inserts and DeleteItem
 * keep head, tail and count in step.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class LinkedList_t implements GlobalConst, dstypes {

	/**
	 * Head and tail are both null exactly when numItems is 0; the insert and delete methods rely
	 * on this.
	 */
	private llNode_t listHead;
	private llNode_t listTail;
	private int numItems;
	
	/**
	 * Clears each node's data reference, then resets the argument list's head, tail and count; the
	 * nodes themselves are only dropped.
	 */
	public void DeleteAllItems(LinkedList_t list)
	{
		if(list.listHead != null)
		{
			llNode_t p = list.listHead, q;
			while (p != null)
			{
				q = p.next;
				p.dataItem = null;
				Object dataItem = null;
				p = q;
			}
		}
		list.numItems = 0;
		list.listTail = null;
		list.listHead = null;
		return;
	}
	
	
	/**
	 * Matches the node by reference while q trails one node behind as the predecessor; returns
	 * false for a null or empty list or a node that is not in it.
	 */
	public static boolean DeleteItem(LinkedList_t list, llNode_t node)
	{
		llNode_t p, q;

		if(list == null || list.numItems == 0)
			return(false);

		p = list.listHead;
		q = null;
		
		while(p != null) 
		{
			if(node == p) 
			{
				if(q == null) 
				{
					/* we're at the head */
					list.listHead = p.next;
					// q is set to the new head so that, if the removed node was also the tail, the
					// tail check below moves the tail to that head.
					q = list.listHead;
				} 
				else 
				{
					q.next = p.next;
				}
				if(p == list.listTail) 
				{
					/* we're at the tail */
					list.listTail = q;
				}
				Object dataItem = null;
				list.numItems--;
				// For a one-node list this leaves head and tail both null, matching the empty
				// state.
				if(list.numItems == 0) 
				{
					list.listHead = null;
					list.listTail = null;
				}
				return(true);
			}
			q = p;
			p = p.next;
		}
		return(false);
	}

	/**
	 * Each data item is cast to corrCEntry_t, so this list must hold only that type; a search
	 * result of 0 counts as a match.
	 */
	public llNode_t FindItem(LinkedList_t list, int fsId, corrCTable_t table) 
	{
		corrCEntry_t tableItem;
		llNode_t p;

		if(list.listHead == null)
			return((llNode_t) null);
	
		p = list.listHead;
	
		while (p != null) 
		{
			tableItem = (corrCEntry_t) p.dataItem;
			if(table.SearchOnAssociatedFsID(tableItem, fsId) == 0)
				return(p);
			p = p.next;
		}
		return((llNode_t) null);
	}


	public llNode_t FindItem(int fsId, String hlPathPrefix)
	{
		corrEntry_t tableItem;
		llNode_t p;

		if(listHead == null)
			return((llNode_t) null);
		p = listHead;
		while (p != null) 
		{
			tableItem = (corrEntry_t) p.dataItem;
			if(corrSTable_t.SearchOnfsID(tableItem, fsId, hlPathPrefix) == 0)
				return(p);
			p = p.next;
		}
		return((llNode_t) null);
	}

	public llNode_t FindItem(LinkedList_t list, Object fileSystemAccess, corrCTable_t table)
	{
		corrCEntry_t tableItem;
		llNode_t p;

		if(list.listHead == null)
			return((llNode_t) null);
		p = list.listHead;
		while (p != null) 
		{
			tableItem = (corrCEntry_t) p.dataItem;
			if(table.SearchOnfsAccess(tableItem, fileSystemAccess) == 0)
				return(p);
			p = p.next;
		}
		return((llNode_t) null);
	}


	public llNode_t FindItem(LinkedList_t list, String fsName, corrCTable_t table)
	{
		corrCEntry_t tableItem;
		llNode_t p;

		if(list.listHead == null)
			return((llNode_t) null);
		p = list.listHead;
		while (p != null) 
		{
			tableItem = (corrCEntry_t) p.dataItem;
			if(table.SearchOnFsName(tableItem, fsName) == 0)
				return(p);
			p = p.next;
		}
		return((llNode_t) null);
	}

	public llNode_t FindItem(String ipsName, String fileSpace)
	{
		corrEntry_t tableItem;
		llNode_t p;

		if(listHead == null)
			return((llNode_t) null);
		p = listHead;
		while (p != null) 
		{
			tableItem = (corrEntry_t) p.dataItem;
			if(corrSTable_t.SearchOnFilespace(tableItem, ipsName, fileSpace) == 0)
				return(p);
			p = p.next;
		}
		return((llNode_t) null);
	}

	public Object GetData(llNode_t node)
	{
		return(node.dataItem);
	}


	/**
	 * Index is zero-based, and an index past the end returns null: with 3 items, index 2 passes (3
	 * < 3 is false) and walks two links, while index 3 gives 3 < 4 and returns null.
	 */
	public llNode_t GetItemAt(LinkedList_t list, int index)
	{
		int i;
		llNode_t p;

		if(list.numItems < index + 1)
			return (llNode_t) null;

		p = list.listHead;
		for (i = 0; i < index; i++)
			p = p.next;

		return p;
	}

	/**
	 * A null node returns the head, so a loop can begin with null and call this until it returns
	 * null.
	 */
	public llNode_t GetNextItem(LinkedList_t list, llNode_t node)
	{
		if(node == null)
			return(list.listHead);
		else
			return(node.next);
	}

	public final int GetNumItems()
	{
		return (numItems);
	}

	public int GetNumItems(LinkedList_t list)
	{
		return (list.numItems);
	}

	/**
	 * Links after the current tail; the head is set only when the list was empty, so the new node
	 * then becomes both head and tail.
	 */
	public llNode_t InsertAtBottom(LinkedList_t list, Object dataItem)
	{
		llNode_t node;

		node = new llNode_t();
		node.dataItem = dataItem;
		node.next = null;

		if(list.listTail != null)
			list.listTail.next = node;
		list.listTail = node;
		list.numItems++;

		if(list.listHead == null)
			list.listHead = node;

		return(node);
	}


	public llNode_t InsertAtTop(LinkedList_t list, Object dataItem)
	{
		llNode_t node;

		node = new llNode_t();
		node.dataItem = dataItem;
		node.next = list.listHead;
		list.listHead = node;
		list.numItems++;

		if(list.listTail == null)
			list.listTail = node;

		return(node);
	}

	public boolean IsEmpty(LinkedList_t list)
	{
		return list.numItems == 0;
	}


	/**
	 * Nodes before the given node are dropped from this list; the count is rebuilt by walking
	 * every node still reachable from it.
	 */
	public void MakeNewHead(llNode_t node) 
	{
		llNode_t p;
	
		if(node == null) 
			return;
	
		listHead = node;				/* make the indicated node the new list head */
		numItems = 0;
		for (p = node; p != null; p = p.next)
			numItems++;				/* count the nodes that remain reachable from the new head */
	
		// A null tail or a node with no successor means the new head is also the last node.
		if(listTail == null || node.next == null) 
		{
			/* if the current list is only one node long */
			listTail = node;			/* then node is the new head and the new tail */
			return;
		}
	
		for (p = node; p != null; p = p.next) 
		{			/* else there's more than one node */
			if(p.next == null) 			/* find the tail by walking the list */
			{
				listTail = p;			/* null next pointer identifies the end of the list */
				break;					/* return when found */
			}
		}
	}

}
