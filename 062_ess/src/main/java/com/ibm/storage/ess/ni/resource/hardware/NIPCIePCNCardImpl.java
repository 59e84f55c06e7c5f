/*
 * Models a PCIe card as a hardware resource with a card type and two microbay port strings read
 * from named attributes. setSpecialAttrs applies the shared attributes first and then each of its
 * own keys that is present. Finally it fills a missing serial from the location code, and the
 * getters return the stored values.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNCard;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIPCIePCNCardID;

import java.util.Hashtable;

public class NIPCIePCNCardImpl extends NIAbstractHardwareResource implements NIPCIePCNCard
{
	private static final long serialVersionUID = 1L;
	
	private int cardType;
	private String microBay1Port;
	private String microBay2Port;
	

	
	private static final String ATTR_CARD_TYPE 		= "Card Type";
	private static final String MICRO_BAY_1_PORT 	= "Microbay1 Port";
	private static final String MICRO_BAY_2_PORT	= "Microbay2 Port";
	

	public NIPCIePCNCardImpl(NIStorageFacilityID sfID, NIHardwareResource parent, boolean isContainer, String displayID, 
			Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) 
	{
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);

	}

	public void setSpecialAttrs(Hashtable attrs) 
	{
		this.setCommonAttrs(attrs);
		
		if(attrs.containsKey(ATTR_CARD_TYPE))
		{			
			// getAttrIntVal is an inherited helper. cardType stays 0 until a table containing this
			// key has been applied.
			cardType = this.getAttrIntVal(attrs, ATTR_CARD_TYPE);
		}
		if(attrs.containsKey(MICRO_BAY_1_PORT))
		{			
			microBay1Port = this.getAttrVal(attrs, MICRO_BAY_1_PORT);
		}
		if(attrs.containsKey(MICRO_BAY_2_PORT))
		{			
			microBay2Port = this.getAttrVal(attrs, MICRO_BAY_2_PORT);
		}
		// fall back to the location code when no serial number was reported
		if((serial==null) && (null != this.locationCode) && !"".equals(this.locationCode))
		{
			// Only a null serial is replaced, so an empty serial string is kept. The location code
			// is copied only when it is non-null and non-empty.
			serial = this.locationCode;
		}
	}

	protected void buildID()
	{
		rsrcID = new NIPCIePCNCardID(sfID,displayID);
	}

	public int getCardType() 
	{ 
		return cardType; 
	}

	public String getMicrobay1Port()
	{
		return microBay1Port;
	}

	public String getMicrobay2Port() 
	{ 
		return microBay2Port; 
	}
}
