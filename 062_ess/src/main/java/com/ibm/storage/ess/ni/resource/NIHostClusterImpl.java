/*
 * Abstract base for a host cluster resource that keeps its ID, name, volume count and state. The
 * name starts as the ID's name, and only setName records a change through addChangedMethod;
 * setNumVols and setState just store the value.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public abstract class NIHostClusterImpl extends NIResourceImpl implements NIHostCluster {

	private static final long serialVersionUID = 1L;
	
    private NIHostClusterID id;
    private String name;
    private int numVols;
    private int state;
    
    public NIHostClusterImpl(NIHostClusterID id)
    {
        this.id = id;
        // id must be non-null, since its name is read here.
        this.name = id.getName();
    }

	@Override
	public NIResourceID getID() {
		return id;
	}
 
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) 
    {
    	addChangedMethod("setName");
        this.name = name;
    }

	@Override
	public int getNumVols() {
		return this.numVols;
	}
	
	public void setNumVols(int numVols)
	{
		this.numVols = numVols;
	}

	@Override
	public int getState() {
		return this.state;
	}

	public void setState(int state)
	{
		this.state = state;
	}
}
