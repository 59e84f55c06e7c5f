/*
 * Deletes, every cleanup interval (hours), the performance statistics files of a device in
 * ./perfstats that are older than the retain interval (hours), until it is interrupted.
 */
package com.ibm.provider.ess;

import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;

import java.io.File;

public class CleanupPerfsStats extends Thread {

    private final DeviceConfiguration config;
    private final int retainHours;
    private final int cleanupHours;

    public CleanupPerfsStats(DeviceConfiguration config, int retainHours, int cleanupHours) {
        this.config = config;
        this.retainHours = retainHours;
        this.cleanupHours = cleanupHours;
        // Daemon, so the sweep does not keep the JVM running by itself.
        setDaemon(true);
    }

    public void run() {
        while (!isInterrupted()) {
            // The first sweep runs at once, before any wait.
            cleanup();
            try {
                // Intervals below one hour count as one; 6 hours sleeps 21,600,000 ms. An
                // interrupt while asleep ends the thread.
                sleep(Math.max(1, cleanupHours) * 3600000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    void cleanup() {
        File[] files = new File("./perfstats").listFiles();
        // listFiles gives null when the directory is missing or cannot be read.
        if (files == null) {
            return;
        }
        // With retainHours 24, files last changed more than 86,400,000 ms ago are deleted.
        long oldest = System.currentTimeMillis() - retainHours * 3600000L;
        for (int i = 0; i < files.length; i++) {
            // Any file whose name contains the device id anywhere matches.
            if (files[i].getName().indexOf(config.id) >= 0 && files[i].lastModified() < oldest) {
                TransactionThread.log.debug("Deleting old performance statistics file " + files[i]);
                files[i].delete();
            }
        }
    }
}
