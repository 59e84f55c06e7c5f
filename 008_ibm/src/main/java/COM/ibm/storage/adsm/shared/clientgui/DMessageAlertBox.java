package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;

/**
 * The alertbox contains a messagebox label with the properties of type:
 * STOP(Error),QUESTION,INFO.
 */
public class DMessageAlertBox extends DDsmDialog
		implements java.awt.event.ActionListener, GlobalConst, dstypes 
{
	/**
	 * Holds the icon picked by type, replaced on every call.
	 */
	private DDsmImageLabel ivjImage = null;
		
	/**
	 * Defaults to CANCEL_ID, so closing the box without a button press returns false.
	 */
	public		int			buttonID;				
	public static final int OK_ID     = 1;			/* return from dialog    */
	public static final int CANCEL_ID = 0;			/* return from dialog    */

     /**
      * b is the first button (OK, Continue or Yes). bb is the second (Cancel or No) and stays null
      * for types 1 and 3.
      */
     public Button b,bb;
       /**
       * Default Constructor.
       */
 public DMessageAlertBox(java.awt.Frame parentFrame) {
	// Modal, so show() in msgAlertBoxString blocks until a button disposes the box.
	super(parentFrame, "", true);
 }
 public void actionPerformed(java.awt.event.ActionEvent actionEvent)
{
	// -------------------------------------------------------------------------
	// Set instance variables
	// -------------------------------------------------------------------------
	if (actionEvent.getSource() instanceof Button) {
		Button b = (Button) actionEvent.getSource();
		// The local b shadows the field, so the field is compared through this.
		if (b==this.b) {
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Continue button pressed");
			buttonID = DMessageAlertBox.OK_ID;
	   		dispose(); 
		} else if (b==this.bb) {   
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Cancel button pressed");
			buttonID = DMessageAlertBox.CANCEL_ID;
			dispose(); 
		} 
	}
}

      /**
       * ciMakeWindowNLS does nothing; the button texts are set when the
       * dialog is built.
       */
public void ciMakeWindowNLS() {
}
	/**
       * This method initiates the Message Alert Box dialog           
       *
       * @param      message - text shown in the dialog
       * @param      type    - 1 stop, 2 question, 3 info, 4 save tree
       * @param      title   - dialog title
       *
       * @return     true if the first button was pressed
       */ 

public boolean msgAlertBoxString( String message,int type,String title )
{
		// Controls are built on each call rather than in the constructor, so each call adds
		// another set of panels.
		boolean rv = false;

		DFciGuiUtil.ciSetDialogTitle (this, title);
		this.setLayout(new BorderLayout());
 		Panel p_west=new  Panel(),p_centre=new  Panel(),p_south=new Panel();
		
		this.add("West",p_west);
		this.add("Center",p_centre);
		this.add("South",p_south);

	
		// type must be 1 to 4. Otherwise no icon is created and no buttons are added.
		switch(type ) 						/*adding the respective icons */
		{
			case 1:		/* stop */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.stopImg);
				break;
			case 2:		/* question */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.questionImg);
				break;
			case 3:		/* info */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.infoImg);
				break;
			// The save-tree message reuses the question icon.
			case 4:		/* save tree */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.questionImg);
				break;
		}
		repaint();
		p_west.setLayout(new FlowLayout());
		p_west.add(ivjImage);
		Font fnt=this.getFont();
		MultiLineLabel lblMessage= new MultiLineLabel("");
		lblMessage.setFont(fnt);
		lblMessage.setBounds(30,50,250,100);
		lblMessage.setBackground(this.getBackground());
		lblMessage.setLabel(message);
		p_centre.setLayout(new FlowLayout());
   		p_centre.add(lblMessage);
		p_south.setLayout(new FlowLayout());

		// Types 1 and 3 give a single button, so the result can only be true or default.
		if(type  == 3|| type  == 1 )					/* info or stop dialog: OK button only */
				{
					p_south.add(b=new Button(DFcgNLS.rb.getString("DSI_GENERIC_OK")));
					b.addActionListener(this);
				}
		else if(type  ==  2)											/* if the dialog is a query button */
				{
					p_south.add(b=new Button(DFcgNLS.rb.getString("DSI_GENERIC_CONTINUE")));
					b.addActionListener(this);
					p_south.add(bb=new Button(DFcgNLS.rb.getString("DSI_GENERIC_CANCEL")));
					bb.addActionListener(this);
				}
		else if(type  == 4 )									/* if the dialog is a message for save tree */
				{
					p_south.add(b=new Button(DFcgNLS.rb.getString("DSI_GENERIC_YES")));
					b.addActionListener(this);
					p_south.add(bb=new Button(DFcgNLS.rb.getString("DSI_GENERIC_NO")));
					bb.addActionListener(this);
				}
		addWindowListener(this);	
		// Fixed at 310x166 instead of packing, so long messages are not given more room.
		this.setSize(310,166);
	
		show();			
					
		// Any outcome other than OK_ID returns false.
		if (buttonID == DMessageAlertBox.OK_ID) {
			rv = true;
			} 
		else if (buttonID == DMessageAlertBox.CANCEL_ID) {
			rv = false;
			} 
	return rv;	
}

