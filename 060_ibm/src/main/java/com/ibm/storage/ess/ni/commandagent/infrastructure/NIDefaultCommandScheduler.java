package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.util.NIQueueConsolidator;

/**
 * A command scheduler imlpementation that contains only one NIQueueConsolidator,
 * consisting of only one queue.  This command scheduler type can be used if
 * no level of priority of commands is desired.
 */
public class NIDefaultCommandScheduler
extends NICommandScheduler
{

	/**
	 * One priority, so findPriority always returns 0.
	 */
	private static final int NUM_PRIORITIES = 1;


	private static final int PRIORITY = 0;

	public static final double DEFAULT_QUEUE_REDUCTION_PERCENT = .25;
	public static final int DEFAULT_QUEUE_SIZE = 1024;


	/**
	 * The shared queue that always gets returned by getProcessorQueues() after
	 * construction.
	 */
	private NIQueueConsolidator[] queues;


	private int queueSize;

	private double reductionPercent;

	/**
	 * Creates a command scheduler with one consolidator containing one queue.
	 *
	 * @param numProcessors             number of command processors, who will
	 *                                  share this queue.
	 * @param queueSize                 the maximum size of the queue.
	 * @param reductionPercent          a queue reduction percent.
	 */
	public NIDefaultCommandScheduler(int numProcessors, int queueSize, double reductionPercent)
	{
		super(NUM_PRIORITIES);
		// Both fields must be set before getQueue below, because that first call builds the queue
		// from getQueueSize and getQueueReductionPercent.
		this.queueSize = queueSize;
		this.reductionPercent = reductionPercent;
		// The consolidator and its queue share this scheduler as their lock.
		NIQueueConsolidator queue = new NIQueueConsolidator(NUM_PRIORITIES, getLock());
		queue.addQueue(getQueue(PRIORITY), PRIORITY);
		queues = new NIQueueConsolidator[numProcessors];

		// Every processor gets the same consolidator, so any processor can take any command. Zero
		// processors gives an empty array.
		for(int i = 0; i < numProcessors; i++)
			queues[i] = queue;
	}


	public NIDefaultCommandScheduler(int numProcessors)
	{
		this(numProcessors, DEFAULT_QUEUE_SIZE, DEFAULT_QUEUE_REDUCTION_PERCENT);
	}


	/**
	 * Overrides findPriority to return PRIORITY always, so that this command
	 * scheduler will only use its one queue.
	 *
	 * @param command this is ignored.
	 */
	protected int findPriority(NICommand command)
	{
		return PRIORITY;
	}


	public NIQueueConsolidator[] getProcessorQueues()
	{
		return queues;
	}


	protected double getQueueReductionPercent(int priority)
	{
		return reductionPercent;
	}

	protected int getQueueSize(int priority)
	{
		return queueSize;
	}


	protected Object getLock()
	{
		// Returns this, which is never null and exists before any subclass field is set.
		return this;
	}
}
