/*
 * Holds one shared queue, created on first request with room for 1024 entries, through which
 * objects pass between callers of enqueue and dequeue; each call logs the object.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

public class NIEKMEventQueue {

	private static final Logger logger = NILoggerFactory.getLogger(NIEKMEventQueue.class);

	protected NIQueue queue = null;
	
	protected static NIEKMEventQueue EKMEventQueue = null;
	
	private NIEKMEventQueue(int size){
		queue = new NIQueue(size, 0.0);
	}
	
	public static synchronized NIEKMEventQueue getEKMEventQueue(){
		if(EKMEventQueue == null) {
			EKMEventQueue = new NIEKMEventQueue(1024);
		}
		return EKMEventQueue;
	}
	
	public Object dequeue() throws InterruptedException {
		Object o = queue.dequeue();
		logger.debug_general("Dequeued an object {" + o + "}");
		return o;
	}
	
	/**
	 * Logging happens before the insert, so an object is logged even when the queue rejects it as
	 * full.
	 */
	public void enqueue(Object o) throws NIQueueFullException, IllegalArgumentException {
		logger.debug_general("Enqueued an object {" + o + "}");
		queue.enqueue(o);
	}
}
