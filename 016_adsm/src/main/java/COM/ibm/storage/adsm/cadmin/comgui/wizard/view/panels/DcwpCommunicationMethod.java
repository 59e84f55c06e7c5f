package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/***************************************************************
 * Source File Name = DcwpCommunicationMethod.java
 *
 * Descriptive Name = Prompts commo server.
 *
 * Function = Prompts for user to choose the client/server
 *      communication method: TCP/IP, TCP/IP V6, Named Pipes,
 *      Shared Memory or Active Directory.
 *
 *  Restrictions =
 *      1) The selection is stored as an OptionData with the following fields:
 *         <table>
 *         <ol>
 *           <li>
 *             key             = "CommMethodListItemSelected"
 *           <li>
 *             optionData      = "0" to "4", the index of the selected method
 *           <li>
 *             dataType        = "string".
 *         </ol>
 *         </table>
 *      2) Selecting Active Directory also stores the "UseDirectory"
 *         OptionData with dataType "bool".
 *
 *  Error-handling =
 *      Nothing is expected go wrong here.
 *
 *  Internal-processing:
 *      Nothing out of the ordinary.
 *
 */
public class DcwpCommunicationMethod extends DcwpAbstractTaskPanel
{
    private JRadioButton p_rbtTcpIp         = new JRadioButton();
    private JRadioButton p_rbtTcpIpV6       = new JRadioButton();
    private JRadioButton p_rbtNamedPipes    = new JRadioButton();
    private JRadioButton p_rbtSharedMemory  = new JRadioButton();
    private JRadioButton p_rbtActiveDirectory = new JRadioButton();
    private ButtonGroup p_btgCommunicationMethod = new ButtonGroup();

