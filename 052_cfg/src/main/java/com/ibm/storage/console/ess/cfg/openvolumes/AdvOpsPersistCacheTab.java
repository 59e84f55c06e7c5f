package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Notebook tab laying out the persistent cache controls on a grid of 7 rows and 2 columns. The
 * first setBounds value runs 0 to 6 and the second 0 to 1, so they pick the row and the column.
 * Row 0 holds the entire-volume label and row 1 the establish and withdraw buttons. Row 2 holds
 * the part-of-volume label, rows 3 and 4 the establish label with the start and end EEntry fields,
 * and rows 5 and 6 the withdraw label with the WEntry fields.
 */
public class AdvOpsPersistCacheTab extends EssNotebookTab {
	/**
	 * These strings are shown as they stand; the two button strings also serve as the button IDs.
	 */
	private static final String TAB_TEXT		= "Persistent cache";
	private static final String STEP_TITLE		= "Persistent cache";
	private static final String ENTIRE_VOL_STR	= "Entire volume";
	private static final String ESTABLISH_PERSIST_CACHE_STR	= "Establish persistent cache";
	private static final String WITHDRAW_PERSIST_CACHE_STR	= "Withdraw persistent cache";
	private static final String PART_VOL_STR	= "Part of the volume";
	private static final String START_TRACK_ADDR_STR	= "Start track address";
	private static final String END_TRACK_ADDR_STR	= "End track address";
	
	/**
	 * <CODE>WButton</CODE> object reference for the establishPersistCache( )
	 * button.
	 */
	private WButton establishPersistCacheBtn;
	/**
	 * <CODE>WButton</CODE> object reference for the withdrawPersistCache( )
	 * button.
	 */
	private WButton withdrawPersistCacheBtn;
	/**
	 * <CODE>WGridLayout</CODE> object reference for the global grid layout of the panel.
	 */
	private WGridLayout globalLayout;
	/**
	 * <CODE>WTextComponent</CODE> object reference for the establishPersistCacheText label.
	 */
	private WTextComponent establishPersistCacheText;
	/**
	 * <CODE>WTextComponent</CODE> object reference for the partVolText label.
	 */
	private WTextComponent partVolText;
	/**
	 * <CODE>WTextComponent</CODE> object reference for the volText label.
	 */
	private WTextComponent volText;
	/**
	 * <CODE>WTextComponent</CODE> object reference for the withdrawPersistCacheText label.
	 */
	private WTextComponent withdrawPersistCacheText;
	/**
	 * <CODE>WTextEntry</CODE> object reference for the endTrackAddressEEntry control point.
	 */
	private WTextEntry endTrackAddressEEntry;
	/**
	 * <CODE>WTextEntry</CODE> object reference for the endTrackAddressWEntry control point.
	 */
	private WTextEntry endTrackAddressWEntry;
	/**
	 * <CODE>WTextEntry</CODE> object reference for the startTrackAddressEEntry control point.
	 */
	private WTextEntry startTrackAddressEEntry;
	/**
	 * <CODE>WTextEntry</CODE> object reference for the startTrackAddressWEntry control point.
	 */
	private WTextEntry startTrackAddressWEntry;

	/**
	 * Method used to get the TextEntry control object endTrackAddressEEntry.
	 *
	 * @return WTextEntry - endTrackAddressEEntry
	 */
	public WTextEntry getEndTrackAddressEEntry() {
		// Each getter creates its control once and then returns the same instance, so the config
		// and position methods work on one object.
		if (null == this.endTrackAddressEEntry) {
			this.endTrackAddressEEntry = new WTextEntry();
		}
		return this.endTrackAddressEEntry;
	}
	
	/**
	 * Method used to get the TextEntry control object endTrackAddressWEntry.
	 *
	 * @return WTextEntry - endTrackAddressWEntry
	 */
	public WTextEntry getEndTrackAddressWEntry() {
		if (null == this.endTrackAddressWEntry) {
			this.endTrackAddressWEntry = new WTextEntry();
		}
		return this.endTrackAddressWEntry;
	}
	
	/**
	 * Method used to get the Button control object establishPersistCacheBtn.
	 *
	 * @return WButton - establishPersistCacheBtn
	 */
	public WButton getEstablishPersistCacheBtn() {
		if (null == this.establishPersistCacheBtn) {
			this.establishPersistCacheBtn = new WButton();
		}
		return this.establishPersistCacheBtn;
	}
	
	/**
	 * Method used to get the Text control object establishPersistCacheText.
	 *
	 * @return WTextComponent - establishPersistCacheText
	 */
	public WTextComponent getEstablishPersistCacheText() {
		if (null == this.establishPersistCacheText) {
			this.establishPersistCacheText = new WTextComponent();
		}
		return this.establishPersistCacheText;
	}
	
