package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Model for the RAS wizard, which has no General step: the nickname is taken from the local host
 * name and the description is reset to empty.
 */
public class ImportStorageComplexRASModel extends
		ImportStorageComplexModel {

	
	/**
	 * Constructor
	 * @param domainManager
	 */
	public ImportStorageComplexRASModel(EssDomainManager domainManager) {
		super(domainManager);
	    LogUtilities.log(this, "ImportStorageComplexModel()", null);
	}

	/**
	 * Does nothing since there are no settable fields in the GENERAL screen.
	 */
	public void setGeneralSetings() {
	}
	
	/**
	 *  Fill verification table of the wizard
	 */
	public void fillVerificationTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "fillVerificationTableModel()", null);
		
		EssTableStringCellInfo stringCell = null;
		Vector values = new Vector();
	    // get the domain from model
		EssDomain srcDomain = getSourceDomain();
		// Address 0 is read without a null check and must be present; address 1 may be null, and
		// then it is shown as an empty cell.
		NIServicesInfo ipAddresses = srcDomain.getIpAddresses(); 

		// add the information in the order it will be displayed 
		stringCell = new EssTableStringCellInfo(ipAddresses.getAddress(0).getHostAddress());
			values.addElement(stringCell);

			String ip2 = null == ipAddresses.getAddress(1) ? "" :
												 ipAddresses.getAddress(1).getHostAddress();
			stringCell = new EssTableStringCellInfo(ip2);
				values.addElement(stringCell);
			stringCell = new EssTableStringCellInfo(getAmoutOfDataToImport());
				values.addElement(stringCell);
			// The nickname is replaced by the local host name on every fill; if the host is
			// unknown, the error is logged and the previous nickname stays.
			try {
				String hostName = InetAddress.getLocalHost().getHostName();
				setLastNickname(hostName);
			} catch (UnknownHostException e) {
				LogUtilities.logError(this, "fillVerificationTableModel()", new ConsoleException(CfgMessageConstants.UNKNOWN_HOST_EXCEPTION));				
			}
			stringCell = new EssTableStringCellInfo(getLastNickname());
				values.addElement(stringCell);
		getPropsTableModel().setColumnValues(values);
		LogUtilities.logExit(this, "fillVerificationTableModel()", null);
	}//  fillVerificationTableModel

	 /** 
	     * Reset the general fields (nickname and description) to empty values.
	     * @param checkBoxChecked not used
	     * @throws ConsoleException on any exception 
	     */
	public void refreshGeneralFieldValues(boolean checkBoxChecked) throws ConsoleException {
		LogUtilities.logEntry(this, "refreshGeneralFieldValues()", null);
		  // Both values become empty strings, not null; checkBoxChecked has no effect.
		  setLastNickname("");
		  setLastDescription("");
		LogUtilities.logExit(this, "refreshGeneralFieldValues()", null);
	}

	/** 
	 * Return the selected Storage Complex 
	 * @return  always null 
	 * @throws ConsoleException on any exception 
	 */
	NIStoragePlex getSourceStorageComplex() throws ConsoleException {
		LogUtilities.logEntry(this, "getSourceStorageComplex()", null);
		// This model has no selected Storage Complex to return.
		return null;
	}


		
	
}//class ImportStorageComplexRASModel
