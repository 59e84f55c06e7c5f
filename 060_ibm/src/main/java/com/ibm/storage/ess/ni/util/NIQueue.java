package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;

/**
 * Queue class for all events. <br>
 * The invariants for each array slot are:<br>
 * If slot is allocated: object != null <br>
 * <br>
 */
public class NIQueue {

    private static final Logger logger = NILoggerFactory.getLogger(NIQueue.class);
    private Object[] queue;
    private int addIndex = 0;
    private int removeIndex = 0;
    private int maxSize = 0;
    private double queueReductionPercent = 0.0;
    private int reductionCount = 0;
    private NIDiskQueue diskQueue = null;
    // Whether using disk queue
    private boolean usingDiskQ = false;

    /**
     * Construction of a blocking queue. This queue works like a normal queue with the exceptions:<br>
     * A dequeue waits if there is no element. An enqueue does not wait if the queue is full.
     * 
     * @param size The maximum number of objects in the queue.
     * @param queueReductionPercent The percentage of the queue that must be emptied after the queue is full before new events can be added.
     */
    public NIQueue(int size, double queueReductionPercent) {

        maxSize = size;
        this.queueReductionPercent = queueReductionPercent;
        if (this.queueReductionPercent < 0 || this.queueReductionPercent > 100) {
            throw new IllegalArgumentException();
        }
        // Values of 1 and above are read as percentages, values below 1 as fractions. For example
        // 20 becomes 0.2, 0.5 stays at 50 percent, and exactly 1 becomes 1 percent.
        if (this.queueReductionPercent >= 1) {
            this.queueReductionPercent = this.queueReductionPercent / 100;
        }

        // The size must be at least 1, because enqueue and dequeue index queue[0] straight away.
        queue = new Object[maxSize];
    }

    /**
     * Construction of a disk blocking queue. This queue works like a normal queue with the exceptions: A dequeue waits if there is no element. If the memory queue is full, objects are put on the disk queue.
     * 
     * @param diskQName The name of the disk queue
     * @param size The maximum number of objects in the queue.
     * @param queueReductionPercent The percentage of the queue that must be emptied after the queue is full before new events can be added.
     */
    public NIQueue(String diskQName, int size, double queueReductionPercent) {

        maxSize = size;
        this.queueReductionPercent = queueReductionPercent;
        if (this.queueReductionPercent < 0 || this.queueReductionPercent > 100) {
            throw new IllegalArgumentException();
        }
        
        if (this.queueReductionPercent >= 1) {
            this.queueReductionPercent = this.queueReductionPercent / 100;
        }

        queue = new Object[maxSize];

        // Without a name, or when initialize fails, diskQueue stays null. A full memory queue then
        // makes enqueue throw NIQueueFullException.
        if (diskQName != null && !diskQName.isEmpty()) {
            diskQueue = new NIFileQueue(diskQName);
            if (!diskQueue.initialize()) {
                if (diskQueue instanceof NIDataBaseQueue) {
                    diskQueue.clear();
                }
                logger.error("Disk queue was initialized failed, set diskQueue to null ");
                diskQueue = null;
            }
        }
    }
    
    
    /**
     * Queue maximum size
     * 
     * @return int Maximum size of queue
     */
    public int getMaxSize() {
        return maxSize;
    }


    /**
     * Queue size, the real number of elements
     * 
     * @return int Current size of queue
     */
    public int getSize() {
        synchronized (this) {
            // Counts only the memory ring, not the disk queue. Example: addIndex 2, removeIndex 8,
            // maxSize 10 gives 2 + 10 - 8 = 4.
            if (addIndex == removeIndex && queue[removeIndex] != null) {
                return maxSize;
            }
            return addIndex >= removeIndex ? addIndex - removeIndex : addIndex + maxSize - removeIndex;
        }
    }

