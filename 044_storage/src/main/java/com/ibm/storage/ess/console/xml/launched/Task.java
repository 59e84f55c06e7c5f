/*
 * Bean over one task element, in which classname and pageId are child elements while id and
 * titleKey are attributes. Each set, get and remove method passes that name to the matching
 * ComplexType call, and the remove methods return that call's boolean result.
 */
package com.ibm.storage.ess.console.xml.launched;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Task extends ComplexType
{
  public void setClassName(String className)
  {
    setElementValue("classname", className);
  }

  public String getClassName()
  {
    return getElementValue("classname");
  }

  public void setId(String id)
  {
    setAttributeValue("id", id);
  }

  public String getId()
  {
    return getAttributeValue("id");
  }

  public void setPageId(String pageId)
  {
    setElementValue("pageId", pageId);
  }

  public String getPageId()
  {
    return getElementValue("pageId");
  }

  public void setTitleKey(String titleKey)
  {
    setAttributeValue("titleKey", titleKey);
  }

  public String getTitleKey()
  {
    return getAttributeValue("titleKey");
  }

  public boolean removeClassName()
  {
    return removeElement("classname");
  }

  public boolean removeId()
  {
    return removeAttribute("id");
  }

  public boolean removePageId()
  {
    return removeElement("pageId");
  }

  public boolean removeTitleKey()
  {
    return removeAttribute("titleKey");
  }
}
