/*
 * Turns host-cluster created, deleted and changed notifications into system events built from the
 * cluster's ID and name. generateFromEvent picks a private builder by the runtime type of the
 * incoming event and returns a list holding at most one system event. Any other event type gives
 * an empty list. A change notification gives an event only when the cluster's name differs between
 * its old and new versions.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostClusterDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.ArrayList;
import java.util.List;

public class NIHostClusterSystemEventGenerator extends NIAbstractSystemEventGenerator {
    private static final Logger logger = NILoggerFactory.getLogger(NIHostClusterSystemEventGenerator.class);
    
	public NIHostClusterSystemEventGenerator(NISystemEventAgent agent) {
		super(agent);
	}

	@Override
	public List generateFromEvent(NIEventImpl event) {
		List systemEvents = new ArrayList();
		if(event instanceof NISCSIHostClusterCreatedEvent) {
			NISystemEvent sysEvt = generateHostClusterCreatedEvent((NISCSIHostClusterCreatedEvent) event);
			if (sysEvt != null){
				systemEvents.add(sysEvt);
			}
		} else if(event instanceof NISCSIHostClusterDeletedEvent) {
			NISystemEvent sysEvt = generateHostClusterDeletedEvent((NISCSIHostClusterDeletedEvent) event);
			if (sysEvt != null){
				systemEvents.add(sysEvt);
			}
		} else if(event instanceof NISCSIHostClusterChangedEvent) {
			// The rename builder returns null when the name is unchanged, which is why the null
			// check is needed here.
			NISystemEvent sysEvt = generateHostClusterRenameEvent((NISCSIHostClusterChangedEvent) event);
			if (sysEvt != null){
				systemEvents.add(sysEvt);
			}
		}
		return systemEvents;
	}

	private NISystemEvent generateHostClusterCreatedEvent(NISCSIHostClusterCreatedEvent niEvent){
		// getResourceID yields the cluster object itself, so its ID and name can be read directly.
		NISCSIHostCluster cluster = niEvent.getResourceID();
		// The Object array carries the raw ID and the String array the matching display name,
		// position by position.
		return new NISystemEventImpl(
	    		12,
	    		1,
	    		new Object[]{cluster.getID()},
	    		new String[]{cluster.getName()});
	}
	
	private NISystemEvent generateHostClusterDeletedEvent(NISCSIHostClusterDeletedEvent niEvent) {
		NISCSIHostCluster cluster = niEvent.getResourceID();
		return new NISystemEventImpl(
	    		13,
	    		1,
	    		new Object[]{cluster.getID()},
	    		new String[]{cluster.getName()});
	}
	
	private NISystemEvent generateHostClusterRenameEvent(NISCSIHostClusterChangedEvent niEvent) {
		NISCSIHostCluster oldcluster = niEvent.getOldResource();
		NISCSIHostCluster newcluster = niEvent.getNewResource();
		// Only the name is compared. For example, renaming "A" to "B" yields IDs [old, new] and
		// names ["A", "B"], while a change that keeps "A" on both sides returns null. A null new
		// name would throw here.
		if (!newcluster.getName().equals(oldcluster.getName())){    	
			return new NISystemEventImpl(
					14,
					1,
					new Object[]{oldcluster.getID(), newcluster.getID()},
					new String[]{oldcluster.getName(), newcluster.getName()});
	    }
	    return null;
	}
}
