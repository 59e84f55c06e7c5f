/*
 * Builds a wizard page that walks the user through a fixed series of titled panels (options file
 * task, server name, communication method, communication parameters, node name, completion) and
 * saves the entered values through the option data controller. All panels are laid out in one grid
 * column during construction, and setInitialState must then be called to fill the parallel task
 * and help lists, hide every panel but the first, and prefill names and address from the local
 * host. setNext and setPrevious move one step by toggling panel visibility and swapping the help
 * text. They refuse to move while p_iStatus, written by the focus handlers on the text fields,
 * holds an error code. saveOptions reads the fields back and asks the controller to send the
 * changed options.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;
import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * setHelpFor, getOptionDataController, setOptionDataController, getAvailableMnemonic,
 * isMnemonicSupportAvailable and p_sClassName come from the superclass chain.
 */
public class ConfigurationWizardTask extends NotebookPage implements DFcgNLSMsgs
{

    /**
     * Help pane at the page's leading edge (left in left-to-right layouts); setNext and
     * setPrevious swap its content to the p_vTaskListHelp entry for the task they show, and
     * setFDAVisible toggles it.
     */
    public UilComponentLevelHelpViewBean p_FieldDescriptionArea;
    /**
     * Holds every task panel in one grid column (rows 0 to 6); only visibility decides which one
     * the user sees, and GridBagLayout gives hidden panels no space.
     */
    JPanel jpnlContents = new JPanel();
    /**
     * Task panels in the order the wizard steps through them; filled only by setInitialState, so
     * it is empty until that runs.
     */
    protected Vector p_vTaskList;
    /**
     * Help items parallel to p_vTaskList: entry i describes task panel i, and both vectors must
     * grow together so the index lookups in setNext and setPrevious stay aligned.
     */
    protected Vector p_vTaskListHelp;
    /**
     * Index into p_vTaskList of the panel now shown; starts at 0 and is changed only by setNext
     * and setPrevious, which keep it between 0 and size minus one.
     */
    protected int p_iTaskActive;
    // 0 = valid, 3 = port out of range, 4 = required field empty
    protected int p_iStatus;
    UilTitledPanelBean jpnlOptionFileTask;
    GridBagLayout gridBagLayout3;
    ButtonGroup btgOptionFileTask;
    JTextArea jtxaOptionFileTask;
    JRadioButton jrbtCreateNewOptionsFile;
    JRadioButton jrbtImportOptionsFile;
    JRadioButton jrbtUpdateMyOptionsFile;
    BorderLayout borderLayout1;
    Border border1;
    JTextField jtxtOptionsFileName;
    JButton jbtnBrowse;
    UilTitledPanelBean jpnlOptionFileName;
    UilTitledPanelBean jpnlServerName;
    JTextField jtxtServerName;
    UilTitledPanelBean jpnlCommunication;
    JTextArea jtxaCommunication;
    JTextArea jtxaServerName;
    JTextArea jtxaOptionFileName;
    JTextArea jtxaCommunicationParameters;
    JTextField jtxtTcpIpAddress;
    UilTitledPanelBean jpnlTcpIpParameters;
    JTextField jtxtPort;
    JTextArea jtxaAuthentication;
    JTextField jtxtNodeName;
    UilTitledPanelBean jpnlAuthentication;
    UilTitledPanelBean jpnlFinish;
    JTextArea jtxaFinish;
    Border border2;
    JComboBox jcmbCommMethod;
    GridBagLayout gridBagLayout1;
    GridBagLayout gridBagLayout2;
    GridBagLayout gridBagLayout4;
    GridBagLayout gridBagLayout5;
    GridBagLayout gridBagLayout6;
    GridBagLayout gridBagLayout7;
    GridBagLayout gridBagLayout8;
    GridBagLayout gridBagLayout9;

