/*
 * Caches one rack from the NI layer with its mapped state, rack number and MTMS string, all
 * refreshed in fromNIHardwareResource. The rack always reports a Normal alert state and ignores
 * system events. Its state and identifiers are only exposed through getters, toString and the
 * RackBean built by getBean.
 */
package com.ibm.gem.cache.resource.hardware;

import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.RackBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRack;

import java.util.List;

/**
 * Rack FRU
 */
public class Rack extends HardwareResource {
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private final static String CLASSNAME = Rack.class.toString();

	private static final long serialVersionUID = 1L;
	
	/**
	 * Unlike the card enums, the rack has a service_initializing state, fed by NI code 10.
	 */
	public enum RackState{
		online,
		service_required_online,
		service_required_offline,
		service_in_progress,
		service_initializing,
		unknown
	}
	
	@Override
	protected int extractLocation(String displayId) {
		// Every rack reports location 0, whatever its display ID.
		return 0;
	}

	private RackState state;
	/**
	 * Rack number copied from the NI rack; it is separate from the location, which is always 0.
	 */
	private int id;
	private String mtms;

	public String getMtms() {
		return mtms;
	}


	public void setMtms(String mtms) {
		this.mtms = mtms;
	}

	@Override
	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		super.fromNIHardwareResource(niHardwareResource);
		NIRack niRack = (NIRack)niHardwareResource;
		// The cast above requires an NIRack. The state, id and mtms are each overwritten on every
		// refresh.
		state = fromNIRackState(niRack.getState());
		id = niRack.getRackNum();
		mtms = niRack.getMtms();
		
	}


	/**
	 * Besides the codes 0, 2, 3 and 6 shared with the cards, 10 maps to service_initializing. Any
	 * other code is logged and becomes unknown, and the parameter is a primitive int.
	 */
	public static RackState fromNIRackState(int state) {
		switch (state){
		case 0 : 
			return RackState.online;
		case 2 :
			return RackState.service_required_online;
		case 3 :
			return RackState.service_required_offline;
		case 6 :
			return RackState.service_in_progress;
		case 10 :
			return RackState.service_initializing;
		default : 
			log.log(CLASSNAME, "fromNIRackState", "Unknown " + state);
			return RackState.unknown;
		}
	}

	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public RackState getState() {
		return state;
	}


	public void setState(RackState state) {
		this.state = state;
	}


	@Override
	public List<HardwareAlert> getAlerts() {
		
		return null;
	}

	@Override
	public AlertStatus getAlertState() {
		// Constant Normal, whatever the state, including service_required_offline and unknown.
		return AlertStatus.Normal;
	}

	@Override
	public void updateByNISystemEvent(NISystemEvent niSE) {
		// rack state is not updated from system events
		
	}

	@Override
	public RackBean getBean() {
		// The overriding form always passes true as collectAlert.
		return new RackBean(this, true);
	}


	/**
	 * Lets callers choose the collectAlert flag handed to RackBean instead of the default true.
	 */
	public RackBean getBean(boolean collectAlert) {
		return new RackBean(this, collectAlert);
		
	}

	@Override
	public String toString() {
		return super.toString() + ", Rack [state=" + state + ", id=" + id + ", mtms=" + mtms + "]";
	}
	
}
