package COM.ibm.storage.adsm.framework.ut;

import COM.ibm.storage.adsm.framework.core.DFcgRetCodeConst;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * Class DFcgAbstractList represents the abstract functionality of a list data 
 * structure. Currently, one implementation is supported: DFcgLinkedList, or
 * linked list.
 * 
 * <P> @see		DFcgAbstractListItem
 * <P> @see		DFcgAbstractListIterator
 * <P> @see		DFcgLinkedList
 */
public abstract class DFcgAbstractList
    implements GlobalConst, dstypes, DFcgRetCodeConst {
    
    /**
     * Item count of the list.
     */
    protected int numItems;
    
    /**
     * Data deletion policy of the list.
     */
    protected boolean dataDestructor;

    /**
     * Lock flag of the list. Used to exclusively access list.
     */
    public boolean locked = false;


    /**
     * Class DFcgAbstractList constructor.
     * 
     * <P> @param	deletePolicy	Data deletion policy of the list to create.
     */
    public DFcgAbstractList(boolean deletePolicy) {
        // numItems must always equal the number of nodes reachable from the head; GetItemAt,
        // FindItem and the iterator trust the count rather than walking to a null link.
        numItems = 0;
        dataDestructor = deletePolicy;
    }

    
    /**
     * Delete all items from list.
     */
    public abstract void DeleteAllItems();

    /**
     * Delete an item from list.
     * 
     * <P> @param	item	Item to delete.
     * <P> @return	true if the item was deleted.
     */
    public abstract boolean DeleteItem(DFcgAbstractListItem item);

    /**
     * Find the first item matching the key in the list.
     * 
     * <P> @param	key		Key used to identify item.
     * <P> @param	compare	Compare object to compare key with other items.
     * <P> @return The matching item (null if not found).
     */
    public abstract DFcgAbstractListItem FindItem(Object key,
                                                  DFccAbstractCompare compare);

    /**
     * Return the data associated with the given item.
     * 
     * <P> @param	item	Item containing the data.
     * <P> @return The data.
     */
    public Object GetData(DFcgAbstractListItem item) {

        // Throws NullPointerException when item is null.
        return item.dataItem;
    }

    /**
     * Get the indexed item in list. If there is no item at the requested index, 
     * return NULL.
     * 
     * <P> @param	index	The index of the requested item.
     * <P> @return The indexed item.
     */
    public abstract DFcgAbstractListItem GetItemAt(int index);

    /**
     * Getter for the item count of the list.
     * 
     * <P> @return The item count of the list.
     */
    public int GetNumItems() {
        return (numItems);
    }

    /**
     * Add the data to the bottom of the list.
     * 
     * <P> @param	data	The data to be added to the list.
     * <P> @return The item added to the list.
     */
    public abstract DFcgAbstractListItem InsertAtBottom(Object data);

    /**
     * Add the data to the head of the list.
     * 
     * <P> @param	data	The data to be added to the list.
     * <P> @return The item added to the list.
     */
    public abstract DFcgAbstractListItem InsertAtTop(Object data);


    /**
     * Determine if the list is empty.
     * 
     * <P> @return The status of the list.
     */
    public boolean IsEmpty() {
        return (numItems == 0);
    }

    /**
     * Callback routine for string searching a list.
     * 
     * <P> @param	string1		First string to compare.
     * <P> @param	string2		Second string to compare.
     * <P> @return : 0 if string1 is equal to string2,
     *            1 if string1 is > string2,
     *            2 if string1 is < string2.
     */
    public static short ListSearchForString(Object string1, Object string2) {
        short compRet = 0;
        // Same mapping as DFccStringCompare: a negative result gives 2 and a positive one gives 1,
        // so callers test for 1 and 2, not the sign.
        int i = ((String)string1).compareTo((String)string2);

        if (i < 0)
            compRet = 2;
        else if (i > 0)
            compRet = 1;
        else
            compRet = 0;

        return compRet;
    }
    
    /**
     * Lock the list so that other threads cannot access it until unlock.
     * 
     * <P> @return true if successfully locked.
     */
    public synchronized boolean Lock() {
        // The flag is not tied to a thread. A thread that already holds it and calls Lock() again
        // waits until some other thread calls Unlock(). The loop rechecks after every wake because
        // notifyAll() wakes every waiter and only one of them may take the flag.
        while (locked == true) {
            try {
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
                    DFcgTrace.trPrintf("DFcgAbstractList: List is locked, WAITING...");
                }
                // wait() releases this object's monitor, so Unlock() and the other synchronized
                // methods can run meanwhile.
                wait(); // Wait till the lock is released
            } catch (InterruptedException ie) {
                // On interrupt the flag is not taken. Callers skip their whole operation when this
                // returns false.
                return false;
            }
        }
        locked = true;
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("List is now LOCKED.");
        }
        return true;
    }

    /**
     * Unlock the list so that other threads can access it.
     * 
     * <P> @return true if successfully unlocked.
     */
    public synchronized boolean Unlock() {
        // Clears the flag whatever thread set it, and even if it was not set.
        locked = false;
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST)) {
            DFcgTrace.trPrintf("DFcgAbstractList: List is now UNLOCKED.");
        }
        // notifyAll rather than notify, so that every waiter rechecks the flag in Lock().
        notifyAll(); 
        return true;
    }

}
