/*
 * Fills two single-row properties tables for an asynchronous PPRC session. One table holds the
 * session master details; the other holds one chosen consistency group failure. populate pulls the
 * ESS id, session id and master info out of a parameter Hashtable and stores them in fields. It
 * then builds the general row and the failure row, in that order, each as a Vector of string cells
 * handed to a table model through setColumnValues. Both table models are created lazily from fixed
 * header lists, and releaseResources drops them along with all other state. The failure row
 * depends on a failure status label that callers set separately, defaulting to the most recent
 * failure.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements code to retrieve data values to be shown in the Properties Panel for pages
 * dealing with 2107 Async PPRC Session information
 * 
 */
public class PropsAsyncPprcModel extends EssPageModel
{

    /**
     * Table model for the async pprc failure details.
     */
    private EssPropertiesTableModel failurePropsTableModel;

    /**
     * Table model for async pprc master details
     */
    private EssPropertiesTableModel generalPropsTableModel;

    /**
     * Instance of NIAsyncPPRCMasterInfo
     */
    private NIAsyncPPRCMasterInfo currentMasterInfo;

    /**
     * NIESSID which contains the current sessionID
     */
    private NIESSID currentEssId;

    /**
     * NILSSID which contains the current sessionID
     */
    private NILSSID currentLssId;

    /**
     * Sesssion ID for which the session detail needs to retrieved
     */
    private NISessionID currentSessionID;

    /**
     * String to hold the mostRecent/previous/first value of failure status table.
     */
    private String currentFailureStatus;

    /**
     * Constructor.
     * 
     * @param domainManager
     * 
     */
    public PropsAsyncPprcModel(EssDomainManager domainManager)
    {
        // Only passes the domain manager to EssPageModel. All session state stays null until
        // populate or the setters run, and each table model is built on its first request.
        super(domainManager);
    }

    /**
     * @param essId
     */
    public void setCurrentEssId(NIESSID essId)
    {
        // Stores the ESS id that getNiServices, getNickname and both nickname helpers read through
        // getCurrentEssId, so it must be set before either table is built.
        LogUtilities.logEntry(this, "setCurrentEssId", null);
        currentEssId = essId;
        LogUtilities.logExit(this, "setCurrentEssId () ", "");
    }

    /**
     * @return the current ESS id
     */
    public NIESSID getCurrentEssId()
    {
        return currentEssId;
    }
    
    /**
     * @param status
     */
    public void setCurrentFailureStatus(String status)
    {
        // The value is compared with the localized recent, previous and first failure label
        // strings in createValuesCellsForFailureTable, so callers must pass exactly one of those
        // strings for the current locale. Null means the recent failure, and any other text leaves
        // the failure row empty. populate never sets this field, so a value from an earlier call
        // survives a new populate until releaseResources clears it.
        LogUtilities.logEntry(this, "setCurrentFailureStatus", null);
        currentFailureStatus = status;
        LogUtilities.logExit(this, "setCurrentFailureStatus () ", "");
    }

    /**
     * @return the selected failure status
     */
    public String getCurrentFailureStatus()
    {
        return currentFailureStatus;
    }

    /**
     * @param info
     */
    public void setCurrentMasterInfo(NIAsyncPPRCMasterInfo info)
    {
        // Apart from the session id, serial number and nickname, this master info is the only data
        // source for both rows, and both create methods dereference it without a null check.
        LogUtilities.logEntry(this, "setCurrentMasterInfo", null);
        currentMasterInfo = info;
        LogUtilities.logExit(this, "setCurrentMasterInfo () ", "");
    }

    /**
     * @return the current master info
     */
    public NIAsyncPPRCMasterInfo getCurrentMasterInfo()
    {
        return currentMasterInfo;
    }

    /**
     * @param sessionID
     */
    public void setCurrentSessionID (NISessionID sessionID)
    {
        // Only the session number of this id reaches the general table; its session type is read
        // and logged but never shown.
        LogUtilities.logEntry(this, "setCurrentSessionID", null);
        currentSessionID = sessionID;
        LogUtilities.logExit(this, "setCurrentSessionID () ", "");
    }

    /**
     * @return the current session id
     */
    public NISessionID getCurrentSessionID()
    {
        return currentSessionID;
    }

    /**
     * Sets the Failure table model
     * 
     * @param model
     */
    public void setFailurePropsTableModel(EssPropertiesTableModel model)
    {
        // Replaces the failure model outright. A model passed here is used as is by
        // createValuesCellsForFailureTable, and null makes the next getFailurePropsTableModel call
        // build a fresh one.
        LogUtilities.logEntry(this, "setFailurePropsTableModel () ", "PropsAsyncPprcModel");
        failurePropsTableModel = model;
        LogUtilities.logExit(this, "setFailurePropsTableModel () ", "");
    }

