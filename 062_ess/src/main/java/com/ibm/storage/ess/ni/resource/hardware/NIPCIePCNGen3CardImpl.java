/*
 * Holds the attributes of one PCIe PCN Gen3 card as typed fields, filled from a Hashtable of named
 * attributes. setSpecialAttrs first hands the map to the shared base logic, then copies the
 * card-specific keys into fields, and buildID makes the identifier from the facility ID and
 * display ID. The getters only return what the last fill stored.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIPCIePCNGen3Card;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIPCIePCNGen3CardID;

import java.util.Hashtable;

/**
 * provide all information of PCIe PCN Gen3 card
 * 
 */
public class NIPCIePCNGen3CardImpl 
	extends NIAbstractHardwareResource
	implements NIPCIePCNGen3Card 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays 0 until a map carrying the card type key has been applied; the String fields below
	 * likewise stay null until their key appears.
	 */
	private int cardType;
	private String cec0PCIePort;
	private String cec1PCIePort;
	private String modulePosition;
	private String owningEnclosureMTMS;
	private String owningLogicalBayNumber;
	
	private static final String ATTR_CARD_TYPE = "Card Type";
	private static final String ATTR_CEC0_PCI_PORT = "CEC0 PCIe Port";
	private static final String ATTR_CEC1_PCI_PORT = "CEC1 PCIe Port";
	private static final String ATTR_MODULE_POSITION = "Module Position";
	private static final String SF_ATTR_OWNING_ENCLOSURE_MTMS = "Owning Enclosure MTMS";
	private static final String SF_ATTR_OWNING_LOGICAL_BAY_NUMBER = "Owning Logical Bay Number";
	private static final String SF_ATTR_SERIAL_NUMBER = "Owning Logical Bay Number";
	
	/**
	 * All arguments go straight to the base class; no card field is set here.
	 */
	public NIPCIePCNGen3CardImpl(NIStorageFacilityID sfID, NIHardwareResource parent, 
			boolean isContainer, String displayID, Hashtable attrs, String[] childrenIds, 
			boolean getServiceableEvt) 
	{
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
	}

	@Override
	public void setSpecialAttrs(Hashtable attrs) {
		// Runs before the card keys and before the serial check, so that check sees whatever
		// serial and location code state this call leaves behind.
		setCommonAttrs(attrs);
		
		// Each key is copied only when present, so a map without a key keeps the earlier value;
		// calling again with a partial map updates only the fields it names.
		if (attrs.containsKey(ATTR_CARD_TYPE)) { 
			this.cardType = getAttrIntVal(attrs, ATTR_CARD_TYPE);
		}
		if (attrs.containsKey(ATTR_CEC0_PCI_PORT)) { 
			this.cec0PCIePort = getAttrVal(attrs, ATTR_CEC0_PCI_PORT);
		}
		if (attrs.containsKey(ATTR_CEC1_PCI_PORT)) { 
			this.cec1PCIePort = getAttrVal(attrs, ATTR_CEC1_PCI_PORT);
		}
		if (attrs.containsKey(ATTR_MODULE_POSITION)) { 
			this.modulePosition = getAttrVal(attrs, ATTR_MODULE_POSITION);
		}
		if (attrs.containsKey(SF_ATTR_OWNING_ENCLOSURE_MTMS)) { 
			this.owningEnclosureMTMS = getAttrVal(attrs, SF_ATTR_OWNING_ENCLOSURE_MTMS);
		}
		if (attrs.containsKey(SF_ATTR_OWNING_LOGICAL_BAY_NUMBER)) { 
			this.owningLogicalBayNumber = getAttrVal(attrs, SF_ATTR_OWNING_LOGICAL_BAY_NUMBER);
		}
		//Fall back to the location code when no serial is set
		if(this.serial == null && null != this.locationCode && !"".equals(this.locationCode)) {
			// An existing serial is never overwritten, and a null or empty location code leaves
			// serial null.
			this.serial = this.locationCode;
		}
	}

	@Override
	protected void buildID() {
		// The ID depends only on the facility ID and display ID, so both must be set before this
		// runs.
		this.rsrcID = new NIPCIePCNGen3CardID(this.sfID, this.displayID);
	}
	
	@Override
	public int getCardType() {
		return this.cardType;
	}

	@Override
	public String getCec0PCIePort() {
		return this.cec0PCIePort;
	}

	@Override
	public String getCec1PCIePort() {
		return this.cec1PCIePort;
	}

	@Override
	public String getModulePosition() {
		return this.modulePosition;
	}

	@Override
	public String getOwningEnclosureMTMS() {
		return this.owningEnclosureMTMS;
	}

	@Override
	public String getOwningLogicalBayNumber() {
		return this.owningLogicalBayNumber;
	}

}
