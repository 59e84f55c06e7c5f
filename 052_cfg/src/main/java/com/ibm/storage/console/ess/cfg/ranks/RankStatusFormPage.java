package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * FormPage class for Rank Status page.
 * Rank Status page displays the state and status properties of a rank
 * and, on DS6000, a repair rank button.
 */
public class RankStatusFormPage extends EssFormPage
{

	/**
	 * RankRepair BtnID.
	 */
	private static final String BTN_RANK_REPAIR_ID = "RepairRank";

	
	/**
	 * Constructor
	 */
	public RankStatusFormPage( )
	{
		super() ;
	}
	
	/**
	 * Returns no context for favorites.
	 * 
	 * @return Hashtable
	 */
	public Hashtable getContextForFavorites(){
		// This page offers no favorites context.
		return null;
	}
	
	/**
	 * Creates the repair rank button lazily
	 * 
	 * @return WButton
	 * @throws ConsoleException
	 */
	public WButton getI_btnRepairRank()
		throws ConsoleException {

		final String method_name = "getI_btnRepairRank()";
		LogUtilities.logEntry( this, method_name, null );
		// The button is built once. releaseResources clears it, so the next call builds a new
		// button with a new listener.
		if (null == i_btnRepairRank) {
			i_btnRepairRank = PsUtilities.createButton( BTN_RANK_REPAIR_ID, getString( "LAB_BTN_RANK_REPAIR_RANK" ), false );
			i_btnRepairRank.addCommandListener(new ICommandListener() {
				// A click never repairs anything. It always posts RANK_REPAIR_NOT_ALLOWED.
				public void commandPerformed(CommandEvent ev){
					ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.RANK_REPAIR_NOT_ALLOWED);							
					// The returned message ID is stored and passed back in on the next click.
					i_messageID = addMessage( mess, i_messageID);										
				}
			});
		}

		LogUtilities.logExit( this, method_name, null );
		return i_btnRepairRank;
	} 
	

	/**
	 * @return EssTable getI_tableProperty
	 * @throws ConsoleException
	 */
	public EssTable getI_tableProperty()
	throws ConsoleException  {
		LogUtilities.logEntry(this, "getI_tableProperty()", null );
		if(null == i_tableProperty)
		{
			i_tableProperty = EssUtilities.createPropsTable(this.getConsoleResource(), this.getModel().getStateStatusPropTableModel()) ;	
		}		
		LogUtilities.logExit( this, "getI_tableProperty()", null );
		return i_tableProperty;
	} 
		
	/**
	 * Returns Model for this page
	 * 
	 * @return RankStatusModel
	 */
	public RankStatusModel getModel(){
		final String method_name = "getModel()";
		LogUtilities.logEntry( this, method_name, null );		
		LogUtilities.log( this, method_name,  unExpectNULLValue( "m_model", m_model));	
		return( RankStatusModel ) m_model;
	}
	
	/*
	 * --------------------------------------------
	 * F O R M   P A G E   M E T H O D S
	 * --------------------------------------------
	 */
	
	/**
	 * Prepares Compoentes of the page
	 */
	public WContainer createContainer() throws ConsoleException {

		LogUtilities.logEntry( this, "createContainer()", null );
				
		WContainer container;
		WRefreshComponent rc;
		setButtonsType( 1);
		setUserAssistanceText( "UAS_RANK_STATESTATUS_UA");
		WBoxLayout wbl = new WBoxLayout( "vertical");
		wbl.setGap(10);
        container = wbl;
        rc = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
        this.setRefreshComponent(rc);
        wbl.add(rc);
		wbl.add( getI_tableProperty( ));		
		// The button is added only for the DS6000 application type. Other types show just the
		// refresh control and the properties table.
		if(getModel().getEssDomainManager().getAppType().compareTo(EssDomainManager.DS6000_APP)==0){
			wbl.add( getI_btnRepairRank( ));
			// The enabled state is taken from the model when the container is built.
			this.getI_btnRepairRank().setEnabled( getModel().isI_enabledRepairRank( ));
		}
		LogUtilities.logExit( this, "createContainer()", null );
		return container;
	}
		
	/** 
	 * On ok button
	 * @return boolean
	 */
	public boolean onOk(CommandEvent cEvent) throws ConsoleException{
		// The page makes no changes, so OK, Apply and Cancel all just return true.
		return true;
	}
	
	/** 
	 * On apply button
	 * @return boolean
	 */
	public boolean onApply(CommandEvent cEvent)throws ConsoleException{
		return true;
	}
	
	/**
	 * On cancel button
	 * @return boolean
	 */
	public boolean onCancel(CommandEvent cEvent)throws ConsoleException{
		return true;
	}
	
  /**
   * Release resources used in the instance.
   */
  public void releaseResources() {
    LogUtilities.logEntry(this, "releaseResources(  )", null);

    i_tableProperty = null;
    i_btnRepairRank = null;

    LogUtilities.logExit(this, "releaseResources(  )", null);
  } // releaseResources ( )
  
  
  /**
   * Logs when the instance is garbage collected
   */
  protected void finalize() throws Throwable
  {
	// The superclass finalizer runs before the log line.
	super.finalize();
	LogUtilities.logExit(this, "finalize", "RankRStatusFormPage instance goes to garbage collector");
  } // finalize ( )

  //=============================
  // P R I V A T E  M E T H O D S
  //=============================
  
  private void setButtonStatus() throws ConsoleException {
      LogUtilities.logEntry(this, "setButtonsStatus()", null);
      
      // Calling the getter creates the button when it does not exist yet, even for non-DS6000
      // types.
      this.getI_btnRepairRank().setEnabled(getModel().isI_enabledRepairRank());
      LogUtilities.logExit(this, "setButtonsStatus()", null);    	  
  }
  
  // / U T I L I T I E S 
private String unExpectNULLReturn(String name, Object param) {
	return RanksUtilities.unExpectNULLReturn(name, param);
}
private String unExpectNULLValue(String name, Object param) {
	return RanksUtilities.unExpectNULLValue(name, param);
}
  
  //=============================
  //M E M B E R   V A R I A B L E S 
  //=============================
 
  private EssTable i_tableProperty  = null;
  private String i_messageID = null;
  private WButton i_btnRepairRank = null;
    
} // RankStatusFormPage