    /**
     * @return The failure table model that provides cell values to the properties table.
     * @throws ConsoleException
     */
    public EssPropertiesTableModel getFailurePropsTableModel() throws ConsoleException
    {
        // The first call builds a model from the four failure column headers and the console
        // resources. Later calls return that same instance until releaseResources or a null passed
        // to the setter clears it.
        if (null == failurePropsTableModel)
        {
            LogUtilities.logEntry(this, "getFailurePropsTableModel", null);
            setFailurePropsTableModel(new EssPropertiesTableModel(getEssDomainManager(),
                    getFailureColumnAttributes(), getConsoleResource()));
            LogUtilities.logExit(this, "getFailurePropsTableModel", null);
        }
        return failurePropsTableModel;
    }

    /**
     * Sets the table model
     * 
     * @param model
     */
    public void setGeneralPropsTableModel(EssPropertiesTableModel model)
    {
        // Same replace-outright behaviour as setFailurePropsTableModel, for the model that
        // createValuesCellsForGeneralTable fills.
        LogUtilities.logEntry(this, "setGeneralPropsTableModel", null);
        generalPropsTableModel = model;
        LogUtilities.logEntry(this, "setGeneralPropsTableModel", null);
    }

    /**
     * @return The general table model that provides cell values to the properties table. Creates the
     *         model if needed (if it is this first request)
     * @throws ConsoleException
     */
    public EssPropertiesTableModel getGeneralPropsTableModel() throws ConsoleException
    {
        // Built on first request from the eleven general headers. createValuesCellsForGeneralTable
        // adds eleven cells in the same order, and the model receives headers and values
        // separately.
        if (null == generalPropsTableModel)
        {
            LogUtilities.logEntry(this, "getGeneralPropsTableModel", null);
            setGeneralPropsTableModel(new EssPropertiesTableModel(getEssDomainManager(),
                    getGeneralColumnAttributes(), getConsoleResource()));
            LogUtilities.logExit(this, "getGeneralPropsTableModel", null);
        }
        return generalPropsTableModel;
    }

