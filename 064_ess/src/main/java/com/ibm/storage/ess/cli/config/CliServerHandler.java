/*
 * CLI handler that lists storage servers. createMethodInfoList chooses between this class's
 * get1750StorageServers (when isMT1750) and the physical configuration service's
 * getStorageServers. getResourceClassMethodInfoList maps each output column to a getter on the
 * returned server, and getEnumInfo turns the numeric state into a name. On 1750 machines, servers
 * from each ESS are merged into one set, and a failing ESS is skipped only when more than one is
 * queried.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * ESS Server related action handler.
 */

public class CliServerHandler extends CliHandler {
  private Date currentDate;

  public CliServerHandler() {
    super("CliServerHandler");
  }

  protected ServiceClassMethodInfo createMethodInfo(Object obj,
      String methodName) {
    // A null ID array passes through as null; otherwise each element is cast, which throws
    // ClassCastException for any ID that is not an NIStorageServerID.
    NIResourceID[] ids = idInfo.getResourceID();
    NIStorageServerID[] resIDs = null;

    if (ids == null) {
      resIDs = null;
    } else {
      resIDs = new NIStorageServerID[ids.length];
      for (int i = 0; i < ids.length; i++) {
        resIDs[i] = (NIStorageServerID) ids[i];
      }
    }

    return new ServiceClassMethodInfo(resIDs, obj, methodName);
  }

  protected Object[] getResourceInfo() {
    Object[] info = new Object[] { 
      NIStorageServer.class, NIStorageServerID.class, "server_id" 
    };

    return info;
  }

  protected CliEnumInfo[] getEnumInfo(boolean mt1750) {
    // Codes are not listed in numeric order: quiescing is 3 and resuming is 2.
    Object[][] ret = new Object[][] {
        { 
          new Integer(0), "online" 
        },
        { 
          new Integer(1), "offline" 
        },
        { 
          new Integer(3), "quiescing" 
        },
        { 
          new Integer(2), "resuming" 
        },
        { 
          new Integer(4), "fenced" 
        }
    };

    CliEnumInfo[] enums = { new CliEnumInfo("state", ret, mt1750), };

    return enums;
  }

  protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
    if (isMT1750()) {
      return createMethodInfo(this, "get1750StorageServers");
    } else {
      return createMethodInfo(m_niSvc.getPhysicalConfigurationService(),
          "getStorageServers");
    }
  }

  protected Object[][] getResourceClassMethodInfoList() throws CliException {
    // Each row holds the output column, the getter called on the server, null, and the value type.
    // A CliEnumInfo type means the value is translated through getEnumInfo.
    Object[][] ret = {
        {
          "server_id", "getID", null, NIStorageServerID.class 
        },
        {
          "lparid", "getLparId", null, String.class
        }, 
        {
          "lparname", "getLparName", null, String.class 
        },
        {
                  "powerctrlsfi", "getPowerControlSFI", null, int.class},
        {
          "state", "getServerState", null, CliEnumInfo.class 
        },
        { 
          "licversion", "getLICVersion", null, NIVersion.class 
        },
        {
                  "mcpversion", "getMCPVersion", null, NIVersion.class},
        {
                  "bundleversion", "getBundleVersion", null, String.class}, };

    return (ret);
  }
  

  public List get1750StorageServers() throws NIServerException, CliException {
    NIESSID[] essIDs = get1750ESSIDs();

    // The HashSet drops servers that are equal across ESS queries, and the returned list has no
    // defined order.
    HashSet set = new HashSet();

    for (int i = 0; i < essIDs.length; i++) {
      NIConfigQueryResult ret = null;
      try {
        // With two ESSs and one failing, the other's servers are still returned. With a single ESS
        // the exception propagates.
        ret = phService.getStorageServers(essIDs[i]);
      } catch (NIServerException ex) {
        // with several ESSs, skip the failing one
        if (essIDs.length > 1) {
          continue;
        } else {
          throw ex;
        }
      }

      // Results that are not available are skipped without any message.
      if (isResourceAvailable(ret))
        set.addAll(ret.getResourceList());
    }

    return new ArrayList(set);
  }

  /**
   * Overload taking server IDs directly; it passes them straight to the physical service.
   */
  public NIConfigQueryResult get1750StorageServers(NIStorageServerID[] serverIDs)
      throws NIServerException
  {
    return (phService.getStorageServers(serverIDs));
  }
}
