/*
 * Summary step of the create-paths wizard. create places a properties table over the model's
 * attributes table model, and under it a two-column table of source and target IO ports.
 * updateData, when called with false, fills the attribute values from the model: the source LSS,
 * the target LSS and the consistency group yes/no text. It then rebuilds one table row per
 * source/target port pair. Ports are written as a four-digit hex port ID followed by the name the
 * copy services advisor maps it to. refresh only clears messages.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Vector;

/**
 * Summary step
 * 
 *
 */
public class CreateVerificationStep extends EssWizardStep 
{
    /**
     * Built lazily by getSourceTargetTable and kept across calls; updateData empties and refills
     * its rows.
     */
    private EssTable sourceTargetTable;

   /**
    * Get the model for this step 
    * @return model
    */
   public CreatePathsWizardModel getModel()
   {
      LogUtilities.logEntry(this, "getModel ()", "");
      LogUtilities.logExit(this, "getModel ()", "");
      return ((CreatePathsWizard)getPage()).getModel();
   }

   /**
    * Used to create this step 
    * @return the container that hold this step
    */
   public WContainer create()
   {
      LogUtilities.logEntry(this, "create ()", "");

      // get title, description, tab text from the resource bundle
      setTitle( getPage().getString("CSL_PATH_VERIFICATION_TITLE"));
      setDescription( getPage().getString("UAC_PATH_VERIFICATION_DESCRIPTION"));
      setTabText( getPage().getString("CSL_PATH_VERIFICATION_TEXT"));
      
      WBoxLayout mainLayout = new WBoxLayout();
      
	// If building either table throws, the error is logged and the layout is still added and
	// returned with whatever was added before the failure.
	try {
		//Parameters
		mainLayout.add(EssUtilities.createPropsTable(getPage().getConsoleResource(), getModel().getAttributesTableModel()));

		//Content
		mainLayout.add(getSourceTargetTable());
	} catch (ConsoleException e) {
		LogUtilities.logError(this, "create", e);
	}
      
      add( mainLayout);
      LogUtilities.logExit(this, "create ()", "");
      
      return mainLayout;
   }
   
	/*
	 * source Target Table initialization
	 */
	private EssTable getSourceTargetTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getSourceTargetTable ()", "");
		if (null == sourceTargetTable) {
			
			int features = 8;
			EssTableModel tableModel = new EssTableModel(getModel().getEssDomainManager());
			
			Vector columns = new Vector();
			
			columns.addElement(new EssTableColumn(getPage().getConsoleResource().getString("CSL_PATH_VERIFICATION_SOURCE_IO_PORTS")));
			columns.addElement(new EssTableColumn(getPage().getConsoleResource().getString("CSL_PATH_VERIFICATION_TARGET_IO_PORTS")));
			tableModel.setColumns(columns);
			// Column order is source IO ports, then target IO ports, which matches the two cells
			// each row gets in updateData.
			sourceTargetTable = new EssTable(tableModel, features, null, ((CreatePathsWizard)getPage()).getLocale(), ((CreatePathsWizard)getPage()).getConsole());
			
			sourceTargetTable.setSelectionMode(-1);
			sourceTargetTable.setFooterVisible(false);
			sourceTargetTable.setActionbarVisible(false);
	       
		}

		LogUtilities.logExit(this, "getSourceTargetTable ()", "");
		
