/*
 * Builds a wizard page that asks for a scheduler service name, whether the service runs on the
 * local or the remote machine, and whether the CAD option is used. The constructor creates, labels
 * and lays out the controls, and starts with Local selected. updateOptionData fills in a starting
 * name, taken from the model's option map or the default, and makes it unique against the
 * installed-service list; it also keeps that list in schedNamesList. validation checks the name,
 * and uses that list for the duplicate check. commitOptionData stores the NAME, LOCALSERVICE and
 * CadMode entries in the model's option map only when validation passes.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class DcwpSchedulerName extends DcwpAbstractTaskPanel
{

	/**
	 * setText gives the field its caption, which setMnemonic reads; the entered name lives in the
	 * data text, which validation and commitOptionData read.
	 */
	protected JStatusTextField p_stfSchedulerName = new JStatusTextField();

	private ButtonGroup p_btgMachine = new ButtonGroup();
	protected JRadioButton p_rbtLocalMachine = new JRadioButton();
	protected JRadioButton p_rbtRemoteMachine = new JRadioButton();
	private JCheckBox p_chbUseCAD = new JCheckBox();

	protected JLabel p_MachineLabel = new JLabel();

	/**
	 * Used to fill an empty field during validation and as the base for numbered suggestions in
	 * updateOptionData.
	 */
	protected String p_sDefaultSchedulerName = "TSM Client Scheduler";

	/**
	 * Keeps the text after the last dot of the runtime class name, so "a.b.DcwpSchedulerName"
	 * gives "DcwpSchedulerName", and a subclass gets its own name.
	 */
	protected String p_sClassName = this.getClass().getName().substring(
			(this.getClass().getName().lastIndexOf(".") + 1));
	protected String ENTERING = "Entering " + p_sClassName + ".";
	protected String INSIDE = "" + p_sClassName + ".";

	/**
	 * Filled only by updateOptionData from the "ListSchedServices" option; while it is null,
	 * validation skips the duplicate-name check.
	 */
	private Vector<String> schedNamesList = null;;

	public DcwpSchedulerName(DcwlWizardModel p_WizardModel)
	{
		super(p_WizardModel);

		setTitle(DFcgNLS
				.nlmessage(DFcgNLSMsgs.DSW_SCHWIZ_NAMELOCNT_TITLE));

		setDescription(DFcgNLS
				.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_NAME));
		p_stfSchedulerName.setText(DFcgNLS
				.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_SCHEDULER_NAME));
		p_stfSchedulerName.setDataText("");
		p_stfSchedulerName.setStatusUpdateOnFocus(false);

		p_MachineLabel.setText("<html>"
				+ DFcgNLS
						.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_LOCREM)
				+ "</html>");
		p_rbtLocalMachine.setText(DFcgNLS
				.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_LOCAL));
		p_chbUseCAD.setText(DFcgNLS
				.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_CADMODESCHED));

		p_rbtRemoteMachine.setText(DFcgNLS
				.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_REMOTE));



		if ( isMnemonicSupportAvailable() )
		{	
			setMnemonic();
		}

		p_btgMachine.add(p_rbtLocalMachine);
		p_btgMachine.add(p_rbtRemoteMachine);

		p_stfSchedulerName.setOpaque(false);
		p_MachineLabel.setOpaque(false);
		p_rbtLocalMachine.setOpaque(false);
		p_chbUseCAD.setOpaque(false);
		p_rbtRemoteMachine.setOpaque(false);

		// Remote starts disabled, so the group's selection stays on Local as set by
		// setSelectedOnContext.
		p_rbtRemoteMachine.setEnabled(false);

		// Typing into the name field clears a pending required/error state
		p_stfSchedulerName.addKeyListener(new KeyAdapter(){

			public void keyTyped(KeyEvent e) {
				if(p_stfSchedulerName.isRequired()||p_stfSchedulerName.hasError()){
					p_stfSchedulerName.setRequired(false);
					p_stfSchedulerName.setError(false);
					DcwpSchedulerName.this.setHelpOnItem(p_stfSchedulerName, DcwpAbstractTaskPanel.WIZARD_FDA_EDIT_ICON,
							DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID),
							DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_FDA_DESC),true);
				}

			}});
		
		p_rbtLocalMachine.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				enableAccountFieldsOnContext();
			}
		});
		p_rbtRemoteMachine.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				enableAccountFieldsOnContext();
			}
		});

		// Controls stack in one column, rows 1 to 5; the CAD checkbox has a left inset of 20 so it
		// sits indented under the Local button it depends on.
		getTaskPanel().add(
				p_stfSchedulerName,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(20, 5, 0, 0), 0, 0));
		getTaskPanel().add(
				p_MachineLabel,
				new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(40, 5, 0, 0), 0, 0));
		
		getTaskPanel().add(p_rbtLocalMachine,
				new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(15, 5, 0, 0), 0, 0));

		getTaskPanel().add(p_chbUseCAD,
				new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 20, 0, 0), 0, 0));

		getTaskPanel().add(p_rbtRemoteMachine,
				new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 5, 0, 0), 0, 0));

		// Selection must be set before the enable step, because the checkbox's enabled state is
		// read from the Local button.
		setSelectedOnContext();
		enableAccountFieldsOnContext();

		setHelpOnItem();

	}
	
	 /**
	  * Focuses the name field and selects its text, so typing replaces the proposed name.
	  */
	 public void init()
	 {
	     	 super.init();
	     	 if (p_stfSchedulerName != null) {
	     		p_stfSchedulerName.requestFocusInWindow();
	    		 p_stfSchedulerName.selectText();
	    		 
	     	 }
	 }
	 
	/**
	 * Each mnemonic is derived from that component's own caption through getAvailableMnemonic.
	 */
	public void setMnemonic()
	{
		p_stfSchedulerName.setMnemonic(getAvailableMnemonic(p_stfSchedulerName.getText())) ;
		p_rbtLocalMachine.setMnemonic(getAvailableMnemonic(p_rbtLocalMachine.getText())) ;
		p_chbUseCAD.setMnemonic(getAvailableMnemonic(p_chbUseCAD.getText()));
		p_rbtRemoteMachine.setMnemonic(getAvailableMnemonic(p_rbtRemoteMachine.getText()));
	}

	public void setSelectedOnContext()
	{
		p_rbtLocalMachine.setSelected(true);
	}

	/**
	 * Restores the normal help text for all four controls, then leaves focus in the name field.
	 */
	protected void setHelpOnItem()
	{
		UilComponentLevelHelpItemBean.setHelpForJComponent(p_stfSchedulerName,DcwpAbstractTaskPanel.WIZARD_FDA_EDIT_ICON,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_FDA_DESC));
		UilComponentLevelHelpItemBean.setHelpForJComponent(p_rbtLocalMachine,DcwpAbstractTaskPanel.WIZARD_FDA_EDIT_ICON,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_LOCAL),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_LOCAL_MACHINE_FDA_DESC));
		UilComponentLevelHelpItemBean.setHelpForJComponent(p_chbUseCAD,DcwpAbstractTaskPanel.WIZARD_FDA_EDIT_ICON,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_USE_CAD_ID),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_USE_CAD_FDA_DESC));
		UilComponentLevelHelpItemBean.setHelpForJComponent(p_rbtRemoteMachine, DcwpAbstractTaskPanel.WIZARD_FDA_EDIT_ICON,
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_REMOTE),
				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_NAMELOCNT_REMOTE_FDA_DESC));

		p_FieldDescriptionArea.requestFocusInWindow();
		p_stfSchedulerName.requestFocusInWindow();
	}

	/**
	 * The CAD checkbox is usable only while Local is selected; both radio buttons call this on
	 * every click.
	 */
	public void enableAccountFieldsOnContext()
	{
		p_chbUseCAD.setEnabled(p_rbtLocalMachine.isSelected());
	}

	/**
	 * Checks run in order and stop at the first failure, each marking the field and showing a
	 * warning or error help text. An empty name is replaced by the default and still returns
	 * false, so the user sees the proposal and the next call accepts it. A name of 65 characters
	 * fails the length check, while 64 passes. On success the flags are cleared and the normal
	 * help returns.
	 */
	public boolean validation()
	{

		if (p_stfSchedulerName.getDataText().equals(""))
		{
			p_stfSchedulerName.setDataText(p_sDefaultSchedulerName);
			p_stfSchedulerName.setRequired(true);
			p_stfSchedulerName.selectText();
			
			setHelpOnItem(p_stfSchedulerName, DcwpAbstractTaskPanel.WIZARD_FDA_WARNING_ICON,
					DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_VALIDATE_OPTION_WARNING,
							new Object[] { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID)}),
							DFcgNLS.nlmessage(
									DFcgNLSMsgs.DSI_CW_OPTION_TO_DEFAULT_VALUE, new Object[] { DFcgNLS
											.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID)}), true);
			return false;

		}
		if (p_stfSchedulerName.getDataText().length()>64)
		{
			p_stfSchedulerName.setError(true);
			p_stfSchedulerName.selectText();
			setHelpOnItem(p_stfSchedulerName,DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON,
					DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_VALIDATE_OPTION_ERROR,
							new Object[] { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID)}),
							DFcgNLS.nlmessage(
									DFcgNLSMsgs.DSI_OPTION_LENGTH_NOT_VALID, new Object[] { new Integer(1),
											new Integer(64)}),true);
			return false;

		}
		/* Check whether a service with this name already exists */
		if(p_WizardModel.getWizardTaskList().getCurrentMainTask().getSelection() == 0 ){
			if (schedNamesList != null) {		    
				String cName= p_stfSchedulerName.getDataText();
				for (String name : schedNamesList) {
					if (name.equalsIgnoreCase(cName)) { 
						p_stfSchedulerName.setError(true);
						p_stfSchedulerName.selectText();
						setHelpOnItem(p_stfSchedulerName,DcwpAbstractTaskPanel.WIZARD_FDA_ERROR_ICON, 
								DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_VALIDATE_OPTION_ERROR,
										new Object[] { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID)}),
										"A service with the same name is already installed! \n\nPlease choose a different name for the Scheduler name service." , true);
						return  false;
					}
				}
			}
		}
		p_stfSchedulerName.setRequired(false);
		p_stfSchedulerName.setError(false);
		this.setHelpOnItem();
		return true;
	}

	public boolean commitOptionData()
	{
		// Nothing is written to the model unless validation passes, and the same result is
		// returned to the caller.
		boolean isContextValid = validation();

		if (isContextValid)
		{

			Map optionDataMap = p_WizardModel.getOptionDataMap();
			if (optionDataMap.containsKey("LOCALSERVICE"))
			{
				optionDataMap.remove("LOCALSERVICE");
			}

			// The name is stored under its option name, "NAME", the key that updateOptionData
			// reads back.
			OptionData optionData = new OptionData("SchedulerPanel", "NAME");
			optionData.setValue(p_stfSchedulerName.getDataText());
			optionData.setType("string_value");
			p_WizardModel.getOptionDataMap().put(optionData.getOptionName(),
					optionData);

			// LOCALSERVICE option is added manually

			OptionData optionDataLocal = new OptionData("SchedulerPanel",
					"LOCALSERVICE");
			// Remote stores "no" and selection 101; Local stores "yes" and selection 0.
			if (p_rbtRemoteMachine.isSelected())
			{
				optionDataLocal.setValue("no");
				p_WizardModel.setSelection(101);
			}   
			else
			{
				optionDataLocal.setValue("yes");
				p_WizardModel.setSelection(0);
			}
			optionDataLocal.setType("bool_value");

			optionDataMap.put(optionDataLocal.getOptionName(), optionDataLocal);

			p_WizardModel.setOptionalTasksActivated(false);

			// CAD mode
			OptionData optionDataAcc = new OptionData("WebClientPanel","CadMode");
			// CadMode is "3" with the checkbox selected and "2" without it. This setSelection runs
			// after the one above, so the model ends with 100 or 0.
			optionDataAcc.setValue((p_chbUseCAD.isSelected() ? "3" : "2"));
			optionDataAcc.setType("number_value");
			p_WizardModel.setSelection((p_chbUseCAD.isSelected()? 100:0));
			p_WizardModel.getOptionDataMap().put(optionDataAcc.getOptionName(),
					optionDataAcc);

			p_WizardModel.setOptionalTasksActivated(false);

			// Marks option data as needing to be loaded again after these changes.
			p_WizardModel.setOptionDataAlreadyLoaded(false);
			p_WizardModel.setOptionDataToBeLoaded(true);

			// the list of installed services is not an option and must not stay in the map
			if(p_WizardModel.getOptionDataMap().containsKey("ListSchedServices")){
				p_WizardModel.getOptionDataMap().remove("ListSchedServices");
				
			}
		}

		return isContextValid;
	}

	@SuppressWarnings("unchecked")
	public void updateOptionData()
	{
		// Starts from the saved NAME option if one exists, otherwise from the default name.
		String defValue = p_sDefaultSchedulerName;

		if ( (p_WizardModel.getOptionDataMap().containsKey("NAME")) ) {
			defValue = p_WizardModel.getOptionDataMap().get("NAME").getValue().toString();
		}

		boolean processName = false;
		int index = 1;
		if ( p_WizardModel.getOptionDataMap().containsKey("ListSchedServices")) {
			OptionData otestNames = p_WizardModel.getOptionDataMap().get("ListSchedServices");
			if (otestNames != null){
				schedNamesList = (Vector<String>) otestNames.getValue();
				if (schedNamesList != null && schedNamesList.size() != 0) {
					processName = true;
					// append an increasing number to the default name until no installed service uses it
					while(processName) {
						for (String name : schedNamesList) {
							if (defValue.equalsIgnoreCase(name)) { 
								processName = true;
								defValue = p_sDefaultSchedulerName + " " + index;
								index++;
								break;
							}
							else {
								processName = false;
							}
						}
					}
				}
			}
		}
		// The proposed name fills only an empty field, so text the user already typed is kept.
		if (p_stfSchedulerName.getDataText().equals(""))
		{
			p_stfSchedulerName.setDataText(defValue);
		}
	}

}
