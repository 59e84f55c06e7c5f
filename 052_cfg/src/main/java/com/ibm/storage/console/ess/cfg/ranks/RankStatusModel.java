package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * RankStatusModel maintains the data to support the view of the single rank property page "State & Status".
 * 
 * i_currentParams map will be filled in through populate(Hashtable params),
 * it has the same head contents as same as getInitParams()'s return.
 */
public class RankStatusModel extends EssPageModel
{

	/**
	 * Constructor for RankStatusModel
	 * @param currentDomainManager The current EssDomainManager managed by MainRanksModel.
	 */
	public RankStatusModel (EssDomainManager currentDomainManager) 
	{
		super (currentDomainManager);
	}
	
	/**
	 * Answer if the repair action for rank should be enabled.
	 */
	public boolean isI_enabledRepairRank ()
	{
		// Reflects the last getRankStatesString() call. It is false until that call has run, and
		// is reset to false on every call.
		LogUtilities.logExit(this, "isI_enabledRepairRank(  )", 
				new StringBuffer().append( "i_enabledRepairRank=" ).append( i_enabledRepairRank ).toString() );
		return i_enabledRepairRank;
	}

    /**
     * This routine converts the current NIRankID to its NIRank and then
     * gets the string representation of NIRank.getDataState and
     * NIRank.getConfigurationState to return to the user.
     * 
     * @return - String array with DataState in index 0, ConfigurationState in
     *         index 1
     */
	public String[] getRankStatesString() throws ConsoleException, MultipleConsoleExceptions
	{
		String method_name = "getRankStatesString()";
		LogUtilities.logEntry(this, method_name, null);
		
		// set no value to DataState and Configuration State.
		String[] state={"",""};
		
		// Repair is disabled up front, so with no selected rank it stays off and both states are
		// returned as empty strings.
		i_enabledRepairRank = false;
		
		if ( null != i_niRankID )
		{
		    // Only one ID goes in, so index 0 holds the single matching rank. The lookup uses the
		    // service loaded by reloadESNNIServices().
		    NIRank[] niRank = RanksUtilities.convertNIRankIDsToNIRanks( new NIRankID[]{i_niRankID},
		            i_logicalConfigurationService, true );
			
			// Convert back to strings to display in fields
			state[1] = RanksUtilities.convertRankConfigurationStateFromIntToString (niRank[0].getConfigurationState(), getConsoleResource());
            
			// The data state is read once and drives both the repair flag and the displayed text,
			// so the two always agree.
			int dataState = niRank[0].getDataState();
            i_enabledRepairRank = canRepair( dataState );
			state[0] = ArraysUtilities.getDataStateString( dataState, getConsoleResource() );
		}
		
		LogUtilities.logExit(this, method_name,
				new StringBuffer().append("state = ").append(state).toString());
		return state;
	}


	/**
	 * getStateStatusPropTableModel retrieves the tableModel for displaying ranks state status information.
	 * @throws ConsoleException 
	 */
	public EssPropertiesTableModel getStateStatusPropTableModel() throws ConsoleException
	{
		String method_name = "getStateStatusPropTableModel()";
		LogUtilities.logEntry(this, method_name, null);
		
		// The table model is built lazily, once, and reused across populate() calls.
		// releaseResources() clears it, so the next call rebuilds it.
		if ( null == i_propertyTableModel ) 
		{
			i_propertyTableModel = new EssPropertiesTableModel (getEssDomainManager(), 
					createAttributesCellsForStateStatusTable(), getConsoleResource());
		}
		
		LogUtilities.logExit( this, method_name, 
				unExpectNULLReturn( "i_propertyTableModel", i_propertyTableModel) );
		return i_propertyTableModel;
	}

