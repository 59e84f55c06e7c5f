/*
 * Plugs the PM tasks into the TWG console at startup. InitClassRegistration registers the
 * collector facade class. InitCompletion creates each PM task from its properties file only if its
 * ID is not yet defined, so repeated calls create nothing twice. It then adds tasks to the shared
 * TaskAssociator per device type. Collector, gauge and threshold tasks go to ESS, SVC, DS6000 and
 * DS8000; advisor and workload go to ESS only. Nothing is created unless the "Mdm|Main" task
 * already exists.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.dm.TaskAssociator;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGExtensionInitException;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskCreationException;

/**
 * Extension class for registering the PM tasks and classes.
 * 
 */
public class PMConsoleExtension extends TWGExtension {
  /**
   * ID of the main PM panel task; InitCompletion checks it before loading PMTask.properties.
   */
  public static String TASK_ID = "PMUI|PMUIMain";

  private TaskAssociator m_associator;

  /* constructor */
  public PMConsoleExtension() {
    super();
    // The associator is fetched once here and used by InitCompletion for every device-type
    // association.
    m_associator = TaskAssociator.getTaskAssociator();
  }

  /*
   * No class instances are created; only entry and exit are logged.
   * 
   * @see com.syrerio.twg.engine.TWGExtension#InitClassInstances()
   */
  public void InitClassInstances() throws TWGExtensionInitException {
    String methodName = "InitClassInstances";
    ConsoleLog.logEntryExit(PMPkg.LOG_ID, this, methodName);

  }

  /*
   * Registers the collector facade class
   * 
   * @see com.syrerio.twg.engine.TWGExtension#InitClassRegistration()
   */
  public void InitClassRegistration() throws TWGExtensionInitException {
    String methodName = "InitClassRegistration";
    ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);

    String taskName = "";

    try {
      taskName = "com.ibm.storage.mdm.console.pm.CollectorFacade";
      // A class that cannot be resolved becomes a TWGExtensionInitException naming the class.
      RegisterClass(taskName);

    } catch (ClassNotFoundException e) {
      throw new TWGExtensionInitException("Class '" + taskName + "' not found: "
          + e);
    }
    ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);

  }

  /**
   * Called as part of the TWG startup process.
   * 
   * @throws TWGExtensionInitException
   */
  public void InitCompletion(boolean is_enabled) throws TWGExtensionInitException {
    String method_name = "InitCompletion";
    ConsoleLog.logEntry(PMPkg.LOG_ID, this, method_name);

    try {
      // The MDM main task must exist before the PM tasks are created.
      if (!TWGTask.isTaskID("Mdm|Main")) {
        ConsoleLog.logDebug(PMPkg.LOG_ID, this,
            method_name,
            "Could not create PM tasks.  MDM task has not been created.");
        // Returns without creating tasks, without throwing, and without logging the exit.
        return;
      }

      TWGDefaultTask loadTask;
      TWGTask task;

      // Load the main panel
      if (!TWGTask.isTaskID(TASK_ID)) {
        // The isTaskID guard keeps a second initialization from defining the same task again.
        new TWGDefaultTask(
            "com/ibm/storage/mdm/console/pm/PMTask.properties");
      }

      // Load the Collector Task
      if (!TWGTask.isTaskID("PMTask|CollectorTask")) {
        loadTask =
            new TWGDefaultTask(
                "com/ibm/storage/mdm/console/pm/CollectorTask.properties");
      }

      // The lookup finds the task whether it was just created or already existed.
      task = TWGTask.getTask("PMTask|CollectorTask");


      // here we add the task to the TaskAssociator for each device type

      m_associator.addESSTask(task);
      // The collector task is linked to all four device types; SFS gets no association here.
      m_associator.addSVCTask(task);
      m_associator.addDS6000Task(task);
      m_associator.addDS8000Task(task);



      // load GaugeTask
      if (!TWGTask.isTaskID("PMTask|GaugeTask")) {
        loadTask =
            new TWGDefaultTask(
                "com/ibm/storage/mdm/console/pm/GaugeTask.properties");
      }

      // The gauge task gets the same four device-type associations as the collector task.
      task = TWGTask.getTask("PMTask|GaugeTask");
      m_associator.addESSTask(task);
      m_associator.addSVCTask(task);
      m_associator.addDS6000Task(task);
      m_associator.addDS8000Task(task);

      // load Threshold Task
      if (!TWGTask.isTaskID("PMTask|ThresholdTask")) {
        loadTask =
            new TWGDefaultTask(
                "com/ibm/storage/mdm/console/pm/Threshold.properties");
      }
      // The threshold task is associated like the collector and gauge tasks.
      task = TWGTask.getTask("PMTask|ThresholdTask");

      m_associator.addESSTask(task);
      m_associator.addSVCTask(task);
      m_associator.addDS6000Task(task);
      m_associator.addDS8000Task(task);
      
      
      // load DBPurge Task
      if (!TWGTask.isTaskID("PMTask|DBPurgeTask")) {
        // The purge task is created but never passed to the associator.
        loadTask =
            new TWGDefaultTask(
                "com/ibm/storage/mdm/console/pm/DBPurgeTask.properties");
      }

      // load Advisor Task
      String advisorTaskID = "PMTask|AdvisorTask";
      String workloadTaskID = "PMTask|WorkloadTask";
      if (!TWGTask.isTaskID(advisorTaskID)) {
        loadTask =
            new TWGDefaultTask(
                "com/ibm/storage/mdm/console/pm/AdvisorTask.properties");
      }

      task = TWGTask.getTask(advisorTaskID);
      // The advisor task is offered for ESS devices only.
      m_associator.addESSTask(task);

      // Load the Workload Task
      if (!TWGTask.isTaskID(workloadTaskID)) {
        loadTask =
            new TWGDefaultTask(
                "com/ibm/storage/mdm/console/pm/WorkloadTask.properties");
      }

      task = TWGTask.getTask(workloadTaskID);
      // The workload task is, like the advisor, linked to ESS only.
      m_associator.addESSTask(task);

      // Load StatusTask task
      if (!TWGTask.isTaskID("PMTask|StatusTask")) {
        // The status task is created but gets no device association.
        loadTask =
            new TWGDefaultTask(
                "com/ibm/storage/mdm/console/pm/StatusTask.properties");
      }

    } catch (TWGTaskCreationException e) {

      // A creation failure stops the remaining task loading; tasks already created stay defined.
      // The failure is logged and rethrown as an init exception.
      ConsoleLog.logDebug(PMPkg.LOG_ID, this,
          "InitClassInstances", e);

      throw new TWGExtensionInitException("Error creating PMTask: "
          + e.toString());
    }

    // Reached only when every task step succeeded.
    ConsoleLog.logExit(PMPkg.LOG_ID, this, method_name);
  }
}
