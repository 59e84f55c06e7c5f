/*
 * A preferences notebook page for password access, the Unix groups and users authorized for
 * services, how the encryption key password is handled, and the encryption type. The constructor
 * builds and lays out the widgets in jbInit, then hides the sub-controls that belong to the
 * generate-password choice. loadOptionData binds each control to an option name in
 * createOptionGui, fills the controls from the "AuthPanel" options, and re-runs the visibility
 * handlers. It then splits a trailing user id off the mail program text into the UID combo. The
 * sAppendedUID field is shared between loading and the combo handler so that the chosen user id is
 * appended to the mail program text exactly once.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DFileChooser;
import COM.ibm.storage.adsm.shared.comgui.JCheckBoxList;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Most listeners report a change by passing an option name to update; the radio-button item
 * listeners do so only after isOptionsLoaded returns true.
 */
public class Authorization extends NotebookPage implements DFcgNLSMsgs
{
    BorderLayout brlyAuthorizationPreferences = new BorderLayout();
    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    GridBagLayout lygrbContents = new GridBagLayout();
    UilTitledPanelBean jpnlPasswordAccess = new UilTitledPanelBean();
    GridBagLayout lygrbPasswordAccess = new GridBagLayout();
    /**
     * The button group, not its two buttons, is bound to the "PasswordAccess" option in
     * createOptionGui; it keeps at most one of prompt or generate selected.
     */
    ButtonGroup btgrAccessGroup = new ButtonGroup();
    JRadioButton jrbtAccessPrompt = new JRadioButton();
    JRadioButton jrbtAccessGenerate = new JRadioButton();
    JLabel jlblPasswordLocation = new JLabel();
    JLabel jlblSendPasswordToUID = new JLabel();
    JLabel jlblSendPasswordToProgram = new JLabel();
    JTextField jtxtPasswordLocation = new JTextField();
    JTextField jtxtSendPasswordToProgram = new JTextField();
    /**
     * Index 0 always holds the localized "none" entry that createOptionGui adds, so selecting
     * index 0 means no user id is appended to the mail program text.
     */
    JComboBox jcmbSendPasswordToUID = new JComboBox();
    JButton jbtnPasswordLocation = new JButton();
    JButton jbtnSendPasswordToProgram = new JButton();
    UilTitledPanelBean jpnlAuthForServices = new UilTitledPanelBean();
    GridBagLayout lygrbAuthForServices = new GridBagLayout();
    JLabel jlblGroups = new JLabel();
    JLabel jlblUsers = new JLabel();
    /**
     * When this box is selected, jckbAllGroupsUsers_actionPerformed disables both check-box lists.
     */
    JCheckBox jckbAllGroupsUsers = new JCheckBox();
    JScrollPane jscpUsers = new JScrollPane();
    JScrollPane jscpGroups = new JScrollPane();
    /**
     * Bound to the "UnixGroupListString" option; jcblUsers is bound the same way to
     * "UnixUserListString".
     */
    JCheckBoxList jcblGroups = new JCheckBoxList();
    JCheckBoxList jcblUsers = new JCheckBoxList();
    UilTitledPanelBean jpnlEncryptionKeyPassword = new UilTitledPanelBean();
    GridBagLayout lygrbEncryptionKeyPassword = new GridBagLayout();
    ButtonGroup btgrEncryptGroup = new ButtonGroup();
    JRadioButton jrbtEncryptKeyPrompt = new JRadioButton();
    JRadioButton jrbtEncryptSaveLocal = new JRadioButton();
    UilTitledPanelBean jpnlEncryptionType = new UilTitledPanelBean();
    GridBagLayout lygrbEncryptionType = new GridBagLayout();
    ButtonGroup btgrEncryptTypeGroup = new ButtonGroup();
    JRadioButton jrbtEncryptType56DES = new JRadioButton();
    JRadioButton jrbtEncryptType128AES = new JRadioButton();
    /**
     * The user id this page last appended to the mail program text, or null if none is appended;
     * the combo handler strips it before it appends a new one, and loadOptionData clears it.
     */
    private String sAppendedUID = null;

