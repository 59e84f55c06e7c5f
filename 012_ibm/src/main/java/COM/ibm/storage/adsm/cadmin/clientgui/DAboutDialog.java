package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class DAboutDialog extends DDialog
                          implements MouseListener, dstypes,DFcgNLSMsgs{
	private Toolkit toolkit  = Toolkit.getDefaultToolkit();
	private JPanel       canvas;
	private ImageIcon	       splashImage;
	private JLabel		   splashLabel;
	public  JTextArea 	   copyrightTextArea;
	private Dimension      scrnSize;
	/**
	 * Set once in the constructor from the image; they fix both the dialog size and its position
	 * on screen.
	 */
	private int            imgWidth, imgHeight;	
	/**
	 * Text of the message line: ciAdjustNLS resets it to empty, ciChangeMsgLine replaces it, and
	 * paint redraws whatever it holds.
	 */
	private String           msgLineText;
	private String           productFamily;
	private String           productName;
	private String           productVersion;
	public Font licFont = new Font("SansSerif",Font.PLAIN,10);
	public Color tivColor = java.awt.Color.black;
 	private String osName;
	/**
	 * When true, or when running on Windows, paint uses the upper set of text positions.
	 */
	private boolean isApplication=false;
 	public DAboutDialog(boolean DoSplash,boolean isApplication) {
 		super(new JFrame(),"", true);
        setName("AboutBox");
        
        this.isApplication=isApplication;
        // The size below comes from the image, so it is loaded for every About box.
		splashImage = (DDsmImageLoader.getImageIcon("tsm_splash.gif"));
		
		scrnSize = toolkit.getScreenSize();
		imgWidth = splashImage.getIconWidth();
		imgHeight = splashImage.getIconHeight();
		canvas = new JPanel(new BorderLayout(), true);
		canvas.setBackground(Color.white);
		splashLabel = new JLabel(splashImage);
		splashLabel.setVerticalAlignment(SwingConstants.TOP);
		// With no layout manager the label places its children only by their own bounds, which is
		// why the text area below gets explicit setBounds coordinates over the image.
		splashLabel.setLayout(null);
		//
		// Create the copyright text area
		//
		copyrightTextArea = new JTextArea();
		copyrightTextArea.setEditable(false);
		copyrightTextArea.setLineWrap(true);
		copyrightTextArea.setWrapStyleWord(true);
		copyrightTextArea.setOpaque(false);
		copyrightTextArea.setBounds(30,380,495,75);
		splashLabel.add(copyrightTextArea);
		canvas.add(splashLabel,BorderLayout.NORTH);
		getContentPane().add(canvas);
		// Centers the dialog: for a 1024x768 screen and a 560x480 image, the top-left corner lands
		// at (232, 144).
		setLocation(scrnSize.width/2-imgWidth/2,
		    		scrnSize.height/2-imgHeight/2);
		setSize(imgWidth, imgHeight);
		splashLabel.setPreferredSize(new Dimension(imgWidth, imgHeight));
		setResizable(false);
		setBackground(Color.white);
		   
		copyrightTextArea.addMouseListener(this);
		this.addMouseListener(this);
		this.addWindowListener(this);

    }

    public void actionPerformed(ActionEvent actionEvent) { }

    public void ciAdjustNLS(String dsmTitle) {
    String majorVersion=new String("");
    String minorVersion=new String("");
    String fsLevel=new String("");
    String patchLevel=new String("");
    String buildLevel=new String("");
    String dummy=new String("");
	//make sure the window title is set correctly
		DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_ABOUT_ADSM_TITEL));
	//get the nls for this dialog
		productFamily = DFcgNLS.nlmessage(DSI_ABOUT_PRODUCTNAME);
		productName   = DFcgNLS.nlmessage(DSI_ABOUT_CLIENTNAME);
		StringTokenizer versionTokenizer = new StringTokenizer(dsmTitle,".");
        
		if (versionTokenizer!=null)
		{ 
		majorVersion = versionTokenizer.nextToken();
		minorVersion = versionTokenizer.nextToken();
		fsLevel       = versionTokenizer.nextToken();
		patchLevel    = versionTokenizer.nextToken();
		if(versionTokenizer.hasMoreTokens())
			buildLevel=versionTokenizer.nextToken();
		}
		
		// All five parts are passed to the version message, so an absent build level arrives as an
		// empty string.
		productVersion = DFcgNLS.nlmessage(DSI_ABOUT_VERSION,new Object[]{majorVersion,minorVersion,fsLevel,patchLevel,buildLevel});

		copyrightTextArea.setFont(licFont);
		copyrightTextArea.setForeground(tivColor);	
	
		String textBlock = DFcgNLS.nlmessage(DSI_ABOUT_LICENSEDMAT)+" "+
		DFcgNLS.nlmessage(DSI_ABOUT_COPYRIGHT,new Object[]{"2005"})+" "+
		    DFcgNLS.nlmessage(DSI_ABOUT_RIGHTSRESERVED)+" " +
		    DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK1)+" "+     
		    DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK2)+" "+
		    DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK3)+" "+    
		    DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS)+" "+
		    DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS2)+" "+
		    DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS3);
		DFciGuiUtil.ciSetStaticText(copyrightTextArea, textBlock);

	// Clearing the message line gives paint a non-null string to draw; paint also reads
	// productFamily, productName and productVersion set above.
	msgLineText = new String("");
    }

	public void ciChangeMsgLine(String newMsgLine){
    // Draws straight onto the current graphics instead of waiting for a repaint. If getGraphics
    // returns null, as it does before the dialog is displayable, only the stored text changes and
    // the next paint shows it.
    Graphics g = this.getGraphics();

	msgLineText = newMsgLine;
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("ciChangeMsgLine: about to change msg line to: " + msgLineText);

	if (g != null)
	{
	    g.setColor(this.tivColor);
	    g.drawString(msgLineText, 325, 320);
	    g.dispose();
	}
	else
	{
	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("ciChangeMsgLine: g is null");
	}

   }


    public boolean ciDestroyAboutDialog() {
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("ciDestroyAboutDialog(): destroying About Box");
    	this.dispose();
 			return(true);
    }

    public static void ciDoAboutBox(boolean modal, String title,boolean isApplication) {
  
    	DAboutDialog aboutBox = new DAboutDialog(true,isApplication);

    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Entering ciDoAboutBox");

    	if (modal){
    		aboutBox.ciAdjustNLS(title);
    		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box modally");
    		aboutBox.pack();
    		// show on a modal dialog blocks until the box is disposed, for example by a mouse
    		// press.
    		aboutBox.show();
    	} else {
    		aboutBox.ciAdjustNLS(title);
    		aboutBox.setModal(false);
    		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box non-modally");
    		aboutBox.show();
    		// non-modal splash: close it again after two seconds
    		try {
		    	// The sleep runs on the calling thread, so this call returns only after the box
		    	// has been shown for two seconds and disposed.
		    	Thread.sleep(2000);
		    	aboutBox.dispose();
    		} catch (Exception e) {
		    	e.printStackTrace();
    		}
    	}

    }

    public void ciMakeWindowNLS() {
    }
  
      public void mouseClicked(MouseEvent mouseEvent) {
 		   if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
 			   DFcgTrace.trPrintf("mouseClicked event");
   	   // One click delivers both mousePressed and mouseClicked, so ciDestroyAboutDialog can run
   	   // twice for a single click.
   	   this.ciDestroyAboutDialog();
     }
    public void mouseEntered(MouseEvent mouseEvent) { }
    public void mouseExited(MouseEvent mouseEvent) { }
    public void mousePressed(MouseEvent mouseEvent) {
 		   if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
 			   DFcgTrace.trPrintf("mousePressed event");
          this.ciDestroyAboutDialog();
    }
    public void mouseReleased(MouseEvent mouseEvent) {
 		   if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
 			   DFcgTrace.trPrintf("mouseReleased event");
    }
    
    public void paint(Graphics g)
    {
	
    super.paint(g);

 	// Base positions for the product text; each later line sits 18 pixels below the one before it.
 	int textY=132;
 	int textX=88;
	int msgLineY = 320;
 	 // os.name is read on every paint, and whether it contains "Win" decides the layout below.
 	 osName = System.getProperty("os.name");
     Font splashFont = new Font("SansSerif",Font.PLAIN,18);
     Font appSplashFont = new Font("SansSerif",Font.PLAIN,12);
     Font msgLineFont = new Font("SansSerif",Font.PLAIN,12);
     g.setColor(tivColor);
     g.setFont(splashFont);
     
     // outside Windows the standalone splash text is drawn further down
 	 if((osName.indexOf("Win")<0)&&(!isApplication))
 	 {
 		 // On a non-Windows system when not running as an application, every line is shifted down
 		 // 14 pixels: family at y 146, name at 164.
 		 g.drawString(productFamily,textX, textY+14);
         g.drawString(productName,textX, textY+32);
     }
 	 else
 	 {
 		 // Otherwise the family is drawn at y 132 and the name at 150.
 		 g.drawString(productFamily,textX, textY);
         g.drawString(productName,textX, textY+18);
 	 }

     g.setFont(appSplashFont);
     // The version goes at y 182 or 168 by the same test, indented 2 pixels.
     if((osName.indexOf("Win")<0)&&(!isApplication))
         g.drawString(productVersion,textX+2,textY+50);
     else
         g.drawString(productVersion,textX+2,textY+36);

     g.setFont(msgLineFont);
     // The message line goes at y 334 or 320; ciChangeMsgLine only ever draws at 320.
     if((osName.indexOf("Win")<0)&&(!isApplication))
         g.drawString(msgLineText,325, msgLineY+14);
     else
         g.drawString(msgLineText,325, msgLineY);
    }

}
