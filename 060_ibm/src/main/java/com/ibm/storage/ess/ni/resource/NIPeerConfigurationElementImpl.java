/*
 * Holds the primary and secondary node addresses of a peer configuration. Both are set only in the
 * constructor and can be null.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.Serializable;
import java.net.InetAddress;

public class NIPeerConfigurationElementImpl extends NIAbstractResourceImpl implements NIPeerConfigurationElement, Serializable {

	public static final long serialVersionUID = 1L;
	private InetAddress primary;
	private InetAddress secondary;

	/**
	 * Either address may be null; neither is checked.
	 */
	public NIPeerConfigurationElementImpl(InetAddress primary, InetAddress secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement#getPrimaryNodeIP()
	 */
	@Override
	public InetAddress getPrimaryNodeIP() {
		return this.primary;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement#getSecondaryNodeIP()
	 */
	@Override
	public InetAddress getSecondaryNodeIP() {
		return this.secondary;
	}

	@Override
	public NIResourceID getID() {
		// This element has no resource ID of its own.
		return null;
	}
	
	/**
	 * Prints each address with InetAddress.toString, or the word "null" when it is missing, so a
	 * missing secondary address never throws.
	 */
	public String toString() {
		String buffer = new String("");
		buffer += "primaryIP="   + ((this.primary  !=null)?this.primary.toString():"null") + 
				  " secondaryIP="+ ((this.secondary!=null)?this.secondary.toString():"null") ;
		return buffer;
	}

}
