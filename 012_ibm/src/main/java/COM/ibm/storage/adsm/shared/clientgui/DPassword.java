/*
 * Shows a password entry dialog for a node and returns what the user entered. The one-argument
 * constructor builds the panels through initialize(): a key image, a login panel with the node
 * name and a password field, and Login, Cancel and Help buttons. doPassWdDialog stores the length
 * limit, fills in the node name, sets buttonID to CANCEL_ID and shows the dialog. actionPerformed
 * then sets buttonID and disposes the dialog, which ends show(). The result is copied into the
 * DPasswordRet created in initialize, with retCode 0 for login and 101 for cancel.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/*
This class accepts a Password from the user.
*/
public class DPassword extends DDialog implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{

private JPanel ivjbuttonsPanel = null;
private JPanel ivjloginPanel = null;
private JButton ivjcancelButton = null;
private JButton ivjhelpButton = null;
private JButton ivjloginButton = null;


/**
 * Holds LOGIN_ID only after the Login button's length check passes; doPassWdDialog resets it to
 * CANCEL_ID before each show.
 */
public int	buttonID;   /* ID of button selected */
private JLabel ivjloginLabel = null;
private JLabel ivjnodeLabel = null;
/**
 * A plain label rather than an input field, so the node name is shown but cannot be edited.
 */
public JLabel  ivjnodeField = null;
public JPasswordField ivjpassField = null;
private JLabel ivjImage = null;
private JPanel ivjImagePanel = null;
public Image keyImg;

//	 button IDs
public static final int LOGIN_ID  = 1;		/* Login Button ID	  */
public static final int CANCEL_ID = 0;		/* Cancel Button ID	  */

/**
 * Upper bound for the password length check in actionPerformed; doPassWdDialog sets it before
 * showing the dialog, so the check always sees the current call's limit.
 */
private int passwordMax;


/**
 * Created once in initialize; every doPassWdDialog call returns this same instance with its fields
 * overwritten.
 */
private  DPasswordRet        retObj;
private  DMessageAlertBox    msgObj;
private  boolean 	     rc = false;

	
	/**
	 * The only constructor that calls initialize(); the other two leave every component field
	 * null.
	 */
	public DPassword(JFrame JfParent)
	{
		super(JfParent,"",true);
		initialize();
	}

	/**
	 * DefaultDialog constructor comment.
	 * @param jframe javax.swing.JFrame
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public DPassword(JFrame jframe, String title, boolean modal)
	{
		// Builds no components, so ciMakeWindowNLS and doPassWdDialog would reach their
		// NullPointerException handlers.
		super(jframe, title, modal);
	}

	/**
	 * DefaultDialog constructor comment.
	 * @param jframe javax.swing.JFrame
	 * @param modal boolean
	 */
	public DPassword(JFrame jframe, boolean modal)
	{
		super(jframe, modal);
	}

/*
 	Handle actions for the password window.
 	We check which button was hit and set the result code to
 	be passed back to the caller.
 */
public void actionPerformed(ActionEvent event)
{
	new String("");

      // Events from anything other than a JButton are ignored.
      if ( event.getSource() instanceof JButton)
      {
			JButton source = (JButton) event.getSource();	
			if (source == ivjcancelButton)
			{
	   			// Disposing the dialog makes the blocked show() in doPassWdDialog return, with
	   			// buttonID left at CANCEL_ID.
	   			buttonID= CANCEL_ID;
	   			this.dispose();
			}
			if (source == ivjloginButton)
			{

				// validate the password here
				try
				{
					// Throws if the password length is out of range.
	   				DGuiUtil.getAndValidateTFLen(ivjpassField, 1, passwordMax);
				}
				catch (Exception e)
				{
					// The dialog stays open and buttonID is unchanged, so the user can retry; for
					// example, with passwordMax 8 a 10-character entry ends here.
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	            		DFcgTrace.trPrintf("Caught exception"+e.getMessage());
	         		return; 
				}
	
				// buttonID has to be set after the validation call above,
				// in case we bail out before this button really was hit.
	   			buttonID = LOGIN_ID;
				this.dispose();
			}
			
			if (source == ivjhelpButton)
			{
			    // Help leaves the dialog open and buttonID unchanged.
			    DFcgHelp.displayHelp("HIDC_PASSWORD_HELPPB",this);
			}
      }
}


	public void ciMakeWindowNLS()
	{
	   // If the labels or buttons were never built, the NullPointerException is swallowed and the
	   // rest of the text setup is skipped.
	   try
	   {
	      
		  DFciGuiUtil.ciSetDialogTitle(this,(DFcgNLS.nlmessage(DSI_PASSWORD_TITEL)));
		  ivjloginLabel.setFont(DFciDialog.getDefaultHeaderFont());
	      DFciGuiUtil.ciSetStaticText(ivjloginLabel, DFcgNLS.nlmessage(DSI_PASSWORD_ENTER_PASSWORD));
	      DFciGuiUtil.ciSetStaticText(ivjnodeLabel, DFcgNLS.nlmessage(DSJ_PASSWORD_USERID));
	      
		  DFciGuiUtil.ciSetButtonText(ivjloginButton, DFcgNLS.nlmessage(DSI_PASSWORD_LOGIN));
	      DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.nlmessage(DSI_PASSWORD_CANCEL));
		  DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
	   }
	
