/*
 * Builds the modal wizard window around a wizard model and keeps its center area in step with the
 * model's current task. The constructor lays out the tool bar, the scrolling step list and the
 * button bar, and registers itself as a task listener. It then marks the first task current and
 * shows that task's panel. After that, taskChanged swaps the center panel on task events.
 * closeNoDialogPrmopt detaches this dialog and the step panel from the model before disposing the
 * window.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardTask;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardTaskEvent;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardTaskListener;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * The wizard dialog: tool bar at the top, list of steps at the left, the panel of the current
 * task in the middle and the button bar at the bottom. The panel shown follows the task that
 * becomes current.
 */
public class DcwvWizardDialog implements DcwlWizardTaskListener
{
   private DcwlWizardModel p_WizardModel;
   private JDialog p_Dialog;
   private DcwvWizardToolbar p_Toolbar = new DcwvWizardToolbar();
   private DcwvWizardButtonBar p_ButtonBar = new DcwvWizardButtonBar();
   private DcwvWizardStepPanel p_StepPanel;
   /**
    * Panel now in the center, or null before the first one is shown. showTaskPanel uses it to
    * remove the old panel and to skip showing the same one twice.
    */
   private DcwpAbstractTaskPanel p_CurrentTaskPanel;

   public DcwvWizardDialog(DcwlWizardModel wizardModel, JFrame owner)
   {
      p_WizardModel = wizardModel;
      // Modal: setVisible(true) blocks the caller until the dialog is hidden or disposed.
      p_Dialog = new JDialog(owner, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_TITLE), true);
      // The close box does nothing by itself; the listener below routes it through the Cancel
      // button instead.
      p_Dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      // Closing the window asks like the Cancel button does.
      p_Dialog.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            // While Cancel is disabled, the close request is ignored.
            if (p_ButtonBar.getCancelButton().isEnabled())
               p_ButtonBar.getCancelButton().doClick();
         }
      });
      // The step panel registers itself with the model in its own constructor, which is why
      // closeNoDialogPrmopt removes it as a listener too.
      p_StepPanel = new DcwvWizardStepPanel(wizardModel);
      JScrollPane stepScroll = new JScrollPane(p_StepPanel);
      // The step list is 220 pixels wide; BorderLayout.WEST gives it the full height.
      stepScroll.setPreferredSize(new Dimension(220, 400));
      p_Dialog.getContentPane().setLayout(new BorderLayout());
      p_Dialog.getContentPane().add(p_Toolbar, BorderLayout.NORTH);
      p_Dialog.getContentPane().add(stepScroll, BorderLayout.WEST);
      p_Dialog.getContentPane().add(p_ButtonBar, BorderLayout.SOUTH);
      wizardModel.addTaskListener(this);

      DcwlWizardTask first = wizardModel.getWizardTaskList().getCurrentTask();
      if (first != null)
      {
         // If setting the status fires an event, taskChanged has already shown the panel, and the
         // call below then returns early on its same-panel check.
         first.setTaskStatus(DcwlWizardTask.WIZARD_TASK_CURRENT);
         showTaskPanel(first.getWizardTaskPanel());
      }
      // Refreshed after the status change so that the first task is drawn bold.
      p_StepPanel.refreshTasks();
      p_Dialog.setSize(860, 560);
      p_Dialog.setLocationRelativeTo(owner);
   }

   /** Shows the panel of a task in the middle of the dialog. */
   private void showTaskPanel(DcwpAbstractTaskPanel panel)
   {
      if (panel == null || panel == p_CurrentTaskPanel)
         return;
      if (p_CurrentTaskPanel != null)
         p_Dialog.getContentPane().remove(p_CurrentTaskPanel);
      p_CurrentTaskPanel = panel;
      panel.setWizardDialog(this);
      p_Dialog.getContentPane().add(panel, BorderLayout.CENTER);
      // validate lays out the newly added child; repaint clears what the old panel drew.
      p_Dialog.getContentPane().validate();
      p_Dialog.repaint();
   }

   /** A task that becomes current brings its panel to the front. */
   public void taskChanged(DcwlWizardTaskEvent pEvent)
   {
      DcwlWizardTask task = pEvent.getTask();
      // Only an event for a task that is both marked current and the list's current task swaps the
      // panel; other events change nothing here.
      if (task != null && task.getTaskStatus() == DcwlWizardTask.WIZARD_TASK_CURRENT
            && task == p_WizardModel.getWizardTaskList().getCurrentTask())
      {
         showTaskPanel(task.getWizardTaskPanel());
      }
   }

   public JDialog getWizardDialog()                 { return p_Dialog; }
   public DcwvWizardButtonBar getButtonbar()        { return p_ButtonBar; }
   public DcwvWizardToolbar getToolbar()            { return p_Toolbar; }
   public DcwvWizardStepPanel getStepPanel()        { return p_StepPanel; }
   public DcwpAbstractTaskPanel getCurrentTaskPanel() { return p_CurrentTaskPanel; }

   public void setVisible(boolean visible)
   {
      p_Dialog.setVisible(visible);
   }

   /** Closes the wizard without asking. */
   public void closeNoDialogPrmopt()
   {
      p_WizardModel.removeTaskListener(this);
      p_WizardModel.removeTaskListener(p_StepPanel);
      p_Dialog.dispose();
   }
}
