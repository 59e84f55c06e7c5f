package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableDateCellInfo;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Table model listing PPRC relationships
 */
public class PPRCTableModel extends EssTableModel  {

	// the ESS id to use
	private NIESSID					m_currentEssID;
	/**
	 * Relationships to show. Must be set before populate, and every element must be an
	 * NIRelationship, or the array copy in getPPRCFromBackendSystem fails.
	 */
	private Vector 					m_resourceIDs;
	
	/**
	 * Create a PPRCTableModel object. 
	 * @param essDomainManager the esscs domain manager
	 * @param allowMapping boolean value of mapping
	 * @param selectionListener the list selection listener
	 * @param consoleResource the console resource
	 */
	public PPRCTableModel(EssDomainManager essDomainManager, boolean allowMapping, IExtendedListSelectionListener selectionListener ,ConsoleResource consoleResource)
	throws ConsoleException {
		super(essDomainManager, allowMapping,selectionListener);
		LogUtilities.logEntry(this, "PPRCTableModel constructor",null);
		setConsoleResource(consoleResource);
		// Columns are built once here; populate only replaces rows, never columns.
		createColumns();
		LogUtilities.logExit(this, "PPRCTableModel constructor",null);
	}
	
	/**
	 * Set the current ess id. 
	 * @param newID of type NIESSID 
	 */
	public void setEssID(NIESSID newID) {
		LogUtilities.logEntry(this,"setEssID ( NIESSID )", "" );
		m_currentEssID = newID;
		LogUtilities.logExit(this,"setEssID ( NIESSID )", "" );
	}
	
	/**
	 * Set the relationships to display. 
	 * @param resourceIDs Vector of NIRelationship objects
	 */
	public void setResourceIDs(Vector resourceIDs) {
		LogUtilities.logEntry(this,"setResourceIDs ( Vector )", "" );
		m_resourceIDs = resourceIDs;
		LogUtilities.logExit(this,"setResourceIDs ( Vector )", "" );
	}
	/**
	 * Check if all the pprcs in the table are synchronous
	 * @return true if all the pprcs are synchronous
	 */
	public boolean areAllSynchronous(){
		LogUtilities.logEntry(this, "areAllSynchronous ()",null);
		boolean returnValue=false;
		// An empty table returns false. Any extended-distance entry also returns false, and the
		// loop stops at the first one.
		Vector returnedIDs = getIdObjects();
		
		if(0 != returnedIDs.size())
			returnValue = true;
		
		for(int i=0; returnValue && i<returnedIDs.size(); i++)	{
			PPRCBean entry = (PPRCBean)returnedIDs.elementAt(i);
			if(entry.isExtendedDistance())	{
				LogUtilities.log(this, "areAllSynchronous ()", "One of PPRCs is extended distance");
				returnValue = false;
			}
		}
		
		LogUtilities.logExit(this, "areAllSynchronous ()", "Returning : " + returnValue);
		return returnValue;
	}
	
	/** 
	 * populate this model using a backend call
	 */
	public void populate() throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate ()",null)	;	
			
		//   We maintain the user's selections by getting the row IDs of his current 
		//   selection before we destroy his table.  We can't get the objects themselves
		//   since the objects inside the selection object get changed when the model
		//   is rebuilt
		Comparable[] selectedIds = returnSelectedIDs();
		LogUtilities.log(this, "populate ()","selectedIds.length" + selectedIds.length);
		
		// remove all rows
		removeAllRows();
		
		// 	create cells of data using Vectors... 
		createCells();
		
		// reset the user's selections based on the IDs we obtained earlier
		if ((null != selectedIds) && (selectedIds.length > 0)) {
			// Restored only after createCells, so the saved IDs can match rows that exist again.
			this.restoreSelectedIDs(selectedIds);
		}

