package COM.ibm.storage.adsm.cadmin.comgui.wizard.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The tool bar of the wizard dialog: shows or hides the field description area (FDA) and opens
 * the help.
 */
public class DcwvWizardToolbar extends JToolBar
{
   private JButton p_jbFDA = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FDA_BUTTON));
   private JButton p_jbHelp = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));

   public DcwvWizardToolbar()
   {
      setFloatable(false);
      add(p_jbFDA);
      add(p_jbHelp);
      p_jbFDA.setToolTipText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FDA_BUTTON_TOOLTIP));
      p_jbHelp.setToolTipText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON_TOOLTIP));
   }

   public void addFDAButtonListener(ActionListener l)  { p_jbFDA.addActionListener(l); }
   public void addHelpButtonListener(ActionListener l) { p_jbHelp.addActionListener(l); }

   /**
    * Sets the tool tip of the FDA button: the show text when the FDA is hidden, else the hide text.
    */
   public void setFDAtooltip(boolean showText)
   {
      p_jbFDA.setToolTipText(showText ? DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FDA_BUTTON_TOOLTIP)
                                      : DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FDA_BUTTON_FDA_DESC));
   }
}
