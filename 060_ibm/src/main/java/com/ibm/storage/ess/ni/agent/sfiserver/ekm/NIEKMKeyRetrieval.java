/*
 * Rate-limits a key retrieval request and, if it is allowed, starts an external command for it. A
 * single shared instance keeps the start times of up to ten recent runs. execute is synchronized,
 * so checks and updates of that history don't interleave. A request is refused with a distinct
 * failure code when ten runs fall within 24 hours or the last run was under five minutes ago.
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
	private Deque timeRecord = new ArrayDeque();
	
	private static final int MAX_REQUESTED_PKM_TIMES_WITHIN_24HOURS = 10;
	private static final int TIME_MILLIS_5_MINS_INTERVAL = 300000;
	private static final int TIME_MILLIS_24_HOURS_INTERVAL = 24*60*60*1000;
	private static NIEKMKeyRetrieval pkr = null;
	private NIEKMKeyRetrieval() {
		
	}
	
	public static synchronized NIEKMKeyRetrieval getInstance() {
		if (pkr == null) {
			pkr = new NIEKMKeyRetrieval();
		}
		return pkr;
	}
	
	public synchronized NIResult execute(NIEncryptionGroupID encryptionGroupID) {
		long currentTime = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The oldest of the ten recorded starts sits at the head; e.g. if it was 23 hours ago, all
		// ten fit the window and this call is refused.
		if (timeRecord.size() == MAX_REQUESTED_PKM_TIMES_WITHIN_24HOURS
				&& (currentTime - (Long) timeRecord.peekFirst()) < TIME_MILLIS_24_HOURS_INTERVAL) {
			logger.debug_general("The PKR on " + sdf.format(new Date(currentTime))
					+ " is not be executed because it reached the max times within 24 hours");
			return new NIConfigResultImpl(encryptionGroupID, false, -1099694064L);
		}
		
		if ((timeRecord.size() > 0)
				&& (currentTime - (Long) timeRecord.peekLast()) < TIME_MILLIS_5_MINS_INTERVAL ) {
			logger.debug_general("The PKR on " + sdf.format(new Date(currentTime))
					+ " is not be executed because the interval is less than 5 mins");
			return new NIConfigResultImpl(encryptionGroupID, false, -1099694063L);
		}
		
		NIResult result = null;
		String cmd = new String("/usr/lib/methods/dacmd -x keyRetrieval");
		try {
			logger.debug_general("Start to execute cmd: " + cmd);
			// Success here means only that the process started; its exit status is neither awaited
			// nor checked.
			Process process = Runtime.getRuntime().exec(cmd);
			// Both output streams are drained on background threads so the child cannot block on a
			// full pipe.
			drain(process.getInputStream());
			drain(process.getErrorStream());
			process.getOutputStream().close();
		} catch (Exception e) {
			logger.throwable(e);
			logger.debug_general(cmd + " couldn't be executed successfully.");
			return new NIConfigResultImpl(encryptionGroupID, false, 2L);
		}
		
		// Only successful starts are recorded, so a failed exec neither counts toward the limit
		// nor restarts the five-minute wait. Dropping the head keeps only the ten latest.
		timeRecord.offer(new Long(currentTime));
		if (timeRecord.size() > 10) {
			timeRecord.pollFirst();
		}
		
		result = new NIConfigResultImpl(encryptionGroupID, true, 0L);
		
		return result;
	}

	/**
	 * A daemon thread reads and discards everything until end of stream, then closes it, and does
	 * not keep the JVM alive.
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
