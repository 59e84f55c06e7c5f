/*
 * Builds the wizard step where the user picks volumes: a tree of volumes beside a list of the
 * selected ones, with buttons under them for the tasks that create flash copies and PPRC pairs.
 * Clicks in the tree go to VolumesTreeListener. It passes selection changes to the tree model and
 * rebuilds the bean's list model, which the selection box displays. validate fails when no volume
 * is selected and keeps the id of its warning, so the warning is added once and removed once a
 * volume is chosen. refresh clears all messages together with that id.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.components.tree.WTree;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcVolumeIdNode;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeUtils;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;

public class CrModAsyncPprcSelectVolumesStep
extends EssWizardStep
{

    /**
     * The id returned by addMessage for the "volumes required" message. Null means that message is
     * not currently shown.
     */
    private String volumesSelMessageID;
    private WBoxLayout boxLayout;
    private WButton btnCreateFlashCopy;
    private WButton btnCreatePPRC;
    private WLabelComponent selectedVolumesLabel;
    private WLabelComponent treeLabel;
    private WSelectionBox listSelectedVols;
    private WTree treeVolumes;


    /**
     * Return the bean.
     */
    public CrModAsyncPprcSelectVolumesBean getBean()
    {
		// Not cached: the bean is read from the wizard model on every call, so a bean replaced on
		// the model is picked up.
		return getModel().getSelVolumesBean();
    }

    /**
     * Return the box layout.
     */
    public WBoxLayout getBoxLayout()
    {
        // Created once with a gap of 10 and reused. create() adds its children to this layout.
        if (null == boxLayout)
        {
            boxLayout = new WBoxLayout();
            boxLayout.setGap(10);
        }
        return boxLayout;
    }

    /**
     * Return the createFlashCopy button.
     */
    public WButton getBtnCreateFlashCopy()
    {
    	
    	
        // The listener is attached only when the button is first built.
        if (null == btnCreateFlashCopy) {
            btnCreateFlashCopy = PsUtilities.createButton( "CSL_ASYNCPPRC_CREATE_CREATE_FLASHCOPY_BTN", 
					 getPage().getString( "CSL_ASYNCPPRC_CREATE_CREATE_FLASHCOPY_BTN" ),
					 true  );
            btnCreateFlashCopy.addCommandListener(new ICommandListener()  {
            	public void commandPerformed( CommandEvent cEvent )
                {
            	    try
            	    {
					    // After the task is opened, the page is marked dirty, the model gets dirty
					    // reason 1 and the visible tree nodes are refreshed. If the launch throws,
					    // none of these three steps runs.
					    getPage().launchTaskInContext( cEvent, "fc.CreateFlashcopiesAdapter", new Hashtable() );
            	    	
					    // set the page dirty
					    getPage().setDirty(cEvent.getTriggerContext());
					    
					    // now set the changed reason for the model...
					    getModel().setDirtyReason( 1 );
					    // ... and update the tree
					    getBean().getVolumesTreeModel().refreshVisibleNodes();
					    
            	    }
            	    catch (ConsoleException cExc)
            	    {
            	    	getPage().showMessagePage(cEvent, cExc); 
            	        LogUtilities.logError( this, "commandPerformed( CommandEvent)", cExc);
            	    }
                }
            });
        }
        return btnCreateFlashCopy;
    }

    /**
     * Return the createPPRC button.
     */
    public WButton getBtnCreatePPRC()
    {
        if (null == btnCreatePPRC) {
            btnCreatePPRC = PsUtilities.createButton( "CSL_ASYNCPPRC_CREATE_CREATE_PPRC_BTN", 
					 getPage().getString( "CSL_ASYNCPPRC_CREATE_CREATE_PPRC_BTN" ),
					 true  );
            btnCreatePPRC.addCommandListener(new ICommandListener()  {
            	public void commandPerformed( CommandEvent cEvent )
                {
            	    try
            	    {
					    // Unlike the flash-copy button, this one only opens the task. It neither
					    // marks the page dirty nor refreshes the tree.
					    getPage().launchTaskInContext( cEvent, "pprc.CreatePprcAdapter", new Hashtable() );
            	    }
            	    catch (ConsoleException cExc)
            	    {
            	    	getPage().showMessagePage(cEvent, cExc); 
            	        LogUtilities.logError( this, "commandPerformed( CommandEvent)", cExc);
            	    }
                }
            });
        }
        return btnCreatePPRC;
    }

    /**
     * Return the list box of selected volumes.
     */
    public WSelectionBox getListSelectedVols()
    throws ConsoleException
    {
        if (null == listSelectedVols)
        {
            listSelectedVols = PsUtilities.createSelectionBox("SelectedVolumes",
            								   getPage().getString( "CSL_ASYNCPPRC_CREATE_SELECTED_VOLUMES_LBL" ) );
            // The box shares the bean's list model, so entries written by
            // populateSelectedVolumesList appear here without the model being set again.
            listSelectedVols.setModel(getBean().getSelectedVolumesListModel());
        }
        return listSelectedVols;
    }
    
    /**
     * Return the AsyncPprcModel.
     * <p/>
     */
    public CrModAsyncPprcModel getModel()
    {
        // Throws ClassCastException unless the page is a GenericAsyncWizard, which getBean relies
        // on.
        return ((GenericAsyncWizard) (Object) getPage()).getModel();
    }

    /**
     * Return the tree label.
     */
    public WLabelComponent getTreeLabel()
    {
        if (null == treeLabel)
        {
            treeLabel = PsUtilities.createLabel("CSL_ASYNCPPRC_CREATE_SELECT_VOLUMES_TREE_LBL",
            									 getPage().getString("CSL_ASYNCPPRC_CREATE_SELECT_VOLUMES_TREE_LBL"));
        }
        return treeLabel;
    }

    /**
     * Return the tree of volumes.
     */
    public WTree getTreeVolumes()
    throws ConsoleException
    {
        if (null == treeVolumes)
        {
            // The root is hidden, so expandRow(0) opens the first visible row. The listener is
            // attached only once, when the tree is built.
            treeVolumes = EssCSTreeUtils.createCSTree( getBean().getVolumesTreeModel(), getPage() );
            treeVolumes.setRootVisible( false );
            treeVolumes.expandRow(0);
            treeVolumes.addCommandListener(new VolumesTreeListener());
        }
        return treeVolumes;
    }
    
    /**
     * The message key for the meesage displayed by this step if no volumes have been selected.
     * 
     * @param messageID The messageID to set
     */
    public void setVolumesSelMessageID(String messageID) {
    	volumesSelMessageID = messageID;
    }

    /**
     * @see #setVolumesSelMessageID(String)
     */
    public String getVolumesSelMessageID() {
    	return volumesSelMessageID;
    }
    
    /**
     * Create the UI.
     */
    public WContainer create()
    throws ConsoleException
    {
        LogUtilities.logEntry(this, "create()", null); 
        
        setTitle( getPage().getString("CSL_ASYNCPPRC_SEL_VOLUMES_STEP"));
        setTabText( getPage().getString("CSL_ASYNCPPRC_SEL_VOLUMES_STEP"));
        setDescription( getPage().getString("UAC_ASYNCPPRC_SEL_VOLUMES_STEP_UA"));

        // The tree and its label form one vertical column and the selected-volumes list another.
        // The two sit side by side in a horizontal layout.
        WBoxLayout treeLayout = new WBoxLayout( "vertical" );
        treeLayout.add( getTreeLabel() );
        treeLayout.add( getTreeVolumes() );
        WBoxLayout listLayout = new WBoxLayout( "vertical" );
        listLayout.add( getListSelectedVols() );
        WBoxLayout treeListLayout = new WBoxLayout( "horizontal" );
        treeListLayout.add(treeLayout);
        treeListLayout.add(listLayout);        
        
        getBoxLayout().add(treeListLayout);
        // Each button is placed in its own embedded form before being added under the tree and
        // list.
        WEmbeddedForm fcBtnForm = new WEmbeddedForm();
        fcBtnForm.add(getBtnCreateFlashCopy());
        getBoxLayout().add(fcBtnForm);
        WEmbeddedForm pprcBtnForm = new WEmbeddedForm();
        pprcBtnForm.add(getBtnCreatePPRC());
        getBoxLayout().add(pprcBtnForm);
        
        LogUtilities.logExit(this, "create()", null);
        return getBoxLayout();
    }
    
    /**
     * Clear the step messages each time the step is shown.
     *
     */
    public void refresh() throws ConsoleException	{
	
	    LogUtilities.logEntry(this, "refresh(CommandEvent)", "");

	    // All messages are removed here, so the stored id is cleared too. Otherwise validate would
	    // treat the warning as still shown and never add it again.
	    removeAllMessages();
	    setVolumesSelMessageID( null );

	    LogUtilities.logExit(this, "refresh(CommandEvent)", "");

    }
    

    /**
     * Validate a volume has been selected for the relationship.
     */
    public boolean validate( TriggerContext tc, WComponent comp, Object obj )
    {
        LogUtilities.logEntry(this, "validate(TriggerContext, WComponent, Object)", null);
        
        boolean valid = true;
        boolean volumesSelected = false;
        ConsoleMessage consoleMessage;

        try {
          // If the lookup throws, volumesSelected stays false, so the error page is shown and
          // validation also fails. One selected volume is enough to pass.
          volumesSelected = getBean().getVolumesTreeModel().getSelectedVolumes().size() >= 1;
        } catch (ConsoleException cEx) {
        	getPage().showMessagePage( tc, cEx);
        }
        
        if ( !volumesSelected ) {
        	
            consoleMessage = new ConsoleMessage( CsMessageConstants.ASYNC_PPRC_SELECT_VOLUMES_REQUIRED );
            // The warning is added only when no id is stored, so repeated failed validations don't
            // stack copies of it.
            if ( null == getVolumesSelMessageID() ) {	
            	setVolumesSelMessageID(  addMessage( consoleMessage ) );
            }
            valid = false;
            
        } else {
        	
            // A volume is selected, so the warning added earlier is removed by its id and the id
            // is reset.
            removeMessage( getVolumesSelMessageID() );
            setVolumesSelMessageID( null );
            
        }

        LogUtilities.logExit(this, "validate(TriggerContext, WComponent, Object)", null);  
    	return valid;
    	
    }      


   
	class VolumesTreeListener
	implements ICommandListener
	{
		public void commandPerformed(CommandEvent event)
		{
		    LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
		    try
		    {
			    	TreeNodeBase currentTreeNode = getBean().getVolumesTreeModel().getCurrentTreeNode();
			    	// Only a box node wrapping an AsyncPprcVolumeIdNode changes the selection. Any
			    	// other click just rebuilds the list below.
			    	if ( null != currentTreeNode && currentTreeNode instanceof TreeNodeBox )
			    	{
			            TreeNodeBox treeNodeBox = (TreeNodeBox)currentTreeNode;
			            NodeBase nb = treeNodeBox.getNodeObject();
			            if ( nb instanceof AsyncPprcVolumeIdNode )
			            {
			            	
			            	AsyncPprcVolumeIdNode volNode = (AsyncPprcVolumeIdNode)nb;
			            	NIVolumeID volId = volNode.getVolumeIdNodeResource();	
			            	// The box's state after the click decides whether the tree model
			            	// records the volume id as selected or unselected.
			            	boolean isSelected = treeNodeBox.isSelected();
			            	
			            	if ( isSelected ) {
			            		getBean().getVolumesTreeModel().nodeSelected( volId );
			            	} else {
			            		getBean().getVolumesTreeModel().nodeUnselected( volId );
			            	}
			            }
			    	}
			    	/* 
			    	 * We need to update the list of selected volumes in any case because either a selected
			    	 * volume was deselected or a viewed volume was selected!!!
			    	 */
			    	getBean().populateSelectedVolumesList();
		    }
		    catch (ConsoleException exc)
		    {
		    	// Errors are shown on a message page. logExit still runs afterwards.
		    	getPage().showMessagePage(event, exc); 
		    }
		    LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
		} 
	}

		
}
