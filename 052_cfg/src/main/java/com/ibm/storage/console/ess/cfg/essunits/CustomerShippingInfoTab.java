/*
 * Builds the shipping-information tab of the customer contact notebook and copies its fields back
 * into the shared customer bean. Each widget getter builds its entry or combo box on first call,
 * labels it from the page's strings, seeds it from the bean and caches it, so create() and
 * validate() work on the same instances. A listener on the country combo repopulates the state
 * list model whenever a country is chosen. validate() requires a country other than the
 * placeholder at index 0 and flags an empty telephone number. It writes every field into the bean
 * even when invalid, and records on the bean whether any shipping value differed, which the
 * notebook's apply reads. The model is reached through the page, so the tab must belong to a
 * CustomerContactNotebook.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/** Tab to display the shipping information for a customer.
 */
public class CustomerShippingInfoTab extends EssNotebookTab {
	/**
	 * Component names passed to PsUtilities when each widget is created.
	 */
	private static final String COUNTRY = "COUNTRY";
	private static final String TELEPHONE_NO = "TELEPHONE_NO";
	private static final String EXTENSION = "EXTENSION";
	private static final String MAILING_ADDR1 = "MAILING_ADDRESS1";
	private static final String MAILING_ADDR2 = "MAILING_ADDRESS2";
	private static final String CITY = "CITY";
	private static final String STATE_PROVINCE = "STATE_PROVINCE";
	private static final String ZIP_CODE = "ZIP_CODE";
	private static final String BFR_LOC = "BFR_LOC";
	
	/**
	 * Limits passed to createTextEntry or setTextEntrySize. Several entries also get a separate
	 * setSize value for their display width.
	 */
	public static final int MAILING_ADDR1_FIELD_SIZE=164;
	public static final int CITY_FIELD_SIZE=32;
	public static final int STATE_PROVINCE_FIELD_SIZE=32;
	public static final int MAILING_ADDR2_FIELD_SIZE=264;
	private static final int TELEPHONE_NO_FIELD_SIZE=22;
	private static final int EXTENSION_FIELD_SIZE=6;
	private static final int COUNTRY_FIELD_SIZE=64;
	private static final int ZIP_CODE_FIELD_SIZE=10;
	private static final int BFR_FIELD_SIZE=128;
	
    /**
     * Runs when the user picks a country. The first selected id of the country model is used as
     * the country key to reload the state model, and the country combo's status is reset to 1.
     */
    private class CountryComboListener implements ICommandListener {
        public void commandPerformed(CommandEvent cEvent) {
            try {
               String selCountryKey=(String)getModel().getCountryComboModel().getSelectedIds()[0];
               // populate state combo:
               getModel().getStateComboModel().populate("", selCountryKey, getModel().getConsoleResource());
               // set combo status to valid
               getCountryComboBox().setStatus(1, true);
            } catch (ConsoleException e) {
                // Failures are only printed, so the state list may keep its previous contents.
                e.printStackTrace();
            }
        }
    }
    
	public CustomerContactBean getBean() {
		LogUtilities.logEntry(this, "getBean(  )", null);
		// Loaded once from the model and cached for the life of this tab.
		if (null == bean) {
			bean = getModel().getBean();
		}
		LogUtilities.logExit(this, "getBean(  )", null);
		return bean;
	}
	
	public WTextEntry getBfrLocation(){
		LogUtilities.logEntry(this, "getBfrLocation(  )", null);
		// Built only once, so later calls keep what the user typed instead of resetting it to the
		// bean value.
		if (null == bfrLoc) {
			bfrLoc = PsUtilities.createTextEntry(BFR_LOC, getPage().getString("RLB_SU_SHIPPING_INFO_BFR_LOCATION"), BFR_FIELD_SIZE, false);
			bfrLoc.setText(getBean().getBfrLocation());
			bfrLoc.setSize(43);
		}
        LogUtilities.logExit(this, "getBfrLocation(  )", null);
        return bfrLoc;
	}
    
	public WTextEntry getCity(){
		LogUtilities.logEntry(this, "getCity(  )", null);
		if (null == city) {
			city = PsUtilities.createTextEntry(CITY, getPage().getString("RLB_SU_SHIPPING_INFO_CITY"), CITY_FIELD_SIZE, false);
			city.setText(getBean().getCity());
			city.setSize(43);
		}
        LogUtilities.logExit(this, "getCity(  )", null);
        return city;
	}
    
