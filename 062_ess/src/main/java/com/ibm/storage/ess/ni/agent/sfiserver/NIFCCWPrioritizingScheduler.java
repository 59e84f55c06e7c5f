/*
 * Sorts incoming commands into three priority queues and gives each of 17 processor slots a
 * consolidated view over some of those queues. Slot 0 sees only FastCCW commands and slot 1 only
 * DSCLI commands, so each of those kinds has a processor of its own. Slots 2 to 16 share one view
 * over all three queues. The overrides below supply the per-command priority and the per-priority
 * queue sizes to the base class.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandScheduler;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueConsolidator;

public class NIFCCWPrioritizingScheduler
	extends NICommandScheduler
{
	/**
	 * Priority indices are 0 for DSCLI, 1 for other commands and 2 for FCCW; they index the base
	 * class's queues and the switch in getQueueSize.
	 */
	private static final int NUM_PRIORITIES = 3; // 0 .. NUM_PRIORITIES - 1
	private static final int PRIORITY_FCCW = NUM_PRIORITIES - 1;
	private static final int PRIORITY_OTHER = 1;
	private static final int PRIORITY_DSCLI = 0;
	private static final double QUEUE_REDUCTION_PERCENT = 0.25d;
	private static final int QUEUE_SIZE_FCCW = 256;
	private static final int QUEUE_SIZE_OTHER = 512;
	private static final int QUEUE_SIZE_DSCLI = 256;
	private static final int RESERVED_PROCESSORS_FCCW = 1;
	private static final int RESERVED_PROCESSORS_DSCLI = 1;
	private static final int TOTAL_PROCESSORS = 17;
	
	private static final String FCCW_SERVICE_NAME =
		NIInternalFCCWService.class.getName();
		
	private NIQueueConsolidator[] queues = new NIQueueConsolidator[TOTAL_PROCESSORS];
	
	public NIFCCWPrioritizingScheduler()
	{
		super(NUM_PRIORITIES);
		// The same queue objects are added to more than one consolidator, so a reserved slot and
		// the shared slots draw from one queue.
		NIQueue fccwQueue = getQueue(PRIORITY_FCCW);
		NIQueue otherQueue = getQueue(PRIORITY_OTHER);
		NIQueue cliQueue = getQueue(PRIORITY_DSCLI);
		NIQueueConsolidator fccwMpq = new NIQueueConsolidator(NUM_PRIORITIES, this);
		fccwMpq.addQueue(fccwQueue, PRIORITY_FCCW);
		NIQueueConsolidator cliMpq = new NIQueueConsolidator(NUM_PRIORITIES, this);
		cliMpq.addQueue(cliQueue, PRIORITY_DSCLI);
		NIQueueConsolidator defaultMpq = new NIQueueConsolidator(NUM_PRIORITIES, this);
		defaultMpq.addQueue(fccwQueue, PRIORITY_FCCW);
		defaultMpq.addQueue(otherQueue, PRIORITY_OTHER);
		defaultMpq.addQueue(cliQueue, PRIORITY_DSCLI);
		int idx = 0;
		for (int i=0;i<RESERVED_PROCESSORS_FCCW;i++)
		{
			queues[i + idx] = fccwMpq; 
		}
		idx += RESERVED_PROCESSORS_FCCW;
		for (int i=0;i<RESERVED_PROCESSORS_DSCLI;i++)
		{
			queues[i + idx] = cliMpq; 
		}
		idx += RESERVED_PROCESSORS_DSCLI;
		// Fills the remaining 17 - 2 = 15 slots, indices 2 to 16, with the shared consolidator.
		for (int i=0;i<(TOTAL_PROCESSORS - idx);i++)
		{
			queues[i + idx] = defaultMpq; 
		}
	}
	
	@Override protected int findPriority(NICommand command)
	{
		int priority = PRIORITY_OTHER;
		// A FastCCW service command takes precedence over the DSCLI check; the null checks send
		// commands without an ID or client ID to the other priority.
		if (FCCW_SERVICE_NAME.equals(command.getServiceName()))
		{
			priority = PRIORITY_FCCW;
		}
		else if (command.getID() != null
				 && command.getID().getClientID() != null
				 && "DSCLI".equals(command.getID().getClientID().getClientType()))
		{
			priority = PRIORITY_DSCLI;
		}
		return priority;
	}
	
	@Override public NIQueueConsolidator[] getProcessorQueues()
 	{
 		return queues;
 	}
	
	@Override protected double getQueueReductionPercent(int priority)
 	{
		return QUEUE_REDUCTION_PERCENT;
 	}
	
	@Override protected int getQueueSize(int priority)
	{
		// An unknown priority yields a size of 0.
		int size = 0;
		
		switch (priority)
		{
			case PRIORITY_DSCLI:
				size = QUEUE_SIZE_DSCLI;
				break;
			case PRIORITY_OTHER:
				size = QUEUE_SIZE_OTHER;
				break;
			case PRIORITY_FCCW:
				size = QUEUE_SIZE_FCCW;
				break;
		}	
		return size;
	}
	
	@Override protected Object getLock()
	{
		return this;
	}

}
