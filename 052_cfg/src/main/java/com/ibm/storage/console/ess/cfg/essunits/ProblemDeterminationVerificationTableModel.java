/*
 * Builds the five-column table that the verification step shows. The column headers come from
 * resource strings, and the single row of values is derived from the copy data bean of the
 * wizard's page model. getColumnsAttributes is static because the constructor passes its result to
 * the superclass constructor, before the instance exists. setValuesAttributes turns the copy flags
 * into localized labels and must add its cells in the same order as the headers.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

/**
 * Table model for the problem determination verification table.
 */
public class ProblemDeterminationVerificationTableModel extends EssPropertiesTableModel {
    
	public ProblemDeterminationVerificationTableModel(EssDomainManager domainManager, ConsoleResource resource) throws ConsoleException {
		super(domainManager, getColumnsAttributes(resource), resource);
		LogUtilities.log(this,"StorageImagePortsTableModel()", null);
        // The resource is kept because setValuesAttributes looks up all its Yes/No/Successful
        // labels through getConsoleResource.
        setConsoleResource(resource);    
	}
	
	/*
	 * Returns the column attributes
	 */
	public static Vector getColumnsAttributes(ConsoleResource resource) {
		Vector attributes = new Vector();
		EssTableStringCellInfo stringCell = null;
		LogUtilities.logEntry("ConfigureNotificationsGeneralTableModel", "getColumnAttributes()", "");		

		// The order of the additions below fixes the column order: data type, copy traces, copy
		// dumps, traces result, dumps result.
		stringCell = new EssTableStringCellInfo(resource.getString("RLB_PROBLEM_DETERMINATION_VERIF_DATATYPE_TITLE"));
		attributes.addElement(stringCell);
				
		stringCell = new EssTableStringCellInfo(resource.getString("RLB_PROBLEM_DETERMINATION_VERIF_COPY_TRACES_TITLE"));
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(resource.getString("RLB_PROBLEM_DETERMINATION_VERIF_COPY_DUMPS_TITLE"));
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(resource.getString("RLB_PROBLEM_DETERMINATION_VERIF_RESULT_TRACES_TITLE"));
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(resource.getString("RLB_PROBLEM_DETERMINATION_VERIF_RESULT_DUMPS_TITLE"));
		attributes.addElement(stringCell);

		LogUtilities.logExit("ConfigureNotificationsGeneralTableModel", "getColumnAttributes()", "");
		return attributes;
	}

	public void setValuesAttributes(EssPageModel pageModel) throws ConsoleException {
		LogUtilities.logEntry(this,"setValuesAttributes()",null);
		Vector values = new Vector();
		EssTableStringCellInfo stringCell = null;
		String cellValue = "";
		String Yes = getConsoleResource().getString("LAB_YES_STRING");
		String No = getConsoleResource().getString("LAB_NO_STRING");
		String NA = getConsoleResource().getString("LAB_NA");
		String Successful = getConsoleResource().getString("RLB_SUCCESSFUL_STRING");
		String Failed = getConsoleResource().getString("RLB_FAILED_STRING");
		String Existing = getConsoleResource().getString("RLB_EXISTING_STRING");
		String New= getConsoleResource().getString("RLB_NEW_STRING");
		
		// The cast requires the page model to be a ProblemDeterminationModel; any other model
		// throws ClassCastException.
		ProblemDeterminationModel model = (ProblemDeterminationModel) pageModel;
		ProblemDeterminationCopyDataBean copyInfo = model.getCopyDataBean();
		
		
		//Data Type: Existing or New
		if (copyInfo.isDataTypeExisting()) 
			cellValue = Existing;
		else
			cellValue = New;
		
		// For example, new data with traces copied successfully and dumps not requested yields the
		// cells New, Yes, No, Successful and N/A.
		stringCell = new EssTableStringCellInfo(cellValue);
		values.addElement(stringCell);
		
		
		//Copy Traces? 	
		if (copyInfo.isDataTypeNew()) 
			cellValue = (copyInfo.isCopyTraces() ? Yes:No);
		else 
			cellValue = NA;
		
		// The copy-choice columns read N/A unless isDataTypeNew is true, because only new data has
		// copy choices.
		stringCell = new EssTableStringCellInfo(cellValue);
		values.addElement(stringCell);

		//Copy Dumps? 		
		if (copyInfo.isDataTypeNew()) 
			cellValue = (copyInfo.isCopyDumps() ? Yes:No);
		else 
			cellValue = NA;
		
		stringCell = new EssTableStringCellInfo(cellValue);
		values.addElement(stringCell);
				
		//Copied Traces Result: Successful or Failed?
		if (copyInfo.isDataTypeNew() && copyInfo.isCopyTraces()) 
			cellValue = (copyInfo.isCopyTracesSuccessful() ? Successful: Failed);
		else 
			cellValue = NA;

		// A result is shown only when new data was chosen and that copy was requested, so a copy
		// that was never requested reads N/A and never Failed.
		stringCell = new EssTableStringCellInfo(cellValue);
		values.addElement(stringCell);

		//Copied Dumps Result: Successful or Failed?
		if (copyInfo.isDataTypeNew() && copyInfo.isCopyDumps()) 
			cellValue = (copyInfo.isCopyDumpsSuccessful() ? Successful: Failed);
		else 
			cellValue = NA;

		stringCell = new EssTableStringCellInfo(cellValue);
		values.addElement(stringCell);

		
		// The five cells form the table's only row, matched position by position to the five
		// column headers.
		setColumnValues(values);
		LogUtilities.logExit(this,"setValuesAttributes()",null);
	}
}
