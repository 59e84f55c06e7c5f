/*
 * Carries link statistics for one zHyperLink port as a result object: the success flag and error
 * code kept by NIResultImpl, plus speed, width, status, three error counters, per-lane transmitter
 * and receiver optical power strings, lane IDs, a timestamp, an over-subscription status and the
 * local and remote link IDs and WWNNs. Within this class the values are set only by the
 * constructors, except the port ID, which setID can also change. The getters return the values
 * unchanged and toString lists them all.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIZHyperLinkPortLinkStatisticResult;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;

public class NIZHyperLinkPortLinkStatisticResultImpl extends NIResultImpl implements NIZHyperLinkPortLinkStatisticResult{

	private static final long serialVersionUID = 1L;
	/**
	 * Set by the short constructor or by setID; the full constructor leaves it null.
	 */
	protected NIZHyperLinkPortID id;
	protected String zHyperLinkSpeed;
	protected int zHyperLinkWidth;
	protected int zHyperLinkStatus;
	protected int zHyperLinkBadTLPCount;
	protected int zHyperLinkBadDLPCount;
	protected int zHyperLinkPortReceiveErrorCount;
	
	/**
	 * The arrays are kept by reference, so a caller changing the passed-in or returned array
	 * changes this result too.
	 */
	protected String[] zHyperLinkTransmitterOpticalPower;
	protected String[] zHyperLinkReceiverOpticalPower;
	
	protected String zHyperLinkStatisticsTimestamp;
	/**
	 * Lane IDs; nothing in this class ties their count to the lengths of the optical power arrays.
	 */
	protected int[] zHyperLinkLaneId;
	
	protected int zHyperLinkOverSubscriptionStatus;
	
	protected String localLinkId;
	protected String remoteLinkId;
	protected String localLinkWwnn;
	protected String remoteLinkWwnn;
	
	/**
	 * Builds a result with only the port ID and status; every statistic keeps its default, null
	 * for strings and arrays and 0 for ints.
	 */
	public NIZHyperLinkPortLinkStatisticResultImpl(NIZHyperLinkPortID id,
			boolean success, long errorcode) {
		super(success, errorcode);
		this.id = id;
	}

	/**
	 * Builds a result with every statistic but no port ID; unless setID is called afterwards,
	 * getID and toString report the ID as null.
	 */
	public NIZHyperLinkPortLinkStatisticResultImpl(boolean success, long errorcode,
			String zHyperLinkSpeed, int zHyperLinkWidth,
			int zHyperLinkStatus, int zHyperLinkBadTLPCount,
			int zHyperLinkBadDLPCount,
			int zHyperLinkPortReceiveErrorCount,
			String[] zHyperLinkTransmitterOpticalPower,
			String[] zHyperLinkReceiverOpticalPower,
			String zHyperLinkStatisticsTimestamp, 
			int[] zHyperLinkLaneId,
			int zHyperLinkOverSubscriptionStatus,
			String localLinkId, String remoteLinkId, 
			String localLinkWwnn, String remoteLinkWwnn )
	{
		
		super(success, errorcode);		
		this.zHyperLinkSpeed = zHyperLinkSpeed;
		this.zHyperLinkWidth = zHyperLinkWidth;
		this.zHyperLinkStatus = zHyperLinkStatus;
		this.zHyperLinkBadTLPCount = zHyperLinkBadTLPCount;
		this.zHyperLinkBadDLPCount = zHyperLinkBadDLPCount;
		this.zHyperLinkPortReceiveErrorCount = zHyperLinkPortReceiveErrorCount;
		this.zHyperLinkTransmitterOpticalPower = zHyperLinkTransmitterOpticalPower;
		this.zHyperLinkReceiverOpticalPower = zHyperLinkReceiverOpticalPower;
		this.zHyperLinkStatisticsTimestamp = zHyperLinkStatisticsTimestamp;
		this.zHyperLinkLaneId = zHyperLinkLaneId;
		this.zHyperLinkOverSubscriptionStatus = zHyperLinkOverSubscriptionStatus;
		this.localLinkId = localLinkId;
		this.remoteLinkId = remoteLinkId;
		this.localLinkWwnn = localLinkWwnn;
		this.remoteLinkWwnn = remoteLinkWwnn;
	}
	
	public NIZHyperLinkPortID getID() {
		return id;
	}
	
	/**
	 * The only way to attach a port ID to a result built with the full constructor.
	 */
	public void setID(NIZHyperLinkPortID id) {
		this.id = id;
	}
	
	public String getZHyperLinkSpeed() {
		return zHyperLinkSpeed;
	}
	
	public int getZHyperLinkWidth(){
		return zHyperLinkWidth;
	}
	
	public int getZHyperLinkStatus() {
		return zHyperLinkStatus;
	}
	
	public int getZHyperLinkBadTLPCount(){
		return zHyperLinkBadTLPCount;
	}
	
	public int getZHyperLinkBadDLPCount(){
		return zHyperLinkBadDLPCount;
	}
	
	public int getZHyperLinkPortReceiveErrorCount(){
		return zHyperLinkPortReceiveErrorCount;
	}
	
	public String[] getZHyperLinkTransmitterOpticalPower(){
		return zHyperLinkTransmitterOpticalPower;
	}
	
	public String[] getZHyperLinkReceiverOpticalPower(){
		return zHyperLinkReceiverOpticalPower;
	}
	
	public String getZHyperLinkStatisticsTimestamp(){
		return zHyperLinkStatisticsTimestamp;
	}
	
	/**
	 * Returned as stored, without a copy.
	 */
	public int[] getZHyperLinkLaneId(){
		return zHyperLinkLaneId;
	}
	
	public int getZHyperLinkPortOverSubscriptionStatus(){
		return zHyperLinkOverSubscriptionStatus;
	}
	
	public String getLocalLinkID() {
		return localLinkId;
	}
	
	public String getRemoteLinkID() {
		return remoteLinkId;
	}
	
	public String getLocalLinkWwnn() {
		return localLinkWwnn;
	}
	
	public String getRemoteLinkWwnn() {
		return remoteLinkWwnn;
	}
	
