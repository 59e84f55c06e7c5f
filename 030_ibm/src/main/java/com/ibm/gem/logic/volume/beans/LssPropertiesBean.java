/*
 * Copies one LSS's settings and volume usage into a bean that is serialized as JSON and exported
 * as a CSV row. The LSS constructor reads identity, timeouts and flags straight from the LSS, then
 * walks its volumes twice: once to count volumes and aliases and find each group's lowest and
 * highest number, and once to count CKD volumes per device model. The no-argument constructor
 * leaves those derived fields empty, so such a bean exports "-" address columns and zero counts.
 * getDisplayLssType and getLssAddressGroupHexStr both compute their value and also store it in a
 * field.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants.StorageType;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LSS.LSSType;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.Volume.DeviceType;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Range;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Two ways to build it: from an LSS, which fills every field including the unserialized ranges and
 * counts, or empty, with values set later through the setters.
 */
public class LssPropertiesBean extends JSONAble implements IExport {

    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = LssPropertiesBean.class.toString();

    @JSONSerializable
    private String id = "";
    @JSONSerializable
    private String lssId = "";
    @JSONSerializable
    private String lssSsid = "";
    @JSONSerializable
    private LSSType lssType = null;
    @JSONSerializable
    private String displayLssType = "";
    @JSONSerializable
    private int lssNode = 0;
    @JSONSerializable
    private int lssUsageVolumes = 0;
    @JSONSerializable
    private int lssUsageAliases = 0;
    @JSONSerializable
    private int lssUsageAvailable = 0;
    @JSONSerializable
    private int lssUsageErrors = 0;
    @JSONSerializable
    private int lssUsageWarnings = 0;
    @JSONSerializable
    private String lssResourceScope = "";
    @JSONSerializable
    private int lssAddressGroup = 0;
    @JSONSerializable
    private String lssAddressGroupHexStr = "";
    @JSONSerializable
    private boolean lssConsistencyGroup = false;
    @JSONSerializable
    private int lssConsistencyGroupTimeout = 0;
    @JSONSerializable
    private int lssConcurrentCopySessionTimeout = 0;
    @JSONSerializable
    private int lssGlobalMirrorSessionTimeout = 0;
    @JSONSerializable
    private boolean lssCriticalHeavyMode = false;
    @JSONSerializable
    private StorageType storageType = StorageType.unknown;

    /**
     * These ranges and per-model counts carry no JSON annotation and have no setters, so only the
     * LSS constructor fills them; they reach the outside only through toCSV.
     */
    private Range volumeAddrRange;
    private Range aliasAddrRange;
    private int vol_num_3390_1;
    private int vol_num_3390_3;
    private int vol_num_3390_9;
    private int vol_num_3390_27;
    private int vol_num_3390_54;
    private int vol_num_3390_other;
    private int vol_num_3380_2;
    private int vol_num_3380_3;
    private int vol_num_3380_other;

    /**
     * Leaves both ranges null and every per-model count at zero.
     */
    public LssPropertiesBean() {
    }

    /**
     * Generates a LSS properties bean with lss properties.
     *
     * @param lss the LSS for which we're importing the properties into the bean
     */
    public LssPropertiesBean(LSS lss) {
        log.logEntry(CLASSNAME, "LssPropertiesBean");

        // Both id and lssId take the LSS id, so the two match until a setter changes one.
        this.id = lss.getId();
        this.lssId = lss.getId();
        this.lssSsid = lss.getLssSsid();
        this.lssType = lss.getCuBaseType();
        // Parity of the LSS number: for a non-negative number even gives 0 and odd gives 1, so
        // 0x13 (19) gives node 1.
        this.lssNode = lss.getLssNumber() % 2;

        Collection<Volume> volumes = lss.getVolumes();
        // initAddressRange fills lssUsageVolumes and lssUsageAliases; the three counts read below
        // come straight from the LSS and are not derived from this collection.
        this.initAddressRange(volumes);
        this.initVolumeNumByDeviceType(volumes, lss.getDeviceType());

        this.lssUsageAvailable = lss.getNumberofAvailableVolumes();
        this.lssUsageErrors = lss.getNumberofErrorStateVolumes();
        this.lssUsageWarnings = lss.getNumberofWarningStateVolumes();

        this.lssResourceScope = lss.getResourceGroupLabel();
        this.lssAddressGroup = lss.getAddressGroupNumber();
        this.lssConsistencyGroup = lss.isElbEnabled();
        this.lssConsistencyGroupTimeout = lss.getElbActiveTime();
        this.lssConcurrentCopySessionTimeout = lss.getCcTimeout();
        this.lssGlobalMirrorSessionTimeout = lss.getXrcTimeout();
        this.lssCriticalHeavyMode = lss.isCriticalModeEnabled();

        this.storageType = lss.getDeviceType();

        log.logExit(CLASSNAME, "LssPropertiesBean");
    }

