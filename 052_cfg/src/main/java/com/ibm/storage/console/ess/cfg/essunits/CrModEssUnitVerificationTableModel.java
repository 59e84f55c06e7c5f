/*
 * Provides a two-column table model for a verification table. The constructor adds five rows, each
 * with a resource-string label in the first cell and an empty second cell. setTableData later
 * fills the second column in one call. The labels are nickname, machine type, licensed function,
 * total capacity and ESS adapters. setTableData must pass its values in that same order so each
 * value lands beside its label.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class CrModEssUnitVerificationTableModel extends  EssPropertiesTableModel {
	
	/**
	 * Creates the verification table model and its label rows.
	 */
	public CrModEssUnitVerificationTableModel(EssDomainManager domainManager,ConsoleResource rb) throws ConsoleException{
		// Starts with an empty row vector, so the only rows are the ones setColumnAttributes adds.
		super(domainManager,new Vector(0),rb);
		setColumnAttributes();
		LogUtilities.log(this,"CrModEssUnitVerificationTableModel()",null);
		setConsoleResource(rb);
	}
	/**
	 * Sets the values shown next to the labels of the table.
	 */
	 public void setTableData(String nickname,String machineType,boolean configHasLicensedFunction, String totalCapacity, String numEssAdapters) {

		LogUtilities.logEntry(this,"setTableData()",null);

		Vector values = new Vector();
		EssTableStringCellInfo stringCell = null;
	
		stringCell = new EssTableStringCellInfo(nickname);
		values.addElement(stringCell);
		stringCell = new EssTableStringCellInfo(machineType);
		values.addElement(stringCell);
		// The boolean is shown as localized text: true yields the LAB_YES_STRING resource string
		// and false yields LAB_NO_STRING.
		String licensedFunction = "";
		if (configHasLicensedFunction)
		{
			licensedFunction = getConsoleResource().getString("LAB_YES_STRING");
		}
		else
		{
			licensedFunction = getConsoleResource().getString("LAB_NO_STRING");
		}
		stringCell = new EssTableStringCellInfo(licensedFunction);
		values.addElement(stringCell);
		stringCell = new EssTableStringCellInfo(totalCapacity);
		values.addElement(stringCell);
		stringCell = new EssTableStringCellInfo(numEssAdapters);
		values.addElement(stringCell);

		// The five cells go to setColumnValues in label order: nickname, machine type, licensed
		// function, total capacity, adapters.
		setColumnValues(values);

		LogUtilities.logExit(this,"setTableData()",null);
	}
	/**
	 * Adds one row per label, each with an empty value cell.
	 */
	private void setColumnAttributes()
	{
		Vector row = null;
		EssTableStringCellInfo stringCell = null;
		ConsoleResource cr = getConsoleResource();
	   
		stringCell = new EssTableStringCellInfo(cr.getString("LAB_ESS_UNITS_GEN_INFO_NICKNAME"));	   		 
		row = new Vector();
		row.addElement(stringCell);
		// Each value cell starts as an empty string and is replaced when setTableData supplies the
		// column values.
		row.addElement(new EssTableStringCellInfo(""));
		addRow(row); 
		
		stringCell = new EssTableStringCellInfo(cr.getString("LAB_ESS_UNITS_GEN_INFO_MACHINE_TYPE"));		
		row = new Vector();
		row = new Vector();
		row.addElement(stringCell);
		row.addElement(new EssTableStringCellInfo(""));
		addRow(row); 

		stringCell = new EssTableStringCellInfo(cr.getString("LAB_ESS_UNITS_VERIFY_LICENSED_FUNCTION"));		
		row = new Vector();
		row.addElement(stringCell);
		row.addElement(new EssTableStringCellInfo(""));
		addRow(row); 
		
		stringCell = new EssTableStringCellInfo(cr.getString("LAB_ESS_UNITS_VERIFY_TOTAL_CAPACITY"));		
		row = new Vector();
		row.addElement(stringCell);
		row.addElement(new EssTableStringCellInfo(""));
		addRow(row);
		
		stringCell = new EssTableStringCellInfo(cr.getString("LAB_ESS_UNITS_VERIFY_ESS_ADAPTERS"));		   		
		row = new Vector();
		row.addElement(stringCell);
		row.addElement(new EssTableStringCellInfo(""));
		addRow(row); 


		return;
	}
  
}
