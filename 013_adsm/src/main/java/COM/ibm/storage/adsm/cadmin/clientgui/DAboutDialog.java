/*
 * Shows an about box built from a splash image with four transparent, read-only text areas laid
 * over it at fixed pixel positions, filled with translated product family, name, version and
 * license text. The static ciDoAboutBox builds the dialog, calls ciAdjustNLS with the version
 * string, and then either shows it modally or shows it non-modally and disposes it two seconds
 * later. A click or press on the dialog or on any of its text areas disposes it. A message line
 * kept in msgLineText is drawn at (325, 320) by both paint and ciChangeMsgLine, so ciAdjustNLS,
 * which first sets that field, has to run before the dialog is painted.
 */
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

public class DAboutDialog extends DDialog implements MouseListener, dstypes, DFcgNLSMsgs
{

  private Toolkit toolkit;

  private JPanel canvas;
  private ImageIcon splashImage;
  private JLabel splashLabel;
  public JTextArea copyrightTextArea;
  public JTextArea productFamilyTextArea;
  public JTextArea productNameTextArea;
  public JTextArea productVersionTextArea;
  private Dimension scrnSize;
  private int imgWidth, imgHeight;
  private String msgLineText;

  public Font licFont = new Font("SansSerif", Font.PLAIN, 10);
  public Color tivColor = Color.black;

  private String productFamily;
  private String productName;
  private String productVersion;
  private boolean isExpressClient = false;

  public DAboutDialog(boolean modal, boolean isExpress)
  {
	// The owner is a new hidden JFrame, and the title stays empty until ciAdjustNLS sets the
	// translated one.
	super(new JFrame(), "" , true);
	setName("AboutBox");
	toolkit = Toolkit.getDefaultToolkit();

	isExpressClient = isExpress;

	// The image's width and height set the dialog's size and drive its centering below.
	splashImage = DDsmImageLoader.getImageIcon("tsm_splash.gif");
	scrnSize = toolkit.getScreenSize();
	imgWidth = splashImage.getIconWidth();
	imgHeight = splashImage.getIconHeight();

	this.canvas = new JPanel(new BorderLayout(), true);
	this.canvas.setBackground(Color.white);

	splashLabel = new JLabel(splashImage);
	splashLabel.setVerticalAlignment(JLabel.TOP);
	// A null layout makes the setBounds coordinates of the text areas take effect, measured from
	// the image's top-left corner.
	splashLabel.setLayout(null);

	copyrightTextArea = new JTextArea();
	copyrightTextArea.setEditable(false);
	copyrightTextArea.setLineWrap(true);
	copyrightTextArea.setWrapStyleWord(true);
	copyrightTextArea.setOpaque(false);
	// The license block sits near the bottom of the image, starting at y=380.
	copyrightTextArea.setBounds(30, 380, 495, 75);
	splashLabel.add(copyrightTextArea);

	productFamilyTextArea = new JTextArea();
	productFamilyTextArea.setEditable(false);
	productFamilyTextArea.setLineWrap(true);
	productFamilyTextArea.setWrapStyleWord(true);
	productFamilyTextArea.setOpaque(false);
	// Family, name and version are stacked at y=84, 102 and 126, so they read as consecutive lines
	// over the image.
	productFamilyTextArea.setBounds(85, 84, 495, 75);
	splashLabel.add(productFamilyTextArea);

	productNameTextArea = new JTextArea();
	productNameTextArea.setEditable(false);
	productNameTextArea.setLineWrap(true);
	productNameTextArea.setWrapStyleWord(true);
	productNameTextArea.setOpaque(false);
	productNameTextArea.setBounds(85, 102, 495, 75);
	splashLabel.add(productNameTextArea);

	productVersionTextArea = new JTextArea();
	productVersionTextArea.setEditable(false);
	productVersionTextArea.setLineWrap(true);
	productVersionTextArea.setWrapStyleWord(true);
	productVersionTextArea.setOpaque(false);
	productVersionTextArea.setBounds(87, 126, 495, 75);
	splashLabel.add(productVersionTextArea);

	canvas.add(splashLabel, BorderLayout.NORTH);

	this.getContentPane().add(canvas);
	// Centers the image on screen; for example, a 1280x1024 screen and a 600x480 image give a
	// location of (340, 272).
	setLocation(scrnSize.width / 2 - imgWidth / 2, scrnSize.height / 2 - imgHeight / 2);
	this.setSize(imgWidth, imgHeight);

	splashLabel.setPreferredSize(new Dimension(imgWidth, imgHeight));
	this.setResizable(false);
	this.setBackground(Color.white);
	// Clicks on a text area go to that area and not to the dialog, so each area needs this
	// listener to close the box as well.
	copyrightTextArea.addMouseListener(this);
	productFamilyTextArea.addMouseListener(this);
	productNameTextArea.addMouseListener(this);
	productVersionTextArea.addMouseListener(this);

	addMouseListener(this);
	addWindowListener(this);
  }

  public void actionPerformed(ActionEvent e)
  {
  }

