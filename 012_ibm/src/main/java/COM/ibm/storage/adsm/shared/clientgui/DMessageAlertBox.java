package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//**************************************************************
/**
 * Display an alert box according to the parameters passed.
 */

public class DMessageAlertBox extends DDialog
   implements ActionListener
            , GlobalConst
            , dstypes
            , DFcgNLSMsgs
{

  // Values that correspond to the button that was selected
  // and will be returned
  public int buttonID;            // OK or cancel

  // Value of the number of chars allowed per line in the
  // message alert pane.
  public static final int MAX_NUM_CHARS = 30;
  /**
   * Stored in buttonID by actionPerformed.
   */
  public static final int OK_ID = 1;
  public static final int CANCEL_ID = 0;

  // The button or checkbox widgets.
  public JButton b;
  public JButton bb;

  // Instantiate the main components of the window
  GridBagConstraints constraints              = new GridBagConstraints();
  GridBagLayout      gridbag                  = new GridBagLayout();
  Container          cp                       = getContentPane();

  public DMessageAlertBox(JFrame parent)
  {
    super(parent,"", true); // title is "" and set to be modal
  }

  /**
   * Perform button actions.
   *
   * @param   ae     An `ActionEvent` object.
   */
  public void actionPerformed(ActionEvent ae)
  {
    JButton pressedButton;

    if(ae.getSource() instanceof JButton)
    {
      pressedButton = (JButton)ae.getSource();
    }
    else
      return;

    if(pressedButton == b)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf ("Continue button pressed");

      buttonID = OK_ID; // return from alert box means continue
          this.dispose();
    }

        else if(pressedButton == bb)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf ("Cancel button pressed");

      buttonID = CANCEL_ID; // return from alert box means cancel
          this.dispose();
    }
  }


  /**
  * setup the NLS information in the window.
  */
  public void ciMakeWindowNLS()
  {
  }

  /**
   * displays an attended alert box to the user using the
   * defaults for dialog width and height
   */
  public boolean msgAlertBoxString(String message, int buttonSelection, String title)
{
  // 370 and 210 are passed on but ignored by the five-argument overload.
  return msgAlertBoxString(message,buttonSelection,title,370,210);
}

  /**
   * displays a generic, customizable alert box to the user.

   * @param message  The message to display to the user.
   * @param buttonSelection The type of button to use OK , yes/no etc..
   * @param title The title to place on the dialog.
   * @param width not used
   * @param height not used
   */