    /**
     * Splits volumes by isAlias, counting each group and tracking its lowest number in the range
     * start and its highest in the range end. The counters and ranges are reset first, so a second
     * call recounts rather than adding to earlier totals.
     */
    private void initAddressRange(Collection<Volume> volumes) {
        this.lssUsageVolumes = 0;
        this.lssUsageAliases = 0;
        this.volumeAddrRange = null;
        this.aliasAddrRange = null;

        // Each comparison below can only lower the start or raise the end, so after the loop a
        // range spans the smallest to the largest number seen in its group.
        Range volumeRange = new Range(256, 0);
        Range aliasRange = new Range(256, 0);

        int volumeNumber;
        for (Volume vol : volumes) {
            volumeNumber = vol.getVolumeNumber();
            if (vol.isAlias()) {
                this.lssUsageAliases++;
                if (volumeNumber < aliasRange.getStart()) {
                    aliasRange.setStart(volumeNumber);
                }
                if (volumeNumber > aliasRange.getEnd()) {
                    aliasRange.setEnd(volumeNumber);
                }
            } else {
                this.lssUsageVolumes++;
                if (volumeNumber < volumeRange.getStart()) {
                    volumeRange.setStart(volumeNumber);
                }
                if (volumeNumber > volumeRange.getEnd()) {
                    volumeRange.setEnd(volumeNumber);
                }
            }
        }

        // A group with no members keeps a null range rather than its unchanged initial values, and
        // toCSV writes "-" for a null range.
        if (lssUsageVolumes > 0) {
            volumeAddrRange = volumeRange;
        }
        if (lssUsageAliases > 0) {
            aliasAddrRange = aliasRange;
        }
    }

