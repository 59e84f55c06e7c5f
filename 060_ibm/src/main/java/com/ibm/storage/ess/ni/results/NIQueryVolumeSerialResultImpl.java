/*
 * Pairs an LSS ID with the Vector of volume serial descriptors returned for it, on top of the base
 * success flag and code.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Vector;

/**
 * Implementation of the NIQueryVolumeSerialResult interface.
 * 
 */
public class NIQueryVolumeSerialResultImpl extends NIResultImpl implements NIQueryVolumeSerialResult
{
	private static final long serialVersionUID = 1;
	protected NILSSID lss;
	protected Vector descriptors;
	
	public NIQueryVolumeSerialResultImpl(NILSSID lss, Vector descriptors, boolean success, int errorCode)
	{
		super(success, errorCode);
		this.lss = lss;
		this.descriptors = descriptors;
	}

	/**
	 * Returns the LSS ID.
	 */
	public NILSSID getLSSID()
	{
		return lss;
	}

	/**
	 * Returns the volume serial descriptors.
	 */
	public Vector getVolumeSerialDescriptors()
	{
		return descriptors;
	}
	
	public String toString(){
		String str = super.toString() + "; LSS ID: " + lss + "; Descriptors: ";
		// Lists longer than 16 are shortened to a count, so 20 descriptors print as "20 instances
		// of NIVolumeSerialDescriptorImpl". A null Vector fails the first test and prints as
		// "null".
		if ((descriptors != null) && (descriptors.size() > 16)) {
			str += descriptors.size() + " instances of NIVolumeSerialDescriptorImpl";
		} else {
			str += descriptors;
		}
		return str;
	}
}
