/*
 * Holds a date, a name and a state as strings, set once by the constructor and read through three
 * getters; nothing here changes them or records a change.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIICS;

public class NIICSImpl extends NIResourceImpl implements NIICS
{
    private static final long serialVersionUID = 1L;
    private String date;  
    private String name;  
    private String state; 
    
    public NIICSImpl(String date, String name, String state)
    {
    	this.date = date;
    	this.name = name;
    	this.state = state;
    }
	
	@Override
	public String getDate() {
		return this.date;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getState() {
		return this.state;
	}
}
