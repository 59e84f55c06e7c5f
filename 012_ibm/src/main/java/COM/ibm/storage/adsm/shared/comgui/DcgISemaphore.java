package COM.ibm.storage.adsm.shared.comgui;

/**
 * A semaphore of the GUI: it has an id, is acquired (waiting, for a time, or not at all)
 * and released.
 */
public interface DcgISemaphore
{
    int id();

    void acquire(long millis) throws InterruptedException;

    boolean acquire();

    boolean acquire_without_blocking();

    void release();
}
