package COM.ibm.storage.adsm.framework.ut;

/**
 * Class which implements a singly linked list.
 * 
 * Most of the functions do a
 * DFcgTrace.trIsFlagEnabled(ID)
 * call before making a trace.
 */
public class DFcgLinkedList extends DFcgAbstractList {

    /**
     * Pointer to head of linked list
     */
    public DFcgLinkItem listHeadP = null;

    /**
     * Kept alongside the head so appending needs no walk. The insert and delete methods keep it
     * null exactly when the list is empty.
     */
    private DFcgLinkItem listTailP = null;

    /********************************************************************/
    /* Method   DFcgLinkedList() constructor                            */
    /* Parms    Boolean                                                 */
    /********************************************************************/
    public DFcgLinkedList(boolean useLock) {
        // The flag is passed to the base class; the mutating methods change the chain only when
        // Lock() returns true.
        super(useLock);

    } /* end DFcgLinkedList */


    /********************************************************************/
    /* Method   DeleteAllItems                                          */
    /* Descr    Deletes all items from a list.                          */
    /*          Exclusive access to the table                           */
    /********************************************************************/
    public synchronized void DeleteAllItems() {

        DFcgLinkItem tcurrP;    /* current ptr                           */
        DFcgLinkItem tnextP;    /* next ptr                              */

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DeleteAllItems(): Deleting all items from list");
        }

