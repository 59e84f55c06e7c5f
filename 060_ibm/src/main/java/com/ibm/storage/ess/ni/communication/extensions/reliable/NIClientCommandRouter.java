package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.communication.extensions.client.NICommunicationClient;
import com.ibm.storage.ess.ni.communication.extensions.client.NICommunicationClientStatusListener;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NITimeoutRecorder;

import java.util.Hashtable;

/**
 * Routes commands over a fixed set of channels, tracking each channel's connection status (pushed
 * in through commClientStatusChanged) and its internal network status. Status codes are used as
 * literals: 1 is up, 5 is not yet connected, and 0 is down for the internal network.
 */
class NIClientCommandRouter implements NICommunicationClientStatusListener {

    private NICommunicationClient[] channels;

    private int numChannels;

    private int[] status;

    private int[] internalNetStatus;

    private Hashtable<NICommandID, Integer> fccwCmdChannel = new Hashtable<NICommandID, Integer>();

    private final static Logger logger = NILoggerFactory.getLogger(NIClientCommandRouter.class);

    private String label = "<client #?> ";

    /**
     * Constructor
     * 
     * @param communicationsClients
     * @param numberOfChannels
     * @param token The NIClientConnection for which we are routing commands
     */
    public NIClientCommandRouter(NICommunicationClient[] communicationsClients, int numberOfChannels,
            NIClientConnectionToken token) {

        // Fill in the channels with the pre-established connections
        this.channels = new NICommunicationClient[communicationsClients.length];
        // Only the first numberOfChannels entries are filled and registered; any extra array slots
        // stay null. Lookups that scan channels.length compare by identity, so those null slots
        // never match a real channel.
        this.numChannels = numberOfChannels;

        String threadID = "[" + Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + "]";
        // Prefix for every log line from this router; without a token, the creating thread's name
        // and hash code identify it.
        this.label = "<client #" + (token == null ? threadID : token.toString()) + "> ";

        this.status = new int[numChannels];
        this.internalNetStatus = new int[numChannels];
        for (int i = 0; i < numChannels; i++) {
            // Every channel starts as up on both counts, so the first route does not wait for a
            // status callback.
            this.status[i] = 1; // up
            this.internalNetStatus[i] = 1; // up
            this.channels[i] = communicationsClients[i];
            // Registration is what makes status changes for this channel reach
            // commClientStatusChanged.
            this.channels[i].registerListener(this);
        }

    }

    /**
     * commClientStatusChanged
     * 
     * This function is called by the communications client when it's status changes. The commClient in question
     * should already be registered.
     * 
     * @param commClient the communication client in question
     * @param newStatus the new status of the communication client
     */
    @Override
    public void commClientStatusChanged(NICommunicationClient commClient, int newStatus) {

        // loop through the channels and update the status for the appropriate channels
        for (int i = 0; i < this.numChannels; i++) {
            // Matching is by identity; a client that is not one of the channels changes nothing.
            if (this.channels[i] == commClient) {
                this.status[i] = newStatus;
            } // if this is the channel we need to modify
        } // for all channels
    } // commClientStatusChanged()

    /**
     * Polls once a second until this particular channel is up (1) or not yet connected (5).
     * Returns null on timeout or interrupt. A channel that is not one of ours is returned
     * unchanged, without waiting.
     */
    private NICommunicationClient waitForChannel(NICommunicationClient channel, long findOpenChannelTimout) {

        NITimeoutRecorder recorder = new NITimeoutRecorder(findOpenChannelTimout, true);
        int channelIndex = -1;

        // Get the index of the channel in question
        for (int i = 0; i < this.channels.length; i++) {
            if (this.channels[i] == channel) {
                channelIndex = i;
                break;
            } // if this is the right channel
        } // find the channel amidst all the other channels

        // If we didn't find a matching channel we should just return the passed in channel
        if (channelIndex < 0) {
            logger.error("Channel not found in NIClientCommandRouter... returning it");
            return channel;
        } // if no matching channel

        // keep trying to find a good channel
        boolean done = false;
        // An interrupt during the sleep ends the loop, and null is returned.
        while (!done) {

            // See if time has expired
            if (recorder.getTimeLeft() < 0) {
                return null;
            } // if too long has passed

            // Use the channel if it is up (1) or not yet connected (5); a not connected
            // channel is in it's original state and a connection may be attempted at any time.
            if (this.status[channelIndex] == 1 ||
                this.status[channelIndex] == 5) {
                return this.channels[channelIndex];
            } // if we're sure our channel is going to come back

            // sleep a little
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                done = true;
                continue;
            }
        } // while we don't have a good connection

