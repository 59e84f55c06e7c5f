/*
 * Represents one syslog server as seen from one HMC, built either from a settings bean or from an
 * NISyslogServer record, with nested enums that turn NI integer codes into log types, protocols
 * and states and merge the states two HMCs report. The NI constructor sets the name and HMC id,
 * derives the id from them, then hands the rest to updateSysLogServer_BaseData, which is also the
 * entry point for later refreshes. That method keeps the NI timestamp held by DSResource, drops
 * stale updates, overwrites the mutable fields and reports whether a tracked attribute changed.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSContainer;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.logic.setting.beans.SyslogServerBean;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores syslog server data
 * 
 */
public class SyslogServer extends DSResource implements DSDeepCloneable {
	/** Default serialVersionUID */
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString includes the "class " prefix, so this tag reads "class
	 * com.ibm.gem.cache.resource.SyslogServer" in every log call here.
	 */
	private static final String CLASSNAME = SyslogServer.class.toString();

	/**
	 * Enum with syslog server types
	 * 
	 */
	public enum SyslogServerType {
		auditLog, eventLog, messageLog;

		/**
		 * Decodes a bit mask in which bit value 1 adds auditLog, 4 adds eventLog and 2 adds
		 * messageLog, always in that list order, while a mask of 0 counts as auditLog alone.
		 * Example: 6 gives [eventLog, messageLog], 7 gives all three, and 8 sets none of the
		 * tested bits, so it returns an empty list.
		 */
		public static List<SyslogServerType> getSyslogServerTypeEnum(int type) {
			List<SyslogServerType> result = new ArrayList<>();
			if(type == 0){
				result.add(auditLog);
			} else{
				if ((type & 1) == 1) {
					result.add(auditLog);
				}
				if ((type & 4) == 4) {
					result.add(eventLog);
				}
				if ((type & 2) == 2) {
					result.add(messageLog);
				}
			}

			return result;
		}
	}

	/**
	 * Enum with syslog server protocol
	 * 
	 */
	public enum SyslogServerProtocol {
		/**
		 * Of these constants, the two methods below produce and map back only protocol_all_tcp and
		 * protocol_all_tls by their own codes.
		 */
		protocol_all_tcp, protocol_all_tls, protocol_tls_hmc1_enabled_hmc2_disabled, protocol_tls_hmc1_disabled_hmc2_enabled, protocol_invalid, protocol_unConfigured;

		public static SyslogServerProtocol getSyslogServerProtocolEnum(int niSyslogServerProtocol) {
			switch (niSyslogServerProtocol) {
			case 0:
				return protocol_all_tcp;
			case 1:
				return protocol_all_tls;
			// Any code other than 0 or 1, such as 2 or -1, is logged and yields protocol_invalid,
			// not protocol_unConfigured.
			default:
				log.log(CLASSNAME, "getSyslogServerProtocolEnum", "niProtoocol= " + niSyslogServerProtocol
						+ " Return protocol unconfigured. Should not happed");
				return protocol_invalid;
			}
		}

		/**
		 * Reverses the mapping above: tcp gives 0 and tls gives 1, but every other constant also
		 * gives 0, so protocol_invalid turns into the TCP code. A null argument throws
		 * NullPointerException, as any switch on a null enum does.
		 */
		public static int getNIValue(SyslogServerProtocol protocol) {
			switch (protocol) {
			case protocol_all_tcp:
				return 0;
			case protocol_all_tls:
				return 1;
			default:
				return 0;
			}

		}
	}

	/**
	 * Enum with syslog serer states
	 * 
	 */
	public enum SyslogServerState {
		active, inactive, inactive_with_redundancy_hmc1, inactive_with_redundancy_hmc2, unknown;

		/**
		 * NI state 1 maps to active, 0 to inactive and any other code to unknown; the redundancy
		 * constants come only from combine.
		 */
		public static SyslogServerState getSysLogServerStateEnum(int niSysLogServerState) {
			switch (niSysLogServerState) {
			case 0:
				return inactive;
			case 1:
				return active;
			default:
				return unknown;
			}
		}

