/*
 * Holds the data of the host properties table as parallel Vectors, where the entries at one index
 * make up one row: storage image name, volume group name, port location and volume group ID.
 * Callers fill the vectors through the setters and set the current host, then call populate(),
 * which clears the rows and rebuilds one row per storage image name. Each row is stored under a
 * generated key with a HostPropsRowBean. createParamsForVolumeGroups later maps a clicked key back
 * to that bean's volume group ID to build the parameters for the volumes panel. The three columns
 * are fixed in the constructor, with labels that depend on whether the app type is DS6000.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the model that stores the data displayed in the host properties table.
 */
public class HostPropsTableModel extends EssTableModel {

	/**
	 * Parallel per-row vectors. The size of storageImageNickname sets the row count. totalGB and
	 * volumeVgpCount are not read when rows are built.
	 */
	protected Vector storageImageNickname;
	protected Vector storageImagePorts;
	protected Vector totalGB;
	protected Vector vectorVolumeGrpgIDs;
	protected Vector volumeVgpCount;
	protected Vector volumeVgpNickname;
	/**
	 * The host whose first port group supplies the ESS ID placed in the volume group link
	 * parameters.
	 */
	protected NIEnterpriseHost curentHost;

	/**
	 * The columns are set during construction, so they exist before any populate().
	 */
	public HostPropsTableModel(EssDomainManager ess, boolean itfIDMap,IExtendedListSelectionListener extListener, ConsoleResource res)
			throws ConsoleException {
		super(ess, itfIDMap, extListener);
		LogUtilities.logEntry(this, "HostPropsTableModel", "");
		setConsoleResource(res);
		createColumns();
		LogUtilities.logExit(this, "HostPropsTableModel", "");
	}

	public void setCurentHost(NIEnterpriseHost inCurrentHost) {
		LogUtilities.logEntry(this, "setCurentHost", "");
		this.curentHost = inCurrentHost;
		LogUtilities.logExit(this, "setCurentHost", "");
	}
    
	public NIEnterpriseHost getCurentHost() {
		return this.curentHost;
	}

	public void setStorageImageNickname(Vector inStorageImageNickname) {
		LogUtilities.logEntry(this, "setStorageImageNickname", "");
		this.storageImageNickname = inStorageImageNickname;
		LogUtilities.logExit(this, "setStorageImageNickname", "");
	}

	/**
	 * Like the other vector getters, it replaces null with an empty Vector, so populateCells can
	 * call size() and get() without null checks. The setters store the caller's Vector reference
	 * as given.
	 */
	public Vector getStorageImageNickname() {
		LogUtilities.logEntry(this, "getStorageImageNickname", "");
		if (null == this.storageImageNickname) {
			this.storageImageNickname = new Vector();
		}
        LogUtilities.logExit(this, "getStorageImageNickname", "");
		return this.storageImageNickname;
	}

	public void setStorageImagePorts( Vector inStorageImagePorts ) {
		LogUtilities.logEntry(this, "setStorageImagePorts", "");
		this.storageImagePorts = inStorageImagePorts;
		LogUtilities.logExit(this, "setStorageImagePorts", "");
	}

	public Vector getStorageImagePorts() {
		LogUtilities.logEntry(this, "getStorageImagePorts", "");
		if (null == this.storageImagePorts) {
			this.storageImagePorts = new Vector();
		}
		LogUtilities.logExit(this, "getStorageImagePorts", "");
		return this.storageImagePorts;
	}

	public void setTotalGB( Vector inTotalGB ) {
		LogUtilities.logEntry(this, "setTotalGB", "");
		this.totalGB = inTotalGB;
		LogUtilities.logExit(this, "setTotalGB", "");
	}

	public Vector getTotalGB() {
		LogUtilities.logEntry(this, "getTotalGB", "");
		if (null == this.totalGB) {
			this.totalGB = new Vector();
		}
		LogUtilities.logExit(this, "getTotalGB", "");
		return this.totalGB;
	}

	public void setVectorVolumeVrpgIDs( Vector inVectorVolumeVrpgIDs ) {
		LogUtilities.logEntry(this, "setVectorVolumeVrpgIDs", "");
		this.vectorVolumeGrpgIDs = inVectorVolumeVrpgIDs;
		LogUtilities.logExit(this, "setVectorVolumeVrpgIDs", "");
	}