    /**
     * Counts volumes per device model by passing each one's detailed capacity and data type to
     * DeviceType.fromCapacityInCylinder. Aliases are in the collection too and go through the same
     * classifier.
     */
    private void initVolumeNumByDeviceType(Collection<Volume> volumes, StorageType stgType) {
        this.vol_num_3380_2 = 0;
        this.vol_num_3380_3 = 0;
        this.vol_num_3380_other = 0;
        this.vol_num_3390_1 = 0;
        this.vol_num_3390_3 = 0;
        this.vol_num_3390_9 = 0;
        this.vol_num_3390_27 = 0;
        this.vol_num_3390_54 = 0;
        this.vol_num_3390_other = 0;

        // For any storage type other than ckd the loop is skipped and all nine counts stay zero.
        if (stgType == StorageType.ckd) { // counts disabled for fb
            for (Volume vol : volumes) {
                // A DeviceType with no case here falls to default and is counted nowhere, so the
                // nine counts can sum to fewer than the number of volumes.
                switch (DeviceType.fromCapacityInCylinder(
                        vol.getDetailedCapacity(), vol.getDataType())) {
                    case _3380_2:
                        vol_num_3380_2++;
                        break;
                    case _3380_3:
                        vol_num_3380_3++;
                        break;
                    case _3380_other:
                        vol_num_3380_other++;
                        break;
                    case _3390_1:
                        vol_num_3390_1++;
                        break;
                    case _3390_3:
                        vol_num_3390_3++;
                        break;
                    case _3390_9:
                        vol_num_3390_9++;
                        break;
                    case _3390_27:
                        vol_num_3390_27++;
                        break;
                    case _3390_54:
                        vol_num_3390_54++;
                        break;
                    case _3390_other:
                        vol_num_3390_other++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public String getId() {
        return (this.id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLssId() {
        return (this.lssId);
    }

    public void setLssId(String lssId) {
        this.lssId = lssId;
    }

    public String getLssSsid() {
        return (this.lssSsid);
    }

    public void setLssSsid(String lssSsid) {
        this.lssSsid = lssSsid;
    }

    public LSSType getLssType() {
        return (this.lssType);
    }

    public void setLssType(LSSType lssType) {
        this.lssType = lssType;
    }

    public String getDisplayLssType() {
        String text = "";
        // storageType must not be null here, since equals is called on it. For non-CKD storage the
        // text is empty.
        if (this.getStorageType().equals(StorageType.ckd)) {
            text = GemBundles.getStringWithDefault(GemBundles.Enum,
                    "com.ibm.gem.cache.resource.LSS.LSSType." + this.lssType,
                    "");
        }
        // Side effect: the looked-up text is saved in displayLssType, so that field is filled only
        // after this getter runs.
        displayLssType = text;
        return text;
    }

    public int getLssNode() {
        return (this.lssNode);
    }

    public void setLssNode(int lssNode) {
        this.lssNode = lssNode;
    }

    public int getLssUsageVolumes() {
        return (this.lssUsageVolumes);
    }

    public void setLssUsageVolumes(int lssUsageVolumes) {
        this.lssUsageVolumes = lssUsageVolumes;
    }

    public int getLssUsageAliases() {
        return (this.lssUsageAliases);
    }

    public void setLssUsageAliases(int lssUsageAliases) {
        this.lssUsageAliases = lssUsageAliases;
    }

    public int getLssUsageAvailable() {
        return (this.lssUsageAvailable);
    }

    public void setLssUsageAvailable(int lssUsageAvailable) {
        this.lssUsageAvailable = lssUsageAvailable;
    }

    public int getLssUsageErrors() {
        return (this.lssUsageErrors);
    }

    public void setLssUsageErrors(int lssUsageErrors) {
        this.lssUsageErrors = lssUsageErrors;
    }

    public int getLssUsageWarnings() {
        return (this.lssUsageWarnings);
    }

    public void setLssUsageWarnings(int lssUsageWarnings) {
        this.lssUsageWarnings = lssUsageWarnings;
    }

    public String getLssResourceScope() {
        return (this.lssResourceScope);
    }

    public void setLssResourceScope(String lssResourceScope) {
        this.lssResourceScope = lssResourceScope;
    }

    public int getLssAddressGroup() {
        return (this.lssAddressGroup);
    }

    public void setLssAddressGroup(int lssAddressGroup) {
        this.lssAddressGroup = lssAddressGroup;
    }

    public boolean isLssConsistencyGroup() {
        return (this.lssConsistencyGroup);
    }

    public void setLssConsistencyGroup(boolean lssConsistencyGroup) {
        this.lssConsistencyGroup = lssConsistencyGroup;
    }

    public int getLssConsistencyGroupTimeout() {
        return (this.lssConsistencyGroupTimeout);
    }

    public void setLssConsistencyGroupTimeout(int lssConsistencyGroupTimeout) {
        this.lssConsistencyGroupTimeout = lssConsistencyGroupTimeout;
    }

    public int getLssConcurrentCopySessionTimeout() {
        return (this.lssConcurrentCopySessionTimeout);
    }

    public void setLssConcurrentCopySessionTimeout(int lssConcurrentCopySessionTimeout) {
        this.lssConcurrentCopySessionTimeout = lssConcurrentCopySessionTimeout;
    }

    public int getLssGlobalMirrorSessionTimeout() {
        return (this.lssGlobalMirrorSessionTimeout);
    }

    public void setLssGlobalMirrorSessionTimeout(int lssGlobalMirrorSessionTimeout) {
        this.lssGlobalMirrorSessionTimeout = lssGlobalMirrorSessionTimeout;
    }

    public boolean isLssCriticalHeavyMode() {
        return (this.lssCriticalHeavyMode);
    }

    public void setLssCriticalHeavyMode(boolean lssCriticalHeavyMode) {
        this.lssCriticalHeavyMode = lssCriticalHeavyMode;
    }

    public StorageType getStorageType() {
        return storageType;
    }

    public void setStorageType(StorageType storageType) {
        this.storageType = storageType;
    }

    public String getLssAddressGroupHexStr() {
        // Stores the lowercase hex form but returns it uppercased: an address group of 10 stores
        // "a" and returns "A".
        this.lssAddressGroupHexStr = Integer.toHexString(this.lssAddressGroup);
        return this.lssAddressGroupHexStr.toUpperCase();
    }

    /**
     * Leaves out id, error and warning counts and display type. lssAddressGroupHexStr prints as
     * stored, so it is empty until the hex getter runs and lowercase afterwards.
     */
    public String toString() {
        StringBuilder content = new StringBuilder();
        content.append("lssId=").append(this.lssId);
        content.append(", lssSsid=").append(this.lssSsid);
        content.append(", lssType=").append(this.lssType);
        content.append(", lssNode=").append(this.lssNode);
        content.append(", lssUsageVolumes=").append(this.lssUsageVolumes);
        content.append(", lssUsageAliases=").append(this.lssUsageAliases);
        content.append(", lssUsageAvailable=").append(this.lssUsageAvailable);
        content.append(", lssResourceScope=").append(this.lssResourceScope);
        content.append(", lssAddressGroup=").append(this.lssAddressGroup);
        content.append(", lssConsistencyGroup=").append(this.lssConsistencyGroup);
        content.append(", lssConsistencyGroupTimeout=").append(this.lssConsistencyGroupTimeout);
        content.append(", lssConcurrentCopySessionTimeout=").append(this.lssConcurrentCopySessionTimeout);
        content.append(", lssGlobalMirrorSessionTimeout=").append(this.lssGlobalMirrorSessionTimeout);
        content.append(", lssCriticalHeavyMode=").append(this.lssCriticalHeavyMode);
        content.append(", storageType=").append(this.storageType);
        content.append(", lssAddressGroupHexStr=").append(this.lssAddressGroupHexStr);

        return content.toString();
    }

    /**
     * Columns are positional, so inserting or reordering one shifts every later column. Non-CKD
     * storage writes "-" for the LSS type, the copy and mirror timeouts and the critical mode.
     */
    @Override
    public String toCSV() {

        String enabled, disabled;
        boolean isCKD = getStorageType().equals(StorageType.ckd);

        List<String> resource = new LinkedList<String>();

        resource.add(this.getLssId());
        resource.add(this.getLssSsid());
        // Unlike getDisplayLssType, a missing bundle entry gives "-" here, not "", and this method
        // never updates the displayLssType field.
        String displayLssType = isCKD ? GemBundles.getStringWithDefault(GemBundles.Enum, "com.ibm.gem.cache.resource.LSS.LSSType." + this.lssType, "-") : "-";
        resource.add(displayLssType);
        resource.add("" + this.getLssNode());
        resource.add("" + this.getLssUsageVolumes());
        resource.add("" + this.getLssUsageAliases());
        // volume first address
        resource
                .add(""
                        + (this.volumeAddrRange == null ? "-" : Utils.hexStringFromLong(
                        this.volumeAddrRange.getStart(), 2).toUpperCase()));
        // volume last address
        resource
                .add(""
                        + (this.volumeAddrRange == null ? "-" : Utils.hexStringFromLong(
                        this.volumeAddrRange.getEnd(), 2).toUpperCase()));
        // alias first address
        resource
                .add(""
                        + (this.aliasAddrRange == null ? "-" : Utils.hexStringFromLong(
                        this.aliasAddrRange.getStart(), 2).toUpperCase()));
        // alias last address
        resource
                .add(""
                        + (this.aliasAddrRange == null ? "-" : Utils.hexStringFromLong(
                        this.aliasAddrRange.getEnd(), 2).toUpperCase()));
        // The address columns above print each range's start and end as uppercase hex via
        // Utils.hexStringFromLong with width argument 2, or "-" when that group is empty.
        resource.add(this.getLssResourceScope());

        // Written in decimal here, not as the hex string that getLssAddressGroupHexStr gives.
        resource.add("" + this.getLssAddressGroup());
        // Labels come from the Export bundle and fall back to "-". The consistency group column is
        // written for every storage type, unlike the three CKD-only columns after the timeout.
        enabled = GemBundles.getStringWithDefault(GemBundles.Export, "enabled", "-");
        disabled = GemBundles.getStringWithDefault(GemBundles.Export, "disabled", "-");
        resource.add(this.isLssConsistencyGroup() ? enabled : disabled);
        resource.add("" + this.getLssConsistencyGroupTimeout());
        resource.add(isCKD ? "" + this.getLssConcurrentCopySessionTimeout() : "-");
        resource.add(isCKD ? "" + this.getLssGlobalMirrorSessionTimeout() : "-");
        resource.add(isCKD ? (this.isLssCriticalHeavyMode() ? enabled : disabled) : "-");

        // Nine count columns follow, the six 3390 models then the three 3380 models. For non-CKD
        // storage they are all "0" because initVolumeNumByDeviceType skipped counting.
        resource.add(String.valueOf(this.vol_num_3390_1));
        resource.add(String.valueOf(this.vol_num_3390_3));
        resource.add(String.valueOf(this.vol_num_3390_9));
        resource.add(String.valueOf(this.vol_num_3390_27));
        resource.add(String.valueOf(this.vol_num_3390_54));
        resource.add(String.valueOf(this.vol_num_3390_other));
        resource.add(String.valueOf(this.vol_num_3380_2));
        resource.add(String.valueOf(this.vol_num_3380_3));
        resource.add(String.valueOf(this.vol_num_3380_other));

        return CSVConverter.toCSV(resource);
    }

}