		/**
		 * Combines HMC1 and HMC2 syslog server sate
		 * 
		 * @param niState1
		 *            HMC1 state
		 * @param niState2
		 *            HMC2 state
		 * @return Combined state
		 */
		public static SyslogServerState combine(int niState1, int niState2) {
			// Starting from unknown means any pair outside the four 0/1 combinations, for example
			// (1, 2), stays unknown. Trace: HMC1 = 1 with HMC2 = 0 gives
			// inactive_with_redundancy_hmc2, and HMC1 = 0 with HMC2 = 1 gives
			// inactive_with_redundancy_hmc1.
			SyslogServerState enumState = SyslogServerState.unknown;

			if (niState1 == 1 && niState2 == 1) {
				enumState = SyslogServerState.active;
			} else if (niState1 == 0 && niState2 == 0) {
				enumState = SyslogServerState.inactive;
			} else if (niState1 == 1 && niState2 == 0) {
				enumState = SyslogServerState.inactive_with_redundancy_hmc2;
			} else if (niState1 == 0 && niState2 == 1) {
				enumState = SyslogServerState.inactive_with_redundancy_hmc1;
			}

			return enumState;
		}

		/**
		 * Starting from 1 means only inactive maps to 0; unknown, both redundancy states and even
		 * null map to 1 like active, since the == checks never dereference the argument.
		 */
		public static int getNIValue(SyslogServerState state) {
			int niValue = 1;
			if (state == SyslogServerState.active) {
				niValue = 1;
			} else if (state == SyslogServerState.inactive) {
				niValue = 0;
			}
			return niValue;
		}

	}

	/**
	 * Enum with syslog server GUI states
	 * 
	 */
	public enum SyslogServerGUIState {
		online, offline, inactive, offline_with_redundancy_hmc1, offline_with_redundancy_hmc2, inactive_with_redundancy_hmc1, inactive_with_redundancy_hmc2, offline_with_inactive_hmc1, offline_with_inactive_hmc2, unknown;

		/**
		 * Access state takes priority: an access state of 0 gives offline whatever the state is,
		 * so (1, 0) is offline. Otherwise state 1 gives online and any other state, such as 0 or
		 * 2, gives inactive.
		 */
		public static SyslogServerGUIState getSyslogServerGUIStateEnum(int niState, int niAccessState) {
			if (niAccessState == 0) {
				return offline;
			} else if (niState == 1) {
				return online;
			} else {
				return inactive;
			}
		}

		/**
		 * Combines HMC1 and HMC2 syslog server sate
		 * 
		 * @param guiState1
		 *            HMC1 state
		 * @param guiState2
		 *            HMC2 state
		 * @return Combined state
		 */

		public static SyslogServerGUIState combine(SyslogServerGUIState guiState1, SyslogServerGUIState guiState2) {
			// Only pairs built from online, offline and inactive are mapped; a pair involving
			// unknown, an already combined state or null falls through to unknown. Trace: HMC1
			// online with HMC2 offline gives offline_with_redundancy_hmc2, and HMC1 offline with
			// HMC2 inactive gives offline_with_inactive_hmc2.
			SyslogServerGUIState enumState = SyslogServerGUIState.unknown;

			if (guiState1 == SyslogServerGUIState.online && guiState2 == SyslogServerGUIState.online) {
				enumState = SyslogServerGUIState.online;
			} else if (guiState1 == SyslogServerGUIState.offline && guiState2 == SyslogServerGUIState.offline) {
				enumState = SyslogServerGUIState.offline;
			} else if (guiState1 == SyslogServerGUIState.inactive && guiState2 == SyslogServerGUIState.inactive) {
				enumState = SyslogServerGUIState.inactive;
			} else if (guiState1 == SyslogServerGUIState.online && guiState2 == SyslogServerGUIState.offline) {
				enumState = SyslogServerGUIState.offline_with_redundancy_hmc2;
			} else if (guiState1 == SyslogServerGUIState.offline && guiState2 == SyslogServerGUIState.online) {
				enumState = SyslogServerGUIState.offline_with_redundancy_hmc1;
			} else if (guiState1 == SyslogServerGUIState.online && guiState2 == SyslogServerGUIState.inactive) {
				enumState = SyslogServerGUIState.inactive_with_redundancy_hmc2;
			} else if (guiState1 == SyslogServerGUIState.inactive && guiState2 == SyslogServerGUIState.online) {
				enumState = SyslogServerGUIState.inactive_with_redundancy_hmc1;
			} else if (guiState1 == SyslogServerGUIState.offline && guiState2 == SyslogServerGUIState.inactive) {
				enumState = SyslogServerGUIState.offline_with_inactive_hmc2;
			} else if (guiState1 == SyslogServerGUIState.inactive && guiState2 == SyslogServerGUIState.offline) {
				enumState = SyslogServerGUIState.offline_with_inactive_hmc1;
			}

			return enumState;
		}

	}

