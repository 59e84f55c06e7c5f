package com.ibm.storage.ess.ni.util;

/**
 * This interface defines the static queue names for event storage.
 *
 */
public interface NIDiskQueue {

	
	/** Queue name for agent events */
	static final public String DISK_QUEUE_SEAGENTEVENTQ = "SEAGENTEVENTQ";
	/**
	 * Queue name for agent system events.
	 */
	static final public String DISK_QUEUE_SEAGENTSYSEVENTQ = "SEAGENTSYSEVENTQ";

	/** Queue name for semgr related events */
	static final public String DISK_QUEUE_SEMGRSEQ = "SEMGRSEQ";

	/** Queue name for event server events */
	static final public String DISK_QUEUE_EVENTSERVERQ = "EVENTSERVEREVENTQ";

	/** Queue name for ep related events */
	static final public String DISK_QUEUE_EPEVENTQ = "EPEVENTQ";
	
	/** Queue file for system event bulk save */
	static final public String DISK_QUEUE_SYSEVENTBULKEVENTQ = "SYSEVENTBULKEVENTQ";
	
	/** Queue file for bulk sending message events to Management Console */
	static final public String DISK_QUEUE_MSGEVENTQ = "MSGEVENTQ";
	
	/** Queue file for messages to be stored in file **/
	static final public String DISK_QUEUE_MCSTORE_MSGQ = "MCMSGQ";

	/** Queue name for SE system events saved in the SE NI agent */	
	static final public String DISK_QUEUE_SEESYNCSYSEVTEVTQ = "SEESYNCSYSEVTEVTQ";
	
	/**
	 * In NIFileQueue, initialize() prepares the backing file and must run before enqueue.
	 */
	public void enqueue(Object object);
	public Object dequeue();
	public boolean isEmpty();
	public void clear();
	/**
	 * Returns false when the backing storage could not be prepared.
	 */
	public boolean initialize();

}
