package com.ibm.storage.ess.ni.communication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * <code>NICommunicationNotSupportedException</code> is an <code>Exception</code> that is thrown when
 * a <code>NICommunication</code> command is sent but not supported on the receiving side. The
 * failed <code>NICommunication</code> command is stored with the <code>Exception</code>.
 */
public class NICommunicationNotSupportedException extends Exception
{
    private static final long      serialVersionUID = 1L;
    private NICommunication        comm;
    private static final Logger    logger           = NILoggerFactory.getLogger(NICommunicationNotSupportedException.class);

    /**
     * Constructor for <code>NICommunicationNotSupportedException</code>.
     * 
     * @param communication
     *            - the command that was not supported
     */
    public NICommunicationNotSupportedException(NICommunication communication)
    {
        this(communication, null);
    }

    /**
     * Constructor for <code>NICommunicationNotSupportedException</code>.
     * 
     * @param communication
     *            - the command that was not supported
     * @param s
     *            - the message explaining the <code>Exception</code>
     */
    public NICommunicationNotSupportedException(NICommunication communication, String s)
    {
        super(s);
        comm = communication;
    }

    /**
     * Getter for retrieving the unsupported communication.
     * 
     * @return the comm that is not supported on the receiving side
     */
    public NICommunication getCommunication()
    {
        return comm;
    }
}