    // Short class name prefixes for trace messages
    protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".")+1);
    /**
     * Trace prefixes use the runtime class name after the last dot. For example,
     * "COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpCommunicationMethod" gives
     * "DcwpCommunicationMethod", so ENTERING is "Entering DcwpCommunicationMethod.". With no dot,
     * lastIndexOf returns -1 and the whole name is kept.
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE   = "" + p_sClassName + ".";

    /***************************************************************
     * <pre>
     * Sequence = Public Constructor.
     *
     * Function = Construct this JPanel.
     *
     * Algorithm:
     *      1) Initialize and set the title and the description panel.
     *      2) Group the radio buttons.
     *      3) Add info.
     *      4) Set help item.
     *
     * </pre>
     */
    public DcwpCommunicationMethod(DcwlWizardModel wizardModelValue)
    {
        super(wizardModelValue);

        //___________
        //__/ 1) \__
        //
        setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_TSM_CLIENT_SERVER_COMMUNICATIONS));
        setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERCW_ASK_COMMUNICATIONS_METHOD));
        p_rbtTcpIp.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_TCPIP));
        p_rbtTcpIp.setOpaque(false);

        // begin TCP/IP V6
        p_rbtTcpIpV6.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_TCPIPv6));
        p_rbtTcpIpV6.setOpaque(false);
        // end TCP/IP V6

        p_rbtNamedPipes.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_PIPE));
        p_rbtNamedPipes.setOpaque(false);

        // if OS is not Windows, hide pipes option
        if (!System.getProperty("os.name").startsWith("Win"))
            p_rbtNamedPipes.setVisible(false);

        // begin SHMEM
        p_rbtSharedMemory.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_SHMEM));
        p_rbtSharedMemory.setOpaque(false);
        // The name is lower-cased before this test, but the "Win" tests are case-sensitive. On
        // macOS Shared Memory is both hidden and disabled.
        if ((System.getProperty("os.name").toLowerCase()).startsWith("mac os")) {
            p_rbtSharedMemory.setVisible(false);
            p_rbtSharedMemory.setEnabled(false);
        }
        // end SHMEM

        // begin Active Directory
        p_rbtActiveDirectory.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_COMMO_RADIO_USEDIRECTORY));
        p_rbtActiveDirectory.setOpaque(false);
        if (!System.getProperty("os.name").startsWith("Win"))
            p_rbtActiveDirectory.setVisible(false);
        // end Active Directory

        if (isMnemonicSupportAvailable()) {
            // This must follow all the setText calls, because each mnemonic is picked from the
            // button's current text.
            setMnemonic();
        }

        //___________
        //__/ 2) \__
        //
        p_btgCommunicationMethod.add(p_rbtTcpIp);

        // begin TCP/IP V6
        p_btgCommunicationMethod.add(p_rbtTcpIpV6);
        // end TCP/IP V6

        p_btgCommunicationMethod.add(p_rbtNamedPipes);

        // begin SHMEM
        p_btgCommunicationMethod.add(p_rbtSharedMemory);
        // end SHMEM

        // begin Active Directory
        p_btgCommunicationMethod.add(p_rbtActiveDirectory);
        // end Active Directory

        //___________
        //__/ 3) \__  public Component add(Component comp, Object constraints)
        //
        // add TCP/IP v4
        getTaskPanel().add(p_rbtTcpIp,
                new GridBagConstraints(0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(40, 20, 0, 0), 0, 0));


        // TCP/IP V6
        getTaskPanel().add(p_rbtTcpIpV6,
                new GridBagConstraints(0, 2, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));
        // end TCP/IP V6


        getTaskPanel().add(p_rbtNamedPipes,
                new GridBagConstraints(0, 3, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));

        // begin SHMEM
        getTaskPanel().add(p_rbtSharedMemory,
                new GridBagConstraints(0, 4, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));
        // end SHMEM

        // begin Active Directory
        getTaskPanel().add(p_rbtActiveDirectory,
                new GridBagConstraints(0, 5, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));
        // end Active Directory

        //___________
        //__/ 4) \__
        //
        setHelpOnItem();
    }

    /***************************************************************
     *<pre>
     * Sequence = Public non static Method.
     *
     * Function =
     *      1) initiates the JPanel.
     *      2) make sure selection is displayed
     *
     *</pre>
     */
    public void init()
    {
        // The superclass init runs before the selection check, so the focus request below is made
        // last.
        super.init();

        /*********************
        *__/ 2) \__
        */
        if (p_btgCommunicationMethod != null)
        {
            JRadioButton rbSelected = getSelectedRadioButton(p_btgCommunicationMethod);
            if (rbSelected != null)
            {
                // requestFocusInWindow only asks for focus. Keyboard focus lands on the selected
                // method once the window can take it.
                rbSelected.requestFocusInWindow();
            }
            else
            {
                // On a first visit nothing is selected, so TCP/IP becomes the default. This also
                // guarantees commitOptionData finds a selected button.
                p_rbtTcpIp.setSelected(true);
                p_rbtTcpIp.requestFocusInWindow();
            }
        }
    }
    // end init

    /*************************************************************************
     * setMnemonic
     *************************************************************************/
    public void setMnemonic()
    {
        p_rbtTcpIp.setMnemonic(getAvailableMnemonic(p_rbtTcpIp.getText()));
        p_rbtTcpIpV6.setMnemonic(getAvailableMnemonic(p_rbtTcpIpV6.getText()));
        p_rbtNamedPipes.setMnemonic(getAvailableMnemonic(p_rbtNamedPipes.getText()));
        p_rbtSharedMemory.setMnemonic(getAvailableMnemonic(p_rbtSharedMemory.getText()));
        p_rbtActiveDirectory.setMnemonic(getAvailableMnemonic(p_rbtActiveDirectory.getText()));
    }
    // end setMnemonic

    /*************************************************************************
     * setHelpOnItem
     *************************************************************************/
    public void setHelpOnItem()
    {
        // Each button gets its own help item. The Active Directory help uses the
        // DSI_CONN_FS_ACTIVEDIR texts rather than the radio label.
        UilComponentLevelHelpItemBean.setHelpForJComponent(p_rbtTcpIp,
                                                           WIZARD_FDA_BOX_ICON,
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_TCPIP),
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_TCPIP_DESC)
                                                          );

        UilComponentLevelHelpItemBean.setHelpForJComponent(p_rbtTcpIpV6,
                                                           WIZARD_FDA_BOX_ICON,
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_TCPIPv6),
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_TCPIPv6_DESC)
                                                          );

        UilComponentLevelHelpItemBean.setHelpForJComponent(p_rbtNamedPipes,
                                                           WIZARD_FDA_BOX_ICON,
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_PIPE),
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_GEN_PIPE_DESC)
                                                          );

        UilComponentLevelHelpItemBean.setHelpForJComponent(p_rbtSharedMemory,
                                                           WIZARD_FDA_BOX_ICON,
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_SHMEM),
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_SHMEM_DESC)
                                                          );
        UilComponentLevelHelpItemBean.setHelpForJComponent(p_rbtActiveDirectory,
                                                           WIZARD_FDA_BOX_ICON,
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_ACTIVEDIR),
                                                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CONN_FS_ACTIVEDIR_DESC)
                                                          );
    }
    // end setHelpOnItem


    /***************************************************************
     * <pre>
     * Sequence = Public non static Method.
     *
     * Function =
     *      1) validates the JPanel.
     *
     * </pre>
     */
    public boolean validation()
    {
        // Nothing here can be invalid, so commitOptionData always takes its commit branch.
        return true;
    }
    // end validation


    /***************************************************************
     * <pre>
     * Sequence = Public non static Method.
     *
     * Function =
     *      1) commits the JPanel.
     *
     * </pre>
     */
    public boolean commitOptionData()
    {
        if (validation())
        {
            // create OptionData
            OptionData optionDataCml = new OptionData("CommPanel", "CommMethodListItemSelected");

            // if an existing UseDirectory OptionData is in the map, reset it;
            // it is set again (or created) below when Active Directory is selected
            OptionData optionDataUD = p_WizardModel.getOptionDataMap().get("UseDirectory");
            // UseDirectory is cleared before the buttons are checked. Moving from Active Directory
            // to another method then leaves it false, and only the Active Directory branch sets it
            // true again.
            if (optionDataUD != null)
            {
                optionDataUD.setValue(false);
            }

            // This is set before the branches, so the entry is marked available whichever method
            // is chosen.
            optionDataCml.setAvailable(true);

            // init selects TCP/IP when no button is selected, so one branch normally sets the
            // value before it is parsed below.
            if (p_rbtTcpIp.isSelected())
            {
                optionDataCml.setValue("0");
            }
            // TCP/IP V6
            else if (p_rbtTcpIpV6.isSelected())
            {
                optionDataCml.setValue("1");
            }
            // end TCP/IP V6
            else if (p_rbtNamedPipes.isSelected())
            {
                optionDataCml.setValue("2");
            }
            else if (p_rbtSharedMemory.isSelected())
            {
                optionDataCml.setValue("3");
            }
            else if (p_rbtActiveDirectory.isSelected())
            {
                // Choosing Active Directory returns early. optionDataCml is never put in the map,
                // so any earlier CommMethodListItemSelected entry stays as it was.
                // setOptionalTasksActivated is not called. Only UseDirectory (true, "bool") and
                // selection 4 are recorded.
                optionDataCml.setValue("4");
                optionDataCml.setAvailable(true);
                if (optionDataUD == null)
                {
                    optionDataUD = new OptionData("CommPanel", "UseDirectory");
                }
                optionDataUD.setValue(true);
                optionDataUD.setType("bool");
                optionDataUD.setAvailable(true);
                p_WizardModel.getOptionDataMap().put(optionDataUD.getOptionName(), optionDataUD);
                p_WizardModel.setSelection(4);
                return true;
            }

            // set options data
            optionDataCml.setType("string");

            p_WizardModel.getOptionDataMap().put(optionDataCml.getOptionName(),
                                                 optionDataCml);

            p_WizardModel.setOptionalTasksActivated(false);

            // select the next panel from the chosen method
            String sorn = p_WizardModel.getOptionDataMap().get("CommMethodListItemSelected").getValue().toString();
            p_WizardModel.setSelection(Integer.parseInt(sorn));
            return true;
        }
        else
        {
            // This is reached only if validation returns false. That happens only when validation
            // is overridden.
            return false;
        }
    }
    // end commitOptionData


    /***************************************************************
     * <pre>
     * Sequence = Public non static Method.
     *
     * Function =
     *      1) updates the panel's information.
     *
     * </pre>
     */
    public void updateOptionData()
    {
        // check for previously selected value
        if (p_WizardModel.getOptionDataMap().containsKey("CommMethodListItemSelected"))
        {
            // parseInt throws NumberFormatException if the stored value is not a number. Values
            // outside 0 to 4 fall to default and leave the group unchanged.
            switch (Integer.parseInt(p_WizardModel.getOptionDataMap().get("CommMethodListItemSelected").getValue().toString()))
            {
                case   0: // TCP/IP V4
                    // Selecting through the ButtonGroup clears the previously selected button in
                    // the same group.
                    p_btgCommunicationMethod.setSelected(p_rbtTcpIp.getModel(), true);
                    break;

                case   1: // TCP/IP V6
                    p_btgCommunicationMethod.setSelected(p_rbtTcpIpV6.getModel(), true);
                    break;

                case   2: // Named Pipes
                    p_btgCommunicationMethod.setSelected(p_rbtNamedPipes.getModel(), true);
                    break;
                case   3: // SHMEM
                    p_btgCommunicationMethod.setSelected(p_rbtSharedMemory.getModel(), true);
                    break;
                case   4: // use the Active Directory
                    p_btgCommunicationMethod.setSelected(p_rbtActiveDirectory.getModel(), true);
                    break;
                default:
                    break;
            }
        }

        // Use the Active Directory - begin
        OptionData optionDataAD = p_WizardModel.getOptionDataMap().get("ADInstalled");
        // This block runs after the switch, so a UseDirectory of "true" overrides the stored
        // index. The Active Directory button is enabled only when ADInstalled is exactly the
        // string "true". A missing entry disables it.
        if (optionDataAD != null && optionDataAD.getValue().equals("true"))
        {
            p_rbtActiveDirectory.setEnabled(true);

            OptionData optionDataUD = p_WizardModel.getOptionDataMap().get("UseDirectory");
            if (optionDataUD != null && optionDataUD.getValue().equals("true"))
                p_btgCommunicationMethod.setSelected(p_rbtActiveDirectory.getModel(), true);
        }
        else
            p_rbtActiveDirectory.setEnabled(false);
        // Use the Active Directory - end
    }
    // end updateOptionData()
}