public boolean msgAlertBoxString(String message, int buttonSelection, String title,int width,int height)
{
  // Builds and shows its own JOptionPane dialog; this DDialog itself is not displayed. Returns
  // true only for OK, Yes or Continue.
  boolean userResponse = false;
  JOptionPane optionPane = null;
  Object[] paneOptions = null;
  Font defaultFont = DFcgNLS.getUnicodeFont();
  Font boldFont = null;
  FontMetrics unicodeMetrics = null;

  DTextArea textArea = new DTextArea(message); // msg to show in pane
  textArea.setFont(defaultFont);
  textArea.setLineWrap(true);     // wrap text
  textArea.setWrapStyleWord(true);
  textArea.setEditable(false);    // make sure we cannnot change
  textArea.setOpaque(false);      // invisible background

  // if the length of the message is < MAX_NUM_CHARS, set the length of the
  // column to be the length of the message, otherwise set it to MAX_NUM_CHARS.
  // This allows wrapping of lines longer than specified.
  if (message.length() < MAX_NUM_CHARS)
    textArea.setColumns(message.length());
  else
    textArea.setColumns(MAX_NUM_CHARS);

  // Instantiate the generic Option Pane object which sets up
  // a panel in the content area with the specified property of
  // the message to display, an icon, and buttons to make the
  // user select.
  optionPane = new JOptionPane(textArea);
  // Cases 2 and 4 supply their own button labels. Any other value keeps the pane defaults: a plain
  // message with a single OK button.
  switch (buttonSelection)
  {
    case 1:  // One button OK or quit
      optionPane.setOptionType(JOptionPane.DEFAULT_OPTION);
      optionPane.setMessageType(JOptionPane.WARNING_MESSAGE);
      break;

    case 2:  // Continue and cancel buttons
  // define and set an Object array representing the Continue and cancel strings
      paneOptions = new Object[2];
      paneOptions[0] = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CONTINUE);
      paneOptions[1] = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CANCEL);
      optionPane.setOptions(paneOptions); // set the above array
      optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
      break;

    case 3:  // information message with a single OK button
      optionPane.setOptionType(JOptionPane.DEFAULT_OPTION);
      optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
      break;

    case 4:  // yes and no buttons
      paneOptions = new Object[2];
      paneOptions[0] = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_YES);
      paneOptions[1] = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_NO);
      optionPane.setOptions(paneOptions); // set the above array
      optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
      break;

    default:
      break;
  }

  // Set title for dialog
  JDialog dialog = optionPane.createDialog(null,title);

  /////////////////////////
  // BEGIN set font of the buttons to the default dialog font


  // Get panel that includes the buttons and then get
  // the buttons and set their font
  JPanel buttonPanel = (JPanel)optionPane.getComponent(optionPane.getComponentCount()-1);
  Component buttons[] = buttonPanel.getComponents();

  for (int i = 0; i < buttonPanel.getComponentCount(); i++)
  {
    if (buttons[i] instanceof JButton)
    {
      JButton b = (JButton) buttons[i];
      b.setFont(defaultDialogFont);
    }
  }

  // END set font of the buttons
  //////////////////////

  // start from the dialog's current size
  Dimension dim = new Dimension(dialog.getSize());

  // grow the dialog based on length of message to allow for new wrapping
  // and to give room to display multiple lines
  int numLinesofTextInMessage= message.length()/MAX_NUM_CHARS;

  // get FontMetric
  unicodeMetrics = getFontMetrics(defaultFont);

  int textHeight;

  // a short message still needs the height of one line
  if (numLinesofTextInMessage == 0)
    textHeight = unicodeMetrics.getHeight();
  else
    textHeight = unicodeMetrics.getHeight()*numLinesofTextInMessage;

  // account for inter-line spacing (15 pixels)
  textHeight = textHeight + numLinesofTextInMessage*15;

  dim.height = dim.height + textHeight;

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DMessageAlertBox: unicodeMetrics.getHeight() = " + unicodeMetrics.getHeight() + "numLines = " + numLinesofTextInMessage);

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DMessageAlertBox: textHeight = " + textHeight);

  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    DFcgTrace.trPrintf("DMessageAlertBox: dim height = " + dim.height);


  dialog.setSize(dim);

  // Modal, so getValue() below reads the choice only after the dialog closes.
  dialog.show();
  dialog.dispose();

  // Get user selection
  Object result = optionPane.getValue();

  // determine which button was pressed
  if(result!=null)
  {
    // Custom options return the chosen label object; only the first entry, Continue or Yes, counts
    // as true.
    if (paneOptions != null)  // if customized button array
    {
      for (int i=0; i < paneOptions.length; i++)
        if((paneOptions[i].equals(result)) &&
           (i == 0))
        {
          userResponse = true;
        }
    }
    else if((result instanceof Integer) &&  // yes/ok and quit
            ((Integer)result).intValue() == JOptionPane.YES_OPTION )
        userResponse = true;
   }
  else
    userResponse = false;

  return(userResponse);
    }  // end of method

  /**
   * displays an alert box using the default dialog width and height;
   * the message id is not used.
   *
   * @param   message          The message to display to the user.
   * @param   buttonSelection  The type of button to use.
   * @param   title            The title to place on the dialog.
   * @param   strID            The message id.
   */
  public boolean msgAlertBoxString(String message, int buttonSelection,
                                     String title, String strID)
  {
    // strID is ignored; the default sizes are passed on and are also unused.
    return msgAlertBoxString(message, buttonSelection, title, 370, 210);
  }   // end msgAlertBoxString

  /**
   * displays an alert box; the message id is not used.
   *
   * @param   message          The message to display to the user.
   * @param   buttonSelection  The type of button to use.
   * @param   title            The title to place on the dialog.
   * @param   strID            The message id.
   * @param   width            Passed on, not used.
   * @param   height           Passed on, not used.
   */
  public boolean msgAlertBoxString(String message, int buttonSelection,
                                   String title, String strID,
                                   int width, int height)
  {
    return msgAlertBoxString(message, buttonSelection, title, width, height);
  }   // end msgAlertBoxString
  
}
