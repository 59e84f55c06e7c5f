/*
 * Sends commands over a set of communication clients (channels), picking an open one and retrying
 * until a send succeeds or one shared time budget runs out. The constructor registers the router
 * as status listener on every channel, so commClientStatusChanged keeps status[] current while the
 * waitForChannel overloads poll it once a second. A second per-channel flag, internalNetStatus,
 * narrows the choice for two-channel routers when the destination is not HMC1 or HMC2 and both
 * channels are up. changeInternalNetworkStatus updates that flag either by channel or by the FCCW
 * command ID that waitForChannel recorded, and resets both flags to up when both are down.
 */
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

class NIClientCommandRouter implements NICommunicationClientStatusListener {

	/**
	 * Sized to the caller's array, but the constructor fills only the first numChannels slots, so
	 * numberOfChannels must not exceed communicationsClients.length.
	 */
	private NICommunicationClient[] channels;
	private int numChannels;
	/**
	 * Per-channel link status, indexed like channels and written by listener callbacks; the value
	 * 5 is treated as recovering and accepted only after no fully up channel is found.
	 */
	private int[] status;
	/**
	 * Per-channel internal network flag, consulted only when waitForChannel(NICommand) enables its
	 * internal network check.
	 */
	private int[] internalNetStatus;
	
	//Channel index chosen for each FCCW service command, so its internal network status can be updated later.
	private Hashtable<NICommandID,Integer> fccwCmdChannel = new Hashtable<NICommandID,Integer>();
	
	private static final Logger logger = NILoggerFactory.getLogger(NIClientCommandRouter.class);
	
	private String label = "<client #?> ";

	public NIClientCommandRouter(NICommunicationClient[] communicationsClients, int numberOfChannels, NIClientConnectionToken token) {
		channels = new NICommunicationClient[communicationsClients.length];
		numChannels = numberOfChannels;
		String threadID = "[" + Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + "]";
		// Prefix for log and exception text; with a null token it falls back to the current
		// thread's name and hash code.
		label = "<client #" + ( token == null ? threadID : token.toString()) + "> ";
		status = new int[numChannels];
		internalNetStatus = new int[numChannels];
		for (int i = 0; i < numChannels; i++) {
			status[i] = NICommunicationClientStatusListener.STATUS_UP;
			internalNetStatus[i] = NICommunicationClientStatusListener.STATUS_UP;
			channels[i] = communicationsClients[i];
			// From here on, status changes of this client reach commClientStatusChanged.
			channels[i].registerListener(this);
		}
	}

	/**
	 * Matches by identity, so a client that was never passed to the constructor changes nothing.
	 */
	@Override
	public void commClientStatusChanged(NICommunicationClient commClient, int newStatus) {
		for (int i = 0; i < numChannels; i++) {
			if (channels[i] == commClient) {
				status[i] = newStatus;
			}
		}
	}

