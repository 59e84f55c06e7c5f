package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPathChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPathDeletedEventListener;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathFCP;
import com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Vector;

public class PathsTableModel extends EssTableModel {

	private static final long serialVersionUID = 3682388465353617993L;
	String threadListenerName; // name of the thread that last populated the table

	// Variables supporting this TableModel:
	private ConsoleException ex;
	private EssDomainID essDomainID; 
	private NICopyServicesAdvisor nicsa;
	private NIESSID essID;  // not DomainEssID!
	private NIESSID previousEss;
	private NILSSID lssID;
	private NIPPRCPathChangedEventListener pathChangedEventListener;
	private NIPPRCPathCreatedEventListener pathCreatedEventListener;
	private NIPPRCPathDeletedEventListener pathDeletedEventListener;
	
	// Constructor for this TableModel.
	public PathsTableModel(EssDomainManager essDomainManager, ConsoleResource consoleResource) throws ConsoleException {
		
		// Invoke parent constructor:
		super(essDomainManager, true, null);
		
		LogUtilities.logEntry(this, "PathsTableModel constructor", "");
		
        // The console resource must be set before createColumns, which reads the column labels
        // from it.
        setConsoleResource(consoleResource);
        createColumns();
        
        LogUtilities.logExit(this, "PathsTableModel constructor", "");
	}
	
	/**
	 * Set the EssDomainId for this table model.
	 * @param domainID
	 */
	public void setEssDomainID(EssDomainID domainID)
	{
		LogUtilities.logEntry(this, "setEssDomainID ( EssDomainID )", "");
		essDomainID = domainID; 
		LogUtilities.logExit(this, "setEssDomainID ( EssDomainID )", "");
	}
	
	/**
	 * Get the EssDomainId of this table model.
	 * @return
	 */
	public EssDomainID getEssDomainID()
	{
		return essDomainID;
	}
	 /**
     * Set the NIESSID property for this TableModel.
     *
     * @param essId the NIESSID.
     */
	public void setEssID(NIESSID essId)
    {
        LogUtilities.logEntry(this, "setEssID ( NIESSID )", "");

        essID = essId;

        LogUtilities.logExit(this, "setEssID ( NIESSID )", "");
    }
    
	/**
	 * Get the exception from the last population of this table model.
	 * 
	 * @return
	 */
    public ConsoleException getEx() {
        return this.ex;
    }
    
    /**
     * Returns the NIESSID for this TableModel.
     * 
     * @return the NIESSID.
     */
    public NIESSID getEssID()
    {
    	return essID;
    }

    /**
     * Sets the NILSSID for the TableModel.
     * 
     * @param lssId
     */
    public void setLssID(NILSSID lssId)
    {
    	LogUtilities.logEntry(this, "setLssID ( NILSSID )", "");

        lssID = lssId;

        LogUtilities.logExit(this, "setLssID ( NILSSID )", "");
    }
    
    /**
     * Gets the NILSSID for the TableModel.
     * 
     */
    public NILSSID getLssID()
    {
    	return lssID;
    }
    
