/*
 * Backs the host-systems table: populate records the selected storage domains, clears the rows and
 * calls createCells, which queries every host through HostUtilities with the model's enterprise
 * advisor and adds one six-cell row per host, matching the six columns from createColumns. Each
 * row gets a generated key that is stored alongside the host ID, and the nickname cell carries
 * that key as a link parameter so later calls can map it back through getIdByKey. The
 * createParamsFor methods turn the current selection or a row key, plus the stored domain array,
 * into Hashtables with fixed string keys. deleteSelectedHosts removes rows only for hosts whose
 * deletion did not fail, and cancelDelete cancels pending updates on the same advisor.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostID;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIQueryHostsResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class HostSystemsTableModel extends EssTableModel {

	private static final String lock = "Lock";

	/**
	 * Created once in the full constructor and handed to every HostUtilities call for query,
	 * lookup and delete, so cancelDelete cancels updates on the same instance those calls used.
	 */
	private NIEnterpriseAdvisor enterpriseAdvisor;
	
	/**
	 * Domains that scope the current view; when null, the parameter builders leave out the
	 * ESS_DOMAIN_ID entry.
	 */
	private EssDomainID[] essDomainIdArray;

	public HostSystemsTableModel (boolean hasIDmapping,
												IExtendedListSelectionListener selListener,	
												EssDomainManager domainManager,
												ConsoleResource resourceBundle) throws ConsoleException {
		super(domainManager, hasIDmapping, selListener);
		LogUtilities.logEntry(this, "HostSystemsTableModel()", null);
	
		// The resource bundle must be set before createColumns, because every column header is
		// read from getConsoleResource().
		setEnterpriseAdvisor(new NIEnterpriseAdvisor());
		setConsoleResource(resourceBundle);
		createColumns();
		LogUtilities.logExit(this, "HostSystemsTableModel()",null);
	}
	
		/**
		 * Sets neither an advisor, a resource bundle nor columns; setEnterpriseAdvisor is only
		 * called by the other constructor, so getEntepriseAdvisor returns null on a model built
		 * this way.
		 */
		public HostSystemsTableModel (boolean hasIDmapping,
												IExtendedListSelectionListener selListener,	
												EssDomainManager domainManager) throws ConsoleException {
		super(domainManager, hasIDmapping, selListener);
		LogUtilities.log(this, "HostSystemsTableModel()",null);
	}
		
	/**
	 * Gets the enterprise advisor
	 *
	 * @return NIEnterpriseAdvisor
	 */
	public NIEnterpriseAdvisor getEntepriseAdvisor() {
		return enterpriseAdvisor;
	}

	/**
	* Sets input ESS domain ids
	*
	* @param domainIds EssDomainID[]
	*/
	public void setEssDomains(EssDomainID[] domainIds) {
		// Stores the caller's array reference as is, so later changes the caller makes to that
		// array are seen by createCells and the parameter builders.
		essDomainIdArray = domainIds;
	}

	public EssDomainID[] getEssDomains() {
		return essDomainIdArray;
	}
	/**
	 * Return a String with the host nicknames seleced in the table, comma separated
	 */
	public String getSelectedHostsNicknames(){
		LogUtilities.logEntry(this, "getSelectedHostsNicknames()",null);
		StringBuffer result = new StringBuffer();
		// The nickname column is located by its localized header, the same label createColumns
		// uses, so the two lookups must use the same resource key.
		int colIdx = getColumnIndex(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_NICKNAME"));
		int rowIdx[] = getSelectedModelRows();
		if (rowIdx != null && rowIdx.length > 0){
			 EssTableStringCellInfo crtCell;
			for (int idx = 0; idx < rowIdx.length ; idx++){
				 // The cast holds because createModelRow always puts an EssTableStringCellInfo
				 // first in each row.
				 crtCell = (EssTableStringCellInfo) getValueAt(rowIdx[idx],colIdx);
				 result.append(crtCell.getValue());
				 result.append(",");
			}
		}
		// Drops the trailing comma: nicknames a and b build "a,b," and return "a,b"; with nothing
		// selected the buffer stays empty and an empty string is returned.
		if (result.length() > 0)
			result.deleteCharAt(result.length()-1);
			
		LogUtilities.logExit(this, "getSelectedHostsNicknames()", "result="+result.toString());
		return result.toString();
	}
	/**
	 * This method must be called whenever a in progress delete operation 
	 * is cancelled by the user
	 */
	 public void cancelDelete(){
		 LogUtilities.logEntry(this, "cancelDelete()", null);
		 // Call this when a user cancels a delete that is in progress, so that the advisor drops
		 // its pending updates.
		 getEntepriseAdvisor().cancelUpdates();
		 LogUtilities.logExit(this, "cancelDelete()", null);
	 }
	/**
	 *Create the model from the data source.
	 *It builds up the entire GUI table to be displayed to the user.
	 *Overides the superclass' method.
	 *@return the errors returned by the hosts query
	 */
	public List createCells() throws ConsoleException {
		LogUtilities.logEntry(this, "createCells()", null);
		// Errors from the query are collected in the result rather than thrown, so hosts that were
		// found are still added.
		NIQueryHostsResult result = HostUtilities.getAllHosts(getEssDomainManager(), getEssDomains() , getEntepriseAdvisor(), false, false);
		java.util.Vector allHosts= new java.util.Vector();
		allHosts.addAll(result.getHosts());
		LogUtilities.log(this, "createCells: getHostsFromCA() retuned "+allHosts.size()+" hosts.", null);
		for (Enumeration e = allHosts.elements() ; e.hasMoreElements() ;) {
			NIEnterpriseHost crtHost =(NIEnterpriseHost) e.nextElement();
			// A fresh key per host ties the row's stored ID to the key placed in the nickname
			// cell's link parameters.
			String hostIdKey= super.generateKey();
			LogUtilities.log(this, "createCells: adding row for host "+crtHost.getUserName(), null);
			addRow(createModelRow(crtHost,hostIdKey),crtHost.getID(), hostIdKey);
		}
		LogUtilities.logExit(this, "createCells() finished", "result size="+result.getErrors().size());
		// The caller gets the query errors list, which may be non-empty even when rows were added.
		return result.getErrors(); 
	}

	public java.util.Hashtable createParamsForCreate() throws ConsoleException{
		LogUtilities.logEntry(this, "createParamsForCreate()", null);
		
		Hashtable result = new Hashtable();
		// With no domains set, the returned table is empty.
		if (getEssDomains() != null){
			   Vector domains = new java.util.Vector (getEssDomains().length);
			   for (int i = 0 ; i < getEssDomains().length; i++)
				 domains.add(getEssDomains()[i]); 
			   result.put("ESS_DOMAIN_ID", domains);
		}
		LogUtilities.logExit(this, "createParamsForCreate()", null);
		return result;
	}
	/**
	 * Creates parameters to query for available images.
	 */
	public java.util.Hashtable createParamsForEssImages(String hostIdKey) throws ConsoleException{
		LogUtilities.logEntry(this, "createParamsForEssImages()", null);
		Hashtable result = new Hashtable();
		Vector essIdsVector = new java.util.Vector ();
		// The key is one generated in createCells, so it resolves to the NIEnterpriseHostID that
		// addRow stored for that row.
		NIEnterpriseHostID hostID = (NIEnterpriseHostID) getIdByKey(hostIdKey);
		NIEnterpriseHost myHost = HostUtilities.getHost(hostID, getEntepriseAdvisor());
		java.util.Vector allImages = HostUtilities.getAvailESSsForHost(myHost, getEntepriseAdvisor());
		NIImage image;
		// When the host has no available images, the CURRENT_SELECTIONS_USR.ESSID entry is left
		// out entirely rather than set to an empty vector.
		if (!allImages.isEmpty()){ // host is attached to ess's
			// only send info for attached images
			for (Enumeration e = allImages.elements(); e.hasMoreElements() ; ){
				image = (NIImage) e.nextElement();
				// Only attached images contribute, and those with a null ESSID are logged and
				// skipped, so the vector can hold fewer IDs than there are attached images.
				if (image.isAttached()) {
					NIESSID essId = image.getESSID();
					if (essId != null) {
						essIdsVector.add(essId);
					}
					else LogUtilities.logExit(this, "createParamsForEssImages()","ERROR: Null NIESSID obtained for image "+image.getNickName()); 
				}
			}
			result.put("CURRENT_SELECTIONS_USR.ESSID",essIdsVector);
		}else {	
			LogUtilities.logExit(this, "createParamsForEssImages()","Host is not attached to any image!!! Returning empty hashtable..");
		}
		LogUtilities.logExit(this, "createParamsForEssImages()", null);
		return result;
	}

		
		/**
	 * Method createParamsForModify.
	 * @return Hashtable
	 * @throws ConsoleException
	 */
	public java.util.Hashtable createParamsForModify() throws ConsoleException {
		LogUtilities.logEntry(this, "createParamsForModify()", null);
		// Needs at least one selected row; with none, indexing the first element fails before any
		// parameter is built.
		int[] rows = getSelectedModelRows();
		int selHost = rows[0];
		Hashtable result = new Hashtable();
		// Only the first selected host's ID is sent, so a modify acts on one host even when
		// several rows are selected.
		result.put("PARAMETER_HOST_ID", returnSelectedIDs()[0]);
		if (getEssDomains() != null){
			   Vector domains = new java.util.Vector (getEssDomains().length);
			   for (int i = 0 ; i < getEssDomains().length; i++)
				 			domains.add(getEssDomains()[i]); 
				  result.put("ESS_DOMAIN_ID", domains);
		}	
		LogUtilities.logExit(this, "createParamsForModify()", null);
		return result;
	}

	/**
	 * Creates necessary params for the properties panel
	 */
	public Hashtable createParamsForProperties(String hostKey) throws ConsoleException {
		LogUtilities.logEntry(this, "createParamsForProperties()", null);
		Hashtable params = new Hashtable();

		// A null key means the host comes from the table selection, which must be exactly one row;
		// otherwise the given row key is resolved to its host ID.
		if (hostKey == null){
			if (getSelectedModelRowCount()==1 ) {
				int rows[] = getSelectedModelRows();
				params.put("PARAMETER_HOST_ID", getIdObject(rows[0]));
				LogUtilities.log(this, "createParamsForProperties() put "+getIdObject(rows[0]), null);
			}
			else {
				// Zero or several selected rows reach here, and a fatal ConsoleException is passed
				// to LogUtilities.throwError.
				LogUtilities.throwError (this, "createParamsForProperties()", "no host selected!!", new ConsoleException(ConsoleConstants.FATAL_ERROR, "No host selected!"));
			}
		}
		else {
			LogUtilities.log(this, "createParamsForProperties() put "+getIdByKey(hostKey), "key="+hostKey);
			params.put("PARAMETER_HOST_ID", getIdByKey(hostKey));
		}
		if (getEssDomains() != null){
		   Vector domains = new java.util.Vector (getEssDomains().length);
		   for (int i = 0 ; i < getEssDomains().length; i++)
			  domains.add(getEssDomains()[i]); 
		   LogUtilities.log(this, "createParamsForProperties() put domains "+domains, "key=ESS_DOMAIN_ID");
		   params.put("ESS_DOMAIN_ID", domains);
		}
		LogUtilities.logExit(this, "createParamsForProperties() ", null);
		return params;
    }
	/**
	 * Creates parameters to query for storage units capacity.
	 */
	public java.util.Hashtable createParamsForStorageUnits(String hostIdKey) throws ConsoleException{
		LogUtilities.logEntry(this, "createParamsForStorageUnits()", null);
		Hashtable result = new Hashtable();
		// Only the host ID is sent; unlike the other builders, no domain list is added.
		result.put("PARAMETER_HOST_ID", getIdByKey(hostIdKey));
		LogUtilities.logExit(this, "createParamsForStorageUnits()", null);
		return result;
	}
	
	/**
	 * Delete the selected host available from the Enterprise 
	 */
	public void deleteSelectedHosts() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "deleteSelectedHosts()", null);
		// get the selected targets
		Comparable[] selectedHosts = returnSelectedIDs();
		// The casts hold because addRow stored each host's NIEnterpriseHostID as the row ID.
		NIEnterpriseHostID selHostIds[] = new NIEnterpriseHostID[selectedHosts.length];
		for (int idx = 0; idx < selectedHosts.length; idx++){
			selHostIds[idx] = (NIEnterpriseHostID) selectedHosts[idx]; 
			LogUtilities.log(this, "deleteSelectedHosts()", "selhostID="+selHostIds[idx]);
		}
		LogUtilities.log(this, "deleteSelectedHosts() selected hosts="+ selHostIds.length, null);
		// The returned vector is treated as the IDs whose deletion failed, so an empty vector
		// means every selected row is removed.
		Vector failed = HostUtilities.deleteSelectedHosts(getEssDomainManager(), selHostIds, getEntepriseAdvisor());
		if (failed.isEmpty() ) {
			for (int i =0;i<selHostIds.length;i++){
				LogUtilities.log(this, "deleteSelectedHosts()", "removing host nbr index "+i);
				removeRow(selHostIds[i]);
			}
		} else { // remove the ret elements from table and throw exception

			// remove from table the successfully deleted targets
			Vector ids = new Vector(java.util.Arrays.asList(selHostIds));
			NIEnterpriseHostID hostID;
			Enumeration e;
			for (e = ids.elements(); e.hasMoreElements(); ) {
				hostID = (NIEnterpriseHostID) e.nextElement();
				if (!failed.contains(hostID)){
					removeRow(hostID);
				} else {
					LogUtilities.log(this, "deleteSelectedHosts()","Host "+ hostID+" has failed to delete!. Not removing the row");
				}
			}

			// build exception to be thrown
			e = failed.elements();
			// A comma is added before every failed ID except the first, so IDs X and Y give "X,Y".
			StringBuffer failedHostNames = new StringBuffer(); 
			while (e.hasMoreElements()){
				hostID = (NIEnterpriseHostID) e.nextElement();
				LogUtilities.log(this, "Could not delete host ", hostID.toString());
				if (failedHostNames.length() > 0) failedHostNames.append(",");
				failedHostNames.append(hostID);
			}
			// Since failed is non-empty in this branch, the exception is thrown here and the exit
			// log below is skipped.
			if (!failed.isEmpty())
					throw new ConsoleException("Could not delete hosts "+ failedHostNames);
			}
		LogUtilities.logExit(this, "deleteSelectedHosts()", null);
	}
	/**
	 * Method populate.
	 * Populates the Host TAble Model
	 */
	public synchronized List populate(EssDomainID[] selectedDomainIds) throws ConsoleException {
		LogUtilities.logEntry(this, "populate()", null);
		// The domains are stored before createCells, which reads them through getEssDomains for
		// the host query.
		setEssDomains(selectedDomainIds);
		if (selectedDomainIds != null){
			LogUtilities.logEntry(this, "populate()", "received essDomains :"+selectedDomainIds.length);
		}
		// The selection is captured as IDs before the rows are cleared, since row positions change
		// on refill, and it is re-applied after the new rows are created.
		Comparable selections[] = returnSelectedIDs();
		removeAllRows();
		List result = createCells(); 
		if (selections != null) {
			restoreSelectedIDs(selections);
		}
		LogUtilities.logExit(this, "populate()", "result="+result);
		return result;
	}

	private void setEnterpriseAdvisor(NIEnterpriseAdvisor advisor) {
		enterpriseAdvisor = advisor;
	}
	/** 
	 * Here the GUI table column heads are defined. The number of columns
	 * should match the number of cells created for each row
	 */
	private void createColumns() throws ConsoleException {

		java.util.Vector columns = new java.util.Vector();
		EssTableColumn column = null;
		LogUtilities.logEntry(this, "createColumns()", null);
		/* create the columns */
		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_NICKNAME"), 0, true  );	
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_TYPE"), 0, false );
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_PORTS"), 1, false );
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_ATTACH"), 1, false );
		columns.addElement(column);

		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_ATTACH_TYPES"), 0, false );
		columns.addElement(column);		
		column = new EssTableColumn(getConsoleResource().getString("LAB_HOST_TABLE_COLUMN_STORAGE_IMGS"), 0, true );
		columns.addElement(column);		
		
		// The column vector is handed to the superclass, which then holds the table's header
		// definition.
		super.setColumns(columns);
		LogUtilities.logExit(this, "createColumns()", null);
	}

	/**
	 * This method is used by the createCells() method to add a new row into the table
	 * @param: host - info of the host that will populate the generated row
	 * @return: A vector with the newly created cells with the info of that host 
	 * 
	 */
	private Vector createModelRow(NIEnterpriseHost host, String hostIdKey) throws ConsoleException {

		Vector newRow = new Vector();
		String hostName = host.getUserName();
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell=null;

		if (host == null){
			ConsoleException cex = new ConsoleException("createModelRow(): Received a null object : host!");
			LogUtilities.throwError(this, "createModelRow()", cex);	
		} 
		LogUtilities.logEntry(this, "createModelRow()", "for the host:"+hostName);
		// A missing user name is replaced by a localized label here, but that value only goes to
		// the entry log; the cell text comes from nickname below.
		if (hostName == null) hostName = getConsoleResource().getString("LAB_NO_NICKNAME");
		host.getID();
		String nickname = host.getUserName();
		// Blank or whitespace-only nicknames are shown as the host ID in brackets, so the first
		// cell is never empty.
		if (nickname == null || nickname.trim().compareTo("")==0) {
				// no nickname: show the host id instead
				nickname = "["+host.getID()+"]";
		}
		
		stringCell = new EssTableStringCellInfo(nickname, 0); 
		// The link carries the row key rather than the ID, so a click can be resolved the way
		// createParamsForProperties resolves a non-null key.
		stringCell.addLinkParameter("PARAMETER_HOST_ID", hostIdKey);
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_HOST_TABLE_COLUMN_NICKNAME");
		newRow.addElement(stringCell);

		/* create the Host Type */
		HostTypeBean ht = new HostTypeBean(host.getHostType());
		stringCell = new EssTableStringCellInfo(ht.getLocalizedDescriptionAndAbrv(getConsoleResource()), 0); 
		newRow.addElement(stringCell);

		/* create the Ports Field */
		numberCell = new EssTableNumberCellInfo(new Integer(host.getHostPortCount()), 2); 
		newRow.addElement(numberCell);
		
		/* create the Attachment Count Field*/
		numberCell= new EssTableNumberCellInfo(new Integer(host.getAttachmentCount()), 2); 
		newRow.addElement(numberCell);
		
		/* create the Attachment Types Field */
		stringCell = new EssTableStringCellInfo(HostUtilities.getAttachmentTypes(getConsoleResource(),host), 1); 
		newRow.addElement(stringCell);
		// Each element is a Vector of NIImage; the loop below flattens these and skips images
		// whose ESSID is null.
		List allESSsForHost = HostUtilities.getAttachedImages(host);		
		String essForHost = "";
		String essSerial = "";	
		String essNickname ="";		
		// serial numbers already listed, so each ESS appears once
		Vector essSerialNumbers = new Vector(); 
		int count = 0;
		Vector images = null;
		while (count < allESSsForHost.size()){
			images = (Vector) allESSsForHost.get(count); 			
			for (int cnt=0; cnt <images.size(); cnt ++) {
				NIESSID imageESSID = ((NIImage) images.get(cnt)).getESSID();
				if (imageESSID == null) continue;
				// The serial is built from the ESSID's plant and sequence values, and images
				// sharing a serial are listed once, so a storage unit reached through several
				// images is named once.
				essSerial = imageESSID.getManufacturePlant() + imageESSID.getSequence();
				LogUtilities.log(this, "createModelRow() ", "ESS serial => "+essSerial );
				if (!essSerialNumbers.contains(essSerial)) {
					essSerialNumbers.add(essSerial);
					essNickname = HostUtilities.getNicknameForEss(getEssDomainManager(), (NIImage)images.get(cnt));
					// Each nickname is followed by a newline, giving one storage unit per line
					// with a trailing newline; a host with no attached images gets an empty cell.
					essForHost = essForHost + essNickname +"\n";
			   }				
			}			
			count++;
		}		
		stringCell = new EssTableStringCellInfo(essForHost, 0);

		newRow.addElement(stringCell);		
		LogUtilities.logExit(this, "createModelRow()", null);
		return newRow; 
	}
	
			
}
