package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

public class DcwpNodeName extends DcwpAbstractTaskPanel 
{
	//----------------
	// I N S T A N C E 
	//----------------
	protected JStatusTextField p_stfClientNodeName;
	protected String           p_sDefaultNodeName;

	/**
	 * This is the simple name of the runtime class, e.g. "DcwpNodeName", and it prefixes trace
	 * output.
	 */
	protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);
	protected String ENTERING = "Entering " + p_sClassName + ".";
	protected String INSIDE  = p_sClassName +".";
	
	// Constructor
	public DcwpNodeName(DcwlWizardModel model, int indent)
	{
		super(model);	

		p_stfClientNodeName = new JStatusTextField();
		p_sDefaultNodeName  = "";

		// Task Panel parameters
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODE_NAME));
		setDescription( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME_DESC) );

		// get the default name of the client node
		try
		{
			// If the lookup fails, the default stays "", so an emptied field cannot be refilled
			// and validation keeps failing until the user types a name.
			p_sDefaultNodeName = InetAddress.getLocalHost().getHostName(); 
		}
		catch( UnknownHostException e ) 
		{
			JOptionPane.showMessageDialog(DcwpNodeName.this, 
										  "\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HOST_ADDRESS_CONFIGURATION), 
										  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE), 
										  JOptionPane.WARNING_MESSAGE);
			
			// The stack trace is captured as a string so it can go into a single trace message.
			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(ba));
			DFcgTrace.trPrintf(p_sClassName + ".DcwpNodeName(DcwmWizardModel) -> " +
							   "Exception: " + e.toString() + "\n" + ba.toString().trim());
		}
		
		// Remove the domain
		int dot_index = p_sDefaultNodeName.indexOf(".");	// Index of the first '.'
		// Only the text before the first dot is kept, and it is upper-cased only when a dot was
		// found, so "alpha.beta" becomes "ALPHA" while a bare "alpha" keeps its case.
		if ( dot_index != -1 )
			p_sDefaultNodeName = p_sDefaultNodeName.substring(0, dot_index).toUpperCase();
			
		p_stfClientNodeName.setText( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NODE_NAME) );
		p_stfClientNodeName.setDataText( p_sDefaultNodeName );
		p_stfClientNodeName.setStatusUpdateOnFocus(false);
		p_stfClientNodeName.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent e){
				// Spaces are not allowed; otherwise modify the help when the user enters the object
				if ( e.getKeyChar() == ' ' )
					e.consume();
				else
					if ( p_stfClientNodeName.isRequired() || p_stfClientNodeName.hasError() ){
						// The first non-space keystroke after a failed validation drops the
						// warning or error state and restores the normal edit help.
						p_stfClientNodeName.setRequired(false);
						p_stfClientNodeName.setError(false);
						setHelpOnItem(p_stfClientNodeName, WIZARD_FDA_EDIT_ICON, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME), 
								           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_NODE_NAME_FDA_DESC) + "\n\n" +
								           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME_LENGTH_DESC), true);
					}
					
			}
		});
				   
		getTaskPanel().add(p_stfClientNodeName, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
																	   GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(indent,5,0,0), 0, 0));			   
		
		// set mnemonic if mnemonic support available
		if ( isMnemonicSupportAvailable() )
			setMnemonic();
			
		setHelpOnItem();
	}


	public void init()
	{
		super.init();	
		
		if (p_stfClientNodeName != null)
		{
			// Selecting the text lets the first keystroke replace the proposed default.
			p_stfClientNodeName.requestFocusInWindow();
			// Select the text inside the textField
			p_stfClientNodeName.selectText();
		}
	}


	public void setMnemonic()
	{
		p_stfClientNodeName.setMnemonic( getAvailableMnemonic(p_stfClientNodeName.getText()) );
	}
	

	protected void setHelpOnItem()
	{
		UilComponentLevelHelpItemBean.setHelpForJComponent(p_stfClientNodeName, WIZARD_FDA_EDIT_ICON, 
											DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME), 
											DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_NODE_NAME_FDA_DESC) + "\n\n" +
											DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME_LENGTH_DESC));
	}

	
	/** 
	 * Validate the content of the text field. If no value is set, 
	 * this method sets the p_sDefaultNodeName.
	 *
	 * @return		true  if field value is valid or false if is invalid
	 */					
	public boolean validation()
	{
		// Check if the textField is empty
		if ( p_stfClientNodeName.getDataText().equals("") )
		{
			// The default is put back, but the method still returns false so the user sees the
			// warning and has to confirm the value by moving on again.
			p_stfClientNodeName.setDataText( p_sDefaultNodeName );
			
			p_stfClientNodeName.setRequired(true);
			p_stfClientNodeName.selectText();
			setHelpOnItem(p_stfClientNodeName, WIZARD_FDA_WARNING_ICON, 
									DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_VALIDATE_OPTION_WARNING, 
									                  new Object[] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME)}),
									DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_OPTION_TO_DEFAULT_VALUE, 
									                  new Object[] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME)}), true);
			return false;
		}
		
		// Check if the text length is longer than 64 characters
		if ( p_stfClientNodeName.getDataText().length() > 64 )
		{
			// Set error mode and select the text
			p_stfClientNodeName.setError(true);
			// Only the upper limit is checked here; the lower bound of 1 in the message is covered
			// by the empty check above.
			p_stfClientNodeName.selectText();
			
			// Set describing help for the error
			setHelpOnItem(p_stfClientNodeName, 
						  WIZARD_FDA_ERROR_ICON, 
						  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_VALIDATE_OPTION_ERROR, new Object[] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_NODE_NAME)}),
						  DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_OPTION_LENGTH_NOT_VALID, new Object[] {Integer.valueOf(1), Integer.valueOf(64)}), true);
			return false;
		}
				
		// (Re)set error, required (warning), and help on item
		p_stfClientNodeName.setRequired(false);
		// Both states are cleared so that a warning or error from an earlier failed attempt does
		// not linger.
		p_stfClientNodeName.setError(false);
		setHelpOnItem();

		return true;
	}


	public boolean commitOptionData()
	{
		if (validation())
		{	
			OptionData node_name = null;
			// Task type 100 stores the name under "NodeName"; every other task type stores it
			// under "NODE".
			if ( p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType() == 100 )
				node_name = new OptionData("GeneralPanel", "NodeName");
			else
				// use the OPTION_NAME "NODE" from the service settings wizard
				node_name = new OptionData("ServicePanel", "NODE");

			node_name.setValue( p_stfClientNodeName.getDataText() );
			node_name.setType("string");
			node_name.setAvailable(true);
			node_name.setTaskType( p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType() );
			// Task type 200 also switches the value type to "string_value"; other non-100 tasks
			// keep "string" under "NODE".
			if ( node_name.getTaskType() == 200 )
			{
				// use the OPTION_NAME "NODE" from the service settings wizard
				node_name.setOptionName("NODE");
				node_name.setType("string_value");
			}
			
			// The map is keyed by option name, so a repeated commit replaces the earlier entry.
			p_WizardModel.getOptionDataMap().put(node_name.getOptionName(), node_name);
			
			return true;
		}

		return false;
	}
	
	
	public void updateOptionData()
	{
		// update the node name when the user goes back to this panel
    	
    	if (p_WizardModel.getOptionDataMap().containsKey("NodeName"))
    	{
    		String name = p_WizardModel.getOptionDataMap().get("NodeName").getValue().toString();
    		if ( !name.equals("") )
    			p_stfClientNodeName.setDataText(name);
    	}

    	// This runs after the "NodeName" check, so if both keys are present, "NODE" wins. Empty
    	// stored values never overwrite the field.
    	if (p_WizardModel.getOptionDataMap().containsKey("NODE"))
    	{
    		String name = p_WizardModel.getOptionDataMap().get("NODE").getValue().toString();
    		if ( !name.equals("") )
    			p_stfClientNodeName.setDataText(name);
    	}
	}
}
