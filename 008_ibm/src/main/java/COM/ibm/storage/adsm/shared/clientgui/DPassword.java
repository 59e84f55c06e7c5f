/*
 * Prompts for a password in a modal AWT dialog that shows a key image, the node name and a masked
 * text field above Login, Cancel and Help buttons. The Frame-only constructor builds the
 * components through initialize(). doPassWdDialog then sets the length limit and node text, blocks
 * in show(), and reads the buttonID that actionPerformed leaves before it disposes the dialog. The
 * outcome goes into the one DPasswordRet created in initialize(), which every call returns, so
 * values from an earlier call stay in it until they are overwritten.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DPassword extends DDsmDialog implements ActionListener, GlobalConst, RCConst, dstypes

{
	private Panel	ivjbuttonsPanel   =	null;

	private Panel	ivjloginPanel   =	null;
	private java.awt.Button	ivjcancelButton =	null;

	private java.awt.Button	ivjhelpButton =	null;

	private java.awt.Button	ivjloginButton  =	null;

	/**
	 * Records which button closed the dialog, LOGIN_ID or CANCEL_ID; doPassWdDialog reads it after
	 * show() returns.
	 */
	public	int				buttonID;
	private java.awt.Label	ivjloginLabel   =	null;
	private java.awt.Label	ivjnodeLabel    =	null;
	public	java.awt.Label ivjnodeField    =	null;

	public	java.awt.TextField ivjpassField    =	null;

	private DDsmImageLabel ivjImage		   =	null;
	private Panel	ivjImagePanel   =	null;
	public	java.awt.Image keyImg;

	public static final int LOGIN_ID  = 1;
	public static final int CANCEL_ID = 0;
	/**
	 * Upper bound for the password length check on Login; it stays 0 until doPassWdDialog sets it
	 * from mxPassLen.
	 */
	private	int				passwordMax = 0;

    private DPasswordRet    retObj;

    private DMessageAlertBox msgObj;
    /**
     * Holds the result returned by the empty-password alert box.
     */
    boolean                 rc = false;

/**
 * Unlike the other three constructors, this one builds and localises the components, and
 * doPassWdDialog needs those components to exist.
 */
public DPassword(Frame parent)
{
	// call the superclass constructor
	super(parent, "", true);

	// render the ui
   	initialize();
   }

public DPassword(Frame argFrame, String argString)
{
	super(argFrame, argString);
}
public DPassword(Frame argFrame, String argString, boolean argBoolean)
{
	super(argFrame, argString, argBoolean);
}
public DPassword(Frame argFrame, boolean argBoolean) {
	super(argFrame, argBoolean);
}

/**
 * Buttons are told apart by reference. Cancel and a successful Login store their id in buttonID
 * and dispose the dialog, which lets the show() call in doPassWdDialog return. Help opens the
 * HIDC_PASSWORD_HELPPB topic and leaves the dialog open.
 */
public void actionPerformed(ActionEvent e)
{
	String	buttonText  =	new String("");

	if (e.getSource() instanceof Button)
	{
		Button button = (Button)e.getSource();

		if (button ==  ivjcancelButton)
		{
		    buttonID = CANCEL_ID;
			dispose();
		}

		if	(button	== ivjloginButton)
		{
    		// If the password is outside 1..passwordMax characters, the check throws. The handler
    		// then returns without setting buttonID or disposing, so the user stays in the dialog
    		// to correct the entry.
    		try
			{
		    	// Make sure that the edit fields have proper values
				DGuiUtil.getAndValidateTFLen(ivjpassField, 1, passwordMax);
			}
			catch (Exception ex)
			{
			    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf(new StringBuffer("Caught exception").append(ex.getMessage()).toString());
			   	return;
			}
		   	buttonID = LOGIN_ID;
			dispose();
		}


		if (button ==  ivjhelpButton)
		{
			DFcgHelp.displayHelp("HIDC_PASSWORD_HELPPB");
		}
	}
}

/**
 * Takes the title and all label and button texts from the NLS resource bundle. It dereferences the
 * labels and buttons, so it may only run after the panel builders, as initialize() arranges.
 */
public void ciMakeWindowNLS()
{
	DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.rb.getString("DSI_PASSWORD_TITEL"));

	ivjloginLabel.setFont(DFciDialog.getDefaultHeaderFont());
	DFciGuiUtil.ciSetStaticText(ivjloginLabel, DFcgNLS.rb.getString("DSI_PASSWORD_ENTER_PASSWORD"));
	DFciGuiUtil.ciSetStaticText(ivjnodeLabel, DFcgNLS.rb.getString("DSJ_PASSWORD_USERID"));

	DFciGuiUtil.ciSetButtonText(ivjloginButton, DFcgNLS.rb.getString("DSI_PASSWORD_LOGIN"));
	DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.rb.getString("DSI_PASSWORD_CANCEL"));
	DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.rb.getString("DSI_HELP_BUTTON"));
}

