package COM.ibm.storage.adsm.framework.ut;

import COM.ibm.storage.adsm.framework.core.DFcgRetCodeConst;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * Linked list implementation of the DFcgAbstractList data structure.
 * 
 * <P> @see		DFcgAbstractList
 */
public class DFcgLinkedList extends DFcgAbstractList implements GlobalConst, 
                                                           dstypes, 
                                                           DFcgRetCodeConst {

    /**
     * Pointer to the first item in the list.
     */
    public DFcgLinkItem	listHeadP = null;

    /**
     * Pointer to the last item in the list.
     */
    private DFcgLinkItem listTailP = null;


    /**
     * Class DFcgLinkedList constructor.
     * 
     * <P> @param	deletePolicy	Data deletion policy.
     */
    public DFcgLinkedList(boolean deletePolicy) {

        super(deletePolicy);
    }


    /**
     * Delete all items from the list.
     */
    public synchronized void DeleteAllItems() {
        DFcgLinkItem	curP, nextP;
        Object		data;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DeleteAllItems(): Deleting all items from list");
        }

        // If Lock() is interrupted, the list is left unchanged.
        if (Lock()) {
            curP = listHeadP;

            // free all nodes if any
            if (curP != null) {
                while  (curP != null)  {
                    nextP = curP.nextP;
                    // With dataDestructor set, each node's data reference is cleared, so a caller
                    // still holding an item sees null data afterwards.
                    if (dataDestructor) {
                        curP.dataItem = null; // drop the data reference
                    }
                    data = null;
                    curP = nextP;
                }
            }

            // reset the list to empty state
            numItems = 0;
            // Head, tail and count are reset together so that IsEmpty() and both insert methods
            // see a consistent empty list.
            listTailP = null;
            listHeadP = null;
            Unlock();
        }

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DeleteAllItems(): Done deleting all items from list");
        }
    }

    /**
     * Delete the given Node.
     *
     * <P> @param	item		Node to be deleted from the list.
     * <P> @return	<code>true</code> if deleted successfully; 
     *			<code>false</code> otherwise.
     */
    public synchronized boolean DeleteItem(DFcgAbstractListItem item) {
        DFcgLinkItem	curP = (DFcgLinkItem)item, prevP;
        Object nodeData;
        boolean found = false;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DeleteItem(): Deleting node from list");
        }

        // Returns false if Lock() is interrupted or if the item is not in this list.
        if (Lock()) {
            if (!IsEmpty()) {
                curP = listHeadP;
                prevP = null;
          
                while (curP != null) {
                    // Matches by identity (==), not by data, so only an item returned by this list
                    // can be removed.
                    if (item == curP) {
                        if (prevP == null)  {   // item in the head
                            listHeadP = curP.nextP;
                        } else {
                            prevP.nextP = curP.nextP;
                        }
                        // Removing the last node moves the tail back to its predecessor, which is
                        // null when the list had one node.
                        if (listTailP == curP) {
                            listTailP = prevP;
                        }
                        if (dataDestructor)
                            curP.dataItem = null; // drop the data reference
                        nodeData = null;
                        numItems--;

                        // reset the list to empty state
                        if (IsEmpty())  {
                            listHeadP = null;
                            listTailP = null;
                        }
                        found = true;
                        break;
                    } else {
                        prevP = curP;
                        curP = curP.nextP;
                    }
                }
            }
            Unlock();
        }

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST))  {
            DFcgTrace.trPrintf("DeleteItem(): Done deleting node from list");
        }
        return(found);
    }

    /**
     * Find the first item matching the key in the list. See the description 
     * of DFccAbstractCompare::ccCompare() for additional details, especially
     * the definition of the return value.
     *
     * <P> @param	key		Item to find.
     * <P> @param	compare		Comparison method.
     * <P> @return	<code>DFcgAbstractListItem</code>, if found; 
     *			<code>null</code> otherwise.
     */
    public synchronized DFcgAbstractListItem FindItem(Object key, 
                                         DFccAbstractCompare compare) {
        DFcgLinkItem	curP;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("FindItem(): Entry");
        }

        if (listHeadP == null)
            return null;
        curP = listHeadP;
        // The walk is bounded by numItems, not by a null link. ccCompare gets the item's data
        // first and the key second, and 0 means a match. The first match wins.
        for (int i = 0; i < numItems; i++) {
            // 0 means the item equals the key
            if (compare.ccCompare(curP.dataItem, key) 
                               == 0) {
                return(curP);
            }
            curP = curP.nextP;
        }
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST))
            DFcgTrace.trPrintf("FindItem(): Exit");

        return null;
    }

    /**
     * Return Node # in the list. If no such Node # (in the list), return 
     * NULL.
     *
     * <P> @param	node          Node # 
     * <P> @return	<code>DFcgLinkItem</code>, if exists in the list; 
     *			<code>null</code> otherwise.
     */
    public synchronized DFcgAbstractListItem GetItemAt(int node) {
        int i;
        DFcgAbstractListItem  curNode = null;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("GetItemAt(): Getting item number " + node);
        }

        // The index is zero-based: with 3 items, node 2 returns the third item and node 3 returns
        // null.
        if (numItems < (node + 1)) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
                DFcgTrace.trPrintf("GetItemAt(): No such item number " + node);
            }
            return(curNode); 
        }

        curNode = listHeadP;
        for (i = 0; i < node; i++)
            curNode  = ((DFcgLinkItem)curNode).nextP;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("GetItemAt(): Done getting item number " + node);
        }
        return(curNode);
    }

    /**
     * Insert the data to the bottom of the list.
     *
     * <P> @param	data          data to be added.
     * <P> @return	<code>DFcgLinkItem</code>, if successful; 
     *			<code>null</code> otherwise.
     */
    public synchronized DFcgAbstractListItem InsertAtBottom(Object data) {
        DFcgLinkItem  newNode = null;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("InsertAtBottom(): Adding item to bottom of list");
        }

        // newNode stays null, and null is returned, when Lock() is interrupted.
        if(Lock()) {
            newNode = new DFcgLinkItem();
            if (newNode != null) {
                newNode.dataItem = data;
                newNode.nextP = null;
                // The old tail is linked to the new node before the tail moves. The head is set
                // only when the list was empty.
                if (listTailP != null) {
                    listTailP.nextP = newNode;
                }
                listTailP = newNode;
                numItems++;
                if (listHeadP == null)  {//first in the list
                    listHeadP = newNode;
                }
            } 
            Unlock();
        } 

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("InsertAtBottom(): Done adding item to bottom of list");
        }
        return(newNode);
    }

    /**
     * Insert the data to the head of the list.
     *
     * <P> @param	data          Data to be added.
     * <P> @return	<code>DFcgLinkItem</code>, if successful; 
     *			<code>null</code> otherwise.
     */
    public synchronized DFcgAbstractListItem InsertAtTop(Object data) {
        DFcgLinkItem newNode = null;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("InsertAtTop(): Adding item to top of list");
        }

        // newNode stays null, and null is returned, when Lock() is interrupted.
        if (Lock()) {
            newNode = new DFcgLinkItem();
            if (newNode !=  null) {
                newNode.dataItem = data;
                // The new node must take the old head before the head is replaced. The tail is set
                // only for the first node.
                newNode.nextP = listHeadP;
                listHeadP = newNode;
                numItems++;
                if (listTailP == null)  // first in the list
                    listTailP = newNode; 
            }
            Unlock();
        }
      
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("InsertAtTop(): Done adding item to top of list");
        }
        return(newNode);
    }

    /**
     * Bin-merge sort of the given chain of items. ccCompare returns 1 if the
     * first item is greater than the second and 2 if it is less.
     */
    private synchronized DFcgLinkItem sortBinMerge(DFcgLinkItem dataList, 
                                                   DFccAbstractCompare compare) {
        // Unlike FindItem, ccCompare here receives the DFcgLinkItem nodes themselves, not their
        // dataItem values, and only a result of 1 (first greater) or 2 (first less) steers the
        // sort. Each pass splits the chain into two bins and merges them. The passes repeat until
        // a split leaves bin 1 empty, which happens only when the chain is in non-decreasing
        // order.
        DFcgLinkItem curP;
        int index;
        DFcgLinkItem lowP[] = new DFcgLinkItem[2];
        DFcgLinkItem lastP =  dataList;
        DFcgLinkItem highP[] = new DFcgLinkItem[2];

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("sortBinMerge():Entry");
        }

        if ((lastP == null) || (lastP.nextP == null)) {
            return (dataList);
        }

        // For 1,3,2,4 the first split gives bins 1,3 and 2,4. The merge yields 1,2,3,4, and the
        // next split finds no descent and returns the chain.
        while (true) {
            index = 0;
            highP[0] = lastP;     // lists always have at least one element
            lowP[0] = lastP;
            curP = lastP.nextP;
            lowP[1] = null;

            // divide list into two bins
            while (curP != null)  {
                // rotate lists into the high and low bins
                if (compare.ccCompare(highP[index], curP)
                                   == 1) {
                    // A node smaller than the tail of the current bin starts a new run, so runs
                    // alternate between the two bins. Equal nodes stay in the current bin.
                    index = 1 - index;
                }
                if (lowP[index] == null) {
                    lowP[index] = curP;
                } else {
                    highP[index].nextP = curP;
                }
                highP[index] = curP;
                curP = curP.nextP;
            }
            // Both bin tails must be cut. Their links may still point to nodes now in the other
            // bin, and the merge would follow them.
            highP[0].nextP =  null;
            if (lowP[1] == null) { // if the list is already sorted
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
                    DFcgTrace.trPrintf("sortBinMerge(): Exit");
                }
                return (lowP[0]);
            }
            highP[1].nextP = null;
      
            // merge remaining lists
    
            // seed with the lowest first element
            index = (compare.ccCompare(lowP[0], lowP[1]) 
                      == 1) ? 1 : 0;
            // lastP becomes the head of the merged chain so that the next pass splits from it.
            lastP = lowP[index];
            curP = lowP[index];  // start list with the lowest   
            lowP[index]  = lowP[index].nextP;

            while ((lowP[0] != null) && (lowP[1] != null)) {
                index = (compare.ccCompare(lowP[0], lowP[1]) 
                      == 1) ? 1 : 0;
                // When the smaller head would fall below the last appended node while the other
                // head still continues upward from it, the rest of that other run is appended in
                // one step.
                if ((compare.ccCompare(lowP[index], curP)
                                    == 2) &&
                    (compare.ccCompare(lowP[1-index], curP) 
                                    != 2)) {
                     // append the rest of the list
                    curP.nextP = lowP[1-index];
                     // scroll to the end of the current list
                    do {
                        curP = lowP[1-index];
                        lowP[1-index] = lowP[1-index].nextP;
                    } while ((lowP[1-index] != null) && (compare.ccCompare
                                  (lowP[1-index], curP) != 2));
                } else {
                    // trim and append lowest
                    curP.nextP = lowP[index];
                    curP = lowP[index];
                    lowP[index] = lowP[index].nextP;
                }
            }

            // append the remaining non-null list
            if (lowP[0] != null) {
                // At most one bin is non-empty here. Its remainder is already linked, so only the
                // join is needed.
                curP.nextP = lowP[0];
            } else {
                curP.nextP = lowP[1];
            }
        }
    }

    /**
     * Sorts all the items using bin-merge algorithm (a variation of mergesort)
     * on the list.
     *
     * <P> @param	compare	Compare function.
     */
    public synchronized void SortList(DFccAbstractCompare compare) {
        listHeadP = sortBinMerge(listHeadP, compare);
        listTailP = listHeadP;
        while ((listTailP != null) && (listTailP.nextP != null))
            listTailP = listTailP.nextP;
    }
    
}
