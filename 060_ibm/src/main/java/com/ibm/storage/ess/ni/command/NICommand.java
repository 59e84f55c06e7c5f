/*
 * Gives every command a process-wide number and a log string, and lets a server failure be stored
 * for later rethrow. The number is assigned in the constructor, and subclasses supply execute and
 * toStringImpl. A failure stored with setException is rethrown by checkException and then cleared.
 */
package com.ibm.storage.ess.ni.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public abstract class NICommand implements NICommunication {
    private static final Logger logger = NILoggerFactory.getLogger(NICommand.class);
    private static long nextID = 0;
    /**
     * Synchronized so that commands built on different threads never get the same number; the
     * pre-increment makes the first number 1.
     */
    private static synchronized long generateCommandID() {
        return ++nextID;
    }

    public abstract void execute(NIServer server, NIClientInterface client);

    private long commandID;

    public void setException(NIServerException exception) {
        serverException = exception;
    }

    /**
     * The field is cleared before the throw, so a stored exception reaches a caller once; a second
     * call with no new setException returns normally.
     */
    public void checkException() throws NIServerException {
        NIServerException temp = serverException;
        if (temp != null) {
            logger.throwable(temp);
            serverException = null;
            throw temp;
        }
    }

    public void log() {
        logger.debug_general(toString(), "", "", null);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        // getClass() prints as "class " plus the full name, so output reads like "class
        // pkg.NIFlashCopyEstablishAction:7", a newline, then the subclass detail.
        sb.append(getClass()).append(":").append(commandID).append("\n").append(toStringImpl());
        return sb.toString();
    }

    protected abstract String toStringImpl();

    public NICommand() {
        this.commandID = generateCommandID();

    }

    private NIServerException serverException;

    private static final long serialVersionUID = 1L;
}
