/*
 * Decodes virtual ranks from RMC data into NI resources, IDs and query results. toResource and
 * toResourceID index the attribute array by name and decode each value through NIfromMcConverter.
 * The storage image MTMS forms the NIESSID shared by the rank, pool and auxiliary volume IDs.
 * convertQueryAction routes a resource-action response by action name to one of two private
 * decoders, each reading the first structured item of the first response. One maps element
 * positions to extent usage fields, the other turns a binary volume bitmap into a volume list.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIVirtualRank;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeCopyServices;
import com.ibm.storage.ess.ni.resource.NIVirtualRankImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentUsageVRResultImpl;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds no instance state; the only field is the static logger.
 */
public class NIVirtualRankConverter implements NIResourceConverter,
    NIResourceQueryActionConverter {

  private static final Logger logger = NILoggerFactory.getLogger(NIVirtualRankConverter.class);

  @Override
  public NIResource toResource(McAttribute attributes[]) throws NIServerException {
    // Null attributes are logged and rejected with NIServerException code 1.
    if (attributes == null) {
      String message = "Attributes were null while querying the NIVirtualRank.";
      logger.error(message);
      throw new NIServerException(1, message);
    }
    // Name-indexed lookup: a later duplicate replaces an earlier one, and Hashtable throws
    // NullPointerException on a null name or value.
    Hashtable hash = new Hashtable();
    for (int i = 0; i < attributes.length; i++) {
      hash.put(attributes[i].getName(), attributes[i].getValue());
    }

    // One NIESSID built from the MTMS is reused for the rank, pool and auxiliary volume IDs, so
    // all three refer to the same storage image.
    NIESSID essId = new NIESSID(
        NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS)));

    NIVirtualRankID id = new NIVirtualRankID(essId,
        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.VIRTUAL_RANK)));

    NIExtentType extentType =
        NIOptionConverter.toNIExtentType(NIfromMcConverter.toInteger((CtDataType) hash
            .get(Constants.Attr.EXTENT_TYPE)));

    NIExtentPoolID extentPoolID = new NIExtentPoolID(essId,
        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.EXTENT_POOL)));
    // The auxiliary volume number arrives as a hex string and is parsed to an int, unlike the
    // plain integer attributes around it.
    NIAuxVolumeID auxVolume = new NIAuxVolumeID(essId,
        NIfromMcConverter.toIntfromHexString((CtDataType) hash.get(Constants.Attr.AUX_VOLUME_NUMBER)));
       
    int rankGroup = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RANK_GROUP));
    long trackSize = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.TRACK_SIZE));
    // Extent size is read from the segmentSize attribute; the RMC attribute names use segment
    // where the NI model uses extent, as with segmentPool and numberVirtualSegments.
    long extentSize =
        NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.SEGMENT_SIZE));
    int dataState = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.DATA_STATE));
    int configurationState =
        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.CONFIGURATION_STATE));
    // The error code is also hex-encoded, and it is set after construction because the constructor
    // does not take it.
    long errorCode =
        NIfromMcConverter.toLongfromHexString((CtDataType) hash.get(Constants.Attr.ERROR_CODE));
    

    long numExtents =
        NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.NUMBER_VIRTUAL_SEGMENTS));
    
    NIVirtualRank rank =
        new NIVirtualRankImpl(id, extentType, extentPoolID, rankGroup, trackSize, extentSize,
            dataState, configurationState, numExtents, auxVolume);
    ((NIVirtualRankImpl) rank).setErrorCode(errorCode);
    return rank;
  }

  /**
   * Decodes only the two attributes needed for the ID, with the same name indexing as toResource.
   */
  public NIResourceID toResourceID(McAttribute attributes[]) throws NIServerException {
    Hashtable hash = new Hashtable();
    for (int i = 0; i < attributes.length; i++) {
      hash.put(attributes[i].getName(), attributes[i].getValue());
    }
    NIVirtualRankID id = new NIVirtualRankID(new NIESSID(
        NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS))),
        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.VIRTUAL_RANK)));
    return id;
  }

  @Override
  public String toSelectString(NIResourceID id) throws NIServerException {
    StringBuffer b = new StringBuffer();
    b.append(Constants.Attr.VIRTUAL_RANK);
    b.append("==");
    // The cast requires a virtual rank ID; rank 12 yields virtualRank==12.
    b.append(((NIVirtualRankID) id).getRankNumber());
    return b.toString();
  }

  public CtStructuredData toQueryExtentUsageAction() {
    return null;
  }

  public CtStructuredData toQueryVolumesAction() {
    return null;
  }


  /**
   * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter#convertQueryAction(java.lang.String,
   *      com.ibm.rsct.rmcjni.McActionRsp[], com.ibm.storage.ess.ni.identifiers.NIESSID)
   */
  @Override
  public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess)
      throws NIServerException {
    NIResult result = null;
    // Dispatch is by exact action name; an unrecognised name returns null rather than throwing.
    if (actionName.equals(NIVirtualRankConverter.Constants.RsrcAct.QUERY_EXTENT_USAGE)) {
      result = fromQueryExtentUsageAction(response, ess);
    } else if (actionName.equals(NIVirtualRankConverter.Constants.RsrcAct.QUERY_LOGICAL_VOLUMES)) {
      result = fromQueryVolumesAction(response, ess);
    }   
    return result;
  }

  private NIExtentUsageVRResult fromQueryExtentUsageAction(McActionRsp response[], NIESSID ess)
      throws NIServerException {

    // The subfield list for this structured data is as follows:
    //
    // <Element Index> <Field Name>
    // 0 virtualRank
    // 1 segmentPool
    // 2 segmentType
    // 3 dataState
    // 4 configurationState
    // 5 numberVirtualSegments
    // 6 numberVirtualSegmentsUsed

    int configState = 0;
    int dataState = 0;
    int numExtents = 0;
    int numExtentsUsed = 0;
    NIExtentPoolID pool = null;
    NIVirtualRankID rank = null;
    NIExtentType type = null;
    int numExtentsAllocated = 0;
    // Only the first data item of the first response is read; any further responses or items are
    // ignored.
    CtStructuredData data = response[0].getData()[0];

    // Looping by element count leaves the later fields at their defaults, 0 or null, when the
    // structure is shorter, and the switch ignores any index past 6.
    for (int i = 0; i < data.getElementCount(); i++) {
      CtDataType element = null;
      try {
        element = data.getData(i);
      } catch (Exception e) {
        logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
        logger.throwable(e);
        throw new NIServerException(1,
            "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
      }

      switch (i) {
        case 0:
          rank = new NIVirtualRankID(ess, NIfromMcConverter.toInteger(element));
          break;
        case 1:
          pool = new NIExtentPoolID(ess, NIfromMcConverter.toInteger(element));
          break;
        case 2:
          type =
              NIOptionConverter.toNIExtentType(NIfromMcConverter.toInteger(element));
          break;
        case 3:
          dataState = NIfromMcConverter.toInteger(element);
          break;
        case 4:
          configState = NIfromMcConverter.toInteger(element);
          break;
        case 5:
          numExtents = NIfromMcConverter.toInteger(element);
          break;
        case 6:
          numExtentsUsed = NIfromMcConverter.toInteger(element);
          break;
      }

    }

    // Pool, rank or type stay null in the result if their elements were absent from the structure.
    return new NIExtentUsageVRResultImpl(true, 0, configState, dataState, numExtents,
        numExtentsUsed, pool, rank, type);

  }

  private NIConfigQueryResult fromQueryVolumesAction(McActionRsp response[], NIESSID ess) throws NIServerException {

    // The volume map is the fifth structured element, at index 4; no other element is read.
    int INDEX_OF_VOLUME_MAP = 4;
    CtStructuredData data = response[0].getData()[0];
    CtDataType element = null;
    try {
      element = data.getData(INDEX_OF_VOLUME_MAP);
    } catch (Exception e) {
      logger.error("Caught exception from CtStructuredData.getData(int) on element "
          + INDEX_OF_VOLUME_MAP + ".");
      logger.throwable(e);
      throw new NIServerException(1,
          "Caught exception from CtStructuredData.getData(int) on element " + INDEX_OF_VOLUME_MAP
              + ".");
    }

    // The element is cast to CtBinary, so any other data type at index 4 throws
    // ClassCastException; its bytes are decoded as a copy-services volume bitmap for this storage
    // image.
    NIVolumeGroupVolumeList volumeMask = NIMiscConverter.toNIVolumeGroupVolumeList(ess,
        ((CtBinary) element).getData(), NIVolumeGroupTypeCopyServices.Option);

    // The result wraps the Vector of volumes taken from the decoded mask.
    Vector volumeList = volumeMask.getVolumesInVolumeGroup();
    return new NIConfigQueryResultImpl(volumeList, true, 0);
  }

  /**
   * RMC class, action and attribute names; the Attr keys must match the names in incoming
   * attribute arrays for the hash lookups to find them.
   */
  public interface Constants {
    public static final String CLASS_NAME = "IBM.EssVirtualRank";

    public interface RsrcAct {
      public static final String QUERY_EXTENT_USAGE = "queryExtentUsage";
      public static final String QUERY_LOGICAL_VOLUMES = "queryLogicalVolumes";
    }

    public interface Attr {
      public static final String SFI_MTMS = "storageFacilityImageMTMS";
      public static final String VIRTUAL_RANK = "virtualRank";
      public static final String AUX_VOLUME_NUMBER = "auxiliaryVolumeNumber";
      public static final String EXTENT_POOL = "segmentPool";
      public static final String RANK_GROUP = "rankGroup";
      public static final String EXTENT_TYPE = "segmentType";
      public static final String NUMBER_VIRTUAL_SEGMENTS = "numberVirtualSegments";
      public static final String TRACK_SIZE = "trackSize";
      public static final String SEGMENT_SIZE = "segmentSize";
      public static final String DATA_STATE = "dataState";
      public static final String CONFIGURATION_STATE = "configurationState";
      public static final String CREATION_DATE = "creationDate";
      public static final String ERROR_CODE = "errorCode";
    }
  }
}
