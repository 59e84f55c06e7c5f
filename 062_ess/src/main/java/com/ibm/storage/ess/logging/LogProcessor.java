package com.ibm.storage.ess.logging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The Log Processor Class. It is a separate thread that services the
 * asynchronously incoming LogEntry objects that need to be written to the logs.
 */
public class LogProcessor extends Thread {
	/**
	 * The class used to hold the log entries that came in asynchronously
	 */
	private LinkedList queue;

	/**
	 * Whether the processing loop should keep running
	 */
	private boolean running;

	/**
	 * The LogProcessor constructor. Nothing complicated here, just getting a
	 * ready location for the LogEntrys.
	 */
	LogProcessor() {
		// It is a low-priority daemon so it never keeps the JVM alive. Entries left at exit are
		// drained by stopProcessing from the shutdown hook.
		super("LogProcessor");
		queue = new LinkedList();
		// the thread that is this guys is supposed to run at a low
		// priority.
		setPriority(Thread.MIN_PRIORITY);
		// The LogProcessor shouldn't keep our beloved host up...
		setDaemon(true);
	}

	/**
	 * This method is the thread call method.
	 * <p>
	 * It loops until stopped, servicing incoming LogEntrys and passing them to the
	 * Logger to be logged. This method is used when the LogManager processes
	 * logging asynchronously.
	 */
	public void run() {

		running = true;

		List dequeued = new ArrayList();

		while (running) {
			// the first thing to do is service the logEntries
			// List. Let's see if there are any there...
			synchronized (this) {
				// A wakeup with an empty queue, such as the one from stopProcessing, drops through
				// so the loop can recheck running.
				if (queue.isEmpty()) {
					// nothing to do, let's sleep...
					try {
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// just copy the contents of the list and then free the
				// list for more to get in there.
				while (!queue.isEmpty()) {
					// The queue is drained under the lock and logged outside it, so enqueueMessage
					// does not wait on handler output.
					dequeued.add(queue.removeFirst());
				}
			}
			// process what we dequeued outside of the lock
			if (dequeued.size() > 0) {
				// log these messages
				for (int i = 0; i < dequeued.size(); i++) {
					LogEntry logEntry = (LogEntry) dequeued.get(i);
					// Logger.log(LogEntry) goes straight to the handlers, so entries are not
					// queued again.
					logEntry.getLogger().log(logEntry);// the Logger has support to run synchronously
				}
				dequeued.clear();
			}
		}
	}

	/**
	 * Takes a LogEntry and adds it to a Linked List of LogEntrys awaiting processing.
	 * 
	 * @param le
	 */
	synchronized void enqueueMessage(LogEntry le) {
		queue.addLast(le);
		notify();
	}

	/**
	 * This method turns off the LogProcessor thread.
	 * <p>
	 * The entries still in the queue are logged synchronously
	 * before returning.
	 */
	void stopProcessing() {
		List entries = new ArrayList();
		LogEntry le = null;
		synchronized (this) {
			// The notify wakes a waiting run loop so it can exit. Entries drained here are logged
			// on the calling thread.
			running = false;
			notify();
			// now take whatever was still in the queue
			while (!queue.isEmpty()) {
				le = ((LogEntry) queue.removeFirst());
				entries.add(le);
			}

		}
		Iterator iter = entries.iterator();
		while (iter.hasNext()) {
			le = (LogEntry) iter.next();
			le.getLogger().log(le);
		}
	}
}
