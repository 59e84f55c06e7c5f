/*
 * Builds and validates a notebook tab for editing a storage unit's contact name, primary and
 * alternate telephone numbers with extensions, and email address. The tab works on a
 * CustomerContactBean that it gets from the page's CustomerContactModel. Each text entry is
 * created lazily on first access and filled from the bean at that moment. create arranges the
 * entries on screen. validate copies any edited text back into the bean and records whether
 * anything changed. Because entries are seeded from the bean only once, the bean must already hold
 * the machine's values before create or any entry getter first runs.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CustomerContactInfoTab extends EssNotebookTab {

    /*
     * The followings define all the logical fields name of the contact information
     */
    private static final String CONTACT_NAME = "CONTACT_NAME";
    /**
     * Logical field names, each passed as the first argument to PsUtilities.createTextEntry when
     * the matching entry is built.
     */
    private static final String PRIMARY_PHONE_NO = "PRIMARY_PHONE_NO";
    private static final String PRIMARY_EXT = "PRIMARY_EXT";
    private static final String ALT_PHONE_NO = "ALT_PHONE_NUMBER";
    private static final String ALT_EXT = "ALT_EXT";
    private static final String CONTACT_EMAIL = "CONTACT_EMAIL";

    /*
     * The followings define all the field size of the contact information
     */
    private static final int CONTACT_NAME_FIELD_SIZE = 64;
    /**
     * Passed as the third argument to createTextEntry. This is separate from the later setSize
     * calls on some entries: the primary extension, for example, gets 6 here and 8 from setSize.
     */
    private static final int PRIMARY_PHONE_NO_FIELD_SIZE = 22;
    private static final int PRIMARY_EXT_FIELD_SIZE = 6;
    private static final int ALT_PHONE_NO_FIELD_SIZE = 22;
    private static final int ALT_EXT_FIELD_SIZE = 6;
    private static final int CONTACT_EMAIL_FIELD_SIZE = 128;

    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create", "");
    
        // Two horizontal rows pair each phone number with its extension, and tabLayout, given no
        // orientation here, stacks the rows with the name and email entries.
        WBoxLayout firstInfoLayout = new WBoxLayout();
        WBoxLayout secondInfoLayout = new WBoxLayout();
        WBoxLayout tabLayout = new WBoxLayout();
    	
        // The tab text receives the resolved string, while the notebook title and user assistance
        // receive the raw resource keys.
        setTabText( getPage().getString( "RLB_SU_CONTACT_INFO_TAB" ) );
        setNotebookTabTitle( "RLB_SU_CONTACT_INFO_TAB" );
        setUserAssistanceText( "RFU_SU_CONTACT_INFO_UA" );
        
        firstInfoLayout.setOrientation("horizontal");
        firstInfoLayout.setGap(10);
        firstInfoLayout.setWidth(null);
        
        secondInfoLayout.setOrientation("horizontal");
        secondInfoLayout.setGap(10);
        secondInfoLayout.setWidth(null);

        tabLayout.setGap(20);
        
        // The entry getters build and seed their entries on first use, so a first call to create
        // is normally where the entries come into existence.
        firstInfoLayout.add(getPrimTeleNum());
        firstInfoLayout.add(getPrimExt());
        
        secondInfoLayout.add(getAltTeleNum());
        secondInfoLayout.add(getAltExtension());
        
        // The order of these adds fixes the screen order: name, then primary row, then alternate
        // row, then email.
        tabLayout.add(getContactName());
        tabLayout.add(firstInfoLayout);
        tabLayout.add(secondInfoLayout);
        tabLayout.add(getContactEmail());
        
        LogUtilities.logExit(this, "create", "");
        return tabLayout;
        
    }

    /**
     * Validate this tab for this panel page.
     * 
     * <p>
     * If anything changes in the contact information, this sets a 
     * dirty flag and copies new values into the page bean.
     * 
     */
    public boolean validate() {
        
        // The result is always true and does not depend on what the user typed.
        LogUtilities.logEntry(this, "validate", "");
        boolean isValueChanged = false;
        // Clears messages left from an earlier validation before this pass.
        removeAllMessages();
        
        // Each bean getter must return a non-null value, since equals is invoked on it. For
        // example, if the bean holds "Ann" and the entry "Ann B", the bean becomes "Ann B" and the
        // flag turns true.
        if (!getBean().getContactName().equals(getContactName().getText())) {
            getBean().setContactName(getContactName().getText());
            isValueChanged = true;
        }
        // Adds the required-value validator to the primary phone entry. That entry is the only one
        // built with true as the last createTextEntry argument.
        CustomerContactNotebook.addWTextEntryRequiredValidator(getPrimTeleNum(), this);
        if (!getBean().getPrimTeleNum().equals(getPrimTeleNum().getText())) {
            getBean().setPrimTeleNum(getPrimTeleNum().getText());
            isValueChanged = true;
        }
        if (!getBean().getPrimExt().equals(getPrimExt().getText())) {
            getBean().setPrimExt(getPrimExt().getText());
            isValueChanged = true;
        }
        if (!getBean().getAltTeleNum().equals(getAltTeleNum().getText())) {
            getBean().setAltTeleNum(getAltTeleNum().getText());
            isValueChanged = true;
        }
        if (!getBean().getAltExt().equals(getAltExtension().getText())) {
            getBean().setAltExt(getAltExtension().getText());
            isValueChanged = true;
        }
        if (!getBean().getContactEmail().equals(getContactEmail().getText())) {
            getBean().setContactEmail(getContactEmail().getText());
            isValueChanged = true;
        }
        
        // Written on every call, so the flag reflects only this pass. After one call copies an
        // edit, a second call with no further edits finds the bean equal to the entries and sets
        // the flag back to false.
        getBean().setIsValueChangedForContactInf(isValueChanged);
        
        LogUtilities.logExit(this, "validate", "true");
        return true;
    }

    /**
     * @return Returns the alternate phone extension.
     */
    private WTextEntry getAltExtension() {
        LogUtilities.logEntry(this, "getAltExtension(  )", null);
        
        // Created once and kept, so later changes to the bean's alternate extension do not reach
        // this entry.
        if ( null == altExt ) {
            altExt = 
                PsUtilities.createTextEntry( 
                    ALT_EXT, 
                    getPage().getString( "RLB_SU_CONTACT_INFO_ALT_EXT" ), 
                    ALT_EXT_FIELD_SIZE, 
                    false);
            
            // Unlike the alternate phone entry, the extension entries get setSize(8) in addition
            // to the field size of 6 given at creation.
            altExt.setSize(8);
            altExt.setText( getBean().getAltExt() );
            }
        LogUtilities.logExit(this, "getAltExtension(  )", null);
        return altExt;
    }

    /**
     * @return Returns the alternate telephone number entry.
     */
    private WTextEntry getAltTeleNum() {
        LogUtilities.logEntry(this, "getAltTeleNum(  )", null);
        
        // The text is seeded from the bean only when the entry is first built.
        if ( null == altPhone ) {
            altPhone = 
                PsUtilities.createTextEntry( 
                    ALT_PHONE_NO, 
                    getPage().getString( "RLB_SU_CONTACT_INFO_ALT_PHONE_NO" ), 
                    ALT_PHONE_NO_FIELD_SIZE, 
                    false);
            
            altPhone.setText( getBean().getAltTeleNum() );
        }
        LogUtilities.logExit(this, "getAltTeleNum(  )", null);
        return altPhone;
    }

    /**
     * @return Returns the bean.
     */
    private CustomerContactBean getBean() {
        LogUtilities.logEntry(this, "getBean(  )", null);
        
        // The bean is fetched from the model once and cached. If the model later drops and
        // recreates its bean, this tab still holds the earlier instance.
        if ( null == bean ) {
            bean = getModel().getBean();
        }
        
        LogUtilities.logExit(this, "getBean(  )", null);
        return bean;
    }

    /**
     * @return Returns the Contact email address entry.
     */
    private WTextEntry getContactEmail() {
        LogUtilities.logEntry(this, "getContactEmail(  )", null);
        
        // Built lazily like the other entries, with a field size of 128 and setSize(45) applied
        // after the text.
        if ( null == contactEmail ) {
            contactEmail =
                PsUtilities.createTextEntry( 
                    CONTACT_EMAIL, 
                    getPage().getString( "RLB_SU_CONTACT_INFO_CONTACT_EMAIL" ), 
                    CONTACT_EMAIL_FIELD_SIZE, 
                    false);
            
            contactEmail.setText( getBean().getContactEmail() );
            contactEmail.setSize( 45 );
        }
        LogUtilities.logExit(this, "getContactEmail(  )", null);
        return contactEmail;
    }

    /**
     * @return Returns the Contact name entry.
     */
    private WTextEntry getContactName() {
        LogUtilities.logEntry(this, "getContactName(  )", null);
        
        // The contact name is the first entry in the tab layout and takes the same setSize(45) as
        // the email entry.
        if ( null == contactName ) {
            contactName = 
                PsUtilities.createTextEntry( 
                    CONTACT_NAME, 
                    getPage().getString( "RLB_SU_CONTACT_INFO_CONTACT_NAME" ), 
                    CONTACT_NAME_FIELD_SIZE, 
                    false);
            
            contactName.setText( getBean().getContactName() );
            contactName.setSize( 45 );
        }
        LogUtilities.logExit(this, "getContactName(  )", null);
        return contactName;
    }

    /**
     * @return Returns the model.
     */
    private CustomerContactModel getModel() {
        LogUtilities.logEntry(this, "getModel(  )", null);
        
        // The page must be a CustomerContactNotebook; any other page type makes this cast throw
        // ClassCastException.
        return ((CustomerContactNotebook)getPage()).getModel();
    }

    /**
     * @return Returns the extension.
     */
    private WTextEntry getPrimExt() {
        LogUtilities.logEntry(this, "getPrimExt(  )", null);
        
        // Paired with the primary phone entry in the first horizontal row built by create.
        if ( null == primExt ) {
            primExt = 
                 PsUtilities.createTextEntry( 
                    PRIMARY_EXT, 
                    getPage().getString( "RLB_SU_CONTACT_INFO_PRIMARY_EXT" ), 
                    PRIMARY_EXT_FIELD_SIZE, 
                    false);
                
            primExt.setSize(8);
            primExt.setText( getBean().getPrimExt() );
        }
        LogUtilities.logExit(this, "getPrimExt(  )", null);
        return primExt;
    }

    /**
     * @return Returns the primary telephone number entry.
     */
    private WTextEntry getPrimTeleNum() {
        LogUtilities.logEntry(this, "getPrimTeleNum(  )", null);
        
        // This is the only entry created with true as the last createTextEntry argument, and
        // validate also attaches the required validator to it.
        if ( null == primPhone ) {
            primPhone = 
                 PsUtilities.createTextEntry( 
                    PRIMARY_PHONE_NO, 
                    getPage().getString( "RLB_SU_CONTACT_INFO_PRIMARY_PHONE_NO" ), 
                    PRIMARY_PHONE_NO_FIELD_SIZE, 
                    true);
            
            primPhone.setText( getBean().getPrimTeleNum() );
        }
        LogUtilities.logExit(this, "getPrimTeleNum(  )", null);
        return primPhone;
    }

    /**
     * The page bean. Holds contact information strings.
     */
    private CustomerContactBean bean = null;

    /**
     * The Contact telephone number entry.
     */
    private WTextComponent contactPhone = null;
    
    /**
     * The alternate phone extension entry.
     */
    private WTextEntry altExt = null;
    
    /**
     * The alternate phone number entry.
     */
    private WTextEntry altPhone = null;
    
    /**
     * The contact email entry.
     */
    private WTextEntry contactEmail = null;
    
    /**
     * The Contact name entry.
     */
    private WTextEntry contactName = null;
    
    /**
     * The primary phone extension entry.
     */
    private WTextEntry primExt = null;
    
    /**
     * The primary phone number.
     */
    private WTextEntry primPhone = null;
}
