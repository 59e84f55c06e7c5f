package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.util.NINotifyingQueue;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueConsolidator;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

/**
 * Base for schedulers that place each command in one of numPriorities queues and hand processors
 * consolidators to read from.
 */
public abstract class NICommandScheduler
{
	private NINotifyingQueue[] queues;


	private int numPriorities;


	protected NICommandScheduler(int numPriorities)
	{
		this.numPriorities = numPriorities;
	}


	/**
	 * Called on first use from getQueue, so the subclass's getQueueSize, getQueueReductionPercent
	 * and getLock must already work at that point. This can be inside the subclass constructor.
	 */
	private void createQueues()
	{
		queues = new NINotifyingQueue[numPriorities];
		for(int i = 0; i < numPriorities; i++)
		{
		    queues[i] = new NINotifyingQueue(getQueueSize(i), getQueueReductionPercent(i), getLock());
		}
	}


	/**
	 * Returns the lock object that should be used when creating a new queue to
	 * be used by this scheduler. This method should never return null or this
	 * command scheduler will not work.
	 */
	protected abstract Object getLock();


	public void schedule(NICommand command)
        throws IllegalArgumentException, NIQueueFullException
	{
		// The queues exist only after getQueue has run once. findPriority must return
		// 0..numPriorities-1, or the array index throws.
		queues[findPriority(command)].enqueue(command);
	}


	/**
	 * Simple protected method for obtaining the queue associated with the given
	 * priority. This is mostly used for NICommandReceiver to print the queue
	 * information in the case of queue full condition.
	 */
	protected NIQueue getQueue(int priority) {
	    // Not synchronized. The first call creates every priority's queue at once.
	    if (queues == null) {
	        createQueues();
	    }

	    return queues[priority];
	}

	/**
	 * A call to this method should return the size that the command queue will
	 * be at most for the specified priority.  This value is only used if
	 * createQueues() is called.
	 */
	protected abstract int getQueueSize(int priority);


	/**
	 * See NINotifyingQueue's constructor for an explaination of this parameter.
	 * This value is only used if createQueues() is called.
	 */
	protected abstract double getQueueReductionPercent(int priority);


	/**
	 * This is the meat of the command scheduler.  It will be called to obtain
	 * the queues that processors take their commands from. It is mandatory
	 * that an array of queueConsolidators is returned, one per processor. It is
	 * acceptable to return the same queueConsolidator instance for multiple
	 * processors if this scheduler does not allow some processors to work on
	 * commands that others should not work on.  See NIDefaultCommandScheduler,
	 * which uses one queueConsolidator, and allows all processors to run from
	 * that one consolidator.
	 */
	public abstract NIQueueConsolidator[] getProcessorQueues();


	/**
	 * Sub-classes must implement this method to determine what priority a give
	 * command should be scheduled at. This function should return an integer
	 * from 0..(numPriorities - 1).
	 *
	 * @param command the command to examine in order to scheduler priority.
	 */
	protected abstract int findPriority(NICommand command);
}
