/*
 * Looks up launched-task definitions read from config/tasks.xml under the directory returned by
 * Console.getWebInfPath. Every public lookup goes through getTasks, which parses the file on first
 * use and keeps the resulting Tasks tree in a static field, so later calls reuse it without
 * rereading the file. Tasks are found by page ID or by task ID with a linear scan in document
 * order, and each lookup returns the first match or null.
 */
package com.ibm.storage.ess.console.util.xml;

import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.console.xml.launched.Task;
import com.ibm.storage.ess.console.xml.launched.Tasks;
import com.ibm.storage.ess.console.xml.launched.TasksFactory;

import java.io.File;

public class LaunchedTasksBean
{
  /**
   * Cached parse of tasks.xml shared by all callers; it is null until the first getTasks call and
   * is never cleared here, so edits made to the file after that load are not seen.
   */
  private static Tasks m_tasks = null;

  public static String getDefaultClassname()
  {
    return getTasks().getClassname();
  }

  public static String getResource()
  {
    SsgLogUtilities.logEntry("LaunchedTasksBean", "getResource()", null);
    return getTasks().getResource();
  }

  public static Task getTaskByPageID(String pageID)
  {
    SsgLogUtilities.logEntry("LaunchedTasksBean", "getTasks()", null);
    Tasks tasks = getTasks();

    String taskId = null;

    int n = tasks.getTaskCount();
    for (int i = 0; i < n; ++i)
    {
      Task task = tasks.getTask(i);
      taskId = null;
      // The null check skips tasks that have no pageId element; if two tasks share a page ID, the
      // earlier one in the file wins.
      if ((task.getPageId() != null) && (task.getPageId().equals(pageID)))
      {
        taskId = task.getId();
        SsgLogUtilities.logExit("LaunchedTasksBean", "getTasks()", "taskId = " + taskId);
        return task;
      }
    }

    SsgLogUtilities.logExit("LaunchedTasksBean", "getTasks()", null);
    return null;
  }

  public static Task getTask(String taskId)
  {
    SsgLogUtilities.logEntry("LaunchedTasksBean", "getTasks()", null);
    Tasks tasks = getTasks();

    int n = tasks.getTaskCount();
    for (int i = 0; i < n; ++i)
    {
      Task task = tasks.getTask(i);
      if (task.getId().equals(taskId))
      {
        SsgLogUtilities.logExit("LaunchedTasksBean", "getTasks()", "taskId = " + taskId);
        return task;
      }
    }
    SsgLogUtilities.logExit("LaunchedTasksBean", "getTasks()", null);
    return null;
  }

  protected static Tasks getTasks()
  {
    SsgLogUtilities.logEntry("LaunchedTasksBean", "getTasks()", null);

    if (m_tasks == null)
    {
      String fileName = Console.getWebInfPath() + File.separator + "config" + File.separator + "tasks.xml";
      SsgLogUtilities.log("LaunchedTasksBean", "getTasks()", "File name = " + fileName);

      TasksFactory m_tasksFactory = new TasksFactory();

      m_tasksFactory.setPackageName("com.ibm.storage.ess.console.xml.launched");

      m_tasks = m_tasksFactory.loadDocument(fileName);
    }

    SsgLogUtilities.logExit("LaunchedTasksBean", "getTasks()", null);

    return m_tasks;
  }
}
