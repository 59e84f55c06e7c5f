package com.ibm.storage.ess.ni.agent.sfiserver.ci;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

/**
 * This Class represents the simplest implementation of a CI that is possible.
 * The sendRequest method accepts a raw block of bytes and "mocks up" the processing by writing
 * that same block of bytes back to the response table.
 * This causes the request to be "completed" and results processing is carried out.
 *
 */
public class NILoopbackCI implements Runnable{
    private boolean shutdown = false;
    private NIQueue ccwQueue;
    /**
     * Stores the single instance of the NIOutstandingRequestTable. This is the place that outstanding
     * requests and responses are stored in the system.
     */
    private NIOutstandingRequestTable ort;


    public NILoopbackCI(NIOutstandingRequestTable ort) {
        this.ort = ort;
        ccwQueue = new NIQueue(20, 5.0);
        // The worker thread starts during construction and runs until the shutdown flag is set or
        // dequeue is interrupted.
        Thread worker = new Thread(this);
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Enqueue failures are only printed and the request is dropped; the caller gets no signal.
     */
    public void sendRequest (byte[] request) {
        try {
            ccwQueue.enqueue(request);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NIQueueFullException e) {
            e.printStackTrace();
        }
    }

    public void run() {
        try{
            while(!shutdown) {
                byte[] request = (byte[]) ccwQueue.dequeue();
                NIResponseData responseData = new NIResponseData(request);
                // The tag ID read back from the echoed bytes is the key the request was stored
                // under, so the echo completes that same outstanding request.
                ort.updateRequest(new Integer(responseData.getPaIoctlTagID()), responseData);
            }
        } catch (InterruptedException ie) {

        }
    }

}