  public void ciAdjustNLS(String currentVersion)
  {
	String productVersionString;

	String version = new String("");
	String release = new String("");
	String level = new String("");
	String sublevel = new String("");
	String build = new String("");

	productVersionString = new String("");


	DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_ABOUT_ADSM_TITEL));

	productFamily = DFcgNLS.nlmessage(DSI_ABOUT_PRODUCTNAME);

	// Express clients get a different product name; the family line is the same for both.
	if (isExpressClient)
	{
	  productName = DFcgNLS.nlmessage(DSJ_ABOUT_EXPRESS_CLIENTNAME);
	}
	else
	{
	  productName = DFcgNLS.nlmessage(DSI_ABOUT_CLIENTNAME);
	}


	// Get the version information from currentVersion

	StringTokenizer st = new StringTokenizer(currentVersion, ".");
	if (st != null) {
	  version = st.nextToken();
	  release = st.nextToken();
	  level = st.nextToken();
	  sublevel = st.nextToken();
	  if (st.hasMoreTokens()) {
		build = st.nextToken();
	  }
	}

	// The five version tokens are passed in order as the message's arguments.
	productVersion = DFcgNLS.nlmessage(DSI_ABOUT_VERSION,
									   new Object[] {version,
									   release,
									   level,
									   sublevel,
									   build});


	// The family and name use 18-point text, the version 12-point and the license block the
	// 10-point licFont.
	Font fontApplet = new Font("SansSerif", Font.PLAIN, 18);

	productFamilyTextArea.setFont(fontApplet);
	productFamilyTextArea.setForeground(tivColor);
	DFciGuiUtil.ciSetStaticText(productFamilyTextArea, productFamily);

	productNameTextArea.setFont(fontApplet);
	productNameTextArea.setForeground(tivColor);
	DFciGuiUtil.ciSetStaticText(productNameTextArea, productName);

	Font fontApplet12 = new Font("SansSerif", Font.PLAIN, 12);
	productVersionTextArea.setFont(fontApplet12);
	productVersionTextArea.setForeground(tivColor);
	DFciGuiUtil.ciSetStaticText(productVersionTextArea, productVersion);

	copyrightTextArea.setFont(licFont);
	copyrightTextArea.setForeground(tivColor);

	// Compose the licence string from NLS.
	StringBuffer licString = new StringBuffer(DFcgNLS.nlmessage(DSI_ABOUT_LICENSEDMAT)); // Licensed Material

	// All license pieces are joined with single spaces into one paragraph, which the text area's
	// word wrap breaks into lines.
	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_COPYRIGHT, new Object[] {"2010"}));

	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_RIGHTSRESERVED)); // ALL RIGHTS RESERVED.

	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK1));
	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK2));
	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_TRADEMARK3));

	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS));

	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS2));

	licString.append(" ");
	licString.append(DFcgNLS.nlmessage(DSI_ABOUT_GOVTRIGHTS3));

	DFciGuiUtil.ciSetStaticText(copyrightTextArea, licString.toString());

	// An empty message line lets paint draw nothing visible until ciChangeMsgLine supplies text.
	msgLineText = new String("");
  }

  /**
   * Stores the text so later repaints show it, and draws it at once when the dialog already has a
   * Graphics. The new text is drawn over whatever is already at that spot; only a full repaint
   * clears earlier text.
   */
  public void ciChangeMsgLine(String msgLine)
  {
	Graphics g = this.getGraphics();

	msgLineText = msgLine;
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("ciChangeMsgLine: about to change msg line to: " + msgLineText);
	}
	if (g == null && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("ciChangeMsgLine: g is null");
	}
	// getGraphics returns null when the dialog is not displayable, and then the text is only
	// stored.
	if (g == null)
	{
	  return;
	}
	g.setColor(tivColor);
	g.drawString(msgLineText, 325, 320);
	// A Graphics obtained from getGraphics must be disposed by the caller.
	g.dispose();
  }

  public boolean ciDestroyAboutDialog()
  {
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("ciDestroyAboutDialog(): destroying About Box");
	}
	this.dispose();
	return true;
  }

  /**
   * The dialog is always built modal; the modal argument only chooses between the two display
   * paths.
   */
  public static void ciDoAboutBox(boolean modal, String currentVersion, boolean isExpress)
  {
	DAboutDialog dialog = new DAboutDialog(true, isExpress);

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("Entering ciDoAboutBox");
	}
	if (modal)
	{
	  dialog.ciAdjustNLS(currentVersion);
	  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	  {
		DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box modally");
	  }

	  // pack sizes the dialog from the label's preferred size, which is the image size.
	  dialog.pack();
	  dialog.show();
	} else
	{
	  dialog.ciAdjustNLS(currentVersion);
	  // Clearing modality first makes show return at once, so this thread can sleep two seconds
	  // and then close the box like a splash screen.
	  dialog.setModal(false);
	  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	  {
		DFcgTrace.trPrintf("ciDoAboutBox: Displaying About Box non-modally");
	  }
	  dialog.show();
	  try
	  {
		Thread.sleep(2000);
		dialog.dispose();
	  } catch (Exception e)
	  {
		e.printStackTrace();
	  }
	}

  }

  public void ciMakeWindowNLS()
  {
  }

  /**
   * Both mouseClicked and mousePressed dispose the dialog; the press arrives first and usually
   * does the closing.
   */
  public void mouseClicked(MouseEvent e)
  {
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("mouseClicked event");
	}
	ciDestroyAboutDialog();
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("mousePressed event");
	}
	ciDestroyAboutDialog();
  }

  public void mouseReleased(MouseEvent e)
  {
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	{
	  DFcgTrace.trPrintf("mouseReleased event");
	}
  }

  /**
   * Redraws the message line after the normal painting so that a repaint does not erase it; the
   * same coordinates are used by ciChangeMsgLine.
   */
  public void paint(Graphics g)
  {
	super.paint(g);

	int height = 320;
	String testString = msgLineText;

	Font theFont = new Font("SansSerif", Font.PLAIN, 12);

	g.setFont(theFont);
	g.drawString(testString, 325, height);
  }
}
