package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

/**
 * This class implements the ImportActivationKeys model page
 * 
 * This class is responsible for setting the page level fields and data related to this
 * wizard
 */
public class ImportActivationKeysModel extends EssPageModel
{

	/**
	 * Constructor()
	 */
	public ImportActivationKeysModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	/**
	 * The MTMS and image number are derived from the ID. The ID and its storage facility must be
	 * non-null.
	 */
	public void setCurrentEssID(NIESSID inESSID) throws ConsoleException {
		currentEssID = inESSID;
		// set the MTMS and the image number here.
		NIStorageFacilityID sfID = currentEssID.getStorageFacility();
		// mtms
		String mfr = sfID.getManufacturer();
		String mt = sfID.getType();
		String model = ApplyActivationKeysUtils.getESSModel(inESSID,getEssDomainManager());
		String sequence = sfID.getSequence();
		String plant = sfID.getManufacturePlant();
		String wwnn = String.valueOf(sfID.getWWNN());

		// adjust the sequence to be 5 digits
		int numberOfDigits = 5;
		// Keeps the last 5 characters, e.g. "0123456" becomes "23456". Sequences shorter than 5
		// give a negative start, and substring throws.
		int start = sequence.length() - numberOfDigits;
		sequence = sequence.substring(start);
		// Fields are joined with no separators in the order manufacturer, type, model, plant,
		// sequence.
		String mtms = mfr + mt + model + plant + sequence;
		setStorageFacilityMTMS(mtms);

		// image number
		int imageNumber = currentEssID.getImageNumber();
		// Stored as a decimal string, e.g. 1 becomes "1".
		Integer image = new Integer(imageNumber);
		String imageNumberString = image.toString();
		setStorageFacilityImageNumber(imageNumberString);

		LogUtilities.log(this, "setCurrentEssID", ">>mtms=" + mtms + " >>imageNumber=" + imageNumberString);

	}

	public NIESSID getCurrentEssID() {
		return currentEssID;
	}

	/**
	 * set storageFacilityImageNumber
	 */
	public void setStorageFacilityImageNumber(String inStorageFacilityImageNumber) {
		storageFacilityImageNumber = inStorageFacilityImageNumber;
	}

	/**
	 * Get storageFacilityImageNumber
	 * 
	 * @return
	 */
	public String getStorageFacilityImageNumber() {
		return storageFacilityImageNumber;
	}

	/**
	 * set storageFacilityMTMS
	 */
	public void setStorageFacilityMTMS(String inStorageFacilityMTMS) {
		storageFacilityMTMS = inStorageFacilityMTMS;
	}

	/**
	 * Get storageFacilityMTMS
	 * 
	 * @return
	 */
	public String getStorageFacilityMTMS() {
		return storageFacilityMTMS;
	}

	/**
	 * This method populates the activation key page data
	 */
	public void populate(Hashtable initParams) throws ConsoleException {
		LogUtilities.logEntry(this, "populate", null);
		// A null or empty map changes nothing, so any current ID and derived fields stay as they
		// were.
		if (initParams == null)
			return;
		if (initParams.size() == 0)
			return;
		NIESSID selectedESSID = null;
		// see if it was passed in through the initParams Hashtable
		if (initParams.get("PARAMETER_ESS_ID") != null) {
			// this was passed as a NIESSID (object)
			selectedESSID = (NIESSID) initParams.get("PARAMETER_ESS_ID");
			// The value must be an NIESSID or the cast fails. A ConsoleException from deriving the
			// MTMS leaves populate().
			setCurrentEssID(selectedESSID);
		}
		LogUtilities.logExit(this, "populate", null);
	}

	/**
	 * This method is used to release any resources owned by the model
	 * 
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);

		// After release, all three getters return null until setCurrentEssID() runs again.
		currentEssID = null;
		storageFacilityImageNumber = null;
		storageFacilityMTMS = null;

		LogUtilities.logExit(this, "releaseResources()", null);
	}

	/**
	 * This model has no initialization parameters.
	 * 
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		return null;
	}

	// field definition
	// - - - - - - - - -

	private NIESSID currentEssID = null;

	private String storageFacilityImageNumber = null;

	private String storageFacilityMTMS = null;

}
