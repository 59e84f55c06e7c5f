package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Information about pages in the web console
 */
public class PagesBean extends ComplexType
{

   /**
    * Sets the value of the <page> element of this PagesBean.
    * @param index the index location.
    * @param value the new value.
    */
   public void setPage(int index, PageBean value)
   {
      // The one "page" key serves all four methods, so this index addresses the same repeated list
      // that getPageCount counts and removePage removes from.
      setElementValue(index, "page", value);
   }

   /**
    * Gets the value of the <page> element of this PagesBean.
    * @param index the index location.
    * @return the value of the <page> element.
    */
   public PageBean getPage(int index)
   {
      // The index comes last here but first in setPage and removePage.
      return (PageBean)getElementValue("page", "PageBean", index);
   }

   /**
    * Gets the number of <page> elements in this PagesBean.
    * @return number of <page> elements.
    */
   public int getPageCount()
   {
      return sizeOfElement("page");
   }

   /**
    * Removes a <page> element from this PagesBean.
    * @param index the index location.
    * @return true if successful, false otherwise.
    */
   public boolean removePage(int index)
   {
      return removeElement(index, "page");
   }


}