        return null;

    } // waitForChannel(NICommunicationClient, long)

    /**
     * Picks any usable channel. On each poll the first pass accepts only channels that are up; the
     * second pass also accepts channels that are not yet connected, so fully up channels are
     * preferred.
     */
    private NICommunicationClient waitForChannel(NICommand command, long findOpenChannelTimout) {

        NITimeoutRecorder recorder = new NITimeoutRecorder(findOpenChannelTimout, true);

        // if dest is hmc/lpar and there are two channels
        // we need to check both status and the internal
        // network status for each channel. If not we can
        // just check the status

        boolean checkInternalNetStatus = this.isCommandDestToLparOrDomainHMC(command) && numChannels == 2 &&
                                         this.status[0] == 1 &&
                                         this.status[1] == 1;

        // checkInternalNetStatus is fixed on entry. It is on only for non-HMC destinations with
        // exactly two channels that were both up at that moment; status changes during the wait do
        // not switch it.
        NICommunicationClient channelFound = null;
        int channelIndex = -1;

        outer_loop: while (true) {
            // See if time has expired
            if (recorder.getTimeLeft() < 0) {
                break; // if too long has passed
            } // if

           
            for (int i = 0; i < numChannels; i++) {
                if (checkInternalNetStatus) {
                    // check to see if channel status and internal network status
                    // are both up
                    if ((this.status[i] == 1) &&
                        (this.internalNetStatus[i] == 1)) {
                        channelFound = this.channels[i];
                        channelIndex = i;
                        break outer_loop;
                    }
                } // if (checkInternalNetStatus)
                else {
                    if (this.status[i] == 1) {
                        channelFound = this.channels[i];
                        break outer_loop;
                    }
                } // else
            } // for (int i=0; i < numChannels; i++)

            for (int i = 0; i < numChannels; i++) {
                if (checkInternalNetStatus) {
                    // check to see if channel is up or not yet connected and internal
                    // network status is up
                    if (((this.status[i] == 5) || (this.status[i] == 1))
                        && (this.internalNetStatus[i] == 1)) {
                        channelFound = this.channels[i];
                        channelIndex = i;
                        break outer_loop;
                    }
                } // if (checkInternalNetStatus)
                else {
                    if ((this.status[i] == 1)
                            || this.status[i] == 5) {
                        channelFound = this.channels[i];
                        break outer_loop;
                    }
                } // else
            } // for (int i=0; i < numChannels; i++)

            // sleep a little
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        } // while

        // channelIndex is set only when internal network checks were in force. So only FCCW
        // commands routed that way are recorded, for changeInternalNetworkStatus(NICommandID, int)
        // to find later. An entry stays until that call or removeFCCWCmdFromTable removes it.
        if (NIInternalFCCWService.class.getName().equals(command.getServiceName()) && (channelIndex != -1)) {
            fccwCmdChannel.put(command.getID(), channelIndex);
        }

        return channelFound;
    } // waitForChannel(NICommand, long)

    /**
     * Retries until a send succeeds or the overall timeout is spent. Each wait for a channel gets
     * only the time left, and the retry sleeps count against it. NIUnsupportedException propagates
     * at once.
     */
    public void route(NICommand command, NICommunicationClient channel, long findOpenChannelTimout)
            throws NIUnavailableServerException, NIUnsupportedException {

        boolean sendSuccessful = false;
        NITimeoutRecorder recorder = new NITimeoutRecorder(findOpenChannelTimout, true);
        long timeout;
        int count = 0;

        while (!sendSuccessful && ((timeout = recorder.getTimeLeft()) >= 0)) {
            // Get an open channel
            NICommunicationClient openChannel;
            if (channel != null) {
                openChannel = this.waitForChannel(channel, timeout);
            } else {
                openChannel = this.waitForChannel(command, timeout);
            }
            
            if (openChannel != null) {
                // Send the command (note that there is still a race condition when
                // searching for an open channel, so make sure to catch exceptions.
                // We WON'T catch NIUnsupported, and that's okay because otherwise
                // we can't respond to someone. In the Asynchronous Reliable sensor
                // a NIUnsupportedException should only be thrown by the server if
                // they need to. The command sent will always be valid. In general,
                // NIUnavailableServerException should propogate up to the client,
                // but we first try looking for a different channel if we can get
                // another connection.
                try {
                    openChannel.send(command);
                    sendSuccessful = true;
                    count = 0;
                } catch (NIUnavailableServerException e) {
                    // Let's try waiting... maybe one of those connections will come through
                    if (command.getServiceName().equals(NIInternalFCCWService.class.getName())) {
                        // FCCW commands retry after 1 s, all others after 5 s.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    } else {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    } // else

                    // only log every other failure so we don't pollute the logs
                    if ((count % 2) == 0) {
                        // count starts at 0, so warnings go out on the 1st, 3rd, 5th... failure.
                        logger.warning(this.label + "failed sending down channel (" + openChannel + "), will try again.");
                    }

                    count++;
                }
            } // if open channel

        } // while time left

        // Also reached with no send attempted if no time was left on entry.
        if (!sendSuccessful) {
            throw new NIUnavailableServerException(this.label + "timed out waiting for an available connection to the server.");
        }

    } // route()

    /**
     * changeInternalNetworkStatus
     * This function will get the status of the internal network (fsp to lpar) and update the status of
     * this communication clients status listener (channel pair)
     *
     * @param channel the communication client (for this channel) to update
     * @param newStatus the new internal network status
     */
    public synchronized void changeInternalNetworkStatus(NICommunicationClient channel, int newStatus) {

        // loop through the channels and update the status for the appropriate channel
        int channelIndex = -1;
        // An unknown channel leaves the statuses as they are, but the reset check below still
        // runs.
        for (int i = 0; (i < this.channels.length); i++) {
            if (channel == this.channels[i]) {
                channelIndex = i;
                break;
            } // if
        } // for

        if (channelIndex != -1) {
            internalNetStatus[channelIndex] = newStatus;
            // Any value other than 0 is logged as STATUS_UP.
            String status = (newStatus == 0) ? "STATUS_DOWN" : "STATUS_UP";
            logger.debug_general("Change channel " + channelIndex + " internal network status to be status " + status);
        }

        // Runs after every update, so the two internal networks are never left down together. For
        // example, channel 0 set to 0 and then channel 1 set to 0 puts both back to 1.
        resetInternalNetworkStatus();
    } // changeInternalNetworkStatus(NICommunicationClient,int)

    public void changeInternalNetworkStatus(NICommandID cmdID, int newStatus) {
        Integer recordedIndex = fccwCmdChannel.get(cmdID);
        int channelIndex = (recordedIndex == null) ? -1 : recordedIndex.intValue();
        if (channelIndex != -1) {
            // The mapping is used once; a second call with the same ID finds nothing and does
            // nothing.
            changeInternalNetworkStatus(channels[channelIndex], newStatus);
            removeFCCWCmdFromTable(cmdID);
        }
    }

    /**
     * resetInternalNetworkStatus
     * Reset the internal network status if both are down
     */
    private void resetInternalNetworkStatus() {
        // With any other channel count the internal network statuses are left as set.
        if (this.numChannels == 2) {
            if ((this.internalNetStatus[0] == 0)
                    && (this.internalNetStatus[1] == 0)) {
                this.internalNetStatus[0] = 1;
                this.internalNetStatus[1] = 1;
                logger.debug_general("Both channels are down, now change the two channels to be up");
            }
        }
    } // resetInternalNetworkStatus

    /**
     * isCommandDestToLparOrDomainHMC
     * This function will determine if the serverName in the command is a LPAR or HMC.
     * 
     * @param command the command whose server name needs to be validated
     * @return boolean
     */
    private boolean isCommandDestToLparOrDomainHMC(NICommand command) {
        // ensure that the command, command address and destination address are not null
        if ((command != null) && (command.getAddress() != null)
                && (command.getAddress().getDestinationAddress() != null)) {

            // get the serverName in order to check whether it is a LPAR or HMC
            String serverName = command.getAddress().getDestinationAddress().getEssServerName();
            // Only "HMC1" and "HMC2" count as HMC destinations. Any other name, including a null
            // server name, returns true.
            if ("HMC1".equals(serverName)
                    || "HMC2".equals(serverName)) {
                // the serverName is either a LOCAL or DOMAIN HMC
                return false;
            }
            return true;
        } // if

        else {
            return false;
        }
    } // isCommandDestToLparOrDomainHMC(NICommand)

    public boolean isOneInternalNetDown() {
        // True only with two channels where exactly one internal network is 1 and the other is
        // not.
        return (this.numChannels == 2 && this.internalNetStatus[0] != this.internalNetStatus[1] && (this.internalNetStatus[0] == 1 || this.internalNetStatus[1] == 1));
    }

    public void removeFCCWCmdFromTable(NICommandID cmdID) {
        // The null check matters because Hashtable rejects null keys; unknown IDs are ignored.
        if ((cmdID != null) && (fccwCmdChannel.containsKey(cmdID))) {
            fccwCmdChannel.remove(cmdID);
        }
    }
}
