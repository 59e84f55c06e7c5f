/*
 * Each persistent-data operation here (save, retrieve, remove, statistics and index lookup) throws
 * NIUnsupportedException with one shared message, whatever its arguments. The constructor discards
 * its communication client, so the class holds no state and needs no call order.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIPersistentDataReadResult;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataStatistics;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataWriteResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIPersistentDataService;

public class NIPersistentDataServiceImpl implements
        NIPersistentDataService {

    /**
     * Nothing from commClient is kept, so construction with any client, including null, gives
     * identical behaviour.
     */
    public NIPersistentDataServiceImpl(NICommunicationClient commClient) {

    }

    @Override
    public NIPersistentDataWriteResult savePersistentData(byte[] data,
            String id, boolean saveToStaging)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // The data bytes, id and saveToStaging flag are ignored; a null array gets the same
        // exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPersistentDataReadResult retrievePersistentData(String id)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public void removePersistentData(String id)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Although it returns void, this is not a silent no-op: removal fails with this exception.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    @Override
    public NIPersistentDataStatistics getPersistentDataStatistics()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

	@Override
	public String[] getIndexes(String nothing) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
        // The string argument is never read, and no index array, not even an empty one, is
        // returned.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

}