	public WComboBox getCountryComboBox() throws ConsoleException {
		LogUtilities.logEntry(this, "getCountryComboBox(  )", null);
		if (null == countryComboBox) {
			// The combo shares the country list model, so the list and selection come from
			// CustomerCountryComboModel.populate.
			countryComboBox = PsUtilities.createComboBox(COUNTRY, getPage().getString("RLB_SU_SHIPPING_INFO_COUNTRY_COMBO_BOX"), getModel().getCountryComboModel());
			countryComboBox.setTextEntrySize(COUNTRY_FIELD_SIZE);
			
			// set initial selection:
			countryComboBox.setSelectedIndex(getModel().getCountryComboModel().getSelectedIndex());
			
			// set data required indicator:
			countryComboBox.setStatus(1, true);			
			
			// add listener to detect a country selection
			countryComboBox.addCommandListener(new CountryComboListener());
			
			// set label for messages:
			setMessageInserts(countryComboBox.getLabel());
		}
		LogUtilities.logExit(this, "getCountryComboBox(  )", null);
        return countryComboBox;
	}

	public WTextEntry getExtension(){
		LogUtilities.logEntry(this, "getExtension(  )", null);
		if (null == extension) {
			extension = PsUtilities.createTextEntry(EXTENSION, getPage().getString("RLB_SU_SHIPPING_INFO_EXTENSION"), EXTENSION_FIELD_SIZE, false);
			// Unlike the other entries, the display width equals the field limit (6).
			extension.setSize(EXTENSION_FIELD_SIZE);
			extension.setText(getBean().getExtension());
		}
        LogUtilities.logExit(this, "getExtension(  )", null);
        return extension;
	}
    
	public WTextEntry getMailAddress1(){
		LogUtilities.logEntry(this, "getMailAddress1(  )", null);
		if (null == mailAddr1) {
			mailAddr1 = PsUtilities.createTextEntry(MAILING_ADDR1, getPage().getString("RLB_SU_SHIPPING_INFO_MAILING_ADDR_1"), MAILING_ADDR1_FIELD_SIZE, false);
			mailAddr1.setText(getBean().getMailAddr1());
			mailAddr1.setSize(43);
		}
        LogUtilities.logExit(this, "getMailAddress1(  )", null);
        return mailAddr1;
	} 
	
	public WTextEntry getMailAddress2(){
		LogUtilities.logEntry(this, "getMailAddress2(  )", null);
		if (null == mailAddr2) {
			mailAddr2 = PsUtilities.createTextEntry(MAILING_ADDR2, getPage().getString("RLB_SU_SHIPPING_INFO_MAILING_ADDR_2"), MAILING_ADDR2_FIELD_SIZE, false);
			mailAddr2.setText(getBean().getMailAddr2());
			mailAddr2.setSize(43);
		}
        LogUtilities.logExit(this, "getMailAddress2(  )", null);
        return mailAddr2;
	}
    
	public WComboBox getStateComboBox() throws ConsoleException{
		LogUtilities.logEntry(this, "getStateComboBox(  )", null);
		if (null == stateComboBox) {
			// No listener or status is set on the state combo. Its list is refilled by
			// CountryComboListener, and validate never requires a state.
			stateComboBox = PsUtilities.createComboBox(STATE_PROVINCE, getPage().getString("RLB_SU_SHIPPING_INFO_STATE_PROVINCE_COMBO_BOX"), getModel().getStateComboModel());
			stateComboBox.setTextEntrySize(STATE_PROVINCE_FIELD_SIZE);
			stateComboBox.setSelectedIndex(getModel().getStateComboModel().getSelectedIndex());			
		}
		LogUtilities.logExit(this, "getStateComboBox(  )", null);
        return stateComboBox;        
	}
   
	public WTextEntry getTelephoneNo(){
		LogUtilities.logEntry(this, "getTelephoneNo(  )", null);
		if (null == phoneNo) {
			phoneNo = PsUtilities.createTextEntry(TELEPHONE_NO, getPage().getString("RLB_SU_SHIPPING_INFO_TELEPHONE_NO"), TELEPHONE_NO_FIELD_SIZE, true);
			phoneNo.setText(getBean().getTeleNum());
		}
       LogUtilities.logExit(this, "getTelephoneNo(  )", null);
       return phoneNo;
	}
	
	public WTextEntry getZipCode(){
		LogUtilities.logEntry(this, "getZipCode(  )", null);
		if (null == zipCode) {
			zipCode = PsUtilities.createTextEntry(ZIP_CODE, getPage().getString("RLB_SU_SHIPPING_INFO_ZIP_POSTAL_CODE"), ZIP_CODE_FIELD_SIZE, false);
			// A display width of 22, narrower than the 43 used for the address and city entries.
			zipCode.setSize(22);
			zipCode.setText(getBean().getZipCode());
		}
        LogUtilities.logExit(this, "getZipCode(  )", null);
        return zipCode;
	}
    
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", ""); 
		WBoxLayout firstInfoLayout = new WBoxLayout();        
		WBoxLayout secondInfoLayout = new WBoxLayout();
		// Kept in a field, unlike the two row layouts.
		tabLayout = new WBoxLayout();
		WEmbeddedForm countryEmbForm = new WEmbeddedForm();
		WEmbeddedForm stateEmbForm = new WEmbeddedForm();
		