	/**
	 * Method used to get the Grid Layout object globalLayout.
	 *
	 * @return WGridLayout - globalLayout
	 */
	public WGridLayout getGlobalLayout() {
		if (null == this.globalLayout) {
			this.globalLayout = new WGridLayout();
		}
		return this.globalLayout;
	}
	
	/**
	 * Method used to get the Text control object partVolText.
	 *
	 * @return WTextComponent - partVolText
	 */
	public WTextComponent getPartVolText() {
		if (null == this.partVolText) {
			this.partVolText = new WTextComponent();
		}
		return this.partVolText;
	}
	
	/**
	 * Method used to get the TextEntry control object startTrackAddressEEntry.
	 *
	 * @return WTextEntry - startTrackAddressEEntry
	 */
	public WTextEntry getStartTrackAddressEEntry() {
		if (null == this.startTrackAddressEEntry) {
			this.startTrackAddressEEntry = new WTextEntry();
		}
		return this.startTrackAddressEEntry;
	}
	
	/**
	 * Method used to get the TextEntry control object startTrackAddressWEntry.
	 *
	 * @return WTextEntry - startTrackAddressWEntry
	 */
	public WTextEntry getStartTrackAddressWEntry() {
		if (null == this.startTrackAddressWEntry) {
			this.startTrackAddressWEntry = new WTextEntry();
		}
		return this.startTrackAddressWEntry;
	}
	
	/**
	 * Method used to set up the Command (Event) listeners.
	 *
	 * @param listener - ICommandListener object
	 */
	public void setUpCommandListener( final ICommandListener listener ) {
	}
	
	/**
	 * Method used to get the Text control object volText.
	 *
	 * @return WTextComponent - volText
	 */
	public WTextComponent getVolText() {
		if (null == this.volText) {
			this.volText = new WTextComponent();
		}
		return this.volText;
	}
	
	/**
	 * Method used to get the Button control object withdrawPersistCacheBtn.
	 *
	 * @return WButton - withdrawPersistCacheBtn
	 */
	public WButton getWithdrawPersistCacheBtn() {
		if (null == this.withdrawPersistCacheBtn) {
			this.withdrawPersistCacheBtn = new WButton();
		}
		return this.withdrawPersistCacheBtn;
	}
	
	/**
	 * Method used to get the Text control object withdrawPersistCacheText.
	 *
	 * @return WTextComponent - withdrawPersistCacheText
	 */
	public WTextComponent getWithdrawPersistCacheText() {
		if (null == this.withdrawPersistCacheText) {
			this.withdrawPersistCacheText = new WTextComponent();
		}
		return this.withdrawPersistCacheText;
	}	
	
	/**
	 * Method used to configure the TextEntry control object endTrackAddressEEntry.
	 */
	public void configEndTrackAddressEEntry() {
		// Both end entries share one label, as do both start entries; only their grid row tells
		// them apart.
		getEndTrackAddressEEntry().setLabel(END_TRACK_ADDR_STR);
	}
	
	/**
	 * Method used to configure the TextEntry control object endTrackAddressWEntry.
	 */
	public void configEndTrackAddressWEntry() {
		getEndTrackAddressWEntry().setLabel(END_TRACK_ADDR_STR);
	}
	
	/**
	 * Method used to configure the Button control object establishPersistCacheBtn.
	 */
	public void configEstablishPersistCacheBtn() {
		getEstablishPersistCacheBtn().setText(ESTABLISH_PERSIST_CACHE_STR);
		// The display text doubles as the ID, so changing this string changes the ID as well.
		getEstablishPersistCacheBtn().setID(ESTABLISH_PERSIST_CACHE_STR);
	}
	
	/**
	 * Method used to configure the Text control object establishPersistCacheText.
	 */
	public void configEstablishPersistCacheText() {
		getEstablishPersistCacheText().setText(ESTABLISH_PERSIST_CACHE_STR);
	}
	
	/**
	 * Method used to configure the Grid Layout object globalLayout.
	 */
	public void configGlobalLayout() {
		// Every position method must place its cell within these 2 columns and 7 rows; a new row
		// needs a higher count here.
		getGlobalLayout().setColumnCount(2);
		getGlobalLayout().setRowCount(7);
		getGlobalLayout().setGap(20);
	}
	
	/**
	 * Method used to configure the Text control object partVolText.
	 */
	public void configPartVolText() {
		getPartVolText().setText(PART_VOL_STR);
	}
	
