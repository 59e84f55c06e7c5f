package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;

import java.util.List;
import java.util.Vector;

/**
 * Table model listing volumes together with the aliases assigned to them.
 * 
 * @see com.ibm.storage.console.ess.gui.EssTableModel
 * 
 */
public class AliasAssignmentsVolumesTableModel
    extends EssTableModel
{
	
	/**
	 * Joins the per-bean alias strings of one volume in the aliases column; the trailing copy is
	 * cut off by removing one character, so it must stay one character long.
	 */
	private static String ALIAS_SEPARATOR = "+";
    
    /**
     * The Constructor.
     * 
     * @param EssDomainManager The domain manager object.
     * @param ConsoleResource The console resource Object.
     */
    public AliasAssignmentsVolumesTableModel( 
    		EssDomainManager domainMgr,
    		ConsoleResource consResource 
    	    )
         throws ConsoleException
    {
	    super( 
				domainMgr, 
				true
	    		, null
	    		);
	    LogUtilities.logEntry( this, "AliasAssignmentsVolumesTableModel(EssDomainManager, ConsoleResource)", "" );
	    setConsoleResource( consResource );	    
	    // Create the EssTableColumns and bind them to the table model.
	    createColumns();
	    LogUtilities.logExit( this, "AliasAssignmentsVolumesTableModel(EssDomainManager, ConsoleResource)", "" );
    }
    
    /**
     * When both this ID and the nickname are non-null, populate shows that nickname for the row
     * whose ID compares equal, instead of the volume's stored user name.
     */
    public void setModifiedVolId( NIVolumeID id )
    {
    	modifiedVolId = id;
    }
    
    public NIVolumeID getModifiedVolId()
    {
    	return modifiedVolId;
    }
    
    public void setModifiedVolumeNickname( String str )
    {
    	modifiedVolumeNickname = str;
    }
    
    public String getModifiedVolumeNickname()
    {
    	return modifiedVolumeNickname;
    }
    
    /**
     * Populate the volumes into the table model.
     * 
     * @param List Volumes to populate the table with.
     * @param Vector Alias per Base map beans.
     * @param NICKDVolumeType Volume Type shown in the volume type column of every row.
     */
    public void populate( 
    		List niVolumes, 
    		Vector aliasPerBase,
    		NICKDVolumeType filterType )
     throws ConsoleException
    {
    	LogUtilities.logEntry(this, "populate(List, Vector, NICKDVolumeType)", 
    			((null==niVolumes)    ? "null" : niVolumes.toString()) +
    			((null==filterType) ? "null" : filterType.toString()));
    	// A null list leaves the current rows unchanged, while an empty list clears every row.
    	if ( null!=niVolumes )
    	{
    		NIVolumeID volID = null;
		    NIVolume   volume = null;
		    // Get the currently selected IDs; so that we can re-select them later.
		    Comparable[] selectedIDs = returnSelectedIDs();
		    // Remove all rows; we are repopulating again.
		    removeAllRows();
		    // Now loop through the volumes and add them.
		    for ( int volIndex=0; volIndex<niVolumes.size(); volIndex++ )
		    {
			    volume = (NIVolume) niVolumes.get( volIndex );
			    // Each row is keyed by this ID, which selection restore and
			    // updateAliasesPerVolumes later look up.
			    volID = (NIVolumeID) volume.getID();
		        // Create a Vector with as many elements as we have columns.
		        Vector volumeDetails = new Vector();
		        // Add the volume details for this volume to the Table Model.
		        EssTableStringCellInfo tcValueStr = new EssTableStringCellInfo(
		        	VolumeUtilities.makeHexVolumeNumber(volID.getLSS().getLSSNumber(), volID.getVolNumber()), 
		                2);
		        // Cells must be added in the column order built by createColumns: number,
		        // nickname, type, capacity, aliases.
		        volumeDetails.addElement( tcValueStr );
		        // Nickname
		        if(getModifiedVolId()!=null && getModifiedVolumeNickname()!=null && (0==volID.compareTo(getModifiedVolId())))
		        {
		        	tcValueStr = new EssTableStringCellInfo(getModifiedVolumeNickname());
		        }
		        else
		        {
		        	tcValueStr = new EssTableStringCellInfo( volume.getUserName() );
		        }
		        volumeDetails.addElement( tcValueStr );
		        // Volume Type
		        tcValueStr = new EssTableStringCellInfo(getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(filterType))); 
		        // Every row gets the same type label from filterType, unlike the two-argument
		        // overload, which reads each volume's own type.
		        volumeDetails.addElement( tcValueStr );
		        // Capacity
		        EssTableNumberCellInfo cap = new EssTableNumberCellInfo(new Long(volume.getCapacity()));
		        volumeDetails.addElement( cap );
		        // Number of Aliases
		        int  numberOfAlias = getNumberOfAlias(aliasPerBase, volID);
		        // The aliases column starts as a plain integer sum; updateAliasesPerVolumes later
		        // replaces it with joined per-bean strings. aliasPerBase must be non-null whenever
		        // the list has volumes.
		        tcValueStr = new EssTableStringCellInfo( Integer.toString(numberOfAlias));
		        volumeDetails.addElement( tcValueStr );
		        // Add the row to the table.
		        addRow( volumeDetails, volID );
		    }
		    // Select / Deselect any previously selected items.
		    restoreSelectedIDs( selectedIDs );
    	}
    	LogUtilities.logExit(this, "populate(List, Vector, NICKDVolumeType)", 
    			((null==niVolumes)    ? "null" : niVolumes.toString()) +
    			((null==filterType) ? "null" : filterType.toString()) );
    }
    
    /**
     * Populate the volumes into the table model.
     * 
     * @param List Volumes to populate the table with.
     * @param Vector Alias per Base map beans.
     */
    public void populate( 
    		List niVolumes, 
    		Vector aliasPerBase)
     throws ConsoleException
    {
    	LogUtilities.logEntry(this, "populate(List, Vector)", null);
    	if ( null!=niVolumes )
    	{
    		NIVolumeID volID = null;
		    NIVolume   volume = null;
		    // Get the currently selected IDs; so that we can re-select them later.
		    Comparable[] selectedIDs = returnSelectedIDs();
		    // Remove all rows; we are repopulating again.
		    removeAllRows();
		    // Now loop through the volumes and add them.
		    for ( int volIndex=0; volIndex<niVolumes.size(); volIndex++ )
		    {
			    volume = (NIVolume) niVolumes.get( volIndex );
			    volID = (NIVolumeID) volume.getID();
		        // Create a Vector with as many elements as we have columns.
		        Vector volumeDetails = new Vector();
		        // Add the volume details for this volume to the Table Model.
		        EssTableStringCellInfo tcValueStr = new EssTableStringCellInfo(
		        	VolumeUtilities.makeHexVolumeNumber(volID.getLSS().getLSSNumber(), volID.getVolNumber()), 
		                2);
		        volumeDetails.addElement( tcValueStr );
		        // Nickname
		        if(getModifiedVolId()!=null && getModifiedVolumeNickname()!=null && (0==volID.compareTo(getModifiedVolId())))
		        {
		        	tcValueStr = new EssTableStringCellInfo(getModifiedVolumeNickname());
		        }
		        else
		        {
		        	tcValueStr = new EssTableStringCellInfo( volume.getUserName() );
		        }
		        volumeDetails.addElement( tcValueStr );
		        // Volume Type
		        tcValueStr = new EssTableStringCellInfo(getConsoleResource().getString(
		            EssUtilities.getNIOptionLabelKey(volume.getVolumeType()))); 
		        volumeDetails.addElement( tcValueStr );
		        // Capacity
		        EssTableNumberCellInfo cap = new EssTableNumberCellInfo(new Long(volume.getCapacity()));
		        volumeDetails.addElement( cap );
		        // Number of Aliases
		        int  numberOfAlias = getNumberOfAlias(aliasPerBase, volID);
		        tcValueStr = new EssTableStringCellInfo( Integer.toString(numberOfAlias));
		        volumeDetails.addElement( tcValueStr );
		        // Add the row to the table.
		        addRow( volumeDetails, volID );
		    }
		    // Select / Deselect any previously selected items.
		    restoreSelectedIDs( selectedIDs );
    	}
    	LogUtilities.logExit(this, "populate(List, Vector)", null );
    }
    
    /**
     * Update the current sum of assigned aliases for the given volumes. 
     * 
     * @param Vector a vector of AliasPerBaseMapBeans which store the info which are the aliases for this volume.
     */
    public void updateAliasesPerVolumes(Vector aliasPerBase )
       throws ConsoleException
    {
    	LogUtilities.logEntry( this, "updateAliasesPerVolumes(Vector)", 
    			(null==aliasPerBase) ? "null" : Integer.toString(aliasPerBase.size()));
    	// Walks the volumes currently in the table, not the beans, so a row with no matching bean
    	// gets "0".
    	Vector ids = getIdObjects();
    	NIVolumeID volId = null;
    	AliasPerBaseMapBean bean = null;
    	NIVolumeID[] volIds = null;
    	List aliases = null;
    	String aliasColString = null;
    	// The column is found by its localized header, so this key must match the one used in
    	// createColumns.
    	int colNum = getColumnIndex(getConsoleResource().getString("LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_ALIASES_TEXT"));
    	for (int idIndex=0; idIndex<ids.size(); idIndex++)
    	{
    		volId = (NIVolumeID) ids.get(idIndex);
    		aliasColString = "";
    		// aliasPerBase must be non-null unless the table has no rows.
    		for (int apbIndex=0; apbIndex<aliasPerBase.size(); apbIndex++)
    		{	    		
    			bean = (AliasPerBaseMapBean) aliasPerBase.get(apbIndex);

    			String oneBeanString = bean.getAliasPerBaseFractionString(volId);
    			// An empty string means this bean holds no aliases for the volume, and it is
    			// skipped, so no empty segment appears. For strings S1 and S2, the text "S1+S2+"
    			// is built and trimmed to "S1+S2".
    			if (0 < oneBeanString.length())
    			{
    				aliasColString = aliasColString + oneBeanString + ALIAS_SEPARATOR;
    			}
    		}
    		if (0 < aliasColString.length())
    		{
    			aliasColString = aliasColString.substring(0,aliasColString.length()-1);
    		}
    		else
    		{
    			aliasColString = "0";
    		}
    		int rowNum = getRowIndexById(volId);
    		// The cast relies on populate having put a string cell in this column; the cell is
    		// changed in place.
    		EssTableStringCellInfo cell = (EssTableStringCellInfo) this.getValueAt(rowNum, colNum);
    		cell.setValue(aliasColString);
    	}
    	// Only the last volume's string is logged, and it is null when the table has no rows.
    	LogUtilities.logExit( this, "updateAliasesPerVolumes(Vector)",
    			new StringBuffer().append("Result: ").append(aliasColString).toString() );
    }
    
    /**
     * Get the current sum of assigned aliases for the given volume. 
     * 
     * @param Vector a vector of AliasPerBaseMapBeans which store the info which are the aliases for this volume.
     * @param NIVolumeID The Id of the volume for which the number of aliases is to be collected.
     * 
     * @return int the number of all already assigned aliases for this volume
     */
    private int getNumberOfAlias(
		Vector aliasPerBase, 
		NIVolumeID volID )
    {
    	// A bean adds its alias count once per matching base volume entry. Two beans with 2 and 5
    	// aliases that both list the volume give 7.
    	LogUtilities.logEntry( this, "getNumberOfAlias(Vector, NIVolumeID)", "" );
    	int result = 0;
    	AliasPerBaseMapBean bean = null;
    	NIVolumeID[] volIds = null;
    	for (int beanIndex=0; beanIndex<aliasPerBase.size(); beanIndex++)
    	{
    		bean = (AliasPerBaseMapBean) aliasPerBase.get(beanIndex);
    		
    		volIds = bean.getBaseVolumes();
    		for(int volIndex=0; volIndex<volIds.length; volIndex++)
    		{
    			if( 0 == volID.compareTo(volIds[volIndex]) )
    				{
    					result += bean.getAlias();
    				}
    		}
    	}
    	LogUtilities.logExit( this, "getNumberOfAlias(Vector, NIVolumeID)",
    			new StringBuffer().append("Result: ").append(result).toString() );
    	return result;
    }
    
    /**
     * Create the columns in the correct order to be displayed in the table.
     */
    private void createColumns()
     throws com.ibm.storage.console.ConsoleException
    {
    	// The order of the columns here fixes the cell index order that populate fills.
    	LogUtilities.logEntry(this, "createColumns()", "");
        Vector columns = new Vector();
        EssTableColumn col = null;
        // Volume Number
	    col = new EssTableColumn( getConsoleResource().getString( 
	    	"LAB_ZVOL_MAIN_COLUMN_VOL_NO"), 0, false );
	    columns.addElement( col );
        // Nickname
	    col = new EssTableColumn( getConsoleResource().getString( 
    	"LAB_ZVOL_MAIN_COLUMN_VOL_NICKNAME"), 0, false );
	    columns.addElement( col );
        // Volume Type
	    col = new EssTableColumn( getConsoleResource().getString( 
	        "LAB_ZVOL_MAIN_COLUMN_VOL_TYPE"), 0, false );
	    columns.addElement( col );
        // Capacity
	    col = new EssTableColumn( getConsoleResource().getString( 
	        "LAB_ZVOL_MAIN_COLUMN_VOL_CAPACITY"), 1, false );
	    columns.addElement( col );
	    // Number of Aliases
	    col = new EssTableColumn( getConsoleResource().getString( 
		"LAB_ZVOL_CR_MOD_DEF_ALIAS_ASSIGN_ALIASES_TEXT"), 0, false );
	    columns.addElement( col );
        // Bind the columns to the table model.
        super.setColumns(columns);
        LogUtilities.logExit(this, "createColumns()", "");
    }
    /**
     * Once set, the nickname override stays in effect across repopulates until a setter puts null
     * back.
     */
    private NIVolumeID modifiedVolId = null;
    private String modifiedVolumeNickname = null;
}
