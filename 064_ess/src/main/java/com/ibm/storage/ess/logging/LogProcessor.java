package com.ibm.storage.ess.logging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The LogProcessor is a thread that takes queued log entries and
 * hands them to their loggers, so that logging from multiple
 * threads is done in one place.
 */

public class LogProcessor extends Thread {

	private LinkedList queue;
	private boolean running;
	
	LogProcessor(){
	    
		super("LogProcessor");
		// Lowest priority. As a daemon it does not keep the JVM alive on its own.
		this.setPriority(Thread.MIN_PRIORITY);
		this.setDaemon(true);
		queue = new LinkedList();
	}
	
	/**
	 * Gets something off the queue and tells somebody to
	 * do something with it.
	 */
	public void run() {
		LogEntry message = null;
        running = true;
        
        while (running) {
            
            synchronized (this) {

    	        //if the queue is empty, wait to be notified
                if (queue.isEmpty()) {
                    try {
                        // A wake-up can come from stopProcessing with the queue still empty, so
                        // the queue is checked again below.
                        wait();
                    }
                    catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
    
                //the queue may still be empty after a wake-up
                if (!queue.isEmpty()) {
                    message = (LogEntry) queue.removeFirst();
                }
            }         
            
            //tell the logger what to do with the message
            if (null != message){
				(message.getLogger()).log(message);
				message = null;
			}
        }
	}
	
	/**
	 * Put a message on the queue
	 * @param msg
	 */
	synchronized void enqueueMessage(LogEntry msg){
	    
		queue.addLast(msg);
		notify();
	}

    void stopProcessing() {

        List remainingMessages = new ArrayList();
        LogEntry logEntry = null;

        // The queue is drained under the lock. The remaining entries are then written in the
        // caller's thread, outside it.
        synchronized (this) {
            // Notify the thread to clean up and get out
            running = false;
            notify();
            // Dequeue all the log entries so we can finish them off
            while (!queue.isEmpty()) {
                remainingMessages.add((LogEntry) queue.removeFirst());
            }
        }

        // dequeue the log entries and send them straight to the logger
        Iterator itr = remainingMessages.iterator();
        while (itr.hasNext()) {
            logEntry = (LogEntry) itr.next();
            logEntry.getLogger().log(logEntry);
        }
    }
}
