/*
 * Reloads the volumes table when a filter command fires. The listener keeps the page and model
 * passed to its constructor. commandPerformed removes the table's sort by number, refreshes the
 * model, then sorts by number again. A ConsoleException from any of these steps is shown on the
 * page's message page.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 *
 * com.ibm.storage.console.ess.cfg.openvolumes.VolumeFilterCmdListener
 *
 * This class refreshes the volumes table when a filter command is triggered.
 *
 */
public class VolumeFilterCmdListener implements ICommandListener {

    private MainVolumesModel model;
    private MainVolumesPage page;

    /**
     * Creates new VolumeFilterCmdListener
     *    @exception ConsoleException
     *                if one of the parameters is NULL.
     */
    public VolumeFilterCmdListener(MainVolumesPage page, MainVolumesModel model) 
    throws ConsoleException
    {
        // commandPerformed dereferences both references, so a null for either is reported as a
        // fatal console error and nothing is stored.
        if (null == page || null == model) {
            LogUtilities.throwError(this, "VolumeFilterCmdListener( MainVolumesPage  page, MainVolumesModel model )", 
                    new ConsoleException( ConsoleConstants.FATAL_ERROR, VolumeConstants.OSV_ERR_NULL_PARAM ));
        } else {
            setPage(page);
            setModel(model);       
        }
    }
    
    public void setModel(MainVolumesModel model){this.model = model;}
    public MainVolumesModel getModel(){return model;}
    public void setPage(MainVolumesPage page){this.page = page;}
    public MainVolumesPage getPage(){return page;}
    
    /*implements com.ibm.psw.wcl.core.ICommandListener*/
    
    /**
     * Refreshes the model and re-sorts the page's table.
     * @param cEvent The CommandEvent to handle
     */
    public void commandPerformed(CommandEvent cEvent)
    {
        LogUtilities.logEntry(this, "commandPerformed( CommandEvent cEvent )","");
    	try{    
            // The sort is dropped before the refresh and reapplied after it, so the rows the
            // refresh brings in are ordered by number again.
            getPage().unsortTableByNumber();        
            getModel().refresh();
            getPage().sortTableByNumber();    
        } 
        catch(ConsoleException e) {
            getPage().showMessagePage(cEvent, e);   	            
        }   
        catch (MultipleConsoleExceptions exc) {
            // Multiple exceptions are only printed to standard error and no message page is shown;
            // the exit log still runs.
            exc.printStackTrace();
        }
        LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )","");
    } 
}
