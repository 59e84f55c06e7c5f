/*
 * Reports which HMC a request concerns, next to the base success flag and code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;

public class NIHMCAccessResultImpl extends NIResultImpl implements NIHMCAccessResult
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The -1 initializer is overwritten by the only constructor.
	 */
	private int hmc = -1;
	
	public NIHMCAccessResultImpl( boolean success, int code, int hmc )
	{
		super(success, code);
		this.hmc = hmc;
	}
	
	public int getHMC()
	{
	    return hmc;
	}
	
    public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("; hmc = " + hmc);       
		return sb.toString();
    }
	
}