/**
 * Shows the dialog for nodeText and returns once it is disposed. mxPassLen bounds the accepted
 * password length. retCode becomes 0 after Login and 101 after Cancel or a closed window.
 */
public DPasswordRet doPassWdDialog(String nodeText, int mxPassLen)
{
	passwordMax	= mxPassLen;

	// Sizes the field to 20 columns and masks input with '*' before pack() computes the dialog
	// size from the components.
	ivjpassField.setColumns(20);
	ivjpassField.setEchoChar('*');

	DFciGuiUtil.ciSetStaticText(ivjnodeField, nodeText);

    pack();
	// Preset to cancel before the blocking show(), so any close that does not pass through the
	// Login branch of actionPerformed reports retCode 101.
	buttonID = CANCEL_ID;
	show();


	if (buttonID == LOGIN_ID)
	{
	    StringBuffer sb = new StringBuffer();

		// Copies the typed text out of the field into retObj.passWord.
		DFciGuiUtil.ciGetEditFieldText(ivjpassField, sb, 0);
		retObj.passWord = sb.toString();
		sb = null;

		retObj.passWord.toUpperCase();

		// check for empty string
		if (retObj.passWord.equals(""))
		{
		    // The alert uses a new, separate Frame as its parent; afterwards focus returns to the
		    // password field and the dialog is shown again.
		    msgObj  = new  DMessageAlertBox(new Frame());
	        rc      = msgObj.msgAlertBoxString(DFcgNLS.rb.getString("DSI_PW_Invalid"),
				    				           1,
				    				           DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
            ivjpassField.requestFocus();
            this.show();
		}

		// set OK as retcode
		retObj.retCode = 0;
	}

	else
	{
		// set cancel as retcode
		if (buttonID == CANCEL_ID)
    		retObj.retCode = 101;
	}

	return retObj;
}


/**
 * Creates new Login, Cancel and Help buttons and a new panel each time it runs, and lays them out
 * left to right in a FlowLayout. All three clicks go to actionPerformed, which compares against
 * the fields assigned here. initialize() calls it once.
 */
private java.awt.Panel getbuttonsPanel()
{
	java.awt.Button			ivjcancelButton1;
	java.awt.Button			ivjhelpButton1;
	java.awt.Button			ivjloginButton1;


	ivjcancelButton = new java.awt.Button();
	ivjcancelButton1 = ivjcancelButton;
	ivjhelpButton = new java.awt.Button();
	ivjhelpButton1 = ivjhelpButton;
	ivjloginButton  = new java.awt.Button();
	ivjloginButton1 =	ivjloginButton;

		    ivjbuttonsPanel = new java.awt.Panel();
		    ivjbuttonsPanel.setName("buttonsPanel");
		    ivjbuttonsPanel.setLayout(new java.awt.FlowLayout() );

			ivjbuttonsPanel.add(	ivjloginButton1 );
			ivjbuttonsPanel.add(	ivjcancelButton1 );
			ivjbuttonsPanel.add(	ivjhelpButton1 );

            ivjloginButton1.addActionListener(this);
            ivjcancelButton1.addActionListener(this);
            ivjhelpButton1.addActionListener(this);

            // Login is registered as the dialog's default button.
            setDefaultButton(ivjloginButton1);

	return ivjbuttonsPanel;
}


/**
 * Loads password.gif on the first call and caches the label in ivjImage; later calls return the
 * cached label.
 */
private DDsmImageLabel getImage()
{


	if (ivjImage == null)
	{
		keyImg	= DDsmImageLoader.getImage("password.gif");
    	ivjImage = new DDsmImageLabel(keyImg);
    	ivjImage = new DDsmImageLabel(keyImg);
        this.repaint();
	}
	return ivjImage;

}


/**
 * Lazily puts the image label at the top (North) of a BorderLayout panel. The nested
 * getImagePanel() call returns the panel just assigned, so it does not build a second one.
 */
private Panel getImagePanel()
{

	if (ivjImagePanel == null)
	{
		ivjImagePanel = new Panel();
		ivjImagePanel.setLayout(new java.awt.BorderLayout() );
        getImagePanel().add("North", getImage());
	}
	return ivjImagePanel;


}
/**
 * Builds the login panel once on a GridBagLayout with three rows. The header label spans the full
 * width, the user-id label sits right-aligned beside the node name, which stretches horizontally,
 * and the password field spans the full width. A gridwidth of REMAINDER ends a row. Any Throwable
 * raised during construction is caught and ignored.
 */
private Panel getloginPanel()
{
	java.awt.Label		ivjloginLabel1;
	java.awt.Label		ivjnodeLabel1;
	java.awt.Label		ivjnodeField1;
	java.awt.TextField	ivjpassField1;

	GridBagConstraints gridBagConstraints;
	GridBagConstraints gridBagConstraints1;
	GridBagConstraints gridBagConstraints2;
	GridBagConstraints gridBagConstraints3;

	if (ivjloginPanel  == null) {
	    try	{

		    // The panel is assigned before the nested getloginPanel() calls below, so those calls
		    // return this panel instead of building another.
		    ivjloginPanel  =	new	java.awt.Panel();
		    ivjloginPanel.setName("loginPanel");
		    ivjloginPanel.setLayout(new java.awt.GridBagLayout()   );
		    ivjloginLabel =	new	java.awt.Label();

			ivjnodeLabel  =	new	java.awt.Label();

			ivjnodeField  =	new	java.awt.Label();
		    ivjnodeField1 =	ivjnodeField ;
		    ivjpassField  =	new	java.awt.TextField("");
            ivjpassField1 =	ivjpassField ;
            // The dialog itself receives the password field's key events.
            ivjpassField.addKeyListener(this);


            ivjpassField.setName("passField");


		    ivjloginLabel1 =	ivjloginLabel ;
		    gridBagConstraints	=	new	java.awt.GridBagConstraints();
				gridBagConstraints.gridwidth	    =	java.awt.GridBagConstraints.REMAINDER;
				gridBagConstraints.gridheight	    =	1;

				gridBagConstraints.anchor	        =	java.awt.GridBagConstraints.SOUTH;
				gridBagConstraints.weightx	    =	2.0d;
				gridBagConstraints.weighty	    =	0.0d;
				gridBagConstraints.insets      = new java.awt.Insets(3, 0, 5, 0);
			((java.awt.GridBagLayout)getloginPanel().getLayout()).setConstraints(ivjloginLabel1, gridBagConstraints);
		    getloginPanel().add(ivjloginLabel1);
		    ivjnodeLabel1 =	ivjnodeLabel ;
		    gridBagConstraints1	=	new	java.awt.GridBagConstraints();
				gridBagConstraints1.gridwidth	    =	1;
				gridBagConstraints1.gridheight	    =	1;

				gridBagConstraints1.anchor	        =	java.awt.GridBagConstraints.EAST;
				// A weightx of 0.0 keeps the user-id label at its preferred width, so extra
				// horizontal space goes to the node name and the password field.
				gridBagConstraints1.weightx	    =	0.0d;
				gridBagConstraints1.weighty	    =	0.0d;
				gridBagConstraints1.insets = new java.awt.Insets(		0,			// Top margin
																		2,			// Left margin
																		2,			// Bottom margin
																		0			// Right margin
																		);

			((java.awt.GridBagLayout)getloginPanel().getLayout()).setConstraints(ivjnodeLabel1, gridBagConstraints1);
		    getloginPanel().add(ivjnodeLabel1);
		    ivjnodeField1 =	ivjnodeField ;
		    gridBagConstraints2	=	new	java.awt.GridBagConstraints();
				gridBagConstraints2.gridwidth   =	java.awt.GridBagConstraints.REMAINDER;
				gridBagConstraints2.gridheight	    =	1;
				gridBagConstraints2.fill    =	java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints2.anchor  = java.awt.GridBagConstraints.WEST;
				gridBagConstraints2.insets = new java.awt.Insets(		0,			// Top margin
																		0,			// Left margin
																		2,			// Bottom margin
																		5			// Right margin
																		);
				gridBagConstraints2.weightx	    =	1.0d;
				gridBagConstraints2.weighty	    =	0.0d;

			((java.awt.GridBagLayout)getloginPanel().getLayout()).setConstraints(ivjnodeField1, gridBagConstraints2);
		    getloginPanel().add(ivjnodeField1);
		    ivjpassField1 =	ivjpassField ;
		    gridBagConstraints3	=	new	java.awt.GridBagConstraints();
				gridBagConstraints3.gridwidth	=	java.awt.GridBagConstraints.REMAINDER;
				gridBagConstraints3.gridheight	=	1;

				gridBagConstraints3.fill	=	java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints3.anchor  =	java.awt.GridBagConstraints.SOUTH;
				gridBagConstraints3.weightx	=	1.0d;
				gridBagConstraints3.weighty	=	0.0d;
				gridBagConstraints3.insets = new java.awt.Insets(		0,			// Top margin
																		2,			// Left margin
																		0,			// Bottom margin
																		2			// Right margin
																		);

			((java.awt.GridBagLayout)getloginPanel().getLayout()).setConstraints(ivjpassField1, gridBagConstraints3);
		    getloginPanel().add(ivjpassField1);


		}
		catch (java.lang.Throwable ivjExc) {
		}
	}
	return ivjloginPanel;
}

/**
 * Places the image West, the login fields Center and the buttons South, and fixes the dialog size.
 * It then localises the texts and creates the single DPasswordRet that doPassWdDialog fills on
 * each call.
 */
private void initialize()
{
	setName("PassWdWindow");
	setLayout(new BorderLayout());
	add("West", getImagePanel());
	add("Center", getloginPanel());
	add("South", getbuttonsPanel());

	this.addWindowListener(this);
	this.setResizable(false);
	ciMakeWindowNLS();
	retObj = new DPasswordRet();
}


}
