/*
 * Shows the properties of one selected LCU as a table. populate sets the ESS and LCU ids from the
 * incoming selection parameters, loads the LCU's values through the inherited fillModelValues, and
 * then writes fresh value cells into a table model. That table model is built on first use and
 * kept afterwards. getInitParams goes the other way and packs the current ESS and LCU ids into a
 * new Hashtable.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Hashtable;

 /**
* Properties for selected LCU
* 
*/
public class LcuPropsModel extends CrModLcuModel {
	private EssPropertiesTableModel propertiesTableModel;
	
	/**
	 * The LcuPropsModel constructor.
	 * @param domainManager EssDomainManager.
	 */
	public LcuPropsModel(EssDomainManager domainManager) {
		super(domainManager);
		LogUtilities.log(this,"LcuPropsModel(EssDomainManager)","");
		
	}
	
	/**
	 * Get properties table model for this Lcu
	 * @return EssPropertiesTableModel
	 * @throws ConsoleException
	 */
	public EssPropertiesTableModel getPropertiesTableModel() throws ConsoleException {
		// The table model is built once, with attribute cells from
		// createAttributesCellsForPropertiesTable, and reused after that. Each later populate only
		// replaces its column values.
		if (null == propertiesTableModel) {
			propertiesTableModel = new EssPropertiesTableModel(
					getEssDomainManager(),
					createAttributesCellsForPropertiesTable(),
					getConsoleResource());
		}
		return propertiesTableModel;
	}

	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this,"populate(Hashtable)","");
		
		// get current selections
		setEssId(getCurrentESS(params));
		setLcuID(getCurrentLcuID(params));
		// The ids must be set before this call, because the values are loaded for whatever
		// getLcuID returns at this point.
		fillModelValues(getLcuID());

		// Update properties table with current selections
		getPropertiesTableModel().setColumnValues(createValuesCellsPropertiesTableModel(null));
		
		LogUtilities.logExit(this,"populate(Hashtable)","");

	}

	public void releaseResources() {		
	}
	

	protected Hashtable getInitParams() throws ConsoleException  {
		Hashtable params = new Hashtable();
		NIESSID essId = getEssId();		
		NILSSID lcuID = getLcuID();
		// Each key is added only when its id is non-null, so with nothing selected the returned
		// Hashtable is empty.
		if (null != essId)
			params.put("CURRENT_SELECTIONS_USR.ESSID",essId);
		if(null != lcuID) {
			params.put("LCU_PARAMETER_LCU_ID",lcuID);
		}
		return params;
	}

}
