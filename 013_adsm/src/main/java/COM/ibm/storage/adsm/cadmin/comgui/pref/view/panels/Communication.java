/*
 * Builds the communication page of the preferences notebook and binds each control to an option
 * key, such as "TcpipPanel/Port", through the base class. The constructor registers the status
 * controls and then calls jbInit, which lays out either the full form or, in express mode, a
 * reduced form with a help text and only the server address and port. loadOptionData registers the
 * option widgets, loads the stored values under "CommPanel", fills in derived defaults and syncs
 * visibility, then marks the page as unchanged; reset clears status flags and reloads. The
 * selected index of the communication method combo switches between a TCP/IP panel and a shared
 * memory panel that sit in the same grid cell.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Unqualified names such as commMethods, restartDuration, timeFormat2, byteFormat and the DSI_
 * message IDs are not declared here, so they resolve through NotebookPage or the DFcgNLSMsgs
 * interface.
 */
public class Communication extends NotebookPage implements DFcgNLSMsgs
{
    BorderLayout brlyCommunication = new BorderLayout();

    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    GridBagLayout lygrbContents = new GridBagLayout();

    UilTitledPanelBean jpnlCommon = new UilTitledPanelBean();
    GridBagLayout lygrbCommon = new GridBagLayout();
    /**
     * The two restart combos are given text, models and option names only in the full layout; in
     * express mode they stay unconfigured but are still registered as controllers and option
     * widgets.
     */
    JStatusComboBox jscbRestartDuration = new JStatusComboBox();
    JStatusComboBox jscbRestartInterval = new JStatusComboBox();

    UilTitledPanelBean jpnlCommunicationSettings = new UilTitledPanelBean();
    /**
     * Container used only by the express layout; it reuses lygrbTcpIp rather than a layout of its
     * own.
     */
    JPanel jpnlExpCommSettings = new JPanel();
    GridBagLayout lygrbCommunicationSetting = new GridBagLayout();

    /**
     * The item order of commMethods matters: jcmbCommMethod_actionPerformed treats index 0 as
     * TCP/IP and index 1 as shared memory.
     */
    JComboBox jcmbCommMethod = new JComboBox(commMethods);
    JLabel jlblCommMethod = new JLabel();
    JPanel jpnlTCPIP = new JPanel();
    GridBagLayout lygrbTcpIp = new GridBagLayout();
    JStatusTextField jstfServerAddress = new JStatusTextField();
    JStatusTextField jstfServerPort = new JStatusTextField();
    JStatusTextField jstfAdminPort = new JStatusTextField();
    JStatusComboBox jscbBufferSize = new JStatusComboBox();
    JStatusComboBox jscbWindowSize = new JStatusComboBox();
    JCheckBox jckbSendTransactionNow = new JCheckBox();
    /**
     * Shares grid cell (0,2) of jpnlCommunicationSettings with jpnlTCPIP, so exactly one of the
     * two should be visible at a time.
     */
    JPanel jpnlSharedMemory = new JPanel();
    GridBagLayout lygrbSharedMemory = new GridBagLayout();
    /**
     * Numeric field bound to option "ShmPort"; it is placed in a container only by the full
     * layout.
     */
    JStatusTextField jscbSharedMemoryPort = new JStatusTextField();

    /**
     * Read-only, word-wrapped help text that is added only in express mode.
     */
    JTextArea jtaCommHelp = new JTextArea();

    /**
     * Copied from the dialog in the constructor before jbInit runs, because jbInit branches on it
     * to pick the layout.
     */
    private boolean isExpress = false;
  