/**
 * Same as the three-argument form, but it also passes subTitle to the label.
 */
public boolean msgAlertBoxString( String message,int type,String title,String subTitle )
{
		boolean rv = false;

		DFciGuiUtil.ciSetDialogTitle (this, title);
		this.setLayout(new BorderLayout());
 		Panel p_west=new  Panel(),p_centre=new  Panel(),p_south=new Panel();
		
		this.add("West",p_west);
		this.add("Center",p_centre);
		this.add("South",p_south);

	
		switch(type ) 						/*adding the respective icons */
		{
			case 1:		/* stop */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.stopImg);
				break;
			case 2:		/* question */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.questionImg);
				break;
			case 3:		/* info */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.infoImg);
				break;
			case 4:		/* save tree */
						ivjImage        		= new DDsmImageLabel(DDsmImageLoader.questionImg);
				break;
		}
		repaint();
		p_west.setLayout(new FlowLayout());
		p_west.add(ivjImage);
		Font fnt=this.getFont();
		MultiLineLabel lblMessage= new MultiLineLabel("");
		lblMessage.setFont(fnt);
		lblMessage.setBounds(30,50,250,100);
		lblMessage.setBackground(this.getBackground());
		// The two-argument setLabel shows the subtitle with the message.
		lblMessage.setLabel(message,subTitle);
		p_centre.setLayout(new FlowLayout());
   		p_centre.add(lblMessage);
		p_south.setLayout(new FlowLayout());

		if(type  == 3|| type  == 1 )					/* info or stop dialog: OK button only */
				{
					p_south.add(b=new Button(DFcgNLS.rb.getString("DSI_GENERIC_OK")));
					b.addActionListener(this);
				}
		else if(type  ==  2)											/* if the dialog is a query button */
				{
					p_south.add(b=new Button(DFcgNLS.rb.getString("DSI_GENERIC_CONTINUE")));
					b.addActionListener(this);
					p_south.add(bb=new Button(DFcgNLS.rb.getString("DSI_GENERIC_CANCEL")));
					bb.addActionListener(this);
				}
		else if(type  == 4 )									/* if the dialog is a message for save tree */
				{
					p_south.add(b=new Button(DFcgNLS.rb.getString("DSI_GENERIC_YES")));
					b.addActionListener(this);
					p_south.add(bb=new Button(DFcgNLS.rb.getString("DSI_GENERIC_NO")));
					bb.addActionListener(this);
				}
		addWindowListener(this);	
		this.setSize(310,166);
	
		show();			
					
		if (buttonID == DMessageAlertBox.OK_ID) {
			rv = true;
			} 
		else if (buttonID == DMessageAlertBox.CANCEL_ID) {
			rv = false;
			} 
	return rv;	
}
}
