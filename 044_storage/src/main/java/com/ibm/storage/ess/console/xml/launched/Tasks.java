/*
 * Bean over the root tasks element. Its classname and resource attributes are read-only here, and
 * task children are reached by zero-based index, with getTaskCount giving the bound that
 * LaunchedTasksBean's scans use.
 */
package com.ibm.storage.ess.console.xml.launched;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Tasks extends ComplexType
{
  public String getClassname()
  {
    return getAttributeValue("classname");
  }

  public String getResource()
  {
    return getAttributeValue("resource");
  }

  public void setTask(int index, Task task)
  {
    setElementValue(index, "task", task);
  }

  public Task getTask(int index)
  {
    return (Task)getElementValue("task", "Task", index);
  }

  public int getTaskCount()
  {
    return sizeOfElement("task");
  }

  public boolean removeClassname()
  {
    return removeAttribute("classname");
  }

  public boolean removeResource()
  {
    return removeAttribute("resource");
  }

  public boolean removeTask(int index)
  {
    return removeElement(index, "task");
  }
}