        // If Lock() returns false nothing is cleared and the caller is not told.
        if (Lock()) {

        /*-----------------------------------------------------------------------*/
        /* if data destructor then delete (free) all the data items from list    */
        /*-----------------------------------------------------------------------*/
        if (listHeadP != null) {

            for (tcurrP=listHeadP;tcurrP!=null;tcurrP=tnextP) {

                tnextP = tcurrP.nextP;
                // Node data is released only when dataDestructor is set; the nodes themselves are
                // dropped by clearing head and tail below.
                if (dataDestructor) {
                    tcurrP.dataItem = null;
                }

            } /* end for */

        } /* end if */

        // The counter and both ends are reset together so IsEmpty() and the pointers agree.
        numItems = 0;

        listTailP = null;
        listHeadP = null;

        Unlock();
        }    /* end if Lock() */

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DeleteAllItems(): Done deleting all items from list");
        }
    }   /* end DeleteAllItems */
    
    /********************************************************************/
    /* Method   DeleteItem                                              */
    /* Descr    Deletes the given item from the list.  This method      */
    /*          will delete the first occurrence of the given item.     */
    /*          If the item is multiply linked into the list then only  */
    /*          the first occurrence of the item is deleted.            */
    /* RETURNS  TRUE if the item was deleted, otherwise FALSE           */
    /********************************************************************/
    public synchronized boolean DeleteItem(DFcgAbstractListItem itemToDeleteP) {

        DFcgLinkItem    tcurrP = null;  /* current ptr                    */
        DFcgLinkItem    tprevP = null;  /* ptr to prev item               */
        boolean result      = false;/* return value                   */
        DFcgLinkItem    tLinkItemToDeleteP = null;  /* Link ptr to item to delete */

        try
        {
            // If the argument is not a DFcgLinkItem the cast failure is swallowed and the
            // reference stays null, so no node matches and false is returned.
            tLinkItemToDeleteP = (DFcgLinkItem)itemToDeleteP;
        }
        catch (Exception e)
        {
        }

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DeleteItem(): Deleting node from list");
        }

        if (Lock()) {
        /*-----------------------------------------------------------------------*/
        /* drop out if empty list                                                */
        /*-----------------------------------------------------------------------*/
        if (IsEmpty() == true) {

            result = false;
        } else {

        /*-----------------------------------------------------------------------*/
        /* Find the item in the list                                             */
        /*-----------------------------------------------------------------------*/
        for (tcurrP=listHeadP; tcurrP != null; tcurrP = tcurrP.nextP) {

            /*-------------------------------------------------------------------*/
            /* If we find a match unlink that element from the list              */
            /*-------------------------------------------------------------------*/
            if (tLinkItemToDeleteP == tcurrP) {

                // Matching is by reference (==), not by data, so only that exact node is removed.
                // No predecessor means the match is the head.
                if (tprevP == null) {

                    listHeadP = tcurrP.nextP;

                } else {

                    tprevP.nextP = tcurrP.nextP;

                } /* end if */

                // Pulling the tail back to the predecessor keeps InsertAtBottom appending at the
                // right node. When the only node is removed, tprevP is null and the tail becomes
                // null.
                if (listTailP == tcurrP) {

                    listTailP = tprevP;

                } /* end if */

                if (dataDestructor) {

                    tcurrP.dataItem = null;

                } /* end if */

                numItems -= 1;

                // Once the counter reaches zero both ends are forced to null so the pointers agree
                // with IsEmpty().
                if (IsEmpty() == true) {
                    listHeadP = null;
                    listTailP = null;
                }

                result = true;
                break;

            } /* end if */

            tprevP = tcurrP;

        } /* end for */

        } /* end if IsEmpty()*/
        
            // Reached on both the empty and non-empty paths, so every successful Lock() is paired
            // with one Unlock().
            Unlock();

        } /* end if Lock() */

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DeleteItem(): Done deleting node from list");
        }

        return(result);

    } /* end DeleteItem*/

    /********************************************************************/
    /* Method   FindItem()                                              */
    /* Descr    Searches the items in the list for an items whose       */
    /*          dataItem field compares equal to the key.               */
    /*          Find the item in the list using the class specific      */
    /*          compare function                                        */
    /* RETURNS  If match is found, the node address is  returned        */
	/*          Otherwise, NULL is returned                             */
    /********************************************************************/
    public synchronized DFcgAbstractListItem FindItem(Object keyP,
										 DFccAbstractCompare ccP) {

        DFcgLinkItem tnextP = null; /* ptr to next link element */
        int         ii      = 0;    /* simple help var          */

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("FindItem(): Entry");
        }

        /*----------------------------------------------------------------------*/
        /* Nothing to find in an empty list.                                    */
        /*----------------------------------------------------------------------*/
        if (listHeadP == null) {

            return(null);
        } /* end if */

        tnextP = listHeadP;
        // The walk is bounded by numItems rather than by a null link, so it relies on numItems
        // equalling the number of linked nodes.
        for (ii=0;ii<numItems;ii++)
        {

            // dataItem is passed first and the key second, and 0 means equal. The first matching
            // node is returned without printing the exit trace.
            if (ccP.ccCompare(tnextP.dataItem,keyP) == 0) {

                return tnextP;

            } /* end if */
            tnextP = tnextP.nextP;

        } /* end for */

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("FindItem(): Exit");
        }

        return(null);

    } /* end FindItem */


    /********************************************************************/
    /* Method   GetItemAt()                                             */
    /* Descr    This method returns the list item at the specified      */
    /*          index. The list item index is 0 based, i.e. 0 for the   */
    /*          top of list item. Null is returned if the specified     */
    /*          index is beyond the end of the list.                    */
    /* Parm     index -- index to the ListItem                          */
    /* RETURNS  If match is found, ListItem is returned, otherwise      */
    /*          NULL is returned                                        */
    /********************************************************************/
    public synchronized DFcgAbstractListItem GetItemAt(int index) {

        DFcgLinkItem tcurrP = null;     /* current ptr to given index */
        
        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("GetItemAt(): Getting item number " + index);
        }

        /*----------------------------------------------------------------------*/
        /* Make sure that the item is there                                     */
        /*----------------------------------------------------------------------*/
        if (numItems < index + 1) {
        
            /*------------------------------------------------------------------*/
            /* If trace is active issue prints for a trace                      */
            /*------------------------------------------------------------------*/
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
                DFcgTrace.trPrintf("GetItemAt(): No such item number " + index);
            }

            // An index at or past the end returns null; e.g. with 3 items, index 3 gives 3 < 4.
            return(null);
        }

        /*----------------------------------------------------------------------*/
        /* Go to given item and return                                          */
        /*----------------------------------------------------------------------*/
        tcurrP = listHeadP;
        // Reaching index n follows n links from the head, so the cost grows with the index.
        for(int ii = 0; ii < index; ii++)
        {
            tcurrP = tcurrP.nextP;
        }

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("GetItemAt(): Done getting item number " + index);
        }

        return(tcurrP);

    } /* end GetItemAt */


    /********************************************************************/
    /* Method   InsertAtBottom()                                        */
    /* Descr    Insert node to the bottom of a list.  The tail's        */
    /*          next pointer is changed to link in the new node.        */
    /*                                                                  */
    /* Parms    dataItemP is the data item to add                       */
    /*                                                                  */
    /* RETURNS  If new entry is successfully made, the node address     */
    /*          is returned otherwise NULL                              */
    /********************************************************************/
    public synchronized DFcgAbstractListItem InsertAtBottom(Object dataItemP) {

        /*-----------------------------------------------------------------------*/
        /* Variables - initalize.                                                */
        /*-----------------------------------------------------------------------*/
        DFcgLinkItem ci = null;

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("InsertAtBottom(): Adding item to bottom of list");
        }

        if (Lock()) {

            ci = new DFcgLinkItem();

            if (ci != null) {

                ci.dataItem = dataItemP;
                ci.nextP = null;

                // The old tail is linked to the new node before listTailP moves, or the chain
                // would lose its last link.
                if (listTailP != null) {
                    listTailP.nextP = ci;
                }

                listTailP = ci;
                numItems += 1;
                // Head is set only for the first item; later appends leave it unchanged.
                if (listHeadP == null) {
                    listHeadP = ci;
                }
            }

            Unlock();
        }

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("InsertAtBottom(): Done adding item to bottom of list");
        }

        // Null when Lock() returned false, since ci is assigned only inside the locked block.
        return(ci);

    }   /* end InsertAtBottom */


    /********************************************************************/
    /* Method   InsertAtTop()                                           */
    /* Descr    Insert node to the top of a list.  The new node's       */
    /*          next pointer links to the old head of the list.         */
    /*                                                                  */
    /* Parms    dataItemP is the data item to add                       */
    /*                                                                  */
    /* RETURNS  If new entry is successfully made, the node address     */
    /*          is returned otherwise NULL                              */
    /********************************************************************/
    public synchronized DFcgAbstractListItem InsertAtTop(Object dataItemP) {

        /*-----------------------------------------------------------------------*/
        /* Variables - initalize.                                                */
        /*-----------------------------------------------------------------------*/

        DFcgLinkItem ci = null;

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)){
            DFcgTrace.trPrintf("InsertAtTop(): Adding item to top of list");
        }

        if (Lock()) {

        ci = new DFcgLinkItem();

        if (ci != null) {

            ci.dataItem = dataItemP;
            // The new node must point at the old head before listHeadP is overwritten.
            ci.nextP = listHeadP;
            listHeadP = ci;
            numItems += 1;
            // Tail is set only when the list was empty, making the single node both head and tail.
            if (listTailP == null) {
                listTailP = ci;
            }
        }

        Unlock();
        }    /* end if Lock() */

        /*----------------------------------------------------------------------*/
        /* If trace is active issue prints for a trace                          */
        /*----------------------------------------------------------------------*/
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("InsertAtTop(): Done adding item to top of list");
        }

        // Null when Lock() returned false, since ci is assigned only inside the locked block.
        return(ci);

    } /* InsertAtTop */

	/********************************************************************/
	/* Method   sortBinMerge()                                          */
	/*                                                                  */
	/* Parms    1. anchor                                               */
	/*          2. reference to Cc Object for sort;                     */
	/*          must provide 'ccCompare' method                         */
	/*                                                                  */
	/* RETURNS  DFcgLinkItem - the first elem of sorted chain           */
	/*                                                                  */
	/********************************************************************/
	private synchronized DFcgLinkItem sortBinMerge(DFcgLinkItem anchor,
												   DFccAbstractCompare ccP) {

		/*-----------------------------------------------------------------------*/
		/* variables - initalize.                                                */
		/*-----------------------------------------------------------------------*/
		DFcgLinkItem ptr;                   // point in moving through the chain
		DFcgLinkItem tail = null;           // point to final entry in combined chain
		int whichChain;                     // flags last inserted chain (0, 1)

		// chain[i] holds the head and last[i] the tail of sub-chain i; the other sub-chain is
		// always addressed as 1 - whichChain.
		DFcgLinkItem[] chain = new DFcgLinkItem[2];   // helps form two sub-chains
		DFcgLinkItem[] last = new DFcgLinkItem[2];    // point to end of each sub-chain

		/*----------------------------------------------------------------------*/
		/* If trace is active issue prints for a trace                          */
		/*----------------------------------------------------------------------*/
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
			DFcgTrace.trPrintf("sortBinMerge():Entry");
		}

		/*
		 * initialize loop variables, and split the chain
		 * into two sub-chains, switching to the other
		 * sub-chain whenever an element compares lower
		 * than the last one added
		 */
		while ((anchor == null) || (anchor.nextP == null)) {
			// A null or single-element chain is already sorted and is returned as is; the while
			// body can only run once.
			return anchor;
		}
		// Each pass splits the chain into two sub-chains and merges them back into one. Passes
		// repeat until a split leaves everything in chain 0, which means the whole chain is
		// already in order. For example, 3,5,2,4,1 splits into 3,5,1 and 2,4 and merges to
		// 2,3,4,5,1. The next pass splits that into 2,3,4,5 and 1 and merges to 1,2,3,4,5, and the
		// third pass finds a single run and returns.
		for (;;) {
			whichChain = 0;
			last[whichChain] = anchor;
			chain[whichChain] = anchor;
			ptr = anchor.nextP;
			chain[1 - whichChain] = null;
			while (ptr != null) {
				// The compare object is handed the link items themselves, not their dataItem
				// fields. Only a result of exactly 1 (first greater than second) switches
				// sub-chains; any other value keeps the element on the current one.
				if (ccP.ccCompare(last[whichChain], ptr) == 1) {
					whichChain = 1 - whichChain;
				}
				if (chain[whichChain] == null) {
					chain[whichChain] = ptr;
				} else {
					last[whichChain].nextP = ptr;
				}
				last[whichChain] = ptr;
				ptr = ptr.nextP;
			}
			// Both sub-chains must be cut off because their last elements still point into the old
			// order.
			last[0].nextP = null;
			// No element compared lower than its predecessor, so the chain is sorted. This is the
			// only exit apart from the zero- or one-element case.
			if (chain[1] == null) {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
					DFcgTrace.trPrintf("sortBinMerge(): Exit");
				}
				return chain[0];  // single sequence
			}
			last[1].nextP = null;
			/*
			 * The first element in the combined chain is
			 * the smallest of each chain's first element
			 */
			whichChain = ccP.ccCompare(chain[0], chain[1]) == 1 ? 1 : 0;
			// The merged chain starts with the smaller of the two heads. On a tie chain 0 wins,
			// since only a result of 1 selects chain 1.
			anchor = chain[whichChain];
			tail = anchor;
			chain[whichChain] = chain[whichChain].nextP;
			/*
			 * Now, put the elems in the right order
			 * until we have emptied at least one chain
			 */
			while ((chain[0] != null) && (chain[1] != null)) {
				whichChain = (ccP.ccCompare(chain[0], chain[1]) == 1) ? 1 : 0;
				// Here the smaller head is below tail but the other head is not, so taking the
				// smaller one would break the ascending run being built. Elements are taken from
				// the other chain instead, for as long as they stay at or above tail. A result of
				// exactly 2 is read as first less than second.
				if ((ccP.ccCompare(chain[whichChain], tail) == 2)
					&& (ccP.ccCompare(chain[1 - whichChain], tail) != 2)) {
					/*
					 * insert all lesser elems from
					 *      the 'lesser' chain
					 * i.e. smallest still in chain,
					 * but bigger than 'tail' --
					 *      from one chain
					 */
					tail.nextP = chain[1 - whichChain];
					// Stops when the other chain runs out or its next element drops below the last
					// one taken; the outer loop then compares the two heads again.
					while (true) {
						tail = chain[1 - whichChain];
						chain[1 - whichChain] = chain[1 - whichChain].nextP;
						if ((chain[1 - whichChain] == null) ||
							(ccP.ccCompare(chain[1 - whichChain], tail) == 2)) {
							break;
						}
					}
				} else {
					tail.nextP = chain[whichChain];
					tail = chain[whichChain];
					chain[whichChain] = chain[whichChain].nextP;
				}
			}
			/*
			 * take tail of what was not empty, and put it on
			 * the tail of our combined list
			 */
			if (chain[0] != null) {
				// At most one chain is left non-empty, and its remainder is already linked in
				// order, so it is appended whole.
				tail.nextP = chain[0];
			} else {
				tail.nextP = chain[1];
			}
		}
	} /* end sortBinMerge */

	/**
	 * Sorting relinks the existing nodes rather than copying them, so listHeadP and listTailP are
	 * found again here.
	 */
	public synchronized void SortList(DFccAbstractCompare ccP) {

		/*-----------------------------------------------------------------------*/
		/* sort list using sortBinMerge.                                         */
		/*-----------------------------------------------------------------------*/

		listHeadP = sortBinMerge(listHeadP, ccP);
		listTailP = listHeadP;
		while ((listTailP != null) && (listTailP.nextP != null))
			listTailP = listTailP.nextP;

	}


} /* end DFcgLinkedList */
