package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIZHyperLinkPort;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;

/**
 * Read-only snapshot of a zHyperLink port. Values are kept exactly as passed, and state, status
 * and width stay raw ints.
 */
public class NIZHyperLinkPortImpl extends NIResourceImpl implements NIZHyperLinkPort {
	/**
	 * Changing this value stops previously serialized ports from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * ID
	 */
	protected NIZHyperLinkPortID id;

	/**
	 * Z Hyper Link Logical Name
	 */
	protected String zHyperLinkLogicalName;
	
	/**
	 * Z Hyper Link Location Code
	 */
	protected String zHyperLinkLocationCode;
	
    /**
     * Z Hyper Link State
     */
    protected int zHyperLinkState;
    
    
    /**
     * Z Hyper Link LinkStatus
     */
    protected int zHyperLinkLinkStatus;

    /**
     * Z Hyper Link LinkSpeed
     */
    protected String zHyperLinkLinkSpeed;

    /**
     * Z Hyper Link LinkWidth
     */
    protected int zHyperLinkLinkWidth;

	/**
	 * Values are stored without checks, so null strings or ID pass straight through to the getters
	 * and toString.
	 */
	public NIZHyperLinkPortImpl(NIZHyperLinkPortID id, 
			String zHyperLinkLogicalName, 
			String zHyperLinkLocationCode,
			int zHyperLinkState,
			int zHyperLinkLinkStatus,
			String zHyperLinkLinkSpeed,
			int zHyperLinkLinkWidth) {
		super();
		this.id = id;
		this.zHyperLinkLogicalName = zHyperLinkLogicalName;
		this.zHyperLinkLocationCode = zHyperLinkLocationCode;
		this.zHyperLinkState = zHyperLinkState;
		this.zHyperLinkLinkStatus = zHyperLinkLinkStatus;
		this.zHyperLinkLinkSpeed = zHyperLinkLinkSpeed;
		this.zHyperLinkLinkWidth = zHyperLinkLinkWidth;
	}

	/**
	 * @return id
	 */
	public NIResourceID getID() {
		// The port ID passed to the constructor, returned as the general resource ID type.
		return id;
	}

	/**
	 * @return Z Hyper Link Logical Name
	 */
	public String getZHyperLinkLogicalName() {
		return zHyperLinkLogicalName;
	}

	/**
	 * @return Z Hyper Link Location Code
	 */
	public String getZHyperLinkLocationCode() {
		return zHyperLinkLocationCode;
	}

	/**
	 * @return Z Hyper Link State
	 */
	public int getZHyperLinkState() {
		return zHyperLinkState;
	}

	/**
	 * @return Z Hyper Link LinkStatus
	 */
	public int getZHyperLinkLinkStatus() {
		return zHyperLinkLinkStatus;
	}

	/**
	 * @return Z Hyper Link LinkSpeed
	 */
	public String getZHyperLinkLinkSpeed() {
		return zHyperLinkLinkSpeed;
	}
	
	/**
	 * @return Z Hyper Link LinkWidth
	 */	
	public int getZHyperLinkLinkWidth() {
		return zHyperLinkLinkWidth;
	}

	/**
	 * toString
	 */
	public String toString() {
		// Fields appear in declaration order, and the closing bracket follows the link width.
		StringBuilder builder = new StringBuilder();
		builder.append("NIZHyperLinkPortImpl : [ ");
		builder.append("id = " + this.id +", ");
		builder.append("zHyperLinkLogicalName = " + this.zHyperLinkLogicalName +", ");
		builder.append("zHyperLinkLocationCode = " + this.zHyperLinkLocationCode +", ");
		builder.append("zHyperLinkState = " + this.zHyperLinkState +", ");
		builder.append("zHyperLinkLinkStatus = " + this.zHyperLinkLinkStatus +", ");
		builder.append("zHyperLinkLinkSpeed = " + this.zHyperLinkLinkSpeed +", ");
		builder.append("zHyperLinkLinkWidth = " + this.zHyperLinkLinkWidth +" ]");
		return builder.toString();
	}
}
