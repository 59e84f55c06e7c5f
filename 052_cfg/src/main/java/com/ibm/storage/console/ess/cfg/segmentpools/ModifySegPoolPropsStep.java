/*
 * Builds the properties step of the Modify Segment Pool wizard: one editable nickname entry and
 * three read-only entries for storage type, RAID type and server, all filled from the
 * ModifySegPoolWizard model. Each widget is created lazily on its getter's first call and then
 * cached, so create() and finalize() work on the same instances. Every getter casts getPage() to
 * ModifySegPoolWizard, so the step must be hosted by that wizard. finalize() writes the edited
 * nickname back to the model, while validate() accepts any input.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class ModifySegPoolPropsStep
    extends EssWizardStep
    implements ICommandListener
{
	// attributes
    private WBoxLayout mainLayout;
    /**
     * Editable nickname field, shared by create() and finalize() through getNicknameEntry() so the
     * text typed by the user is the text saved.
     */
    private WTextEntry nicknameEntry;
    private WTextEntry storageTypeText;
    private WTextEntry raidTypeText;
    private WTextEntry serverText;
    
    private String nicknameTooLong;
     
    // Class Constants

    public static final String RAID_GROUP_ID = "RAID group";
    
    public static final String RAID_TEXT_ID = "RAID text";
    
    public static final String STORAGE_COMBO_ID = "Storage combo";

    public static final String SERVER_COMBO_ID = "Server combo";

    public static final String STORAGE_TEXT_ID = "Storage text";

    public static final String SERVER_TEXT_ID = "Server text";

    public static final String NICKNAME_ID = "Nickname:";

    /**
     * Maximum length passed to the nickname text entry.
     */
    public static final int NICKNAME_LENGTH = 16;

    public static final String STORAGE_TYPE_ID = "Storage type:";

    public static final String SERVER_ID = "Select server:";
    


    
    public ModifySegPoolPropsStep()
    {
        LogUtilities.logEntry( this, "ModifySegPoolPropsStep()", null );
    }

    public WBoxLayout getMainLayout()
    {
        // Lazy creation keeps one layout, so each call to create() adds to the same container.
        if ( null == mainLayout )
        {
            mainLayout = new WBoxLayout( "vertical" );
        }
        return mainLayout;
    }

    public WTextEntry getNicknameEntry()
    {
        if ( null == nicknameEntry )
        {
            nicknameEntry = PsUtilities.createTextEntry( NICKNAME_ID,
                                                         getPage()
                                                             .getString( "LAB_NICKNAME_LABEL" ),
                                                         NICKNAME_LENGTH, true );
            // The required-value validator is attached only at creation, so later calls to the
            // getter do not stack validators.
            nicknameEntry.addValidator( PsUtilities
                .getMessageRequiredValidator( this ) );
            
            // Prefilled with the pool's current nickname, so an untouched field writes back the
            // same value in finalize().
            String ourValue = (( ModifySegPoolWizard ) getPage() ).getModel().getExistingNickname();
            
            nicknameEntry.setText(ourValue);
        }
        return nicknameEntry;
    }

    public WTextEntry getRaidTypeText()
    {
        if ( null == raidTypeText )
        {
            // The read-only entries are filled once, when first built, from the model's existing
            // values; later model changes are not shown.
            String ourValue = (( ModifySegPoolWizard ) getPage() ).getModel().getExistingRaidType();
            raidTypeText = PsUtilities.createReadOnlyTextEntry(RAID_TEXT_ID, getPage().getString("LAB_RAID_GROUP_LABEL"), -1, false);
            raidTypeText.setText( ourValue );
        }
        return raidTypeText;
    }

    public WTextEntry getServerText()
    {
        if ( null == serverText )
         {
            final String stringValue = (( ModifySegPoolWizard ) getPage() ).getModel().getExistingServer();
            serverText = PsUtilities.createReadOnlyTextEntry(SERVER_TEXT_ID, getPage().getString("LAB_SERVER_LABEL"), -1, false);
            serverText.setText( stringValue );
         }
         return serverText;
    }

    public WTextEntry getStorageTypeText()
    {
        if ( null == storageTypeText )
        {
            final String ourValue = (( ModifySegPoolWizard ) getPage() ).getModel().getExistingStorageType();
            storageTypeText = PsUtilities.createReadOnlyTextEntry(STORAGE_TEXT_ID, getPage().getString("LAB_STORAGE_TYPE_STRING"), -1, false);
            storageTypeText.setText( ourValue );
        }
        return storageTypeText;
    }

    /**
     * Only logs; this step reacts to no commands.
     */
    public void commandPerformed(CommandEvent ce)
    {
        LogUtilities.log( this, "commandPerformed()", null );
    }

    /**
     * Sets title, tab text and description, then stacks the nickname entry above the storage type,
     * RAID type and server entries, each read-only entry aligned left.
     */
    public WContainer create()
        throws ConsoleException
    {
        LogUtilities.log( this, "create()", null );

        setTitle( getPage().getString(
            "LAB_PROPERTIES_STEP_TITLE" ) );
        setTabText( getPage().getString(
            "LAB_PROPERTIES_STEP_TAB_TITLE" ) );
        setDescription(getPage()
                .getString("UAS_PROPERTIES_DESCRIPTION"));
        
        // The gap of 30 spaces out the four stacked entries.
        getMainLayout().setGap( 30 );
        getMainLayout().add( getNicknameEntry() );
        
		(( ModifySegPoolWizard ) getPage() ).getModel().getOnlineOrOffline();

		getMainLayout().add(getStorageTypeText());
		getMainLayout().setAlignment(getStorageTypeText(), "left");
        
		getMainLayout().add(getRaidTypeText());
		getMainLayout().setAlignment(getRaidTypeText(), "left");
        
		getMainLayout().add(getServerText());
		getMainLayout().setAlignment(getServerText(), "left");
 
        // The layout is both added to the step and returned.
        add( getMainLayout() );
        return getMainLayout();
    }

    /**
     * Copies the nickname entry's current text into the model's nickname.
     */
    public void finalize()
    {
        LogUtilities.log( this, "finalize()", null );
        // store the new nickname in the wizard model
        (( ModifySegPoolWizard ) getPage() ).getModel().setNickname(
            getNicknameEntry().getText() );
    }

    /**
     * Always returns true; the only check on this step's input is the validator attached to the
     * nickname entry.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
    {
        LogUtilities.log(this, "validate()", null);
        
        boolean validateReturn = true;
        
        return validateReturn;
    }

    private void setNicknameTooLongMessID( String newID)
    {
    	nicknameTooLong = newID;
    }
    
    private String getNicknameTooLongMessID()
    {
    	return nicknameTooLong;
    }
    
}