    public Communication(DBasePrefEditorDialog prefsDialog)
    {
        super(prefsDialog);
        // Both flags must be read before jbInit: the display-only flag decides whether mnemonics
        // are assigned and isExpress picks the layout.
        p_bDisplayOnly = prefsDialog.isDisplayOnly();
        isExpress = prefsDialog.isExpress;
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf("Entering " + 
            p_sClassName + ".Scheduler(" + prefsDialog.getClassName() + ")");

        // Tab name and help are set from the same message ID, so the tab label and its help entry
        // stay paired.
        setTabName(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION));
        setHelpFor(this, DSI_PREFERC_GEN_COMMUNICATION, DSI_PREFERC_GEN_COMMUNICATION_FDA_DESC);

        // set the available controllers for each option
        setStatusControllers();

        // Any exception from jbInit is swallowed, so the page may be left partly built; details
        // reach the trace only when DEBUG_GUI_PREF is enabled.
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            {
                // The stack trace is captured into a string so it can be written through the trace
                // facility in one call, trimmed of its trailing newline.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(baos));
                DFcgTrace.trPrintf(p_sClassName + ".Communication(" + prefsDialog.getClassName() + ")" +
                "Exception: " + e.toString() + "\n" + baos.toString().trim());
            }
        }
    }
    
    /**
     * Configures every control, then adds them to containers along one of two branches. The
     * express branch omits the method combo, admin port, buffer and window sizes and the no-delay
     * box.
     */
    private void jbInit() throws Exception
    {
        this.setLayout(brlyCommunication);
        
        jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION_PREF));
        // Only express mode changes the outer panel's title style; the inner titled panels get
        // style 1 unconditionally.
        if (isExpress)
            jpnlContents.setTitleStyle(1);
        jpnlContents.setLayout(lygrbContents);
   
        jpnlCommon.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMON));
        jpnlCommon.setTitleStyle(1);
        jpnlCommon.setLayout(lygrbCommon);
        if (!isExpress) {
            jscbRestartDuration.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_DURATION));
            // Format type 1 with a data model plus a format model gives a combo whose choices come
            // from restartDuration and whose display uses timeFormat2.
            jscbRestartDuration.setFormatType( 1 );
            jscbRestartDuration.setDataModel( restartDuration );
            jscbRestartDuration.setFormatModel( timeFormat2 );
            jscbRestartDuration.setPanel(this);
            // The option name must match the key used for the same data component in
            // createOptionGui, here "RestartDuration".
            jscbRestartDuration.setOptionName( "RestartDuration" );
            jscbRestartInterval.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_INTERVAL));
            jscbRestartInterval.setFormatType( 1 );
            jscbRestartInterval.setDataModel( restartInterval );
            jscbRestartInterval.setFormatModel( timeFormat3 );
            jscbRestartInterval.setPanel(this);
            jscbRestartInterval.setOptionName( "RestartInterval" );
        }
   
        jpnlCommunicationSettings.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMSETTINGS));
        jpnlCommunicationSettings.setTitleStyle(1);
        jpnlCommunicationSettings.setLayout(lygrbCommunicationSetting);
   
        if (!isExpress) {
            jlblCommMethod.setLabelFor(jcmbCommMethod);
            jlblCommMethod.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMMETHOD));
            jcmbCommMethod.setPreferredSize(new Dimension(200, 22));
            // A selection change fires both listeners: this one reports "CommMethodList" as
            // changed, and the action listener swaps the visible sub-panel.
            jcmbCommMethod.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    update("CommMethodList");
                }
    
            });
            jcmbCommMethod.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jcmbCommMethod_actionPerformed(e);
                }
            });
        }
        jpnlTCPIP.setLayout(lygrbTcpIp);

        jstfServerAddress.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_SERVER_ADDR));
        jstfServerAddress.setPanel(this);
        // Keys under "TcpipPanel/" are the TCP/IP settings; "AdminPort" and "ShmPort" have no
        // prefix.
        jstfServerAddress.setOptionName( "TcpipPanel/ServerAddress" );   
        
        jstfServerPort.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_PORT));
        jstfServerPort.setPanel(this);
        // Port fields are flagged numeric, which the base text field presumably uses to restrict
        // input.
        jstfServerPort.setNumeric( true );
        jstfServerPort.setOptionName( "TcpipPanel/Port" );
        
        jstfAdminPort.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_ADMIN_PORT));
        jstfAdminPort.setPanel(this);
        jstfAdminPort.setNumeric( true );
        // A stored value of "0" for this key is replaced by the server port in loadOptionData.
        jstfAdminPort.setOptionName( "AdminPort" );

        jscbBufferSize.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_BUFSIZE));
        jscbBufferSize.setFormatType( 1 );
        jscbBufferSize.setDataModel( bufferSize );
        jscbBufferSize.setFormatModel( byteFormat );
        jscbBufferSize.setPanel(this);
        // Buffer and window size share byteFormat for display but take their choices from separate
        // models, bufferSize and windowSize.
        jscbBufferSize.setOptionName("TcpipPanel/BufferSize");

        jscbWindowSize.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_WINDOW_SIZE));
        jscbWindowSize.setFormatType( 1 );
        jscbWindowSize.setDataModel( windowSize );
        jscbWindowSize.setFormatModel( byteFormat );
        jscbWindowSize.setPanel(this);
        jscbWindowSize.setOptionName("TcpipPanel/WindowSize");

        jckbSendTransactionNow.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_NO_DELAY));
        // The check box has no status wrapper, so its change has to be reported explicitly through
        // jckbSendTransactionNow_actionPerformed.
        jckbSendTransactionNow.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jckbSendTransactionNow_actionPerformed(e);
            }
        });
        
        // Hidden at start; it becomes visible only when the method combo's selected index is 1.
        jpnlSharedMemory.setVisible(false);
        jpnlSharedMemory.setLayout(lygrbSharedMemory);
   
        jscbSharedMemoryPort.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_SHMEM_PORT));
        jscbSharedMemoryPort.setPanel(this);
        jscbSharedMemoryPort.setNumeric( true );
        jscbSharedMemoryPort.setOptionName( "ShmPort" );

        if (!isExpress) {
            // Restart duration and interval share row 0 of the common panel, with weightx 1.0 each
            // so they split the width.
            jpnlCommon.add(jscbRestartDuration, 
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
            jpnlCommon.add(jscbRestartInterval, 
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 10), 0, 0));
      
            jpnlContents.add(jpnlCommon, 
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));

            jpnlCommunicationSettings.add(jlblCommMethod, 
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 10, 0, 10), 0, 0));
            jpnlCommunicationSettings.add(jcmbCommMethod, 
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
            // Both method-specific panels are placed at (0,2) and overlap; visibility, not
            // position, selects which one shows.
            jpnlCommunicationSettings.add(jpnlTCPIP, 
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
            jpnlCommunicationSettings.add(jpnlSharedMemory, 
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));

            jpnlContents.add(jpnlCommunicationSettings, 
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 20), 0, 0));
   
            // The no-delay box spans two columns on row 3, under the buffer and window size row.
            jpnlTCPIP.add(jckbSendTransactionNow, 
                new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0, 10), 0, 0));
            // Admin port sits in column 1 of row 1, beside the server port; fill NONE with ipadx
            // 120 widens it past its preferred width.
            jpnlTCPIP.add(jstfAdminPort, 
                new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 120, 0));
            // The server address spans both columns of row 0 and stretches horizontally.
            jpnlTCPIP.add(jstfServerAddress, 
                new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10), 0, 0));
            jpnlTCPIP.add(jstfServerPort, 
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 0), 120, 0));
            jpnlTCPIP.add(jscbBufferSize, 
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 0), 0, 0));
            jpnlTCPIP.add(jscbWindowSize, 
                new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
   
            jpnlSharedMemory.add(jscbSharedMemoryPort, 
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 10), 120, 0));
        } else
        {
            // Express layout: only the help text and a reduced TCP/IP panel with address and port
            // are added.
            jpnlExpCommSettings.setLayout(lygrbTcpIp);

            jtaCommHelp.setEditable(false);
            jtaCommHelp.setOpaque(false);
            jtaCommHelp.setLineWrap(true);
            jtaCommHelp.setWrapStyleWord(true);
            jtaCommHelp.setBackground(new Color(240, 240, 240));
            jtaCommHelp.setText(DFcgNLS.nlmessage(DSJ_EXPRESS_COMMUNICATION_PREFERENCE_HELP_TEXT));
            jpnlExpCommSettings.add(jtaCommHelp, 
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
            // The TCP/IP panel goes to row 2, leaving row 1 empty below the help text at row 0.
            jpnlExpCommSettings.add(jpnlTCPIP, 
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
            // In express mode the address field does not stretch; it uses a fixed extra width of
            // 100 instead.
            jpnlTCPIP.add(jstfServerAddress, 
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 30, 0, 0), 100, 0));
            jpnlTCPIP.add(jstfServerPort, 
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 30, 0, 0), 120, 0));
            // The empty border replaces the padding the titled style would otherwise give in
            // express mode.
            jpnlContents.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            jpnlContents.add(jpnlExpCommSettings, 
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 20), 0, 0));
        }

        // Placed in NORTH so the contents keep their preferred height instead of stretching to
        // fill the page.
        this.add(jpnlContents, BorderLayout.NORTH);

        // Mnemonics are assigned only when the page is editable and the base class reports
        // mnemonic support.
        if (!p_bDisplayOnly && isMnemonicSupportAvailable())
            setMnemonic();
    }
    
    /**
     * Each control's mnemonic is taken from its current label text via the base class's
     * getAvailableMnemonic, so the texts must be set before this runs; the calls run in this
     * order.
     */
    public void setMnemonic()
    {
        jscbRestartDuration.setMnemonic(getAvailableMnemonic(jscbRestartDuration.getText()));
        jscbRestartInterval.setMnemonic(getAvailableMnemonic(jscbRestartInterval.getText()));
        jlblCommMethod.setDisplayedMnemonic(getAvailableMnemonic(jlblCommMethod.getText()));
        jstfServerAddress.setMnemonic(getAvailableMnemonic(jstfServerAddress.getText())); 
        jstfServerPort.setMnemonic(getAvailableMnemonic(jstfServerPort.getText())); 
        jscbBufferSize.setMnemonic(getAvailableMnemonic(jscbBufferSize.getText()));
        jscbWindowSize.setMnemonic(getAvailableMnemonic(jscbWindowSize.getText()));
        jckbSendTransactionNow.setMnemonic(getAvailableMnemonic(jckbSendTransactionNow.getText()));
        jstfAdminPort.setMnemonic(getAvailableMnemonic(jstfAdminPort.getText())); 
        jscbSharedMemoryPort.setMnemonic(getAvailableMnemonic(jscbSharedMemoryPort.getText()));
    }
    
    /**
     * Order matters: widgets are registered before values are loaded, the derived admin port and
     * panel visibility depend on loaded values, and the changed flag is cleared last so these
     * steps do not leave the page marked modified.
     */
    public void loadOptionData()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf("Entering " + 
            p_sClassName + ".loadOptionData()");

        // update all the option GUI objects
        createOptionGui();
                
        // Loads the stored values for this page under the "CommPanel" key into the registered
        // widgets.
        loadOptionData( "CommPanel" );
        
        // An admin port of "0" is shown as the server port instead; for example, server port
        // "5000" with admin port "0" displays admin port "5000".
        if ( jstfAdminPort.getDataText().equals("0") )
            jstfAdminPort.setDataText ( jstfServerPort.getDataText() );

        // Called with null to sync the visible sub-panel with the loaded method; the handler
        // ignores its event.
        jcmbCommMethod_actionPerformed(null);
        // Reports the loaded no-delay state through update; setOptionsChanged(false) at the end
        // clears the resulting change mark.
        jckbSendTransactionNow_actionPerformed(null);

        // show each option only if its data component is visible
        jscbRestartDuration.setVisible(jscbRestartDuration.getDataComponent().isVisible());
        jscbRestartInterval.setVisible(jscbRestartInterval.getDataComponent().isVisible());
        jstfServerAddress.setVisible(jstfServerAddress.getDataComponent().isVisible() );
        jstfServerPort.setVisible( jstfServerPort.getDataComponent().isVisible());
        jstfAdminPort.setVisible(jstfAdminPort.getDataComponent().isVisible());  
        jscbBufferSize.setVisible(jscbBufferSize.getDataComponent().isVisible());
        jscbWindowSize.setVisible(jscbWindowSize.getDataComponent().isVisible());
        // The common panel is shown if at least one restart data component is visible, and hidden
        // when both are.
        jpnlCommon.setVisible(jscbRestartDuration.getDataComponent().isVisible() ||
            jscbRestartInterval.getDataComponent().isVisible());

        // Run after the visibility updates so the display-only state applies to the final set of
        // controls.
        disableIfDisplayOnly();

        // the data in the GUI hasn't been changed yet
        setOptionsChanged( false );
    }

    /**
     * Registers each data component with the base class under its option key, together with the
     * label and description message IDs. The keys match the setOptionName strings; the combo and
     * check box are registered directly because they have no status wrapper.
     */
    private void createOptionGui()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf("Entering " + 
            p_sClassName + ".createOptionGui()");
                                              
        super.addOptionGui( jcmbCommMethod, 
                            "CommMethodList",
                            DSI_PREFERC_GEN_COMMMETHOD,
                            DSI_PREFERC_GEN_COMMMETHOD_FDA_DESC);
        super.addOptionGui( jscbRestartDuration.getDataComponent(),
                            "RestartDuration",
                            DSI_PREFERC_GEN_DURATION,
                            DSI_PREFERC_GEN_DURATION_FDA_DESC);
        super.addOptionGui( jscbRestartInterval.getDataComponent(),
                            "RestartInterval",
                            DSI_PREFERC_GEN_INTERVAL,
                            DSI_PREFERC_GEN_INTERVAL_FDA_DESC);
        super.addOptionGui( jstfServerAddress.getDataComponent(),
                            "TcpipPanel/ServerAddress",
                            DSI_PREFERC_TCPIP_SERVER_ADDR,
                            DSI_PREFERC_TCPIP_SERVER_ADDR_FDA_DESC);
        super.addOptionGui( jstfServerPort.getDataComponent(),
                            "TcpipPanel/Port",
                            DSI_PREFERC_TCPIP_PORT,
                            DSI_PREFERC_TCPIP_PORT_FDA_DESC);
        super.addOptionGui( jstfAdminPort.getDataComponent(),
                            "AdminPort",
                            DSI_PREFERC_TCPIP_ADMIN_PORT,
                            DSI_PREFERC_TCPIP_ADMIN_PORT_FDA_DESC);
        super.addOptionGui( jscbBufferSize.getDataComponent(),
                            "TcpipPanel/BufferSize",
                            DSI_PREFERC_TCPIP_BUFSIZE,
                            DSI_PREFERC_TCPIP_BUFSIZE_FDA_DESC);
        super.addOptionGui( jscbWindowSize.getDataComponent(),
                            "TcpipPanel/WindowSize",
                            DSI_PREFERC_TCPIP_WINDOW_SIZE,
                            DSI_PREFERC_TCPIP_WINDOW_SIZE_FDA_DESC);
        super.addOptionGui( jckbSendTransactionNow,
                            "TcpipPanel/NoDelay",
                            DSI_PREFERC_TCPIP_NO_DELAY,
                            DSI_PREFERC_TCPIP_NO_DELAY_FDA_DESC);
        super.addOptionGui( jscbSharedMemoryPort.getDataComponent(),
                            "ShmPort",
                            DSI_PREFERC_GEN_SHMEM_PORT,
                            DSI_PREFERC_GEN_SHMEM_PORT_FDA_DESC);
    }

    /**
     * Lets the base class reset first, clears the required and error marks on the eight status
     * controls, then reloads so the values come back from stored data.
     */
    public void reset()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf("Entering " + 
            p_sClassName + ".reset()");

        // clear the status of all controllers and then reload the option data
        super.reset();
        jscbRestartDuration.setRequired(false);
        jscbRestartDuration.setError(false);   
        jscbRestartInterval.setRequired(false);
        jscbRestartInterval.setError(false);   
        jstfServerAddress.setRequired(false);
        jstfServerAddress.setError(false); 
        jstfServerPort.setRequired(false);
        jstfServerPort.setError(false); 
        jstfAdminPort.setRequired(false);
        jstfAdminPort.setError(false); 
        jscbBufferSize.setRequired(false);
        jscbBufferSize.setError(false);   
        jscbWindowSize.setRequired(false);
        jscbWindowSize.setError(false);  
        jscbSharedMemoryPort.setRequired(false);
        jscbSharedMemoryPort.setError(false); 

        loadOptionData();
    }
    
    /**
     * Adds the eight status-wrapped controls to the base class's p_vControllers; the method combo
     * and no-delay box are not included. It is called once, from the constructor.
     */
    public void setStatusControllers()
    {
        p_vControllers.add( jscbRestartDuration );
        p_vControllers.add( jscbRestartInterval );
        p_vControllers.add( jstfServerAddress );
        p_vControllers.add( jstfServerPort );
        p_vControllers.add( jstfAdminPort );
        p_vControllers.add( jscbBufferSize );
        p_vControllers.add( jscbWindowSize );
        p_vControllers.add( jscbSharedMemoryPort );
    }

    /**
     * Combos are disabled while text fields are only made non-editable; the method combo is left
     * unchanged.
     */
    void disableIfDisplayOnly()
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_PREF_TREE ) ) 
            DFcgTrace.trPrintf( "Entering " + p_sClassName + ".disableIfDisplayOnly()" );

        // disable all the input components for display-only panel
        jscbRestartDuration.setEnabled( !p_bDisplayOnly );
        jscbRestartInterval.setEnabled( !p_bDisplayOnly );
        jstfServerAddress.setEditable( !p_bDisplayOnly );
        jstfServerPort.setEditable( !p_bDisplayOnly );
        jstfAdminPort.setEditable( !p_bDisplayOnly );
        // For buffer and window size only the inner data component is disabled, not the wrapper as
        // a whole.
        jscbBufferSize.getDataComponent().setEnabled( !p_bDisplayOnly );
        jscbWindowSize.getDataComponent().setEnabled( !p_bDisplayOnly );
        jckbSendTransactionNow.setEnabled( !p_bDisplayOnly );
        jscbSharedMemoryPort.setEditable( !p_bDisplayOnly );
    }

    // ***** the action performed events *************************************************

    void jcmbCommMethod_actionPerformed( ActionEvent e )
    {
        // Slight risk if jcmbCommMethod reordered...
        if ( jcmbCommMethod.getSelectedIndex() == 0 )
        {
            // Index 0 selects TCP/IP: the shared memory panel is hidden and the TCP/IP panel
            // shown.
            jpnlSharedMemory.setVisible(false);
            jpnlTCPIP.setVisible(true);
        }
        // A separate test rather than an else, so any index other than 0 or 1, such as -1 with
        // nothing selected, leaves both panels as they were.
        if ( jcmbCommMethod.getSelectedIndex() == 1 )
        {
            jpnlTCPIP.setVisible(false);
            jpnlSharedMemory.setVisible(true);
        }
    }

    void jckbSendTransactionNow_actionPerformed( ActionEvent e )
    {
        // Reports the no-delay option by its key; the event is unused, which lets loadOptionData
        // pass null.
        update( "TcpipPanel/NoDelay" );
    }
}