/**
 * Builds one line: the base result's text, then each field as name = value, with each array shown
 * in braces, its elements separated by commas and nothing after the last one.
 */
public String toString(){
	
			StringBuffer buffer = new StringBuffer();
			buffer.append(super.toString()+"; NIZHyperLinkPortLinkStatisticResultImpl : {");
			buffer.append("id = "+id+", ");
			buffer.append("zHyperLinkSpeed = "+zHyperLinkSpeed+", ");
			buffer.append("zHyperLinkWidth = "+zHyperLinkWidth+", ");
			buffer.append("zHyperLinkStatus ="+zHyperLinkStatus+", ");
			buffer.append("zHyperLinkBadTLPCount = "+zHyperLinkBadTLPCount+", ");
			buffer.append("zHyperLinkBadDLPCount = "+zHyperLinkBadDLPCount+", ");
			buffer.append("zHyperLinkPortReceiveErrorCount = "+zHyperLinkPortReceiveErrorCount+", ");
			buffer.append("zHyperLinkOverSubscriptionStatus = "+zHyperLinkOverSubscriptionStatus+", ");
			buffer.append("zHyperLinkTransmitterOpticalPower = {");
			
			// A null array prints as empty braces, the same as an empty array: {}.
			if (zHyperLinkTransmitterOpticalPower != null)
				for (int i=0; i<zHyperLinkTransmitterOpticalPower.length; i++) {
					if (i == zHyperLinkTransmitterOpticalPower.length - 1)
						buffer.append(zHyperLinkTransmitterOpticalPower[i]);
					else
						buffer.append(zHyperLinkTransmitterOpticalPower[i] + ", ");
				}
			buffer.append("}, ");
			
			buffer.append("zHyperLinkReceiverOpticalPower = {");
			if (zHyperLinkReceiverOpticalPower != null)
				for (int i=0; i<zHyperLinkReceiverOpticalPower.length; i++) {
					if (i == zHyperLinkReceiverOpticalPower.length - 1)
						buffer.append(zHyperLinkReceiverOpticalPower[i]);
					else
						buffer.append(zHyperLinkReceiverOpticalPower[i] + ", ");
				}
			buffer.append("}, ");
			
			buffer.append("zHyperLinkLaneId = {");
			if (zHyperLinkLaneId != null)
				for (int i=0; i<zHyperLinkLaneId.length; i++) {
					// Lane IDs are joined by a bare comma, without the space used in the optical
					// power lists, so two lanes print as {1,2} rather than {1, 2}.
					if(i == zHyperLinkLaneId.length-1)
						buffer.append(zHyperLinkLaneId[i]);
					else
						buffer.append(zHyperLinkLaneId[i] + ",");
					}
			buffer.append("}, ");
			// From here on the fields are separated by commas with no following space.
			buffer.append("zHyperLinkStatisticsTimestamp = "+zHyperLinkStatisticsTimestamp+",");
			buffer.append("localLinkId = "+localLinkId+",");
			buffer.append("remoteLinkId = "+remoteLinkId+",");
			buffer.append("localLinkWwnn = "+localLinkWwnn+",");
			buffer.append("remoteLinkWwnn = "+remoteLinkWwnn+"}");
			
			return buffer.toString();
}
	
}
