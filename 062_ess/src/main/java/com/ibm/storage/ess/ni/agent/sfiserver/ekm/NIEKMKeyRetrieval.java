/*
 * Rate-limits and launches an external key retrieval command for each encryption group through one
 * process-wide instance. For each group it keeps a deque of launch times, oldest first. execute
 * refuses a new launch when ten launches already fall within 24 hours, or when the last launch was
 * less than five minutes ago. Otherwise it starts the command, drains the command's output on
 * background threads, records the launch time and trims the deque to ten entries. getInstance and
 * execute are synchronized, so the deques are only changed under the instance lock.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

public class NIEKMKeyRetrieval {

    private static final Logger logger = NILoggerFactory.getLogger(NIEKMKeyRetrieval.class);
    /**
     * One deque per group ID from 1 to 64, stored at index ID-1 and created on first use; an ID
     * outside that range throws ArrayIndexOutOfBoundsException in execute.
     */
    private Deque[] timeRecordArray = new ArrayDeque[MAX_KEY_SERVER_ID];

    private static final int MAX_REQUESTED_PKM_TIMES_WITHIN_24HOURS = 10;
    private static final int TIME_MILLIS_5_MINS_INTERVAL = 5 * 60 * 1000;
    private static final int TIME_MILLIS_24_HOURS_INTERVAL = 24 * 60 * 60 * 1000;
    private static final int MAX_KEY_SERVER_ID = 64;

    private static NIEKMKeyRetrieval pkr;

    private NIEKMKeyRetrieval() {

    }

    /**
     * Creates the instance lazily; the class lock makes sure that only one instance is ever built.
     */
    public static synchronized NIEKMKeyRetrieval getInstance() {
        if(pkr == null) {
            pkr = new NIEKMKeyRetrieval();
        }
        return pkr;
    }

    public synchronized NIResult execute(NIEncryptionGroupID encryptionGroupID) {

        long currentTime = System.currentTimeMillis();

        int index = encryptionGroupID.getID() - 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(timeRecordArray[index] == null) {
            timeRecordArray[index] = new ArrayDeque();

        }

        // The deque never holds more than ten entries, so if it is full and its oldest entry is
        // less than 24 hours old, there have been ten launches in that window. Example: with
        // launches at hours 0 through 9, a call at hour 23 is refused, and a call just after hour
        // 24 is allowed.
        if(timeRecordArray[index].size() == MAX_REQUESTED_PKM_TIMES_WITHIN_24HOURS &&
           currentTime - ((Long)timeRecordArray[index].peekFirst()).longValue() < TIME_MILLIS_24_HOURS_INTERVAL) {

            logger.debug_general("The PKR on " + sdf.format(new Date(currentTime)) +
                                 " is not be executed because it reached the max times within 24 hours");

            return new NIConfigResultImpl(encryptionGroupID, false, -1099694064L);
        }

        // peekLast is the newest launch, so this enforces at least five minutes between launches
        // of the same group.
        if(timeRecordArray[index].size() > 0 &&
           currentTime - ((Long)timeRecordArray[index].peekLast()).longValue() < TIME_MILLIS_5_MINS_INTERVAL) {

            logger.debug_general("The PKR on " + sdf.format(new Date(currentTime)) +
                                 " is not be executed because the interval is less than 5 mins");

            return new NIConfigResultImpl(encryptionGroupID, false, -1099694063L);
        }

        NIResult result = null;
        // The group's own ID, not the array index, is passed to the command.
        String cmd = "/usr/lib/methods/dacmd -x keyRetrieval -a egIndex=" + encryptionGroupID.getID();

        try {
            logger.debug_general("Start to execute cmd: " + cmd);
            // Only starts the process: its exit status is not read, and its output is drained. A
            // launch that throws is not recorded, so it counts against neither limit.
            Process process = Runtime.getRuntime().exec(cmd);
            drain(process.getInputStream());
            drain(process.getErrorStream());
            process.getOutputStream().close();
        } catch (Exception e) {
            logger.throwable(e);
            logger.debug_general(cmd + " couldn't be executed successfully.");
            return new NIConfigResultImpl(encryptionGroupID, false, 2);
        }

        // The time is recorded only after the launch did not throw, and it is the time taken when
        // the method was entered.
        timeRecordArray[index].offer(new Long(currentTime));

        // Drops the oldest time so the deque keeps only the ten most recent launches that the
        // 24-hour check relies on.
        if(timeRecordArray[index].size() > MAX_REQUESTED_PKM_TIMES_WITHIN_24HOURS) {
            timeRecordArray[index].pollFirst();
        }

        result = new NIConfigResultImpl(encryptionGroupID, true, 0);
        return result;
    }

    /**
     * Reads and discards the stream on a daemon thread, so the child process cannot stall on a
     * full pipe and the JVM is not kept alive by this thread; the stream is closed when reading
     * ends or fails.
     */
    private static void drain(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    while (in.read(buf) != -1) {
                    }
                } catch (IOException e) {
                    logger.throwable(e);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        logger.throwable(e);
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }
}
