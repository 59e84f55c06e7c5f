/*
 * Describes the PM console package to the shared MDM framework. It gives the resource-bundle
 * names, the icon path and the log id that PM panels, beans and loggers pass to ConsoleLog. It
 * also holds one static MdmResourceBundle that merges several message bundles and is built once,
 * when the class is initialized.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;

import java.io.Serializable;
import java.util.Locale;

/**
 * The MDM PM package.  Implementations to provide MDM PM functionality
 * should instantiate instance.
 */
public class PMPkg extends MdmPkg
    implements Serializable
{
  /**
   * Every PM trace call in these files passes this id to ConsoleLog, and getLogId returns it.
   */
  public static final long     LOG_ID            =
      281474976710656L;

  //  project-wide nls properties file

  private static final String     MSG_BUNDLE_NAME     =
      "com/ibm/storage/mdm/console/pm/nls/PMMsgResources";

    public String getBundleName()
    {
        return "com/ibm/storage/mdm/console/pm/nls/PMResources";
    }

    /**
     * Returns nothing and does nothing.
     */
    public void getHlpId()
    {

    }

    public String getIconPath()
    {
        return "com/ibm/storage/mdm/console/pm/images";
    }

    public long getLogId()
    {
        return (LOG_ID);
    }

  public MdmResourceBundle getMdmResourceMsgBundle()
  {
    // Returns the same static bundle on every call and on every PMPkg instance.
    return MDMBUNDLE;
  }

  public String getMsgBundleName()
  {
      return MSG_BUNDLE_NAME;
  }

    /**
     * BUNDLES must stay declared above MDMBUNDLE. Static initializers run in textual order, so
     * moving it below would leave it null when the bundle is built.
     */
    static private   String    []  BUNDLES               =
      {
          "com.ibm.storage.mdm.console.cmn.nls.MDMMsgResources",
          "com.ibm.storage.mdm.console.dm.nls.DmMsgResources",
          "com.ibm.storage.mdm.console.pm.nls.PMMsgResources",
          "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerAuditMsg",
          "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerEventMsg"
      };

  /**
   * Locale.getDefault() is read only once, at class initialization, so later changes to the
   * default locale do not reach this bundle.
   */
  private static final MdmResourceBundle  MDMBUNDLE  =
      new MdmResourceBundle(BUNDLES, Locale.getDefault());

    /**
     * Holds the same string that getIconPath returns as a literal; that method does not read this
     * constant.
     */
    private static final String     ICON_PATH         = "com/ibm/storage/mdm/console/pm/images";
    private static final String     BUNDLE_NAME="com/ibm/storage/mdm/console/pm/nls/PMResources";

}