	/**
	 * Method used to configure the TextEntry control object startTrackAddressEEntry.
	 */
	public void configStartTrackAddressEEntry() {
		getStartTrackAddressEEntry().setLabel(START_TRACK_ADDR_STR);
	}
	
	/**
	 * Method used to configure the TextEntry control object startTrackAddressWEntry.
	 */
	public void configStartTrackAddressWEntry() {
		getStartTrackAddressWEntry().setLabel(START_TRACK_ADDR_STR);
	}
	
	/**
	 * Method used to configure the Text control object volText.
	 */
	public void configVolText() {
		getVolText().setText(ENTIRE_VOL_STR);
	}
	
	/**
	 * Method used to configure the Button control object withdrawPersistCacheBtn.
	 */
	public void configWithdrawPersistCacheBtn() {
		getWithdrawPersistCacheBtn().setText(WITHDRAW_PERSIST_CACHE_STR);
		getWithdrawPersistCacheBtn().setID(WITHDRAW_PERSIST_CACHE_STR);
	}
	
	/**
	 * Method used to configure the Text control object withdrawPersistCacheText.
	 */
	public void configWithdrawPersistCacheText() {
		getWithdrawPersistCacheText().setText(WITHDRAW_PERSIST_CACHE_STR);
	}

	/**
	 * Builds the tab's layout and its controls.
	 *
	 * @return WContainer - the global layout
	 */
	public WContainer create( ) {
		LogUtilities.logEntry(this, "create", "");
		setTabText(TAB_TEXT);
		setTabText(TAB_TEXT);

		// The grid dimensions are set before any cell is added to it.
		configGlobalLayout();
		configVolText();
		positionVolText(getGlobalLayout());
		configEstablishPersistCacheBtn();
		positionEstablishPersistCacheBtn(getGlobalLayout());
		configWithdrawPersistCacheBtn();
		positionWithdrawPersistCacheBtn(getGlobalLayout());
		configPartVolText();
		positionPartVolText(getGlobalLayout());
		configEstablishPersistCacheText();
		positionEstablishPersistCacheText(getGlobalLayout());
		configWithdrawPersistCacheText();
		positionWithdrawPersistCacheText(getGlobalLayout());
		configStartTrackAddressEEntry();
		positionStartTrackAddressEEntry(getGlobalLayout());
		configEndTrackAddressEEntry();
		positionEndTrackAddressEEntry(getGlobalLayout());
		configStartTrackAddressWEntry();
		positionStartTrackAddressWEntry(getGlobalLayout());
		configEndTrackAddressWEntry();
		positionEndTrackAddressWEntry(getGlobalLayout());
		// Returns the layout held by the getter, the same object on every call.
		return getGlobalLayout();
	}	
	
	/**
	 * Method used to position the TextEntry control object endTrackAddressEEntry, 
	 * i.e. "End track address".
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionEndTrackAddressEEntry(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 4, column 1: the end entry sits beside the start entry in column 0, below the
		// establish label on row 3.
		constr.setBounds(4, 1, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionEndTrackAddressE", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getEndTrackAddressEEntry(), constr);
	}

	/**
	 * Method used to position the TextEntry control object endTrackAddressWEntry, 
	 * i.e. "End track address".
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionEndTrackAddressWEntry(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 6, column 1: beside the start entry in column 0, below the withdraw label on row 5.
		constr.setBounds(6, 1, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionEndTrackAddressW", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getEndTrackAddressWEntry(), constr);
	}

	/**
	 * Method used to position the Button control object establishPersistCacheBtn, 
	 * i.e. "Establish persistent cache" button.
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionEstablishPersistCacheBtn(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 1, column 0; the withdraw button shares this row in column 1.
		constr.setBounds(1, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionEstablishPersistCacheBtn", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getEstablishPersistCacheBtn(), constr);
	}

	/**
	 * Method used to position the Text control object establishPersistCacheText, 
	 * i.e. "Establish persistent cache" label.
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionEstablishPersistCacheText(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 3 heads the establish start and end entries on row 4.
		constr.setBounds(3, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionEstablishPersistCacheText", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getEstablishPersistCacheText(), constr);
	}

	/**
	 * Method used to position the Text control object partVolText, 
	 * i.e. "Part of the volume" label.
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionPartVolText(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 2 separates the entire-volume buttons above from the track entries below.
		constr.setBounds(2, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionPartVolText", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getPartVolText(), constr);
	}

	/**
	 * Method used to position the TextEntry control object startTrackAddressEEntry, 
	 * i.e. "Start track address".
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionStartTrackAddressEEntry(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 4, column 0, with the matching end entry in column 1.
		constr.setBounds(4, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionStartTrackAddressE", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getStartTrackAddressEEntry(), constr);
	}

	/**
	 * Method used to position the TextEntry control object startTrackAddressWEntry, 
	 * i.e. "Start track address".
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionStartTrackAddressWEntry(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 6, column 0, with the matching end entry in column 1.
		constr.setBounds(6, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionStartTrackAddressW", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getStartTrackAddressWEntry(), constr);
	}

	/**
	 * Method used to position the Text control object volText, 
	 * i.e. "Entire volume" label.
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionVolText(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 0, column 0; column 1 of this row stays empty.
		constr.setBounds(0, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionVolText", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getVolText(), constr);
	}

	/**
	 * Method used to position the Button control object withdrawPersistCacheBtn, 
	 * i.e. "Withdraw persistent cache" button.
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionWithdrawPersistCacheBtn(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 1, column 1, next to the establish button.
		constr.setBounds(1, 1, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionWithdrawPersistCacheBtn", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getWithdrawPersistCacheBtn(), constr);
	}

	/**
	 * Method used to position the Text control object withdrawPersistCacheText, 
	 * i.e. "Withdraw persistent cache" label.
	 * 
	 * @param layout	WGridLayout
	 */
	public void positionWithdrawPersistCacheText(WGridLayout layout) {
		GridLayoutCell constr = new GridLayoutCell();
		// Row 5 heads the withdraw start and end entries on row 6.
		constr.setBounds(5, 0, 1, 1);
		constr.setAlignment("left");
		LogUtilities.log(this, 
						 "positionWithdrawPersistCacheText", 
						 "constraints x/y h/w = " + constr.getBounds().toString());
		layout.add(getWithdrawPersistCacheText(), constr);
	}
		
