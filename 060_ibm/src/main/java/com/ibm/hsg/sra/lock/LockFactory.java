package com.ibm.hsg.sra.lock;

import com.ibm.hsg.sra.common.Constant;

public class LockFactory {

    /**
     * Get a File Lock object that denoted by the input thread id.
     */
    public static ILock getLock(String threadID) {
        // Every thread ID shares the single lock file named by Constant.SRA_LOCK_FILE.
        return FileLockImpl.get(Constant.SRA_LOCK_FILE, threadID);
    }
}
