package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIStopESSNIServer;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIESSNIService;

public class NIESSNIServiceMethods {

    private NIReliableCommunicationsClient rcc;

    public NIESSNIServiceMethods(NIReliableCommunicationsClient rcc) {
        this.rcc = rcc;
    }

    /**
     * Checks if the essni client is online.
     * 
     * @return true, if the client is in online mode
     */
    public boolean isOnlineAvailable() {
        int connectionType = rcc.getConnectionType();
        // Connection type 10 counts as offline; every other value counts as online.
        return (connectionType != 10);
    }

    /**
     * Gets the command timeout.
     * 
     * @return the command timeout
     */
    public long getCommandTimeout() {
        return rcc.getCommandTimeout();
    }

    /**
     * Sets the command timeout.
     * 
     * @param timeout
     *            timeout length
     */
    public void setCommandTimeout(long timeout) {
        rcc.setCommandTimeout(timeout);
    }

    /**
     * Gets the retry amount.
     * 
     * @return the retry amount
     */
    public int getRetryAmount() {
        // Retries are not configurable here: this always returns 0, and the setter ignores its
        // argument.
        return 0;
    }

    /**
     * Sets the retry amount.
     * 
     * @param numRetries
     *            the num retries to send a command
     */
    public void setRetryAmount(int numRetries) {
    }

    /**
     * Gets the number of active commands.
     * 
     * @return the number of active commands
     */
    public int getNumberOfActiveCommands() {
        return rcc.getNumberOfActiveCommands();
    }

    /**
     * Stop server.
     */
    public synchronized void stopServer() throws Exception {
        NIMessageRouterAddress destination = new NIMessageRouterAddress(2, "HMC");
        NICommand comm = new NIStopESSNIServer();
        comm.getAddress().setDestinationAddress(destination);
        comm = this.rcc.send(comm);
        comm.checkException();
    }

    public int getStatusOfConnectionToHMC(int hmc) {
        return rcc.getStatusOfConnectionToHMC(hmc);
    }

    public NIClientDescriptor whoami() throws NIServerException, Throwable {
        // Asks the HMC for all connected clients, then finds ours by comparing connection token
        // strings.
        NICommand command = new NICommand(NIESSNIService.class.getMethod("getConnectedClients", null), null);
        command.getAddress().setDestinationAddress(new NIMessageRouterAddress(2, "HMC"));
        NICommand response = rcc.send(command);
        response.checkException();
        NIClientDescriptor[] clientDescriptors = (NIClientDescriptor[]) response.retrieveResponseData();
        String ourTokenString = (rcc.getClientConnectionToken()).toString();
        NIClientDescriptor ourDescriptor = null;
        // Returns null if no descriptor matches. A null token seen before a match means the server
        // cannot answer whoami. Descriptors after the match are not checked.
        for (int i = 0; i < clientDescriptors.length; i++) {
            if (clientDescriptors[i].getClientConnectionToken() == null) {
                throw new NIUnsupportedException("ESSNI Server does not support whoami() command.");
            }
            if (clientDescriptors[i].getClientConnectionToken().equals(ourTokenString)) {
                ourDescriptor = clientDescriptors[i];
                break;
            }
        }
        return ourDescriptor;
    }
}
