/*
 * Abstract base for a host resource, holding its name, host type, type index, state, volume count
 * and cluster ID. Each constructor starts state and volume count at 0 and sets the host type its
 * own way: from explicit type fields, from an index clamped by setHostTypeByIdx, or from a type
 * name looked up through NIHostConstants. setName and setCluster record their change through
 * addChangedMethod using the public method-name constants, while setState and setNumVols do not.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public abstract class NIHostImpl extends NIResourceImpl implements NIHost {

	private static final long serialVersionUID = 1L;
	
	private int typeIdx;
	protected NIHostType hosttype;
    protected String name; 
    private int state;

    private int numVol;
    private NIHostClusterID clusterID;
    
    public static final String METHOD_SET_NAME = "setName";
    public static final String METHOD_SET_CLUSTER = "setCluster";
    
    public NIHostImpl(String name, String type, String desc, String profile, int addrDiscovery, int logicalBlocksize)
    {
    	this.name = name;
    	this.hosttype = new NIHostType(type, desc, profile, addrDiscovery, logicalBlocksize);
    	this.state = 0;
    	this.numVol = 0;
    	// typeIdx is always 0x21 here, whatever type fields are given.
    	this.typeIdx = 0x21;
    }

    protected NIHostImpl(String name, int hostTypeIdx)
    {
    	this.name = name;
    	this.state = 0;
    	this.numVol = 0;
    	setHostTypeByIdx(hostTypeIdx);
    }

    
    protected NIHostImpl(String name, String hosttype)
    {
    	this.name = name;
    	this.typeIdx = 0x21;
    	this.state = 0;
    	this.numVol = 0;
    	// A non-negative index takes the table instance through setHostTypeByIdx; otherwise the
    	// name is kept in a new NIHostType with empty description and profile and zero numbers,
    	// and typeIdx stays 0x21.
    	int index = NIHostConstants.findHostTypeIndex(hosttype);
    	if(index >= 0){
    		setHostTypeByIdx(index);
    	}else{
    		//host type is unsupported
    		this.hosttype = new NIHostType(hosttype,"","",0,0);
    	}
    }


    
    
    
	@Override
	public abstract NIResourceID getID();

	@Override
	public int getType() {
		return this.typeIdx;
	}

	@Override
	public NIHostType getHostType() {		
		return this.hosttype;
	}

	/**
	 * Accepts indexes 0 through 0x21 inclusive; anything else, such as 40 or -1, becomes 0x21.
	 * hosttype is then replaced by the instance NIHostConstants gives for the final index.
	 */
	protected void setHostTypeByIdx(int hostTypeIdx)
	{
		if (hostTypeIdx >= 0 && hostTypeIdx <= 0x21)
		{
			this.typeIdx = hostTypeIdx;
		}
		else
		{
			this.typeIdx = 0x21;
		}
		
		hosttype = NIHostConstants.getHostTypeInstance(this.typeIdx);
	}
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) 
    {
    	addChangedMethod(METHOD_SET_NAME);
        this.name = name;
    }

	@Override
	public int getState() {
		return this.state;
	}

	public void setState(int state)
	{
		this.state = state;
	}
	
	@Override
	public int getNumVols() {
		return this.numVol;
	}
	
	public void setNumVols(int numVol)
	{
		this.numVol = numVol;
	}
	
	@Override
	public NIHostClusterID getCluster()
	{
		return clusterID;
	}
	
	@Override
	public void setCluster(NIHostClusterID clusterID)
	{
		addChangedMethod(METHOD_SET_CLUSTER);
		this.clusterID = clusterID;
	}
	
}