	/**
	 * Only the NI constructor sets id, so instances built from a bean keep a null id, a null
	 * guiState and dualHMC false.
	 */
	private String id, serverName, ipAddress;
	private int port, type;
	private SyslogServerState state;
	private SyslogServerGUIState guiState;
	private int hmcId;
	private boolean dualHMC;
	private SyslogServerProtocol protocol;

	/**
	 * Constructor for a SyslogServer instance from the requested settings bean.
	 */
	public SyslogServer(SyslogServerBean bean) {
		this.serverName = bean.getServerName();
		this.ipAddress = bean.getIpAddress();
		this.port = bean.getPort();
		this.hmcId = bean.getHmcId();
		this.type = bean.getType();
		this.state = bean.getState();
		this.protocol = bean.getProtocol();
	}

	/** SysLog Server Constructor */
	public SyslogServer(NISyslogServer niSyslogServer, SyslogServerState state, SyslogServerGUIState guiState,
			DSContainer container, boolean dualHMC, long timeStamp) {
		// The cast needs the NI resource ID to be an NISyslogServerID, else ClassCastException.
		// serverName and hmcId must be set before generateId and before the update call, whose
		// new-server log prints them.
		this.serverName = ((NISyslogServerID) niSyslogServer.getID()).getServerName();
		this.hmcId = niSyslogServer.getHMC();
		this.id = generateId(serverName, hmcId);
		this.container = container;

		// Passing true skips both the timestamp check and the change comparison, so this call
		// always stores the fields and returns false.
		updateSysLogServer_BaseData(niSyslogServer, state, guiState, dualHMC, true, timeStamp);
	}

	/**
	 * Generate the id for the syslog server object from server name and HMC id.
	 * 
	 * @param serverName
	 * @param hmcId
	 * @return id
	 */
	public static String generateId(String serverName, int hmcId) {
		// Example: name "syslog1" on HMC 2 gives "syslog1_2"; a null name gives "null_2" through
		// string concatenation.
		return serverName + "_" + Integer.toString(hmcId);
	}

