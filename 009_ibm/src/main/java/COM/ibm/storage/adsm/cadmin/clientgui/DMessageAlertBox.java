package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Modal alert dialog with an icon, a message and one or two buttons.
 */
public class DMessageAlertBox extends DDsmDialog implements ActionListener, GlobalConst {
	
	// the image label with the icon
	private DDsmImageLabel ivjImage = null;
	
	// return value for button press
	public int buttonID;
  
	// button Identifiefiers
    public static final int OK_ID = 1;
    public static final int CANCEL_ID = 0;
    public Button b; 
	public Button bb; 
	
	/**
	 * Shows the alert and waits for the user.
	 * type: 1 stop (OK), 2 question (Continue/Cancel), 3 info (OK), 4 question (Yes/No).
	 * Returns true if the first button was pressed.
	 */ 
	public boolean msgAlertBoxString(String message, int type, String title) {
		boolean ret = false;

		setTitle(title);

// first create containers and set layout

		setLayout(new BorderLayout());
			
		Container imgPanel  =  new Panel();
		Container textPanel =  new Panel();
 		Container buttonPanel =  new Panel();;
 			
		add(BorderLayout.WEST, imgPanel);
		add(BorderLayout.CENTER, textPanel);
		add(BorderLayout.SOUTH, buttonPanel);
			
// second fill the image panel based on type
		
		switch (type) {
			case 1:
				ivjImage = new DDsmImageLabel(DDsmImageLoader.stopImg);break;
			case 2:
				ivjImage = new DDsmImageLabel(DDsmImageLoader.questionImg);break;
			case 3:
				ivjImage = new DDsmImageLabel(DDsmImageLoader.infoImg);break;
			case 4:
				ivjImage = new DDsmImageLabel(DDsmImageLoader.questionImg);break;
		}
		repaint();
		 
		imgPanel.setLayout(new FlowLayout());
		imgPanel.add(ivjImage);
		
// third fill the text panel
		Font f = getFont(); // set general font for the panel
		MultiLineLabel lb1 = new MultiLineLabel("");
		lb1.setFont(f);
		lb1.setBounds(30,50,250,100);
		lb1.setBackground(getBackground());
		lb1.setLabel(message);
		
		textPanel.setLayout(new FlowLayout());
		textPanel.add(lb1);
			
// fourth fill the button panel
		buttonPanel.setLayout(new FlowLayout());
		
		if ((type == 3) || (type == 1)) {
			b = new Button(DDsmNLS.rb.getString("DSI_GENERIC_OK"));
			buttonPanel.add(b);
			b.addActionListener(this);
		}
		else if (type == 2){
			b = new Button(DDsmNLS.rb.getString("DSI_GENERIC_CONTINUE"));
			buttonPanel.add(b);
			b.addActionListener(this);
			bb = new Button(DDsmNLS.rb.getString("DSI_GENERIC_CANCEL"));
			buttonPanel.add(bb);
			bb.addActionListener(this);
		}
		else if (type == 4){
			b = new Button(DDsmNLS.rb.getString("DSI_GENERIC_YES"));
			buttonPanel.add(b);
			b.addActionListener(this);
			bb = new Button(DDsmNLS.rb.getString("DSI_GENERIC_NO"));
			buttonPanel.add(bb);
			bb.addActionListener(this);
		}
		
		addWindowListener(this);
		
		// size and show
		setSize(800, 150);
		pack();
			
		// Show the dialog and let the user interacta with it. 
		show();
	  
		// did user change values?
		if (buttonID == OK_ID) {
			ret = true;
		} else if (buttonID == CANCEL_ID) {
			ret = false;
		} 
			   
		return ret;
	}
	 

	public void actionPerformed(ActionEvent ae) {
       if(ae.getSource() instanceof Button)
		{
			Button selButton = (Button)ae.getSource();
			  
  			// b is the first button in every type (OK, Continue or Yes) and maps to OK_ID. bb
  			// exists only for types 2 and 4.
  			if (selButton == b) {
			   if (DDsmApplet.DEBUG_GUI) {
                   DcgGlobalSoup.trObject.trPrint( "Continue button pressed");
				}
				// tell program that OK was pressed
				buttonID = OK_ID;
				dispose();
		    } else if (selButton == bb) {
			   if (DDsmApplet.DEBUG_GUI) {
                   DcgGlobalSoup.trObject.trPrint( "Cancel button pressed");
				}
				// tell program that cancel was pressed
				buttonID = CANCEL_ID;
				dispose();
		    }
 		}
	}

	/**
	 * Passes true so the dialog is modal.
	 */
	public DMessageAlertBox(Frame parent) {
		super(parent,"",true);
	}

}