	public Vector getVectorVolumeVrpgIDs() {
		LogUtilities.logEntry(this, "getVectorVolumeVrpgIDs", "");
		if (null == this.vectorVolumeGrpgIDs) {
			this.vectorVolumeGrpgIDs = new Vector();
		}
        LogUtilities.logExit(this, "getVectorVolumeVrpgIDs", "");
		return this.vectorVolumeGrpgIDs;
	}
	
	public void setVolumeVgpCount( Vector inVolumeVgpCount ) {
		LogUtilities.logEntry(this, "setVolumeVgpCount", "");
		this.volumeVgpCount = inVolumeVgpCount;
		LogUtilities.logExit(this, "setVolumeVgpCount", "");
	}

	public Vector getVolumeVgpCount() {
		LogUtilities.logEntry(this, "getVolumeVgpCount", "");
		if (null == this.volumeVgpCount) {
			this.volumeVgpCount = new Vector();
		}
        LogUtilities.logExit(this, "getVolumeVgpCount", "");
		return this.volumeVgpCount;
	}

	public void setVolumeVgpNickname( Vector inVolumeVgpNickname ) {
		LogUtilities.logEntry(this, "setVolumeVgpNickname", "");
		this.volumeVgpNickname = inVolumeVgpNickname;
		LogUtilities.logExit(this, "setVolumeVgpNickname", "");   
	}

	public Vector getVolumeVgpNickname() {
		LogUtilities.logEntry(this, "getVolumeVgpNickname", "");
		if (null == this.volumeVgpNickname) {
			this.volumeVgpNickname = new Vector();
		}
        LogUtilities.logExit(this, "getVolumeVgpNickname", "");
		return this.volumeVgpNickname;
	}

	/**
	 * Create the parameters needed to access a volume group panel at the summary level.
	 * 
	 * @param key the row key of the selected volume group
	 * @throws ConsoleException
	 * @return a Hashtable containing UI parameters for the volume group detail panel.
	 */
	public Hashtable createParamsForVolumeGroups(String key) throws ConsoleException {
		
		LogUtilities.logEntry(this, "createParamsForVolumeGroups", "");
		Hashtable paramsTable = null;

		// Returns null if the key is null, the host is unset, no ESS ID is found, or the row has
		// no volume group ID. The listener takes null to mean no navigation.
		if ( null != key ){

			if( null != getCurentHost() ){
	
				NIESSID essID = getESSID( getCurentHost() );
				if( null == essID ) {
					return paramsTable;
				}
				// Gets back the bean that populateCells stored under this key with addRow. The
				// cast expects every row to carry a HostPropsRowBean.
				HostPropsRowBean rowBean = (HostPropsRowBean)getIdByKey( key );
				if( null == rowBean.getNiVolumeGroupID() ) {
					return paramsTable;
				}
				// The table holds three entries: the storage unit's ESS ID, the selection type
				// "VOL_GRP" and the chosen volume group ID.
				paramsTable = new Hashtable();
				paramsTable.put( "CURRENT_SELECTIONS_USR.ESSID", essID );
				paramsTable.put( "OSV_SELECTION_ID" , "VOL_GRP" );
				paramsTable.put( "OSV_VOL_GRP_ID", rowBean.getNiVolumeGroupID() );
			}			
		}
		else {
			LogUtilities.log( this, "createParamsForVolumeGroups() put ", "key" );

		}
		LogUtilities.logExit( this, "createParamsForVolumeGroups", "" );
			return paramsTable;
	}

	/**
	 * Populate the table with data.
	 */
	public void populate() throws ConsoleException {
		
		LogUtilities.logEntry(this, "populate", "()");
		// Clearing first means populate() can run again after the vectors change, rebuilding the
		// rows from their current contents.
		removeAllRows();
		populateCells();
		LogUtilities.logExit(this, "populate", "()");
	}

	
	/** get the ESSID of the storage image owning the host's first port group */
	protected NIESSID getESSID(NIEnterpriseHost host) {
		
		LogUtilities.logEntry(this, "getESSID", "");
		NIESSID essID = null;
				
        // Only the first port group and its first image port group are looked at. A null vector at
        // either level leaves the ESS ID null, while an empty vector makes get(0) throw
        // ArrayIndexOutOfBoundsException.
        Vector entHostPorts = host.getPortGroups();
        if (null != entHostPorts) {
	        NIEnterpriseHostPortGroup  hostPort = ( NIEnterpriseHostPortGroup )entHostPorts.get( 0 );
	        Vector imageHostPorts  = hostPort.getImageHostPortGrp() ;
	        if( null != imageHostPorts ) {
	            NIImageHostPortGroup  imgHostPortGrp = (NIImageHostPortGroup )imageHostPorts.get( 0 ) ;
	            NIImage  image =  imgHostPortGrp.getOwner() ;
	            essID = image.getESSID();
	        }
        }
        LogUtilities.logExit(this, "getESSID", "" );
        return essID;
	}

