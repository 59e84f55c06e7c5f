/*
 * Carries one application's install data in public mutable fields for the enumerator to fill,
 * including a table action code that is one of the TAB_ constants and starts at N.
 */
package com.ibm.storage.storwatch.core.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class ApplicationDescriptor
{
  public String _appName = "";
  public String _appShortName = "";
  public String _version = "";
  public String _mainclass = "";
  public String _classpath = "";
  public ClassLoader _loader = null;
  public Properties _instProps = null;
  public Date _instDate = null;
  public Date _tableDate = null;
  public String _tableAction = "N"; 

  public static final String TAB_CREATE = "C";
  public static final String TAB_DESTROY = "D";
  public static final String TAB_NOACTION = "N";
  public static final String TAB_ERROR = "E";
  public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSSz");
  public static final String copyright = "(c) Copyright IBM Corporation 1999";


  public ApplicationDescriptor()
  {
    super();
    // Every new descriptor starts with a DefaultClassLoader, so _loader is not null after
    // construction.
    _loader = new DefaultClassLoader();
  }
}