	   catch (NullPointerException ex)
	   {
	   }
	}

		/* doPassWdDialog displays everything needed for the Password Dialog and
		 *  returns when dialog closes
		 */
	public DPasswordRet doPassWdDialog(String nodename, int maxpass)
	{	
	// Must be stored before show(), because actionPerformed reads it while the dialog is up.
	passwordMax = maxpass;

	try // log NullPointerErrors
	{   

		ivjpassField.setColumns(20);

		ivjpassField.setEchoChar('*'); 

	    // Show the node name if provided.
	  if (nodename != null)
 	  {
	    	DFciGuiUtil.ciSetStaticText(ivjnodeField, nodename);
	  }     
	  else
      {      
	   		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		   		DFcgTrace.trPrintf("doPassWdDialog: LoginID is NULL");
      }
	  
	  this.pack();
	  // This default makes any close without a validated Login report retCode 101.
	  buttonID = CANCEL_ID;
	  // With the modal dialog made by the one-argument constructor, this call blocks until
	  // actionPerformed disposes the window.
	  this.show();

	  if (buttonID == LOGIN_ID)
	  {
		  StringBuffer hold1;

		  // May be null when no node name was given; it is copied as is.
		  retObj.nodeName = nodename;

		hold1 = new StringBuffer();
		// The password text is read through a StringBuffer filled by the GUI utility and then
		// converted to a String.
		DFciGuiUtil.ciGetEditFieldText(ivjpassField, hold1);
		retObj.passWord = hold1.toString();
		hold1 = null;
			retObj.passWord.toUpperCase();
		
			// On an empty password an alert is shown, focus returns to the password field and the
			// dialog is shown again.
			if (retObj.passWord.equals("") )
	    	{
				msgObj = new DMessageAlertBox(new JFrame());
				rc = msgObj.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PW_Invalid),
											  1,
					                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
				ivjpassField.requestFocus();
				this.show();
			}
	      
	    // 0 signals a completed login to the caller.
	    retObj.retCode = 0;

	  }
      else if (buttonID==CANCEL_ID)  
      {
    	  // 101 signals that the dialog was cancelled.
    	  retObj.retCode = 101;
      }
	   }
		catch (NullPointerException e)
	   {
			// A null component aborts the rest of the update, and retObj is returned with whatever
			// it held before.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
	   	    DFcgTrace.trPrintf("doPassWdDialog: NULL POINTER EXCEPTION caught.");
	   	    DFcgTrace.trPrintf(e.toString());
			}
	   }
	   	return retObj;

	}
	/**
	 * Return the buttons panel.
	 * @return javax.swing.JPanel
	 */
	private JPanel getbuttonsPanel()
	{
		// Unlike the other getters, this creates new buttons on every call; initialize calls it
		// once.
		ivjcancelButton = new JButton();
		ivjhelpButton = new JButton();
		ivjloginButton = new JButton();
		
		ivjcancelButton.setFont(defaultDialogFont);
		ivjhelpButton.setFont(defaultDialogFont);
		ivjloginButton.setFont(defaultDialogFont);

		ivjbuttonsPanel = new javax.swing.JPanel();
		ivjbuttonsPanel.setName("buttonsPanel");
		ivjbuttonsPanel.setLayout(new java.awt.FlowLayout());
		ivjbuttonsPanel.add(ivjloginButton);
		ivjbuttonsPanel.add(ivjcancelButton);
		ivjbuttonsPanel.add(ivjhelpButton);
		ivjloginButton.addActionListener(this);
		ivjcancelButton.addActionListener(this);
		ivjhelpButton.addActionListener(this);
		// Makes Login the dialog's default button through DDialog.
		this.setDefaultButton(ivjloginButton);
		return ivjbuttonsPanel;
	}

	private JPanel getImagePanel() {
		// Built lazily, so later calls return the same panel.
		if (ivjImagePanel == null) {
			ivjImagePanel = new javax.swing.JPanel();
			ivjImagePanel.setLayout(new java.awt.BorderLayout());
			// This inner call returns the panel assigned just above, so it does not recurse again.
			getImagePanel().add("North",getImage());
		}
		return ivjImagePanel;
	}
	/**
	 * Return the login panel.
	 * @return javax.swing.JPanel
	 */
	private JPanel getloginPanel()
	{
	   	// One constraints object is reused for every component; GridBagLayout.setConstraints
	   	// stores a copy, so changing fields afterwards does not affect components already added.
	   	GridBagConstraints constraints = new GridBagConstraints();
		if (ivjloginPanel == null)
		{
			try
			{
				ivjloginPanel = new javax.swing.JPanel();
				ivjloginPanel.setName("loginPanel");
				ivjloginPanel.setLayout(new java.awt.GridBagLayout());
		
				ivjloginLabel = new javax.swing.JLabel();
				ivjnodeLabel = new javax.swing.JLabel();
				ivjnodeField = new JLabel();
				ivjloginLabel.setFont(DDialog.defaultDialogFont);
				ivjnodeLabel.setFont(DDialog.defaultDialogFont);
		
				ivjnodeField.setFont(DDialog.defaultDialogFont);
				
	    		// REMAINDER makes the heading label take its whole row.
	    		constraints.gridwidth 	= GridBagConstraints.REMAINDER; 
	    		constraints.gridheight 	= 1;
	    		constraints.anchor 	  	= GridBagConstraints.SOUTH;
	    		constraints.weightx	  	= 2.0;
	    		constraints.weighty  	= 0.0;

	    		constraints.insets 	  	= new Insets(7,7,5,7);
	    		((GridBagLayout) ivjloginPanel.getLayout()).setConstraints(ivjloginLabel,constraints);
	    		ivjloginPanel.add(ivjloginLabel);  

				// The node label takes one cell at the start of the next row, anchored east
				// against the node field.
				constraints.gridwidth 	= 1; 
		    	constraints.gridheight 	= 1;
		    	constraints.anchor 	  	= GridBagConstraints.EAST;
		    	constraints.weightx	  	= 0.0;
		    	constraints.weighty  	= 0.0;

		    	constraints.insets 	  	= new Insets(5,7,2,3);
		    	((GridBagLayout) ivjloginPanel.getLayout()).setConstraints(ivjnodeLabel, constraints);
		    	ivjloginPanel.add(ivjnodeLabel);
			
				/* Weight = 1.0 means that it resizes this component
				 * when the panel resizes.
				 */
		    	constraints.gridwidth 	= GridBagConstraints.REMAINDER; 
		    	constraints.gridheight 	= 1;
		    	constraints.fill 	  	= GridBagConstraints.HORIZONTAL;
		    	constraints.anchor 	  	= GridBagConstraints.NORTHWEST;
		    	constraints.insets 	  	= new Insets(5,3,2,7);
		    	constraints.weightx	  	= 1.0;
		    	constraints.weighty  	= 0.0;
		    	((GridBagLayout) ivjloginPanel.getLayout()).setConstraints(ivjnodeField, constraints);
		    	ivjloginPanel.add(ivjnodeField);
 
				// The password field goes on its own last row, still filling horizontally from the
				// previous setting.
				ivjpassField = new JPasswordField("");
				ivjpassField.setFont(defaultDialogFont);
		    	ivjpassField.addKeyListener(this);
				ivjpassField.setName("passField");

		    	constraints.gridwidth 	= GridBagConstraints.REMAINDER; 
		    	constraints.gridheight 	= 1; 
		    	constraints.fill 	  	= GridBagConstraints.HORIZONTAL;
		    	constraints.anchor 	  	= GridBagConstraints.SOUTH;

		    	constraints.weightx	  	= 1.0;
		    	constraints.weighty  	= 0.0;

				constraints.insets 	  	= new Insets(2,7,7,7);

		    	((GridBagLayout) ivjloginPanel.getLayout()).setConstraints(ivjpassField,  constraints); 
		    	ivjloginPanel.add(ivjpassField);
			} catch (java.lang.Throwable ivjExc) {
			}
		}
		return ivjloginPanel;
    	}
	/**
	 * Initializes connections
	 */
	private void initialize()
	{
		setName("PassWdWindow");
		Container cp = getContentPane();
		
		cp.setLayout(new BorderLayout());
		
		// The image sits on the left, the login fields in the centre and the buttons along the
		// bottom.
		cp.add("West",getImagePanel());
		cp.add("Center",getloginPanel());
		cp.add("South", getbuttonsPanel());
		
		this.addWindowListener(this);
		this.setResizable(false);
		// Must run after the panels are built, because it sets text on those labels and buttons.
		ciMakeWindowNLS();
		retObj = new DPasswordRet();
	}
	
	/**
	 * Return the key image label.
	 * @return javax.swing.JLabel
	 */
	private JLabel getImage()
	{
		if (ivjImage == null)
		{
			// If the image cannot be loaded, a "?" label takes its place, so the West panel always
			// has a component.
			keyImg = DDsmImageLoader.getImage("password.gif"); 
			if (keyImg != null)
				ivjImage = new JLabel(new ImageIcon(keyImg));
			else
				ivjImage = new JLabel("?");
			this.repaint();
		}
		return ivjImage;
	}


}
