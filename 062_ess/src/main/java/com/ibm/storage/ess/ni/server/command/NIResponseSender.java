/*
 * Delivers one response to one client connection as a pool task, logging instead of throwing when
 * the client is unavailable or does not support the command.
 */
package com.ibm.storage.ess.ni.server.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientUnavailableException;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

class NIResponseSender implements Runnable {

    private final static Logger logger = NILoggerFactory.getLogger(NIResponseSender.class);

    private NICommunicationServer commServer;

    private NIClientConnectionToken token;

    private NICommand response;

    public NIResponseSender(NICommunicationServer commServer, NIClientConnectionToken token, NICommand response) {
        this.commServer = commServer;
        this.token = token;
        this.response = response;
    }

    @Override
    public void run() {
        // If any of the three references is null the task does nothing and logs nothing.
        if (commServer != null && token != null && response != null) {
            try {
                // Only the two checked exceptions are handled here; anything unchecked leaves run
                // on the executor thread.
                commServer.send(token, response);
            } catch (NIClientUnavailableException e) {
                logger.error("Unable to send command to client #" + token + ".");
                logger.throwable(e);
            } catch (NIUnsupportedException e) {
                logger.error("Command is not supported by the connected client #" + token);
                logger.throwable(e);
            }

        }
    }

}
