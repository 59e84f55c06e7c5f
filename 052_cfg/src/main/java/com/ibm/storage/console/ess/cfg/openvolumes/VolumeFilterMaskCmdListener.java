/*
 * Swaps the model behind the page's additional filter combo to match the filter type picked in the
 * selection combo, then reloads and re-sorts the volumes table. The type is the id object at the
 * additional filter combo model's lowest selected index, compared ignoring case with HOST, LSS,
 * VOL_GRP and VOL_ALL. For HOST, LSS and VOL_GRP, the combo's label and model change and the
 * selections of the other two filter models are cleared. The chosen model also gets its first
 * entry selected when it has entries but none selected. The page and model must not be null.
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
 * com.ibm.storage.console.ess.cfg.openvolumes.VolumeFilterMaskCmdListener
 *
 * This class switches the additional filter combo according to the selected filter type.
 *
 */
public class VolumeFilterMaskCmdListener implements ICommandListener {

    private MainVolumesModel model;
    private MainVolumesPage page;

    /**
     * Creates new VolumeFilterMaskCmdListener
     *    @exception ConsoleException
     *                if one of the parameters is NULL.
     */
    public VolumeFilterMaskCmdListener(MainVolumesPage page, MainVolumesModel model) 
    throws ConsoleException
    {
        // A null for either reference is reported as a fatal console error, and in that case
        // nothing is stored.
        if (null == page || null == model) {
            LogUtilities.throwError(this, "VolumeFilterMaskCmdListener( MainVolumesPage  page, MainVolumesModel model )", 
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
     * Handles a change of the additional filter selection combo: shows the
     * matching filter combo, clears the other filters and refreshes the table.
     * @param cEvent The CommandEvent to handle
     */
    public void commandPerformed(CommandEvent cEvent)
    {
        LogUtilities.logEntry(this, "commandPerformed( CommandEvent cEvent )","");
    	try{
    		Object source = cEvent.getSource();
    		// The combo is made visible before the source check, so it shows for every type but
    		// VOL_ALL, which hides it again below; an event from any other source makes only this
    		// change.
    		getPage().getAdditionalFilterCombo().setVisible(true);
    		if ( source.equals(getPage().getAdditionalFilterSelectionCombo()) )
    		{
    		    String str;
    		    LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","additional filter");
    		    // The lowest selected index of the selection combo's model picks which id object
    		    // names the filter type.
    		    int selectedId = getModel().getAdditionalFilterComboModel().getMinSelectionIndex();
    		    LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","index = "+selectedId);
    		    
    		    LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","size = "+getModel().getAdditionalFilterComboModel().getSize());   
    	        str = (String)(getModel().getAdditionalFilterComboModel().getIdObjectAt(selectedId));
    	        LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","value = "+str);  
    	        // The empty array has two uses: passed to setSelectedIds it clears the other
    	        // filters' selections, and later it is reused to hold the chosen model's current
    	        // selection.
    	        Comparable[] selectedEntrys = new Comparable[0];
    	        if ( str.equalsIgnoreCase("HOST") )
    	        {
        	        getPage().getAdditionalFilterCombo().setLabel(getPage().getString("LAB_OSV_HOST_ATTACH_STR"));
	    	        getPage().getAdditionalFilterCombo().setModel(getModel().getHostAttachComboModel());
	    	        getModel().getLssComboModel().setSelectedIds(selectedEntrys);
	    	        getModel().getVolGrpComboModel().setSelectedIds(selectedEntrys);
	    	        LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","HOST_STR length="+getModel().getHostAttachComboModel().getSize());
	    	        // Example: with five host attachments and none selected, getSelectedIds
	    	        // returns a zero-length array and setSelectionInterval(0,0,null) selects the
	    	        // first, so the refreshed table is filtered by it; with an empty model nothing
	    	        // is selected.
	    	        if (getModel().getHostAttachComboModel().getSize() > 0)
	    	        {
	    	        	    selectedEntrys = getModel().getHostAttachComboModel().getSelectedIds();
		    	        if ( 0 == selectedEntrys.length )
		    	        {
		    	        	getModel().getHostAttachComboModel().setSelectionInterval(0,0,null);	
		    	        }
	    	        }
    	            LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","HOST_STR");    	            
    	        }    	            
    	        // The four tests are separate ifs, not else-ifs, but their strings differ, so at
    	        // most one branch runs; an unmatched id changes no combo yet still refreshes the
    	        // table.
    	        if ( str.equalsIgnoreCase("LSS") )
    	        {
        	        getPage().getAdditionalFilterCombo().setLabel(getPage().getString("LAB_OSV_LSS_STR"));
	    	        getPage().getAdditionalFilterCombo().setModel(getModel().getLssComboModel());    
	    	        getModel().getHostAttachComboModel().setSelectedIds(selectedEntrys);
	    	        getModel().getVolGrpComboModel().setSelectedIds(selectedEntrys);
	    	        if (getModel().getLssComboModel().getSize() > 0)
	    	        {
	    	        	selectedEntrys = getModel().getLssComboModel().getSelectedIds();
	    	        	if ( 0 == selectedEntrys.length )
	    	        	{
	    	        		getModel().getLssComboModel().setSelectionInterval(0,0,null);	
	    	        	}
	    	        }
	    	        
    	            LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","LSS_STR");    	            
    	        }    	     
    	        if ( str.equalsIgnoreCase("VOL_GRP") )
    	        {
        	        getPage().getAdditionalFilterCombo().setLabel(getPage().getString("LAB_OSV_VOL_GRP_STR"));
	    	           getPage().getAdditionalFilterCombo().setModel(getModel().getVolGrpComboModel());  
	    	           getModel().getLssComboModel().setSelectedIds(selectedEntrys);
	    	           getModel().getHostAttachComboModel().setSelectedIds(selectedEntrys);
	    	           if (getModel().getVolGrpComboModel().getSize() > 0)
	    	           {
	    	        	   selectedEntrys = getModel().getVolGrpComboModel().getSelectedIds();
	    	        	   if ( 0 == selectedEntrys.length )
	    	        	   {
	    	        		   getModel().getVolGrpComboModel().setSelectionInterval(0,0,null);	
	    	        	   }
	    	           }

    	            LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )","VOL_GRP_STR");    	   	
    	        }    
    	        // VOL_ALL swaps in the all-volumes model and hides the combo, but it leaves the
    	        // host, LSS and volume group selections as they were.
    	        if ( str.equalsIgnoreCase("VOL_ALL") )
    	        {
	    	           getPage().getAdditionalFilterCombo().setModel(getModel().getAllVolumesComboModel());
	    	           getPage().getAdditionalFilterCombo().setVisible(false);
    	        }
    	        // The order is the same as in the plain filter listener: unsort, refresh the model
    	        // under the new filter, then sort by number again.
    	        getPage().unsortTableByNumber();        
    	        getModel().refresh();
    	        getPage().sortTableByNumber();            
    		}
        } 
        catch(ConsoleException e) {
            getPage().showMessagePage(cEvent, e);   	            
        }   
        catch (MultipleConsoleExceptions exc) {
            // Multiple exceptions are only printed; no message page is shown to the user for them.
            exc.printStackTrace();
        }
        LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )","");
    } 
}