		LogUtilities.logExit(this, "populate ()", null);
	}
	
	/**
	 * Builds one PPRCBean per relationship, in the collection's iteration order. Volumes are
	 * fetched first in two batched calls, one per side, before any bean is built.
	 */
	private Vector getDisplayedDataFromPPRCPairs( Collection relationships ) throws ConsoleException {
		
		LogUtilities.logEntry(this,"getDisplayedDataFromPPRCPair ( Collection )","");
		PPRCBean pprcBean = null;
		//use iterator to get all the pprcs relationship
		Iterator iterator = relationships.iterator();
		NIRelationship tempRel = null;
		NIResourceIDPair tempRelId = null;
		NIVolumeID tempVolId = null;
		//two hashMaps collecting the distinct source and target volume ids
		HashMap hashSourceVolIds = new HashMap();
		// Each map works as a set, with key and value the same id, so a volume shared by several
		// pairs is looked up only once.
		HashMap hashTargetVolIds = new HashMap();
		//use iterator to get all the pprc information
		while (iterator.hasNext()){
			//get the pprc relationship
			tempRel = (NIRelationship)iterator.next();
			//get the resource id pair
			tempRelId = tempRel.getResourcePair();
			//the volume concrete id
			tempVolId = (NIVolumeID)tempRelId.getSource();
			//put the volume concrete id into hashtable
			hashSourceVolIds.put(tempVolId,tempVolId);
			tempVolId = (NIVolumeID)tempRelId.getTarget();
			hashTargetVolIds.put(tempVolId,tempVolId);				
		}
		//get the volumes by the concrete ids.
		HashMap volumesSource = PPRCUtilities.getVolume((NIVolumeID[])hashSourceVolIds.values().toArray(new NIVolumeID[0]),getEssDomainManager(),getConsoleResource());
		HashMap volumesTarget = PPRCUtilities.getVolume((NIVolumeID[])hashTargetVolIds.values().toArray(new NIVolumeID[0]),getEssDomainManager(),getConsoleResource());
		// a Vector container to get the pprcBeans information
		Vector pprcBeans = new Vector();
		// Second pass over the same collection; it must yield the same relationships as the first
		// so every lookup below finds its volume.
		iterator = relationships.iterator();
		NIVolumeID tempSourceVolumeId = null;
		NIVolumeID tempTargetVolumeId = null;
		VolumeUsernameWrapper tempSourceVolume = null;
		VolumeUsernameWrapper tempTargetVolume = null;  
		//use iterator to get all the pprc information to wrap up the pprcBeans
		while (iterator.hasNext()){
			pprcBean = new PPRCBean();
			//get the pprc relationship
			tempRel = (NIRelationship)iterator.next();
			//get the resource id pair
			tempRelId = tempRel.getResourcePair();
			tempSourceVolumeId = (NIVolumeID)tempRelId.getSource();
			tempTargetVolumeId = (NIVolumeID)tempRelId.getTarget();
			//from the volume maps, get the source and target volumes
			tempSourceVolume = (VolumeUsernameWrapper)volumesSource.get(tempSourceVolumeId);
			tempTargetVolume = (VolumeUsernameWrapper)volumesTarget.get(tempTargetVolumeId);
			//set the pprcBeans with the information of the relationship
			//set the ResourceIDPair,include the information of source and target volume
			pprcBean.setResourceIDPair(tempRelId);
			//set the source volume id into the attribute "srcVolId" of pprcBean 
			pprcBean.setSrcVolId(tempSourceVolumeId);
			// Every source and target id must be in the returned maps. A missing one leaves a null
			// wrapper, and getUserName then throws NullPointerException.
			pprcBean.setSrcVolNickname(tempSourceVolume.getUserName());
			//set the target volume id into the attribute of pprcBean "targetVolId"
			pprcBean.setTargetVolId(tempTargetVolumeId);
			pprcBean.setTargetVolNickname(tempTargetVolume.getUserName());

			//for the NIPPRCAttribute
			NIPPRCAttribute pprcAttribute = (NIPPRCAttribute)tempRel.getAttributes();

			//set the "suspended" 	
			pprcBean.setSuspended(pprcAttribute.getState().isSuspended() || pprcAttribute.getState().isSecondarySuspended());
			//set the reason of suspending
			pprcBean.setSuspendReason(pprcAttribute.getSuspendReason());
			//set the extendedDistance
			pprcBean.setExtendedDistance(pprcAttribute.isExtendedDistance());
			//set the status of the relationship 
			pprcBean.setStatus(pprcAttribute.getRelationshipState());
			//set the isTargetCascadingEnabled
			pprcBean.setTargetCascadingEnabled(pprcAttribute.isTargetCascadingEnabled());
			//set the read access of target
			pprcBean.setReadAccessToTarget(pprcAttribute.isSecondaryReadEnabled());	
			//add the relationship -information to the pprcBeans
			pprcBeans.add(pprcBean);
		} //end of while
		
		LogUtilities.logExit(this,"getDisplayedDataFromPPRCPair ( Collection )","");
		return pprcBeans;
    }


	/**
	 * Return the current ESSID
	 */
	private NIESSID getEssID() {
		LogUtilities.logEntry(this,"getEssID ()","");
		LogUtilities.logExit(this,"getEssID ()","");
		return m_currentEssID;
	}
	
	/**
	 * Collects the relationships given to setResourceIDs, grouped per ESS and then flattened. The
	 * current ESS id is only checked for null; it does not filter the result.
	 */
	private Collection getPPRCFromBackendSystem()  throws ConsoleException  {
		LogUtilities.logEntry(this,"getPPRCFromBackendSystem ()","");
		// Create a HashMap to hold the NIRelationship objects to be returned.
		// We use a HashMap to avoid duplicate PPRC pairs
		HashMap returnedPPRCs = new HashMap();

		// Without an ESS id, a fatal ConsoleException is handed to throwError before any
		// relationship is read.
		if(null==getEssID())LogUtilities.throwError(this,"getPPRCFromBackendSystem ()",
			new ConsoleException(ConsoleConstants.FATAL_ERROR,"The reference is NULL"));
		NIServices serv = null;
		// Hash map of Vectors of NIRelationships - key is ESS ID
		HashMap pairsMap = PPRCUtilities.getDomainRelationshipMapSource((NIRelationship[])getResourceIDs().toArray(new NIRelationship[0]));
		// It gets the keys
		Iterator esss = pairsMap.keySet().iterator();
		NIESSID tempEss = null;
		NIPPRCService pprcService = null;
		Vector pairsVector = null;
		// for each ESS
		while(esss.hasNext()) {
			// get the ESS
			tempEss = (NIESSID)esss.next();
			// From this ESS the Relationships map associated
			pairsVector = (Vector)pairsMap.get(tempEss);
			for(int j=0; j < pairsVector.size(); j++){
				NIRelationship relationship = (NIRelationship)pairsVector.get(j);
				// Keyed by resource pair, so two relationships with the same pair become one row,
				// and the later one is kept.
				NIResourceIDPair idPair = relationship.getResourcePair();
				// Add the Relationship in the returned PPRC pairs if not already there
				returnedPPRCs.put(idPair, relationship);
			}
		}

		LogUtilities.logExit(this,"getPPRCFromBackendSystem ()","");
		// HashMap values: row order is not the input order and may differ between calls.
		return returnedPPRCs.values();
	}
	
	private Vector getResourceIDs() {
		LogUtilities.logEntry(this,"getResourceIDs ()","");
		LogUtilities.logExit(this,"getResourceIDs ()","");
		return m_resourceIDs;
	}
	/**
	 * create the cell data
	 */
	private void createCells() throws ConsoleException {


		LogUtilities.logEntry(this, "createCells ()", null);
	
		// the temp reference of EssTableData that hold all the data after the call to the back end
		Vector modelDataRow = null;

		// first get all the CS pprc pairs
		Collection pprcData  = getPPRCFromBackendSystem();
		Vector retrievedBeans = getDisplayedDataFromPPRCPairs(pprcData);
		PPRCBean backDataEl = null;// reference to the back end data
		String key = null;
			// cycle over the returned objects
			for (int rowIndex= 0; rowIndex < retrievedBeans.size(); rowIndex++) {
	
				// get the back end object
				backDataEl = (PPRCBean)retrievedBeans.elementAt(rowIndex);
				// get the unique primary key
				key = generateKey();
			    // The cell order in each row must match the column order set in createColumns:
			    // seven cells.
			    modelDataRow = createTableDataRow (backDataEl, key);

				addRow(modelDataRow, backDataEl, key);
				} // end of for loop

		LogUtilities.logExit(this, "createCells ()", null);
	}
	/**
	 * create the table columns. 
	 */
	private void createColumns () throws ConsoleException {
		
		LogUtilities.logEntry(this, "createColumns ()", null);
		Vector columns = new Vector();
		EssTableColumn column = null;
	   /* For PPRC we have
		Source Nickname
		Source Volume ID
		Target Nickname
		Target Volume ID
		PPRC Type
		Creation Date
		Refresh Date
		*/ 
		column = new EssTableColumn( "CSL_PPRC_COLUMN_SOURCE_NICKNAME", 0);
		columns.addElement(column);
		column = new EssTableColumn( "CSL_PPRC_COLUMN_SOURCE_ID", 0);
		columns.addElement(column);
		column = new EssTableColumn( "CSL_PPRC_COLUMN_TARGET_NICKNAME", 0);
		columns.addElement(column);
		column = new EssTableColumn( "CSL_PPRC_COLUMN_TARGET_ID", 0);
		columns.addElement(column);
		column = new EssTableColumn( "CSL_PPRC_COLUMN_TYPE", 0);
		columns.addElement(column);
		column = new EssTableColumn( "CSL_PROPS_CREATE", 2);
		columns.addElement(column);
		column = new EssTableColumn( "CSL_PROPS_REFRESH", 2);
		columns.addElement(column);
		
		setColumns(columns);
		
		LogUtilities.logExit(this, "createColumns ()", null);
	}
	
	/* Creates a row for the table model
	 * 
	 * @param backData the object to use for the row creation
	 * @param theKey the unique key for this object
	 */
		private Vector createTableDataRow (PPRCBean backData, String theKey) throws ConsoleException {
		
		LogUtilities.logEntry(this, "createTableDataRow ( PPRCBean, String )",null);
		Vector modelDataRow = new Vector();
	    /*
	    Source Nickname
		Source Volume ID
		Target Nickname
		Target Volume ID
		PPRC Type
		Creation Date
		Refresh Date
		*/ 

		// Source VOL Nickname (String)
		EssTableStringCellInfo cellInfo = new EssTableStringCellInfo (backData.getSrcVolNickname(),0);
		modelDataRow.addElement(cellInfo);		
		// Source VOL ID   (String)
		cellInfo = new EssTableStringCellInfo (PPRCUtilities.getFormattedVolumeNumber(backData.getSrcVolId()),2);
		modelDataRow.addElement(cellInfo);		
		// Target VOL Nickname  (String)
		cellInfo = new EssTableStringCellInfo (backData.getTargetVolNickname(), 0);
		modelDataRow.addElement(cellInfo);		
		// Target VOL ID  (String)
		cellInfo = new EssTableStringCellInfo(PPRCUtilities.getFormattedVolumeNumber(backData.getTargetVolId()), 2);
		modelDataRow.addElement(cellInfo);
		// PPRC type 
		String typeConst;
		// Check for extended distance
		if (backData.isExtendedDistance()) {
			typeConst = "CSL_PPRC_TYPE_EXTENDED_DIST";
		}
		else {
			typeConst = "CSL_PPRC_TYPE_SYNCHRONOUS";
		}
		// get resource file entry value
		cellInfo = new EssTableStringCellInfo (getConsoleResource().getString(typeConst),2);
		modelDataRow.addElement(cellInfo);		

		// Creation Date (set to the present date)
		
		// Refresh Date (set to the present date)
		EssTableDateCellInfo dateCellInfo =  new EssTableDateCellInfo(new Date(),2);
		// Creation and refresh both get the time the row is built, so every populate moves both to
		// the current time.
		modelDataRow.addElement(dateCellInfo);		
		modelDataRow.addElement(new EssTableDateCellInfo(new Date(),2));
		
		LogUtilities.logExit(this, "createTableDataRow ( PPRCBean, String )",null);
		return modelDataRow;
	}	
	
}
