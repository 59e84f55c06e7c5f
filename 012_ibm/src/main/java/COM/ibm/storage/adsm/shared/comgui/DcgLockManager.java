package COM.ibm.storage.adsm.shared.comgui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the identifiers of the GUI's semaphores: each call returns a new one.
 */
public class DcgLockManager
{
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int new_id()
    {
        return nextId.getAndIncrement();
    }
}
