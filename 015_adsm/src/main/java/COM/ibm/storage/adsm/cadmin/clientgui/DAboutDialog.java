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

/*
	This class displays the "About Box" for the DSM Administrative
	interface.
*/
public class DAboutDialog extends DDialog
	implements MouseListener,
		dstypes, DFcgNLSMsgs
  {
    private Toolkit toolkit;
    private JPanel canvas;
    private ImageIcon splashImage;
    private JLabel splashLabel;
    public JTextArea copyrightTextArea;
    private Dimension scrnSize;
    private int imgWidth, imgHeight;
    private String msgLineText; //this is as 'Status=...' text
    private String productFamily;
    private String productName; //this is the rest of the product identifier
    private String productVersion; // this is the version buildlevel, etc

    public Font licFont;


    //define IBM Tivoli colors

    public Color tivColor;

    //storage for current OS name returned on JVM
    private String osName;

    public DAboutDialog(boolean needSplashImage)
      {
	// Starts modal with a new JFrame owner and an empty title; ciAdjustNLS sets the title, and
	// ciDoAboutBox may switch to non-modal before showing.
	super(new JFrame(), "", true);
	this.setName("AboutBox");

	this.toolkit = Toolkit.getDefaultToolkit();
	this.licFont = new Font("SansSerif", Font.PLAIN, 10);
	this.tivColor = new Color(67, 80, 112);

        this.splashImage = DDsmImageLoader.getImageIcon("tsm_splash.gif");

        // The screen size is used only to center the dialog.
        this.scrnSize = this.toolkit.getScreenSize();
        // The size is taken from the splash image, and the whole layout below depends on it. The
        // image is loaded for both the startup and the menu About box.
        this.imgWidth = this.splashImage.getIconWidth();
        this.imgHeight = this.splashImage.getIconHeight();

        this.canvas = new JPanel( new BorderLayout(), true );
	this.canvas.setBackground(Color.white);

        this.splashLabel = new JLabel(this.splashImage);
	this.splashLabel.setVerticalAlignment(SwingConstants.TOP);
	// With no layout manager on the label, the text area keeps the absolute bounds set below
	// instead of being placed by a layout.
	this.splashLabel.setLayout(null);

        this.copyrightTextArea = new JTextArea();
	this.copyrightTextArea.setEditable(false);
	this.copyrightTextArea.setLineWrap(true);
      this.copyrightTextArea.setWrapStyleWord(true);
	// Leaves an 8-pixel margin on each side, starting 220 pixels down: a 400-pixel-wide image
	// gives a 384-by-100 box at (8, 220).
	this.copyrightTextArea.setBounds(8, 220, this.imgWidth - 16, 100);
      this.copyrightTextArea.setOpaque(false);
	// Selected text keeps the same color as the normal foreground set in ciAdjustNLS, drawn on a
	// white selection background.
	this.copyrightTextArea.setSelectedTextColor(this.tivColor);
	this.copyrightTextArea.setSelectionColor(Color.white);



	this.splashLabel.add(this.copyrightTextArea); //put the copyright text in an adjacent text box on the "About Box" image

	this.canvas.add(this.splashLabel, BorderLayout.NORTH);
	this.getContentPane().add(this.canvas);

	// Centers the dialog: with a 1024x768 screen and a 400x300 image the corner lands at (512-200,
	// 384-150) = (312, 234).
	this.setLocation(this.scrnSize.width/2 - this.imgWidth/2, this.scrnSize.height/2 - this.imgHeight/2);
	this.setSize(this.imgWidth, this.imgHeight);
	this.splashLabel.setPreferredSize(new Dimension(this.imgWidth, this.imgHeight));

	this.setResizable(false);

	this.setBackground(Color.white);

	// Listens on the text area as well as the dialog, because the text area covers part of the
	// image and receives the mouse events there.
	this.copyrightTextArea.addMouseListener(this);
	this.addMouseListener(this);
	this.addWindowListener(this);
      }

    public void actionPerformed(ActionEvent e)
      {}

    public void ciAdjustNLS(String serverVersion)
      {

        String ver = new String("");
        String rel = new String("");
	String lev = new String("");
	String subLev = new String("");
	String extraInfo = new String("");

	String tmp = new String("");

	// take care of window title
	DFciGuiUtil.ciSetDialogTitle(
			this,
			DFcgNLS.nlmessage (DSI_ABOUT_ADSM_TITEL));
	this.productFamily = DFcgNLS.nlmessage (DSI_ABOUT_PRODUCTNAME);
	this.productName = DFcgNLS.nlmessage (DSI_ABOUT_CLIENTNAME);

        // take care of version display string
	StringTokenizer tok =  new StringTokenizer(serverVersion, ".");
	    if (tok != null) {
		   if (tok.hasMoreTokens())
		       ver  = tok.nextToken();
		   if (tok.hasMoreTokens())
		       rel  = tok.nextToken();
		   if (tok.hasMoreTokens())
		       lev  = tok.nextToken();
		   if (tok.hasMoreTokens())
		       subLev = tok.nextToken();
		   if (tok.hasMoreTokens())
		       {
		       extraInfo = tok.nextToken();
		       }
	    }

	// All five parts are passed as arguments to the localized version message.
	this.productVersion = DFcgNLS.nlmessage ( DSI_ABOUT_VERSION,
        		      new Object[] {ver, rel, lev, subLev, extraInfo});
	// take care of copyright display
    this.copyrightTextArea.setFont(this.licFont);
	this.copyrightTextArea.setForeground(this.tivColor);
    tmp = (DFcgNLS.nlmessage (DSI_ABOUT_LICENSEDMAT)) + " "
	    + DFcgNLS.nlmessage (DSI_ABOUT_COPYRIGHT, new Object[] {"2003"})
	    + " "
	    + DFcgNLS.nlmessage (DSI_ABOUT_RIGHTSRESERVED)+" "
	    + DFcgNLS.nlmessage (DSI_ABOUT_TRADEMARK1)+" "
	    + DFcgNLS.nlmessage (DSI_ABOUT_TRADEMARK2)+" "
	    + DFcgNLS.nlmessage (DSI_ABOUT_TRADEMARK3)+"\n"
	    + DFcgNLS.nlmessage (DSI_ABOUT_GOVTRIGHTS)+" "
	    + DFcgNLS.nlmessage (DSI_ABOUT_GOVTRIGHTS2)+" "
	    + DFcgNLS.nlmessage (DSI_ABOUT_GOVTRIGHTS3);

	 DFciGuiUtil.ciSetStaticText(this.copyrightTextArea, tmp);

        // Resets the status line to an empty string so that paint always has a non-null string to
        // draw.
        this.msgLineText = new String("");

      }

    /**
     * Stores the text and draws it at once at (80, 370) through the dialog's current Graphics;
     * later repaints draw it again from msgLineText at the OS-dependent position used in paint.
     */
    public void ciChangeMsgLine(String newText)
      {
	Graphics g = this.getGraphics();

	this.msgLineText = newText;
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	  {
	    DFcgTrace.trPrintf("ciChangeMsgLine: about to change msg line to: " + this.msgLineText);
	  }
	if ( (g == null)
	     &&
	     (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)))
	  {
	    DFcgTrace.trPrintf("ciChangeMsgLine: g is null");
	  }
	g.setColor(Color.black);
	g.drawString(this.msgLineText, 80, 370);
	// The context returned by getGraphics belongs to the caller, so it is released here.
	g.dispose();
      }

    /**
     * Disposes the dialog and always returns true.
     */
    public boolean ciDestroyAboutDialog()
      {
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	  {
            DFcgTrace.trPrintf("ciDestroyAboutDialog(): destroying About Box");
	  }
	this.dispose();
        return true;
      }

    public static void ciDoAboutBox(boolean needSplashImage, String serverVersion)
      {

	// this routine should only be called in the limited cases
	// of the about box being needed to show on startup (needSplashImage),
	// or when the about box menu item is invoked
        DAboutDialog abd = new DAboutDialog(true);

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	  {
	    DFcgTrace.trPrintf("Entering ciDoAboutBox");
	  }
	if (needSplashImage)
	  {
	    abd.ciAdjustNLS(serverVersion);
	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	      {
		DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box modally");
	      }
	    // pack sizes the dialog to the label's preferred size, which is the image size. A modal
	    // show blocks until the dialog is disposed, for example by a mouse press.
	    abd.pack();
	    abd.show();
	  }
	else
	  {
	    abd.ciAdjustNLS(serverVersion);
	    // Non-modal, so show returns at once and the calling thread waits 2000 ms before disposing
	    // the dialog; a click during that time disposes it earlier.
	    abd.setModal(false);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	      {
		DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box non-modally");
	      }
	    abd.show();
	    try
	      {
		Thread.currentThread().sleep(2*1000); //2 seconds
		abd.dispose();
	      }
	    catch (Exception e)
	      {
		e.printStackTrace();
	      }
	  }
      }

    public void ciMakeWindowNLS()
      {}

    /**
     * Both a click and a press close the dialog; a release only writes a trace line.
     */
    public void mouseClicked(MouseEvent ev) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	      {
		DFcgTrace.trPrintf("mouseClicked event");
	      }
	    this.ciDestroyAboutDialog();
      }

    public void mouseEntered(MouseEvent ev)
      {}
    public void mouseExited(MouseEvent ev) {}

    public void mousePressed(MouseEvent ev)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("mousePressed event");
	}
	this.ciDestroyAboutDialog();
      }
    public void mouseReleased(MouseEvent ev)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("mouseReleased event");
	}
      }

    /**
     * Draws over the content painted by super. When os.name contains "Win", the product family is
     * drawn at (20, 95), the name at (10, 220), the version at (10, 234) and the status line at
     * (10, 260). Otherwise these are moved down to (20, 109), (10, 240), (10, 254) and (10, 280).
     */
    public void paint(Graphics g)
      {
	super.paint(g);

      int height = 220;
      int width = 10;

      // The status line baseline is 250 before the per-OS offset is added.
      int statusHeight = 30 + height;

      this.osName = System.getProperty("os.name");

      Font prodNameFont = new Font("SansSerif", Font.BOLD, 24);
      Font companyFont = new Font("SansSerif", Font.BOLD, 14);


      g.setColor(Color.white);
      g.setFont(prodNameFont);

      // The check is case-sensitive and matches "Win" anywhere in the OS name.
      if (this.osName.indexOf("Win")>=0)
        {
          g.drawString(this.productFamily, width+10, 95);
        }
      else
        {
          g.drawString(this.productFamily, width+10, 95+14);
        }
      g.setColor(this.tivColor);
      g.setFont(companyFont);
      //product name and version are drawn at OS-dependent positions
      if (this.osName.indexOf("Win")>=0)
        {
          g.drawString(this.productName, width, height);
          g.drawString(this.productVersion, width, height + 14);
        }
      else
        {
          g.drawString(this.productName, width, height+20);
          g.drawString(this.productVersion, width, height + 34);
        }

        //status line shown now depending on OS
        if (this.osName.indexOf("Win")>=0)
          {
            g.drawString(this.msgLineText, width, statusHeight + 10);
          }
        else
          {
            g.drawString(this.msgLineText, width, statusHeight + 20+10);
          }
      }
  }
