/*
 * Local view of the driver entity bean for callers in the same container: the pair and
 * consistency-group commands, state queries, and accessors for the persistent fields. DriverBean
 * passes an instance of this interface to its control object, which lets the hardware driver read
 * fields such as the hardware services and update the driver.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.hwdrv.DriverControl;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface DriverLocal extends EJBLocalObject {

	public String getDriverName();

	public String getType();

	public void setType(String type);
	
	public CmdResult[] createPair(PairLocal pair, CmdFlags flags) throws RMException;

	public CmdResult[] deletePair(PairLocal pair, CmdFlags flags)  throws RMException;
	
	/**
	 * DriverHasNoPairsException is covered because it is a subclass of RMException.
	 */
	public CmdResult[] run(String name, CmdFlags flags)
		throws RMException;

	public Event changePairState(Relationship relationship);

	public void checkState() throws RMException;

	public Collection retrieveAllPairsByState(String state,String sessionName);

	public boolean isAnyDriverInSequenceShadowing();
	
	public boolean isAnyPairInDriverShadowing(String sessionName);
	
	public Collection getShadowingPairs(boolean isShadowing, String sessionName);

	public boolean areAllPairsDefined(String sessionName);
	
	public String getControlClass();

	public void setControlClass(String controlClass);

	/**
	 * Returns the control object that DriverBean delegates to.
	 */
	public DriverControl getCgInfo();

	public void setCgInfo(DriverControl cgInfo);
	
	public int getNumberOfPairs();
	
	public void setNumberOfPairs(int numberOfPairs);
	
	public String getSequenceName();
	
	public void setSequenceName(String sequenceName);
	
	public Service getSourceHWService();
	
	public void setSourceHWService(Service sourceHWService);
	
	public Service getTargetHWService();
	
	public void setTargetHWService(Service targetHWService);
	
	public boolean getIsShadowing();
	
	public void setIsShadowing(boolean isShadowing);
	
	public boolean getIsDefined();
	
	public void setIsDefined(boolean isDefined);

	public String getTimestamp();
	
	public void setTimestamp(String timestamp);

	/**
	 * The driver and session names can be read only: no setters for these key fields appear here.
	 */
	public String getSessionName();
	
	public String getHwConsistencyGroupName();
	
	public void setHwConsistencyGroupName(String hwConsistencyGroupName);

	public Event changeConsistencyGroupState(ConsistencyGroup consistencyGroup);
	
	public Collection getPair();

	public void setInUse(boolean inUse);
	
	public boolean getInUse();
		
	/**
	 * May return null when the session home or the session itself cannot be found.
	 */
	public SessionLocal getSession();
}
