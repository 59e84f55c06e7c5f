package COM.ibm.storage.adsm.framework.ut;

/**
 * Class to iterate DFcgAbstractList, or any of descenders, data structure.
 *
 * <P> @see             DFcgLinkedListIterator
 */
public abstract class DFcgAbstractListIterator
    {

    /**
     * Initialize iterator (bring it to the first item).
     */
    public abstract void First();

    /**
     * Return the current data item in the list (that is pointed to by the 
     * iterator).
     */
    public abstract Object GetCurrentDataItem();
    
    /**
     * Return the current item in the list (that is pointed to by the 
     * iterator).
     */
    public abstract DFcgAbstractListItem GetCurrentItem();
    
    /**
     * Check whether the iterator went past the end of the list (thus - we
     * iterated all the list).
     */
    public abstract boolean IsDone();

    /**
     * Increment iterator to next item in list.
     */
    public abstract void Next();
    
}
