/*
 * Holds the wizard's state: an ordered task list, a map of option data keyed by string, the
 * loading and activation flags, the selected task index and the registered task listeners. On
 * construction it fills the task list with one of three sequences, chosen by the controller's mode
 * and by whether an option file exists. Each generate method builds a sequence as a run of
 * addTempTask calls and ends it with a commit that passes the type of the first task. The insert
 * and remove methods then edit the list in place, by position or by task type, and fireTaskChanged
 * passes task events to every registered DcwlWizardTaskListener.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.DcwWizardMain;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public class DcwlWizardModel
{
   private DcgApplicationController p_DcgApplicationController;
   private DcwlWizardTaskList p_wizardTaskList;
   /**
    * getOptionDataMap returns this map itself, and setOptionDataMap replaces the whole reference
    * rather than copying its entries.
    */
   private Map<String, OptionData> p_mOptionData = new HashMap<>();
   private boolean p_bOptionalTasksActivated; // flag to indicate whether optional tasks have been activated
   private boolean p_bUpdateDataAlreadyLoaded; // flag to indicate whether update data has already been loaded
   private boolean p_bOptionDataAlreadyLoaded; // flag to indicate whether data has been read from option file
   private boolean p_bOptionDataToBeLoaded; // flag to indicate whether data should be read from option file
   private int p_iSelection; // Selected task
   public static boolean DEBUG_FB_NO_QUERIES = false; // true if we want to disable FastBack queries
   public static boolean DEBUG_FB_NO_REP = false; // true if we want to show the replication queries even if no repl hub installed
   /** name of this class for tracing purposes */
   protected String p_sClassName = getClass().getName().substring(
         getClass().getName().lastIndexOf(".") + 1);

   /** indicates entering a method of this class */
   protected String ENTERING = "Entering " + p_sClassName + ".";

   /** indicates something happens inside the class */
   protected String INSIDE = "" + p_sClassName + ".";
   /**
    * Stores listeners as class and listener pairs, which is the layout fireTaskChanged walks.
    */
   protected EventListenerList p_ListenerList = new EventListenerList();

   /**
    * @param mainController The controller class that we were called from.
    */
   public DcwlWizardModel(DcgApplicationController mainController)
   {
      // The four flags start false and change only through their setters.
      this.p_bOptionalTasksActivated = false;
      this.p_bUpdateDataAlreadyLoaded = false;
      this.p_bOptionDataAlreadyLoaded = false;
      this.p_bOptionDataToBeLoaded = false;
      // -1 marks that no task has been selected yet; the value changes only through setSelection.
      this.p_iSelection = -1;

      // The trace text is built only when DEBUG_GUI_PREF_TREE is enabled, so the string
      // concatenation costs nothing otherwise.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + ".DcwlWizardModel(" + String.valueOf(mainController) + ")");
      }

      p_DcgApplicationController = mainController;

      // The list is created before any generate call, since every generate call writes into it.
      // With a null controller no sequence is generated and the list stays empty.
      p_wizardTaskList = new DcwlWizardTaskList(this);

      if (p_DcgApplicationController != null)
      {
         // Application mode picks the setup list when an option file exists and the option-file
         // list otherwise. Any other mode gets the FastBack list, which reads the static flags
         // that DcwWizardMain sets before it builds this model.
         if (p_DcgApplicationController.isApplicationMode())
         {
            if (p_DcgApplicationController.isOptionFilePresent())
            {
               generateSetupTaskList();
            }
            else
            {
               generateOptionsFileTaskList();
            }
         }
         else
         {
            generateFastBackTaskList(); // FastBack tasks
         }
      }
   }

   /**
    * Adds the specified TaskListener
    * 
    * @param listener Listener
    */
   public void addTaskListener(DcwlWizardTaskListener listener)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "addListener(WizardTaskListener)");
      }
      // The listener is keyed by DcwlWizardTaskListener.class, which is the key fireTaskChanged
      // matches and the key removeTaskListener must use.
      this.p_ListenerList.add(DcwlWizardTaskListener.class, listener);
   }

   /**
    * Removes the specified TaskListener
    * 
    * @param listener Listener
    */
   public void removeTaskListener(DcwlWizardTaskListener listener)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "removeTaskListener(WizardTaskListener)");
      }
      this.p_ListenerList.remove(DcwlWizardTaskListener.class, listener);
   }

   /**
    * Fires the DcwlWizardTaskEvent to notify listeners of a wizard task status related change
    * 
    * @param pEvent Wizard task event
    */
   public void fireTaskChanged(DcwlWizardTaskEvent pEvent)
   {
      // This method is traced under DEBUG_GUI_SM_TREE, while every other method here uses
      // DEBUG_GUI_PREF_TREE.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "fireTaskChanged(WizardTaskEvent)");
      }

      // Iterate through the listeners and notify them to update their
      // display

      Object[] listeners = p_ListenerList.getListenerList();
      // getListenerList returns a flat array of alternating class and listener entries, so
      // stepping back by two from the last pair visits each listener, newest first. The class test
      // skips listeners registered under other types. Example: two task listeners give a length of
      // 4, so indexes 2 and then 0 are visited.
      for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
         if (listeners[i] == DcwlWizardTaskListener.class)
         {
            ((DcwlWizardTaskListener) listeners[i + 1]).taskChanged(pEvent);
         }
      }
   }

   /**
    * @return Returns the p_DcgApplicationController.
    */
   public DcgApplicationController getApplicationController()
   {
      return p_DcgApplicationController;
   }

   /**
    * @return Returns the Wizard Task List.
    */
   public DcwlWizardTaskList getWizardTaskList()
   {
      return p_wizardTaskList;
   }

   /**
    * @param wizardTaskList The Wizard Task List to set.
    */
   public void setWizardTaskList(DcwlWizardTaskList wizardTaskList)
   {
      // Replacing the list sends every later generate, insert and remove call to the new list.
      this.p_wizardTaskList = wizardTaskList;
   }

   public Map<String, OptionData> getOptionDataMap()
   {
      return p_mOptionData;
   }

   public void setOptionDataMap(Map<String, OptionData> mapOptionData)
   {
      p_mOptionData = mapOptionData;
   }

   /*
    * Returns Selection
    */
   public int getSelection()
   {
      return p_iSelection;
   }

   /*
    * Sets Selection
    */
   public void setSelection(int selection)
   {
      p_iSelection = selection;
   }

   /**
    * @return Returns the p_bOptionDataAlreadyLoaded.
    */
   public boolean isOptionDataAlreadyLoaded()
   {
      return p_bOptionDataAlreadyLoaded;
   }

   /**
    * @param dataAlreadyLoaded Set data already loaded flag value.
    */
   public void setOptionDataAlreadyLoaded(boolean dataAlreadyLoaded)
   {
      p_bOptionDataAlreadyLoaded = dataAlreadyLoaded;
   }

   /**
    * @return Returns the p_bOptionDataToBeLoaded.
    */
   public boolean isOptionDataToBeLoaded()
   {
      return p_bOptionDataToBeLoaded;
   }

   /**
    * @param dataToBeLoaded Set data to be loaded flag value.
    */
   public void setOptionDataToBeLoaded(boolean dataToBeLoaded)
   {
      p_bOptionDataToBeLoaded = dataToBeLoaded;
   }

   /**
    * generateSetupTaskList.
    */
   public void generateSetupTaskList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateSetupTaskList()");
      }
      // The setup sequence is a single task of type 0, committed under the same type.
      p_wizardTaskList.addTempTask((short) 0);
      p_wizardTaskList.commit((short) 0);
   }

   /**
    * generateOptionsFileTaskList.
    */
   public void generateOptionsFileTaskList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateOptionsFileTaskList()");
      }
      p_wizardTaskList.addTempTask((short) 100);
      // interfaceTask is kept so that task 1 can be tied to it with the values {2}.
      DcwlWizardTask interfaceTask = p_wizardTaskList.addTempTask((short) 101);
      p_wizardTaskList.addTempTask(
            (short) 1,
            interfaceTask,
            new int[] { 2 });
      p_wizardTaskList.addTempTask((short) 103);
      // nodeTask anchors tasks 105 to 108, and each of them is tied to it with a different single
      // value from 0 to 3.
      DcwlWizardTask nodeTask = p_wizardTaskList.addTempTask((short) 104);
      p_wizardTaskList.addTempTask(
            (short) 105,
            nodeTask,
            new int[] { 0 });
      p_wizardTaskList.addTempTask(
            (short) 106,
            nodeTask,
            new int[] { 1 });
      p_wizardTaskList.addTempTask(
            (short) 107,
            nodeTask,
            new int[] { 2 });
      p_wizardTaskList.addTempTask(
            (short) 108,
            nodeTask,
            new int[] { 3 });

      /*
       * Only added when no options file is present yet.
       */
      if (!p_DcgApplicationController.isOptionFilePresent())
      {
         // When this method is reached from the constructor, the option file is always absent, so
         // task 102 is always added on that path. Its call passes the string "Win" along with the
         // type.
         p_wizardTaskList.addTempTask((short) 102, "Win");
      }
      /*
       * Only added when the running client (i.e. agent) is on Windows or Mac */
      if (System.getProperty("os.name").startsWith("Win")
            || System.getProperty("os.name").startsWith("Mac"))
      {
         // os.name is read again for each test. A name starting with "Win" adds 109, 110 and 111,
         // a name starting with "Mac" adds only 109 and 110, and any other system adds none of
         // them.
         p_wizardTaskList.addTempTask((short) 109);
         p_wizardTaskList.addTempTask((short) 110);
      }
      /*
       * Only added when the running client is on Windows */
      if (System.getProperty("os.name").startsWith("Win"))
      {
         p_wizardTaskList.addTempTask((short) 111);
      }
      // Tasks 112 and 113 always close the sequence, before the commit under type 100.
      p_wizardTaskList.addTempTask((short) 112);
      p_wizardTaskList.addTempTask((short) 113);
      p_wizardTaskList.commit((short) 100);
   }

   /**
    * generateWebClientList.
    */
   public void generateWebClientList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateWebClientList()");
      }
      p_wizardTaskList.addTempTask((short) 200);
      // saveTask anchors every later task except 205 and 206. Most are tied to it with {0, 1},
      // while 203 uses {0} and 202 uses {3}.
      DcwlWizardTask saveTask = p_wizardTaskList.addTempTask((short) 201);

      p_wizardTaskList.addTempTask((short) 6, saveTask, new int[] {
            0,
            1 });
      p_wizardTaskList.addTempTask((short) 1, saveTask, new int[] {
            0,
            1 });
      p_wizardTaskList.addTempTask((short) 2, saveTask, new int[] {
            0,
            1 });
      p_wizardTaskList.addTempTask((short) 3, saveTask, new int[] {
            0,
            1 });
      p_wizardTaskList.addTempTask((short) 4, saveTask, new int[] {
            0,
            1 });
      p_wizardTaskList.addTempTask((short) 203, saveTask, new int[] { 0 });
      p_wizardTaskList.addTempTask((short) 204, saveTask, new int[] {
            0,
            1 });
      p_wizardTaskList.addTempTask((short) 5, saveTask, new int[] {
            0,
            1 });
      p_wizardTaskList.addTempTask((short) 202, saveTask, new int[] { 3 });
      p_wizardTaskList.addTempTask((short) 205);
      p_wizardTaskList.addTempTask((short) 206);
      p_wizardTaskList.commit((short) 200);
   }

   /**
    * generateClientSchedulerList.
    */
   public void generateClientSchedulerList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateClientSchedulerList()");
      }
      p_wizardTaskList.addTempTask((short) 300);
      DcwlWizardTask saveTask = p_wizardTaskList.addTempTask((short) 301);
      // Task 302 is both tied to saveTask and kept as interfaceTask, so tasks 6, 303 and 2 are
      // tied to 302 with 100 or 101 rather than to saveTask.
      DcwlWizardTask interfaceTask = p_wizardTaskList.addTempTask(
            (short) 302,
            saveTask,
            new int[] { 0 });

      // Task 307 is tied to saveTask with {1, 3}, unlike the tasks around it, which use {0} or {0,
      // 1}.
      p_wizardTaskList.addTempTask(
            (short) 307,
            saveTask,
            new int[] {
                  1,
                  3 });
      p_wizardTaskList.addTempTask(
            (short) 6,
            interfaceTask,
            new int[] { 100 });
      p_wizardTaskList.addTempTask(
            (short) 303,
            interfaceTask,
            new int[] { 101 });
      p_wizardTaskList.addTempTask(
            (short) 1,
            saveTask,
            new int[] {
                  0,
                  1 });
      p_wizardTaskList.addTempTask(
            (short) 2,
            interfaceTask,
            new int[] { 100 });
      p_wizardTaskList.addTempTask(
            (short) 3,
            saveTask,
            new int[] {
                  0,
                  1 });
      p_wizardTaskList.addTempTask(
            (short) 4,
            saveTask,
            new int[] {
                  0,
                  1 });
      p_wizardTaskList.addTempTask(
            (short) 304,
            saveTask,
            new int[] {
                  0,
                  1 });
      p_wizardTaskList.addTempTask(
            (short) 5,
            saveTask,
            new int[] {
                  0,
                  1 });
      // Tasks 305 and 306 have no ties and close the sequence before the commit under 300.
      p_wizardTaskList.addTempTask((short) 305);
      p_wizardTaskList.addTempTask((short) 306);
      p_wizardTaskList.commit((short) 300);
   }

   /**
    * generateJournalEngineList.
    */
   public void generateJournalEngineList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateJournalEngineList()");
      }
      p_wizardTaskList.addTempTask((short) 400);

      // Every task from 402 through 5 is tied to interfaceTask with {0, 1}. Only 400, 406 and 407
      // stand alone.
      DcwlWizardTask interfaceTask = p_wizardTaskList.addTempTask((short) 401);

      p_wizardTaskList.addTempTask(
            (short) 402,
            interfaceTask,
            new int[] {
                  0,
                  1 });

      p_wizardTaskList.addTempTask((short) 403, interfaceTask, new int[] {
            0,
            1 });

      p_wizardTaskList.addTempTask((short) 404, interfaceTask, new int[] {
            0,
            1 });

      p_wizardTaskList.addTempTask((short) 405, interfaceTask, new int[] {
            0,
            1 });

      p_wizardTaskList.addTempTask((short) 4, interfaceTask, new int[] {
            0,
            1 });

      p_wizardTaskList.addTempTask((short) 5, interfaceTask, new int[] {
            0,
            1 });

      p_wizardTaskList.addTempTask((short) 406);

      p_wizardTaskList.addTempTask((short) 407);

      p_wizardTaskList.commit((short) 400);
   }

   /**
    * insertJournalFSTasks
    * 
    * @param j int
    * @return int
    */
   public int insertJournalFSTasks(int j)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "insertJournalFSTasks()");
      }
      // Each insertTask uses j and then advances it, so 403, 404 and 405 land at j, j+1 and j+2,
      // and j+3 is returned for the caller to continue from. Example: j = 4 places them at 4, 5
      // and 6 and returns 7.
      p_wizardTaskList.insertTask((short) 403, j++);
      p_wizardTaskList.insertTask((short) 404, j++);
      p_wizardTaskList.insertTask((short) 405, j++);
      return j;
   }

   /**
    * insertSchedulerCADTasks
    * 
    * @param j int
    * @return int
    */
   public int insertSchedulerCADTasks(int j)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "insertSchedulerCADTasks()");
      }
      p_wizardTaskList.insertTask((short) 1, j++);
      p_wizardTaskList.insertTask((short) 2, j++);
      p_wizardTaskList.insertTask((short) 3, j++);
      p_wizardTaskList.insertTask((short) 4, j++);
      // The bare increment leaves position j+4 untouched, so task 5 goes to j+5 and j+6 is
      // returned. Example: j = 3 places tasks at 3, 4, 5, 6 and 8, and returns 9.
      j++;
      p_wizardTaskList.insertTask((short) 5, j++);
      return j;
   }

   /**
    * insertWebCADTasks
    * 
    * @param j int
    * @return int
    */
   public int insertWebCADTasks(int j)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "insertWebCADTasks()");
      }
      p_wizardTaskList.insertTask((short) 1, j++);
      p_wizardTaskList.insertTask((short) 2, j++);
      p_wizardTaskList.insertTask((short) 3, j++);
      p_wizardTaskList.insertTask((short) 4, j++);
      // skip the two positions that already hold tasks
      j += 2;
      // After the skip, tasks 5 and 202 take j+6 and j+7, and j+8 is returned. Example: j = 0
      // gives positions 0 to 3, then 6 and 7, and returns 8.
      p_wizardTaskList.insertTask((short) 5, j++);
      p_wizardTaskList.insertTask((short) 202, j++);
      return j;
   }

   /**
    * generateOnlineImageList.
    */
   public void generateOnlineImageList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateOnlineImageList()");
      }
      // A fixed run of four tasks with no ties, 500 to 503, committed under 500.
      p_wizardTaskList.addTempTask((short) 500);
      p_wizardTaskList.addTempTask((short) 501);
      p_wizardTaskList.addTempTask((short) 502);
      p_wizardTaskList.addTempTask((short) 503);
      p_wizardTaskList.commit((short) 500);
   }

   /**
    * generateOpenFileList.
    */
   public void generateOpenFileList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateOpenFileList()");
      }
      // A fixed run of four tasks with no ties, 600 to 603, committed under 600.
      p_wizardTaskList.addTempTask((short) 600);
      p_wizardTaskList.addTempTask((short) 601);
      p_wizardTaskList.addTempTask((short) 602);
      p_wizardTaskList.addTempTask((short) 603);
      p_wizardTaskList.commit((short) 600);
   }

   /**
    * generateFastBackTaskList
    */
   public void generateFastBackTaskList()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "generateFastBackTaskList()");
      }

      p_wizardTaskList.addTempTask((short) 700);

      // Replication hub installed (or debug override)
      if (DcwWizardMain.isFastBackHubInstalled || DEBUG_FB_NO_REP)
      {
         // The hub flag is the static copy that DcwWizardMain makes before it builds the model.
         // Without that flag or the debug flag, 702 follows 700 directly.
         p_wizardTaskList.addTempTask((short) 701);
      }
      p_wizardTaskList.addTempTask((short) 702);
      p_wizardTaskList.addTempTask((short) 703);
      p_wizardTaskList.addTempTask((short) 704);

      p_wizardTaskList.addTempTask((short) 705);

      if (DcwWizardMain.isApplication)
      {
         // This runs only in application mode. It adds a chain: 706, then 707 tied to 706 with
         // {10}, then 708 tied to 707 with {11}.
         DcwlWizardTask localBackupOptionTask = p_wizardTaskList.addTempTask((short) 706);
         DcwlWizardTask localBackupTask = p_wizardTaskList.addTempTask(
               (short) 707,
               localBackupOptionTask,
               new int[] { 10 });
         p_wizardTaskList.addTempTask(
               (short) 708,
               localBackupTask,
               new int[] { 11 });
      }

      p_wizardTaskList.addTempTask((short) 709);
      p_wizardTaskList.addTempTask((short) 710);
      p_wizardTaskList.commit((short) 700);
   }

   /**
    * remove the tasks to be removed
    * 
    * @param tasktype short
    */
   public void removeTasks(short tasktype)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "removeTasks(" + tasktype + ")");
      }

      // met stays true from a task of the given type through the run of subtasks directly after
      // it, and each task in that run is collected; the first non-subtask ends the run. Example:
      // [700, sub a, sub b, 702, sub c] with type 700 collects 700, a and b, while c survives
      // because 702 cleared met.
      boolean met = false;
      Vector toBeRemoved = new Vector<>();

      for (DcwlWizardTask wizardTask : p_wizardTaskList.getTaskList())
      {
         // The run check comes before the type check. A matching non-subtask that ends a run
         // therefore clears met and then sets it again at once. A matching subtask inside a run is
         // collected twice, which removeAll tolerates.
         if (met == true && wizardTask.isSubTask() == true)
         {
            toBeRemoved.add(wizardTask);
         }
         else if (met == true && wizardTask.isSubTask() == false)
         {
            met = false;
         }
         if (wizardTask.getTaskType() == tasktype)
         {
            met = true;
            toBeRemoved.add(wizardTask);
         }
      }
      // Tasks are removed after the loop, because changing the Vector while the for-each iterates
      // over it would throw ConcurrentModificationException.
      p_wizardTaskList.getTaskList().removeAll(toBeRemoved);
   }

   /**
    * Removes those tasks which are of specified type irrespective of their
    * position
    * 
    * @param tasktype short
    */
   public void removeTaskType(short tasktype)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "removeTaskType(" + tasktype + ")");
      }

      Vector toBeRemoved = new Vector<>();

      for (DcwlWizardTask wizardTask : p_wizardTaskList.getTaskList())
      {
         // Unlike removeTasks, this removes every task of the type wherever it sits, and the
         // subtasks after a match are kept.
         if (wizardTask.getTaskType() == tasktype)
         {
            toBeRemoved.add(wizardTask);
         }
      }
      p_wizardTaskList.getTaskList().removeAll(toBeRemoved);
   }

   /**
    * Removes the first task of the specified type found at or after the first
    * task of the after task type
    * 
    * @param tasktype type of the task to be removed
    * @param aftertasktype type of the task after which to search
    */
   public void removeTaskType(short tasktype, short aftertasktype)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "removeTaskType(" + tasktype + "," + aftertasktype + ")");
      }

      Vector toBeRemoved = new Vector<>();

      Vector listTasks = p_wizardTaskList.getTaskList();
      // Setting i to the size ends the outer loop after one removal. If the scan from one
      // aftertasktype task finds no match, the loop moves on to the next aftertasktype task and
      // scans again from there.
      for (int i = 0; i < listTasks.size(); i++)
      {
         if ((((DcwlWizardTask) listTasks.elementAt(i)).getTaskType() == aftertasktype))
         {
            // The scan starts at i itself, so when the two types are equal, the aftertasktype task
            // is the one removed. Example: [A, X, B, X] with after type A and type X removes only
            // the X at index 1; with no A in the list, nothing is removed.
            for (int j = i; j < listTasks.size(); j++)
            {
               if ((((DcwlWizardTask) listTasks.elementAt(j)).getTaskType() == tasktype))
               {
                  toBeRemoved.add(listTasks.elementAt(j));
                  i = listTasks.size();
                  break;
               }
            }
         }
      }
      p_wizardTaskList.getTaskList().removeAll(toBeRemoved);
   }

   /**
    * Returns true if this wizard has the optional tasks been activated and shown - false
    * otherwise
    * 
    * @return boolean
    */
   public boolean isOptionalTasksActivated()
   {
      return p_bOptionalTasksActivated;
   }

   /**
    * activate/deactivate optional wizard tasks
    * 
    * @param activate boolean
    */
   public void setOptionalTasksActivated(boolean activate)
   {
      p_bOptionalTasksActivated = activate;
   }

   /**
    * @return Returns the bUpdateDataAlreadyLoaded.
    */
   public boolean isUpdateDataAlreadyLoaded()
   {
      return p_bUpdateDataAlreadyLoaded;
   }

   /**
    * @param updateDataAlreadyLoaded Set update data already loaded flag value.
    */
   public void setUpdateDataAlreadyLoaded(boolean updateDataAlreadyLoaded)
   {
      p_bUpdateDataAlreadyLoaded = updateDataAlreadyLoaded;
   }
}
