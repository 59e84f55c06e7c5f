package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;

import java.util.Vector;

/**
 * Select Target IO Ports step
 *
 */
public class CreateSelectTargetIOPortsStep extends EssWizardStep 
{
    private ConsoleMessage errorMessage;
    private String messageID;

    // store the targetIoPortsComboList List
    private Vector targetIoPortsComboList;

    private WBoxLayout mainLayout;
    private WGridLayout componentsLayout; 
    
    /*
     * Get the WSelectionBox combo list for target IO Ports form model.
     * @return Vector containing the WSelectionBox Object
     * 
     */
    public Vector getComboList() throws ConsoleException 
    {
    	LogUtilities.logEntry(this, "getComboList ()", null);
    	targetIoPortsComboList=new Vector();

    	// The loop indexes this array and the list-model vector in parallel, so the vector must
    	// hold at least one model per source port. With no source ports the loop does not run and
    	// an empty Vector is returned.
    	SourceTargetPortBean[] sourceTargetPorts=getModel().getSourceTargetPortsIDs();
    	
    	Vector modelVector=getModel().getIoPortsListModelVector();

    	WSelectionBox selection=null;
    	String label=null;

    	TargetPortComboBean bean=null;

    	try 
    	{
    		NICopyServicesAdvisor nicsa=null;
    		for (int i = 0; i<sourceTargetPorts.length; i++)
    		{
    			// The advisor is fetched once, from the first list model for the target storage
    			// image, and reused for every row. It is never fetched when there are no source
    			// ports.
    			if (nicsa==null)
    				nicsa=((IOPortsListModel)modelVector.get(0)).getNicsa(getModel().getTargetStorageImage());
    			// Each selection box is named by its row index: "0", "1", and so on.
    			selection=PsUtilities.createSelectionBox(new Integer(i).toString(), "");
    			selection.setModel((IOPortsListModel) modelVector.get(i));

    			// Preselect the first target port only when the list has entries.
    			if (selection.getSize()>0)
    				selection.setSelectedIndex(0);

    			// The label is the source port ID in hex (width 4), then its mapped name in
    			// parentheses.
    			label=(new StringBuffer().append(PsUtilities.intToHexString(sourceTargetPorts[i].getSourcePort().getPortID(),4))).append(" (").append(nicsa.mapFCPPortID(sourceTargetPorts[i].getSourcePort())).append(")").toString();
    			
    			bean=new TargetPortComboBean(label, selection);
    		
    			targetIoPortsComboList.add(bean);
    		}
    	}
		catch (NICSAException e) 
		{
			// A NICSAException is passed to LogUtilities.throwError as a ConsoleException.
			LogUtilities.throwError(this, "getComboList ()", EssUtilities.createConsoleExceptionfromNICSAException(e));
		}
    	LogUtilities.logExit(this, "getComboList ()", null);
        // This returns the same Vector kept in the field, which is what getFinalComboList()
        // returns until the next call.
        return targetIoPortsComboList;
    }
    
    /**
     * Set the layout of the components.
     * 
     * @param layout
     */
	public void setComponentsLayout(WGridLayout layout) 
	{
		componentsLayout=layout;
	}
	
	/**
	 * return the layout of the components.
	 * @return layout the layout of the components.
	 */
	public WGridLayout getComponentsLayout() 
	{
		return componentsLayout;
	}
	
	/*
	 * Return the combo list built by the last call of getComboList().
	 */
    public Vector getFinalComboList() 
    {
    	return targetIoPortsComboList;
    }
    
    /*
     * Method to get the main layout
     */
    public WBoxLayout getMainLayout()
    {
    	if (mainLayout==null)
    	{
    		mainLayout=new WBoxLayout();
    		
    	}
    	return mainLayout;
    }

    /**
     * Set message ID
     * @param id message ID
     */
    public void setMessageID( String id)
    {
       LogUtilities.logEntry(this, "setMessageID ( String )", null);
       messageID = id;
       LogUtilities.logExit(this, "setMessageID ( String )", null);
    }
    
    /**
     * Get message ID
     * @return message ID
     */
    public String getMessageID()
    {
       return messageID;
    }

    
    /**
     * Get the model for this step 
     * @return model
     */
    public CreatePathsWizardModel getModel()
    {
       LogUtilities.logEntry(this, "getModel ()", "");
       LogUtilities.logExit(this, "getModel ()", "");
       // The step must belong to a CreatePathsWizard page, or this cast fails.
       return ((CreatePathsWizard)getPage()).getModel();
    }

    /**
     * Used to create this step 
     * @return the container that hold this step
     */
    public WContainer create() throws ConsoleException 
    {
       LogUtilities.logEntry(this, "create ()", "");
       
       // getMainLayout() creates mainLayout if it is null. create() returns the field directly, so
       // this call must come first.
       getMainLayout(). setGap(20);

       setTitle( getPage().getString("CSL_PATH_SELECT_TARGET_IO_PORTS_TITLE"));
       setDescription( getPage().getString("UAC_PATH_SELECT_TARGET_IO_PORTS_PAGE"));
       setTabText( getPage().getString("CSL_PATH_SELECT_TARGET_IO_PORTS_TEXT"));
       
         
       LogUtilities.logExit(this, "create ()", null);
       return mainLayout;
    }
    // end create()
    
    /**
     * Finalize method - used to validate the values ( at time of finish ) 
     * and initialize the model to be used by the command 
     *
     */
    public void finalize() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "finalize ()", null);
        Vector finalVector=getModel().getFinalIoPortsListModelVector();
        IOPortsListModel model=null;
        int size=finalVector.size();
        NIFCPPortID[] targetIOPorts=null;
        SourceTargetPortBean sourceTargetPortBean=null;
        // Index i also indexes getSourceTargetPortsIDs(), so that array needs at least as many
        // entries as the final vector.
        for (int i=0;i<size;i++)
        {
        	model=(IOPortsListModel) finalVector.get(i);
        	sourceTargetPortBean=getModel().getSourceTargetPortsIDs()[i];
        	if (model.getSelectedIds()==null||model.getSelectedIds().length==0)        		
        	{
        		// nothing selected: use the first port of the list
        		targetIOPorts=(new NIFCPPortID[]{(NIFCPPortID) model.getIdObjectAt(0)});
        	}
        	else
        	{
        		targetIOPorts=model.getSelectedPorts();
        	}
        	// The bean in the model's array is updated in place.
        	sourceTargetPortBean.setTargetPorts(targetIOPorts);
        }
        
        LogUtilities.logExit(this, "finalize ()", null);
    }
}
