package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * First communication a client sends on a new command connection; the server answers with the
 * same object, holding the exception that refused the connection if there was one.
 */
public class NIConnectionCommunication implements NICommunication
{
    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NIConnectionCommunication.class);

    protected Exception exception = null;

    public NIConnectionCommunication()
    {
    }

    /**
     * Stores an exception for the client. Types other than the two checkException throws are
     * logged and replaced by an NIUnavailableServerException.
     */
    public void handleException(Exception e)
    {
        if (e instanceof NIUnavailableServerException || e instanceof NIAuthenticationFailureException) {
            this.exception = e;
        } else {
            logger.throwable(e);
            this.exception = new NIUnavailableServerException();
        }
    }

    public void checkException() throws NIUnavailableServerException, NIAuthenticationFailureException
    {
        if (exception instanceof NIAuthenticationFailureException) {
            throw (NIAuthenticationFailureException) exception;
        } else if (exception != null) {
            throw (NIUnavailableServerException) exception;
        }
    }
}