	/**
     * Get the NICopyServicesAdvisor for the specified
     * ESS ID.
     *
     * @param essID the NIESSID.
     * @return the NICopyServicesAdvisor.
     * @throws ConsoleException
     */
	public NICopyServicesAdvisor getNicsa(NIESSID essID) throws ConsoleException {
		LogUtilities.logEntry(this, "getNicsa ( NIESSID )", "");
		
		// Each call fetches the advisor again and replaces the nicsa field. The parameter shadows
		// the essID field.
		nicsa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), essID);
		
		LogUtilities.logExit(this, "getNicsa ( NIESSID )", "");
		
		return nicsa;
	}
	
	/**
     * Get the name of the thread that last populated the table.
     *
     */
	public String getThreadName() {
		return threadListenerName;
	}
	
	/**
     * Creates row data from an NILogicalPPRCPathBean object.
     *
     * @param pathID the NILogicalPPRCPathBean object
     * @param nicsa the NICopyServicesAdvisor object for that LSS
     * @throws NIConnectionCSAException
     * @throws NIQueryFailureCSAException
     * @throws NIParameterInvalidCSAException
     * @throws NIUnknownCSAException
     */
	public Vector createPathRowData(NILogicalPPRCPathBean pathID, NICopyServicesAdvisor nicsa) throws NIConnectionCSAException, NIQueryFailureCSAException, NIParameterInvalidCSAException, NIUnknownCSAException {
		LogUtilities.logEntry(this, "createPathRowData ( NILogicalPPRCPathBean, NICopyServicesAdvisor)", "pathID.hashCode()" + pathID.hashCode());

        // Construct the columns of the local variable that will be added to the table rows.
		Vector row = new Vector();
		String sourcePortLocation = null;
		String targetPortLocation = null;
        
		// The LSS_0:
		EssTableStringCellInfo sourceLSS = new EssTableStringCellInfo(EssUnitsUtils.getSerialNumber(
				pathID.getSourceLss().getESS()) + " : " + PsUtilities.intToHexString(pathID.getSourceLss().getLSSNumber(), 2));
		// Cell order must match createColumns. The LSS cell is the ESS serial number, " : ", and
		// the LSS number as two hex digits; LSS 0x1A ends in " : 1A".
		row.add(sourceLSS);
		
		// The source port:
		sourcePortLocation = nicsa.mapFCPPortID((NIFCPPortID) pathID.getSourcePortID());
		// The port ID is shown as four hex digits followed by the mapped location in parentheses;
		// port 0x0102 gives "0102 (" + location + ")".
		EssTableStringCellInfo sourcePort = new EssTableStringCellInfo(PsUtilities.intToHexString(pathID.getSourcePortID().getPortID(), 4) + " (" + sourcePortLocation + ")" );
		row.add(sourcePort);

		// The LSS_1:
		EssTableStringCellInfo targetLSS = new EssTableStringCellInfo(EssUnitsUtils.getSerialNumber(
				pathID.getTargetLss().getESS()) + " : " + PsUtilities.intToHexString(pathID.getTargetLss().getLSSNumber(), 2));
		row.add(targetLSS);
		
		// The target port:
		targetPortLocation = nicsa.mapFCPPortID(pathID.getTargetPortID());
		EssTableStringCellInfo targetPort = new EssTableStringCellInfo(PsUtilities.intToHexString
				(pathID.getTargetPortID().getPortID(), 4) + " (" + targetPortLocation + ")");
		row.add(targetPort);

		// The state:
		EssTableStringCellInfo state = new EssTableStringCellInfo(getStateValue(pathID.getState()));
		row.add(state);
		
		LogUtilities.logExit(this, "createPathRowData ( NILogicalPPRCPathBean, NICopyServicesAdvisor)", String.valueOf(row));
		
		return row;
	}
	
	/**
	 * Creates rows for the paths table;
     * for each the row data is created and the row is added to the table.
     *
     * @param path
     * @param nicsa
	 */
	public synchronized void createPathRows(NILogicalPPRCPath path, NICopyServicesAdvisor nicsa) throws NIServerException, NIConnectionCSAException, NIQueryFailureCSAException, NIParameterInvalidCSAException, NIUnknownCSAException {
        // Synchronized because rows are added both from populate and from the path-created
        // listener.
        LogUtilities.logEntry(this, "createPathRows( NILogicalPPRCPath, NICopyServicesAdvisor)", "path.getPPRCPathData().hashCode() = " + path.getPPRCPathData().hashCode());

		NIResourceIDPair resourcePair = path.getResourcePair();
        
        try {
            // Get the NILogicalPPRCPathData for the path:
            NILogicalPPRCPathData[] pathData = path.getPPRCPathData();

            // Add PathIDs for each of the PPRC Paths associated with this
            // LSS pair:
            NILogicalPPRCPathBean pathID = null;
            // A null path data array adds no rows.
            for(int i = 0; pathData != null && i < pathData.length; i++) {
            	NIFCPPortID secondaryPort = null;
            	NIResourceID resId = pathData[i].getSecondaryPortID();
            	// A switch port or an ESCON port is rebuilt as an NIFCPPortID on the target LSS's
            	// ESS, so every row carries FCP ports for mapFCPPortID. Any other type must
            	// already be an NIFCPPortID or the cast throws.
            	if(resId instanceof NISwitchPortID) {
            		NISwitchPortID secondaryPortSwitch = (NISwitchPortID)resId;
            		// Convert the secondary port to a fc port:
            		secondaryPort = new NIFCPPortID(((NILSSID)(resourcePair.getTarget())).getESS(), secondaryPortSwitch.getPort());
            	} else if(resId instanceof NIESCONPortID) {
            		NIESCONPortID secondaryPortEscon = (NIESCONPortID)resId;
            		// Convert the secondary port to a fc port:
            		secondaryPort = new NIFCPPortID(((NILSSID)(resourcePair.getTarget())).getESS(), secondaryPortEscon.getPortID());
            	} else {
            		secondaryPort = (NIFCPPortID)resId;
            	}
            	// Construct the table row:

                pathID = new NILogicalPPRCPathBean((NIFCPPortID)pathData[i].getPrimaryPortID(),
                						secondaryPort,
										(NILSSID)resourcePair.getSource(),
										(NILSSID)resourcePair.getTarget(),
										pathData[i].getPPRCPathStatus().getPathState());
                
            	// The row is built, and both ports are mapped through the advisor, even when the
            	// ID turns out to be a duplicate.
            	Vector row = createPathRowData(pathID, nicsa);

                // Eliminate duplicates:
                if(!getIdObjects().contains(pathID)) {
                	// The bean is stored as the row's ID object; deletePaths and the listeners
                	// find rows through these IDs.
                	addRow(row, pathID);
                    LogUtilities.log(this, "createPathRows( NILogicalPPRCPath, NICopyServicesAdvisor)", "pathID.hashCode()" + pathID.hashCode());
                }
            }
         } catch (ConsoleException ex) {
        	 // The exception is logged and not rethrown; rows added before it stay in the table.
        	 LogUtilities.logError(this, "createPathRows( NILogicalPPRCPath, NICopyServicesAdvisor)", ex);
         }
        
        LogUtilities.logExit(this, "createPathRows( NILogicalPPRCPath, NICopyServicesAdvisor)", "");
	}
	
	/**
     * Delete the logical PPRC paths that look like the given
     * NILogicalPPRCPathBeans.
     *
     * @param rows an array of beans
	 * @return the target LSSs reported with error code 0x59 and the exceptions collected
     * @throws ConsoleException
	 */
	public DeletePathBean deletePaths(NILogicalPPRCPathBean[] rows) throws ConsoleException {
		
		LogUtilities.logEntry(this, "deletePaths ( NILogicalPPRCPathBean[])", "()");
		
		// Return values from deleting the paths:
		Long errorCode = new Long(-1);  // Logical error code total value
		// Holds the target LSSs whose establish or remove call returned code 0x59.
		Vector vct = new Vector();  // Quiesced LSSs
		
		// Get from domain manager the NICopyServicesAdvisor
		// to be used in this method:
		NICopyServicesAdvisor nicsa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), getEssID());
		
		// For supporting the algorithm:
		Vector existingPathsIds = getIdObjects();
		
		NILogicalPPRCPathBean tempId = null;
		NILSSID tempTargetLss = null;
		NILogicalPPRCPathBean tempId2 = null;
		NILSSID tempTargetLss2 = null;
		NILogicalPPRCPathBean tempRow = null;
		
		// Assists with the establish connection variables:
		Vector existingConnections = new Vector();
		NIFCPCandidateConnectionImpl tempConn = null;
		
		// For invoking the PPRC service.
		NIPPRCService service = getEssDomainManager().getNIServices(getEssID()).getPPRCService();

        // For collecting return information.
        Vector exs = new Vector();
        
		// The algorithm:
		// Read each one of the existing PPRC path rows,
		// and get its target LSS.
		// Add all the paths to the "Connections"
		// that share this LSS as the same target LSS.
		// Look at each row selected to delete for this target.
		// Delete any "connection" that matches the rows for
		// the selected PPRC path rows that also have the same
		// target LSS.
		// At the end, if we have a non-empty "Connections"
		// array, invoke EstablishPath with that remaining
		// connections array; otherwise remove the path.
		//
		// Loop through the existing paths in the table
		// for the given LSS by successively reading
		// the last array element, pulling out its target
		// LSS, and removing from the Vector all other paths
		// with the same target LSS.
		
		// Vector of existing connections per paths
		// for a given destination LSS-0 (Source LSS-0 is fixed):

		for(int i = existingPathsIds.size() - 1; i >= 0; i--) {
			// One group is built per target LSS; the connections left in it after the selected
			// rows are taken out decide between establishPath and removePath for that target.
			existingConnections.clear();
			tempId = (NILogicalPPRCPathBean)existingPathsIds.get(i);
			tempTargetLss = tempId.getTargetLss();
			existingConnections.add(new NIFCPCandidateConnectionImpl(
					(NIFCPPortID)tempId.getSourcePortID(), 
					tempId.getTargetPortID()));
			// The seed ID is taken out before the inner scan, so the inner loop never compares it
			// with itself and no later outer pass sees it again.
			existingPathsIds.remove(i);

			// Now inner loop: Find all the rest of the paths for the
			// NILSSID (LSS-1) matching the NILSSID being considered:
			
			for(int j = existingPathsIds.size() - 1; j >= 0; j--) {
				tempId2 = (NILogicalPPRCPathBean)existingPathsIds.get(j);
				tempTargetLss2 = tempId2.getTargetLss();
				if(tempTargetLss.equals(tempTargetLss2)) {
					// Save the path in "Connections":
					existingConnections.add(new NIFCPCandidateConnectionImpl(
							(NIFCPPortID)tempId2.getSourcePortID(), 
							tempId2.getTargetPortID()));
					// Remove it from the "existingPathsIds" Vector
					// and decrement the outer Vector loop index:
					existingPathsIds.remove(j);
					// The inner loop only removes elements below i, so each removal lowers i by
					// one as well. After the loop's own decrement, i then points at the new last
					// element. Example: with 5 IDs, i = 4 is taken out and two more match its
					// target LSS; i drops to 2, then to 1, and 2 IDs remain, so index 1 is the
					// last.
					i--;
				}
			}  // End inner Vector loop through "pathsIds" for the target LSS
			
			// Now process the array of NILogicalPPRCPathBean objects
			// passed into this method from the calling UI.
			// For each deletion row selected by the user, compare
			// the target LSS; if not a match, skip the element;
			// If a match, delete the connection (which consists
			// of a target port and a source port):
			
			// First see if there are any paths selected for deletion.
			// If no paths selected for a given destination LSS, do
			// nothing about the remaining existing connections for
			// that destination LSS:
			boolean pathSelForDelete = false;
			
			// Loop through the user-selected paths for deletion:
			
			for(int k = 0; k < rows.length; k++) {
				tempRow = rows[k];
				// Is the target LSS a match?
				if(tempRow.getTargetLss().equals(tempTargetLss)) {
					// Is the connection being removed in
					//   "existingConnections" the selected row in "rows"?
					// The existingConnections Vector is read in reverse
					// since elements are removed while iterating:
					for(int l = existingConnections.size() - 1; l >= 0; l--) {
						tempConn = (NIFCPCandidateConnectionImpl)existingConnections.get(l);
						// A connection matches a selected row only when both its source port and
						// its attached port equal the row's ports. The target LSS was already
						// compared above, so the state in the bean plays no part here.
						if(tempRow.getSourcePortID().equals(tempConn.getSourcePort()) &&
						   tempRow.getTargetPortID().equals(tempConn.getAttachedPort())) {
							// Remove the connection:
							existingConnections.remove(tempConn);
							// Flag that the remaining existing connections
							// for this destination LSS must be re-established
							// (or the path removed):
							pathSelForDelete = true;
						}
					}
				}
			} // End Loop through the user-selected paths for deletion,
			// within the "existingConnections" loop

			// The user has marked one or more paths for deletion, so
			// we need to do the delete or the re-establish call:
			
			if(pathSelForDelete) {
				// Handling the error codes:
				// Any error except an unquiesced LSS error is collected in "exs"
				// and returned to the calling program. An unquiesced LSS error
				// only adds the target LSS to the Vector "vct", which is returned
				// to the calling method for it to handle the message.
				
				try {
					
					// Local variables used when calling "establishPath" for
					// the "Keep" case of existing connections in "existingConnections"
					// Vector (the "delete" case does not need them!):
					NIFCPCandidateConnection[] establishConnectionsArray = 
						new NIFCPCandidateConnection[existingConnections.size()];
					
					// establishPath takes an array, so the remaining connections are copied over
					// in their current order.
					for(int cnt = 0; cnt < existingConnections.size(); cnt++) {
						establishConnectionsArray[cnt] = (NIFCPCandidateConnection)existingConnections.get(cnt);
					}
					
					NICopyResult result = null;
					
					// If the "existingConnections" Vector contains connections,
					// we call NIPPRCService.establishPath() to
					// re-establish those remaining connections.
					// If the "existingConnections" Vector is empty,
					// all existing connections were deleted, and we call
					// NIPPRCService.removePath() instead.
					if(existingConnections.size() > 0) {
						
						// Validate first; the path is established whatever the validation result:
						boolean valid = nicsa.validatePPRCEstablishPath(getLssID(), tempTargetLss, new NIPPRCEstablishPath[0],
								                                        (NIPPRCCandidateConnection[]) establishConnectionsArray);
						if(valid || ! valid) {
						    result = service.establishPath(getLssID(), tempTargetLss, 
								new NIPPRCEstablishPath[0],
								(NIPPRCCandidateConnection[])establishConnectionsArray);
							// errorCode is reassigned on both branches before the check below, so
							// it never carries a value over from an earlier target LSS.
							errorCode = new Long(result.getCode());
						}
					} else {  // existingConnections.size() == 0
						// This call removes the paths between the source
						// and the target LSS:
						
						result = service.removePath(getLssID(),	      // Source for all paths                          
								tempTargetLss,                        // One of the destinations
								new NIPPRCRemovePathFCP[] {           // For Fibre Channel paths
									NIPPRCRemovePathFCP.Option
								}
						);
						errorCode = new Long(result.getCode());
					} // end block dealing with an empty "existingConnections" Vector
					
					// Verify the success of the establish OR remove paths
					// for the LSS family (where "family" means all paths having the same
					// LSS-0 and LSS-1). If not successful AND not "unquiesced LSS",
					// collect the exception:
					if(result != null && (result.isSuccessful() || errorCode.longValue() == 0x00000059)) {
						// A result that is successful without the 0x59 code adds nothing to either
						// vector. Only the 0x59 code puts the target LSS into vct, and that
						// happens whether or not isSuccessful() holds.
						if(errorCode.longValue() == 0x00000059) {
							vct.add(tempTargetLss);
						}
					} else {
						// The message insert is the source and target LSS numbers as two hex
						// digits each, separated by a space. Example: LSS 10 and LSS 31 give the
						// digits for 0x0A and 0x1F.
						String insert = PsUtilities.intToHexString(getLssID().getLSSNumber(), 2) +
						" " + PsUtilities.intToHexString(tempTargetLss.getLSSNumber(), 2);

						ConsoleException ex = EssUtilities.
						createConsoleExceptionFromESSNIReturnCode(result.getCode(),insert);
						exs.add(ex);	
					}
					
					// Collect the exceptions and continue with the next target LSS:
				} catch(NIUnavailableServerException use) {
					exs.add(EssUtilities.createConsoleExceptionfromNIServerException(use));

				} catch(NIServerException se) {
					exs.add(EssUtilities.createConsoleExceptionfromNIServerException(se));

				} catch(NIParameterInvalidCSAException e) {
					exs.add(EssUtilities.createConsoleExceptionfromNICSAException(e));

				} catch(NIConnectionCSAException e) {
					exs.add(EssUtilities.createConsoleExceptionfromNICSAException(e));
					
				} catch(NIQueryFailureCSAException e) {
					exs.add(EssUtilities.createConsoleExceptionfromNICSAException(e));

				} catch(NIUnknownCSAException e) {
					exs.add(EssUtilities.createConsoleExceptionfromNICSAException(e));

				}
				
			} // end of if(pathSelForDelete)
			
		} // end of the outer loop: for(int i = existingPathsIds.size() - 1; i >= 0; i--)
		
		// Perform a forced GUI refresh of the paths:
		clearSelection(null);
		// Rebuilds the rows from a fresh query and re-registers the listeners, so the table shows
		// the paths as they stand after the establish and remove calls.
		populate();
		
        // Per-target failures are collected rather than thrown, so one failing target LSS does not
        // stop the others; the caller gets the 0x59 target LSSs and the exceptions together.
        DeletePathBean bean = new DeletePathBean(vct, exs);

		LogUtilities.logExit(this, "deletePaths ( NILogicalPPRCPathBean[])", "");
		
		return bean;
	}
	
	/**
	 * Populate the paths table;
     * for each the row data is created and the row is added to the table.
     */
	public void populate() throws ConsoleException {
		
		LogUtilities.logEntry(this, "populate ()", "");
		
		// Remember the thread populating the table:
		setThreadName();

		// Remove the PPRC Path Listeners from the previous ESS,
		// if existing, before creating the new ones:
		
		if(previousEss != null) {
			// The listener objects are single instances reused for every ESS, so they are unhooked
			// from the ESS shown last before being added to the current one.
			removeEventListeners(previousEss);
		}
		
		// Save the selected objects before clearing the table:
		
		Comparable[] selectedIds = returnSelectedIDs();
		
		// Clear the rows
		
		removeAllRows();
		
		ConsoleException ex = null;
		
		// If either ID is unset, the table stays empty, no listeners are added and the stored
		// exception is cleared to null.
		if (getEssID() != null && getLssID() != null) {
			try {
				
				// The query is restricted to the single LSS set on this model.
				NILSSID[] lssIdV = {getLssID()};
				
				// Get PPRC service:
				NIPPRCService service = getEssDomainManager().
				                           getNIServices(getEssDomainID()).
				                              getPPRCService();
				// Get the PPRC paths for the LSS, selecting all:
				NILogicalPathQueryResult queryResult = service.queryPPRCPath(lssIdV);

				if (queryResult != null && queryResult.isSuccessful()) {
					
					Vector paths = queryResult.getLogicalPPRCPaths();
					
					NILogicalPPRCPath path = null;
					
					// Loop for adding the PPRC Paths to the table:
					
					for (int i = 0; i < paths.size(); i++) {
						path =	(NILogicalPPRCPath) paths.get(i);
						// getNicsa fetches an advisor for each path and overwrites the nicsa field
						// each time.
						createPathRows(path, getNicsa(getEssID()));
					}
				} else {
					
					// A null result gets a generic query exception; a failed result gets one built
					// from its return code, with the LSS number as two hex digits for the insert.
					if (queryResult == null) {
						ex = new ConsoleException(
							CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION);
					} else {
						String insert = PsUtilities.intToHexString(getLssID().getLSSNumber(), 2);

						ex = EssUtilities.
						createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(),insert);
					}
					
					LogUtilities.logError(this, "populate", ex);
					
				}
				
			} catch (NICSAException e) {
				
				ex = EssUtilities.createConsoleExceptionfromNICSAException(e);

				LogUtilities.logError(this, "populate", ex);

			} catch (NIServerException e) {
				
				ex = EssUtilities.createConsoleExceptionfromNIServerException(e);	

				LogUtilities.logError(this, "populate", ex);
			}
			
			// Listeners are added whenever both IDs are set, even when the query failed or threw.
			addEventListeners(getEssID());
			// Remembered so the next populate can unhook the listeners from this ESS.
			previousEss = getEssID();
		}
	
		// For post-processing, most notably, the error code handling
		// and display:
		this.ex = ex;
		
		// Do selection restoring after population:
		if(null != selectedIds && selectedIds.length > 0) {
			restoreSelectedIDs(selectedIds);
		}

		LogUtilities.logExit(this, "populate ()", "");
	}

	/**
	 * Create the columns for the paths table.
	 * 
     * @throws ConsoleException
	 */
	protected void createColumns() throws ConsoleException {
		
		LogUtilities.logEntry(this, "createColumns ()", "");
		Vector columns = new Vector();
		
		EssTableColumn col = null;
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PATH_MAIN_PANEL_LABEL_SOURCE_LSS"), 0, false);
		columns.addElement(col);

		col = new EssTableColumn(getConsoleResource().getString("CSL_PATH_MAIN_PANEL_LABEL_SOURCE_PORT"), 0, false);
		columns.addElement(col);
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PATH_MAIN_PANEL_LABEL_TARGET_LSS"), 0, false);
		columns.addElement(col);
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PATH_MAIN_PANEL_LABEL_TARGET_PORT"), 0, false);
		columns.addElement(col);
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PATH_MAIN_PANEL_LABEL_STATE"), 0, false);   
		columns.addElement(col);


		// The column order must match the cell order built in createPathRowData: source LSS,
		// source port, target LSS, target port, state.
		super.setColumns(columns);

		LogUtilities.logExit(this, "createColumns ()", "");
	}
	
	/**
	 * Remove all of the event listeners, previously created,
	 * from the class instance NIServices.
	 * @param essId
	 * @throws ConsoleException
	 */
	protected void removeEventListeners(NIESSID essId) throws ConsoleException {

		LogUtilities.logEntry(this, "removeEventListeners ( NIESSID )", "" + essId);

		try {

			if (essId != null) {

				NIServices service = getEssDomainManager().getNIServices(essId);
				
				if (service != null) {
					NIEventService eventService = service.getEventService();
					
					// The same listener instances added in addEventListeners are removed; with no
					// services for the ESS nothing is removed.
					eventService.removeListener(getPathChangedEventListener());
					eventService.removeListener(getPathCreatedEventListener());
					eventService.removeListener(getPathDeletedEventListener());
				}
			}
		} catch (Exception e) {	
			// Every failure is logged and swallowed so that populate carries on.
			LogUtilities.logUnexpectedError(this, "removeEventListeners(  )", "", e);
		}
		
		LogUtilities.logExit(this, "removeEventListeners ( NIESSID )", "");
	}
	
    /**
     * Get the path changed event listener, creating it on first use.
     *
     */
    private NIPPRCPathChangedEventListener getPathChangedEventListener() {

        LogUtilities.logEntry(this, "getPathChangedEventListener ()", "");
        // Created once and then reused, so removeListener gets the very object that was added.
        if ( null == pathChangedEventListener ) {
        	pathChangedEventListener = new PathChangedEventListener();
        }

        LogUtilities.logExit(this, "getPathChangedEventListener ()", "");
        return pathChangedEventListener;
    }


    /**
     * Get the path created event listener, creating it on first use.
     *
     */
    private NIPPRCPathCreatedEventListener getPathCreatedEventListener() {

        LogUtilities.logEntry(this, "getPathCreatedEventListener ()", "");
        if ( null == pathCreatedEventListener ) {
        	pathCreatedEventListener = new PathCreatedEventListener();
        }

        LogUtilities.logExit(this, "getPathCreatedEventListener ()", "");
        return pathCreatedEventListener;
    }

    /**
     * Get the path deleted event listener, creating it on first use.
     *
     */
    private NIPPRCPathDeletedEventListener getPathDeletedEventListener() {

        LogUtilities.logEntry(this, "getPathDeletedEventListener ()", "");
        if ( null == pathDeletedEventListener ) {
        	pathDeletedEventListener = new PathDeletedEventListener();
        }

        LogUtilities.logExit(this, "getPathDeletedEventListener ()", "");
        return pathDeletedEventListener;
    }
    

    /**
     * Get the string value for the state.
     * 
     * @param state
     */
    private String getStateValue(int state) {

    	LogUtilities.logEntry(this, "getStateValue ( int )", "");

    	// The checks are independent, and each code matches at most one of them; any code not
    	// listed here keeps the unknown string.
    	String value = getConsoleResource().getString("CSL_PATH_STATE_UNKNOWN");

    	if (state == 10) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_CONFIGURATION_ERROR");
    	}

    	if (state == 255) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_ESCON_CHANNEL_DIRECTION");
    	}

    	if (state == 2) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_ESCON_FAILED");
    	}

    	if (state == 8) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_ESCON_LINK_OFFLINE");
    	}

    	if (state == 12) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_ESTABLISH_FIBRE_CHANNEL");
    	}

    	if (state == 1) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_ESTABLSIHED");
    	}

    	if (state == 14) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_FCP_DOWN");
    	}

    	if (state == 18) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_FCP_PRIMARY_LOGIN_EXCEEDED");
    	}

    	if (state == 15) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_FCP_RETRY_EXCEEDED");
    	}

    	if (state == 19) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_FCP_SECONDARY_LOGIN_EXCEEDED");
    	}

    	if (state == 17) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_FCP_SECONDARY_UNAVAILABLE");
    	}

    	if (state == 0) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_NONE");
    	}

    	if (state == 4) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_PRIMARY_NO_RESOURCES");
    	}

    	if (state == 9) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_RETRY");
    	}

    	if (state == 6) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_SECONDARY_MISMATCH");
    	}

    	if (state == 5) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_SECONDARY_NO_RESOURCES");
    	}

    	if (state == 7) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_SECONDARY_SS_MISMATCH");
    	}

    	if (state == 3) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_TIMEOUT");
    	}
    	
    	if (state == 65535) {
    		value = getConsoleResource().getString("CSL_PATH_STATE_UNKNOWN");
    	}

    	LogUtilities.logExit(this, "getStateValue ( int )", "" + value);

    	return value;
    }
    

	/**
	 * Remember the name of the current thread.
     *
	 */
    private void setThreadName() {
    	
    	// Records the thread that last ran populate; getThreadName returns it.
    	threadListenerName = Thread.currentThread().getName();
    }

    
	/**
	 * Add all of the event listeners to the class instance NIServices.
	 * 
	 * @param essId
	 * @throws ConsoleException
	 */
	private void addEventListeners(NIESSID essId) throws ConsoleException {

	    LogUtilities.logEntry(this, "addEventListeners ( NIESSID )", "" + essId);
	    
		try {

			if (essId != null) {

				NIEventService eventService = getEssDomainManager().getNIServices(essId).getEventService();
				eventService.addListener(getPathDeletedEventListener());
				eventService.addListener(getPathCreatedEventListener());
				eventService.addListener(getPathChangedEventListener());
			}

		} catch (Exception e) {

			// Every failure is logged and swallowed; populate still records the ESS as
			// previousEss.
			LogUtilities.logUnexpectedError(this, "addEventListeners(  )", "", e);
		}

		LogUtilities.logExit(this, "addEventListeners ( NIESSID )", "");
	}
	
    // Listener which listens for NIPPRCPathChangeEvents
    private class PathChangedEventListener implements NIPPRCPathChangedEventListener {

    	public void process(NIEvent event){

            LogUtilities.logEntry(this, "process ( NIEvent )", "");
        	
            try {
            	NIPPRCPathChangedEvent pathChangedEvent = (NIPPRCPathChangedEvent) event;
            	
            	// Get the NIPPRCPathChangedEventData:
            	NIPPRCPathChangedEventData eventData = pathChangedEvent.getPPRCPathEventData();

            	// Get the NILogicalPPRCPathChangedData array:
            	NILogicalPPRCPathChangedData[] pathChangedData = eventData.getPathChangedData(); 

            	// Get the NIResourceIDPair object for the LSS pair, from which
            	// the source and destination LSS objects can be obtained directly:
            	NILSSID sourceLSS = (NILSSID)eventData.getResourcePair().getSource();
            	// The source and target LSS come from the event's resource pair and are shared by
            	// all the changed paths in it.
            	NILSSID targetLSS = (NILSSID)eventData.getResourcePair().getTarget();
            	
            	// Loop through all the changed paths to modify them in the table:
            	NILogicalPPRCPathChangedData tempData = null;
            	// The old ID differs from the new one only in its state, taken from getOldStatus.
            	// modifyRow finds the row by the old ID and replaces it with the new row and ID.
            	// Both port IDs must already be NIFCPPortID; the casts throw otherwise, and that
            	// exception is not caught here.
            	for(int i = 0; pathChangedData != null && i < pathChangedData.length; i++) {
            		tempData = pathChangedData[i];
                	// The "new" id
					NILogicalPPRCPathBean newPathID = new NILogicalPPRCPathBean(
							(NIFCPPortID)tempData.getPrimaryPortID(),
							(NIFCPPortID)tempData.getSecondaryPortID(),
							sourceLSS, targetLSS,
							tempData.
							getPPRCPathStatus().
							getPathState());   
					
					// The "old" id
					NILogicalPPRCPathBean oldPathID = new NILogicalPPRCPathBean(
							(NIFCPPortID)tempData.getPrimaryPortID(),
							(NIFCPPortID)tempData.getSecondaryPortID(),
							sourceLSS, targetLSS,
							tempData.
							getOldStatus().
							getPathState());   

					// The parameterized "modifyRow":
					modifyRow(createPathRowData(newPathID, getNicsa(getEssID())), oldPathID, newPathID);
            	}
            	
            } catch (NIUnknownCSAException e) {
                LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
 
    		} catch(NIParameterInvalidCSAException e) {
                LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
    		} catch(NIQueryFailureCSAException e) {
				LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
			} catch(NIConnectionCSAException e) {
				LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
            } catch(ConsoleException ex) {
                LogUtilities.logError(this, "process ( NIEvent )", ex);
            }

            LogUtilities.logExit(this, "process ( NIEvent )", "");
        }
    }

    // Listener which listens for NIPPRCPathCreatedEvent objects.
    private class PathCreatedEventListener implements NIPPRCPathCreatedEventListener {

    	public void process(NIEvent event){

            LogUtilities.logEntry(this, "process ( NIEvent )", "");

            try {
                NIPPRCPathCreatedEvent pathCreatedEvent = (NIPPRCPathCreatedEvent) event;
                NILogicalPPRCPath path = pathCreatedEvent.getPPRCPathEventData();

                // Only paths whose source LSS equals this table's LSS are added; createPathRows
                // skips IDs already in the table.
                if(((NILSSID)(path.getResourcePair().getSource())).compareTo(getLssID()) == 0) {
                	createPathRows(path, getNicsa(getEssID()));
                }

            } catch (NIUnsupportedException e) {
                LogUtilities.logError(this, "process", new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION, e));
            } catch (NIUnauthorizedServerException e) {
                LogUtilities.logError(this, "process", new ConsoleException(CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e));
            } catch (NIUnavailableServerException e) {
                LogUtilities.logError(this, "process", new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e));
            } catch (NIServerException e) {
                LogUtilities.logError(this, "populate", new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e));
            } catch (NIUnknownCSAException e) {
                LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
            } catch(NIParameterInvalidCSAException e) {
                LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
    		} catch(NIQueryFailureCSAException e) {
				LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
			} catch(NIConnectionCSAException e) {
				LogUtilities.logError(this, "process", EssUtilities.createConsoleExceptionfromNICSAException(e));
            } catch(ConsoleException ex) {
                LogUtilities.logError(this, "process ( NIEvent )", ex);
            }
            
            LogUtilities.logExit(this, "process ( NIEvent )", "");
        }

    }

    // Listener which listens for NIPPRCPathDeletedEvent objects.
    private class PathDeletedEventListener implements NIPPRCPathDeletedEventListener {

    	public void process(NIEvent event){

            LogUtilities.logEntry(this, "process ( NIEvent )", "");
                    	
            NIPPRCPathDeletedEvent pathDeletedEvent = (NIPPRCPathDeletedEvent) event;
            
            NILogicalPPRCPath pathToDelete = pathDeletedEvent.getPPRCPathEventData();  

        	NIResourceIDPair resourcePair = pathToDelete.getResourcePair();

            // Get the NILogicalPPRCPathData for the path:
            NILogicalPPRCPathData[] pathData = pathToDelete.getPPRCPathData();
        	
            // Collect all the PathIDs for the PPRC Paths associated with this
            // LSS pair:
            NILogicalPPRCPathBean pathID = null;
            
            // The IDs are rebuilt the same way as in createPathRows, state included, so they can
            // be compared with the rows' ID objects.
            Vector pathIDs = new Vector();
            
            for(int i = 0; i < pathData.length; i++) {
            	pathID = new NILogicalPPRCPathBean(
            							
            							(NIFCPPortID)pathData[i].getPrimaryPortID(),
            							(NIFCPPortID)pathData[i].getSecondaryPortID(),
            							(NILSSID)resourcePair.getSource(),
            							(NILSSID)resourcePair.getTarget(),
            							pathData[i].getPPRCPathStatus().getPathState());
            	pathIDs.add(pathID);
            }
            
            // Remove the matching path rows:
            try {

                // Rows are scanned from the end, so removeRow(i) never shifts a row still to be
                // visited.
                for(int i = getRowCount() - 1; i >= 0; i--) {
                	for(int j = pathIDs.size() - 1; j >= 0; j--) {
                        if(((NILogicalPPRCPathBean)getIdObject(i)).compareTo((NILogicalPPRCPathBean)pathIDs.get(j)) == 0) {
                        	removeRow(i);
                        	// Each deleted path removes at most one row, because its ID is dropped
                        	// once matched.
                        	pathIDs.remove(j);
                        	// Row i is gone; move on to the next row:
                        	break;
                        }
                	}
                }

            } catch(ConsoleException ex) {
                LogUtilities.logError(this, "process ( NIEvent )", ex);
            }            

            LogUtilities.logExit(this, "process ( NIEvent )", "");
        }

    }

}
