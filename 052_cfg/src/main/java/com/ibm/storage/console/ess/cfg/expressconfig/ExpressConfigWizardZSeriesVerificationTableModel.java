/*
 * Builds the single verification row that the express configuration wizard shows for zSeries CKD
 * volumes. The constructor passes the header cells from getColumnsAttributes to the superclass.
 * setValuesAttributes later reads the page model's zSeries volume creation bean, its LCU step bean
 * and its LCU total. It turns each value into an EssTableStringCellInfo and hands the row to
 * setColumnValues. Both methods build their vectors in the same column order, eleven entries each,
 * so adding or reordering a column means changing both together.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Hashtable;
import java.util.Vector;

public class ExpressConfigWizardZSeriesVerificationTableModel extends ExpressConfigWizardVerificationTableModel
{
	public ExpressConfigWizardZSeriesVerificationTableModel( 
			EssDomainManager domainManager, 
			ConsoleResource consRes ) throws ConsoleException
	{
		// getColumnsAttributes is static so that it can supply the headers inside the super call,
		// before this instance exists.
		super(domainManager, getColumnsAttributes(consRes), consRes);
		
		LogUtilities.log(this, "ExpressConfigWizardZSeriesVerificationTableModel()", null);
		// setValuesAttributes resolves the RAID and volume type labels through
		// getConsoleResource(), so those lookups use the resource stored here.
		setConsoleResource(consRes);
	}
	
	
	// returns a vector of EssTableStringCellInfo, with data for the attributes included in the table model
	public static Vector getColumnsAttributes(ConsoleResource consRes)
	{
		// Each header text is looked up by resource key, and the order of addElement calls fixes
		// the column order of the table.
		LogUtilities.logEntry("ExpressConfigWizardZSeriesVerificationTableModel", "getColumnsAttributes()", null);
		Vector cells = new Vector();
		EssTableStringCellInfo stringCell = null;

		// The value cell under this first header is the fixed zSeries CKD label, not a field read
		// from a bean.
		stringCell = new EssTableStringCellInfo( consRes.getString("LAB_OSVG_VOLUMES") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_VERIF_STEP_RAID_TYPE") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("LAB_OSV_MAIN_COLUMN_VOL_TYPE") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_AMOUNT") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_VOL_SIZE") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_VOL_NO") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_START_LCU") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_LCU_NO") );
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_LCUSTEP_SSID_TITLE") );
		cells.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_ALIAS_NO") );
		cells.addElement(stringCell);

        stringCell = new EssTableStringCellInfo( consRes.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_NICK") );
        cells.addElement(stringCell);
       
		LogUtilities.logExit("ExpressConfigWizardZSeriesVerificationTableModel", "getColumnsAttributes()", ""+cells);
		return cells;
	}	

	/**
	 * set the column values (EssTableStringCellInfos) from the page model
	 */
	public void setValuesAttributes(EssPageModel pageModel, Hashtable valueList) 
	                                   throws ConsoleException
	{
		LogUtilities.logEntry(this, "setValuesAttributes()", "valueList = " + valueList);

		// The cast requires the wizard's ExpressConfigModel, since the zSeries and LCU step beans
		// are only reachable through it.
		ExpressConfigModel model = (ExpressConfigModel)pageModel;
		Vector propValues = new Vector();
		EssTableStringCellInfo stringCell = null;
		
		// LABEL: Z Series
		stringCell = new EssTableStringCellInfo( model.getConsoleResource().getString("RLB_EXP_CFG_WZD_STANDARD_Z_SERIES_CKD") );
		propValues.addElement(stringCell);
		
		// COLUMN: Raid Type
		String strColumnValue = "";
		String keyLabel = "";
		NIRaidType raidType = model.getZSeriesVolCreationStepBean().getRaidType();
		// The option object is mapped to a resource key and then localized, so the cell shows
		// display text rather than the option's own string form.
		keyLabel = EssUtilities.getNIOptionLabelKey(raidType);
		strColumnValue = getConsoleResource().getString(keyLabel);
		stringCell = new EssTableStringCellInfo( strColumnValue );
		propValues.addElement(stringCell);

        // COLUMN: Volume Type
        NICKDVolumeType volType = model.getZSeriesVolCreationStepBean().getVolumeType();
        keyLabel = EssUtilities.getNIOptionLabelKey(volType);
        strColumnValue = getConsoleResource().getString(keyLabel);
        stringCell = new EssTableStringCellInfo( strColumnValue );
        propValues.addElement(stringCell);

		// get Vol Size and quantity
		double volSize = model.getZSeriesVolCreationStepBean().getVolSize();
		int volQuantity = model.getZSeriesVolCreationStepBean().getVolQuantity();
		// The Amount column is size times count, for example 8.0 times 10 shows 80.0.
		double storageUsed = volSize * volQuantity;
		// COLUMN: Amount
		stringCell = new EssTableStringCellInfo( String.valueOf(storageUsed) );
		propValues.addElement(stringCell);

		// COLUMN: Volume Size
		stringCell = new EssTableStringCellInfo( String.valueOf(volSize) );
		// String.valueOf on a double always prints a decimal part, so a size of 8 shows as 8.0.
		propValues.addElement(stringCell);

		// COLUMN: Volume No
		stringCell = new EssTableStringCellInfo( Integer.toString(volQuantity) );
		// The count uses Integer.toString, so it has no decimal part, unlike the size and amount
		// columns.
		propValues.addElement(stringCell);

		// COLUMN: Starting LCU Number
		stringCell = new EssTableStringCellInfo( model.getLcuStepBean().getStartingLcuText() );
		propValues.addElement(stringCell);

		// COLUMN: LCU No
		stringCell = new EssTableStringCellInfo( Integer.toString( model.getTotalLcusWillBeCreateNumber() ) );
		propValues.addElement(stringCell);

		// COLUMN: SSID
	    stringCell = new EssTableStringCellInfo( model.getLcuStepBean().getSsid() );
	    propValues.addElement(stringCell);

	    // COLUMN: Alias No
        strColumnValue = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        int aliasesPerBase = model.getLcuStepBean().getAliasesPerBase();
        // -1 selects the localized "none specified" text instead of a number; for example, 3 shows
        // "3" and -1 shows the none label.
        if (aliasesPerBase != -1) {
            strColumnValue = Integer.toString(aliasesPerBase);
        }
        stringCell = new EssTableStringCellInfo( strColumnValue );
        propValues.addElement( stringCell );

        // COLUMN: Volume Nicknames Interval
        stringCell = new EssTableStringCellInfo(model.getResultingVolumeNicknamesInterval());
        propValues.addElement(stringCell);
        
		// The whole row is handed over in one call after every cell has been built.
		setColumnValues(propValues);

		LogUtilities.logExit(this, "setValuesAttributes()", null);
	}	


}
