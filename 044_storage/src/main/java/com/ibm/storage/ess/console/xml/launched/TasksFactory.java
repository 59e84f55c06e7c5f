/*
 * Typed front end to the schema Factory. Each method passes a schema type name to the inherited
 * creator or loader and casts the result to the matching bean class, so the type name and the cast
 * must agree.
 */
package com.ibm.storage.ess.console.xml.launched;

import com.ibm.etools.xmlschema.beans.Factory;

public class TasksFactory extends Factory
{
  public Tasks createRoot(String rootElementname)
  {
    return (Tasks)super.createRootDOMFromComplexType("tasks", rootElementname);
  }

  public ClassName createclassName(String elementName)
  {
    return (ClassName)super.createDOMElementFromSimpleType("className", elementName);
  }

  public Task createtask(String elementName)
  {
    return (Task)super.createDOMElementFromComplexType("task", elementName);
  }

  public Tasks createtasks(String elementName)
  {
    return (Tasks)super.createDOMElementFromComplexType("tasks", elementName);
  }

  public Tasks loadDocument(String filename)
  {
    return (Tasks)super.loadDocument("Tasks", filename);
  }
}