    /**
     * Builds the row of cell values for the selected (most recent, previous or first) consistency
     * group failure and sets it on the failure table model.
     * 
     * @throws ConsoleException
     */
    public void createValuesCellsForFailureTable() throws ConsoleException
    {
        // The selected label picks which of the three failure records on the master info is shown.
        // The finished row then replaces the failure model's values through setColumnValues.
        LogUtilities.logEntry(this, "createValuesCellsForFailureTable()", null);
        String selectedFailure; 
        EssTableStringCellInfo stringCell = null;
        Vector dataRow = null;

        // With no status chosen, the recent-failure label is used, so the first display after
        // populate shows the most recent failure. For example, a null status yields the
        // CSL_LABEL_RECENT_FAILURE text, which matches the first branch below.
        selectedFailure = ( getCurrentFailureStatus() != null ? getCurrentFailureStatus() : getConsoleResource().getString("CSL_LABEL_RECENT_FAILURE") );
        
		// Each branch below adds exactly four cells, one per failure column. The empty row reaches
		// the model unchanged if the label matches none of the three branches or the status is
		// none of the three codes handled.
		dataRow = new Vector();

		// Branches compare against resource strings fetched at call time, so the stored status
		// must come from the same console resource bundle and locale.
		if (selectedFailure.equals( getConsoleResource().getString("CSL_LABEL_RECENT_FAILURE"))){
	                
                // Get the most recent consistency group failure info.
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCMasterInfo.getMostRecentCGFailureInfo(  )");
                // The returned failure info is dereferenced for its status without a null check.
                NIAsyncPPRCCGFailureInfo mostRecentCGFailureInfo = getCurrentMasterInfo().getMostRecentCGFailureInfo();
                 LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCMasterInfo.getMostRecentCGFailureInfo(  ) = "+mostRecentCGFailureInfo);
                
                // get the status of the most recent Async Pprc Failure
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getStatus(  )");
                int mostRecentFailureStatus = mostRecentCGFailureInfo.getStatus();
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getStatus(  ) = "+mostRecentFailureStatus);
                
                // Status 0x11 shows the four failure details, 0x10 shows four empty cells, and
                // 0x12 shows the failover-or-warmstart text in all four cells. The same three
                // codes and cell order recur in the previous and first branches.
                if (mostRecentFailureStatus == 0x11) {
                    // get the ESS sequence number 
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getESSSequence(  )");
                    String mostRecentFailureEssSequenceNumber = mostRecentCGFailureInfo.getESSSequence();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getESSSequence(  ) = "+mostRecentFailureEssSequenceNumber);
                    // Only the tail of the sequence reaches the storage image column. A
                    // ten-character sequence keeps characters 6 through 10, while one of five or
                    // fewer characters is shown whole.
                    stringCell = new EssTableStringCellInfo(getLastFiveDigit(mostRecentFailureEssSequenceNumber));
	                dataRow.addElement(stringCell);

                    // get the failing ESS lss number
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getFailingLSS(  )");
                    int mostRecentFailureLSS = mostRecentCGFailureInfo.getFailingLSS();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getFailingLSS(  ) = "+mostRecentFailureLSS);
                    // The failing LSS and the error reason below both go through intToHexString
                    // with width argument 2, the same call used for the master LSS in the general
                    // table.
                    stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString( mostRecentFailureLSS, 2 ));
                    dataRow.addElement(stringCell);
                        
                    // get the Async pprc error reason
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getErrorReason(  )");
                    int mostRecentFailureErrorReason = mostRecentCGFailureInfo.getErrorReason();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getErrorReason(  ) = "+mostRecentFailureErrorReason);
                    stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString( mostRecentFailureErrorReason, 2 ));
                    dataRow.addElement(stringCell);
                        
                    // get the Async pprc master state
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getMasterState(  )");
                    int mostRecentFailureMasterState= mostRecentCGFailureInfo.getMasterState();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getMasterState(  ) = "+mostRecentFailureMasterState);
                    // The master state is shown as a plain decimal integer, unlike the LSS and
                    // reason cells; a state of 12 becomes the text 12.
                    stringCell = new EssTableStringCellInfo( mostRecentFailureMasterState+"");
                    dataRow.addElement(stringCell);
                }
                else if ( mostRecentFailureStatus == 0x10 ) {
                    // Four empty strings keep the row at the full four-column width even though
                    // there are no details to show.
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                }   
                else if ( mostRecentFailureStatus == 0x12 ) {
                    // The same resource text fills every column, keeping the row four cells wide.
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                }   
        }
        else if (selectedFailure.equals( getConsoleResource().getString("CSL_LABEL_PREVIOUS_FAILURE"))){
                
                // Get the previous consistency group failure info.
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCMasterInfo.getPreviousCGFailureInfo(  )");
                // This is the previous-failure branch. It uses the same status codes and cell
                // layout as the recent branch, but reads getPreviousCGFailureInfo.
                NIAsyncPPRCCGFailureInfo previousCGFailureInfo = getCurrentMasterInfo().getPreviousCGFailureInfo();
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCMasterInfo.getPreviousCGFailureInfo(  ) = "+previousCGFailureInfo);
                
                // get the status of the previous Async Pprc Failure
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getStatus(  )");
                int previousFailureStatus = previousCGFailureInfo.getStatus();
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getStatus(  ) = "+previousFailureStatus);
                
                if (previousFailureStatus == 0x11) {
                    // get the ESS sequence number of the previous failure
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getESSSequence(  )");
                    String previousFailureEssSequenceNumber = previousCGFailureInfo.getESSSequence();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getESSSequence(  ) = "+previousFailureEssSequenceNumber);
                    stringCell = new EssTableStringCellInfo( getLastFiveDigit(previousFailureEssSequenceNumber));
                    dataRow.addElement(stringCell);
                        
                    // get the failing ESS lss number
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getFailingLSS(  )");
                    int previousFailureLSS = previousCGFailureInfo.getFailingLSS();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getFailingLSS(  ) = "+previousFailureLSS);
                    stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString( previousFailureLSS, 2 ));
                    dataRow.addElement(stringCell);
                        
                    // get the Async pprc error reason
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getErrorReason(  )");
                    int previousFailureErrorReason = previousCGFailureInfo.getErrorReason();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getErrorReason(  ) = "+previousFailureErrorReason);
                    stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString( previousFailureErrorReason, 2 ));
                    dataRow.addElement(stringCell);
                        
                    // get the Async pprc master state
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getMasterState(  )");
                    int previousFailureMasterState = previousCGFailureInfo.getMasterState();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getMasterState(  ) = "+previousFailureMasterState);
                    stringCell = new EssTableStringCellInfo( previousFailureMasterState+"");
                    dataRow.addElement(stringCell);
                }
                else if ( previousFailureStatus == 0x10 ) {
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                }
                else if ( previousFailureStatus == 0x12 ) {
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                }
        }
        else if (selectedFailure.equals( getConsoleResource().getString("CSL_LABEL_FIRST_FAILURE"))){        
				
                // Get the first consistency group failure info.
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCMasterInfo.getFirstCGFailureInfo(  )");
                // This is the first-failure branch, again with the same layout, reading
                // getFirstCGFailureInfo.
                NIAsyncPPRCCGFailureInfo firstCGFailureInfo = getCurrentMasterInfo().getFirstCGFailureInfo();
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCMasterInfo.getFirstCGFailureInfo(  ) = "+firstCGFailureInfo);
                
                // get the status of the first Async Pprc Failure
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getStatus(  )");
                int firstFailureStatus = firstCGFailureInfo.getStatus();
                LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getStatus(  ) = "+firstFailureStatus);
                
                if (firstFailureStatus == 0x11) {
                    // get the ESS sequence number of the first failure
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getESSSequence(  )");
                    String firstFailureEssSequenceNumber = firstCGFailureInfo.getESSSequence();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getESSSequence(  ) = "+firstFailureEssSequenceNumber);
                    stringCell = new EssTableStringCellInfo(getLastFiveDigit(firstFailureEssSequenceNumber));
                    dataRow.addElement(stringCell);
                        
                    // get the failing ESS lss number
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getFailingLSS(  )");
                    int firstFailureLSS = firstCGFailureInfo.getFailingLSS();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getFailingLSS(  ) = "+firstFailureLSS);
                    stringCell = new EssTableStringCellInfo( PsUtilities.intToHexString( firstFailureLSS, 2 ));
                    dataRow.addElement(stringCell);
                        
                    // get the Async pprc error reason
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getErrorReason(  )");
                    int firstFailureErrorReason = firstCGFailureInfo.getErrorReason();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getErrorReason(  ) = "+firstFailureErrorReason);
                    stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString( firstFailureErrorReason, 2) );
                    dataRow.addElement(stringCell);
                        
                    // get the Async pprc master state
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getMasterState(  )");
                    int firstFailureMasterState = firstCGFailureInfo.getMasterState();
                    LogUtilities.log(this, "createValuesCellsForFailureTable(  )", "NIAsyncPPRCCGFailureInfo.getMasterState(  ) = "+firstFailureMasterState);
                    stringCell = new EssTableStringCellInfo( firstFailureMasterState+"");
                    dataRow.addElement(stringCell);
                }
                else if ( firstFailureStatus == 0x10 ) {
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( "" );
                    dataRow.addElement(stringCell);
                }
                else if ( firstFailureStatus == 0x12 ) {
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("CSL_FAILOVER_OR_WARMSTART") );
                    dataRow.addElement(stringCell);
                }
        }
        
        // Set the values to the model.
        getFailurePropsTableModel().setColumnValues(dataRow);
        LogUtilities.logExit(this, "createValuesCellsForFailureTable", "");
    }

    /**
     * Reads the three session values from params by fixed keys, then builds both rows. A missing
     * key stores null, and a value of the wrong type throws ClassCastException at its cast. The
     * failure status is not taken from params, so it keeps whatever setCurrentFailureStatus last
     * stored.
     */
    public void populate(Hashtable params) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate( Hashtable )", params + "");

        // The ESS id must be stored before the general row is built, since getNickname and
        // getNiServices look up the domain by it.
        setCurrentEssId((NIESSID) params.get("PARAMETER_ASYNC_NIESSID"));
        setCurrentSessionID((NISessionID) params.get("PARAMETER_ASYNC_SESSIONID"));
        setCurrentMasterInfo((NIAsyncPPRCMasterInfo) params.get("PARAMETER_ASYNC_MASTERINFO"));

        // The general row is built first. If it throws, for instance from the nickname lookup,
        // this call never reaches createValuesCellsForFailureTable and the failure model is not
        // updated.
        createValuesCellsForGeneralTable();
        createValuesCellsForFailureTable();

        LogUtilities.logExit(this, "populate( Hashtable )", null);
    }

    /**
     * Clears the table models and the current selection state.
     */
    public void releaseResources()
    {
        LogUtilities.logEntry(this, "releaseResources", "-");

        // Nulling both models makes the next getter call rebuild them with fresh header text.
        // Nulling the failure status returns the failure view to the recent-failure default.
        failurePropsTableModel = null;
        generalPropsTableModel = null;
        currentMasterInfo = null;
        currentEssId = null;
        currentLssId = null;
        currentSessionID = null;
        currentFailureStatus = null;

        LogUtilities.logExit(this, "releaseResources", "-");
    }

    /**
     * Returns the startup parameters for the model; none are needed here.
     * 
     * @return an empty table
     * @throws ConsoleException
     */
    protected Hashtable getInitParams() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getInitParams()", null);
        // A new empty Hashtable is created on every call, so a caller that adds to it does not
        // affect later calls.
        Hashtable hash = new Hashtable();
        LogUtilities.logExit(this, "getInitParams()", null);
        return hash;
    }

    /**
     * Get the last 5 digits of String passed.
     * 
     * @param sequenceNumber
     *            String of the whole sequence number.
     * @return the last five digits of the original sequnce number appearing as an string.
     */
    protected String getLastFiveDigit(String sequenceNumber)
    {
        // A string shorter than five characters comes back unchanged, and one of exactly five
        // returns the same characters. A null argument throws NullPointerException at length().
        if (sequenceNumber.length() >= 5)
        {
            LogUtilities.logEntry(this, "getSequenceNumber( sequenceNumber )", "sequenceNumber = " + sequenceNumber);
            // For a string of length 12, this is substring(7, 12), the last five characters.
            sequenceNumber = sequenceNumber.substring(sequenceNumber.length() - 5, sequenceNumber.length());
            LogUtilities.logExit(this, "getSequenceNumber( sequenceNumber )", null);
        }
        return sequenceNumber;

    }

    /**
     * Get the nickname of the master storage image.
     * 
     * @return
     * @throws ConsoleException
     */
    protected String getNickname() throws ConsoleException
    {

        // The result is either empty or the storage facility user name in parentheses, ready to
        // append right after the serial number in the general table.
        LogUtilities.logEntry(this, "getNickname(  )", null);

        StringBuffer nickname = new StringBuffer();

        LogUtilities.log(this, "getNickname()", "getNiServices(  ).getDomainService(  )");
        // The domain service comes from getNiServices, which looks up the domain for the current
        // ESS id. The connection type is read from the same domain, fetched again just below.
        NIDomainService domainServiceTemp = getNiServices().getDomainService();
        LogUtilities.log(this, "getNickname()", "getNiServices(  ).getDomainService(  ) = " + domainServiceTemp);

        LogUtilities.log(this, "getNickname()", "getEssDomainManager(  ).getDomain( essId ), essId= " + getCurrentEssId());
        EssDomain essDomain = getEssDomainManager().getDomain(getCurrentEssId());
        LogUtilities.log(this, "getNickname()", "getEssDomainManager(  ).getDomain( essId )= " + essDomain);

        LogUtilities.log(this, "EssDomain()", "getNiServices(  ).getConnectionType(  )");
        int connectionType = essDomain.getNIServices().getConnectionType();
        LogUtilities.log(this, "EssDomain()", "getNiServices(  ).getDomainService(  ) = " + connectionType);

        // Only connection types 1 and 3 produce a nickname; any other value returns an empty
        // string, so the ESS cell then shows just the serial number.
        switch (connectionType)
        {
            case 1:
                String temp = create1750MasterStorageImageNickname(domainServiceTemp);
                // For type 1 there is no leading space, so a user name N gives "( N )".
                nickname.append("( " + temp + " )");
                break;

            case 3:

                String temp2 = create2107MasterStorageImageNickname(domainServiceTemp);
                // For type 3 a leading space is added, so a user name N gives " ( N )". Control
                // then falls into the default case, which only breaks.
                nickname.append(" ( " + temp2 + " )");
            default:
                break;
        }
        LogUtilities.logExit(this, "getNickname(  )", null);

        return nickname.toString();
    }

    /**
     * Fetch the nickname of the master storage image in ESS 1750.
     * 
     * @param domainServiceTemp
     * @return
     * @throws ConsoleException
     */
    protected String create1750MasterStorageImageNickname(NIDomainService domainServiceTemp) throws ConsoleException
    {
        // temp is replaced only after the query returns and the first resource's user name is
        // read.
        String temp = "";
        LogUtilities.logEntry(this, "create1750MasterStorageImageNickname( NIDomainService )", "NIDomainService= "
                + domainServiceTemp);

        // get the storage facility id from ess id
        LogUtilities.log(this, "create1750MasterStorageImageNickname( NIDomainService )", "NIESSID.getStorageFacility(  )");
        // The facility id is taken from the current ESS id, which must already be set.
        NIStorageFacilityID storageFacility = getCurrentEssId().getStorageFacility();
        LogUtilities.log(this, "create1750MasterStorageImageNickname( NIDomainService )", "NIESSID.getStorageFacility(  ) = "
                + storageFacility);

        try
        {
            LogUtilities.log(this, "create1750MasterStorageImageNickname( NIDomainService )",
                    "NIDomainService.getStorageFacility( storageFacilityID ), storageFacilityID= " + storageFacility);
            // The query takes the single facility id. The next step assumes the result list has at
            // least one entry and casts its first element to NIStorageFacility.
            NIConfigQueryResult result = domainServiceTemp.getStorageFacility(storageFacility);
            LogUtilities.log(this, "create1750MasterStorageImageNickname( NIDomainService )",
                    "NIDomainService.getStorageFacility( storageFacilityID )= " + result);

            // take the first storage facility of the result
            NIStorageFacility storageFacilityResource = (NIStorageFacility) result.getResourceList().get(0);
            LogUtilities.log(this, "create1750MasterStorageImageNickname( NIDomainService )", "NIStorageFacility.getUserName(  ) ");
            temp = storageFacilityResource.getUserName();
            LogUtilities.log(this, "create1750MasterStorageImageNickname( NIDomainService )", "NIStorageFacility.getUserName(  )= "
                    + temp);

        }
        catch (NIServerException e)
        {
            // An NIServerException is turned into a ConsoleException by EssUtilities and handed to
            // LogUtilities.throwError instead of being rethrown here directly.
            LogUtilities.throwError(this, "create1750MasterStorageImageNickname()", EssUtilities
                    .createConsoleExceptionfromNIServerException(e));
        }

        LogUtilities.logExit(this, "create1750MasterStorageImageNickname( NIDomainService )", null);
        return temp;

    }

    /**
     * Fetch the nickname of the master storage image in ESS 2107.
     * 
     * @param domainServiceTemp
     * @return
     * @throws ConsoleException
     */
    protected String create2107MasterStorageImageNickname(NIDomainService domainServiceTemp) throws ConsoleException
    {
        // Same flow as the 1750 helper, except that the query goes through getStorageFacilities
        // with a one-element id array.
        String temp2 = "";
        LogUtilities.logEntry(this, "create2107MasterStorageImageNickname( NIDomainService )", "NIDomainService= "
                + domainServiceTemp);

        // get the storage facility id from ess id
        NIStorageFacilityID essUnitIDs[] = new NIStorageFacilityID[1];
        LogUtilities.log(this, "create2107MasterStorageImageNickname( NIDomainService )", "NIESSID.getStorageFacility(  )");
        // The array holds exactly one id, the facility of the current ESS id, so only the first
        // result element is used.
        essUnitIDs[0] = getCurrentEssId().getStorageFacility();
        LogUtilities.log(this, "create2107MasterStorageImageNickname( NIDomainService )", "NIESSID.getStorageFacility(  ) = "
                + essUnitIDs[0]);

        try
        {
            LogUtilities.log(this, "create2107MasterStorageImageNickname( NIDomainService )",
                    "NIDomainService.getStorageFacilities( storageFacilityIDs ), storageFacilityIDs= " + essUnitIDs);
            // The log line just above prints the array reference, not the ids inside it, because
            // Java arrays do not override toString.
            NIConfigQueryResult configQuerySfResult = domainServiceTemp.getStorageFacilities(essUnitIDs);
            LogUtilities.log(this, "create2107MasterStorageImageNickname( NIDomainService )",
                    "NIDomainService.getStorageFacilities( storageFacilityIDs )= " + configQuerySfResult);

            // take the first storage facility of the result
            NIStorageFacility storageFacilityResource = (NIStorageFacility) configQuerySfResult.getResourceList().get(0);
            LogUtilities.log(this, "create2107MasterStorageImageNickname( NIDomainService )", "NIStorageFacility.getUserName(  ) ");
            temp2 = storageFacilityResource.getUserName();
            LogUtilities.log(this, "create2107MasterStorageImageNickname( NIDomainService )", "NIStorageFacility.getUserName(  )= "
                    + temp2);

        }
        catch (NIServerException e)
        {
            // Server failures take the same conversion path as in the 1750 helper.
            LogUtilities.throwError(this, "create2107MasterStorageImageNickname()", EssUtilities
                    .createConsoleExceptionfromNIServerException(e));
        }
        LogUtilities.logExit(this, "create2107MasterStorageImageNickname( NIDomainService )", null);
        return temp2;

    }

    /**
     * Get the Async PPRC service for the ESS
     * 
     * @return
     */
    private NIAsyncPPRCService getAsyncPPRCService()
    {
        // Goes through getNiServices, so the current ESS id must be set before this is called.
        return getNiServices().getAsyncPPRCService();
    }

    /**
     * Create and return the column headers for the Failure properties table.
     * 
     * @return column headers
     */
    private Vector getFailureColumnAttributes()
    {
        // Four headers in the same order as the cells each status branch of
        // createValuesCellsForFailureTable adds: storage image, LSS, reason and master state.
        LogUtilities.logEntry(this, "getFailureColumnAttributes", "");
        Vector attributes = new Vector();
        EssTableStringCellInfo stringCell = null;

        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_FAILURE_STORAGE_IMAGE"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_FAILURE_LSS"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_FAILURE_REASON"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_FAILURE_MASTER_STATE"));
        attributes.addElement(stringCell);

        LogUtilities.logExit(this, "getFailureColumnAttributes", "");
        return attributes;
    }

    /**
     * Create and return the column headers for the General properties table.
     * 
     * @return column headers
     */
    private Vector getGeneralColumnAttributes()
    {
        // Eleven headers. createValuesCellsForGeneralTable adds its cells in this same order, so
        // adding or moving a column means changing both methods together.
        LogUtilities.logEntry(this, "getGeneralColumnAttributes", "");
        Vector attributes = new Vector();
        EssTableStringCellInfo stringCell = null;

        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_SESSID"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_MASTER_ESS"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_MASTER_LSS"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_SUBORDINATE_ID"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_INTERVAL"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource()
                .getString("CSL_COLUMN_ASYNCPPRC_MAX_COORDINATION_INTERVAL"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_TIME_WR_INHIBITED_REMOTE"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_ATTEMPTS"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_SUCCESSFUL_ATTEMPTS"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_UNSUCCESSFUL_ATTEMPTS"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                "CSL_COLUMN_ASYNCPPRC_CONSIST_GRP_LAST_SUCCESSFUL_ATTEMPT"));
        attributes.addElement(stringCell);
        LogUtilities.logExit(this, "getGeneralColumnAttributes", "");
        return attributes;
    }

    /**
     * Return the current services for this ESS.
     * 
     * @return
     */
    private NIServices getNiServices()
    {
        // Nothing is cached here: each call repeats the domain lookup for the current ESS id, so
        // changing that id changes which services later calls use.
        return getEssDomainManager().getDomain(getCurrentEssId()).getNIServices();
    }

    /**
     * Builds the row of cell values for the session master details and sets it on the general
     * table model.
     * 
     * @throws ConsoleException
     */
    private void createValuesCellsForGeneralTable() throws ConsoleException
    {
        // Every value comes from the session id, master info and ESS id already stored by
        // populate, and none of them is null-checked.
        LogUtilities.logEntry(this, "createValuesCellsForGeneralTable()", null);

        EssTableStringCellInfo stringCell = null;
        Vector dataRow = null;

        dataRow = new Vector();

        // get the session id
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NISessionID.getSessionType(  ), NISessionID.getSessionNumber(  )");
        // The session type is only logged; the first column shows the session number alone.
        int sesstionType = getCurrentSessionID().getSessionType();
        int sessionNumber = getCurrentSessionID().getSessionNumber();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NISessionID.getSessionType(  )= " + sesstionType
                + "NISessionID.getSessionNumber(  ) =" + sessionNumber);
        
        stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString( sessionNumber, 2 ));
        dataRow.addElement(stringCell);

        StringBuffer essName = new StringBuffer();
        // The serial number and nickname are fetched once and reused for the subordinate cell, so
        // the nickname lookup reaches the domain service once per build.
        String essserialNum = EssUnitsUtils.getSerialNumber(getCurrentEssId());
        String nickname = getNickname();
        essName.append(essserialNum);
        essName.append(nickname);
        // For serial S with a type-3 nickname N, the cell reads "S ( N )"; with an unhandled
        // connection type it is just S.
        stringCell = new EssTableStringCellInfo(essName.toString());
        dataRow.addElement(stringCell);

        // Get the master LSS number
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getMasterLSS(  )");
        int primaryLSSNumber = getCurrentMasterInfo().getMasterLSS();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getMasterLSS(  )=" + primaryLSSNumber);

        // Set Mater LSS number to the table
        String lssHex = PsUtilities.intToHexString( primaryLSSNumber, 2 );
        stringCell = new EssTableStringCellInfo(lssHex);
        dataRow.addElement(stringCell);

        // create the subordinates id and add it to table content 
        StringBuffer subordinates1 = new StringBuffer();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getNumSubordinateAssociatons(  )");
        // The count decides which branch runs, but in the nonzero branch the number of LSS values
        // shown follows the enumeration, not this count.
        int subAssociations = getCurrentMasterInfo().getNumSubordinateAssociatons();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getNumSubordinateAssociatons(  )="
                + subAssociations);
        
        // With a nonzero count, the cell starts with the master serial number and nickname. Each
        // subordinate LSS number follows, appended after a space. Like the master LSS cell, each
        // goes through intToHexString at width 2.
        // When the count is 0 the enumeration is never read, and the resource text
        // for no subordinates is shown instead.
        if (subAssociations != 0) {
            subordinates1.append(essserialNum);
            subordinates1.append(nickname);
            Enumeration subordinateInfos = getCurrentMasterInfo().getSubordinateAssociations();
            while (subordinateInfos.hasMoreElements())
            {
                // Each element is cast to NIAsyncPPRCMasterSubordinateInfo, so any other element
                // type throws ClassCastException.
                NIAsyncPPRCMasterSubordinateInfo subordinateInfo = (NIAsyncPPRCMasterSubordinateInfo) subordinateInfos.nextElement();		    
                LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterSubordinateInfo.getSubordinatePathAssociationLSSNumber(  )");
                int subordinateLSSNumber = subordinateInfo.getSubordinatePathAssociationLSSNumber();
                LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterSubordinateInfo.getSubordinatePathAssociationLSSNumber(  )="
                        + subordinateLSSNumber);
                // separate the subordinate LSS numbers by a space
                subordinates1.append(" "+PsUtilities.intToHexString( subordinateLSSNumber, 2 ));
            }
        }
        else {
            subordinates1.append(getConsoleResource().getString("CSL_ASYNC_NO_SUBORDINATES"));
        }
        // With two subordinates, the cell reads serial, nickname, a space, the first LSS, a space,
        // and the second LSS.
        stringCell = new EssTableStringCellInfo(subordinates1.toString());
        dataRow.addElement(stringCell);

        // get the consistency group time interval and add it to the table content
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getCGIntervalTime(  )");
        int consistencyGroupTimeIntervalIbm2107 = getCurrentMasterInfo().getCGIntervalTime();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getCGIntervalTime(  )="
                + consistencyGroupTimeIntervalIbm2107);
        // The interval integers here and below are shown in decimal exactly as read, with no unit
        // conversion.
        stringCell = new EssTableStringCellInfo("" + consistencyGroupTimeIntervalIbm2107);
        dataRow.addElement(stringCell);

        // get the maximum coordination interval and add it to the table content
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getXDCMaxCoordInterval(  )");
        // Despite the variable name, this value is the maximum coordination interval and fills the
        // sixth column.
        int consistencyGroupTimeCreationIbm2107 = getCurrentMasterInfo().getXDCMaxCoordInterval();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getXDCMaxCoordInterval(  )="
                + consistencyGroupTimeCreationIbm2107);
        stringCell = new EssTableStringCellInfo("" + consistencyGroupTimeCreationIbm2107);
        dataRow.addElement(stringCell);

        // get the consistency group drain time out and add it to the table content
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getMaxCGDrainTime(  )");
        // The drain time fills the seventh cell, under the seventh header in
        // getGeneralColumnAttributes.
        int consistencyGroupDrainTimeoutIbm2107 = getCurrentMasterInfo().getMaxCGDrainTime();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getMaxCGDrainTime(  )="
                + consistencyGroupDrainTimeoutIbm2107);
        stringCell = new EssTableStringCellInfo("" + consistencyGroupDrainTimeoutIbm2107);
        dataRow.addElement(stringCell);

        // get the consistency group attempts, successful and unsuccessful and add them to the table content
        int consistencyGroupSuccessfulCount = getCurrentMasterInfo().getNumSuccessfulCGs();
        int consistencyGroupUnsuccessfulCount = getCurrentMasterInfo().getNumUnsuccessfulCGs();
        // Attempts are not read from the master info but derived as a sum. For example, 7
        // successful and 3 unsuccessful produce cells of 10, 7 and 3.
        int attemptsCountIbm2107 = consistencyGroupSuccessfulCount + consistencyGroupUnsuccessfulCount;
        stringCell = new EssTableStringCellInfo("" + attemptsCountIbm2107);
        dataRow.addElement(stringCell);

        stringCell = new EssTableStringCellInfo("" + consistencyGroupSuccessfulCount);
        dataRow.addElement(stringCell);

        stringCell = new EssTableStringCellInfo("" + consistencyGroupUnsuccessfulCount);
        dataRow.addElement(stringCell);

        // get the consistency group last successful time & date and add it to the table content
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getLastSuccessfulCGFormTimestamp(  )");
        Calendar consistencyGroupLastSuccessfulTimeIbm2107 = getCurrentMasterInfo().getLastSuccessfulCGFormTimestamp();
        LogUtilities.log(this, "createValuesCellsForGeneralTable(  )", "NIAsyncPPRCMasterInfo.getLastSuccessfulCGFormTimestamp(  )="
                + consistencyGroupLastSuccessfulTimeIbm2107);
        // A getTimeInMillis value of -1 is shown as a dash, and any other value, including 0, is
        // formatted as a date. A null Calendar would throw NullPointerException here.
        long epoch = consistencyGroupLastSuccessfulTimeIbm2107.getTimeInMillis();
        if (epoch != -1)
        {
            // Uses medium date and time styles in the console resource locale. DateFormat formats
            // the Date from getTime in its own default time zone, not the Calendar's zone.
            stringCell = new EssTableStringCellInfo(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
                    getConsoleResource().getLocale()).format(consistencyGroupLastSuccessfulTimeIbm2107.getTime()));
        }
        else
        {
            stringCell = new EssTableStringCellInfo("-");
        }
        // This eleventh cell completes the row, matching the last general header.
        dataRow.addElement(stringCell);
		
        // Set the values to the model and out to the table.
        getGeneralPropsTableModel().setColumnValues(dataRow);
        LogUtilities.logExit(this, "createValuesCellsForGeneralTable()", "");

    }

}
