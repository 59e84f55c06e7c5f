/*
 * Builds and runs the Communication page of the preferences notebook. It covers the restart
 * duration and interval, the choice of communication method, and the settings for that method:
 * TCP/IP address, ports, buffer, window and no-delay, or a shared-memory port. The constructor
 * reads the display-only flag, registers the status wrappers and lays out the widgets.
 * loadOptionData then registers each option control under its option key, loads the "CommPanel"
 * options and syncs panel visibility. reset clears the status marks and reloads, and the combo and
 * check-box listeners report changes through update.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilStatusContainer;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Component;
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

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Communication extends NotebookPage implements DFcgNLSMsgs {

    BorderLayout brlyCommunication = new BorderLayout();
    /**
     * Outer titled panel that holds the common group and the communication-settings group. It is
     * placed at the top of this page's BorderLayout.
     */
    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    GridBagLayout lygrbContents = new GridBagLayout();
    UilTitledPanelBean jpnlCommon = new UilTitledPanelBean();
    GridBagLayout lygrbCommon = new GridBagLayout();
    /**
     * Status wrapper around a combo box that is fed from DscrIOptionsFormat data and format
     * models. loadOptionData registers its inner data component, not the wrapper.
     */
    JStatusComboBox jscbRestartDuration = new JStatusComboBox();
    JStatusComboBox jscbRestartInterval = new JStatusComboBox();
    UilTitledPanelBean jpnlCommunicationSettings = new UilTitledPanelBean();
    GridBagLayout lygrbCommunicationSetting = new GridBagLayout();
    /**
     * Its items come from DscrIOptionsFormat.commMethods. jcmbCommMethod_actionPerformed treats
     * index 0 as TCP/IP and index 1 as shared memory.
     */
    JComboBox jcmbCommMethod = new JComboBox(DscrIOptionsFormat.commMethods);
    JLabel jlblCommMethod = new JLabel();
    /**
     * Holds the TCP/IP fields. It shares grid cell (0,2) with jpnlSharedMemory, so the two swap in
     * place and only one is meant to be visible at a time.
     */
    JPanel jpnlTCPIP = new JPanel();
    GridBagLayout lygrbTcpIp = new GridBagLayout();
    JStatusTextField jstfServerAddress = new JStatusTextField();
    JStatusTextField jstfServerPort = new JStatusTextField();
    JStatusTextField jstfAdminPort = new JStatusTextField();
    JStatusComboBox jscbBufferSize = new JStatusComboBox();
    JStatusComboBox jscbWindowSize = new JStatusComboBox();
    /**
     * Plain check box with no status wrapper, so reset and setStatusControllers leave it out. Its
     * changes reach the model only through update("TcpipPanel/NoDelay").
     */
    JCheckBox jckbSendTransactionNow = new JCheckBox();
    JPanel jpnlSharedMemory = new JPanel();
    GridBagLayout lygrbSharedMemory = new GridBagLayout();
    /**
     * Numeric status text field for the shared-memory port, with option name "ShmPort". It is the
     * only control in jpnlSharedMemory.
     */
    JStatusTextField jscbSharedMemoryPort = new JStatusTextField();

    public Communication(DBasePrefEditorDialog dialog) {
        super(dialog);
        // Read before jbInit runs, because jbInit uses it to decide whether to assign mnemonics,
        // and disableIfDisplayOnly uses it later.
        p_bDisplayOnly = ((DBasePrefEditorDialog) dialog).isDisplayOnly();

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".Scheduler(" + dialog.getClassName() + ")");

        setTabName(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION));
        setHelpFor(this, DSI_PREFERC_GEN_COMMUNICATION, DSI_PREFERC_GEN_COMMUNICATION_FDA_DESC);
        // Runs before jbInit. The field initializers have already created every wrapper once
        // super(dialog) returned, so the controllers list gets non-null components.
        setStatusControllers();

        // Any exception from jbInit is caught here and not rethrown. When the DEBUG_GUI_PREF trace
        // flag is off, it leaves no trace, and layout steps after the failing statement do not
        // run.
        try {
            jbInit();
        }
        catch(Exception e) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            {
                // The stack trace is printed into a byte buffer, so it can go through DFcgTrace as
                // part of one message rather than to standard error.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(bos));
                DFcgTrace.trPrintf(p_sClassName + ".Communication(" + dialog.getClassName() + ")" +
                                   "Exception: " + e.toString() + "\n" + 
                                   bos.toString().trim());
            }
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(brlyCommunication);
        jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMUNICATION_PREF));
        jpnlContents.setLayout(lygrbContents);
        jpnlCommon.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMON));
        jpnlCommon.setTitleStyle(1);
        jpnlCommon.setLayout(lygrbCommon);
        jscbRestartDuration.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_DURATION));
        jscbRestartDuration.setFormatType(1);
        jscbRestartDuration.setDataModel(DscrIOptionsFormat.restartDuration);
        jscbRestartDuration.setFormatModel(DscrIOptionsFormat.timeFormat2);
        jscbRestartDuration.setPanel(this);
        // This option name must match the key given to addOptionGui in createOptionGui
        // ("RestartDuration"). The same pairing holds for every setOptionName call below.
        jscbRestartDuration.setOptionName("RestartDuration");
        jscbRestartInterval.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_INTERVAL));
        jscbRestartInterval.setFormatType(1);
        jscbRestartInterval.setDataModel(DscrIOptionsFormat.restartInterval);
        jscbRestartInterval.setFormatModel(DscrIOptionsFormat.timeFormat3);
        jscbRestartInterval.setPanel(this);
        jscbRestartInterval.setOptionName("RestartInterval");
        jpnlCommunicationSettings.setTitle(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMSETTINGS));
        jpnlCommunicationSettings.setTitleStyle(1);
        jpnlCommunicationSettings.setLayout(lygrbCommunicationSetting);
        jlblCommMethod.setLabelFor(jcmbCommMethod);
        jlblCommMethod.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_COMMMETHOD));
        // Fixed at 200 by 22 pixels. The grid constraint below uses fill NONE, so the combo keeps
        // this width and does not stretch with the panel.
        jcmbCommMethod.setPreferredSize(new Dimension(200, 22));

        // ItemListener fires for both the deselected and the newly selected item, so one user
        // change can call update("CommMethodList") twice. The key matches the one registered for
        // jcmbCommMethod in createOptionGui.
        jcmbCommMethod.addItemListener(new ItemListener() {

                    public void itemStateChanged(ItemEvent e) {
                        update("CommMethodList");
                    }
                });
        // Separate ActionListener that swaps the TCP/IP and shared-memory panels to match the new
        // selection.
        jcmbCommMethod.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        jcmbCommMethod_actionPerformed(e);
                    }
                });
        jpnlTCPIP.setLayout(lygrbTcpIp);
        jstfServerAddress.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_SERVER_ADDR));
        jstfServerAddress.setPanel(this);
        // The TCP/IP options use a "TcpipPanel/" prefix, while AdminPort and ShmPort do not. Each
        // name must stay equal to its addOptionGui key.
        jstfServerAddress.setOptionName("TcpipPanel/ServerAddress");
        jstfServerPort.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_PORT));
        jstfServerPort.setPanel(this);
        // Marks the field as numeric through JStatusTextField. The admin and shared-memory port
        // fields are set the same way.
        jstfServerPort.setNumeric(true);
        jstfServerPort.setOptionName("TcpipPanel/Port");
        jstfAdminPort.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_ADMIN_PORT));
        jstfAdminPort.setPanel(this);
        jstfAdminPort.setNumeric(true);
        jstfAdminPort.setOptionName("AdminPort");
        jscbBufferSize.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_BUFSIZE));
        jscbBufferSize.setFormatType(1);
        jscbBufferSize.setDataModel(DscrIOptionsFormat.bufferSize);
        jscbBufferSize.setFormatModel(DscrIOptionsFormat.byteFormat);
        jscbBufferSize.setPanel(this);
        jscbBufferSize.setOptionName("TcpipPanel/BufferSize");
        jscbWindowSize.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_WINDOW_SIZE));
        jscbWindowSize.setFormatType(1);
        jscbWindowSize.setDataModel(DscrIOptionsFormat.windowSize);
        jscbWindowSize.setFormatModel(DscrIOptionsFormat.byteFormat);
        jscbWindowSize.setPanel(this);
        jscbWindowSize.setOptionName("TcpipPanel/WindowSize");
        jckbSendTransactionNow.setText(DFcgNLS.nlmessage(DSI_PREFERC_TCPIP_NO_DELAY));
        jckbSendTransactionNow.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        jckbSendTransactionNow_actionPerformed(e);
                    }
                });
        // Starts hidden, so TCP/IP shows by default. loadOptionData then calls
        // jcmbCommMethod_actionPerformed to match the loaded method.
        jpnlSharedMemory.setVisible(false);
        jpnlSharedMemory.setLayout(lygrbSharedMemory);
        jscbSharedMemoryPort.setText(DFcgNLS.nlmessage(DSI_PREFERC_GEN_SHMEM_PORT));
        jscbSharedMemoryPort.setPanel(this);
        jscbSharedMemoryPort.setNumeric(true);
        jscbSharedMemoryPort.setOptionName("ShmPort");
        // Restart duration sits in column 0 and restart interval in column 1 of row 0, side by
        // side in the common group.
        jpnlCommon.add(jscbRestartDuration,
                       new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0,
                                          0), 0, 0));
        jpnlCommon.add(jscbRestartInterval,
                       new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0,
                                          10), 0, 0));
        // Common group in row 0 and communication settings in row 1 of jpnlContents. Both have a
        // right inset of 20.
        jpnlContents.add(jpnlCommon,
                         new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0,
                                          20), 0, 0));
        // Settings group layout: the method label in row 0, the combo in row 1, and the
        // method-specific panel in row 2.
        jpnlCommunicationSettings.add(jlblCommMethod,
                                      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                                         GridBagConstraints.HORIZONTAL, new Insets(1,
                                                         10, 0, 10), 0, 0));
        jpnlCommunicationSettings.add(jcmbCommMethod,
                                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                                         GridBagConstraints.NONE, new Insets(0, 10, 0,
                                                         0), 0, 0));
        jpnlCommunicationSettings.add(jpnlTCPIP,
                                      new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                                         GridBagConstraints.HORIZONTAL, new Insets(10,
                                                         0, 0, 0), 0, 0));
        // Same cell as jpnlTCPIP, added with identical constraints, so switching visibility swaps
        // one panel for the other.
        jpnlCommunicationSettings.add(jpnlSharedMemory,
                                      new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                                                         GridBagConstraints.WEST,
                                                         GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0),
                                                         0, 0));
        jpnlContents.add(jpnlCommunicationSettings,
                         new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0,
                                          20), 0, 0));
        // TCP/IP grid layout. Row 0 has the server address spanning two columns, row 1 the server
        // port and admin port, row 2 the buffer and window sizes, and row 3 the no-delay check box
        // spanning two columns.
        jpnlTCPIP.add(jckbSendTransactionNow,
                      new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0,
                                         10), 0, 0));
        // The ipadx of 120 widens the admin port field beyond its preferred size, since fill is
        // NONE. The server port and shared-memory port fields get the same padding.
        jpnlTCPIP.add(jstfAdminPort,
                      new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                         GridBagConstraints.NONE, new Insets(0, 10, 0, 10),
                                         120, 0));
        jpnlTCPIP.add(jstfServerAddress,
                      new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0,
                                         10), 0, 0));
        jpnlTCPIP.add(jstfServerPort,
                      new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE, new Insets(0, 30, 0,
                                         0), 120, 0));
        jpnlTCPIP.add(jscbBufferSize,
                      new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL, new Insets(0, 30,
                                         0, 0), 0, 0));
        jpnlTCPIP.add(jscbWindowSize,
                      new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL, new Insets(0, 10,
                                         0, 10), 0, 0));
        jpnlSharedMemory.add(jscbSharedMemoryPort,
                      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE, new Insets(0, 30, 0,
                                         10), 120, 0));        
        // NORTH keeps the contents at their preferred height at the top of the page instead of
        // stretching them to fill it.
        this.add(jpnlContents, BorderLayout.NORTH);
        // Mnemonics are assigned only to editable pages, and only when isMnemonicSupportAvailable
        // allows it.
        if (!p_bDisplayOnly && isMnemonicSupportAvailable())
            setMnemonic();
    }

    /**
     * Derives each key from the control's own visible text through getAvailableMnemonic. For the
     * method combo, the mnemonic goes on jlblCommMethod; setLabelFor links the label to the combo,
     * so pressing the key moves focus to the combo.
     */
    public void setMnemonic () {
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

    //  Load all options that are available on this page
    public void loadOptionData() {
        // Order matters here. First register the controls, then load the "CommPanel" options, then
        // replay the two handlers so the screen matches the loaded values, then mirror visibility.
        // Enablement and the changed flag are set last.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");

        // Builds the list of option controls before the load. The comment on createOptionGui says
        // that list drives the later initialization and update processing.
        createOptionGui();
        loadOptionData("CommPanel");
        // Both handlers ignore their event argument, so null is passed to replay them. The first
        // shows the panel for the loaded comm method, and the second calls
        // update("TcpipPanel/NoDelay") with the loaded check-box state.
        jcmbCommMethod_actionPerformed(null);
        jckbSendTransactionNow_actionPerformed(null);
        // The options load may hide a wrapper's inner data component, so each wrapper copies that
        // component's visibility. This keeps a hidden option from leaving an empty label on
        // screen.
        jscbRestartDuration.setVisible(((Component) (jscbRestartDuration.getDataComponent())).isVisible());
        jscbRestartInterval.setVisible(((Component) (jscbRestartInterval.getDataComponent())).isVisible());
        jstfServerAddress.setVisible(jstfServerAddress.getDataComponent().isVisible());
        jstfServerPort.setVisible(jstfServerPort.getDataComponent().isVisible());
        jstfAdminPort.setVisible(jstfAdminPort.getDataComponent().isVisible());
        jscbBufferSize.setVisible(((Component) (jscbBufferSize.getDataComponent())).isVisible());
        jscbWindowSize.setVisible(((Component) (jscbWindowSize.getDataComponent())).isVisible());
        // Hides the whole common group only when both restart controls are hidden. For example,
        // with duration hidden and interval visible, the group stays shown.
        jpnlCommon.setVisible(
                              ((Component) (jscbRestartDuration.getDataComponent())).isVisible() || ((Component) (jscbRestartInterval
                              .getDataComponent())).isVisible());
        // Runs after the load and the handler replays so that display-only pages end up read-only
        // whatever the loaded values are. setOptionsChanged(false) then discards the change marks
        // raised by loading and by the update calls above.
        disableIfDisplayOnly();
        setOptionsChanged(false);
    }

    //  create the OptionGui list for the current page. Typically all controls that hold options are added to this list
    //  for further initialization/update processing
    private void createOptionGui() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");

        // Each key here equals the option name set on the matching wrapper in jbInit, and the keys
        // CommMethodList and TcpipPanel/NoDelay are the ones passed to update. Wrapped controls
        // are registered by their inner data component.
        addOptionGui(jcmbCommMethod, "CommMethodList", DSI_PREFERC_GEN_COMMMETHOD, DSI_PREFERC_GEN_COMMMETHOD_FDA_DESC);
        addOptionGui(jscbRestartDuration.getDataComponent(), "RestartDuration", DSI_PREFERC_GEN_DURATION, DSI_PREFERC_GEN_DURATION_FDA_DESC);
        addOptionGui(jscbRestartInterval.getDataComponent(), "RestartInterval",
                             DSI_PREFERC_GEN_INTERVAL, DSI_PREFERC_GEN_INTERVAL_FDA_DESC);
        addOptionGui(jstfServerAddress.getDataComponent(), "TcpipPanel/ServerAddress",
                             DSI_PREFERC_TCPIP_SERVER_ADDR, DSI_PREFERC_TCPIP_SERVER_ADDR_FDA_DESC);
        addOptionGui(jstfServerPort.getDataComponent(), "TcpipPanel/Port",
                             DSI_PREFERC_TCPIP_PORT, DSI_PREFERC_TCPIP_PORT_FDA_DESC);
        addOptionGui(jstfAdminPort.getDataComponent(), "AdminPort",
                             DSI_PREFERC_TCPIP_ADMIN_PORT, DSI_PREFERC_TCPIP_ADMIN_PORT_FDA_DESC);
        addOptionGui(jscbBufferSize.getDataComponent(), "TcpipPanel/BufferSize",
                             DSI_PREFERC_TCPIP_BUFSIZE, DSI_PREFERC_TCPIP_BUFSIZE_FDA_DESC);
        addOptionGui(jscbWindowSize.getDataComponent(), "TcpipPanel/WindowSize",
                             DSI_PREFERC_TCPIP_WINDOW_SIZE, DSI_PREFERC_TCPIP_WINDOW_SIZE_FDA_DESC);
        addOptionGui(jckbSendTransactionNow, "TcpipPanel/NoDelay",
                             DSI_PREFERC_TCPIP_NO_DELAY, DSI_PREFERC_TCPIP_NO_DELAY_FDA_DESC);                
        addOptionGui(jscbSharedMemoryPort.getDataComponent(), "ShmPort",
                             DSI_PREFERC_GEN_SHMEM_PORT, DSI_PREFERC_GEN_SHMEM_PORT_FDA_DESC);
    }

    //  reset panel to latest committed values
    public void reset() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");

        // The superclass reset runs first. Then the status marks are cleared, and loadOptionData
        // reloads the committed values.
        super.reset();

        ((UilStatusContainer) jscbRestartDuration).setRequired(false);
        ((UilStatusContainer) jscbRestartDuration).setError(false);

        ((UilStatusContainer) jscbRestartInterval).setRequired(false);
        ((UilStatusContainer) jscbRestartInterval).setError(false);

        ((UilStatusContainer) jstfServerAddress).setRequired(false);
        ((UilStatusContainer) jstfServerAddress).setError(false);

        ((UilStatusContainer) jstfServerPort).setRequired(false);
        ((UilStatusContainer) jstfServerPort).setError(false);

        ((UilStatusContainer) jstfAdminPort).setRequired(false);
        ((UilStatusContainer) jstfAdminPort).setError(false);

        ((UilStatusContainer) jscbBufferSize).setRequired(false);
        ((UilStatusContainer) jscbBufferSize).setError(false);

        ((UilStatusContainer) jscbWindowSize).setRequired(false);
        ((UilStatusContainer) jscbWindowSize).setError(false);

        ((UilStatusContainer) jscbSharedMemoryPort).setRequired(false);
        ((UilStatusContainer) jscbSharedMemoryPort).setError(false);
        // Reloading runs the full loadOptionData sequence again, so the page ends with
        // options-changed set to false.
        loadOptionData();
    }

    /**
     * Adds the status components to p_vControllers.
     */
    public void setStatusControllers() {
        // Registers the same eight status wrappers whose marks reset clears. The method combo and
        // no-delay check box are not status components, so they are not added.
        super.p_vControllers.add(jscbRestartDuration);
        super.p_vControllers.add(jscbRestartInterval);
        super.p_vControllers.add(jstfServerAddress);
        super.p_vControllers.add(jstfServerPort);
        super.p_vControllers.add(jstfAdminPort);
        super.p_vControllers.add(jscbBufferSize);
        super.p_vControllers.add(jscbWindowSize);
        super.p_vControllers.add(jscbSharedMemoryPort);
    }

    void disableIfDisplayOnly() {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + p_sClassName + ".disableIfDisplayOnly()");

        // Restart combos use setEnabled, and text fields use setEditable. Buffer and window sizes
        // are disabled through their inner JComboBox. When p_bDisplayOnly is false, each call
        // turns the control back on.
        jscbRestartDuration.setEnabled(!p_bDisplayOnly);
        jscbRestartInterval.setEnabled(!p_bDisplayOnly);
        jstfServerAddress.setEditable(!p_bDisplayOnly);
        jstfServerPort.setEditable(!p_bDisplayOnly);
        jstfAdminPort.setEditable(!p_bDisplayOnly);
        ((JComboBox) (jscbBufferSize.getDataComponent())).setEnabled(!p_bDisplayOnly);
        ((JComboBox) (jscbWindowSize.getDataComponent())).setEnabled(!p_bDisplayOnly);
        jckbSendTransactionNow.setEnabled(!p_bDisplayOnly);
        jscbSharedMemoryPort.setEditable(!p_bDisplayOnly);
    }

    void jcmbCommMethod_actionPerformed(ActionEvent e) {
        // These are two independent checks. Index 0 shows TCP/IP and index 1 shows shared memory.
        // Any other index, including -1 for no selection, leaves both panels as they were.
        if (jcmbCommMethod.getSelectedIndex() == 0) {
            jpnlSharedMemory.setVisible(false);
            jpnlTCPIP.setVisible(true);
        }
        if (jcmbCommMethod.getSelectedIndex() == 1) {
            jpnlTCPIP.setVisible(false);
            jpnlSharedMemory.setVisible(true);
        }
    }

    void jckbSendTransactionNow_actionPerformed(ActionEvent e) {
        // Routes the check-box change through update with the same key registered in
        // createOptionGui. It is also called from loadOptionData with null.
        update("TcpipPanel/NoDelay");
    }

}