	/**
	 * This class is responsible for validating whether a column/field is
	 * populated as required and creating a consolemessage if not.
	 */	
	private static class MessageRequiredValidator extends RequiredValidator {
		/**
		 * Required-field validator that keeps one page message shown while its field fails and
		 * removes it once the field passes. messID holds the id returned by addMessage while that
		 * message is shown and is null otherwise.
		 */
		private ConsoleMessage consoleMessage;
		private String messID;
		private String messageKey;
		private final AdvOpsPersistCacheTab tab;

		/**
		 * Constructor which accepts and initializes the 
		 * AdvOpsPersistCacheTab and message key.
		 * 
		 * @param tab			AdvOpsPersistCacheTab object instance
		 * @param messageKey	message key string
		 */
		public MessageRequiredValidator(AdvOpsPersistCacheTab tab, final String messageKey) {
			// The class is static, so the tab is passed in to reach its page.
			this.tab = tab;
			setMessageKey(messageKey);
		}

		/**
		 * Sets/defines message ID for messages called.
		 *
		 * @param id	string ID
		 */
		public void setMessID(final String id) {
			this.messID = id;	
		}

		/**
		 * Gets the message ID for displayed messages.
		 *
		 * @return String - messID
		 */
		public String getMessID() {
			return this.messID;
		}

		/**
		 * Assigns the messageKey value passed-in.
		 *
		 * @param key	String key value
		 */
		public void setMessageKey(final String key) {
			this.messageKey = key;
		}

		/**
		 * Returns the messageKey value.
		 * 
		 * @return String - messageKey
		 */
		public String getMessageKey() {
			return this.messageKey;
		}

		/**
		 * Method used to validate panel data is not missing.
		 *
		 * @param context			TriggerContext object instance
		 * @param component			WComponent object instance
		 * @param validatableValue	Object instance 
		 * @return boolean			T(Valid)/F(Invalid) data present
		 */
		public boolean validate(TriggerContext context, WComponent component, Object validatableValue ) {
			LogUtilities.logEntry(this, "validate", "");
			// The base validator decides whether the value is present; this method only adds or
			// removes the page message.
			boolean valid = super.validate(context, component, validatableValue); 
			
			if( !valid ) {
				// A new ConsoleMessage is built on every failure, but it is added only when none
				// is shown, so repeated failures do not stack messages.
				consoleMessage = new ConsoleMessage(this.messageKey);
				if (null == getMessID()) {
					setMessID(tab.getPage().addMessage(consoleMessage));
				}
			}
			else {
				// On success the shown message is removed and the id cleared, so the next failure
				// adds a fresh message.
				tab.getPage().removeMessage(getMessID());
				setMessID(null);
			}

			LogUtilities.logExit(this, "validate", "");
			return valid;
		}
	}
}
