/*
 * Keeps one IO enclosure as a hardware resource that sets, besides the inherited common
 * attributes, its serial from the location code.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIIOEnclosureID;

import java.util.Hashtable;

public class NIIOEnclosureImpl extends NIAbstractHardwareResource
	implements NIIOEnclosure
{

	private static final long serialVersionUID = 1L;

	public NIIOEnclosureImpl(NIStorageFacilityID sfID,
							 NIHardwareResource parent,
							 boolean isContainer,
							 String displayID,
							 Hashtable attrs,
							 String[] childrenIds,
							 boolean getServiceableEvt)
	{
		super(sfID,
			  parent,
			  isContainer,
			  displayID,
			  attrs,
			  childrenIds,
			  getServiceableEvt);

	}

	protected void buildID() {
		rsrcID = new NIIOEnclosureID(sfID, displayID);
	}

	public void setSpecialAttrs(Hashtable attrs)
	{
		// set common attributes
		setCommonAttrs(attrs);

		// set specific attribute
		if(null != locationCode && !"".equals(locationCode))
		{
			// Runs after setCommonAttrs and takes the text after the last ".", so "U1.A.SN99"
			// gives "SN99" and a trailing "." gives "".
			int idx = locationCode.lastIndexOf(".");
			if(-1 != idx)
			{
				// When locationCode is null, empty or has no ".", serial keeps whatever value it
				// already had.
				serial = locationCode.substring(idx + 1);
			}
		}
	}

}
