/*
 * Holds the message templates that APIFactory loads by this class's fully qualified name, plus two
 * date and time patterns. APIFactory's formatMsg looks a template up by key and fills the {0}
 * placeholder with MessageFormat, putting the text of the error that occurred there.
 */
package com.ibm.storage.storwatch.core;

import java.util.ListResourceBundle;

/**********************************************************************/
/*                                                                    */
/*      APIFactoryResources.java                                      */
/*                                                                    */
/**********************************************************************/
public class  APIFactoryResources extends ListResourceBundle {

  static final String copyright = "(c) Copyright Example Vendor 1999";

  /**
   * Each row is a key/value pair; the four APIFactory keys must match the strings formatMsg is
   * called with, because a missing key makes getString throw, and formatMsg then falls back to
   * printing the key and its data in brackets.
   */
  static final Object[][] contents = {
    //****************************************
    //*** APIFactoryResources exception messages
    //*** referenced by positional message key
    //****************************************
    {"APIFactory.couldNotLoadImplClass",
     "HSWC1301S Could not load APIFactory implementation class. {0}"},
    {"APIFactory.couldNotGetInstance",
     "HSWC1302S Could not retreive APIFactory implementation instance. {0}"},
    {"APIFactory.couldNotGetMethod",
     "HSWC1303S Could not retreive APIFactory implementation method. {0}"},
    {"APIFactory.couldNotGetObject",
     "HSWC1304S Could not create implementation object. {0}"},

    //*** end of APIFactoryResources messages ***

    //*** user interface element formats
    {"ScheduleBean.datePattern",
     "M/dd/yyyy"},
    {"ScheduleBean.timePattern",
     "H:mm"}
  };

  /**
   * ListResourceBundle builds its lookup from this, and each call hands back the same static
   * array.
   */
  public Object[][] getContents() {
    return contents;
  } // getContents()

} // APIFactoryResources