		return sourceTargetTable;
	}

	/**
    * Refresh method; removes all messages of the step
    * @throws ConsoleException
    */
   public void refresh() throws ConsoleException, MultipleConsoleExceptions 
   {
      LogUtilities.logEntry(this, "refresh ()", "");
      removeAllMessages();
      LogUtilities.logExit(this, "refresh ()", "");
   }
   
	public boolean updateData(boolean bSaveAndValidate) throws ConsoleException 
	{
		LogUtilities.logEntry(this, "updateData ( boolean )",""+bSaveAndValidate);
	
		// Rows and attribute values are filled only on calls with false; a save-and-validate call
		// changes nothing.
		if (bSaveAndValidate) { 
			// nothing to fill in when saving and validating
			return true;
		}
		

		/*
		 *  Set SOURCE/TARGET LSS.
		 */

		Vector values = new Vector();
		
		StringBuffer bf=new StringBuffer();
		
		NILSSID lssSource=getModel().getSourceLSS();
		// Each LSS is shown as the storage unit serial number, " : ", then its LSS number as
		// two-digit hex.
		bf.append((new StringBuffer().append(EssUnitsUtils.getSerialNumber(lssSource.getESS())).append(" : ").append(PsUtilities.intToHexString(lssSource.getLSSNumber(), 2)).toString()));

		values.addElement(new EssTableStringCellInfo(bf.toString()));
		
		bf=new StringBuffer();
		
		NILSSID lssTarget=getModel().getTargetLSS();
		bf.append((new StringBuffer().append(EssUnitsUtils.getSerialNumber(lssTarget.getESS())).append(" : ").append(PsUtilities.intToHexString(lssTarget.getLSSNumber(), 2)).toString()));

		values.addElement(new EssTableStringCellInfo(bf.toString()));

		// Third attribute value: the yes or no text for the define-as-consistency-group flag,
		// after the source and target LSS values.
		boolean defAsCG=getModel().getDefineAsConsistencyGroup();

		StringBuffer value= new StringBuffer();
		if (defAsCG)
		{
			value.append(getPage().getConsoleResource().getString("CSL_PATH_CONSISTENCY_GROUP_VALUE_YES"));
		}
		else
		{
			value.append(getPage().getConsoleResource().getString("CSL_PATH_CONSISTENCY_GROUP_VALUE_NO"));			
		}

		values.addElement(new EssTableStringCellInfo(value.toString()));

		getModel().getAttributesTableModel().setColumnValues(values);
		
		SourceTargetPortBean[] sourceTargetPorts=getModel().getSourceTargetPortsIDs();
		
		Vector rowCells=null;
		
		((EssTableModel) getSourceTargetTable().getModel()).removeAllRows();
		
		SourceTargetPortBean stPortBean=null;
		
		StringBuffer bufferTargetPorts=null;
		
		IOPortsListModel targetPortsModel=null;
		
		NICopyServicesAdvisor sourceCSA=null;
		NICopyServicesAdvisor targetCSA=null;
		
		      // The first final IO ports list model supplies the target advisor for every row, so
		      // this step assumes that vector has at least one entry.
		      targetPortsModel=(IOPortsListModel)getModel().getFinalIoPortsListModelVector().get(0);
		      try 
		      {
		    	sourceCSA=getModel().getSourceIOPortsTableModel().getNicsa(getModel().getSourceStorageImage());
		    	targetCSA=targetPortsModel.getNicsa(getModel().getTargetStorageImage());

		    	// One row per source/target port bean. Each row gets the source port cell and then
		    	// the target ports cell.
		    	for (int i=0; i<sourceTargetPorts.length; i++)
		    	{
		    		rowCells=new Vector();

		    		stPortBean=sourceTargetPorts[i];
			   	
		    		bufferTargetPorts=new StringBuffer();
			   	
		    		rowCells.add(new EssTableStringCellInfo(new StringBuffer().append(PsUtilities.intToHexString(stPortBean.getSourcePort().getPortID(), 4)).append(" (").append(sourceCSA.mapFCPPortID(stPortBean.getSourcePort())).append(")").toString()));
			   	
		    		// With null target ports the loop never runs and the cell is empty. Otherwise
		    		// every target port is followed by a space, so two ports give "ID1 (name1) ID2
		    		// (name2) ".
		    		for (int j=0; stPortBean.getTargetPorts()!=null && j<stPortBean.getTargetPorts().length; j++)
		    		{
		    			bufferTargetPorts.append(new StringBuffer().append(PsUtilities.intToHexString(stPortBean.getTargetPorts()[j].getPortID(), 4)).append(" (").append(targetCSA.mapFCPPortID(stPortBean.getTargetPorts()[j])).append(")").append(" ").toString());
		    		}
		    		rowCells.add(new EssTableStringCellInfo(bufferTargetPorts.toString()));
			   	
		    		((EssTableModel) getSourceTargetTable().getModel()).addRow(rowCells);
		    	}
		    	
		    }
			catch (NIParameterInvalidCSAException e) {
				// The advisor exception is turned into a ConsoleException and passed to
				// throwError; if that call returns, updateData reports false.
				LogUtilities.throwError(this, "createPath", EssUtilities.createConsoleExceptionfromNICSAException(e));
				return false;
			} catch (NIUnknownCSAException e) {
				LogUtilities.throwError(this, "createPath", EssUtilities.createConsoleExceptionfromNICSAException(e));
				return false;
			}
		      
	   LogUtilities.logExit(this, "updateData ( boolean )", "");
	   return true;

	}


}