		// set tab text:
		setTabText(getPage().getString("RLB_SU_SHIPPING_INFO_TAB"));
		
		// set notebook tab title
		setNotebookTabTitle("RLB_SU_SHIPPING_INFO_TAB");
		
		// user assistance text
		setUserAssistanceText("RFU_SU_SHIPPING_INFO_UA");  
		
		//////////////////////////////////////////////////////////////////
		// set layout properties for phone number and extension:
		//////////////////////////////////////////////////////////////////
        firstInfoLayout.setOrientation("horizontal");
        firstInfoLayout.setGap(10);
        // Holds the telephone and extension entries side by side.
        firstInfoLayout.setWidth("20");
        
        //////////////////////////////////////////////////////////////////
        // set layout properties for state- and zip code:
        //////////////////////////////////////////////////////////////////
        secondInfoLayout.setOrientation("horizontal");
        secondInfoLayout.setGap(10);
        // Holds the state combo and zip code side by side.
        secondInfoLayout.setWidth("30");
        
        //////////////////////////////////////////////////////////////////
        // set layout properties for notebook tab container
        // WBoxLayout
        //////////////////////////////////////////////////////////////////
        tabLayout.setGap(20);
        
        //////////////////////////////////////////////////////////////////
        // create embedded forms:
        //////////////////////////////////////////////////////////////////
        countryEmbForm.add(getCountryComboBox());
        stateEmbForm.add(getStateComboBox());
        
        //////////////////////////////////////////////////////////////////
        // lay out notebook components :
        //////////////////////////////////////////////////////////////////
        firstInfoLayout.add(getTelephoneNo());
        firstInfoLayout.add(getExtension());
        secondInfoLayout.add(stateEmbForm);
        secondInfoLayout.add(getZipCode());
        
        //////////////////////////////////////////////////////////////////
        // lay out the tab contents and 
        // return the layout
        //////////////////////////////////////////////////////////////////
        tabLayout.add(countryEmbForm);
        tabLayout.add(firstInfoLayout);
        tabLayout.add(getMailAddress1());
        tabLayout.add(getMailAddress2());
        tabLayout.add(getCity());
        tabLayout.add(secondInfoLayout);   
        tabLayout.add(getBfrLocation());
        
