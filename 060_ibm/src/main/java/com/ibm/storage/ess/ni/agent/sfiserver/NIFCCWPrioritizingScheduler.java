/*
 * Schedules commands at two priorities: commands addressed to the internal FastCCW service get
 * priority 1 and all others get 0. Each of 17 processor slots is mapped to a queue consolidator.
 * Slot 0 drains only the FCCW queue, slot 1 drains only the other queue, and slots 2 to 16 share
 * one consolidator that serves both. This keeps at least one processor free for each kind of work
 * even when the other kind floods its queue. Queue sizes, the reduction percentage and the lock
 * object are supplied through overridden protected methods.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandScheduler;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueConsolidator;

public class NIFCCWPrioritizingScheduler extends NICommandScheduler {
    
    private static final int NUM_PRIORITIES = 2;
    private static final int RESERVED_PROCESSORS_FCCW = 1;
    private static final int RESERVED_PROCESSORS_OTHER = 1;
    private static final int QUEUE_SIZE_FCCW = 256;
    private static final int QUEUE_SIZE_OTHER = 512;
    private static final int PRIORITY_OTHER = 0;
    private static final int PRIORITY_FCCW = 1;
    private static final String FCCW_SERVICE_NAME = 
            NIInternalFCCWService.class.getName();
    /**
     * Length of the processor-slot table; with one reserved slot for each priority, the remaining
     * 15 slots share the default consolidator.
     */
    private static final int TOTAL_PROCESSORS = 17;
    private static final double QUEUE_REDUCTION_PERCENT = .25D;

    /**
     * Indexed by processor slot; many entries point to the same consolidator instance rather than
     * to separate copies.
     */
    private NIQueueConsolidator[] queues = new NIQueueConsolidator[TOTAL_PROCESSORS];
    
    public NIFCCWPrioritizingScheduler() {
        super(NUM_PRIORITIES);
        // the fccw queue has its own reserved processors
        // the other queue has its own reserved processors
        // the default consolidator serves both queues on the remaining processors
        NIQueue fccwQueue = getQueue(PRIORITY_FCCW);
        NIQueue otherQueue = getQueue(PRIORITY_OTHER);       
            
        NIQueueConsolidator fccwMpq;
        fccwMpq = new NIQueueConsolidator(NUM_PRIORITIES, this);
        fccwMpq.addQueue(fccwQueue, PRIORITY_FCCW);
            
        NIQueueConsolidator otherMpq;
        otherMpq = new NIQueueConsolidator(NUM_PRIORITIES, this);
        otherMpq.addQueue(otherQueue, PRIORITY_OTHER);
            
        NIQueueConsolidator defaultMpq;
        defaultMpq = new NIQueueConsolidator(NUM_PRIORITIES, this);
        // Both queues are registered with their own priorities, so the shared processors can take
        // work from either one.
        defaultMpq.addQueue(fccwQueue, PRIORITY_FCCW);
        defaultMpq.addQueue(otherQueue, PRIORITY_OTHER);
            
        int idx = 0;
        
        for (int i = 0; i < RESERVED_PROCESSORS_FCCW; i++) {
            queues[i + idx] = fccwMpq;
        }
        idx += RESERVED_PROCESSORS_FCCW;
            
        for (int i = 0; i < RESERVED_PROCESSORS_OTHER; i++) {
            queues[i + idx] = otherMpq;
        }
        idx += RESERVED_PROCESSORS_OTHER;
            
        // Runs for idx 2 through 16, filling the remaining 15 slots.
        for (int i = 0; i < (TOTAL_PROCESSORS - idx); i++) {
            queues[i + idx] = defaultMpq;
        }
    }
    
    /**
     * Compares against the exact class name of NIInternalFCCWService; a null or different service
     * name falls to PRIORITY_OTHER.
     */
    protected int findPriority(NICommand command) {     
        return FCCW_SERVICE_NAME.equals(command.getServiceName()) ? PRIORITY_FCCW : PRIORITY_OTHER;
    }    
    
    public NIQueueConsolidator[] getProcessorQueues() {      
        return queues;
    }
    
    protected double getQueueReductionPercent(int priority) {
        return QUEUE_REDUCTION_PERCENT;
    }
    
    /**
     * Any priority other than the two defined ones gets a size of 0.
     */
    protected int getQueueSize(int priority) {
        int size = 0;
        switch (priority) {
        case PRIORITY_FCCW: size = QUEUE_SIZE_FCCW;
        break;
        case PRIORITY_OTHER: size = QUEUE_SIZE_OTHER;
        break;
        }
        return size;
    }
    
    /**
     * The scheduler instance itself serves as the monitor.
     */
    protected Object getLock() {
        return this;
    }
}
