/*
 * Translates resource groups between the NI resource model and RMC attribute arrays for the class
 * named in Constants.CLASS_NAME. Creation sends every populated field. Modification sends only the
 * fields whose setter names appear in the resource's recorded set-method list, matched against the
 * SET_ constants. Query results go the other way: attributes are indexed by name in a Hashtable
 * and decoded through NIfromMcConverter, and the control-flag and session bitmaps are unpacked by
 * bit position into booleans and NISessionID arrays. toSelectString builds the selection clause
 * that picks one group by its number.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIResourceGroupImpl;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Hashtable;

/**
 * Implements three converter roles on one object that has no instance fields; its only state is
 * the static logger and constants.
 */
public class NIResourceGroupConverter implements NIResourceConverter, NIResourceModificationConverter,
    NIResourceCreationConverter {

  private static final Logger logger = NILoggerFactory.getLogger(NIResourceGroupConverter.class);

  // method names to look for in the list of "set" methods of the object
  private static final String SET_LABEL = "setLabel";
  private static final String SET_USER_NAME = "setUserName";
  private static final String SET_COPY_SERVICE_GLOBAL_RS = "setCopyServicesGlobalResourceScope";
  private static final String SET_PASSTHROUGH_GLOBAL_RS = "setPassthroughGlobalResourceScope";
  /**
   * Calling either of the two limit setters makes toMcAttributes_forModify send the control flags,
   * and that value is built from the whole resource group rather than from the one setter that
   * triggered it.
   */
  private static final String SET_LIMIT_GM_SESSIONS = "setLimitGMSessions";
  private static final String SET_GM_SESSIONS_ALLOWED = "setGMSessionsAllowed";
  private static final String SET_GM_MASTERS_ALLOWED = "setGMMasterSessionsAllowed";
  private static final String SET_LIMIT_GM_MASTERS = "setLimitGMMasterSessions";

  /**
   * Bit positions read from the decoded flags BitSet in toResource: bit 14 becomes
   * isLimitGMSessions and bit 15 becomes isLimitGMMasters.
   */
  public static final int RS_CTRL_LIMIT_GM_SESSIONS_BIT = 14;
  public static final int RS_CTRL_LIMIT_GM_MASTERS_BIT = 15;
  /**
   * Length argument passed to NIfromMcConverter.toBitSet when decoding the control flags; the two
   * limit bits above are indexes into the resulting BitSet.
   */
  public static final int RS_CTRL_FLAGS_LENGTH = 8;
  /**
   * Length argument used to decode both the allowed-sessions bitmap and the allowed-masters
   * bitmap, although the name mentions masters only; getSessionList turns each set bit index into
   * a session number.
   */
  public static final int GM_MASTER_SESSION_ALLOW_LENGTH = 64;


  /**
   * Determine the contents of the NIResourceGroup for creation. Optional values that are null
   * are not included in the McAttribute list.
   */
  @Override
  public McAttribute[] toMcAttributes_forCreate(final NIResource resource) throws NIServerException {
    // The cast assumes the caller passes a resource-group implementation; any other NIResource
    // fails here with ClassCastException.
    final NIResourceGroupImpl resourceGroup = (NIResourceGroupImpl) resource;
    final ArrayList attributes = new ArrayList();

    NIResourceGroupID resourceGroupID = (NIResourceGroupID) resourceGroup.getID();
    // A null ID is handled like number -1: no RESOURCE_GROUP attribute is sent.
    if (resourceGroupID != null) {
      // when the resource group number is -1, do not include the attribute
      if (resourceGroupID.getResourceGroupNumber() != -1) {
        attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP, 0,
            NItoMcConverter.fromInt(resourceGroupID.getResourceGroupNumber())));
      }
    }

    // Label and user name are always sent on creation, even when null; only the scope strings,
    // flags and session lists below are conditional.
    attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP_LABEL, 0,
        NItoMcConverter.fromString(resourceGroup.getLabel())));
    attributes.add(new McAttribute(Constants.Attr.USER_NAME, 0,
        NItoMcConverter.fromString(resourceGroup.getUserName())));

    // Each scope string is added only when it is non-null, so an unset scope is left out of the
    // create request.
    if (resourceGroup.getCopyServicesGlobalResourceScope() != null) {
      attributes
          .add(new McAttribute(Constants.Attr.COPY_SERVICES_GLOBAL_RS, 0,
              NItoMcConverter.fromString(resourceGroup.getCopyServicesGlobalResourceScope())));
    }

    if (resourceGroup.getPassthroughGlobalResourceScope() != null) {
      attributes
          .add(new McAttribute(Constants.Attr.PASSTHROUGH_GLOBAL_RS, 0,
              NItoMcConverter.fromString(resourceGroup.getPassthroughGlobalResourceScope())));
    }

    // After creating the flags, see if the limitation for global mirror sessions
    // is set to true - if so, also add the list of GM sessions allowed and limit
    // if they are not null.
    if (resourceGroup.isLimitGMMasterSessions() || resourceGroup.isLimitGMSessions()) {
      attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP_CONTROL_FLAGS2,
          0, NItoMcConverter.rsCtrlFlags2FromResourceGroup(resourceGroup)));
    }

    // A session list is sent only when its own limit flag is true and the list exists, so a list
    // supplied with the limit off is ignored. For example, limitGMSessions true with sessions {1,
    // 5} sends the flags attribute plus a hex string built from those IDs.
    if (resourceGroup.isLimitGMSessions() && resourceGroup.getGMSessionsAllowed() != null) {
      try {
        attributes.add(new McAttribute(Constants.Attr.GLOBAL_MIRROR_SESSIONS_ALLOWED,
            0, NItoMcConverter
                .hexStringfromSessionIDs(resourceGroup.getGMSessionsAllowed())));
      } catch (NIParameterInvalidServerException e) {
        // A failed list conversion rethrows the same exception, tagged with a reason code for the
        // allowed-sessions list; the masters list below uses its own code.
        e.setReason(-1101176795);
        throw e;
      }
    }

    if (resourceGroup.isLimitGMMasterSessions()
        && resourceGroup.getGMMasterSessionsAllowed() != null) {
      try {
        attributes.add(new McAttribute(Constants.Attr.GLOBAL_MIRROR_MASTERS_ALLOWED,
            0, NItoMcConverter
                .hexStringfromSessionIDs(resourceGroup.getGMMasterSessionsAllowed())));
      } catch (NIParameterInvalidServerException e) {
        e.setReason(-1101176798);
        throw e;
      }
    }

    // Returns a typed array in insertion order; with no usable ID, no scopes and no limits it
    // holds just the label and user name.
    return (McAttribute[]) attributes.toArray(new McAttribute[attributes.size()]);
  }

  @Override
  public McAttribute[] toMcAttributes_forModify(final NIResource resource)
      throws NIServerException {

    // Unlike creation, every attribute here is gated by getSetMethods(), so a resource with no
    // recorded setters yields an empty array.
    final NIResourceGroupImpl resourceGroup = (NIResourceGroupImpl) resource;
    final ArrayList attributes = new ArrayList();

    // Membership is tested by exact setter-name strings, so a label explicitly set to null is
    // still sent, as a converted null.
    if (resourceGroup.getSetMethods().contains(SET_LABEL)) {
      attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP_LABEL, 0,
          NItoMcConverter.fromString(resourceGroup.getLabel())));
    }

    if (resourceGroup.getSetMethods().contains(SET_USER_NAME)) {
      attributes.add(new McAttribute(Constants.Attr.USER_NAME, 0,
          NItoMcConverter.fromString(resourceGroup.getUserName())));
    }

    if (resourceGroup.getSetMethods().contains(SET_COPY_SERVICE_GLOBAL_RS)) {
      attributes
          .add(new McAttribute(Constants.Attr.COPY_SERVICES_GLOBAL_RS, 0,
              NItoMcConverter.fromString(resourceGroup.getCopyServicesGlobalResourceScope())));
    }

    if (resourceGroup.getSetMethods().contains(SET_PASSTHROUGH_GLOBAL_RS)) {
      attributes
          .add(new McAttribute(Constants.Attr.PASSTHROUGH_GLOBAL_RS, 0,
              NItoMcConverter.fromString(resourceGroup.getPassthroughGlobalResourceScope())));
    }

    // If either limitation for global mirror sessions was set, send the flags;
    // the lists of GM sessions allowed are added if they were set and are not null.
    if (resourceGroup.getSetMethods().contains(SET_LIMIT_GM_SESSIONS)
        || resourceGroup.getSetMethods().contains(SET_LIMIT_GM_MASTERS)) {
      attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP_CONTROL_FLAGS2,
          0, NItoMcConverter.rsCtrlFlags2FromResourceGroup(resourceGroup)));
    }

    // Unlike creation, a session list is sent whenever its setter was called, regardless of the
    // limit flags; a list set to null sends nothing.
    if (resourceGroup.getSetMethods().contains(SET_GM_SESSIONS_ALLOWED)
        && resourceGroup.getGMSessionsAllowed() != null) {
      try {
        attributes.add(new McAttribute(Constants.Attr.GLOBAL_MIRROR_SESSIONS_ALLOWED,
            0, NItoMcConverter
                .hexStringfromSessionIDs(resourceGroup.getGMSessionsAllowed())));
      } catch (NIParameterInvalidServerException e) {
        e.setReason(-1101176795);
        throw e;
      }
    }

    if (resourceGroup.getSetMethods().contains(SET_GM_MASTERS_ALLOWED)
        && resourceGroup.getGMMasterSessionsAllowed() != null) {
      try {
        attributes.add(new McAttribute(Constants.Attr.GLOBAL_MIRROR_MASTERS_ALLOWED,
            0, NItoMcConverter
                .hexStringfromSessionIDs(resourceGroup.getGMMasterSessionsAllowed())));
      } catch (NIParameterInvalidServerException e) {
        e.setReason(-1101176798);
        throw e;
      }
    }
    return (McAttribute[]) attributes.toArray(new McAttribute[attributes.size()]);
  }

  @Override
  public NIResource toResource(McAttribute attributes[]) throws NIServerException {
    // A null array is logged and reported as NIServerException code 1 before any decoding.
    if (attributes == null) {
      String message = "Attributes were null while querying resource groups.";
      logger.error(message);
      throw new NIServerException(1, message);
    }
    // Indexing by name makes attribute order irrelevant. A repeated name keeps the last value, and
    // because Hashtable rejects nulls, an attribute with a null name or value throws
    // NullPointerException.
    Hashtable hash = new Hashtable();
    for (int i = 0; i < attributes.length; i++) {
      hash.put(attributes[i].getName(), attributes[i].getValue());
    }

    String mtms = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
    int resourceGroupNumber =
        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RESOURCE_GROUP));
    String username = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.USER_NAME));
    String label =
        NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.RESOURCE_GROUP_LABEL));
    int configState =
        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.CONFIG_STATE));
    String copyServiceRS =
        NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.COPY_SERVICES_GLOBAL_RS));
    String passthroughRS =
        NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.PASSTHROUGH_GLOBAL_RS));

    // The flags are decoded into a BitSet, and bits 14 and 15 then give the two limit booleans.
    BitSet rsCtrlFlagsBits =
        NIfromMcConverter.toBitSet((CtDataType) hash.get(Constants.Attr.RESOURCE_GROUP_CONTROL_FLAGS2),
            RS_CTRL_FLAGS_LENGTH);
    boolean isLimitGMSessions = rsCtrlFlagsBits.get(RS_CTRL_LIMIT_GM_SESSIONS_BIT);
    boolean isLimitGMMasters = rsCtrlFlagsBits.get(RS_CTRL_LIMIT_GM_MASTERS_BIT);
    // Both session bitmaps use the same length; getSessionList turns set bits 2 and 7 into
    // sessions 2 and 7.
    BitSet gmSessionsBits =
        NIfromMcConverter.toBitSet((CtDataType) hash.get(Constants.Attr.GLOBAL_MIRROR_SESSIONS_ALLOWED),
            GM_MASTER_SESSION_ALLOW_LENGTH);
    BitSet gmMastersBits =
        NIfromMcConverter.toBitSet((CtDataType) hash.get(Constants.Attr.GLOBAL_MIRROR_MASTERS_ALLOWED),
            GM_MASTER_SESSION_ALLOW_LENGTH);
    NISessionID gmSessionsAllowed[] = getSessionList(gmSessionsBits);
    NISessionID gmMastersAllowed[] = getSessionList(gmMastersBits);

    NIResourceGroupImpl resourceGroup =
        new NIResourceGroupImpl(new NIResourceGroupID(new NIESSID(mtms), resourceGroupNumber),
            label, username, copyServiceRS, passthroughRS, isLimitGMSessions, gmSessionsAllowed,
            isLimitGMMasters, gmMastersAllowed);
    // Configuration state is not a constructor argument, so it is applied after construction.
    resourceGroup.setConfigState(configState);
    return resourceGroup;
  }

  /**
   * Read resource group ID properties from attributes
   * {@inheritDoc}
   */
  @Override
  public NIResourceID toResourceID(McAttribute attributes[]) throws NIServerException {
    // Uses the same null handling and name indexing as toResource, but decodes only the storage
    // image MTMS and the group number.
    if (attributes == null) {
      String message = "Attributes were null while querying resource groups.";
      logger.error(message);
      throw new NIServerException(1, message);
    }
    Hashtable hash = new Hashtable();
    for (int i = 0; i < attributes.length; i++) {
      hash.put(attributes[i].getName(), attributes[i].getValue());
    }

    String mtms = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
    int resourceGroupNumber =
        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RESOURCE_GROUP));
    NIResourceGroupID id =
        new NIResourceGroupID(new NIESSID(mtms), resourceGroupNumber);
    return id;
  }

  @Override
  public String toSelectString(NIResourceID id) throws NIServerException
  {
    StringBuffer b = new StringBuffer();
    b.append(Constants.Attr.RESOURCE_GROUP);
    b.append("==");
    // The cast requires a resource-group ID; group 5 gives the clause resourceGroup==5.
    b.append(((NIResourceGroupID)id).getResourceGroupNumber());    
    return b.toString();
  }

  /**
   * Loops to BitSet.length(), one past the highest set bit, so an empty set returns a zero-length
   * array. Bits {0, 3} give length 4 and sessions 0 and 3, in ascending order.
   */
  private static NISessionID [] getSessionList(BitSet bitSet) {
    ArrayList sessions = new ArrayList();
    for (int i=0; i<bitSet.length(); i++) {
      if (bitSet.get(i)) {
        sessions.add(new NISessionID(i));
      }
    }
    
    return (NISessionID []) sessions.toArray(new NISessionID[sessions.size()]);
  }
    
  
  /**
   * Names of the RMC class, actions and attributes; the Attr strings are the keys used both when
   * sending attributes and when reading them back by name.
   */
  public interface Constants {
    public static final String CLASS_NAME = "IBM.EssResourceGroup";

    public interface RsrcAct {
    }

    public interface ClassAct {
      public static final String QUERY_RESOURCE_GROUPS = "queryResourceGroups";
      public static final String VALIDATE_RESOURCES = "validateResources";
      public static final String QUERY_RESOURCES = "queryResources";
    }

    public interface Attr {
      public static final String SFI_MTMS = "storageFacilityImageMTMS";
      public static final String CONFIG_STATE = "configurationState";
      public static final String RESOURCE_GROUP = "resourceGroup";
      public static final String USER_NAME = "userName";
      public static final String RESOURCE_GROUP_LABEL = "resourceGroupLabel";
      public static final String RESOURCE_GROUP_PARENT = "resourceGroupParent";

      public static final String RESOURCE_GROUP_CONTROL_FLAGS1 = "resourceGroupControlFlags1";
      public static final String RESOURCE_GROUP_CONTROL_FLAGS2 = "resourceGroupControlFlags2";
      public static final String COPY_SERVICES_GLOBAL_RS = "copyServicesGrs";

      public static final String GLOBAL_MIRROR_SESSIONS_ALLOWED = "gmSessionsAllowed";
      public static final String GLOBAL_MIRROR_MASTERS_ALLOWED = "gmMastersAllowed";

      public static final String CKD_PPRC_SOURCE_RS = "ckdPprcSrs";
      public static final String CKD_PPRC_TARGET_RS = "ckdPprcTrs";

      public static final String CKD_FLC_FULL_VOLUME_SOURCE_RS = "ckdFcfvSrs";
      public static final String CKD_FLC_FULL_VOLUME_TARGET_RS = "ckdFcfvTrs";
      public static final String CKD_FLC_DATASET_SOURCE_RS = "ckdFcdsSrs";
      public static final String CKD_FLC_DATASET_TARGET_RS = "ckdFcdsTrs";

      public static final String PASSTHROUGH_GLOBAL_RS = "pGrs";

      public static final String FB_PPRC_SOURCE_RS = "fbPprcSrs";
      public static final String FB_PPRC_TARGET_RS = "fbPprcTrs";

      public static final String FB_FLC_FULL_VOLUME_SOURCE_RS = "fbFcfvSrs";
      public static final String FB_FLC_FULL_VOLUME_TARGET_RS = "fbFcfvTrs";
    }
  }
}
