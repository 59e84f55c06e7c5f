/*
 * Holds one volume looked up from page parameters and turns its numeric access, configuration and
 * data state codes into localized display strings. populate clears the cached strings, reads the
 * volume and ESS ids out of the given table, and fetches the volume through the domain manager.
 * The three state getters then map a code on first use and keep the result until the next
 * populate. getInitParams packs the ids back into a table, and releaseResources drops the ids and
 * the volume.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;

public class VolumeStatusModel extends EssPageModel
{
   /**
    * Cached display strings, where null means not yet computed. Only populate and the protected
    * setters reset them, so setVolume on its own leaves the strings of the previous volume in
    * place.
    */
   private String accessState;
   private String configurationState;
   private String dataState;
   private NIESSID essId;
   private NIVolume volume;
   private NIVolumeID volumeId;

   public VolumeStatusModel(EssDomainManager domainManager)
   {
      super(domainManager);
   }

   /**
    * The volume is checked before the cache, so after releaseResources the error path is reached
    * even when a string is already cached. Only codes 0 and 4 have labels; any other code, for
    * example 1, gets the unknown label, and its raw value is logged.
    */
   public String getAccessState() throws ConsoleException
   {
      LogUtilities.logEntry(this, "getAccessState(  )", "");

      if (null == getVolume())
         LogUtilities.throwError(this, "getAccessState(  )", new ConsoleException(ConsoleConstants.FATAL_ERROR,
               "The reference is NULL"));

      if (null == accessState)
         switch (getVolume().getAccessState())
         {
            case 0:
               accessState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_ACCESS_ONLINE");
               break;

            case 4:
               accessState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_ACCESS_FENCED");
               break;

            default:
               accessState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_ACCESS_UNKNOWN");
               LogUtilities.log(this, "getAccessState(  )", "Unknown State was  :" + getVolume().getAccessState());
               break;
         }

      LogUtilities.logExit(this, "getAccessState(  )", "accessState:" + accessState);
      return (accessState);
   }

   /**
    * Ten codes have labels: 0, 1, 2, 5, 6, 7, 8, 12, 16 and 56. Gaps fall to the default, so code
    * 3 yields the unknown label and logs "Invalid volume configuration state: 3".
    */
   public String getConfigurationState() throws ConsoleException
   {
      LogUtilities.logEntry(this, "getConfigurationState(  )", "");

      if (null == getVolume())
         LogUtilities.throwError(this, "getConfigurationState(  )", new ConsoleException(
               ConsoleConstants.FATAL_ERROR, "The reference is NULL"));

      if (null == configurationState)
         switch (getVolume().getConfigState())
         {
            case 0:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_NORMAL");
               break;

            case 1:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_PENDING");
               break;

            case 2:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_CONFIGURING");
               break;

            case 5:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_DECONFIGURING");
               break;

            case 6:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_CONFIGURATION_ERROR");
               break;

            case 7:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_RECONFIGURATION_ERROR");
               break;

            case 8:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_MIGRATION_ERROR");
               break;

            case 12:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_OUT_OF_SYNC");
               break;

            case 16:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_PENDING_ERROR");
               break;

            case 56:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_DECONFIGURATION_ERROR");
               break;

            default:
               configurationState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_CONFIGURATION_STATE_UNKNOWN");
               LogUtilities.log(this, "getConfigurationState(  )",
                     "Invalid volume configuration state: " + getVolume().getConfigState());
               break;
         }

      LogUtilities.logExit(this, "getConfigurationState(  )",
            "configurationState: " + configurationState);

      return (configurationState);
   }

   /**
    * Same null check and cache as the other getters, with labels for codes 0 to 3 and 5 to 10.
    * Code 4 and anything outside those ranges, such as 11, map to the unknown label and are
    * logged.
    */
   public String getDataState() throws ConsoleException
   {

      LogUtilities.logEntry(this, "getDataState(  )", "");

      if (null == getVolume())
         LogUtilities.throwError(this, "getDataState(  )", new ConsoleException(
               ConsoleConstants.FATAL_ERROR, "The reference is NULL"));

      if (null == dataState)
         switch (getVolume().getDataState())
         {
            case 0:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_NORMAL");
               break;

            case 1:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_PINNED");
               break;

            case 2:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_READONLY");
               break;

            case 3:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_INACCESSIBLE");
               break;

            case 5:
               dataState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_DATA_INDETERMINATE_DATA_LOSS");
               break;

            case 6:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_RANK_FAILED");
               break;

            case 7:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_RANK_REPAIRING");
               break;

            case 8:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_RANK_REPAIRED");
               break;

            case 9:
               dataState = getConsoleResource().getString(
                     "LAB_OSV_STATUS_GEN_TAB_DATA_GLOBAL_INACCESSIBLE");
               break;

            case 10:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_GLOBAL_LOST");
               break;

            default:
               dataState = getConsoleResource().getString("LAB_OSV_STATUS_GEN_TAB_DATA_UNKNOWN");
               LogUtilities.log(this, "getDataState(  )", "Invalid volume data state: "
                     + getVolume().getDataState());
               break;
         }

      LogUtilities.logExit(this, "getDataState(  )", "dataState: " + dataState);
      return (dataState);
   }

   public void setEssId(NIESSID essId)
   {
      this.essId = essId;
   }

   public NIESSID getEssId()
   {
      return (essId);
   }

   /**
    * Builds a new table on each call and adds only non-null ids, because Hashtable.put throws on a
    * null value; a model with neither id yields an empty table.
    */
   public Hashtable getInitParams()
   {
      LogUtilities.logEntry(this, "getInitParams(  )", "");
      Hashtable hTable = new Hashtable();

      if (null != getVolumeId())
         hTable.put("OSV_VOLUME_ID", getVolumeId());

      if (null != getEssId())
         hTable.put("CURRENT_SELECTIONS_USR.ESSID", getEssId());

      LogUtilities.logExit(this, "getInitParams(  )", "hTable: " + hTable);
      return hTable;
   }

   public void setVolume(NIVolume volume)
   {
      this.volume = volume;
   }

   public NIVolume getVolume()
   {
      return (volume);
   }

   public void setVolumeId(NIVolumeID volumeId)
   {
      this.volumeId = volumeId;
   }

   public NIVolumeID getVolumeId()
   {
      return (volumeId);
   }

   public void populate(Hashtable hTable) throws ConsoleException
   {
      LogUtilities.logEntry(this, "populate( Hashtable hTable )", "hTable: " + hTable);

      // Clearing the caches first makes every getter recompute from the volume loaded below, and
      // this happens even if the lookup then fails.
      setAccessState(null);
      setConfigurationState(null);
      setDataState(null);

      try
      {
         // Both ids are stored before the lookup because getVolumeByID receives them back through
         // getEssId and getVolumeId.
         setVolumeId(VolumeUtilities.getVolumeIdParam(hTable));
         setEssId(VolumeUtilities.getEssIdParam(hTable));
         setVolume(VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssId(), getVolumeId()));

      }
      catch (NIServerException e)
      {
         // Server failures are turned into ConsoleException, the only checked type this method
         // declares, before being passed to the error utility.
         ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
         LogUtilities.throwError(this, "populate( Hashtable hTable )", ce);
      }

      LogUtilities.logExit(this, "populate( Hashtable hTable )", "");

   }

   /**
    * Drops the ids and the volume but not the cached strings; the getters still reach their
    * null-volume error until populate runs again.
    */
   public void releaseResources()
   {
      LogUtilities.logEntry(this, "releaseResources(  )", "");
      essId = null;
      volume = null;
      volumeId = null;
      LogUtilities.logExit(this, "releaseResources(  )", "");
   }

   /**
    * populate uses these to clear the caches; a string preset here is what the getter returns,
    * without reading the code, while a volume is held.
    */
   protected void setAccessState(String accessState)
   {
      this.accessState = accessState;
   }

   protected void setConfigurationState(String configurationState)
   {
      this.configurationState = configurationState;
   }

   protected void setDataState(String dataState)
   {
      this.dataState = dataState;
   }
}
