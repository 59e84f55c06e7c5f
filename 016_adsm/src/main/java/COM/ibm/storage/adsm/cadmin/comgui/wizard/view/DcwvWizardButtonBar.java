/*
 * Holds five wizard buttons, right-aligned, and exposes each one three ways: listener
 * registration, an enable toggle and a getter for the live button. The bar reacts to no clicks
 * itself. Whoever registers listeners drives the wizard, and the dialog's close handler reads and
 * clicks Cancel through its getter.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The button bar at the bottom of the wizard dialog: Back, Next, Apply, Finish and Cancel. At
 * start only Next and Cancel are enabled.
 */
public class DcwvWizardButtonBar extends JPanel
{
   /**
    * Each label is looked up once from the NLS messages, when the bar is built.
    */
   private JButton p_jbBack = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_BACK));
   private JButton p_jbNext = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_NEXT));
   private JButton p_jbApply = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_APPLY));
   private JButton p_jbFinish = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH));
   private JButton p_jbCancel = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_CANCEL));

   public DcwvWizardButtonBar()
   {
      // Buttons line up against the right edge in the order they are added below.
      super(new FlowLayout(FlowLayout.RIGHT));
      add(p_jbBack);
      add(p_jbNext);
      add(p_jbApply);
      add(p_jbFinish);
      add(p_jbCancel);
      // Only Next and Cancel stay enabled, keeping the JButton default.
      p_jbBack.setEnabled(false);
      p_jbApply.setEnabled(false);
      p_jbFinish.setEnabled(false);
   }

   /**
    * Listeners accumulate: registering two makes one click run both.
    */
   public void addBackButtonListener(ActionListener l)   { p_jbBack.addActionListener(l); }
   public void addNextButtonListener(ActionListener l)   { p_jbNext.addActionListener(l); }
   public void addApplyButtonListener(ActionListener l)  { p_jbApply.addActionListener(l); }
   public void addFinishButtonListener(ActionListener l) { p_jbFinish.addActionListener(l); }
   public void addCancelButtonListener(ActionListener l) { p_jbCancel.addActionListener(l); }

   /**
    * Disabling Cancel also blocks closing the dialog window, because the dialog's close handler
    * checks this state first.
    */
   public void setBackButtonEnabled(boolean b)   { p_jbBack.setEnabled(b); }
   public void setNextButtonEnabled(boolean b)   { p_jbNext.setEnabled(b); }
   public void setApplyButtonEnabled(boolean b)  { p_jbApply.setEnabled(b); }
   public void setFinishButtonEnabled(boolean b) { p_jbFinish.setEnabled(b); }
   public void setCancelButtonEnabled(boolean b) { p_jbCancel.setEnabled(b); }

   /**
    * The live buttons are returned, so callers can change their text or state without going
    * through the setters above.
    */
   public JButton getBackButton()   { return p_jbBack; }
   public JButton getNextButton()   { return p_jbNext; }
   public JButton getApplyButton()  { return p_jbApply; }
   public JButton getFinishButton() { return p_jbFinish; }
   public JButton getCancelButton() { return p_jbCancel; }
}
