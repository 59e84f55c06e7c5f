package com.ibm.storage.console.xmlBeans.application;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * This is a collection of information about a individual web console page
 */
public class PageBean extends ComplexType
{

   /**
    * Sets the value of the <class_name> element of this PageBean.
    * @param value the new value.
    */
   public void setClass_name(String value)
   {
      // The literal "class_name" is the key shared by setClass_name, getClass_name and
      // removeClass_name; renaming it in only one of them would make the others miss the stored
      // value.
      setElementValue("class_name", value);
   }

   /**
    * Gets the value of the <class_name> element of this PageBean.
    * @return the value of the <class_name> element.
    */
   public String getClass_name()
   {
      // The cast holds only while this element is stored as a String, which setClass_name ensures
      // as long as it is the only writer.
      return (String)getElementValue("class_name");
   }

   /**
    * Sets the value of the <help_files> element of this PageBean.
    * @param value the new value.
    */
   public void setHelp_files(HelpFiles value)
   {
      setElementValue("help_files", value);
   }

   /**
    * Gets the value of the <help_files> element of this PageBean.
    * @return the value of the <help_files> element.
    */
   public HelpFiles getHelp_files()
   {
      // Unlike the String getters, this call also passes the type name "HelpFiles", because
      // help_files holds a HelpFiles child rather than text.
      return (HelpFiles)getElementValue("help_files", "HelpFiles");
   }

   /**
    * Sets the value of the <model_name> element of this PageBean.
    * @param value the new value.
    */
   public void setModel_name(String value)
   {
      setElementValue("model_name", value);
   }

   /**
    * Gets the value of the <model_name> element of this PageBean.
    * @return the value of the <model_name> element.
    */
   public String getModel_name()
   {
      return (String)getElementValue("model_name");
   }

   /**
    * Sets the value of the <package_name> element of this PageBean.
    * @param value the new value.
    */
   public void setPackage_name(String value)
   {
      setElementValue("package_name", value);
   }

   /**
    * Gets the value of the <package_name> element of this PageBean.
    * @return the value of the <package_name> element.
    */
   public String getPackage_name()
   {
      return (String)getElementValue("package_name");
   }

   /**
    * Sets the value of the <pageID> attribute in this PageBean.
    * @param value the new value.
    */
   public void setPageID(String value)
   {
      // pageID is kept as an attribute, not an element, so it goes through the attribute calls;
      // removePageID must match by using removeAttribute.
      setAttributeValue("pageID", value);
   }

   /**
    * Gets the value of the <pageID> attribute from this PageBean.
    * @return the value of the <pageID> attribute.
    */
   public String getPageID()
   {
      return (String)getAttributeValue("pageID");
   }

   /**
    * Removes the <class_name> element from this PageBean.
    * @return true if successful, false otherwise.
    */
   public boolean removeClass_name()
   {
      return removeElement("class_name");
   }

   /**
    * Removes the <help_files> element from this PageBean.
    * @return true if successful, false otherwise.
    */
   public boolean removeHelp_files()
   {
      return removeElement("help_files");
   }

   /**
    * Removes the <model_name> element from this PageBean.
    * @return true if successful, false otherwise.
    */
   public boolean removeModel_name()
   {
      return removeElement("model_name");
   }

   /**
    * Removes the <package_name> element from this PageBean.
    * @return true if successful, false otherwise.
    */
   public boolean removePackage_name()
   {
      return removeElement("package_name");
   }

   /**
    * Removes the <pageID> attribute from this PageBean.
    * @return true if successful, false otherwise.
    */
   public boolean removePageID()
   {
      return removeAttribute("pageID");
   }


}
