package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * This object provides multi-target capable implementations of various
 * methods of the {@link NIFlashCopyService}, allowing requests
 * targeted at multiple ESS servers to be issued at once.
 */
public class NIFlashCopyServiceMethods {

    /**
     * Reference to the instance of the {@link NIFlashCopyService}
     * which will be used to complete all requests which maybe relayed
     * to multiple servers. 
     */
    private NIFlashCopyService service;

    /**
     * Constructor to initialize all the internal variables.
     * @param service instance of the {@link NIFlashCopyService}
     * which will be used to complete all requests which maybe relayed
     * to multiple servers.
     */
    public NIFlashCopyServiceMethods(NIFlashCopyService service) {
        this.service = service;
    }

    /**
     * Establish the desired flash copy pairs. The pairs are grouped by ESS
     * and by even or odd LSS, and each group is issued in parallel.
     * @param volumes to be established
     * @param options to be set on the pairs with their subcommands
     * @param sequenceNum to be set on the pairs
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @see NIFlashCopyService#establish(NIResourceIDPair[], NIFlashCopyEstablish[], long)
     */
    public NICopyResult[] establish(NIResourceIDPair[] volumes, 
        NIFlashCopyEstablish[] options,
        long sequenceNum) throws NIUnavailableServerException,
                NIServerException, NIUnsupportedException, 
                NIUnauthorizedServerException  {

        NIResourceIDPair[][][] parsedPairs = parse(volumes);
        Vector threads = new Vector();

        /*
         * Kick off all the threads.
         */
        for (int i = 0; i < parsedPairs.length; i++) {
            for (int j = 0; j < parsedPairs[i].length; j++) {
                // Absent or empty parity groups start no thread, so an ESS whose pairs all have
                // even LSS numbers gets one thread, not two.
                if (parsedPairs[i][j] != null && parsedPairs[i][j].length > 0) {
                    NIEstablishThread th = new NIEstablishThread(
                        parsedPairs[i][j], options, sequenceNum);
                    th.start();
                    threads.add(th);
                }
            }
        }
        int numThreads = threads.size();

        /*
         * Retrieve the results.
         */
        NICopyResult[] results = new NICopyResult[volumes.length];
        int index = 0;
        // Threads are read in start order, and each getResults blocks until its group finishes.
        // Results are laid out group by group, following the grouping from parse rather than the
        // order of the volumes argument. The first group that reports an exception ends this
        // method with that exception, and threads still running are not waited for.
        for (int i = 0; i < numThreads; i++) {
            NICopyResult[] threadResults = 
                ((NIEstablishThread) threads.get(i)).getResults();
            for (int j = 0; j < threadResults.length; j++, index++) {
                results[index] = threadResults[j];
            }
        }

        return results;
    }

    /**
     * Internal thread class used to perform the actual request to the 
     * {@link NIFlashCopyService} for one group of pairs.
     */
    private class NIEstablishThread extends Thread {

        /**
         * Store a pointer to the volumes which will be considered by the
         * request to the service for this instance of the thread.
         */
        private NIResourceIDPair[] volumes;

        /**
         * Store a pointer to the {@link NIFlashCopyEstablish} options which 
         * will be used by the request to the service for this instance of the 
         * thread.
         */
        private NIFlashCopyEstablish[] options;

        /**
         * Store the sequence number for the request to the service 
         * for this instance of the thread.
         */
        private long sequenceNum;

        /**
         * Store reference for the result of the service call for this 
         * instance of the thread.
         */
        private NICopyResult[] results;

        /**
         * Store reference to any exception thrown from the call to
         * the service.
         */
        private NIServerException exceptionCaught;

        /**
         * Keep track of whether or not the request of this thread is still pending.
         */
        private boolean running = true;