    public ConfigurationWizardTask(OptionDataController controller)
    {
        p_vTaskList = new Vector();
        p_vTaskListHelp = new Vector();
        p_iTaskActive = 0;
        // -1 is neither error code, so navigation is allowed until a field check first runs.
        p_iStatus = -1;
        jpnlOptionFileTask = new UilTitledPanelBean();
        gridBagLayout3 = new GridBagLayout();
        btgOptionFileTask = new ButtonGroup();
        jtxaOptionFileTask = new JTextArea();
        jrbtCreateNewOptionsFile = new JRadioButton();
        jrbtImportOptionsFile = new JRadioButton();
        jrbtUpdateMyOptionsFile = new JRadioButton();
        borderLayout1 = new BorderLayout();
        jtxtOptionsFileName = new JTextField();
        jbtnBrowse = new JButton();
        jpnlOptionFileName = new UilTitledPanelBean();
        jpnlServerName = new UilTitledPanelBean();
        jtxtServerName = new JTextField();
        jpnlCommunication = new UilTitledPanelBean();
        jtxaCommunication = new JTextArea();
        jtxaServerName = new JTextArea();
        jtxaOptionFileName = new JTextArea();
        jtxaCommunicationParameters = new JTextArea();
        jtxtTcpIpAddress = new JTextField();
        jpnlTcpIpParameters = new UilTitledPanelBean();
        jtxtPort = new JTextField();
        jtxaAuthentication = new JTextArea();
        jtxtNodeName = new JTextField();
        jpnlAuthentication = new UilTitledPanelBean();
        jpnlFinish = new UilTitledPanelBean();
        jtxaFinish = new JTextArea();
        // The combo box starts with every entry of DscrIOptionsFormat.commMethods; setInitialState
        // later removes two of them, and saveOptions and jcmbCommMethod_actionPerformed act on the
        // remaining positions 0 and 1.
        jcmbCommMethod = new JComboBox(DscrIOptionsFormat.commMethods);
        gridBagLayout1 = new GridBagLayout();
        gridBagLayout2 = new GridBagLayout();
        gridBagLayout4 = new GridBagLayout();
        gridBagLayout5 = new GridBagLayout();
        gridBagLayout6 = new GridBagLayout();
        gridBagLayout7 = new GridBagLayout();
        gridBagLayout8 = new GridBagLayout();
        gridBagLayout9 = new GridBagLayout();
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".ConfigurationWizardTask()");
        // Stored before the layout is built; saveOptions reads it back through
        // getOptionDataController.
        setOptionDataController(controller);
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            // Any exception from jbInit is swallowed here: with DEBUG_GUI_PREF on, its stack trace
            // is captured into a string and traced, otherwise nothing is recorded, and
            // construction completes with whatever layout jbInit reached.
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            {
                java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
                exception.printStackTrace(new java.io.PrintStream(baos));
                DFcgTrace.trPrintf(super.p_sClassName + ".ConfigurationWizardTask()" + "Exception: " + exception.toString() + "\n" + baos.toString().trim());
            }
        }
    }

    /**
     * Configures every component, wires listeners and places each task panel in its own row of
     * jpnlContents; the GridBagConstraints here use anchor 10 (CENTER) or 17 (WEST) and fill 0
     * (NONE), 1 (BOTH) or 2 (HORIZONTAL).
     */
    private void jbInit() throws Exception
    {
        border1 = BorderFactory.createLineBorder(SystemColor.activeCaption, 1);
        border2 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), BorderFactory.createEmptyBorder(4, 4, 4, 4));
        jpnlContents.setLayout(gridBagLayout9);
        jrbtCreateNewOptionsFile.setPreferredSize(new Dimension(350, 22));
        // Create is the only enabled choice and starts selected; the update and import buttons are
        // disabled below, so the group starts with a selection the user can't move.
        jrbtCreateNewOptionsFile.setSelected(true);
        jrbtCreateNewOptionsFile.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_OPTFILETASK_CREATE));
        // The item and action handlers registered on the three radio buttons are empty methods, so
        // choosing one changes nothing else on the page.
        jrbtCreateNewOptionsFile.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                jrbtCreateNewOptionsFile_itemStateChanged(e);
            }
        });
        jrbtCreateNewOptionsFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jrbtCreateNewOptionsFile_actionPerformed(e);
            }
        });
        jrbtUpdateMyOptionsFile.setPreferredSize(new Dimension(350, 22));
        jrbtUpdateMyOptionsFile.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_OPTFILETASK_UPDATE));
        jrbtUpdateMyOptionsFile.setEnabled(false);
        jrbtUpdateMyOptionsFile.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                jrbtUpdateMyOptionsFile_itemStateChanged(e);
            }
        });
        jrbtUpdateMyOptionsFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jrbtUpdateMyOptionsFile_actionPerformed(e);
            }
        });
        jrbtImportOptionsFile.setEnabled(false);
        jrbtImportOptionsFile.setPreferredSize(new Dimension(350, 22));
        jrbtImportOptionsFile.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_IMPORT_OPTIONS_FILE));
        jrbtImportOptionsFile.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                jrbtImportOptionsFile_itemStateChanged(e);
            }
        });
        jrbtImportOptionsFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jrbtImportOptionsFile_actionPerformed(e);
            }
        });
        jpnlOptionFileTask.setTitleStyle(1);
        jpnlOptionFileTask.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_FILE_TASK));
        jpnlOptionFileTask.setLayout(gridBagLayout8);
        setBorder(border1);
        // BorderLayout for the page itself: jpnlContents in the center and the help pane at the
        // leading edge, both added at the end of jbInit.
        setLayout(borderLayout1);
        jbtnBrowse.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_BROWSE));
        jbtnBrowse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jbtnBrowse_actionPerformed(e);
            }
        });
        jbtnBrowse.setPreferredSize(new Dimension(100, 22));
        jpnlOptionFileName.setLayout(gridBagLayout7);
        jpnlOptionFileName.setBorder(null);
        jpnlOptionFileName.setAutoscrolls(true);
        jpnlOptionFileName.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION));
        jpnlOptionFileName.setTitleStyle(1);
        jpnlServerName.setTitleStyle(1);
        jpnlServerName.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME));
        jpnlServerName.setAutoscrolls(true);
        jpnlServerName.setBorder(null);
        jpnlServerName.setLayout(gridBagLayout6);
        jpnlCommunication.setLayout(gridBagLayout5);
        jpnlCommunication.setBorder(null);
        jpnlCommunication.setAutoscrolls(true);
        jpnlCommunication.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS));
        jpnlCommunication.setTitleStyle(1);
        // Instruction areas are read-only and word-wrapped, with a light grey (240, 240, 240)
        // background.
        jtxaCommunication.setBackground(new Color(240, 240, 240));
        jtxaCommunication.setEditable(false);
        jtxaCommunication.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATIONS_METHOD));
        jtxaCommunication.setLineWrap(true);
        jtxaCommunication.setWrapStyleWord(true);
        jtxaServerName.setLineWrap(true);
        jtxaServerName.setWrapStyleWord(true);
        jtxaServerName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_SERVER));
        jtxaServerName.setEditable(false);
        jtxaServerName.setBackground(new Color(240, 240, 240));
        jtxaOptionFileName.setLineWrap(true);
        jtxaOptionFileName.setWrapStyleWord(true);
        jtxaOptionFileName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTIONS_FILE));
        jtxaOptionFileName.setEditable(false);
        jtxaOptionFileName.setBackground(new Color(240, 240, 240));
        jtxaOptionFileTask.setLineWrap(true);
        jtxaOptionFileTask.setWrapStyleWord(true);
        jtxaOptionFileTask.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_OPTFILETASK_STATIC_INSTRUCTION));
        jtxaOptionFileTask.setEditable(false);
        jtxaOptionFileTask.setBackground(new Color(240, 240, 240));
        jtxaOptionFileTask.setBorder(null);
        jtxaCommunicationParameters.setBackground(new Color(240, 240, 240));
        jtxaCommunicationParameters.setEditable(false);
        jtxaCommunicationParameters.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TCP_IP_ADDRESS_AND_PORT));
        jtxaCommunicationParameters.setLineWrap(true);
        jtxaCommunicationParameters.setWrapStyleWord(true);
        jpnlTcpIpParameters.setLayout(gridBagLayout4);
        jpnlTcpIpParameters.setBorder(null);
        jpnlTcpIpParameters.setAutoscrolls(true);
        jpnlTcpIpParameters.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS));
        jpnlTcpIpParameters.setTitleStyle(1);
        jtxaAuthentication.setBackground(new Color(240, 240, 240));
        jtxaAuthentication.setEditable(false);
        jtxaAuthentication.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_NODE_NAME));
        jtxaAuthentication.setLineWrap(true);
        jtxaAuthentication.setWrapStyleWord(true);
        jpnlAuthentication.setLayout(gridBagLayout2);
        jpnlAuthentication.setBorder(null);
        jpnlAuthentication.setAutoscrolls(true);
        jpnlAuthentication.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_AUTHENTICATION));
        jpnlAuthentication.setTitleStyle(1);
        jpnlFinish.setTitleStyle(1);
        jpnlFinish.setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_COMPLETING_WIZARD));
        jpnlFinish.setAutoscrolls(true);
        jpnlFinish.setBorder(null);
        jpnlFinish.setLayout(gridBagLayout1);
        jtxaFinish.setBackground(new Color(240, 240, 240));
        jtxaFinish.setEditable(false);
        // The completion text joins two messages with a blank line between them.
        jtxaFinish.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_WIZARD_COMPLETED) + "\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_WIZARD_COMPLETED_NOTE));
        jtxaFinish.setLineWrap(true);
        jtxaFinish.setWrapStyleWord(true);
        jcmbCommMethod.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jcmbCommMethod_actionPerformed(e);
            }
        });
        // 1500 is the default port for comm method 0; jcmbCommMethod_actionPerformed resets it to
        // 1500 or 1510 when the method changes.
        jtxtPort.setText("1500");
        // The port gets both a key filter and a focus check; the address and node-name fields get
        // focus checks that set p_iStatus to 4 when left empty, and a separate adapter built from
        // this page is added to the server-name field.
        jtxtPort.addFocusListener(new ConfigurationWizardPortFocusAdapter(this));
        jtxtPort.addKeyListener(new ConfigurationWizardPortKeyAdapter(this));
        jtxtTcpIpAddress.addFocusListener(new ConfigurationWizardAddressFocusAdapter(this));
        jtxtNodeName.addFocusListener(new ConfigurationWizardNodeNameFocusAdapter(this));
        jtxtServerName.addFocusListener(new ConfigurationWizardServerNameFocusAdapter(this));
        // Grouping makes the three radio buttons mutually exclusive.
        btgOptionFileTask.add(jrbtCreateNewOptionsFile);
        btgOptionFileTask.add(jrbtUpdateMyOptionsFile);
        btgOptionFileTask.add(jrbtImportOptionsFile);
        // Radio rows are create at 1, update at 2 and import at 3, even though import is added
        // before update; the instruction text sits in row 0 with fill BOTH.
        jpnlOptionFileTask.add(jtxaOptionFileTask, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(10, 15, 0, 20), 0, 22));
        jpnlOptionFileTask.add(jrbtCreateNewOptionsFile, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(6, 25, 0, 20), -3, 0));
        jpnlOptionFileTask.add(jrbtImportOptionsFile, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 25, 12, 20), -83, 0));
        jpnlOptionFileTask.add(jrbtUpdateMyOptionsFile, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 25, 0, 20), -83, 0));
        // jpnlContents rows, from the adds below: option file task 0, file name 1, server name 2,
        // communication 3, jpnlTcpIpParameters 4, authentication 5, finish 6; they are added out
        // of order, and only the row index sets the position.
        jpnlContents.add(jpnlFinish, new GridBagConstraints(0, 6, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 13, 13, 57), 0, 0));
        jpnlContents.add(jpnlTcpIpParameters, new GridBagConstraints(0, 4, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 13, 0, 57), 0, 0));
        // The parameters text spans both columns of row 0; address and port share row 1, with the
        // address at column 0 stretching horizontally plus 310 pixels of internal width, and the
        // port at column 1 keeping its size (fill NONE) plus 77 pixels.
        jpnlTcpIpParameters.add(jtxtTcpIpAddress, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(8, 15, 30, 0), 310, 0));
        jpnlTcpIpParameters.add(jtxaCommunicationParameters, new GridBagConstraints(0, 0, 2, 1, 1.0D, 1.0D, 10, 1, new Insets(10, 15, 0, 20), 0, 20));
        jpnlTcpIpParameters.add(jtxtPort, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, 17, 0, new Insets(8, 15, 30, 20), 77, 0));
        jpnlContents.add(jpnlAuthentication, new GridBagConstraints(0, 5, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 13, 0, 57), 0, 0));
        jpnlAuthentication.add(jtxtNodeName, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(8, 15, 30, 20), 381, 0));
        jpnlAuthentication.add(jtxaAuthentication, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(10, 15, 0, 20), 0, 20));
        jpnlFinish.add(jtxaFinish, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(10, 15, 59, 20), 0, 3));
        jpnlContents.add(jpnlCommunication, new GridBagConstraints(0, 3, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(10, 13, 0, 57), 0, 0));
        jpnlCommunication.add(jtxaCommunication, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(10, 15, 0, 20), 0, 5));
        jpnlContents.add(jpnlServerName, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(10, 13, 0, 57), 0, 0));
        jpnlServerName.add(jtxaServerName, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(10, 15, 0, 20), 0, 20));
        jpnlServerName.add(jtxtServerName, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(8, 15, 30, 20), 381, 0));
        jpnlContents.add(jpnlOptionFileName, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(7, 13, 0, 57), 0, 0));
        jpnlOptionFileName.add(jtxtOptionsFileName, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(6, 15, 30, 5), 275, 0));
        jpnlOptionFileName.add(jbtnBrowse, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(5, 0, 30, 20), 25, 0));
        jpnlOptionFileName.add(jtxaOptionFileName, new GridBagConstraints(0, 0, 2, 1, 1.0D, 1.0D, 10, 1, new Insets(10, 15, 0, 20), 0, 22));
        jpnlContents.add(jpnlOptionFileTask, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(10, 13, 0, 57), 0, 6));
        jpnlCommunication.add(jcmbCommMethod, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(6, 15, 30, 20), 260, 0));
        // The help pane is created only after all components exist, so
        // setComponentHelpTextAndDescription can register help for each; it starts on the option
        // file task description, matching the first task shown.
        p_FieldDescriptionArea = new UilComponentLevelHelpViewBean();
        setComponentHelpTextAndDescription();
        p_FieldDescriptionArea.showComponentLevelHelpItemBean(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_FILE_TASK), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_FILE_TASK_FDA_DESC)));
        add(jpnlContents, "Center");
        add(p_FieldDescriptionArea, "Before");
        // Mnemonics are assigned only when isMnemonicSupportAvailable reports support; setMnemonic
        // reads the button labels, so it must follow the setText calls above.
        if(isMnemonicSupportAvailable())
            setMnemonic();
    }

    /**
     * Returns the last code written by a field check: -1 before any check, 0 valid, 3 port out of
     * range or not a number, 4 required field empty; setNext and setPrevious block on 3 and 4.
     */
    public int getStatus()
    {
        return p_iStatus;
    }

    void jrbtCreateNewOptionsFile_itemStateChanged(ItemEvent e)
    {
    }

    void jrbtCreateNewOptionsFile_actionPerformed(ActionEvent e)
    {
    }

    void jrbtUpdateMyOptionsFile_itemStateChanged(ItemEvent e)
    {
    }

    void jrbtUpdateMyOptionsFile_actionPerformed(ActionEvent e)
    {
    }

    void jrbtImportOptionsFile_itemStateChanged(ItemEvent e)
    {
    }

    void jrbtImportOptionsFile_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Attaches a title and a description message id to each instruction area and input through the
     * inherited setHelpFor; it needs the components already created and is called from jbInit once
     * the help pane exists.
     */
    public void setComponentHelpTextAndDescription()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".setComponentHelpTextAndDescription()");
        setHelpFor(jtxaOptionFileTask, DFcgNLSMsgs.DSI_PREFERCW_OPTION_FILE_TASK, DFcgNLSMsgs.DSI_PREFERCW_OPTION_FILE_TASK_FDA_DESC);
        setHelpFor(jrbtCreateNewOptionsFile, DFcgNLSMsgs.DSI_CFGWIZ_OPTFILETASK_CREATE, DFcgNLSMsgs.DSI_PREFERCW_UPDATE_OPTIONS_FILE_FDA);
        setHelpFor(jrbtUpdateMyOptionsFile, DFcgNLSMsgs.DSI_CFGWIZ_OPTFILETASK_UPDATE, DFcgNLSMsgs.DSI_PREFERCW_UPDATE_OPTIONS_FILE_FDA);
        setHelpFor(jrbtImportOptionsFile, DFcgNLSMsgs.DSI_PREFERCW_IMPORT_OPTIONS_FILE, DFcgNLSMsgs.DSI_PREFERCW_IMPORT_OPTIONS_FILE_FDA);
        setHelpFor(jtxaOptionFileName, DFcgNLSMsgs.DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION, DFcgNLSMsgs.DSI_PREFERCW_OPTIONS_FILE_NAME_LOCATION_FDA);
        setHelpFor(jtxtOptionsFileName, DFcgNLSMsgs.DSI_PREFERCW_ASK_OPTIONS_FILE_NAME, DFcgNLSMsgs.DSI_PREFERCW_ASK_OPTIONS_FILE_NAME_FDA);
        setHelpFor(jbtnBrowse, DFcgNLSMsgs.DSI_GENERIC_BROWSEDOTDOTDOT, DFcgNLSMsgs.DSI_PREFERCW_OPTIONS_FILE_NAME_BROWSE_FDA);
        setHelpFor(jtxaServerName, DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME, DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME_FDA);
        setHelpFor(jtxtServerName, DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME, DFcgNLSMsgs.DSI_PREFERCW_TSM_SERVER_NAME_FDA);
        setHelpFor(jtxaCommunication, DFcgNLSMsgs.DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS, DFcgNLSMsgs.DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS_FDA);
        setHelpFor(jcmbCommMethod, DFcgNLSMsgs.DSI_PREFERC_GEN_COMMMETHOD, DFcgNLSMsgs.DSI_PREFERCW_COMMUNICATIONS_METHOD_FDA);
        setHelpFor(jtxaCommunicationParameters, DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS, DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS_FDA);
        setHelpFor(jtxtTcpIpAddress, DFcgNLSMsgs.DSI_PREFERC_TCPIP_SERVER_ADDR, DFcgNLSMsgs.DSI_PREFERC_TCPIP_SERVER_ADDR_FDA_DESC);
        setHelpFor(jtxtPort, DFcgNLSMsgs.DSI_PREFERC_TCPIP_PORT, DFcgNLSMsgs.DSI_PREFERC_TCPIP_PORT_FDA_DESC);
        setHelpFor(jtxaAuthentication, DFcgNLSMsgs.DSI_PREFERCW_TSM_AUTHENTICATION, DFcgNLSMsgs.DSI_PREFERCW_TSM_AUTHENTICATION_FDA);
        setHelpFor(jtxtNodeName, DFcgNLSMsgs.DSI_NODE_NAME, DFcgNLSMsgs.DSI_PREFERG_NODE_NAME_FDA_DESC);
        setHelpFor(jtxaFinish, DFcgNLSMsgs.DSI_PREFERCW_COMPLETING_WIZARD, DFcgNLSMsgs.DSI_PREFERCW_COMPLETING_WIZARD_FDA);
    }

    /**
     * Must run after construction and before navigation: it fills p_vTaskList and p_vTaskListHelp
     * in step, shows only the first task and prefills the fields. Each call appends six panels and
     * six help items, so a second call would double both lists.
     */
    public void setInitialState()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".setInitialState()");
        p_vTaskList.add(jpnlOptionFileTask);
        p_vTaskListHelp.add(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_FILE_TASK), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_FILE_TASK_FDA_DESC)));
        // The file-name panel is hidden and never added to the task list, so setNext and
        // setPrevious never show it.
        jpnlOptionFileName.setVisible(false);
        p_vTaskList.add(jpnlServerName);
        p_vTaskListHelp.add(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_TSM_SERVER_NAME_FDA)));
        p_vTaskList.add(jpnlCommunication);
        p_vTaskListHelp.add(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS_FDA)));
        p_vTaskList.add(jpnlTcpIpParameters);
        p_vTaskListHelp.add(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATION_PARAMETERS_FDA)));
        p_vTaskList.add(jpnlAuthentication);
        p_vTaskListHelp.add(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_AUTHENTICATION), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_AUTHENTICATION_FDA)));
        p_vTaskList.add(jpnlFinish);
        p_vTaskListHelp.add(new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_COMPLETING_WIZARD), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_COMPLETING_WIZARD_FDA)));
        // Hides every task panel through the loop's update clause, then shows index 0, matching
        // p_iTaskActive's start value and the help item shown in jbInit.
        for(java.util.Enumeration enumeration = p_vTaskList.elements(); enumeration.hasMoreElements(); ((JPanel)enumeration.nextElement()).setVisible(false));
        ((JPanel)p_vTaskList.firstElement()).setVisible(true);
        try
        {
            // The node name is the local host name in upper case, the server name the same name as
            // is, and the address the local host's IP address text. If the host can't be resolved,
            // the catch traces the error whether or not a trace flag is on, and fields not yet set
            // keep their text.
            jtxtNodeName.setText(java.net.InetAddress.getLocalHost().getHostName().toUpperCase());
            jtxtServerName.setText(java.net.InetAddress.getLocalHost().getHostName());
            jtxtTcpIpAddress.setText(java.net.InetAddress.getLocalHost().getHostAddress());
        }
        catch(java.net.UnknownHostException ex)
        {
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            ex.printStackTrace(new java.io.PrintStream(baos));
            DFcgTrace.trPrintf(super.p_sClassName + ".setInitialState() -> " + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
        }
        // Index 0 is selected before the two removals, which look up the localized
        // DSI_PREFERC_GEN_PIPE and DSI_PREFERC_GEN_USEDIRECTORY labels;
        // DefaultComboBoxModel.removeElement does nothing for a label not in the list, and the
        // cast holds because JComboBox(Object[]) builds a DefaultComboBoxModel.
        jcmbCommMethod.setSelectedIndex(0);
        ((DefaultComboBoxModel)jcmbCommMethod.getModel()).removeElement(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_PIPE));
        ((DefaultComboBoxModel)jcmbCommMethod.getModel()).removeElement(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_USEDIRECTORY));
    }

    /**
     * True only while the first panel is shown (p_iTaskActive 0).
     */
    public boolean isFirstTask()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".isFirstTask()");
        if(p_iTaskActive == 0)
            return true;
        else
            return false;
    }

    /**
     * True when the active index is the last list position: with the six panels from
     * setInitialState that is index 5, while before setInitialState the size is 0, so the test
     * compares with -1 and returns false.
     */
    public boolean isLastTask()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".isLastTask()");
        if(p_iTaskActive == p_vTaskList.size() - 1)
            return true;
        else
            return false;
    }

    /**
     * Moves one task forward unless a field check left an error. It returns true when it moved or
     * when it showed a warning (the panel then stays put), and false only at the last task.
     * Example: from index 2 (communication) it hides that panel, shows jpnlTcpIpParameters and
     * help item 3, and sets p_iTaskActive to 3.
     */
    public boolean setNext()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".setNext()");
        if(getStatus() == 4)
        {
            // -1 and 2 are JOptionPane.DEFAULT_OPTION and WARNING_MESSAGE. The button labels come
            // from DscrIConst.options, with the first one as the default.
            JOptionPane.showOptionDialog(null, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_REQUIRED), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_WARNING), -1, 2, null, DscrIConst.options, DscrIConst.options[0]);
            return true;
        }
        if(getStatus() == 3)
        {
            // The range warning fills 1000 and 32768 into the message; these match the bounds
            // tested in jtxtPort_focusLost and must be changed together.
            JOptionPane.showOptionDialog(null, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_REQUIRED_BETWEEN, new Object[] {
                "1000", "32768"
            }), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_WARNING), -1, 2, null, DscrIConst.options, DscrIConst.options[0]);
            return true;
        }
        // The index math relies on p_vTaskList and p_vTaskListHelp having the same size; the help
        // item at the new index is shown before the index is incremented.
        if(p_iTaskActive < p_vTaskList.size() - 1)
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(super.p_sClassName + ".setNext() -> Switching from Task: <" + ((UilTitledPanelBean)p_vTaskList.elementAt(p_iTaskActive)).getTitle() + "> to the next Task: <" + ((UilTitledPanelBean)p_vTaskList.elementAt(p_iTaskActive + 1)).getTitle() + ">");
            ((JPanel)p_vTaskList.elementAt(p_iTaskActive)).setVisible(false);
            ((JPanel)p_vTaskList.elementAt(p_iTaskActive + 1)).setVisible(true);
            p_FieldDescriptionArea.showComponentLevelHelpItemBean((UilComponentLevelHelpItemBean)p_vTaskListHelp.elementAt(p_iTaskActive + 1));
            p_iTaskActive++;
            return true;
        } else
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(super.p_sClassName + ".setNext() -> The actual task is the last available");
            return false;
        }
    }

    /**
     * Same status checks and warnings as setNext, then one step back; returns false only at index
     * 0.
     */
    public boolean setPrevious()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".setPrevious()");
        if(getStatus() == 4)
        {
            JOptionPane.showOptionDialog(null, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_REQUIRED), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_WARNING), -1, 2, null, DscrIConst.options, DscrIConst.options[0]);
            return true;
        }
        if(getStatus() == 3)
        {
            JOptionPane.showOptionDialog(null, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_OPTION_REQUIRED_BETWEEN, new Object[] {
                "1000", "32768"
            }), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_WARNING), -1, 2, null, DscrIConst.options, DscrIConst.options[0]);
            return true;
        }
        if(p_iTaskActive > 0)
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(super.p_sClassName + ".setPrevious() -> Switching from Task: <" + ((UilTitledPanelBean)p_vTaskList.elementAt(p_iTaskActive)).getTitle() + "> to the previous Task: <" + ((UilTitledPanelBean)p_vTaskList.elementAt(p_iTaskActive - 1)).getTitle() + ">");
            ((JPanel)p_vTaskList.elementAt(p_iTaskActive)).setVisible(false);
            ((JPanel)p_vTaskList.elementAt(p_iTaskActive - 1)).setVisible(true);
            p_FieldDescriptionArea.showComponentLevelHelpItemBean((UilComponentLevelHelpItemBean)p_vTaskListHelp.elementAt(p_iTaskActive - 1));
            p_iTaskActive--;
            return true;
        } else
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
                DFcgTrace.trPrintf(super.p_sClassName + ".setNext() -> The actual task is the first task.");
            return false;
        }
    }

    private void createOptionGui()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".createOptionGui()");
    }

    /**
     * Shows or hides the help pane; isFDAVisible reports the same visibility back.
     */
    public void setFDAVisible(boolean flag)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".setFDAVisible()");
        p_FieldDescriptionArea.setVisible(flag);
    }

    public boolean isFDAVisible()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".isFDAVisible()");
        return p_FieldDescriptionArea.isVisible();
    }

    /**
     * Only writes a trace line; the wizard's fields get their starting values from setInitialState
     * instead.
     */
    public void loadOptionData()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".loadOptionData()");
    }

    public void saveOptions()
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
            DFcgTrace.trPrintf("Entering " + super.p_sClassName + ".saveOptions()");
        OptionData optionData = new OptionData();
        optionData.setValue(jtxtNodeName.getText());
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            DFcgTrace.trPrintf(super.p_sClassName + ".saveOptions() -> Calling saveOptionData(" + "GeneralPanel" + ", " + "NodeName" + ", <OptionData>) [Value=" + optionData.getValue() + "]");
        getOptionDataController().saveConfigData("GeneralPanel", "NodeName", optionData);
        optionData = new OptionData();
        optionData.setValue(jtxtServerName.getText());
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            DFcgTrace.trPrintf(super.p_sClassName + ".saveOptions() -> Calling saveOptionData(" + "GeneralPanel" + ", " + "ServerName" + ", <OptionData>) [Value=" + optionData.getValue() + "]");
        getOptionDataController().saveConfigData("GeneralPanel", "ServerName", optionData);
        optionData = new OptionData();
        // The selected position, not the label, is saved as a decimal string; it counts entries
        // after the two removals in setInitialState.
        optionData.setValue("" + jcmbCommMethod.getSelectedIndex());
        getOptionDataController().saveConfigData("CommPanel", "CommMethodListItemSelected", optionData);
        // Index 0 saves the address and the port; index 1 saves the same port field under ShmPort
        // and no address; any other index saves only the method position.
        if(jcmbCommMethod.getSelectedIndex() == 0)
        {
            optionData = new OptionData();
            optionData.setValue(jtxtTcpIpAddress.getText());
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf(super.p_sClassName + ".saveOptions() -> Calling saveOptionData(" + "CommPanel" + ", " + "TcpipPanel/ServerAddress" + ", <OptionData>) [Value=" + optionData.getValue() + "]");
            getOptionDataController().saveConfigData("CommPanel", "TcpipPanel/ServerAddress", optionData);
            optionData = new OptionData();
            optionData.setValue(jtxtPort.getText());
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf(super.p_sClassName + ".saveOptions() -> Calling saveOptionData(" + "CommPanel" + ", " + "TcpipPanel/Port" + ", <OptionData>) [Value=" + optionData.getValue() + "]");
            getOptionDataController().saveConfigData("CommPanel", "TcpipPanel/Port", optionData);
        }
        if(jcmbCommMethod.getSelectedIndex() == 1)
        {
            optionData = new OptionData();
            optionData.setValue(jtxtPort.getText());
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
                DFcgTrace.trPrintf(super.p_sClassName + ".saveOptions() -> Calling saveOptionData(" + "CommPanel" + ", " + "ShmPort" + ", <OptionData>) [Value=" + optionData.getValue() + "]");
            getOptionDataController().saveConfigData("CommPanel", "ShmPort", optionData);
        }
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            DFcgTrace.trPrintf(super.p_sClassName + ".saveOptions() -> Calling sendChangedPreferences()");
        // Runs only after every saveConfigData call above.
        getOptionDataController().sendChangedConfigOptions();
    }

    /**
     * Asks the inherited getAvailableMnemonic for a key from each label, for the three radio
     * buttons and the Browse button only.
     */
    public void setMnemonic()
    {
        jrbtCreateNewOptionsFile.setMnemonic(getAvailableMnemonic(jrbtCreateNewOptionsFile.getText()));
        jrbtUpdateMyOptionsFile.setMnemonic(getAvailableMnemonic(jrbtUpdateMyOptionsFile.getText()));
        jrbtImportOptionsFile.setMnemonic(getAvailableMnemonic(jrbtImportOptionsFile.getText()));
        jbtnBrowse.setMnemonic(getAvailableMnemonic(jbtnBrowse.getText()));
    }

    /**
     * Switches the parameters panel between the two handled methods. Index 0 shows the address
     * field, puts 1500 in the port and points its help at the port description; index 1 hides the
     * address field, puts 1510 in the port and points help at the DSI_PREFERC_GEN_SHMEM_PORT
     * messages. Other indexes change nothing. Any port the user typed is overwritten, and
     * p_iStatus is not rechecked here.
     */
    void jcmbCommMethod_actionPerformed(ActionEvent e)
    {
        if(jcmbCommMethod.getSelectedIndex() == 0)
        {
            jtxaCommunicationParameters.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TCP_IP_ADDRESS_AND_PORT));
            jtxtTcpIpAddress.setVisible(true);
            jtxtPort.setText("1500");
            setHelpFor(jtxtPort, DFcgNLSMsgs.DSI_PREFERC_TCPIP_PORT, DFcgNLSMsgs.DSI_PREFERC_TCPIP_PORT_FDA_DESC);
        } else
        if(jcmbCommMethod.getSelectedIndex() == 1)
        {
            jtxaCommunicationParameters.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATIONS_PARAMS));
            jtxtTcpIpAddress.setVisible(false);
            jtxtPort.setText("1510");
            setHelpFor(jtxtPort, DFcgNLSMsgs.DSI_PREFERC_GEN_SHMEM_PORT, DFcgNLSMsgs.DSI_PREFERC_GEN_SHMEM_PORT_FDA_DESC);
        }
    }

    /**
     * Lets the user pick a single file (no directories) and copies its path into the options file
     * name field.
     */
    void jbtnBrowse_actionPerformed(ActionEvent e)
    {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_CHOOSE_OPTIONS_FILE_NAME_LOCATION));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // On cancel, the field keeps its previous text.
        if(fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            jtxtOptionsFileName.setText(fileChooser.getSelectedFile().toString());
    }

    /**
     * Allows only digits plus backspace and delete; any other typed character is consumed so it
     * never reaches the field. Example: typing 1, 5 and then a leaves "15" in the field.
     */
    void jtxtPort_keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        if(c < '0' || c > '9')
            if(c != '\b' && c != '\177')
                e.consume();
    }

    /**
     * Parses the port and sets status 3 if it is below 1000, above 32768 or not a whole number; an
     * empty field throws NumberFormatException and also gives 3. An in-range port sets 0 unless
     * status is already 4, so a 4 is not turned into 0 here, though an out-of-range port replaces
     * it with 3. Example: "999" gives 3, and "1500" gives 0 when status was -1 or 3.
     */
    void jtxtPort_focusLost(FocusEvent e)
    {
        try
        {
            int i = Integer.parseInt(jtxtPort.getText());
            if(i < 1000 || i > 32768)
                p_iStatus = 3;
            else
            if(p_iStatus != 4)
                p_iStatus = 0;
        }
        catch(NumberFormatException ex)
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            {
                java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
                ex.printStackTrace(new java.io.PrintStream(baos));
                DFcgTrace.trPrintf(super.p_sClassName + ".jtxtPort_focusLost()" + "Exception: " + ex.toString() + "\n" + baos.toString().trim());
            }
            p_iStatus = 3;
        }
    }

    void jtxtTcpIpAddress_focusLost(FocusEvent e)
    {
        if(jtxtTcpIpAddress.getText().equals("") || jtxtTcpIpAddress.getText().equals(" "))
            p_iStatus = 4;
        else
        {
            p_iStatus = 0;
            jtxtPort_focusLost(e);
        }
    }

    /**
     * Text other than "" or a single space sets 0, which replaces any earlier 3 or 4 from another
     * field; text such as two spaces counts as filled.
     */
    void jtxtNodeName_focusLost(FocusEvent e)
    {
        if(jtxtNodeName.getText().equals("") || jtxtNodeName.getText().equals(" "))
            p_iStatus = 4;
        else
            p_iStatus = 0;
    }

    /**
     * Same rule as the node name: only "" and a single space count as empty, and any other text
     * resets status to 0.
     */
    void jtxtServerName_focusLost(FocusEvent e)
    {
        if(jtxtServerName.getText().equals("") || jtxtServerName.getText().equals(" "))
            p_iStatus = 4;
        else
            p_iStatus = 0;
    }
}
