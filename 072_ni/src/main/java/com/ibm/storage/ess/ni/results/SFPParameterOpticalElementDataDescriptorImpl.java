/*
 * Holds four threshold flags for one optical element of an SFP diagnostic reading: high alarm, low
 * alarm, high warning and low warning. The flags are set once in the constructor, read through the
 * getters and printed together by toString. The class is Serializable with a fixed
 * serialVersionUID, so serialized instances stay compatible as long as the field layout is
 * unchanged.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.SFPParameterOpticalElementDataDescriptor;

import java.io.Serializable;

public class SFPParameterOpticalElementDataDescriptorImpl implements
		SFPParameterOpticalElementDataDescriptor, Serializable{
	private static final long serialVersionUID = 1L;
	private boolean highAlarm;
	private boolean lowAlarm;
	private boolean highWarning;
	private boolean lowWarning;
	
    /**
     * The flags are stored independently, with no check between them, so a high and a low flag can
     * both be true.
     */
    public SFPParameterOpticalElementDataDescriptorImpl ( 
    		boolean highAlarm,boolean lowAlarm,boolean highWarning,boolean lowWarning)
    {
    	this.highAlarm=highAlarm;
    	this.lowAlarm=lowAlarm;
    	this.highWarning=highWarning;
    	this.lowWarning=lowWarning;
    }
	@Override
	public boolean isHighAlarm() {
		return highAlarm;
	}

	@Override
	public boolean isLowAlarm() {
		return lowAlarm;
	}

	@Override
	public boolean isHighWarning() {
		return highWarning;
	}

	@Override
	public boolean isLowWarning() {
		return lowWarning;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer("SFPParameterOpticalElementDataDescriptor: [");
		
		buffer.append( "High Alarm : " + highAlarm + ", ");
		buffer.append( "Low Alarm : " + lowAlarm + ", ");
		buffer.append( "High Warning : " + highWarning + ", ");
		buffer.append( "Low Warning : " + lowWarning + "]");
		
		return buffer.toString();
	
	}
}
