package COM.ibm.storage.adsm.cadmin.comgui.wizard.view;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardTask;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardTaskEvent;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardTaskListener;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpAbstractTaskPanel;

import java.awt.Color;
import java.awt.Font;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The list of wizard steps at the left of the wizard dialog. Main tasks are always shown; a
 * subtask is shown only while it is made visible. The current task is bold, completed tasks carry
 * the completed icon and optional tasks are grey.
 */
public class DcwvWizardStepPanel extends JPanel implements DcwlWizardTaskListener
{
   private DcwlWizardModel p_WizardModel;

   /** Subtasks made visible with setSubtaskVisible. */
   private Set<DcwlWizardTask> p_VisibleSubtasks = new HashSet<DcwlWizardTask>();

   public DcwvWizardStepPanel(DcwlWizardModel wizardModel)
   {
      p_WizardModel = wizardModel;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      p_WizardModel.addTaskListener(this);
      refreshTasks();
   }

   public void setSubtaskVisible(DcwlWizardTask task, boolean visible)
   {
      if (visible)
         p_VisibleSubtasks.add(task);
      else
         p_VisibleSubtasks.remove(task);
      refreshTasks();
   }

   /** Rebuilds the list from the wizard's task list. */
   public void refreshTasks()
   {
      removeAll();
      DcwlWizardTask current = p_WizardModel.getWizardTaskList().getCurrentTask();
      for (DcwlWizardTask task : p_WizardModel.getWizardTaskList().getTaskList())
      {
         if (task.isSubTask() && task != current && !p_VisibleSubtasks.contains(task))
            continue;
         JLabel label = new JLabel(task.getTaskName());
         if (task.isSubTask())
            label.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
         if (task.getTaskStatus() == DcwlWizardTask.WIZARD_TASK_COMPLETED)
            label.setIcon(DcwpAbstractTaskPanel.WIZARD_COMPLETED_ICON);
         if (task.getTaskStatus() == DcwlWizardTask.WIZARD_TASK_CURRENT)
            label.setFont(label.getFont().deriveFont(Font.BOLD));
         else
            label.setFont(label.getFont().deriveFont(Font.PLAIN));
         if (task.isOptional())
            label.setForeground(Color.GRAY);
         add(label);
         add(Box.createVerticalStrut(4));
      }
      revalidate();
      repaint();
   }

   public void taskChanged(DcwlWizardTaskEvent pEvent)
   {
      refreshTasks();
   }
}
