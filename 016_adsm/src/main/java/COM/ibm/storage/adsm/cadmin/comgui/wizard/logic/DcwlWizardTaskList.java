package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.util.Vector;

/**
 * DcwlWizardTaskList holds the ordered tasks of the wizard and the position of the current task.
 * A wizard (main task with its subtasks) is first built in a temporary list with addTempTask and
 * then put into the task list with commit.
 */
public class DcwlWizardTaskList
{
   protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
   protected String ENTERING = "Entering " + p_sClassName + ".";

   /** The tasks shown by the wizard, in order. */
   private Vector<DcwlWizardTask> p_vTaskList = new Vector<DcwlWizardTask>();

   /** Tasks built by addTempTask and not yet committed. */
   private Vector<DcwlWizardTask> p_vTempList = new Vector<DcwlWizardTask>();

   /** Position of the current task in p_vTaskList. */
   private short p_iCurrentPos = 0;

   /** Builds the tasks with their panels. */
   private DcwlWizardTaskFactory p_TaskFactory;

   public DcwlWizardTaskList(DcwlWizardModel wizardModel)
   {
      p_TaskFactory = new DcwlWizardTaskFactory(wizardModel);
   }

   /**
    * Returns the task list itself, so callers can remove tasks from it.
    */
   public Vector<DcwlWizardTask> getTaskList()
   {
      return p_vTaskList;
   }

   /**
    * Builds a task of the given type and appends it to the temporary list.
    *
    * @return the new task, or null if the type is not known
    */
   public DcwlWizardTask addTempTask(short taskType)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
         DFcgTrace.trPrintf(ENTERING + "addTempTask(" + taskType + ")");
      DcwlWizardTask task = p_TaskFactory.getTask(taskType);
      if (task != null)
      {
         p_vTempList.add(task);
      }
      return task;
   }

   /**
    * Appends a task that is optional unless the parent task's selection is one of the given
    * selection types.
    */
   public DcwlWizardTask addTempTask(short taskType, DcwlWizardTask parentTask, int[] selectionTypes)
   {
      DcwlWizardTask task = addTempTask(taskType);
      if (task != null)
      {
         task.setParentTask(parentTask);
         task.setSelectionTypes(selectionTypes);
      }
      return task;
   }

   /**
    * Appends a task only when the name of the operating system starts with the given prefix.
    */
   public DcwlWizardTask addTempTask(short taskType, String osPrefix)
   {
      if (System.getProperty("os.name").startsWith(osPrefix))
      {
         return addTempTask(taskType);
      }
      return null;
   }

   /**
    * Puts the temporary tasks into the task list. A wizard of the same main task type already in
    * the list (the main task and the subtasks after it) is replaced in place; otherwise the tasks
    * are appended.
    */
   public void commit(short mainTaskType)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
         DFcgTrace.trPrintf(ENTERING + "commit(" + mainTaskType + ")");
      int insertPos = -1;
      for (int i = 0; i < p_vTaskList.size(); i++)
      {
         if (p_vTaskList.get(i).getTaskType() == mainTaskType && !p_vTaskList.get(i).isSubTask())
         {
            insertPos = i;
            p_vTaskList.remove(i);
            while (i < p_vTaskList.size() && p_vTaskList.get(i).isSubTask())
            {
               p_vTaskList.remove(i);
            }
            break;
         }
      }
      if (insertPos == -1)
      {
         p_vTaskList.addAll(p_vTempList);
      }
      else
      {
         p_vTaskList.addAll(insertPos, p_vTempList);
      }
      p_vTempList.clear();
   }

   /**
    * Builds a task of the given type and inserts it into the task list at the given position.
    */
   public DcwlWizardTask insertTask(short taskType, int pos)
   {
      DcwlWizardTask task = p_TaskFactory.getTask(taskType);
      if (task != null)
      {
         p_vTaskList.add(Math.min(pos, p_vTaskList.size()), task);
      }
      return task;
   }

   /**
    * Returns the position of the first task of the given type between from and to (both
    * included), or -1 if there is none.
    */
   public int findTask(short taskType, int from, int to)
   {
      for (int i = Math.max(from, 0); i <= to && i < p_vTaskList.size(); i++)
      {
         if (p_vTaskList.get(i).getTaskType() == taskType)
         {
            return i;
         }
      }
      return -1;
   }

   public short getCurrentPos()
   {
      return p_iCurrentPos;
   }

   /**
    * Returns the first task of the given type in the task list, or null if there is none.
    */
   public DcwlWizardTask getTask(int taskType)
   {
      for (DcwlWizardTask task : p_vTaskList)
      {
         if (task.getTaskType() == taskType)
            return task;
      }
      return null;
   }

   private DcwlWizardTask taskAt(int pos)
   {
      if (pos < 0 || pos >= p_vTaskList.size())
         return null;
      return p_vTaskList.get(pos);
   }

   public DcwlWizardTask getCurrentTask()
   {
      return taskAt(p_iCurrentPos);
   }

   public DcwlWizardTask getNextTask()
   {
      return taskAt(p_iCurrentPos + 1);
   }

   public DcwlWizardTask getPreviousTask()
   {
      return taskAt(p_iCurrentPos - 1);
   }

   /**
    * Returns the main task the current task belongs to: the current task itself when it is a main
    * task, else the nearest main task before it.
    */
   public DcwlWizardTask getCurrentMainTask()
   {
      return mainTaskFrom(p_iCurrentPos);
   }

   /**
    * Returns the nearest main task before the current position, or null if there is none.
    */
   public DcwlWizardTask getPreviousMainTask()
   {
      return mainTaskFrom(p_iCurrentPos - 1);
   }

   private DcwlWizardTask mainTaskFrom(int pos)
   {
      for (int i = Math.min(pos, p_vTaskList.size() - 1); i >= 0; i--)
      {
         if (!p_vTaskList.get(i).isSubTask())
         {
            return p_vTaskList.get(i);
         }
      }
      return null;
   }

   /** Moves to the next task, if there is one. */
   public void next()
   {
      if (p_iCurrentPos < p_vTaskList.size() - 1)
         p_iCurrentPos++;
   }

   /** Moves to the previous task, if there is one. */
   public void prev()
   {
      if (p_iCurrentPos > 0)
         p_iCurrentPos--;
   }

   public boolean isLastTask()
   {
      return p_iCurrentPos == p_vTaskList.size() - 1;
   }
}