	/**
	 * Create the rank state and status table's status in the format of EssTableStringCellInfo.
	 */
	public Vector createAttributesCellsForStateStatusTable ()
	{
		String method_name = "createAttributesCellsForStateStatusTable()";
		LogUtilities.logEntry(this, method_name, null);

		// Row order here must match the value order in fillStateStatusTableModel(): data state
		// first, configuration state second.
		Vector cells = new Vector();
		EssTableStringCellInfo stringCell = null;
			
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_DATA_STATE"));
		cells.addElement (stringCell);
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_TXT_RANK_CONFIGURATION_STATE"));
		cells.addElement (stringCell);
		
		LogUtilities.logExit(this, method_name, null);
		return cells;
	}
    
	/**
	 * fillStateStatusTableModel fills the table with the rank states
	 * to be displayed. Exceptions: getRankStatesString()
	 */
	public void fillStateStatusTableModel () throws ConsoleException, MultipleConsoleExceptions
	{
		String method_name = "fillStateStatusTableModel()";
		LogUtilities.logEntry(this, method_name, null);

		// get the rank states string
		Vector propValues = new Vector();
		EssTableStringCellInfo stringCell = null;
		
		// state[0] is the data state and state[1] the configuration state, matching the row labels
		// from createAttributesCellsForStateStatusTable().
		String[] state = getRankStatesString();

		stringCell = new EssTableStringCellInfo (state[0]);
		propValues.addElement (stringCell);

		stringCell = new EssTableStringCellInfo (state[1]);
		propValues.addElement (stringCell);
		
		getStateStatusPropTableModel().setColumnValues(propValues);
		LogUtilities.logExit(this, method_name, null);
	}
    
    /**
     * Load data from the given parameters.
     * 
     * @param params
     *            - Hashtable of property information
     */
    public void populate( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "populate(Hashtable params)";
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("params", params));
        
        // This keeps a reference to the caller's table, not a copy, so getInitParams() later
        // writes into that same Hashtable. getCurrentParams() must run before
        // fillStateStatusTableModel() because it sets the rank ID and the service the fill reads.
        i_currentParams = params;
        getCurrentParams( params );
        fillStateStatusTableModel();
        
