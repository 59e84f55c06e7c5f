/*
 * Form page for adding a storage plex by one or two management-console addresses. createContainer
 * builds the IP entries and the checkbox and stores them through setters, so their getters return
 * null until it has run. Checking the box makes HMC2CommandListener enable the second entry and
 * make it required. onOk does the real work: it rejects equal addresses or an HMC1 address the
 * model already knows, and otherwise saves through AddStoragePlexModel using credentials from the
 * security repository and marks the context dirty. onApply only returns true, and releaseResources
 * drops every cached widget so the page can be rebuilt.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class AddStoragePlexFormPage extends EssFormPage
{

    private WBoxLayout layout;

    private WCheckBox ip2CheckBox;

    /**
     * Component names passed to the PsUtilities factory methods when each widget is created.
     */
    private static final String HMC1_IP = "HMC1_IP";

    private static final String HMC2_IP = "HMC2_IP";

    private static final String USERNAME = "USERNAME";

    private static final String PASSWORD = "PASSWORD";

    private static final String CHECKBOX = "CHECKBOX";

    private static final String LABEL = "LABEL";

    private WIPSingleTextEntry m_hmc1Ip;

    private WIPSingleTextEntry m_hmc2Ip;

    private WTextEntry m_password;

    private WTextEntry m_username;

    /**
     * Created once by getHMC2CommandListener and set back to null by releaseResources.
     */
    private HMC2CommandListener hMC2CommandListener;

    /**
     * Keeps the HMC2 entry in step with the checkbox. When checked, the entry is enabled, given
     * status 1 and required; when cleared, it is disabled, given status 0 and not required. It
     * reads both widgets through the getters, so it expects createContainer to have filled them; a
     * null widget would throw NullPointerException.
     */
    private class HMC2CommandListener implements ICommandListener
    {

        public void commandPerformed( com.ibm.psw.wcl.core.CommandEvent event )
        {
            LogUtilities.logEntry( this, "commandPerformed", "" );
            getHmc2Ip().setEnabled(getIp2CheckBox().isChecked());

            if ( getIp2CheckBox().isChecked() )
                getHmc2Ip().setStatus( 1 );
            else
                getHmc2Ip().setStatus( 0 );
            getHmc2Ip().setRequired(getIp2CheckBox().isChecked());
            LogUtilities.logExit( this, "commandPerformed", "" );
        }
    }
    

    public AddStoragePlexFormPage(  )
    {
        LogUtilities.logEntry( this, 
                "AddStoragePlexFormPage(  )", null );
    }
    
    

    public Hashtable getContextForFavorites(  )
    {
        return null;
    }

    /**
     * Creates the listener on the first call and returns the same object afterwards, so every
     * checkbox built by createContainer shares one listener.
     */
    public HMC2CommandListener getHMC2CommandListener(  )
    {
        LogUtilities.logEntry( this, "getHMC2CommandListener(  )", null );
        if ( null == hMC2CommandListener )
        {
            hMC2CommandListener = new HMC2CommandListener(  );
        }
        LogUtilities.logExit( this, "getHMC2CommandListener(  )", null );
        return hMC2CommandListener;
    }

    public void setHmc1Ip( WIPSingleTextEntry entry )
    {
        LogUtilities.logEntry( this, 
                "setHmc1Ip( WIPSingleTextEntry entry )", null );
        m_hmc1Ip = entry;
        LogUtilities.logExit( this, 
                "setHmc1Ip( WIPSingleTextEntry entry )", null );
    }

    /**
     * Returns whatever was last set, which is null before createContainer or after
     * releaseResources.
     */
    public WIPSingleTextEntry getHmc1Ip(  )
    {
        LogUtilities.logEntry( this, "getHmc1Ip(  )", null );
        return m_hmc1Ip;
    }

    public void setHmc2Ip( WIPSingleTextEntry entry )
    {
        LogUtilities.logEntry( this, 
                "setHmc2Ip( WIPSingleTextEntry entry )", null );
        m_hmc2Ip = entry;
        LogUtilities.logExit( this, 
                "setHmc2Ip( WIPSingleTextEntry entry )", null );
    }

    public WIPSingleTextEntry getHmc2Ip(  )
    {
        LogUtilities.logEntry( this, "getHmc2Ip(  )", null );
        return m_hmc2Ip;
    }

    public void setIp2CheckBox( WCheckBox box )
    {
        LogUtilities.logEntry( this, 
                "setIp2CheckBox( WCheckBox box )", null );
        ip2CheckBox = box;
        LogUtilities.logExit( this, "setIp2CheckBox( WCheckBox box )", 
                null );
    }

    /**
     * Like getHmc1Ip, this returns null until createContainer has stored a checkbox.
     */
    public WCheckBox getIp2CheckBox(  )
    {
        LogUtilities.logEntry( this, "getIp2CheckBox(  )", null );
        return ip2CheckBox;
    }

    /**
     * Casts the inherited model; a model of another type makes this throw ClassCastException.
     */
    public AddStoragePlexModel getModel(  )
    {
        LogUtilities.logEntry( this, "getModel()", null );
        return ( AddStoragePlexModel ) m_model;
    }

    public void setPassword( WTextEntry entry )
    {
        LogUtilities.logEntry( this, 
                "setPassword( WTextEntry entry )", null );
        m_password = entry;
        LogUtilities.logExit( this, 
                "setPassword( WTextEntry entry )", null );
    }

    /**
     * Builds a masked, required entry only if none is stored. When createContainer has already
     * run, it returns the entry set there instead.
     */
    public WTextEntry getPassword(  )
    {
        LogUtilities.logEntry( this, "getPassword(  )", null );
        if ( null == m_password )
        {
            m_password = PsUtilities.createTextEntry( PASSWORD, 
                    getString( "LAB_STORAGE_PLEX_ADD_PASSWORD" ), 15, true );
            m_password.setPassword( true );
            m_password.addValidator( PsUtilities.getMessageRequiredValidator( this ) );
        }
        LogUtilities.logExit( this, "getPassword(  )", null );
        return m_password;
    }

    public void setUsername( WTextEntry entry )
    {
        LogUtilities.logEntry( this, 
                "setUsername( WTextEntry entry )", null );
        m_username = entry;
        LogUtilities.logExit( this, 
                "setUsername( WTextEntry entry )", null );
    }

    /**
     * Builds a required entry only if none is stored; after createContainer it returns the entry
     * set there.
     */
    public WTextEntry getUsername(  )
    {
        LogUtilities.logEntry( this, "getUsername(  )", null );
        if ( null == m_username )
        {
            m_username = PsUtilities.createTextEntry( USERNAME, 
                    getString( "LAB_STORAGE_PLEX_ADD_USERNAME" ), -1, true );
            m_username.addValidator( PsUtilities.getMessageRequiredValidator( this ) );
        }

        LogUtilities.logExit( this, "getUsername(  )", null );
        return m_username;
    }

    /**
     * Each call builds new widgets and stores them through the setters, replacing any widgets from
     * an earlier call.
     */
    public WContainer createContainer(  ) throws ConsoleException
    {
        LogUtilities.logEntry( this, 
                "createContainer()", null );

        setButtonsType( 2 );
        setUserAssistanceText( "UAS_STORAGE_PLEX_ADD_UA" );

        WBoxLayout layout = new WBoxLayout( "vertical" );

        // A two-by-two grid that pairs the label with the HMC1 entry and the checkbox form with
        // the HMC2 entry.
        WGridLayout ipLayout = new WGridLayout(  );
        ipLayout.setColumnCount( 2 );
        ipLayout.setRowCount( 2 );
        ipLayout.setGap( 20 );

        setHmc1Ip( PsUtilities.createIpTextEntry( HMC1_IP, 
                getString( "LAB_STORAGE_PLEX_ADD_HMC1" ), false, true ) );
        // The page registers itself as the new entry's consumer, as it does for the HMC2 entry
        // below.
        getHmc1Ip().addConsumer( this );

        ipLayout.add( getHmc1Ip(  ), new GridLayoutCell( 1, 0, 1, 1, 
                "left" ) );

        setIp2CheckBox( PsUtilities.createCheckBox( CHECKBOX, null, //$NON-NLS-1$
                getString( "LAB_STORAGE_PLEX_CHECKBOX" ), false ) );

        WEmbeddedForm form = new WEmbeddedForm(  );
        // the checkbox form must not trigger validation of the page
        form.setFormValidation( false );
        form.add( getIp2CheckBox(  ) );

        ipLayout.add( PsUtilities.createLabel( LABEL, //$NON-NLS-1$
                getString( "LAB_STORAGE_PLEX_LABEL" ) ), new GridLayoutCell( 
                0, 0, 1, 1, "left" ) );

        ipLayout.add( form, new GridLayoutCell( 0, 1, 1, 1, 
                "left" ) );
        // The checkbox must be stored before this call, because getIp2CheckBox reads the field set
        // just above.
        getIp2CheckBox(  ).addCommandListener( getHMC2CommandListener(  ) );

        setHmc2Ip( PsUtilities.createIpTextEntry( HMC2_IP, 
                getString( "LAB_STORAGE_PLEX_ADD_HMC2" ), false, false ) );
        getHmc2Ip(  ).addConsumer( this );
        // Starts disabled; HMC2CommandListener enables it when the box is checked.
        getHmc2Ip(  ).setEnabled( false );

        ipLayout.add( getHmc2Ip(  ), new GridLayoutCell( 1, 1, 1, 1, 
                "left" ) );

        layout.add( ipLayout );

        // These credential entries are rebuilt and validated here, but onOk takes the username and
        // password from the security repository.
        setUsername( PsUtilities.createTextEntry( USERNAME, 
                getString( "LAB_STORAGE_PLEX_ADD_USERNAME" ), -1, true ) );
        getUsername(  ).addValidator( PsUtilities.getMessageRequiredValidator( 
                this ) );

        setPassword( PsUtilities.createTextEntry( PASSWORD, 
                getString( "LAB_STORAGE_PLEX_ADD_PASSWORD" ), 15, true ) );
        getPassword(  ).setPassword( true );
        getPassword(  ).addValidator( PsUtilities.getMessageRequiredValidator( 
                this ) );

        LogUtilities.logExit( this, "createContainer()", null );
        return layout;
    }

    /**
     * Saves nothing and always returns true; only onOk validates the input and saves.
     */
    public boolean onApply( CommandEvent cEvent ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "onApply()", null );
        LogUtilities.logExit( this, "onApply()",  "true"  );

        return true;
    }

    public boolean onCancel( CommandEvent cEvent )
            throws ConsoleException
    {
        LogUtilities.logEntry( this, 
                "onCancel( CommandEvent cEvent )",  "true"  );
        return true;
    }

    /**
     * Returns true only when the save finished without an error. Each rejected case and each
     * caught exception sets bRetVal to false.
     */
    public boolean onOk( CommandEvent cEvent )  throws ConsoleException
    {
        LogUtilities.logEntry( this, "onOk", "" );

        boolean bRetVal = true;
        // Clears messages from earlier attempts, so only errors from this attempt are shown.
        removeAllMessages(  );

        try
        {
            ISecurityRepository repository = 
                    ( ( IEssConsole ) getConsole(  ) ).getSecurityRepository( 
                            cEvent.getTriggerContext(  ) );

            // "0.0.0.0" stands for "no second management console"
            String secondIp = "0.0.0.0";

            if ( getIp2CheckBox(  ).isChecked(  ) )
                secondIp = getHmc2Ip(  ).getText(  );
            if ( getIp2CheckBox(  ).isChecked(  ) && 
                secondIp.equals( getHmc1Ip(  ).getText(  ) ) )
            {
                addMessage( new ConsoleMessage( 
                        CfgMessageConstants.THE_IP_ADDRESSES_SHOULD_BE_DIFFERENT ) );
                bRetVal = false;
            }
            else
                if ( getModel(  ).checkIfDomainExists( ( ( IEssConsole ) 
                        getConsole(  ) ).getEssDomainManagerOnline( 
                        cEvent.getTriggerContext(  ) ), 
                                getHmc1Ip(  ).getText(  ) ) )
                {
                    // Reached when the model reports that the HMC1 address already exists for the
                    // online domain manager; nothing is saved.
                    addMessage( new ConsoleMessage( 
                                CfgMessageConstants.THE_IP_ADDRESSES_MUST_BE_UNIQUE ) );
                    bRetVal = false;
                }
                else
                {
                    // Only the saved HMC1 text is trimmed. The equality and existence checks above
                    // use the text as typed, and secondIp is passed as is.
                    getModel(  ).saveStoragePlexInfo( ( ( IEssConsole ) 
                            getConsole(  ) ).getEssDomainManagerOnline( 
                            cEvent.getTriggerContext(  ) ), 
                                    ( ( IEssConsole ) 
                            getConsole(  ) ).getSecurityRepository( 
                            cEvent.getTriggerContext(  ) ), 
                                    repository.getAuthenticationInfo( null )
                                    .getUsername(  ), repository
                                                    .getAuthenticationInfo( null )
                                    .getPassword(  ), 
                                    getHmc1Ip(  ).getText(  ).trim(  ), 
                                    secondIp );
                    // Marks the context dirty only after saveStoragePlexInfo returned without
                    // throwing.
                    setDirty( cEvent.getTriggerContext(  ) );
                }
        }
        catch ( ConsoleException e )
        {
            // An attempt to add an offline domain gets a message built from its own key; any other
            // ConsoleException is added directly through addMessage(e).
            if ( e.getErrorKey(  ).equals( 
                    EssConsoleMessageConstants.OFFLINE_DOMAIN_ADDTION_ATTEMPTED ) )
            {
                addMessage( 
                        new ConsoleMessage( 
                                EssConsoleMessageConstants.OFFLINE_DOMAIN_ADDTION_ATTEMPTED ) );
                bRetVal = false;
            }
            else
            {
                bRetVal = false;
                addMessage( e );
            }
            LogUtilities.log( this, "onOk()", 
                "Show error message" );
        }
        catch ( Exception e )
        {
            // Other exceptions are only logged; the user gets no message, and onOk returns false.
            bRetVal = false;
            LogUtilities.logUnexpectedError( this, "onOk()", 
                    e.getMessage(  ), e );
        }
        LogUtilities.logExit( this, "onOk", "" );

        return bRetVal;
    }

    /**
     * Drops the listener, the id and every widget. The IP and checkbox getters then return null
     * until createContainer runs again, while getPassword and getUsername would build fresh
     * entries.
     */
    public void releaseResources(  )
    {
        LogUtilities.logEntry( this, 
                "releaseResources()", null );
        hMC2CommandListener = null;
        m_unauthenticatedId = null;
        layout = null;

        ip2CheckBox = null;
        m_hmc1Ip = null;
        m_hmc2Ip = null;
        m_password = null;
        m_username = null;
        LogUtilities.logExit( this, "releaseResources()", null );
    }

    private void setUnauthenticatedId( String string )
    {
        // Logs the value being stored; a null value is logged as the text null.
        LogUtilities.logEntry( this, 
                "setUnauthenticatedId( String string )", new StringBuffer(
                  ).append( "" ).append( string ).toString(  ) );
        this.m_unauthenticatedId = string;
        LogUtilities.logExit( this, 
                "setUnauthenticatedId( String string )", null );
    }

    private String getUnauthenticatedId(  )
    {
        LogUtilities.logEntry( this, "getUnauthenticatedId(  )", 
                new StringBuffer(  ).append( "" )
                .append( this.m_unauthenticatedId ).toString(  ) );
        return this.m_unauthenticatedId;
    }

    /**
     * Set only through setUnauthenticatedId and cleared by releaseResources; it starts as null.
     */
    private String m_unauthenticatedId = null;
}
