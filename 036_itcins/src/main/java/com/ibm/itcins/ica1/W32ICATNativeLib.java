package com.ibm.itcins.ica1;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Checks on files of the running system.
 */
public class W32ICATNativeLib {

    /**
     * Whether another program holds the file: it cannot be opened for writing, or an exclusive
     * lock on it cannot be had. A missing file is not in use.
     */
    public boolean checkFileInUse(String path) {
        File f = new File(path);
        if (!f.isFile()) {
            return false;
        }
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            FileLock lock = raf.getChannel().tryLock();
            if (lock == null) {
                return true;
            }
            lock.release();
            return false;
        } catch (IOException e) {
            return true;
        } catch (java.nio.channels.OverlappingFileLockException e) {
            return true;
        }
    }
}
