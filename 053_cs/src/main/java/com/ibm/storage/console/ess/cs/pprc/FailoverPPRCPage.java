package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * Confirmation page listing the relationships to fail over. OK runs the failover, and Cancel only
 * closes the task.
 */
public class FailoverPPRCPage extends EssPage {

	/**
	 * The smaller gap size used by the main page.<br>
	 */
	public static final int MAIN_GAP_SIZE = 15;

	/**
	 * The gap size used between the buttons.<br>
	 */
	public static final int BUTTON_GAP_SIZE = 30;

	/**
	 *  The number of rows in the table
	 */
	public static final int NUM_ROWS = 10;

	/**
	 * The table that shows the copyPPRC relationships
	 */
	private EssTable m_failoverPPRCTable;

	/** 
	 *  The Box Layout used by the page
	 */
	private WBoxLayout m_boxLayout;

	/** 
	 *  The Box Layout used by the button
	 */
	private WBoxLayout m_buttonLayout;


	/**
	 * Default Constructor for a PPRCPage.<br>
	 * 
	 */
	public FailoverPPRCPage() {
	
	}

	/*	
	 * @see com.ibm.storage.console.ess.adaptor.EssPage#getContextForFavorites()
	 */
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites ()", null);
		LogUtilities.logExit(this, "getContextForFavorites ()", null);
		return null;
	} // end getContextForFavorites


	/*
	 *  This method constructs the components of the page using the WCL components.
	 */
	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create ()", null);
	
		// Requires populate to have set the model's ESS id; a null id fails here.
		getBoxLayout().add(new WTextComponent( getString("CSL_PPRC_FAILOVER_UA")+ getFailoverPPRCModel().getEssID().getImageNumber()));
		
		//Format the main container
		getBoxLayout().setOrientation("vertical");
		getBoxLayout().setGap(MAIN_GAP_SIZE);
	
		getBoxLayout().add(getFailoverPPRCTable());
		getBoxLayout().add(getButtonLayout());

		LogUtilities.logExit(this, "create ()", null);

		return getBoxLayout();

	}

	/**
	 * getter for the main layout container for the page. <br>
	 * java.lang.Objects: <ul><li>WBoxLayout</li></ul>
	 *@return  the main box layout used by the page. <br>
	 */
	private WBoxLayout getBoxLayout() {
		LogUtilities.logEntry(this, "getBoxLayout ()", null);

		if (null == m_boxLayout) m_boxLayout = new WBoxLayout(); 

		LogUtilities.logExit(this, "getBoxLayout ()", null);
		return m_boxLayout;
	}

	/**
	 * getter for the button layout container for the page. <br>
	 * java.lang.Objects: <ul><li>WBoxLayout</li></ul>
	 *@return  the button layout used by the page. <br>
	 */
	private WBoxLayout getButtonLayout() {
		LogUtilities.logEntry(this, "getButtonLayout ()", null);

		// The buttons and their listeners are built once, on first access, and reused afterwards.
		if (null == m_buttonLayout) {
			m_buttonLayout = new WBoxLayout("horizontal");
			m_buttonLayout.setWidth(null);
			m_buttonLayout.setGap(BUTTON_GAP_SIZE);

			//ok button, performs the failover
			WButton okbtn = PsUtilities.createButton("CSL_BUTTON_OK_STRING", getString("CSL_BUTTON_OK_STRING"),true);
			okbtn.addCommandListener(new ICommandListener(){
				public void commandPerformed(CommandEvent ev){

					// Old messages are cleared first so only this attempt's outcome is shown. The
					// page is marked dirty and the task closed only when failover throws nothing;
					// on an error the page stays open with the messages.
					try{
						//reset messages
						removeAllMessages();

						//perform the failover
						getFailoverPPRCModel().failover();

						//mark the page dirty so it is reloaded
						setDirty(ev.getTriggerContext());

						//close task
						closeTask(ev);
					}catch(ConsoleException e){

						// A single error is logged and shown. The multiple-error case below is
						// shown but not logged here.
						LogUtilities.logError(this, "getButtonLayout", e);
						addMessage(e);
					}
					catch(MultipleConsoleExceptions mce){
						addMessage(mce);
					}

				}


			});

			//cancel button
			WButton cancelbtn = PsUtilities.createButton("CSL_BUTTON_CANCEL_STRING", getString("CSL_BUTTON_CANCEL_STRING"),true);
			// Cancel also marks the page dirty before closing.
			cancelbtn.addCommandListener(new ICommandListener(){
				public void commandPerformed(CommandEvent ev){


						//mark the page dirty so it is reloaded
						setDirty(ev.getTriggerContext());

						//close task
						closeTask(ev);



				}


			});

			m_buttonLayout.add(okbtn);
			m_buttonLayout.add(cancelbtn);
		}

		LogUtilities.logExit(this, "getButtonLayout ()", null);

		return m_buttonLayout;
	}

	/*
	 * Gets the FailoverPPRCModel object
	 */
	private FailoverPPRCModel getFailoverPPRCModel()
	{
		LogUtilities.logEntry(this, "getFailoverPPRCModel ()", null);
		LogUtilities.logExit(this, "getFailoverPPRCModel ()", null);
		// Assumes the page was given a FailoverPPRCModel; any other model type fails this cast.
		return (FailoverPPRCModel) m_model;
	}

	/**
	 * getter for the table used to show copy pprc state<br>
	 * java.lang.Objects: <ul><li>EssTable</li></ul>
	 * @return m_failoverPPRCTable <br>
	 * @throws ConsoleException 
	 */
	private EssTable getFailoverPPRCTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getCopyPPRCTable ()", null);
		if(null == m_failoverPPRCTable){
			// Built once from the model's table model. The model must be populated before the page
			// is created.
			m_failoverPPRCTable = new EssTable(getFailoverPPRCModel().getFailoverPPRCTableModel(), 4095, null, getLocale(), getConsole());
			m_failoverPPRCTable.setRowsPerPage(NUM_ROWS);
			m_failoverPPRCTable.setSelectionMode(-1);
			configureTable();
		}
		LogUtilities.logExit(this, "getCopyPPRCTable ()", null);
		return m_failoverPPRCTable;
	}


	/**
	 * Helper method used to configure the PPRC table.
	 */
	private void configureTable() {
		LogUtilities.logEntry(this, "configureTable ()", "");
		m_failoverPPRCTable.setRowsPerPage(NUM_ROWS);
		m_failoverPPRCTable.setSelectionMode(-1);
		//remove columns from the UI
		m_failoverPPRCTable.getColumn("CSL_PPRC_COLUMN_TYPE").setVisible(false);
		// These columns and the type column are hidden from view. Headers are set afterwards, over
		// the remaining table.
		m_failoverPPRCTable.getColumn("CSL_PROPS_CREATE").setVisible(false);
		m_failoverPPRCTable.getColumn("CSL_PROPS_REFRESH").setVisible(false);


		EssUtilities.setColumnHeaders(getConsoleResource(), m_failoverPPRCTable);
		m_failoverPPRCTable.setSortedColumn(1, true);


		LogUtilities.logExit(this, "configureTable ()", "");
	}





}
