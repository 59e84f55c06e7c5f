package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import java.util.EventObject;

/**
 * Event fired by the <code>DcwlWizardModel</code> when a wizard task changes.
 */
public class DcwlWizardTaskEvent extends EventObject
{
   /** The task was added to the task list. */
   public static final int TASK_ADDED = 0;
   /** The task was removed from the task list. */
   public static final int TASK_REMOVED = 1;
   /** The status of the task changed. */
   public static final int TASK_STATUS_CHANGED = 2;

   private DcwlWizardTask p_Task;
   private int p_iChangeType;

   public DcwlWizardTaskEvent(Object source, DcwlWizardTask task, int changeType)
   {
      super(source);
      p_Task = task;
      p_iChangeType = changeType;
   }

   public DcwlWizardTask getTask()
   {
      return p_Task;
   }

   public int getChangeType()
   {
      return p_iChangeType;
   }
}
