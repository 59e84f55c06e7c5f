package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;

/**
 * <p>Description: Provides support for mutex operation</p>
 */

public class DcgMutex implements DcgISemaphore
{

    // the name of this class. The purpose of this code is to avoid hardcoding the string repeatedly
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

    // the string in the front of a method in a trace
    protected String ENTERING = "ENTERING " + p_sClassName + ".";

    // the sring at the end of a method in a trace
    protected String INSIDE = "INSIDE " + p_sClassName + ".";

    /**
     * Exception thrown when the thread calling release() never acquired the
     * Mutex in the first place.
     */
    public static class OwnershipException extends RuntimeException
    {
        public OwnershipException()
        {
            super("Thread calling release() doesn't own Mutex");
        }
    }

    /**
     * This semaphore's unique ID
     */
    public int id()
    {
        return _id;
    }

    /**
     * Owner thread
     */
    private Thread owner = null;

    /**
     * Lock count (in case of re-entrancy)
     */
    private int lock_count = 0;

    /* This semaphore's ID */
    private final int _id = DcgLockManager.new_id();

    /*--------------------------*/
    /*         Functions 	 */
    /*--------------------------*/

    /**
     * Acquire mutex, can block the request thread
     *
     * @param millis timeout value in milliseconds
     * @return none
     */
    public synchronized void acquire(long millis) throws InterruptedException
    {
        // The trace flag is checked first so the message string is only built when COMGUI debug
        // tracing is on.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf(ENTERING + "acquire()");
        }

        // Each wait lasts at most millis before ownership is checked again; the method returns
        // only once the caller owns the mutex, or throws if interrupted.
        while (!acquire_without_blocking())
            wait(millis);
    }

    /**
     * Acquire a mutex and wait for ever until mutex is service
     *
     * @return <b>true</b> if the mutex was acquired, <b>false</b> if waiting failed
     */
    public boolean acquire()
    {
        try
        {
            // Long.MAX_VALUE makes each wait effectively unbounded, so the only way out without
            // the lock is an InterruptedException, reported here as false.
            acquire(Long.MAX_VALUE);
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * Acquire mutex, return without blocking
     *
     * @return <b>true</b> if lock was acquired
     * <b>false</b> if lock has failed
     */
    public synchronized boolean acquire_without_blocking()
    {
        Thread caller = Thread.currentThread();
        // A free mutex is taken with count 1; the owning thread re-entering only increments the
        // count, and any other thread gets false.
        if (owner == null)
        {
            owner = caller;
            lock_count = 1;
        }
        else if (owner == caller)
            //re-entrant
            ++lock_count;
        return (owner == caller);
    }

    /**
     * Release mutex 
     *
     * @return none 
     */
    public synchronized void release()
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
            DFcgTrace.trPrintf(ENTERING + "release()");
        }

        // Only the owning thread may release; any other thread gets an OwnershipException.
        if (owner != Thread.currentThread())
            throw new OwnershipException();

        // Each acquire needs its own release; the mutex frees only when the count reaches zero,
        // and notify then wakes one waiting thread.
        if (--lock_count <= 0)
        {
            owner = null;
            this.notify();
        }
    }

}
