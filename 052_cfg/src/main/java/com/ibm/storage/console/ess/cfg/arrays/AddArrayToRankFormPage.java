/*
 * Builds a form page for adding an array to a rank: a read-only rank-number field and a
 * storage-type combo box in a box layout, each created lazily and cached in a field. Page state
 * lives in the page's model, cast to AddArrayToRankModel, which supplies both the displayed rank
 * number and the combo's segment-type list. On apply or OK the selected segment type is copied
 * into that model before the model is asked to add the array to a rank.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class AddArrayToRankFormPage extends EssFormPage
{
 
	private WComboBox cbxStorageType;	
	private WTextEntry txtRankNumber;
	
	public void setCbxStorageType( WComboBox cbComboBox )
	{
		cbxStorageType = cbComboBox;
	}
	
	public WComboBox getCbxStorageType() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getCbxStorageType()", null );
		// Built only once, so the listener added in createContainer and the user's selection stay
		// attached to the same instance. Its items come from the model's segment-type list, which
		// is itself created on first use.
		if ( null == cbxStorageType )
		{  
			setCbxStorageType( PsUtilities.createComboBox("StorageType",
					getString("LAB_TXT_ARRAY_STORAGE_TYPE"),
					getStateStatusPanelModel().getSegmentTypeModel() ) );

			cbxStorageType.setStatus( 1 );
		} 
		LogUtilities.logExit(this, "getCbxStorageType()", null );			
		return cbxStorageType;
	}
	

	
	public Hashtable getContextForFavorites()
	{
		return null;
	}
	
	public AddArrayToRankModel getStateStatusPanelModel()
	{
		LogUtilities.logEntry( this, "getStateStatusPanelModel", "" );
		LogUtilities.logExit( this, "getStateStatusPanelModel", "" );		
		// m_model is the inherited page model; the cast fails with ClassCastException if the page
		// holds any other model type.
		return (AddArrayToRankModel)m_model;
	}
	
	
	public void setTxtRankNumber( WTextEntry txtRankNumber )
	{
		LogUtilities.logEntry(this, "setTxtRankNumber( WTextEntry txtRankNumber )", String.valueOf( txtRankNumber ));
		this.txtRankNumber = txtRankNumber;
	}
	
	public WTextEntry getTxtRankNumber()
	{
		LogUtilities.logEntry(this, "getTxtRankNumber()", null );
		if(null == txtRankNumber )
		{
			setTxtRankNumber( PsUtilities.createReadOnlyTextEntry("RankNumber", getString("LAB_TEXT_RANK_NUMBER"), 10, false));
		}
		LogUtilities.logExit(this, "getTxtRankNumber()", null );
		return txtRankNumber;
	}
	
	
	public WContainer createContainer() throws ConsoleException
	{
		LogUtilities.logEntry( this, "createContainer()", null );
				
		setUserAssistanceText("UAS_ARRAY_TO_RANK_TAB_UA");
		setButtonsType( 2 );					
		//get the main form container
	    WBoxLayout boxLayout = new WBoxLayout(); 
	    boxLayout.setGap(20);
	    
	    boxLayout.add( getTxtRankNumber() );
	    // Shows whatever rank number the model held when the container was built; it is not
	    // updated when addArrayToRank later asks for its own number.
	    getTxtRankNumber().setText( getStateStatusPanelModel().getRankNumber());
	    
	    boxLayout.add( getCbxStorageType() );
	    getCbxStorageType().addCommandListener( new ComboBoxListener() );	
	    LogUtilities.logExit( this, "createContainer()", null );   
		return boxLayout;
	}	
	
    
	public boolean onApply(CommandEvent cEvent) 
	throws ConsoleException, MultipleConsoleExceptions
	{	    
		LogUtilities.logEntry(this, "onApply (CommandEvent cEvent) ", String.valueOf( cEvent ));
		
	    //	retrieve the current selection of from the Segment type DD, by indexing
    	//	the model of the Segment type combo box
    	SegmentTypeListModel model = (SegmentTypeListModel)getCbxStorageType().getModel();
    	// The selected index is used as a position in the combo's list model, whose id objects are
    	// SegmentTypeBean entries; only their segment type is passed on to the model.
    	SegmentTypeBean crtSegType = (SegmentTypeBean) model.getIdObjectAt(getCbxStorageType().getSelectedIndex());
    	
    	getStateStatusPanelModel().setCrtSegType( crtSegType.getSegmentType() );
    	try {
			getStateStatusPanelModel().addArrayToRank();
		} catch (LongRunningTaskException e) {
			LogUtilities.log (this, "onApply( CommandEvent cEvent )", "LongRunningTaskException e");
			e.printStackTrace();
		}
    	
	    // Reached whether addArrayToRank succeeded or threw LongRunningTaskException, which is
	    // caught above; a ConsoleException or MultipleConsoleExceptions from the add propagates
	    // and skips this step.
	    setDirty( cEvent.getTriggerContext() );
	    
		LogUtilities.logExit(this, "onApply (CommandEvent cEvent) ", String.valueOf( cEvent ));
		return false;
		}

	
	public boolean onCancel(CommandEvent cEvent) throws ConsoleException{
		
		return true;
	}
	
	public boolean onOk(CommandEvent cEvent)  throws ConsoleException, MultipleConsoleExceptions{
		LogUtilities.logEntry( this, "onOk", "" );
		// Runs the same apply work, then returns true where onApply returns false.
		onApply(cEvent);
		LogUtilities.logExit( this, "onOk", "" );
		return true;
	}
	
	class ComboBoxListener implements ICommandListener
	{
		public void commandPerformed( CommandEvent event )
		{
	LogUtilities.logEntry(this, "commandPerformed () ", null);
	LogUtilities.logExit(this, "commandPerformed () ", null);
		}
	}	
	

}