        LogUtilities.logExit(this, "create()", ""); 
        return tabLayout;
	}    
	
	/**
	 * Validates the contents of the tab and copies them into the bean,
	 * recording whether any shipping value has changed.
	 */
	public boolean validate() {
		LogUtilities.logEntry(this, "validate()", null);
		// Stays false if reading the country combo throws, so an exception makes the tab invalid.
		boolean validate = false;
		boolean isValueChanged = false;
		
		//
		// validate the country combo box:
		//
		ConsoleMessage consoleMsg = null;
		
		// Clears earlier messages so errors from a previous validate do not linger.
		removeAllMessages();
		
		try {
			consoleMsg = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, getMessageInserts());
			// Index 0 is the "select one" placeholder, so it counts as no country chosen.
			if (getCountryComboBox().getSelectedIndex() == 0) {
				addMessage(consoleMsg);
				validate = false;
				getCountryComboBox().setStatus(2);			
		  } else {
		  		getCountryComboBox().setStatus(1);
		  		validate = true;
		  }
		  
		}	catch (ConsoleException e) {
			e.printStackTrace();
		} 
	  
		//
		// populate bean with form contents even if invalid, tracking if any value is changed:
		//
		String selObjID;
		
		//////////////////////////////////////////////////////////////////
		// COUNTRY
		//////////////////////////////////////////////////////////////////
	
			try {
				// Runs even when the placeholder is selected, so the bean's country can become the
				// placeholder's empty id.
				selObjID = getModel().getCountryComboModel().getSelectedIds()[0].toString();
				if (!getBean().getCountry().equals(selObjID)){
					getBean().setCountry(selObjID);
					isValueChanged= true;
				}

			} catch (ConsoleException e) {
				e.printStackTrace();
			}

		//////////////////////////////////////////////////////////////////
		// TELEPHONE
		//////////////////////////////////////////////////////////////////
		CustomerContactNotebook.addWTextEntryRequiredValidator(getTelephoneNo(), this);
		if (!getBean().getTeleNum().equals(getTelephoneNo().getText())){
			getBean().setTeleNum(getTelephoneNo().getText());
			isValueChanged= true;
		};
		
		//////////////////////////////////////////////////////////////////
		// EXTENSION
		//////////////////////////////////////////////////////////////////

		if (!getBean().getExtension().equals(getExtension().getText())){
			getBean().setExtension(getExtension().getText());
			isValueChanged= true;			
		}
		
		//////////////////////////////////////////////////////////////////
		// MAILING ADDRESS
		//////////////////////////////////////////////////////////////////
		if (!getBean().getMailAddr1().equals(getMailAddress1().getText()) || !getBean().getMailAddr2().equals(getMailAddress2().getText())){
			getBean().setMailAddr1(getMailAddress1().getText());
			getBean().setMailAddr2(getMailAddress2().getText());
			// Lines "A " and " B" become "A B". Lines "A" and "" become "A", because the final
			// trim removes the joining space.
			getBean().setCompanyAddress(concatAddresses(getMailAddress1().getText(), getMailAddress2().getText()));
			isValueChanged= true;
		}
		

		//////////////////////////////////////////////////////////////////
		// CITY
		//////////////////////////////////////////////////////////////////
		if (!getBean().getCity().equals(getCity().getText())){
			getBean().setCity(getCity().getText());
			isValueChanged= true;
		}
		
		//////////////////////////////////////////////////////////////////
		// BFR LOCATION
		//////////////////////////////////////////////////////////////////
		if (!getBean().getBfrLocation().equals(getBfrLocation().getText())){
			getBean().setBfrLocation(getBfrLocation().getText());
			isValueChanged= true;
		}
		
		//////////////////////////////////////////////////////////////////
		// STATE
		//////////////////////////////////////////////////////////////////
		Comparable[] selectedIds;
		// The state is copied only when the state model has a selection; otherwise the bean keeps
		// its previous state.
		try {
			selectedIds = getModel().getStateComboModel().getSelectedIds();
			if (selectedIds != null && 0 < selectedIds.length){
				selObjID = selectedIds[0].toString();
				LogUtilities.log(this, "validate()", "selected state id = " + selObjID);
				if (!getBean().getState().equals(selObjID)){
					getBean().setState(selObjID);
					isValueChanged= true;
				}
			}
		} catch (ConsoleException e1) {
			// Unlike the country errors above, a state error is shown to the user as a message.
			addMessage(e1);
		}


		if (!getBean().getZipCode().equals(getZipCode().getText())){
			getBean().setZipCode(getZipCode().getText());
			isValueChanged= true;
		}

		// The flag reflects only this call. Validating the same unchanged form twice leaves it
		// false the second time, because the first call already copied the values into the bean.
		getBean().setIsValueChangedForShipping(isValueChanged);
		
		LogUtilities.logExit(this, "validate()",validate+"");
		return validate;
	}
	
	private void setMessageInserts(String inserts) {
		LogUtilities.logEntry(this, "setMessageInserts( String inserts ) ", inserts+"");
		// Overwrites slot 0 of the shared array instead of replacing the array.
		this.inserts[0] = inserts;
		LogUtilities.logExit(this, "setMessageInserts( String inserts )", null);
	} 
	
	private String[] getMessageInserts(){
		LogUtilities.logEntry(this, "getMessageInserts(  ) ", null);		
		return inserts;
	}
	private CustomerContactModel getModel(){
		LogUtilities.logEntry(this, "getModel(  ) ", null);
		// Casts the page, so the tab must be attached to a CustomerContactNotebook before any
		// getter that needs the model is called.
		return ((CustomerContactNotebook)getPage()).getModel();		
	}
	
	/**
	 * Trims both lines, joins them with one space and trims the result, so an empty line leaves no
	 * stray space.
	 */
	private String concatAddresses(String addr1, String addr2){
		LogUtilities.logEntry(this, "concatAddresses( String addr1,String addr2 )", "adr1:"+addr1+" adr2:"+addr2);
		StringBuffer sb= new StringBuffer();
		sb.append(addr1.trim());
		sb.append(" ");
		sb.append(addr2.trim());
		LogUtilities.logExit(this, "concatAddresses( String addr1,String addr2 )","" + sb.toString());
		return sb.toString().trim();
	}
	
	/**
	 * A one-element array. Slot 0 holds the country combo's label once the combo is built, and ""
	 * until then.
	 */
	String [] inserts={""};
	private CustomerContactBean bean;
	
	private WBoxLayout tabLayout = null;

	private WComboBox countryComboBox = null;
	private WComboBox stateComboBox = null;
	
	
	// TextEntries
	private WTextEntry bfrLoc = null;
	private WTextEntry city = null;
	private WTextEntry extension= null;
	private WTextEntry mailAddr1 = null;
	private WTextEntry mailAddr2 = null;
	private WTextEntry phoneNo = null;
	private WTextEntry zipCode = null;
	
}