    /**
     * Constructor Authorization.
     *
     * @param	anEditor	PreferencesEditor
     */
    public Authorization( PreferencesEditor anEditor)
    {
        super( anEditor );
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
    	{
    	    DFcgTrace.trPrintf( "Entering " + p_sClassName + ".Authorization(" + anEditor.getClassName() + ")" );
    	}
        // The same message id serves as the tab name and as the page's help title.
        setTabName( DFcgNLS.nlmessage( DSI_PREFERA_AUTHORIZATION ) );
        setHelpFor( this, DSI_PREFERA_AUTHORIZATION, DSI_PREFERA_AUTHORIZATION_FDA_DESC );
        // Runs before jbInit; on this page the method has an empty body.
        setStatusControllers();
        // If jbInit throws, the page is still built and the exception is traced only when
        // DEBUG_GUI_PREF is on.
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF ) )
            {
    	        // Captures the stack trace in memory so that it can be sent as part of a single
    	        // trace message.
    	        ByteArrayOutputStream  baos = new ByteArrayOutputStream();
    	        PrintStream ps = new PrintStream( baos );
    	        e.printStackTrace(ps);
                StringBuffer buffer = new StringBuffer();
                buffer.append( p_sClassName );
                buffer.append( ".Authorization(" );
                buffer.append( anEditor.getClassName() );
                buffer.append( ")" );
                buffer.append( "Exception: " );
                buffer.append( e.toString() );
                buffer.append( "\n" );
                buffer.append( baos.toString().trim() );
                DFcgTrace.trPrintf( buffer.toString() );
    	    }
        }
        // Starts with all password-location, mail-program and UID controls hidden; loadOptionData
        // shows them again if generate is selected.
        setDefaultComponents( false );
    }

    /**
     * jbInit.
     *
     */
    private void jbInit() throws Exception
    {
        // Builds four titled sub-panels inside jpnlContents, wires the listeners, and then lays
        // everything out with GridBag constraints.
        setLayout( brlyAuthorizationPreferences );
        jpnlContents.setTitle( DFcgNLS.nlmessage( DSI_PREFERA_AUTHORIZATION_PREF ) );
        jpnlContents.setLayout( lygrbContents );
        jpnlPasswordAccess.setTitle( DFcgNLS.nlmessage( DSI_PREFERA_PASSWORD_ACCESS ) );
        jpnlPasswordAccess.setLayout( lygrbPasswordAccess );
        jpnlPasswordAccess.setTitleStyle( 1 );
        jrbtAccessPrompt.setText( DFcgNLS.nlmessage( DSI_PREFERA_PASSWORD_PROMPT ) );
        // Item events fire on both selection and deselection, so switching between the two buttons
        // calls update twice, once from each button.
        jrbtAccessPrompt.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if( isOptionsLoaded() )
                {
                    update( "PasswordAccess" );
                }
            }
        });
        // The action listener handles only visibility; it fires on user clicks, while
        // loadOptionData calls the handler directly.
        jrbtAccessPrompt.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jrbtAccessPrompt_actionPerformed( e );
            }
        });
        btgrAccessGroup.add( jrbtAccessPrompt );
        jrbtAccessGenerate.setText( DFcgNLS.nlmessage( DSI_PREFERA_PASSWORD_GENERATE ) );
        jrbtAccessGenerate.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if( isOptionsLoaded() )
                {
                    update( "PasswordAccess" );
                }
            }
        });
        jrbtAccessGenerate.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jrbtAccessGenerate_actionPerformed( e );
            }
        });
        btgrAccessGroup.add( jrbtAccessGenerate );
        jlblPasswordLocation.setText( DFcgNLS.nlmessage( DSI_PREFERA_PASSWORD_DIR ) );
        // Reports the change on every keystroke, with no isOptionsLoaded check.
        jtxtPasswordLocation.addKeyListener( new KeyAdapter()
        {
            public void keyTyped( KeyEvent e )
            {
                update( "PasswordDir" );
            }
        });
        jbtnPasswordLocation.setText( DFcgNLS.nlmessage( DSI_PREFER_BROWSE ) );
        jbtnPasswordLocation.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jbtnPasswordLocation_actionPerformed( e );
            }
        });
        jlblSendPasswordToProgram.setText( DFcgNLS.nlmessage( DSI_PREFERA_SEND_PASSWORD_PROG ) );
        jbtnSendPasswordToProgram.setText( DFcgNLS.nlmessage( DSI_PREFER_BROWSE ) );
        // Typing hides the UID label and combo until Enter or loss of focus re-runs the visibility
        // check.
        jtxtSendPasswordToProgram.addKeyListener( new KeyAdapter()
        {
            public void keyTyped( KeyEvent e )
            {
                jtxtSendPasswordToProgram_keyTyped( e );
            }
        });
        jtxtSendPasswordToProgram.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                jtxtSendPasswordToProgram_actionPerformed( e );
            }
        });
        // Losing focus runs the same check as Enter; null is passed because the handler does not
        // read its event.
        jtxtSendPasswordToProgram.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                jtxtSendPasswordToProgram_actionPerformed( null );
            }
        });
        jbtnSendPasswordToProgram.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                jbtnSendPasswordToProgram_actionPerformed( e );
            }
        });
        jlblSendPasswordToUID.setText( DFcgNLS.nlmessage( DSI_PREFERA_SEND_PASSWORD_ID ) );
        jlblSendPasswordToUID.setLabelFor(jcmbSendPasswordToUID);
        // A programmatic setSelectedItem also notifies this listener, as the call in
        // loadOptionData does.
        jcmbSendPasswordToUID.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jcmbSendPasswordToUID_actionPerformed( e );
            }
        });
        jpnlAuthForServices.setLayout( lygrbAuthForServices );
        jpnlAuthForServices.setTitleStyle( 1 );
        jpnlAuthForServices.setTitle( DFcgNLS.nlmessage( DSI_PREFERA_SERVICES ) );
        jlblGroups.setText( DFcgNLS.nlmessage( DSI_PREFERA_GROUPS ) );
        jcblGroups.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        // Each click or typed key in the list reports the group option, even if no check box
        // changed.
        jcblGroups.addMouseListener( new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                update( "UnixGroupListString" );
            }
        });
        jcblGroups.addKeyListener( new KeyAdapter()
        {
            public void keyTyped( KeyEvent e)
            {
                update( "UnixGroupListString" );
            }
        });
        jscpGroups.getViewport().add( jcblGroups, null );
        jlblUsers.setText( DFcgNLS.nlmessage( DSI_PREFERA_USERS ) );
        jcblUsers.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        jcblUsers.addMouseListener( new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                update( "UnixUserListString" );
            }
        });
        jcblUsers.addKeyListener( new KeyAdapter()
        {
            public void keyTyped( KeyEvent e)
            {
                update( "UnixUserListString" );
            }
        });
        jscpUsers.getViewport().add( jcblUsers, null );
        jckbAllGroupsUsers.setText( DFcgNLS.nlmessage( DSI_PREFERA_SERVICES_ALL ) );
        // Reports both list options on each change of the box, in addition to the action listener
        // below.
        jckbAllGroupsUsers.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e)
            {
                update( "UnixGroupListString" );
                update( "UnixUserListString" );
            }
        });
        // The action listener enables or disables the lists; it fires on user clicks.
        jckbAllGroupsUsers.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e)
            {
                jckbAllGroupsUsers_actionPerformed( e );
            }
        });
        jpnlEncryptionKeyPassword.setLayout( lygrbEncryptionKeyPassword );
        jpnlEncryptionKeyPassword.setTitleStyle( 1 );
        jpnlEncryptionKeyPassword.setTitle( DFcgNLS.nlmessage( DSI_PREFERA_ENCRYPTION_GROUP ) );
        jrbtEncryptKeyPrompt.setText( DFcgNLS.nlmessage( DSI_PREFERA_ENCRYPTION_PROMPT ) );
        // Both key-password buttons report "EncryptKey"; the bound option is the group
        // btgrEncryptGroup.
        jrbtEncryptKeyPrompt.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if( isOptionsLoaded() )
                {
                    update( "EncryptKey" );
                }
            }
        });
        btgrEncryptGroup.add( jrbtEncryptKeyPrompt );
        jrbtEncryptSaveLocal.setText( DFcgNLS.nlmessage( DSI_PREFERA_ENCRYPTION_SAVE ) );
        jrbtEncryptSaveLocal.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if( isOptionsLoaded() )
                {
                    update( "EncryptKey" );
                }
            }
        });
        btgrEncryptGroup.add( jrbtEncryptSaveLocal );

        jpnlEncryptionType.setLayout( lygrbEncryptionType );
        jpnlEncryptionType.setTitleStyle( 1 );
        jpnlEncryptionType.setTitle( DFcgNLS.nlmessage( DSI_PREFA_ENCRYPTION_TYPE_TITLE ) );
        jrbtEncryptType56DES.setText( DFcgNLS.nlmessage( DSI_PREFA_56BITDES ) );
        // Both encryption-type buttons report "EncryptType"; the bound option is
        // btgrEncryptTypeGroup.
        jrbtEncryptType56DES.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if( isOptionsLoaded() )
                {
                    update( "EncryptType" );
                }
            }
        });
        btgrEncryptTypeGroup.add( jrbtEncryptType56DES );
        jrbtEncryptType128AES.setText( DFcgNLS.nlmessage( DSI_PREFA_128BITAES ) );
        jrbtEncryptType128AES.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if( isOptionsLoaded() )
                {
                    update( "EncryptType" );
                }
            }
        });
        btgrEncryptTypeGroup.add( jrbtEncryptType128AES );
        // Column 0 holds the radio buttons, labels and fields, and column 1 holds the Browse
        // buttons; left insets of 30 and 50 indent the sub-controls beneath the radio buttons.
        jpnlPasswordAccess.add( jrbtAccessPrompt, new GridBagConstraints( 0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0 ));
        jpnlPasswordAccess.add( jrbtAccessGenerate, new GridBagConstraints( 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0 ));
        jpnlPasswordAccess.add( jlblPasswordLocation, new GridBagConstraints( 0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), 0, 0 ));
        jpnlPasswordAccess.add( jtxtPasswordLocation, new GridBagConstraints( 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 1), 0, 0 ));
        jpnlPasswordAccess.add( jlblSendPasswordToProgram, new GridBagConstraints( 0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 30, 0, 10), 0, 0 ));
        jpnlPasswordAccess.add( jtxtSendPasswordToProgram, new GridBagConstraints( 0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 1), 0, 0 ));
        jpnlPasswordAccess.add( jlblSendPasswordToUID, new GridBagConstraints( 0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 50, 0, 10), 0, 0 ));
        // Fill NONE keeps the combo at its preferred size, and ipadx of 140 widens it by that many
        // pixels.
        jpnlPasswordAccess.add( jcmbSendPasswordToUID, new GridBagConstraints( 0, 7, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 50, 1, 0), 140, 0 ));
        jpnlPasswordAccess.add( jbtnPasswordLocation, new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0 ));
        jpnlPasswordAccess.add( jbtnSendPasswordToProgram, new GridBagConstraints( 1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0 ));
        // jpnlContents stacks the four titled panels in rows 0 through 3 of a single column.
        jpnlContents.add( jpnlPasswordAccess, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0 ));
        // Groups go in column 0 and users in column 1, and the all-groups-and-users box spans both
        // columns in row 2.
        jpnlAuthForServices.add( jlblGroups, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 0), 0, 0 ));
        jpnlAuthForServices.add( jscpGroups, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0 ));
        jpnlAuthForServices.add( jckbAllGroupsUsers, new GridBagConstraints( 0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0 ));
        jpnlAuthForServices.add( jlblUsers, new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 22, 0, 10), 0, 0 ));
        jpnlAuthForServices.add( jscpUsers, new GridBagConstraints( 1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 22, 0, 10), 0, 0 ));
        jpnlContents.add( jpnlAuthForServices, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0 ));

        // layout components for Key Password Encryption Preference
        jpnlEncryptionKeyPassword.add(jrbtEncryptKeyPrompt, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        	, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
        jpnlEncryptionKeyPassword.add(jrbtEncryptSaveLocal, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        	, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

        jpnlContents.add( jpnlEncryptionKeyPassword, new GridBagConstraints( 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0 ));

        jpnlEncryptionType.add(jrbtEncryptType56DES, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
        jpnlEncryptionType.add(jrbtEncryptType128AES, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        
        jpnlContents.add( jpnlEncryptionType, new GridBagConstraints( 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0 ));

        
        // Placing the contents at NORTH keeps them at the top of the page instead of stretching
        // them to fill its height.
        add( jpnlContents, java.awt.BorderLayout.NORTH );

        if( isMnemonicSupportAvailable() )
        {
        	setMnemonic();
        }
    }

    /**
     * setDefaultComponents.
     *
     * @param	booValue	boolean
     */
    public void setDefaultComponents( boolean booValue )
    {
        // Shows or hides all eight sub-controls of the password section together; the two radio
        // buttons stay visible either way.
        jlblPasswordLocation.setVisible( booValue );
        jtxtPasswordLocation.setVisible( booValue );
        jbtnPasswordLocation.setVisible( booValue );
        jlblSendPasswordToProgram.setVisible( booValue );
        jtxtSendPasswordToProgram.setVisible( booValue );
        jbtnSendPasswordToProgram.setVisible( booValue );
        jlblSendPasswordToUID.setVisible( booValue );
        jcmbSendPasswordToUID.setVisible( booValue );
    }

    /**
     * setMnemonic.
     */
    public void setMnemonic()
    {
    	// A displayed mnemonic on the UID label, together with setLabelFor in jbInit, moves focus
    	// to the combo.
    	jlblSendPasswordToUID.setDisplayedMnemonic(getAvailableMnemonic(jlblSendPasswordToUID.getText()));
        jrbtAccessPrompt.setMnemonic(getAvailableMnemonic(jrbtAccessPrompt.getText()));
        jrbtAccessGenerate.setMnemonic(getAvailableMnemonic(jrbtAccessGenerate.getText()));
        jrbtEncryptKeyPrompt.setMnemonic(getAvailableMnemonic(jrbtEncryptKeyPrompt.getText()));
        jrbtEncryptSaveLocal.setMnemonic(getAvailableMnemonic(jrbtEncryptSaveLocal.getText()));
        jrbtEncryptType56DES.setMnemonic(getAvailableMnemonic(jrbtEncryptType56DES.getText()));
        jrbtEncryptType128AES.setMnemonic(getAvailableMnemonic(jrbtEncryptType128AES.getText()));
        jckbAllGroupsUsers.setMnemonic(getAvailableMnemonic(jckbAllGroupsUsers.getText()));
        jbtnPasswordLocation.setMnemonic(getAvailableMnemonic(jbtnPasswordLocation.getText()));
        jbtnSendPasswordToProgram.setMnemonic(getAvailableMnemonic(jbtnSendPasswordToProgram.getText()));
    }

    /**
     * loadOptionData.
     *
     */
    public void loadOptionData()
    {
        // Binding must happen before the options are loaded, and the visibility handlers must run
        // after the controls are filled, so the order of these calls matters.
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
    	{
    	    DFcgTrace.trPrintf( "Entering " + p_sClassName + ".loadOptionData()" );
    	}
        // Cleared so that the combo handler cannot strip a user id left over from an earlier load.
        sAppendedUID = null;
        // Runs on every load and reset, which is why createOptionGui guards against adding the
        // "none" entry twice.
        createOptionGui();
        loadOptionData( "AuthPanel" );
        // Generate, if selected, shows the six location and program controls; prompt, if selected,
        // hides all eight; the text handler then decides about the UID controls.
        jrbtAccessGenerate_actionPerformed( null );
        jrbtAccessPrompt_actionPerformed( null );
        jtxtSendPasswordToProgram_actionPerformed( null );
        // Selects list entries from the string options that createOptionGui bound to the two
        // lists.
        setSelected( "AuthPanel", jcblGroups, "UnixGroupListString", true, true );
        setSelected( "AuthPanel", jcblUsers, "UnixUserListString", true, true );
        // the last word of the mail program value is the user id to send the password to
        String sendProgram = jtxtSendPasswordToProgram.getText();
        // For example, "/usr/bin/mail root" leaves "/usr/bin/mail" in the field and selects
        // "root"; "a b c" leaves "a b" and selects "c"; text with no space is left unchanged.
        if( sendProgram.lastIndexOf( " " ) != -1 )
        {
        	jtxtSendPasswordToProgram.setText( sendProgram.substring( 0, sendProgram.lastIndexOf( " " ) ) );
        	String item = sendProgram.substring( sendProgram.lastIndexOf( " " ) + 1, sendProgram.length() );
        	// Swing notifies the combo's action listener here, and when the selected index is
        	// above 0 that handler appends the word again and records it in sAppendedUID.
        	jcmbSendPasswordToUID.setSelectedItem( item );
        }
        // Clears the changed flag after all the programmatic updates above.
        setOptionsChanged( false );
    }

    /**
     * createOptionGui.
     *
     */
    private void createOptionGui()
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
    	{
    	    DFcgTrace.trPrintf( "Entering " + p_sClassName + ".createOptionGui()" );
    	}
        // Binds each control or button group to an option name, with a message id for its title
        // and one for its description.
        addOptionGui( btgrAccessGroup, "PasswordAccess", DSI_PREFERA_PASSWORD_ACCESS, DSI_PREFERA_PASSWORD_ACCESS_FDA_DESC );
        addOptionGui( jtxtPasswordLocation, "PasswordDir", DSI_PREFERA_PASSWORD_DIR, DSI_PREFERA_PASSWORD_DIR_FDA_DESC );
        addOptionGui( jtxtSendPasswordToProgram, "Mailprog", DSI_PREFERA_SEND_PASSWORD_PROG, DSI_PREFERA_SEND_PASSWORD_BROWSE_FDA_DESC );
        // The "none" entry is added only when the combo is empty, so repeated loads keep a single
        // copy at index 0.
        if( jcmbSendPasswordToUID.getItemCount() == 0 )
            jcmbSendPasswordToUID.addItem( DFcgNLS.nlmessage( DSI_PREFEI_NONE ) );
        // The UID combo is bound to "UnixUserList", the same name that jcblUsers receives in its
        // related-option Vector.
        addOptionGui( jcmbSendPasswordToUID, "UnixUserList", DSI_PREFERA_SEND_PASSWORD_ID, DSI_PREFERA_SEND_PASSWORD_ID_FDA_DESC );
        // A fresh Vector is built for each list so that the groups and users calls do not share a
        // list.
        Vector aVector = new Vector();
        aVector.add( "UnixGroupList" );
        addOptionGui( jcblGroups, "UnixGroupListString", aVector, DSI_PREFERA_GROUPS, DSI_PREFERA_GROUPS_FDA_DESC );
        aVector = new Vector();
        aVector.add( "UnixUserList" );
        addOptionGui( jcblUsers, "UnixUserListString", aVector, DSI_PREFERA_USERS, DSI_PREFERA_USERS_FDA_DESC );
        addOptionGui( btgrEncryptGroup, "EncryptKey", DSI_PREFERA_ENCRYPTION_GROUP, DSI_PREFERA_ENCRYPTION_GROUP_FDA_DESC );
        addOptionGui( btgrEncryptTypeGroup, "EncryptType", DSI_PREFA_ENCRYPTION_TYPE_TITLE, DSI_PREFA_ENCRYPTION_TYPE_FDA_DESC );

        setHelpFor( jrbtAccessGenerate, DSI_PREFERA_PASSWORD_GENERATE, DSI_PREFERA_PASSWORD_GENERATE_FDA_DESC );
        setHelpFor( jrbtAccessPrompt, DSI_PREFERA_PASSWORD_PROMPT, DSI_PREFERA_PASSWORD_PROMPT_FDA_DESC );
        // Both Browse buttons share the same help title and description ids.
        setHelpFor( jbtnPasswordLocation, DSI_PREFERA_SEND_PASSWORD_BROWSE, DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC );
        setHelpFor( jbtnSendPasswordToProgram, DSI_PREFERA_SEND_PASSWORD_BROWSE, DSI_PREFERG_ERROR_LOG_BROWSE_FDA_DESC );
        setHelpFor( jckbAllGroupsUsers, DSI_PREFERA_SERVICES_ALL, DSI_PREFERA_SERVICES_ALL_FDA_DESC );

        setHelpFor( jrbtEncryptKeyPrompt, DSI_PREFERA_ENCRYPTION_PROMPT, DSI_PREFERA_ENCRYPTION_PROMPT_FDA_DESC );
        setHelpFor( jrbtEncryptSaveLocal, DSI_PREFERA_ENCRYPTION_SAVE, DSI_PREFERA_ENCRYPTION_SAVE_FDA_DESC );
        setHelpFor( jrbtEncryptType56DES, DSI_PREFA_56BITDES, DSI_PREFA_56BITDES_FDA_DESC );
        setHelpFor( jrbtEncryptType128AES, DSI_PREFA_128BITAES, DSI_PREFA_128BITAES_FDA_DESC );
    }

    /**
     * reset.
     *
     */
    public void reset()
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) )
    	{
    	    DFcgTrace.trPrintf( "Entering " + p_sClassName + ".reset()" );
    	}
        // The superclass reset runs first, then the page reloads all of its options through
        // loadOptionData.
        super.reset();
        loadOptionData();
    }

    /**
     * setStatusControllers.
     */
    public void setStatusControllers()
    {

    }

    /**
     * jrbtAccessGenerate_actionPerformed.
     *
     * @param	e	java.awt.event.ActionEvent
     */
    void jrbtAccessGenerate_actionPerformed( java.awt.event.ActionEvent e )
    {
        // Shows the location and program controls but not the UID label or combo, which the text
        // handler shows only if the program field has text; when not selected it does nothing,
        // since the prompt handler does the hiding.
        if( jrbtAccessGenerate.isSelected() )
        {
            jlblPasswordLocation.setVisible( true );
            jtxtPasswordLocation.setVisible( true );
            jbtnPasswordLocation.setVisible( true );
            jlblSendPasswordToProgram.setVisible( true );
            jtxtSendPasswordToProgram.setVisible( true );
            jbtnSendPasswordToProgram.setVisible( true );
            jtxtSendPasswordToProgram_actionPerformed( null );
        }
    }

    /**
     * jrbtAccessPrompt_actionPerformed.
     *
     * @param	e	java.awt.event.ActionEvent
     */
    void jrbtAccessPrompt_actionPerformed( java.awt.event.ActionEvent e )
    {
        // Hides all eight sub-controls, including the UID ones, whenever prompt is the selected
        // button.
        if( jrbtAccessPrompt.isSelected() )
        {
            jlblPasswordLocation.setVisible( false );
            jtxtPasswordLocation.setVisible( false );
            jbtnPasswordLocation.setVisible( false );
            jlblSendPasswordToProgram.setVisible( false );
            jtxtSendPasswordToProgram.setVisible( false );
            jbtnSendPasswordToProgram.setVisible( false );
            jlblSendPasswordToUID.setVisible( false );
            jcmbSendPasswordToUID.setVisible( false );
        }
    }

    /**
     * jbtnPasswordLocation_actionPerformed.
     *
     * @param	e	java.awt.event.ActionEvent
     */
    void jbtnPasswordLocation_actionPerformed( java.awt.event.ActionEvent e )
    {
        // The field changes only when getTheSelection returns non-null, but update is called
        // either way.
        DFileChooser FileChooser = new DFileChooser( JFileChooser.DIRECTORIES_ONLY, 0, DFcgNLS.nlmessage( DSI_PREFERA_PASSWORD_DIR ), null, null );
        if(FileChooser.getTheSelection() != null)
            jtxtPasswordLocation.setText(FileChooser.getTheSelection());
        update( "PasswordDir" );
    }

    /**
     * jtxtSendPasswordToProgram_keyTyped.
     *
     * @param	e	KeyEvent
     */
    void jtxtSendPasswordToProgram_keyTyped( KeyEvent e )
    {
        // The UID controls stay hidden while typing, since the text is not final until Enter or
        // loss of focus.
        jlblSendPasswordToUID.setVisible( false );
        jcmbSendPasswordToUID.setVisible( false );
        update( "Mailprog" );
    }

    /**
     * jbtnSendPasswordToProgram_actionPerformed.
     *
     * @param	e	java.awt.event.ActionEvent
     */
    void jbtnSendPasswordToProgram_actionPerformed( java.awt.event.ActionEvent e )
    {
        // Unlike the directory chooser, nothing is updated when getTheSelection returns null.
        DFileChooser FileChooser = new DFileChooser( JFileChooser.FILES_ONLY, 0, DFcgNLS.nlmessage( DSI_PREFERA_SEND_PASSWORD_PROG ), null, null );
        if(FileChooser.getTheSelection() != null)
        {
            jtxtSendPasswordToProgram.setText( FileChooser.getTheSelection() );
            // Re-checks the UID visibility for the new program path before reporting it.
            jtxtSendPasswordToProgram_actionPerformed( null );
            update( "Mailprog" );
        }
    }

    /**
     * jckbAllGroupsUsers_actionPerformed.
     *
     * @param	e	java.awt.event.ActionEvent
     */
    void jckbAllGroupsUsers_actionPerformed( java.awt.event.ActionEvent e )
    {
        // When the box is cleared, both lists become editable again; when it is set, the lists are
        // first marked from the non-string options "UnixGroupList" and "UnixUserList", then
        // disabled.
        if( !jckbAllGroupsUsers.isSelected() )
        {
            jcblUsers.setEnabled( true );
            jcblGroups.setEnabled( true );
        }
        else
        {
            setSelected( "AuthPanel", jcblGroups, "UnixGroupList", false, true );
            setSelected( "AuthPanel", jcblUsers, "UnixUserList", false, true );
            jcblUsers.setEnabled( false );
            jcblGroups.setEnabled( false );
        }
        // Both list options are reported in either branch.
        update( "UnixGroupListString" );
        update( "UnixUserListString" );
    }

    /**
     * jcmbSendPasswordToUID_actionPerformed.
     *
     * @param	e	java.awt.event.ActionEvent
     */
    void jcmbSendPasswordToUID_actionPerformed( java.awt.event.ActionEvent e )
    {
        // Example: with text "/bin/mail", choosing "root" gives "/bin/mail root" and sAppendedUID
        // "root"; choosing "admin" next strips " root" and gives "/bin/mail admin"; choosing
        // "none" only strips.
        String uid = sAppendedUID;
        sAppendedUID = null;
        // If the user edited the text so that it no longer ends with a space and the id, nothing
        // is stripped and the new id is appended after the edited text.
        if( uid != null && jtxtSendPasswordToProgram.getText().endsWith( " " + uid ) )
        {
            String text = jtxtSendPasswordToProgram.getText();
            jtxtSendPasswordToProgram.setText( text.substring( 0, text.length() - uid.length() - 1 ) );
            if( isOptionsLoaded() )
                update( "Mailprog" );
        }
        // Index 0 is the "none" entry and -1 means no selection, so neither appends; an empty
        // field also appends nothing.
        if( !jtxtSendPasswordToProgram.getText().equals( "" ) && ( ( jcmbSendPasswordToUID.getSelectedIndex() != 0 ) && ( jcmbSendPasswordToUID.getSelectedIndex() != -1 ) ) )
        {
        	sAppendedUID = String.valueOf( jcmbSendPasswordToUID.getSelectedItem() );
        	jtxtSendPasswordToProgram.setText( jtxtSendPasswordToProgram.getText() + " " + sAppendedUID );
        	if( isOptionsLoaded() )		
                update( "Mailprog" );
        }
    }

    /**
     * jtxtSendPasswordToProgram_actionPerformed.
     *
     * @param	e	java.awt.event.ActionEvent
     */
    void jtxtSendPasswordToProgram_actionPerformed( java.awt.event.ActionEvent e )
    {
    	// Text that is empty or a single space hides the UID controls; other text shows them only
    	// if generate is selected, and otherwise leaves their visibility unchanged.
    	if( !jtxtSendPasswordToProgram.getText().equals( "" ) && !jtxtSendPasswordToProgram.getText().equals( " " ) )
        {
    		if( jrbtAccessGenerate.isSelected() )
            {
                jlblSendPasswordToUID.setVisible( true );
                jcmbSendPasswordToUID.setVisible( true );
            }
    	}
    	else
    	{
            jlblSendPasswordToUID.setVisible( false );
            jcmbSendPasswordToUID.setVisible( false );
    	}
    }
}
