package com.ibm.storage.ess.ni.communication.extensions.common;

import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;

import org.junit.Test;

public class NITokenUnavailableExceptionTest {

    /**
     * The server reports a lost client token through the connection communication; the client
     * must get it back as its own class to retry without the token.
     */
    @Test
    public void tokenFailureReachesTheClientAsItsOwnClass() throws Exception {
        NIConnectionCommunication comm = new NIConnectionCommunication(null, null);
        comm.handleException(new NITokenUnavailableException());
        try {
            comm.checkException();
            fail("no exception");
        } catch (NITokenUnavailableException expected) {
            // the client's connect path catches this before the general unavailable case
        } catch (NIUnavailableServerException other) {
            fail("token failure turned into a general unavailable-server failure");
        }
    }
}
