package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * The account attributes information tab.
 *
 */
public class CustomerAccountInfoTab extends EssNotebookTab {

	/*
	 * Constants for accessing modelBean, String Array Resource entry in an
	 * alphabetical manner with exact case.
	 */
	private static final String BUSINESS_NAME = "BUSINESS_NAME";
    private static final String SERVICE_ACCOUNT = "SERVICE_ACCOUNT";

    /**
     * Display size passed to both text entries on this tab.
     */
    private static final int FIELD_SIZE = 32;

    /**
     * Default constructor.
     */
    public CustomerAccountInfoTab() {

    }

    /**
     * Builds the tab's two text entries, company name first and then service account number. Each
     * entry is prefilled from the bean, so the notebook's model must already hold a bean when this
     * runs.
     */
    public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create", "");
		WBoxLayout tabLayout = new WBoxLayout();

		// This is the name that will appear on the tab selection area.
		setTabText( getPage().getString("RLB_SU_ACCOUNT_INFO_TAB") );

		// Set the localized notebook tab title.
        setNotebookTabTitle("RLB_SU_ACCOUNT_INFO_TAB");
        setUserAssistanceText("RFU_SU_ACCOUNT_INFO_UA");

		tabLayout.setGap(20);

		// add company name
		setCompanyName(
				PsUtilities.createTextEntry(
						BUSINESS_NAME,getPage().getString("RLB_BUSINESS_COMPANY_NAME"),
						FIELD_SIZE,
						true ) );
		tabLayout.add(getCompanyName());

		// add service account number
		setServiceAccount(
				PsUtilities.createTextEntry(
						SERVICE_ACCOUNT,
						getPage().getString("RLB_SERVICE_ACCOUNT_NUMBER"),
						FIELD_SIZE,
						false ) );
		// getAccountNum returns the entry that setServiceAccount has just stored.
		tabLayout.add(getAccountNum());

		LogUtilities.logExit(this, "create", "");

		return tabLayout;
	}

	/**
	 * Copies edited text back into the bean and records whether this tab changed anything. It
	 * always returns true; the comparisons only decide the change flag.
	 */
	public boolean validate() {

		LogUtilities.logEntry(this, "validate()", "");

		// this indicate the sate change of field within the tab only
		boolean isValueChanged = false;

		// Clears messages from an earlier pass before the required validator is attached again.
		removeAllMessages();

		CustomerContactNotebook.addWTextEntryRequiredValidator(
				getCompanyName(),
				this );
		// equals is called on the bean value, so that value must not be null. Bean fields start as
		// "", but the setters accept null.
		if ( !getBean().getCompanyName().equals( getCompanyName().getText() ) ) {
			getBean().setCompanyName( getCompanyName().getText() );
			isValueChanged = true;
		}
		if ( !getBean().getAccountNum().equals( getAccountNum().getText() ) ) {
			getBean().setAccountNum( getAccountNum().getText() );
			isValueChanged = true;
		}

		// The flag is overwritten on every call. A second validate with no further edits sets it
		// back to false, because the first call already copied the text into the bean.
		getBean().setIsValueChangedForCustomerAccount(isValueChanged);

		LogUtilities.logExit(this, "validate()", "true");

		return true;
	}


	/**
	 * Get the account number TextEntry.
	 *
	 * @return WTextEntry
	 */
	private WTextEntry getAccountNum() {
		return m_service;
	}

	/**
	 * Get the bean through the CustomerContactModel.
	 *
	 * @return CustomerContactBean
	 */
	private CustomerContactBean getBean() {
		// Looked up once and cached. If the model later holds a different bean, this tab does not
		// see it.
		if ( null == bean ) {
			bean = getModel().getBean();
		}
		return bean;
	}

	/**
	 * Set the company name TextEntry.
	 *
	 * @param business
	 *            com.ibm.psw.wcl.core.form.WTextEntry
	 */
	private void setCompanyName(WTextEntry business) {
		m_business = business;
		m_business.setText( getBean().getCompanyName() );
	}

	/**
	 * Get the company name TextEntry.
	 *
	 * @return com.ibm.psw.wcl.core.form.WTextEntry
	 */
	private WTextEntry getCompanyName() {
		return m_business;
	}

	/**
	 * Get the CustomerContactModel.
	 *
	 * @return CustomerContactModel
	 */
	private CustomerContactModel getModel() {
		// Throws ClassCastException if this tab sits on any page other than a
		// CustomerContactNotebook.
		return ( (CustomerContactNotebook) getPage() ).getModel();
	}

	/**
	 * Set the service accounter TextEntry.
	 *
	 * @param service
	 *            com.ibm.psw.wcl.core.form.WTextEntry
	 */
	private void setServiceAccount(WTextEntry service) {
		m_service = service;
		m_service.setText( getBean().getAccountNum() );
	}

	private CustomerContactBean bean = null;
	private WTextEntry m_business = null;
	private WTextEntry m_service = null;

}
