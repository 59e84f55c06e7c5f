/*
 * Holds the data behind the segment-pool selection step: the storage system id, the selected
 * extent pool ids, the pool table model and the mediator. The constructor accepts only a non-null
 * mediator and reports a null one as a FATAL_ERROR ConsoleException through
 * LogUtilities.throwError. The pool checks and saves pass straight to the mediator with no local
 * logic. The step class reads the table model and the saved ids from this bean when it builds and
 * configures its table. Its validate method then calls validExtPoolExist and availableLSSsExist,
 * and its finalize method calls saveRaidType.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

public class CrModSelectSegPoolStepBean {
    
    /**************************************************************************************************
     * @param essId
     *************************************************************************************************/
    public void setEssId( NIESSID essId ) {
        this.essId = essId;
    }

    /**************************************************************************************************
     * @return Returns the essId.
     *************************************************************************************************/
    public NIESSID getEssId() {
        return essId;
    }
    
    /**************************************************************************************************
     *
     * @param poolIDs
     **************************************************************************************************/
    public void setExtentIds(NIExtentPoolID[] poolIDs) {
        // Keeps the caller's array itself, so later changes to that array show through
        // getExtentIds.
        this.extentIds = poolIDs;
    }

   /**
    * Returns null until setExtentIds is called. The step passes this value to restoreSelectedIDs
    * when configuring its table.
    */
   public NIExtentPoolID[] getExtentIds() {
        return extentIds;
    }
    
    /*****************************************************************************
     * Constructor
     * @param mediator
     * @throws ConsoleException
     *****************************************************************************/
    public CrModSelectSegPoolStepBean(ICrModModelMediator mediator) throws ConsoleException {
        
        LogUtilities.logEntry(this, "CrModSelectSegPoolStepBean( ICrModModelMediator mediator )", "");
        
        // A null mediator is never stored by the constructor; it is reported through
        // LogUtilities.throwError instead.
        if( null == mediator ) {
            LogUtilities.throwError( this, 
                                     "CrModSelectSegPoolStepBean( ICrModModelMediator mediator )", 
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                                                           "Received NULL parameter") );
        } else {
            setMediator( mediator );
        }        
        LogUtilities.logExit(this, "CrModSelectSegPoolStepBean( ICrModModelMediator mediator )", "");
    }

    public void setMediator(ICrModModelMediator mediator) {
        this.mediator = mediator;
    }

    public ICrModModelMediator getMediator() {
        return mediator;
    }

    /**
     * The step builds its table from this model and adds a selection listener to it, so it must be
     * set before the step's table is first requested.
     */
    public void setSegPoolsTableModel(SegPoolTableModel segPoolsTableModel) {
        this.segPoolsTableModel = segPoolsTableModel;
    }

    public SegPoolTableModel getSegPoolsTableModel() {
        return segPoolsTableModel;
    }
    
    /**************************************************************************************************
     * Checks through the mediator if LSSs are available for the given pool.
     *
     * @param poolId
     * @throws ConsoleException
     *************************************************************************************************/
    public boolean availableLSSsExist( NIExtentPoolID poolId ) throws ConsoleException {
        // In the step's validate this runs only after validExtPoolExist has returned true for the
        // same pool id.
        return getMediator().availableLSSsExist( poolId );
    }
    
    /*****************************************************************************
     * Saves the number of available extents for the wizard 
     * @throws ConsoleException 
     *****************************************************************************/
    public void saveAvailableExtentNumber() throws ConsoleException {
        // Takes no arguments; the mediator itself decides which extent count to record.
        getMediator().saveAvailableExtentNumber();
    }

    /*****************************************************************************
     * Saves the RAID type for the wizard
     * @throws ConsoleException 
     *****************************************************************************/
    public void saveRaidType() throws ConsoleException {
        // The step's finalize calls this, and there a ConsoleException is logged rather than
        // passed on.
        getMediator().saveRaidType();
    }

    /*****************************************************************************
     * Checks through the mediator if the input pool is valid for allocation.
     * 
     * @param poolId   - Input pool to check 
     * @throws ConsoleException 
     *****************************************************************************/
    public boolean validExtPoolExist( NIExtentPoolID poolId ) throws ConsoleException {
        // The answer comes entirely from the mediator. A false result makes the step's validate
        // post its extent-too-small message.
        return getMediator().validExtPoolExist( poolId );
    }
        
    private ICrModModelMediator mediator = null;
    private SegPoolTableModel segPoolsTableModel = null;  
    private NIESSID essId = null;
    /**
     * Null until setExtentIds runs, so readers of getExtentIds must allow for null.
     */
    private NIExtentPoolID[] extentIds = null;;
}
