/*
 * Declares a lock that can be checked, taken (reporting success) and released.
 */
package com.ibm.hsg.sra.lock;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface ILock {

    public boolean isLocked() throws FileNotFoundException;

    public boolean retrieveLock() throws IOException;

    public void releaseLock();
}
