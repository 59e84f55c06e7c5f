package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageCanvas;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

/**
 * The <code>DAboutDialog</code> class represents the product About dialog.
 */

public class DAboutDialog extends DDsmDialog implements MouseListener, dstypes {

  Toolkit toolkit = Toolkit.getDefaultToolkit();
  DDsmImageCanvas canvas;
  Image splashImage;
  Dimension scrnSize;
  int imgWidth, imgHeight;
  String msgLineText;
  String productFamily;
  String productName;
  String productVersion;
  String copyrightString1;
  String copyrightString2;
  String copyrightString3;
  String copyrightString4;
  String copyrightString5;
  String copyrightString6;
  String copyrightString7;

  /**
   * Construct an <code>DAboutDialog</code> object.
   */
  public DAboutDialog(boolean splashScreenAbout) {
    // A fresh Frame serves as owner and the dialog starts modal; ciDoAboutBox sets the modality
    // again before showing.
    super(new Frame(), true);
    setName("AboutBox");

    // The size below comes from the image, so it is loaded for every About box.
    splashImage = DDsmImageLoader.getImage("about.jpg");

    canvas = new DDsmImageCanvas(splashImage);

    add(canvas, "Center");

    scrnSize = toolkit.getScreenSize();

    imgWidth = splashImage.getWidth(this);
    // The 70 extra pixels leave room for text under the image, which paint draws from y 21. For a
    // 400x300 image this gives a 400x370 window.
    imgHeight = splashImage.getHeight(this) + 70;

    // Centres the window on the screen: on a 1024x768 screen a 400x370 window is placed at (312,
    // 199).
    setLocation(scrnSize.width / 2 - imgWidth / 2, scrnSize.height / 2 - imgHeight / 2);

    setSize(imgWidth,imgHeight);
    setResizable(false);
    setBackground(Color.white);

    addMouseListener(this);
    addWindowListener(this);

  }

  /**
   * Action events are ignored by the dialog.
   */
  public void actionPerformed(ActionEvent evt) {
  }

  /**
   * Loads the NLS title, product, version and copyright texts for the dialog.
   */
  public void ciAdjustNLS(String buildDateTime) {
    String versionStr1 = new String("");
    String versionStr2 = new String("");
    String versionStr3 = new String("");
    String versionStr4 = new String("");
    String versionStr5 = new String("");

    DFciGuiUtil.ciSetDialogTitle(this,DGuiUtil.ciGetNLSMessage("DSI_ABOUT_ADSM_TITEL"));
    productFamily = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_PRODUCTNAME");
    productName = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_CLIENTNAME");

    StringTokenizer st = new StringTokenizer(buildDateTime, ".");
    if (st != null) {
      versionStr1 = st.nextToken();
      versionStr2 = st.nextToken();
      versionStr3 = st.nextToken();
      versionStr4 = st.nextToken();

      // The fifth token is read whenever the whole string is at least 9 characters long, so any
      // string that long must contain a fifth part. "5.1.0.0.1" qualifies.
      if (buildDateTime.length() >= 9) {
        versionStr5 = st.nextToken();
      }
    }

    productVersion = DFcgNLS.nlsprintf("DSI_ABOUT_VERSION", new Object[] {versionStr1, versionStr2, versionStr3, versionStr4, versionStr5} );

    copyrightString1 = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_LICENSEDMAT") +
                       DGuiUtil.ciGetNLSMessage("DSI_ABOUT_COPYRIGHT");

    copyrightString2 = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_RIGHTSRESERVED") + " " +
                       DGuiUtil.ciGetNLSMessage("DSI_ABOUT_TRADEMARK1");

    copyrightString3 = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_TRADEMARK2");

    copyrightString4 = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_TRADEMARK3");

    copyrightString5 = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_TRADEMARK4");

    copyrightString6 = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_TRADEMARK5") + " " +
                       DGuiUtil.ciGetNLSMessage("DSI_ABOUT_GOVTRIGHTS");

    copyrightString7 = DGuiUtil.ciGetNLSMessage("DSI_ABOUT_GOVTRIGHTS2") + " " +
                       DGuiUtil.ciGetNLSMessage("DSI_ABOUT_GOVTRIGHTS3");

    // Starts the status line empty so that paint has a string to draw before ciChangeMsgLine is
    // called.
    msgLineText = new String("");

  }