        /**
         * Constructor to set the parameters for the request to the service.
         * @param volumes which will be considered by the request to the
         * service for this instance of the thread. 
         * @param options set to be used in the request to the service for 
         * this instance of the thread. 
         * @param sequenceNum to be used in the request to the service for  
         * this instance of the thread.
         */
        public NIEstablishThread(NIResourceIDPair[] volumes,
            NIFlashCopyEstablish[] options, long sequenceNum) {
            this.volumes = volumes;
            this.options = options;
            this.sequenceNum = sequenceNum;
        }

        /**
         * Perform the request to the service and record the results and 
         * any exception caught.
         */
        public void run() {
            synchronized (this) {
                running = true;
            }
            try {
                results = service.establish(volumes, options, sequenceNum);
            } catch (NIServerException e) {
                exceptionCaught = e;
            } finally {
                // running is cleared under the same lock the waiter holds. notifyAll wakes a caller
                // blocked in getResults, and a caller arriving later skips the wait.
                synchronized (this) {
                    running = false;
                    this.notifyAll();
                }
            }
        }

        /**
         * Get the results from the call to the {@link NIFlashCopyService}. 
         * If there was a particular server exception caught then it will 
         * be thrown here.
         * @exception NIServerException any exception thrown by the call to
         * the {@link NIFlashCopyService}.
         * @see NIFlashCopyService#establish(NIResourceIDPair[],
         * NIFlashCopyEstablish[], long)
         * @return the results from the call for each volume pair.
         */
        public synchronized NICopyResult[] getResults() throws NIServerException {
            // running is already true at construction, so a caller that arrives before run() has
            // started still waits instead of returning null results.
            if (running) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    // An interrupted wait is reported to the caller as a server exception with
                    // code 0, and no results are returned.
                    exceptionCaught = new NIServerException(
                        0);
                }
            }
            if (exceptionCaught != null) {
                throw exceptionCaught;
            }
            return results;
        }
    }

    /**
     * Parses the given pairs into pairs that can be given to each different
     * target of the request. This will be done based on the source volumes.
     * @param volumes to be parsed.
     * @return an array of {@link NIResourceIDPair}[][][] where
     * [x][0][] is the even pairs for ESS x, 
     * [x][1][] is the odd pairs for ESS x. 
     */
    private NIResourceIDPair[][][] parse(NIResourceIDPair[] volumes) {

        Hashtable table = new Hashtable();

        /*
         * Determine which pair goes with each given ESS. We have to handle
         * 2 levels, the ESS, and the even or odd flavor of the pair.
         */
        for (int i = 0; i < volumes.length; i++) {
            // Every source must be an NIVolumeID. Pairs are grouped by the ESS and LSS of the
            // source only; the target is not consulted.
            NILSSID lss = ((NIVolumeID) volumes[i].getSource()).getLSS();
            NIESSID ess = lss.getESS();
            // The LSS number's parity picks the slot, e.g. LSS 17 gives 1 (odd) and LSS 16 gives 0
            // (even).
            int index = lss.getLSSNumber() % 2;

            Vector[] vs = (Vector[]) table.get(ess);
            if (vs == null) {
                vs = new Vector[2];
                table.put(ess, vs);
            }

            if (vs[index] == null) {
                vs[index] = new Vector();
            }

            vs[index].add(volumes[i]);
        }

        /*
         * Extract the pairs from the table.
         */
        Collection vectors = table.values();
        NIResourceIDPair[][][] retVal = 
            new NIResourceIDPair[vectors.size()][][];

        Iterator it = vectors.iterator();
        for (int i = 0; it.hasNext(); i++) {
            retVal[i] = new NIResourceIDPair[2][];
            Vector vs[] = (Vector[]) it.next();

            // A parity with no pairs stays null here, and establish skips null slots.
            retVal[i][0] = vs[0] == null ? null
                    : (NIResourceIDPair[]) vs[0].toArray(new NIResourceIDPair[vs[0].size()]);
            retVal[i][1] = vs[1] == null ? null
                    : (NIResourceIDPair[]) vs[1].toArray(new NIResourceIDPair[vs[1].size()]);
        }

        return retVal;
    }
}