	/**
	 * 
	 * @param channel
	 * @param findOpenChannelTimout
	 * @return a free channel for writing on, this will block until findOpenChannelTimeout is reached.
	 * can return null if no channel is freed in alotted time.
	 */
	private NICommunicationClient waitForChannel(NICommunicationClient channel, long findOpenChannelTimout) {
				
		NITimeoutRecorder recorder = new NITimeoutRecorder(findOpenChannelTimout,true);
		int channelIndex = -1;
		
		for (int i =0; i < channels.length; i++) {
			if (channels[i] == channel) {
				channelIndex = i;
				break;
			}
		}
		
		// A channel the router does not know is handed back without waiting, so route sends on it
		// directly.
		if (channelIndex < 0) {
			logger.error("Channel not found in NIClientCommandRouter... returning it");
			return channel;
		}
		
		// Polls once a second; returns null once the recorder reports negative time left or the
		// sleep is interrupted.
		while (recorder.getTimeLeft() >= 0)  { 
			// 5: channel is recovering
			if (status[channelIndex] == NICommunicationClientStatusListener.STATUS_UP ||
				status[channelIndex] == 5) {
				return channels[channelIndex];
			} else {				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					break; //break out of while loop.
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param findOpenChannelTimout
	 * @return a free channel for writing on, this will block until findOpenChannelTimeout is reached.
	 * can return null if no channel is freed in alotted time.
	 */
	private NICommunicationClient waitForChannel(NICommand command, long findOpenChannelTimout) {
					
		NITimeoutRecorder recorder = new NITimeoutRecorder(findOpenChannelTimout,true);
		// Example: two channels, both up, destination named LPAR1 gives true, so only channels
		// whose internal network flag is also up qualify; with one channel down the check is off.
		boolean checkInternalNetStatus = 	isCommandDestToLparOrDomainHMC(command) &&
											(numChannels == 2) && 
											(status[0] == NICommunicationClientStatusListener.STATUS_UP
											&& status[1] == NICommunicationClientStatusListener.STATUS_UP);
		NICommunicationClient channelFound = null;
		int channelIndex = -1;
		outsideWhile: while(recorder.getTimeLeft() >= 0) { 
			// Channels are scanned from index 0, so when several qualify the lowest index wins.
			for (int i = 0; i < numChannels; i++) {
				if (checkInternalNetStatus) {
					if (status[i] == NICommunicationClientStatusListener.STATUS_UP &&
							internalNetStatus[i] == NICommunicationClientStatusListener.STATUS_UP) {
						channelFound = channels[i];
						// channelIndex is set only when the internal network check is on, so only
						// then can an FCCW command be recorded below.
						channelIndex = i;
						break outsideWhile;
					}
				} else {
					if (status[i] == NICommunicationClientStatusListener.STATUS_UP) {
						channelFound = channels[i];
						break outsideWhile;
					}
				}
			}
			// second pass also accepts recovering channels (status 5)
			for (int i = 0; i < numChannels; i++) {
				if (checkInternalNetStatus) {
					if ((status[i] == 5 || 
							status[i] == NICommunicationClientStatusListener.STATUS_UP) &&
							internalNetStatus[i] == NICommunicationClientStatusListener.STATUS_UP) {
						channelFound = channels[i];
						channelIndex = i;
						break outsideWhile;
					}
				} else {
					if (status[i] == NICommunicationClientStatusListener.STATUS_UP ||
						status[i] == 5) {
						channelFound = channels[i];
						break outsideWhile;
					}
				}
			}
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break; //break out of while loop.
			}
		}
		
		// Remembers which channel carried this FCCW command so
		// changeInternalNetworkStatus(NICommandID, int) can later mark that channel's internal
		// network.
		if(NIInternalFCCWService.class.getName().equals(command.getServiceName()) && channelIndex != -1)
			fccwCmdChannel.put(command.getID(), channelIndex);
		
		return channelFound;
	}

	/**
	 * Each pass asks for a channel with the time still left, then sends;
	 * NIUnavailableServerException from send leads to a pause of 1 s for FCCW commands or 5 s
	 * otherwise, and another pass. A null channel simply starts the next pass, which ends at the
	 * time check.
	 */
	public void route(NICommand command, NICommunicationClient channel, long findOpenChannelTimout) throws NIUnavailableServerException, NIUnsupportedException {
		int count = 0;
		//NIUnavailabeServerException can be thrwon only from send method. Make sure we were able to send the 
		//object before returning control back to caller
		//If NIUnavailabeServerException is thrown, sleep and retry anyway till timeout is reached.
			
		NITimeoutRecorder recorder = new NITimeoutRecorder(findOpenChannelTimout,true);
		
		boolean sendSuccessful = false;
		long timeout;
		NICommunicationClient openChannel;

		while (!sendSuccessful) {
			if ((timeout = recorder.getTimeLeft()) < 0) {
				break;
			}
			if (channel != null) {
				openChannel = waitForChannel(channel, timeout);
			} else {
				openChannel = waitForChannel(command, timeout);
			}
			if (openChannel != null) {
				try {
					openChannel.send(command);
					sendSuccessful = true;
					count = 0;
					//no exception, so send successful, break loop, validate status
				} catch (NIUnavailableServerException e) {
					//thrown when there was an issue sending down the command
					if(command.getServiceName().equals(NIInternalFCCWService.class.getName())) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							// Restores the interrupt flag and leaves the loop, so the caller gets
							// the timeout exception below.
							Thread.currentThread().interrupt();
							break;
						}
					} else {
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e1) {
							Thread.currentThread().interrupt();
							break;
						}
					}
					// Logs every other failure: counts 0, 2, 4 are the first, third and fifth
					// failed sends.
					if (count%2 == 0) {
						logger.warning(label+ "failed sending down channel ("+openChannel+"), will try again.");
					}
					count++;
				}
			}
		}
		if (!sendSuccessful) {
			throw new  NIUnavailableServerException(label+"timed out waiting for an available connection to the server.");
		}
	}
	
	/**
	 * Unknown channels change no flag but still run the reset; after every update the reset keeps
	 * both flags from staying down together.
	 */
	public synchronized void changeInternalNetworkStatus(NICommunicationClient channel, int newStatus) {
		int channelIndex = -1;
		for (int i=0; i<channels.length; i++) {
			if (channel == channels[i]) {
				channelIndex = i;
				break;
			}
		}
		if (channelIndex != -1) {
			internalNetStatus[channelIndex] = newStatus;
			String status = (newStatus == (NICommunicationClientStatusListener.STATUS_DOWN)) ? "STATUS_DOWN" : "STATUS_UP";
			logger.debug_general("Change channel " + channelIndex + " internal network status to be status " + status);
		}
		resetInternalNetworkStatus();
	}
	
	/**
	 * Acts only for IDs recorded by waitForChannel; the entry is removed after use, so each
	 * recorded command updates status at most once.
	 */
	public void changeInternalNetworkStatus(NICommandID cmdID, int newStatus) {
		Integer storedIndex = cmdID != null ? fccwCmdChannel.get(cmdID) : null;
		int channelIndex = storedIndex != null ? storedIndex : -1;
		if (channelIndex != -1) {
			changeInternalNetworkStatus(channels[channelIndex],newStatus);
			removeFCCWCmdFromTable(cmdID);
		}
	}
	
	private void resetInternalNetworkStatus() {
		// Example: channel 0 already down, channel 1 now marked down gives both down, so both are
		// set back to up and routing can use either again.
		if ( (numChannels == 2) &&
			 (internalNetStatus[0] == (NICommunicationClientStatusListener.STATUS_DOWN)) &&
			 (internalNetStatus[1] == (NICommunicationClientStatusListener.STATUS_DOWN)) ) {
			internalNetStatus[0] = (NICommunicationClientStatusListener.STATUS_UP);
			internalNetStatus[1] = (NICommunicationClientStatusListener.STATUS_UP);
			logger.debug_general("Both channels are down, now change the two channels to be up");
		}
	}
	
	/**
	 * Null command, address or destination address gives false; any other server name, including
	 * null, gives true unless it is exactly HMC1 or HMC2.
	 */
	private boolean isCommandDestToLparOrDomainHMC(NICommand command){
		if (command != null && command.getAddress() != null && 
				command.getAddress().getDestinationAddress() != null) {
			String serverName = command.getAddress().getDestinationAddress().getEssServerName();
			return !"HMC1".equals(serverName) && 
					!"HMC2".equals(serverName);
		}
		return false;
	}

	/**
	 * True only with two channels whose internal network flags differ and one of them is up.
	 */
	public boolean isOneInternalNetDown(){
		return ((numChannels == 2) &&
				(internalNetStatus[0] != internalNetStatus[1])) &&
				(internalNetStatus[0] == NICommunicationClientStatusListener.STATUS_UP||
			     internalNetStatus[1] == NICommunicationClientStatusListener.STATUS_UP);
	}

	/**
	 * Null or unrecorded IDs are ignored.
	 */
	public void removeFCCWCmdFromTable(NICommandID cmdID) {
		if ( cmdID != null && fccwCmdChannel.containsKey(cmdID)) {
			fccwCmdChannel.remove(cmdID);
		}
	}
}