	/** creates the columns inside of the table model. */
	private void createColumns() throws ConsoleException {
		
		LogUtilities.logEntry(this, "createColumns", "");
		Vector columnsVector = new Vector();
		EssTableColumn myColumn = null;

		// Use "UNIT" instead of "IMAGE" as field label for DS6000 system
		if ( getEssDomainManager().getAppType().compareTo("DS6000") == 0){    
			myColumn = new EssTableColumn(getConsoleResource().getString("LAB_HS_PROPERTIES_ST_UNIT"), 0, false);
		} else {
			myColumn = new EssTableColumn(getConsoleResource().getString("LAB_HS_PROPERTIES_ST_IMAGE"), 0, false);
		}		
		columnsVector.addElement(myColumn);
		// The volume group column is the only one created with true as its last argument. Column
		// order (image, volume group, location) must match the order cells are added in
		// populateCells.
		myColumn = new EssTableColumn(getConsoleResource().getString("LAB_HS_PROPERTIES_VOL_GROUP"), 0, true);
		columnsVector.addElement(myColumn);
		
		// Use "LOCATION U" instead of "LOCATION" as field label for DS6000 system
		if ( getEssDomainManager().getAppType().compareTo("DS6000") == 0){    
			myColumn = new EssTableColumn(getConsoleResource().getString("LAB_HS_PROPERTIES_PORT_LOCATION_U"), 0, false);
		} else {
			myColumn = new EssTableColumn(getConsoleResource().getString("LAB_HS_PROPERTIES_PORT_LOCATION"), 0, false);
		}
		
		columnsVector.addElement(myColumn);
		setColumns(columnsVector);
		LogUtilities.logExit(this, "createColumns", "");
	}

	
	/** create the data cells and attach them to the table model.  */
	private void populateCells() throws ConsoleException {
		
		LogUtilities.logEntry(this, "createCells", "");
        Vector modelDataRow = null;
        // The row count comes from the image name vector alone. The volume group name, port and ID
        // vectors must be at least that long, or get(indexRow) throws
        // ArrayIndexOutOfBoundsException.
        for (int indexRow = 0; indexRow < this.getStorageImageNickname().size() ; indexRow++) {
            modelDataRow = new Vector();          
            	EssTableStringCellInfo storageImageCellInfo =new EssTableStringCellInfo(	
            				(String) this.getStorageImageNickname().get(indexRow) ,
            				0);
            	modelDataRow.add(storageImageCellInfo);
            	EssTableStringCellInfo volumeGrpCellInfo = new EssTableStringCellInfo(
									(String) this.getVolumeVgpNickname().get(indexRow),
									0);
				// A key is made for every row, linked or not, because addRow stores the row bean
				// under it.
				String key = super.generateKey();
				// A row whose volume group name equals the localized "none" label gets no link
				// parameter, so it gives HostPropsTab's listener nothing to act on. All other rows
				// link with their own key.
				if (!((String) this.getVolumeVgpNickname().get(indexRow)).
				equals(getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE"))){
					volumeGrpCellInfo.addLinkParameter("PARAMETER_VOLGROUP_ID", key);
				}
    				modelDataRow.add(volumeGrpCellInfo);
    				EssTableStringCellInfo storageImagePortsCellInfo =new EssTableStringCellInfo(	
											(String)this.getStorageImagePorts().get(indexRow),
											0);    
    				modelDataRow.add(storageImagePortsCellInfo);                
                    HostPropsRowBean rowBean = new HostPropsRowBean();
                    if( null != this.getVectorVolumeVrpgIDs() ) {
                        // The ID stored here is the one createParamsForVolumeGroups reads back
                        // through the row key.
                        rowBean.setNiVolumeGroupID( ( NIVolumeGroupID ) this.getVectorVolumeVrpgIDs().get( indexRow )) ;
                    }                    
                    super.addRow( modelDataRow, rowBean, key );
                }
		LogUtilities.logExit(this, "createCells", "");
	}
}
