/*
 * Holds the state behind the LCU creation wizard. That state is the LCUs picked in the
 * available-LCU table, the LCU type, the SSID and timeout defaults, and the list of future LCUs
 * that the configuration advisor computes from them. populate must run first, because it sets the
 * facility ID that the table models, the next-SSID lookup and the default values all read.
 * fillValuesVerificationTableModel asks the advisor for the future LCUs and caches them in
 * lcusIdList. createZSeriesLCUsLongRunningTask reuses that cached list, or asks the advisor again
 * when it is empty, and hands everything to LcuUtilities.createZSeriesLCUs.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CreateLcuModel extends CrModLcuModel
{

   /**
    * Default CCS timeout, written by fillDefaultValues on every populate.
    */
   private static final int DEFAULT_CCS_TIMEOUT = 300;

   /**
    * Default XRC timeout, written only when the facility type is not "1750".
    */
   private static final int DEFAULT_XRC_TIMEOUT = 300;
   protected AvailableLcuTableModel availLcuTableModel;

   public CreateLcuModel( EssDomainManager domainManager )
   {
      super( domainManager );
      LogUtilities.log( this , "CreateLcuModel(EssDomainManager)" , "" );
   }

   /**
    * Created on the first call and returned as the same instance afterwards, so the row selection
    * made in the select step is what the verification table and the task read later.
    */
   public AvailableLcuTableModel getAvailLcuTableModel() throws ConsoleException
   {
      if ( null == availLcuTableModel )
      {
         availLcuTableModel = new AvailableLcuTableModel ( getEssDomainManager(), getConsoleResource() );
      }
      return availLcuTableModel;
   }

   public AvailableLcuTypeListModel getLcuTypeListModel() throws ConsoleException
   {
      if ( null == lcuTypeListModel )
      {
         lcuTypeListModel = new AvailableLcuTypeListModel ( getEssDomainManager(), getConsoleResource() );
      }
      return lcuTypeListModel;
   }

   /**
    * Never returns null: after releaseResources has cleared the field, this creates a fresh empty
    * Vector.
    */
   public Vector getLcusIdList()
   {
		if (lcusIdList == null)
			lcusIdList = new Vector();
		return lcusIdList;
   }

   /**
    * Asks the advisor for the next free SSID of the current storage facility, so getEssId must
    * already be set by populate.
    */
   public int getNextAvailableSsid() throws ConsoleException
   {
      int nextSsid = 0;

      try
      {
         LogUtilities.log( this , "getNextAvailableSsid" ,"calling NIConfigurationAdvisor.getNextAvailableSSID ..." );
         nextSsid = getConfigurationAdvisor().getNextAvailableSSID( getEssId().getStorageFacility() );
         LogUtilities.log( this , "getNextAvailableSsid" ,"executed NIConfigurationAdvisor.getNextAvailableSSID " +  nextSsid + "  " );
      }
      catch( NICAException caException )
      {
         LogUtilities.throwError( this, "getNextAvailableSsid",
               EssUtilities.createConsoleExceptionfromNICAException( caException ) );
      }
      catch( NIServerException serverException )
      {
         LogUtilities.throwError( this, "getNextAvailableSsid",
               EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );

      }

      return nextSsid;
   }

	/**
	 * Built once. The selected-LCUs label is inserted at index 0, ahead of the attribute cells, so
	 * that row 0 lines up with the selected-row count that fillValuesVerificationTableModel puts
	 * at index 0 of its values.
	 */
	public EssPropertiesTableModel getVerificationTableModel() throws ConsoleException
	{
		if (null == verificationTableModel)
		{
			Vector cells = createAttributesCellsForPropertiesTable();
			cells.insertElementAt(new EssTableStringCellInfo(getConsoleResource().getString("LAB_LCU_WIZARD_LABEL_SELECTED_LCUS")),0);
			verificationTableModel = new EssPropertiesTableModel(getEssDomainManager(), cells,getConsoleResource());
		}
		return verificationTableModel;
	}

	/**
	 * Reads column 0 of each selected model row as an LCU ID string and stores them, in selection
	 * order, as a Vector under LCU_PARAMETER_LCU_ID. With no selection the Vector is empty.
	 */
	public Hashtable createParamsForLaunchTask() throws ConsoleException
	{
		LogUtilities.logEntry(this, "createParamsForLaunchTask()", "");

		Hashtable params = new Hashtable();
		Vector selectedLcus = new Vector();

		int[] selectedRows = getAvailLcuTableModel().getSelectedModelRows();
		for (int selIndex = 0; selIndex < selectedRows.length; selIndex++) {
				EssTableStringCellInfo cell = (EssTableStringCellInfo)getAvailLcuTableModel().getValueAt(selectedRows[selIndex], 0);
				String selectedLcu = cell.getValue();
				selectedLcus.add(selectedLcu);
		}

		params.put("LCU_PARAMETER_LCU_ID", selectedLcus);

		LogUtilities.logExit(this, "createParamsForLaunchTask()", "");
		return params;
	}

   /**
    * Does no work and reports false; creation is done by createZSeriesLCUsLongRunningTask.
    */
   public boolean createZSeriesLCUs() throws ConsoleException, MultipleConsoleExceptions
   {
		LogUtilities.logEntry(this, "createZSeriesLCUs()", "CreateLCu is LRT  use createZSeriesLCUsLongRunningTask instead");
		return false;
   }

   public void createZSeriesLCUsLongRunningTask(Hashtable params_)
      throws ConsoleException, MultipleConsoleExceptions,LongRunningTaskException
   {
      LogUtilities.logEntry( this, "createZSeriesLCUsLongRunningTask()", "" );
      RanksUtilities.setLongRunningTaskValues("LAB_LCU_CREATE_LCU_TASK_NAME_LRT",this,getEssDomainManager(),getEssId());
	  List arrayNilss  = null;
	  NILSS oneNilss = null;
	  
      NICKDBaseCUType lcuType = null;
      NIConfigCreatedResult configResult = null;
      NILSS[] lcus = new NILSS[1];
      NILogicalConfigurationService logicalConfiguration = getLogicalConfiguration();
      NIConfigurationAdvisor configurationAdvisor = getConfigurationAdvisor();

      // Selected IDs come back as Integer objects, and the loop below unboxes them in order; for
      // example, selected rows holding 4 and 5 give lcuIDs {4, 5}.
      Comparable[] objectIds = getAvailLcuTableModel().returnSelectedIDs(); //IDs as Integers
      int[] lcuIDs = new int[objectIds.length];


      setLongRunningTaskEssID(getEssId());

      for ( int lcuIndex = 0 ; lcuIndex < objectIds.length ; lcuIndex++ )
      {
         lcuIDs[lcuIndex] = ((Integer) objectIds[lcuIndex]).intValue();

      }
      // Uses only the first selected type, so at least one type must be selected in the type list.
      lcuType = ((LcuTypeBean)(getLcuTypeListModel().getSelectedIds())[0]).getLcuType();


      try
      {
         LogUtilities.log( this , "createZseriesLCUsLRT" ,"calling NIConfigurationAdvisor.getFutureLcus ..." + lcuIDs.length + "===>>> " + getSsid() + "===>>> " );
         // A non-empty list means fillValuesVerificationTableModel has already computed the future
         // LCUs for the verification step, so the user gets exactly what was shown. Otherwise the
         // advisor is asked now with the same IDs, SSID and type.
         if ( getLcusIdList().isEmpty() )
         {
            arrayNilss = configurationAdvisor.getFutureLcus( getEssId(),lcuIDs, getSsid(), lcuType );
         }
         else
         {
	    	// subList over the whole Vector gives a List view of the cached entries, without
	    	// calling the advisor again.
	    	arrayNilss = getLcusIdList().subList(0, getLcusIdList().size());
	     }
         LogUtilities.log( this , "createZSeriesLCUs" ,"executed NIConfigurationAdvisor.getFutureLcus ===>>>"+ arrayNilss.toString() + "===>>> "+ arrayNilss.size() );
      }
      catch( NICAException caException )
      {
         LogUtilities.throwError( this, "createZSeriesLCUs",
               EssUtilities.createConsoleExceptionfromNICAException( caException ) );
      }
      catch( NIServerException serverException )
      {
         LogUtilities.throwError( this, "createZSeriesLCUs",
               EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );

      }

      // True only when the facility type string equals "1750". It is passed on to LcuUtilities,
      // and fillDefaultValues uses the same test to skip the XRC defaults.
      boolean isreef = getEssId().getType().equals("1750");

      LcuUtilities.createZSeriesLCUs( getEssDomainManager(),
                                      this,
                                      logicalConfiguration,
                                      configurationAdvisor,
                                      lcuType,
                                      lcuIDs,
									  arrayNilss,
                                      getEssId(),
                                      getXrcTimeout(),
									  isCriticalModeEnabled(),
									  isreef,
									  getCcsTimeout());
      isTerminated();
      // Reached only when LcuUtilities.createZSeriesLCUs returns without throwing, so the success
      // status follows a completed creation.
      setLongRunningTaskStatus(getConsoleResource().getString("LAB_LCU_CREATE_SUCCESS_LRT"));

      LogUtilities.logExit(this,"createZSeriesLCUsLongRunningTask", null );
   }

	/**
	 * Recomputes the future LCUs from the current selections and the type, and stores them in
	 * lcusIdList for the task to reuse. Row 0 gets the selected-row count; for example, three
	 * selected rows put "3" above the values built from the list.
	 */
	public void fillValuesVerificationTableModel() throws ConsoleException
	{
		LogUtilities.logEntry( this, "fillValuesVerificationTableModel()", "" );
		Vector propValues = null;
		EssTableStringCellInfo stringCell = null;
		int selectedRows=0;

		selectedRows = getAvailLcuTableModel().getSelectedModelRowCount();
		// Cleared and refilled in place, so the same Vector object stays in the field.
		getLcusIdList().removeAllElements();
		getLcusIdList().addAll(fillssids() );
		propValues = createValuesCellsPropertiesTableModel(getLcusIdList());
		stringCell = new EssTableStringCellInfo(Integer.toString(selectedRows));
		propValues.insertElementAt(stringCell, 0);
		getVerificationTableModel().setColumnValues(propValues);

		LogUtilities.logExit(this, "fillValuesVerificationTableModel()", propValues.toString());
	}

	/**
	 * Must run before the steps use the model: it sets the facility ID from the params, fills both
	 * list models from it, and then applies defaults that read the type selection and the next
	 * SSID.
	 */
	public void populate( Hashtable params ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate(Hashtable)", "" );

		setEssId( getCurrentESS( params ) );

		getAvailLcuTableModel().populate( getEssId() );
		getLcuTypeListModel().populate( getEssId() );
		fillDefaultValues();

		LogUtilities.logExit( this, "populate(Hashtable)", "" );
	}

	/**
	 * After this, getLcusIdList hands out a fresh empty Vector, so the next task run asks the
	 * advisor again.
	 */
	public void releaseResources()
	{
		lcusIdList = null;
	}

	protected Hashtable getInitParams() throws ConsoleException
	{
		Hashtable params = new Hashtable();
		NIESSID essId = getEssId();
		if( null != essId )
		{
			// The facility ID entry is added only when an ID has already been set.
			params.put( "CURRENT_SELECTIONS_USR.ESSID", essId );
		}
		return params;
	}

	/**
	 * Does the same advisor lookup as the long running task, but always calls the advisor. Its
	 * result becomes the cached list used by the verification table and the task.
	 */
	List fillssids() throws ConsoleException
	{
		List arrayNilss = null;
		NICKDBaseCUType lcuType = null;

		Comparable[] objectIds = getAvailLcuTableModel().returnSelectedIDs();
		int[] lcuIDs = new int[objectIds.length];

		NILogicalConfigurationService logicalConfiguration = getLogicalConfiguration();
		NIConfigurationAdvisor configurationAdvisor = getConfigurationAdvisor();



		for ( int lcuIndex = 0 ; lcuIndex < objectIds.length ; lcuIndex++ )
		{
			lcuIDs[lcuIndex] = ((Integer) objectIds[lcuIndex]).intValue();
		}

		lcuType = ((LcuTypeBean)(getLcuTypeListModel().getSelectedIds())[0]).getLcuType();

		try
		{
			LogUtilities.log( this , "ssIDs" ,"calling NIConfigurationAdvisor.getFutureLcus ..." + lcuIDs.length + "===>>> " + getSsid() + "===>>> " );
		    arrayNilss = configurationAdvisor.getFutureLcus( getEssId(),lcuIDs, getSsid(), lcuType );
			LogUtilities.log( this , "createZSeriesLCUs" ,"executed NIConfigurationAdvisor.getFutureLcus ===>>>"+ arrayNilss.toString() + "===>>> "+ arrayNilss.size() );
		}
		catch( NICAException caException )
		{
			LogUtilities.throwError( this, "createZSeriesLCUs",
					EssUtilities.createConsoleExceptionfromNICAException( caException ) );
		}
		catch( NIServerException serverException )
		{
			LogUtilities.throwError( this, "createZSeriesLCUs",
					EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );

		}

		return arrayNilss;
	}

	/**
	 * Sets the model's LCU type only when exactly one type bean is selected; zero or two selected
	 * leave the previous type. The SSID and CCS timeout are reset on every call.
	 */
	private void fillDefaultValues() throws ConsoleException
	{
		LogUtilities.logEntry( this, "fillDefaultValues()", "" );

		Comparable[] lcuTypeBeans = getLcuTypeListModel().getSelectedIds();

		//only setting lcu type if one entry is selected, else we do nothing
		if ( 1 == lcuTypeBeans.length )
		{
			if ( lcuTypeBeans[0] instanceof LcuTypeBean )
			{
				LcuTypeBean lcuTypeBean = (LcuTypeBean)lcuTypeBeans[0];
				setLcuType( lcuTypeBean.getLcuType() );
			}
		}
		setSsid( getNextAvailableSsid() );
		setCcsTimeout(DEFAULT_CCS_TIMEOUT);

		boolean isreef = getEssId().getType().equals("1750");

		// The XRC timeout and critical mode are reset only for facilities whose type is not
		// "1750".
		if ( !isreef )
		{
			setXrcTimeout(DEFAULT_XRC_TIMEOUT);
			setCriticalModeEnabled(false);
		}

		LogUtilities.logExit( this, "fillDefaultValues()", "" );
	}

	/**
	 * Holds the future LCUs returned by fillssids and is shared with
	 * createZSeriesLCUsLongRunningTask.
	 */
	protected Vector lcusIdList = null;
	private AvailableLcuTypeListModel lcuTypeListModel;
	private EssPropertiesTableModel verificationTableModel;
}
