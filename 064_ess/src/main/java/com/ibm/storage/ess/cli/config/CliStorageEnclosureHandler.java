/*
 * CLI handler that lists storage enclosures. createMethodInfoList resets the sfiList cache and
 * routes the listing to getStorageEnclosures. Columns either call getters on NIStorageEnclosure or
 * local methods here registered through getLocalHandlerGet. The capacity and RPM columns use
 * getDDMFRUs, which queries storage device FRUs once per ESS and groups them by enclosure ID, so a
 * listing makes one FRU query per ESS rather than one per enclosure. createMethodInfoList must run
 * before getDDMFRUs, because sfiList is only created there.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class CliStorageEnclosureHandler extends CliEnclosureHandler
{
  /**
   * storage device FRUs per ESS, grouped by enclosure ID.
   */
  private HashMap sfiList;

  public CliStorageEnclosureHandler()
  {
    super("CliStorageEnclosureHandler");
  }

  protected Object[] getResourceInfo()
  {
    Object[] info = new Object[] { NIStorageEnclosure.class, NIESSID.class,
      "encl_id" };

    return info;
  }

  protected CliEnumInfo[] getEnumInfo(boolean mt1750)
  {
    // Codes 0 to 9 cover operational states; codes 257 to 265 are the further states this list
    // accepts.
    Object[][] ret = new Object[][] {
        { new Integer(1), "offline" },
        { new Integer(4), "fenced" },
        { new Integer(3), "quiescing" },
        { new Integer(2), "resuming" },
        { new Integer(0), "normal" },
        { new Integer(9), "failed" },

        { new Integer(257), "new" },
        { new Integer(258), "missing" },
        { new Integer(259),
          "missing_failed" },
        { new Integer(260), "removed" },
        { new Integer(261),
          "removed_failed" },
        { new Integer(262), "inappropriate" },
        { new Integer(263),
          "inter_failed" }, 
        { new Integer(264), "pfsed" },
        { new Integer(265), "nixed" }
        };

    CliEnumInfo info = new CliEnumInfo("state", ret, mt1750);

    return new CliEnumInfo[] { info, };
  }

  protected ServiceClassMethodInfo createMethodInfoList() throws CliException
  {
    sfiList = new HashMap();

    return createMethodInfo(this, "getStorageEnclosures");
  }

  protected Object[][] getResourceClassMethodInfoList() throws CliException
  {
    // Rows built with getLocalHandlerGet call methods of this handler with the enclosure; plain
    // rows call the named getter on the enclosure itself.
    Object[][] ret = {
      getMethodGetEnclosureID(), getMethodGetRackNumber(),
      getLocalHandlerGet("encl_num", "getStorageEnclosureID", String.class),
      { "location", "getLocation", null, String.class },
      {"feature_code", "getFeatureCode", null, String.class}, 
      getLocalHandlerGet("if_ids", "getInterfaceIDs", String.class),
      getLocalHandlerGet("if_addr", "getInterfaceAddress", String.class),
      { "storage_slots", "getNumStorageDeviceSlots", null, int.class },
      { "storage_devs", "getNumStorageDevices", null, int.class },
      getLocalHandlerGet("capacity", "getDDMCapacity", String.class),
      getLocalHandlerGet("rpm", "getDDMRPM", String.class),
      { "state", "getState", null, CliEnumInfo.class },
      {"daPairType", "getDAPairType", null, int.class},  
    };

    return ret;
  }

  public Vector getStorageEnclosures(NIESSID[] essIDs) throws CliException
  {
    return getEnclosures("getStorageEnclosures", essIDs);
  }

  public String getStorageEnclosureID(NIStorageEnclosure enclosure)
      throws CliException
  {
    return getStorageEnclosureIDText(enclosure.getEnclosureNumber());
  }

  /**
   * Joins the distinct non-zero disk capacities, converted to GB text, with commas in first-seen
   * order. Capacities A, 0, B, A give textA,textB. Returns an empty string when the enclosure has
   * no FRUs or all capacities are zero.
   */
  public String getDDMCapacity(NIStorageEnclosure enclosure)
      throws CliException
  {
    StringBuffer buff = new StringBuffer();
    Set set = new HashSet();

    List fruList = getDDMFRUs(enclosure);

    if (fruList != null)
    {
      NIStorageDeviceFRU fru = null;
      int capacity = 0;
      String capacityText = null;

      for (Iterator it = fruList.iterator(); it.hasNext();)
      {
        fru = (NIStorageDeviceFRU) it.next();

        // use disk capacity.
        capacity = fru.getDiskCapacity();

        // ignore zero capacity.
        if (capacity == 0)
          continue;

        capacityText = CliHandlerCommon.fromMBtoGBText(capacity);
        // Duplicates are detected on the converted text, so two MB values that convert to the same
        // text show once.
        if (!set.contains(capacityText))
        {
          // This capacity is newly found, then add it.
          set.add(capacityText);
          if (buff.length() > 0)
            buff.append(",");
          buff.append(capacityText);
        }
      }
    }

    return buff.toString();
  }

  /**
   * Same approach as getDDMCapacity for speeds: RPMs 15000, 0, 10000, 15000 give "15000,10000".
   */
  public String getDDMRPM(NIStorageEnclosure enclosure) throws CliException
  {
    StringBuffer buff = new StringBuffer();
    Set set = new HashSet();

    List fruList = getDDMFRUs(enclosure);

    if (fruList != null)
    {
      NIStorageDeviceFRU fru = null;
      int rpm = 0;
      String rpmText = null;

      for (Iterator it = fruList.iterator(); it.hasNext();)
      {
        fru = (NIStorageDeviceFRU) it.next();

        // use disk RPM.
        rpm = fru.getDiskRPM();

        // ignore zero RPM.
        if (rpm == 0)
          continue;

        rpmText = Integer.toString(rpm);
        if (!set.contains(rpmText))
        {
          // This RPM is not found, then add it.
          set.add(rpmText);
          if (buff.length() > 0)
            buff.append(",");
          buff.append(rpmText);
        }
      }
    }

    return buff.toString();
  }

  private List getDDMFRUs(NIStorageEnclosure enclosure) throws CliException
  {
    // The enclosure's ESS is the cache key, and the enclosure ID then selects that enclosure's FRU
    // list.
    NIEnclosureID encID = getEnclosureID((NIResource) enclosure);
    NIESSID essID = encID.getESS();

    // get all storage device FRUs for this ESS.
    HashMap sfiMap = (HashMap) sfiList.get(essID);

    if (sfiMap == null)
    {
      // when 1st query...
      NIConfigQueryResult ret = null;

      try
      {
        // Any exception from the query becomes CliException 200 naming the ESS; checkNIResult then
        // validates the result itself.
        ret = phService.getStorageDeviceFRUs(essID);
      }
      catch (Exception ex)
      {
        throw new CliException(ex, 200, essID);        
      }

      checkNIResult(ret, essID);

      // make a map
      //  key: enclosure ID
      //  value: list of FRUs in that enclosure
      sfiMap = new HashMap();

      // This local list shadows the field, which is why the cache store below writes through
      // this.sfiList.
      List sfiList = ret.getResourceList();
      for (int idx = 0; idx < sfiList.size(); idx++)
      {
        NIStorageDeviceFRU  sfi = (NIStorageDeviceFRU) sfiList.get(idx);
        NIEnclosureID       sfiEncID = ((NIFRUID) sfi.getID()).getEnclosureID();

        // FRUs with no enclosure ID are dropped and never appear under any enclosure.
        if (sfiEncID != null)
        {
          List mapList = (List) sfiMap.get(sfiEncID);
          if (mapList == null)
          {
            mapList = new Vector(16);
            sfiMap.put(sfiEncID, mapList);
          }
          mapList.add(sfi);
        }
      }

      this.sfiList.put(essID, sfiMap);
    }

    // Null when the enclosure has no FRUs; both callers treat that as an empty result.
    return (List) sfiMap.get(encID);
  }

  /**
   * Zero IDs are skipped, and each remaining ID is written as "0x" plus toHexText with width 4,
   * comma-joined. A null array returns null, and an array of all zeros returns "".
   */
  public String getInterfaceIDs(NIStorageEnclosure enclosure)
  {
    StringBuffer sb = new StringBuffer(32);

    // if interface ID is 0,then skip.
    int[] ids = enclosure.getInterfaceIDs();
    if (ids != null)
    {
      int numIds = ids.length;
      for (int i = 0; i < numIds; i++)
      {
        if (ids[i] != 0)
        {
          if (sb.length() > 0)
            sb.append(",");
          sb.append("0x").append(CliHandlerCommon.toHexText(ids[i], 4));
        }
      }
    }
    else
    {
      return null;
    }

    return sb.toString();
  }

  public String getInterfaceAddress(NIStorageEnclosure encl)
  {
    // Upper-case hex without padding: 255 gives "0xFF", and -1 gives "0xFFFFFFFF".
    return ("0x" + Integer.toHexString(encl.getInterfaceAddress())
        .toUpperCase());
  }
}