        LogUtilities.logExit(this, method_name, null);
    }
		
    /**
     * Factor to release the resources owned by this class.
     */
    public void releaseResources ()
    {        
        LogUtilities.logEntry(this, "releaseResources()", null);
        
        // Later calls reload these. getStateStatusPropTableModel() recreates the table model, and
        // populate() resets the ESS, service and rank ID.
        i_propertyTableModel = null;
        i_currentEssID = null;
        i_logicalConfigurationService = null;
        i_niRankID = null;
        i_currentParams = null;
        
        LogUtilities.logExit(this, "releaseResources()", null);
    }
    
	/**
	 * This routine reloads the ESS Network Interface (NI)
	 * services when a new ESS has been selected in the main
	 * panel of the Rank portlet.
	 * 
	 * @param essDomainManager
	 *                  - The current EssDomainManager managed by MainRanksModel.
	 * @param essID 	- The ESS for which the information is requested.
	 */
	public void reloadESNNIServices ( EssDomainManager essDomainManager,NIESSID essID )	
	{
	    String method_name="reloadESNNIServices(EssDomainManager essDomainManager,NIESSID essID )";
		LogUtilities.logEntry(this, method_name, 
		        new StringBuffer()
		            .append(unExpectNULLValue ( "essDomainManager", essDomainManager))
		            .append( fp("essID", essID))
		            .toString());		

		// This replaces the service used by getRankStatesString(). It is the only place the
		// service is set.
		i_logicalConfigurationService = RanksUtilities.getLogicalConfigurationService( essDomainManager, essID ) ;		
		
		LogUtilities.log( this, method_name, 
						  unExpectNULLValue( "i_logicalConfigurationService", 
						                     i_logicalConfigurationService) );

		LogUtilities.logExit( this, method_name, null );
	}
	
	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#getInitParams()
	 */
	protected Hashtable getInitParams() throws ConsoleException
	{
		String method_name="getInitParams()";
		LogUtilities.logEntry( this, method_name, null );
		
		// The single current rank ID is wrapped in a one-element Vector under the selection key.
		// If no rank is selected, the Vector holds one null. This requires populate() to have set
		// i_currentParams.
		Vector niRankIDVector = new Vector();
		niRankIDVector.add( i_niRankID );
		i_currentParams.put("CURRENT_SELECTIONS_USR.RANKID", niRankIDVector);
		
		LogUtilities.logExit( this, method_name,
				new StringBuffer().append("i_currentParams = ").append(String.valueOf(i_currentParams)).toString() );
		return i_currentParams;
	}
    /**
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
		LogUtilities.logExit( this, "finalize", "RankRStatusModel instance goes to garbage collector" );
    }
    
    protected void repareRank() throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
    {
		String method_name="repareRank()";
		LogUtilities.logEntry( this, method_name, null );
		
		// The ID returned by repairRank replaces the current rank ID, so later state reads use it.
		i_niRankID = RanksUtilities.repairRank( i_niRankID, getEssDomainManager(), i_currentEssID );
		
		LogUtilities.log( this, method_name, fp( "i_niRankID", i_niRankID ) );
		LogUtilities.logExit( this, method_name, null );
    }
    
    /**
     * The ESS ID and rank ID are reset to null before reading, so stale values never survive a
     * populate(). The service is reloaded only when an ESS ID is present. Otherwise the previous
     * service stays.
     */
    private void getCurrentParams( Hashtable hashTable ) throws ConsoleException
    {
		String method_name="getCurrentParams(Hashtable hashTable)";
		LogUtilities.logEntry( this, method_name, fp("hashTable", hashTable) );
		
		// Get current ESSID
		i_currentEssID = null;
		Object ref = hashTable.get("CURRENT_SELECTIONS_USR.ESSID");
		if ( null != ref )
		{
			i_currentEssID = (NIESSID) ref;
			reloadESNNIServices (getEssDomainManager(), i_currentEssID);
		}
		
		// Get current NIRankID from the hashTable.
		i_niRankID = null;
		NIRankID[] niRanksID = RanksUtilities.getSelectedNIRankIDsFromParams( hashTable );
		
		// A null or empty selection leaves no current rank. With several selected, only the first
		// is used.
		if ( null != niRanksID && niRanksID.length > 0)
		{
			i_niRankID = niRanksID[0];
		}
		LogUtilities.log( this, method_name, 
                new StringBuffer().append( fp("i_currentEssID", i_currentEssID))
                    .append(fp("i_niRankID", i_niRankID)).toString());
		LogUtilities.logExit( this, method_name, null );
	}
    
    
    /**
     * Any data state other than 3 or 5, including negative values, yields false.
     */
    private boolean canRepair( int dataState ) throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "canRepair( int dataState )";
        LogUtilities.logEntry( this, method_name, fp("dataState", new Integer (dataState)));
        
        // Repair is allowed only for data states 3 and 5
        boolean canRepair = true;
        if ( dataState != 3 && dataState != 5 )
        {
            canRepair = false;
        }
        LogUtilities.logExit( this, method_name, new StringBuffer()
                                                    .append( "canRepair=" )
                                                    .append( canRepair )
                                                    .toString() );
        return canRepair;
    }
    
	private String fp(String name,Object param)
	{
		return RanksUtilities.fp(name,param);
	}
	private String unExpectNULLReturn(String name, Object param)
	{
		return RanksUtilities.unExpectNULLReturn (name, param);
	}
	private String unExpectNULLValue(String name, Object param)
	{
		return RanksUtilities.unExpectNULLValue (name, param);
	}
    
	private EssPropertiesTableModel i_propertyTableModel = null;
    private Hashtable i_currentParams;
    private NIESSID i_currentEssID = null;
    private NILogicalConfigurationService i_logicalConfigurationService = null;
    private NIRankID i_niRankID = null;
    /**
     * Written only by getRankStatesString().
     */
    private boolean i_enabledRepairRank = false;

}