    /**
     * The enqueue will add an object to the queue.<br>
     * If the queue is full the method will <b>not</b> wait.
     * 
     * @param object The object to add.
     * @throws NIQueueFullException If the queue is full and the disk queue can't be used
     * @throws IllegalArgumentException If the object is null
     */
    public void enqueue(Object object) throws NIQueueFullException, IllegalArgumentException {
        if (object == null) {
            throw new IllegalArgumentException();
        }

        synchronized (this) {
            if (!usingDiskQ) {
                try {
                    // The ring is full when the writer reaches a slot the reader has not yet
                    // freed. reductionCount is then set to maxSize * queueReductionPercent, e.g.
                    // 100 * 0.2 = 20.
                    if (queue[addIndex] != null) {
                        reductionCount = (int) (maxSize * queueReductionPercent);
                        throw new NIQueueFullException();
                    }
                    // After the ring has filled, new objects stay out of memory until
                    // reductionCount dequeues have happened. Only values above zero block, so a
                    // negative count acts like zero.
                    if (reductionCount > 0) {
                        throw new NIQueueFullException();
                    }

                    queue[addIndex] = object;
                    addIndex = findNextIndex(addIndex);
                    notifyAll();
                } catch (NIQueueFullException qfe) {

                    logger.throwable(qfe);
                    if (diskQueue == null) {
                        logger.throwable(qfe);
                        throw qfe;
                    }
                    // From now on every enqueue goes to disk until dequeue finds the disk queue
                    // empty. Items still in memory come out first, because dequeue only looks at
                    // the disk queue once the memory head slot is empty.
                    usingDiskQ = true;
                    logger.warning("Memory queue is full, enqueue to disk queue.");
                    diskQueue.enqueue(object);
                }
            }
            else {
                diskQueue.enqueue(object);
            }
        }
    }

    /**
     * Dequeue the first object in the queue. If the queue is empty, the dequeue will wait as long it takes until there is an object to dequeue.
     * 
     * @return Object The first object in the queue.
     * @throws InterruptedException InterruptedException
     */
    public Object dequeue() throws InterruptedException {
        return dequeue(0);
    }

    /**
     * Dequeue the first object in the queue. If the queue is empty, the dequeue will wait the specified time until there is an object to dequeue. The time to wait will be specified by the parameter.
     * 
     * @param waitTime The maximum time to wait in milliseconds.
     * @return Object The first object in the queue, null if no object within the timeframe.
     * @throws InterruptedException InterruptedException
     */
    public Object dequeue(long waitTime) throws InterruptedException {
        Object object = null;
        synchronized (this) {
            // The loop re-checks after each wake-up, since notifyAll can wake several consumers
            // for one object.
            while (queue[removeIndex] == null) {
                if (usingDiskQ && diskQueue != null) {
                    object = diskQueue.dequeue();
                    if (object != null) {
                        return object;
                    }
                    // The diskQueue is empty, change back 
                    logger.warning("Event in disk queue is empty, change back to use memory queue.");
                    usingDiskQ = false;
                }
                if (!usingDiskQ) {
                    // waitTime 0 waits until an object arrives and loops. A positive value waits
                    // once and then returns null if the slot is still empty. A negative value
                    // never waits and returns null at once.
                    if (waitTime >= 0) {
                        wait(waitTime);
                    }
                    // Timed or non-blocking wait and still no object
                    if (waitTime != 0 && queue[removeIndex] == null) {
                        return null;
                    }
                }
            }

            object = queue[removeIndex];
            queue[removeIndex] = null;
            removeIndex = findNextIndex(removeIndex);
            // Each removal counts toward the reduction that re-opens the memory ring for enqueue.
            reductionCount--;
            return object;
        }
    }

