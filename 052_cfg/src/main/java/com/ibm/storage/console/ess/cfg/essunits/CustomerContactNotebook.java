/*
 * Builds a notebook page with three tabs (customer account, shipping and contact) and decides,
 * when the page is applied, whether the model should push the changes. create() initializes the
 * notebook, then creates each tab lazily, gives it this page, initializes it and adds it in the
 * order account, shipping, contact, and shows the first tab. applyNotebook() reads the per-area
 * change flags that the tabs' validate methods store on the bean shared through the model. It asks
 * the model to apply only when the superclass result is true and at least one flag is set.
 * releaseResources() drops the cached tabs and bean, so the lazy getters rebuild them on next use.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/** Notebook page holding the customer account, shipping and contact information tabs.
 */
public class CustomerContactNotebook extends EssNotebookPage {
	
	private CustomerAccountInfoTab customerAccountInfoTab;
	private CustomerContactBean bean;
	private CustomerContactInfoTab contactInfoTab;
	private CustomerShippingInfoTab shippingInfoTab;
	
	/**
	 * Returns the context for favorites. Favorites are not supported
	 * by this page, so null is returned.
	 */	
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites()", null);
		LogUtilities.logExit(this, "getContextForFavorites", null);
		return null;
	}
	
	/**
	 * Casts the generic page model, so the page must have been given a CustomerContactModel; any
	 * other model type fails here with a ClassCastException.
	 */
	public CustomerContactModel getModel() {
		LogUtilities.logEntry(this, "getModel(  )", null);
        return (CustomerContactModel)m_model;
    }
    
	/**
	 * Adds a required field message when the text entry is empty and
	 * marks the entry's status accordingly.
	 * @param textEntry
	 * @param mesCons
	 */
	public static void addWTextEntryRequiredValidator(WTextEntry textEntry, IConsoleMessageConsumer mesCons){
		// Shared by the tabs. Only an exactly empty string counts as missing, so text made of
		// spaces passes. An empty entry gets status 2 and a REQUIRED_FIELD message naming its
		// label, and any other entry gets status 1. The caller's return value is not affected; the
		// tab decides validity on its own.
		LogUtilities.logEntry(CustomerContactNotebook.class ,"addWTextEntryRequiredValidator( ... )", null);
		ConsoleMessage consoleMsg = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, new String []{textEntry.getLabel()});
		if (textEntry.getText().equals("")){
			mesCons.addMessage(consoleMsg,"");
			textEntry.setStatus(2); 			
		}else{
			textEntry.setStatus(1);
		}
		LogUtilities.logExit(CustomerContactNotebook.class ,"addWTextEntryRequiredValidator( ... )", null);
	}
	
	public boolean applyNotebook(CommandEvent ce) throws ConsoleException {
		LogUtilities.logEntry(this, "applyNotebook( ce )", null); 
		// The superclass result gates the apply below: if it is false, nothing is applied even
		// when the bean records changes.
		boolean results = super.applyNotebook(ce);
		
		LogUtilities.log(this, "applyNotebook", getBean().getLogsForApplyValidation()); 
		
		// Any one of the three change flags is enough. If only the shipping flag is true, the
		// model is still told to apply.
		if ( results && (getBean().getIsValueChangedForShipping()|| getBean().getIsValueChangedForCustomerAccount() || getBean().getIsValueChangedForContactInf())){
			LogUtilities.log(this, "applyNotebook", "The values have changed! - Apply the changes!"); 
			getModel().setChangesForStoragePlex();
		}else{
			LogUtilities.log(this, "applyNotebook", "The values are the same! - Apply will have no effect!");
		}
		
		LogUtilities.logExit(this, "applyNotebook( ce )", "results= " + results); 
		return results;
	}

	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", ""); 
		WBoxLayout layout = new WBoxLayout();
		
        // The notebook is initialized before any tab is added to it.
        initNotebook();
        

        // Customer Account Information
        getCustomerAccountInfoTab().setPage(this);
        getCustomerAccountInfoTab().init();
        addTab(getCustomerAccountInfoTab());	
         
        // Shipping Information Tab
        getShippingInfoTab().setPage(this);
        getShippingInfoTab().init();
        addTab(getShippingInfoTab());
        
		// Contact Information Tab
        getContactInfoTab().setPage(this);
        getContactInfoTab().init();
        addTab(getContactInfoTab());
        
        // Index 0 is the account tab, because it is the first one added above.
        getNotebook().setCurrentPageIndex(0);
        layout.setGap(20);
        layout.add(getNotebook());
        
        LogUtilities.logExit(this, "create", ""); 
		return layout;
	}
	
    /**
     * Clears the references to the tabs and the bean.
     */
	public void releaseResources() {
		// After this, the getters create fresh tabs and reload the bean from the model on the next
		// call.
		LogUtilities.logEntry(this, "releaseResources()", null);
		customerAccountInfoTab = null;
		bean = null;
		contactInfoTab = null;
		shippingInfoTab = null;
		LogUtilities.logExit(this, "releaseResources()", null);
    }
	
	/**
	 * Fetches the bean from the model on first use and caches it until releaseResources clears it.
	 */
	private CustomerContactBean getBean(){
		LogUtilities.logEntry(this, "getBean(  )", null);
		if (null == bean) {
			bean = getModel().getBean();
		}
		LogUtilities.logExit(this, "getBean(  )", null);
		return bean;
	}

	/**
	 * Each tab getter creates its tab once and returns the same instance afterwards, so setPage,
	 * init and addTab in create all act on one object.
	 */
	private CustomerContactInfoTab getContactInfoTab(){
		LogUtilities.logEntry(this, "getContactInfoTab(  )", null);
		if (null == contactInfoTab) {
			contactInfoTab = new CustomerContactInfoTab();
		}
		LogUtilities.logExit(this, "getContactInfoTab(  )", null);
		return contactInfoTab;
	}
	
	private CustomerAccountInfoTab getCustomerAccountInfoTab(){
		LogUtilities.logEntry(this, "getCustomerAccountInfoTab(  )", null);
		if (null == customerAccountInfoTab) {
			customerAccountInfoTab = new CustomerAccountInfoTab();
		}
		LogUtilities.logExit(this, "getCustomerAccountInfoTab(  )", null);
		return customerAccountInfoTab;
	}

	
	private CustomerShippingInfoTab getShippingInfoTab(){
		LogUtilities.logEntry(this, "getShippingInfoTab(  )", null);
		if (null == shippingInfoTab) {
			shippingInfoTab = new CustomerShippingInfoTab();
		}
		LogUtilities.logExit(this, "getShippingInfoTab(  )", null);
		return shippingInfoTab;
	}
}
