/*
 * Command-line example of building and reading a tasks document through TasksFactory. main only
 * loads an existing file and prints the first task's class name, ID and title key, while
 * createNewInstance builds a root, fills one task with placeholder values and saves it. Both paths
 * set the factory's package name before use. The helpers work only after one of those two methods
 * has set the shared iTasks and iTasksFactory fields.
 */
package com.ibm.storage.ess.console.xml.launched;

public class Sample
{
  Tasks iTasks;
  TasksFactory iTasksFactory;

  public static void main(String[] args)
  {
    Sample sample = new Sample();
    sample.loadExistingInstance("C:/User/Projects/TestXMLBean/launchedTasks.xml");
  }

  void createNewInstance(String filename)
  {
    iTasksFactory = new TasksFactory();
    iTasksFactory.setPackageName("com.ibm.storage.ess.console.xml.launched");
    iTasksFactory.setXSDFileName("launchedTasks.xsd");
    iTasksFactory.setEncoding("UTF8");
    iTasksFactory.setEncodingTag("UTF-8");
    iTasks = iTasksFactory.createRoot("tasks");
    createtasks();
    iTasksFactory.save(filename);
  }

  Task createtask(String name)
  {
    Task iTask = iTasksFactory.createtask(name);
    return inittask(iTask);
  }

  void createtasks()
  {
    iTasks.setTask(0, createtask("task"));
  }

  ClassName initclassName(ClassName iClassName)
  {
    iClassName.updateElementValue("className");
    return iClassName;
  }

  Task inittask(Task iTask)
  {
    iTask.setClassName("className");
    iTask.setId("id");
    iTask.setTitleKey("titleKey");
    return iTask;
  }

  void loadExistingInstance(String filename)
  {
    iTasksFactory = new TasksFactory();
    iTasksFactory.setPackageName("com.ibm.storage.ess.console.xml.launched");
    iTasks = iTasksFactory.loadDocument(filename);
    printtasks();
  }

  void printclassName(ClassName iClassName)
  {
    System.out.println(iClassName.getElementValue());
  }

  void printtask(Task iTask)
  {
    System.out.println(iTask.getClassName());
    System.out.println(iTask.getId());
    System.out.println(iTask.getTitleKey());
  }

  void printtasks()
  {
    // Reads index 0 only, so later tasks in the file are not printed.
    printtask(iTasks.getTask(0));
  }
}