	/** Method for updating setting details of a syslog server */
	public boolean updateSysLogServer_BaseData(NISyslogServer niSyslogServer, SyslogServerState state,
			SyslogServerGUIState guiState, boolean dualHMC, boolean newSysLogServer, long timeStamp) {

		final String method = "updateSysLogServer_BaseData";

		// Return false if this update is coming for an already existing syslog
		// server and the timestamp of this update is older than the timestamp
		// for the last update received.
		if (newSysLogServer == false && timeStamp < getNiResource_timeStamp()) {
			log.logCacheDebug(CLASSNAME, method, "Discarding NISyslogServer " + getServerName()
					+ " with older timestamp " + Utils.getFormattedTime(timeStamp));
			// A timestamp equal to the stored one is still accepted, because the test is strictly
			// older. A discarded update and an unchanged one both return false, so callers cannot
			// tell them apart by the result.
			return false;
		}

		// Storing the timestamp before comparing means even an update that changes nothing
		// advances it, making later updates with older stamps stale.
		setNIResource_timeStamp(timeStamp);

		boolean attributesModified = false;

		String newIpAddress = niSyslogServer.getIP();
		int newPort = niSyslogServer.getPort();
		int niState = niSyslogServer.getState();
		int niAccessState = niSyslogServer.getAccessState();
		int newType = niSyslogServer.getType();
		// A caller-supplied state or guiState overrides the value derived from NI codes; null
		// means derive it from the NI state and access state.
		SyslogServerState newState = (state != null) ? state : SyslogServerState.getSysLogServerStateEnum(niState);
		SyslogServerGUIState newGuiState = (guiState != null) ? guiState : SyslogServerGUIState
				.getSyslogServerGUIStateEnum(niState, niAccessState);

		SyslogServerProtocol newProtocol = SyslogServerProtocol.getSyslogServerProtocolEnum(niSyslogServer.getProtocol());

		boolean newDualHMC = dualHMC;

		StringBuilder updateLog = new StringBuilder();

		// Changes are detected only for an existing server, and serverName and hmcId are never
		// compared since they make up the id. Each changed field adds "name=value, " to the log
		// text.
		if (newSysLogServer == false) {
			// The NI IP is the receiver of equals, so a null IP from NI throws
			// NullPointerException here, while a null stored ipAddress just counts as a change.
			if (newIpAddress.equals(this.ipAddress) == false) {
				updateLog.append("ipAddress=" + newIpAddress + ", ");
				attributesModified = true;
			}

			if (newPort != this.port) {
				updateLog.append("port=" + newPort + ", ");
				attributesModified = true;
			}

			if (newType != this.type) {
				updateLog.append("type=" + newType + ", ");
				attributesModified = true;
			}

			if (newState != this.state) {
				updateLog.append("state=" + newState + ", ");
				attributesModified = true;
			}

			if (newGuiState != this.guiState) {
				updateLog.append("guiState=" + newGuiState + ", ");
				attributesModified = true;
			}

			if (newDualHMC != this.dualHMC) {
				updateLog.append("dualHMC=" + newDualHMC + ", ");
				attributesModified = true;
			}

			if (newProtocol != this.protocol) {
				updateLog.append("protocol=" + newProtocol + ", ");
				attributesModified = true;
			}
		}

		// Every mutable field is overwritten whether or not it changed, so stored values always
		// match the last accepted update.
		this.ipAddress = newIpAddress;
		this.port = newPort;
		this.type = newType;

		this.state = newState;
		this.guiState = newGuiState;

		this.dualHMC = newDualHMC;
		this.protocol = newProtocol;

		if (newSysLogServer) {
			log.logCache(CLASSNAME, method, "New SysLogServer:" + this.toString());
		} else if (attributesModified) {
			log.logCache(CLASSNAME, method, "Updated SysLogServer" + serverName + ":" + updateLog.toString());
		} else {
			log.logCache(CLASSNAME, method, "Attributes not updated for SysLogServer " + this.serverName);
		}

		// True only for an existing server whose values differed; a new server returns false
		// although every field was just set.
		return attributesModified;

	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public SyslogServerState getState() {
		return state;
	}

	public void setState(SyslogServerState state) {
		this.state = state;
	}

	public SyslogServerProtocol getProtocol() {
		return protocol;
	}

	public void setProtocol(SyslogServerProtocol protocol) {
		this.protocol = protocol;
	}

	public SyslogServerGUIState getGuiState() {
		return guiState;
	}

	public void setGuiState(SyslogServerGUIState guiState) {
		this.guiState = guiState;
	}

	public int getHmcId() {
		return hmcId;
	}

	/**
	 * Changing hmcId here leaves id as it was, so id can stop matching generateId(serverName,
	 * hmcId).
	 */
	public void setHmcId(int hmcId) {
		this.hmcId = hmcId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getId() {
		return id;
	}

	public boolean isDualHMC() {
		return dualHMC;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		sb.append("serverName:" + this.serverName + ",");
		sb.append("ipAddress:" + this.ipAddress + ",");
		sb.append("port:" + this.port + ",");
		sb.append("type:" + this.type + ",");
		sb.append("state:" + this.state + ",");
		sb.append("guiState:" + this.guiState + ", ");
		sb.append("hmcId:" + this.hmcId + ",");
		sb.append("dualHMC:" + this.dualHMC + ",");
		sb.append("protocol:" + this.protocol);
		sb.append("]");

		return sb.toString();
	}

	protected DSReference constructReference() {
		return null;
	}

	/**
	 * Synchronized on this instance, so the copy does not interleave with another synchronized
	 * call on the same object; a CloneNotSupportedException is passed to the logger's
	 * throwUnexpectedError.
	 */
	@Override
	public synchronized Object clone() {

		SyslogServer objectClone = null;
		try {
			objectClone = (SyslogServer) super.clone();
		} catch (CloneNotSupportedException cnse) {
			log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning SysLogServer object", cnse);
		}
		return objectClone;
	}
}