    /**
     * Take an invalid timeout so that you do not block
     * 
     * @return Object
     */
    public Object dequeueNoWait() {
        // With a negative timeout, dequeue never calls wait. The catch only satisfies the checked
        // signature.
        try {
            return dequeue(-1);
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * Check if queue is empty
     * 
     * @return boolean
     */
    public boolean isEmpty() {

        synchronized (this) {
            // Empty only when both the memory head slot and any disk queue are empty; usingDiskQ
            // is not consulted.
            return queue[removeIndex] == null && (diskQueue == null || (diskQueue != null && diskQueue.isEmpty()));
        }
    }

    /**
     * Take out all of the elements in the Queue including on the queue and on the Disk queue
     */
    public void clear() {
        synchronized (this) {
            for (int i = 0; i < maxSize; i++) {
                queue[i] = null;
            }
            addIndex = 0;
            removeIndex = 0;
            reductionCount = 0;
            if (diskQueue != null) {
                diskQueue.clear();
            }
        }
    }

    /**
     * Helper method to find the next index for the queue.
     * 
     * @param index The current index.
     * @return int The next free index of the current index.
     */
    private int findNextIndex(int index) {
        index++;
        // Wraps to 0 after the last slot. Example with maxSize 10: index 9 gives 0.
        return index % maxSize;
    }
    
    /**
     * Get information about queue content
     * 
     * @return String queue content
     */
    public String getQueueInformation(){
        // Groups NICommand entries by service, method and parameter type names, with a total and
        // per-client counts in first-seen order. It scans array order, not queue order. Other
        // objects and disk queue items are left out. If getParamTypes fails, the types stay empty
        // and the command groups with no-argument ones.
        synchronized (this) {
            StringBuffer sb = new StringBuffer();
            // Marks entries already folded into an earlier group, so each one is reported only
            // once.
            boolean[] counted = new boolean[maxSize];
            for (int i = 0; i < maxSize; i++){
                Object tmp = queue[i];
                if (tmp != null && !counted[i]){
                    NICommand command = null;
                    if (tmp instanceof NICommand){
                        command = (NICommand)tmp;
                        String method = command.getMethodName();
                        String service = command.getServiceName();
                        Class<?>[] paramTypes = null;
                        try {
                            paramTypes = command.getParamTypes();
                        } catch (ClassNotFoundException e) {
                        } catch (IllegalAccessException e) {
                        } catch (InvocationTargetException e) {
                        } catch (IOException e) {
                        } catch (NIServerException e) {
                        }
                        
                        // Construct the param types
                        String stringParamTypes = "";
                        if (paramTypes != null && paramTypes.length > 0){
                            for (Class<?> c : paramTypes){
                                stringParamTypes += c.getSimpleName() + ",";
                            }
                            // Drops the trailing comma, e.g. "String,int," becomes "String,int".
                            stringParamTypes = stringParamTypes.substring(0, stringParamTypes.length() - 1);
                        }
                        
                        NIClientConnectionToken clientID = command.getID().getClientID();
                        LinkedHashMap<NIClientConnectionToken, Integer> clientCmd = new LinkedHashMap<NIClientConnectionToken, Integer>();
                        clientCmd.put(clientID, 1);
                        // Mark the current index as counted
                        counted[i] = true;
                        int count = 1;
                        
                        for (int j = i+1; j < maxSize; j++){
                            Object nextTmp = queue[j];
                            if (nextTmp != null && !counted[j]){
                                NICommand nextCommand = null;
                                if (nextTmp instanceof NICommand){
                                    nextCommand = (NICommand)nextTmp;
                                    if (nextCommand.getMethodName().equals(method) 
                                            && nextCommand.getServiceName().equals(service)){
                                        Class<?>[] nextParamTypes = null;
                                        try {
                                            nextParamTypes = nextCommand.getParamTypes();
                                        } catch (ClassNotFoundException e) {
                                        } catch (IllegalAccessException e) {
                                        } catch (InvocationTargetException e) {
                                        } catch (IOException e) {
                                        } catch (NIServerException e) {
                                        }
                                        // Construct the param types
                                        String nextStringParamTypes = "";
                                        if (nextParamTypes != null && nextParamTypes.length > 0){
                                            for (Class<?> c : nextParamTypes){
                                                nextStringParamTypes += c.getSimpleName() + ",";
                                            }
                                            nextStringParamTypes = nextStringParamTypes.substring(0, nextStringParamTypes.length() - 1);
                                        }
                                        if (nextStringParamTypes.equals(stringParamTypes)){
                                            count++;
                                            counted[j] = true;
                                            NIClientConnectionToken nextClientID = nextCommand.getID().getClientID();
                                            if (clientCmd.containsKey(nextClientID)){
                                                int counter = clientCmd.get(nextClientID);
                                                counter++;
                                                clientCmd.put(nextClientID, counter);
                                            } else {
                                                clientCmd.put(nextClientID, 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Construct the client(s) ID(s)
                        String clients = "Client(s) ID(s) / counter: ";
                        for (NIClientConnectionToken cliendID : clientCmd.keySet()){
                            clients += " " + cliendID + " [x" + clientCmd.get(cliendID) + "],";
                        }
                        // clientCmd always holds the first command's client, so there is always a
                        // trailing comma to remove.
                        clients = clients.substring(0, clients.length() - 1);
                        
                        sb.append(service + "."+ method + "("+ stringParamTypes + ") " + " [x" + count + "]" +"\t" + clients + "\n");
                    }
                }
            }
            return sb.toString();
        }
    }
}
