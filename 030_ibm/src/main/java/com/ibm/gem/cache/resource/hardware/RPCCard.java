/*
 * Caches one RPC card from the NI layer: its mapped state, whether the zSeries feature code is
 * installed and the latest qualifying system event. fromNIHardwareResource fills the state through
 * fromNIRPCCardState and copies the feature flag. updateByNISystemEvent tracks events of type 92
 * with severity 2 or 3. getAlertState reports Normal for every state, so the card's state never
 * raises its alert rank.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.cache.DSResource;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.RPCCardBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRPCCard;

import java.util.List;

/**
 * RPC card hardware resource.
 *
 */

public class RPCCard extends HardwareResource {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private final static String CLASSNAME = RPCCard.class.toString();

	private static final long serialVersionUID = 1L;
	
	public enum RPCCardState {
		service_online,
		service_required_offline,
		service_in_progress,
		unknown
	}
	
	@Override
	protected int extractLocation(String displayId) {
		// Parses everything from index 9 to the end, so a multi-digit suffix such as "12" gives
		// 12. No zero-based adjustment is made, and a non-numeric suffix throws
		// NumberFormatException.
		return Integer.valueOf(displayId.substring(9));
	}

	/**
	 * Starts as the no-argument EventInfo; only updateByNISystemEvent or setState_eventInfo
	 * replace it.
	 */
	private DSResource.EventInfo state_eventInfo = DSResource.EventInfo.createEventInfo();

	private RPCCardState state;
	private boolean zSeriesPowerModeInstalled;

	public RPCCardState getState() {
		return state;
	}

	public void setState(RPCCardState state) {
		this.state = state;
	}

	public DSResource.EventInfo getState_eventInfo() {
		return state_eventInfo;
	}

	public void setState_eventInfo(DSResource.EventInfo state_eventInfo) {
		this.state_eventInfo = state_eventInfo;
	}

	public boolean iszSeriesPowerModeInstalled() {
		return zSeriesPowerModeInstalled;
	}

	public void setzSeriesPowerModeInstalled(boolean zSeriesPowerModeInstalled) {
		this.zSeriesPowerModeInstalled = zSeriesPowerModeInstalled;
	}

	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		super.fromNIHardwareResource(niHardwareResource);
		// The argument must be an NIRPCCard, or the cast throws ClassCastException.
		NIRPCCard niRPCCard = (NIRPCCard)niHardwareResource;
		state = fromNIRPCCardState(niRPCCard.getState());
		// Copied from the NI feature-code flag on every refresh.
		zSeriesPowerModeInstalled = niRPCCard.isZSeriesFeatureCodeInstalled();
	}

	public static RPCCardState fromNIRPCCardState(Integer rpcCardState) {
		// Only codes 0, 3 and 6 are known here, so 2, which the card and rack mappers accept, is
		// logged and becomes unknown. A null code throws NullPointerException when unboxed.
		switch (rpcCardState) {
		case 0:
			return RPCCardState.service_online;
		case 3:
			return RPCCardState.service_required_offline;
		case 6:
			return RPCCardState.service_in_progress;
		default:
			log.log(CLASSNAME, "fromNIRPCCardState", "Unknown " + rpcCardState);
			return RPCCardState.unknown;
		}
	}

	@Override
	public List<HardwareAlert> getAlerts() {
		
		return null;
	}

	@Override
	public AlertStatus getAlertState() {
		// Constant result: even service_required_offline and unknown report Normal.
		return AlertStatus.Normal;
	}

	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
		// Accepts type 92 only, newer than the stored event and of severity 2 or 3; the card state
		// is not changed.
		if (niSE.getEventType() == 92) {
			 if (state_eventInfo.isOlder(niSE)) {
				 if ((niSE.getSeverity() == 3) || (niSE.getSeverity() == 2)) { //keep only events of severity 2 or 3
					 state_eventInfo = DSResource.EventInfo.createEventInfo(niSE);
				 }
			 }
		 }
	}

	@Override
	public RPCCardBean getBean() {
		return new RPCCardBean(this);
	}

	@Override
	public String toString() {
		return super.toString() +  ", RPCCard [state=" + state + ", state_eventInfo="
				+ state_eventInfo + ", zSeriesPowerModeInstalled=" + zSeriesPowerModeInstalled + "]";
	}
	
}