  /**
   * Display a message on the about dialog.
   */
  public void ciChangeMsgLine(String msg) {
    // getGraphics returns null while the dialog is not displayable; the early return below handles
    // that case.
    Graphics g = getGraphics();

    msgLineText = msg;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
     DFcgTrace.trPrintf("ciChangeMsgLine: about to change msg line to: "
          + msgLineText);

    // Output in black as a line of status text
    if (g == null) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
       DFcgTrace.trPrintf("ciChangeMsgLine: g is null");
      return;
    }

    g.setColor(Color.black);
    g.drawString(msgLineText, 80, 370);

    // The context from getGraphics is owned by this method, so it is released here rather than
    // left for the caller.
    g.dispose();
  }

 /**
  *  Destroy the About dialog box window, free resources
  */
  public boolean ciDestroyAboutDialog() {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("ciDestroyAboutDialog(): destroying About Box");

    dispose();
    return (true);
  }

  /**
   * Create and display About Box to the user.
   */
  public static void ciDoAboutBox(boolean splashScreenAbout, String buildDateTime) {
    DAboutDialog about;

    // The constructor ignores its argument; modality is decided by splashScreenAbout below.
    about = new DAboutDialog(true);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("Entering ciDoAboutBox");

    if (splashScreenAbout) {
        about.ciAdjustNLS(buildDateTime);
        about.setModal(true);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box modally");

        // For a modal dialog, show blocks the caller until the dialog is disposed, for example by
        // a mouse click.
        about.show();
	}
    else {
	    about.ciAdjustNLS(buildDateTime);
        about.setModal(false);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box non-modally");

        // A non-modal show returns at once, so the caller's thread sleeps for 2000 ms and then
        // closes the box itself.
        about.show();
        try {
          Thread.currentThread().sleep(2000);
		  about.dispose();
        }

        catch (Exception e) {
          e.printStackTrace();
        }
    }
  }

  /*
   * Performs NLS-specific window operations; nothing to do for this dialog.
   */
  public void ciMakeWindowNLS() {
  }

  public void mouseClicked(MouseEvent event) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("mouseClicked event");

    // Both a click and a press close the dialog, so the first press already dismisses it.
    ciDestroyAboutDialog();
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mousePressed(MouseEvent event) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
     DFcgTrace.trPrintf("mousePressed event");

    ciDestroyAboutDialog();
  }

  public void mouseReleased(MouseEvent event) {

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("mouseReleased event");
  }

  public void paint(Graphics g) {

    int y = 245;
    final int x = 17;
    final int r = 20;
    final int relativeSpan = r / 2;

    Font productFont = new Font("Serif",Font.PLAIN,32);
    Font nameFont = new Font("Serif",Font.ITALIC,28);
    Font versionFont = new Font("Serif",Font.PLAIN,14);
    Font copyrightFont = new Font("Serif",Font.ITALIC,r / 2);

    // Draws at the same 21-pixel offset that the constructor's 70 extra pixels of height allow
    // for.
    g.drawImage(splashImage, 0, 21, this);

    g.setColor(Color.black);

    g.setFont(productFont);
    g.drawString(productFamily,x,y);

    g.setFont(nameFont);
    y += (r + relativeSpan);
    g.drawString(productName,x,y);

    g.setFont(versionFont);
    y += r;
    g.drawString(productVersion,x,y);

    g.setFont(copyrightFont);
    y += r;
    g.drawString(copyrightString1,x,y);

    y += relativeSpan;
    g.drawString(copyrightString2,x,y);

    y += relativeSpan;
    g.drawString(copyrightString3,x,y);

    y += relativeSpan;
    g.drawString(copyrightString4,x,y);

    y += relativeSpan;
    g.drawString(copyrightString5,x,y);

    y += relativeSpan;
    g.drawString(copyrightString6,x,y);

    y += relativeSpan;
    g.drawString(copyrightString7,x,y);

    y += r;
    g.drawString(msgLineText,x,y);
  }

}
