package COM.ibm.storage.adsm.framework.ut;

import COM.ibm.storage.adsm.framework.core.dstypes;

/**
 * Class to iterator over DFcgLinkedList data structure.
 * 
 *
 * <P> @see		DFcgAbstractListIterator
 * <P> @see		DFcgLinkedList
 */
  public class DFcgLinkedListIterator  
		extends DFcgAbstractListIterator  implements dstypes  {

		protected DFcgLinkedList linkedList;
		protected DFcgLinkItem currentNode = null;
		protected int	currentIndex;

/**
 * Class DFcgLinkedListIterator constructor.
 * <P> @param		linkList		Linked list to iterate
 */
        public DFcgLinkedListIterator(DFcgLinkedList linkList) {
		// currentNode stays null until First() is called, so First() must come before any other
		// call.
		linkedList = linkList; currentIndex = 0;
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) 
			DFcgTrace.trPrintf(
			 "DFcgLinkedListIterator constructor: Calling CreateIterator");
		// The list stays locked until DestroyIterator(). If this thread calls a locking list
		// method meanwhile, the call waits for another thread's Unlock().
		CreateIterator(linkList);
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) 
			DFcgTrace.trPrintf(
		"DFcgLinkedListIterator constructor: Done calling CreateIterator");
		}

/**
 * Bring iterator to the first item.
 */
	public void First() {
	    currentNode =  linkedList.listHeadP;
	    // The index is one-based and checked against the live count. With 3 items, IsDone() turns
	    // true after the third Next(). On an empty list it is true right after First().
	    currentIndex = 1;
	    }

/**
 * Return the data of the current item.
 */
        public Object GetCurrentDataItem() {
                return(linkedList.GetData(currentNode));
                }
/**
 * Return the current item.
 */
        public DFcgAbstractListItem GetCurrentItem() {
                return (currentNode);
                }

 /**
  * Is it the end of iteration.
  */
        public boolean IsDone() {     
	    if (currentIndex > linkedList.GetNumItems()) return(true);
	    return(false);
	    }
/**
 * Increment iterator to next item in list.
 */
        public void Next() {
		// Throws NullPointerException if called again after the last node.
		currentNode = currentNode.nextP;
		currentIndex++;
	    }

/**
 * Initiate iterator. Lock the list for exclusive access.
 *
 * <P> @param		listObj		Iterated linked list.
 */
	public synchronized  void CreateIterator(DFcgLinkedList listObj) {

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST))
			DFcgTrace.trPrintf(
			  "CreateIterator(): listObj is not locked - LOCKING");
		listObj.Lock();
		}

/**
 * Destroy iterator. Unlock the list.
 *
 * <P> @param		listObj		Iterated linked list.
 */

	public synchronized void DestroyIterator(DFcgLinkedList listObj) {

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST))
			DFcgTrace.trPrintf("DestroyIterator(): UNLOCKING");
		listObj.Unlock();
		// Wakes threads waiting on this iterator's monitor. Threads waiting on the list are woken
		// by Unlock().
		notifyAll(); 
		}
		
	}
