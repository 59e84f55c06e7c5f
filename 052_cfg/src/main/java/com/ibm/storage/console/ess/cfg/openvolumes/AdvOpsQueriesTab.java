/*
 * Builds a notebook tab whose container is a two-by-two grid holding one button, with the button
 * text taken from a constant and the tab text, title and user-assistance text taken from page
 * resource keys. create must run for the tab to show anything: it configures the grid, sets the
 * button text and adds the button to the grid, while initialize adds nothing. The lazy getters
 * build the grid and the button on first use and return those same instances afterwards. A nested
 * validator keeps at most one console message on the page while a required value is missing.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.util.LogUtilities;

public class AdvOpsQueriesTab extends EssNotebookTab {
	private final static String TAB_TEXT = "Queries";
	
	private final static String STEP_TITLE = "Queries";
	
	private final static String QUERY_PINNED_TRACKS = "Query pinned tracks";

	private ICommandListener commandListener;
	private WButton queryPinnedTracksBtn;
	private WGridLayout globalLayout;

	/**
	 * Casts the owning page, so this only works when the tab sits on an AdvOpsNotebook; any other
	 * page type raises ClassCastException.
	 */
	public AdvOpsModel getAdvOpsModel() {
		return ((AdvOpsNotebook)getPage()).getOperationsModel();
	}
	/**
	 * Returns the globalLayout.
	 * @return WGridLayout
	 */
	public WGridLayout getGlobalLayout() {
		if (null == globalLayout) {
			globalLayout = new WGridLayout();
		}
		return globalLayout;
	}
	/**
	 * Returns the queryPinnedTracksBtn.
	 * @return WButton
	 */
	public WButton getQueryPinnedTracksBtn() {
		if (null == queryPinnedTracksBtn) {
			queryPinnedTracksBtn = new WButton();
		}
		return queryPinnedTracksBtn;
	}
	/**
	 * Method configGlobalLayout.
	 */
	public void configGlobalLayout() {
		getGlobalLayout().setColumnCount(2);
		getGlobalLayout().setRowCount(2);
		getGlobalLayout().setGap(20);
	}
	/**
	 * Method configQueryPinnedTraksBtn.
	 */
	public void configQueryPinnedTraksBtn() {
		getQueryPinnedTracksBtn().setText(QUERY_PINNED_TRACKS);
	}

	public WContainer create() {
		LogUtilities.logEntry(this, "create", "");
		// The tab text is resolved through the page here, while the title and user-assistance
		// values are passed on as keys.
		setTabText(getPage().getString("LAB_OSV_ADV_OPS_QUERIES_TAB_TEXT"));
		setNotebookTabTitle("LAB_OSV_ADV_OPS_QUERIES_STEP_TITLE");
		setUserAssistanceText("UAS_OSV_ADV_OPS_QUERIES_TAB_UA");
		configGlobalLayout();
		configQueryPinnedTraksBtn();
		// Positioning must follow configGlobalLayout, because the button is added to the same
		// lazily created grid that create then returns.
		positionQueryPinnedTracksBtn(getGlobalLayout());
		return getGlobalLayout();
	}

	public void initialize() {
	}
	
	public void positionQueryPinnedTracksBtn(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Puts the button in the cell whose bounds are all 1 within the two-by-two grid set up by
		// configGlobalLayout.
		constr.setBounds(1,1,1,1);
		constr.setAlignment( "left" );
		LogUtilities.log(this, "positionQueryPinnedTracksButton", "constraints x/y h/w = " + constr.getBounds().toString() );
		layout.add( getQueryPinnedTracksBtn(), constr );
	}

	/**
	 * Required validator that posts a console message on the page while the
	 * value is missing and removes it once the value is valid.
	 */
	private static class MessageRequiredValidator extends RequiredValidator {
		private ConsoleMessage consoleMessage;

		private String messID;

		private String messageKey;

		private final AdvOpsQueriesTab tab;

		public MessageRequiredValidator(AdvOpsQueriesTab tab,
				String messageKey) {
			super();
			this.tab = tab;
			setMessageKey(messageKey);
		}

		/**
		 * @param messID
		 *            The messID to set.
		 */
		public void setMessID(String messID) {
			this.messID = messID;
		}

		/**
		 * @return Returns the messID.
		 */
		public String getMessID() {
			return messID;
		}

		/**
		 * @param messageKey
		 *            The messageKey to set.
		 */
		public void setMessageKey(String messageKey) {
			this.messageKey = messageKey;
		}

		/**
		 * @return Returns the messageKey.
		 */
		public String getMessageKey() {
			return messageKey;
		}

		/**
		 * @see com.ibm.psw.wcl.core.form.RequiredValidator#validate(com.ibm.psw.wcl.core.TriggerContext,
		 *      com.ibm.psw.wcl.core.WComponent, java.lang.Object)
		 */
		public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
			LogUtilities.logEntry(this, "validate", "");
			boolean valid = super.validate(tc, comp, obj);
			if (!valid) {
				// A new message object is built on every failed check, but it is posted only while
				// no id is held, so repeated failures leave just the first posted message on the
				// page.
				consoleMessage = new ConsoleMessage(messageKey);
				if (null == getMessID()) {
					setMessID(tab.getPage().addMessage(consoleMessage));
				}
			} else {
				// Once the value passes, the posted message is removed by its id and the id is
				// cleared, so the next failure posts a fresh message.
				tab.getPage().removeMessage(getMessID());
				setMessID(null);
			}
			LogUtilities.logExit(this, "validate", "");
			return valid;
		}
	}

}
