/*
 * Holds the cached view of one encryption key server: address, port, protocol, certificate name,
 * summary status, last successful access, and the encryption group ids and types it serves. An
 * instance is built either from an NIEKMServer snapshot, which copies the group data and then runs
 * a full base-data update, or from a bare id, IP and port. Later polling snapshots go through
 * updateEncryptionKeyManager_BaseData, which drops snapshots older than the stored timestamp,
 * compares each attribute and reports whether any changed. isTargetAdded and isTargetRemoved
 * compare the length of the snapshot's group-type array with the stored one, record the single
 * added or removed type in currentGroupType, then replace the stored array. The nested enums turn
 * raw state, status codes and protocol into the values kept here.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSContainer;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * This class is used to represent an encryption keyManager HOLD the attributes
 * of the Key Manager
 */
public class EncryptionKeyManager extends DSResource implements DSDeepCloneable {

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = EncryptionKeyManager.class.toString();
    private static final long serialVersionUID = 1L;

    /**
     * Summary status kept in the cache, derived from a server's state and status codes by
     * getKeyManagerStatusEnum.
     */
    public static enum KeyManagerStatus {
        deactivated_state, normal_status, degraded_status_hmc1, degraded_status_hmc2,
        critical_status, failed_status, unknown_status, unknown;

        /**
         * Get the NIEKMServer Status Enum for the summary status
         *
         * @return KeyManagerStatus
         */
        public static KeyManagerStatus getKeyManagerStatusEnum(Integer keyMgrState, Integer keyMgrStatus) {

            // Both arguments are unboxed here, so callers must pass non-null values. The state is
            // checked before the status, so state 1 with status 10 gives deactivated_state, while
            // state 2 with status 10 gives degraded_status_hmc1.
            final int keyMgrStateInactive = 1;

            // An inactive key server (state 1) is reported as deactivated_state.
            if (keyMgrState == keyMgrStateInactive) {
                return deactivated_state;
            }

            // Otherwise map the summary status code.
            switch (keyMgrStatus) {
                case 1:
                    return normal_status;
                case 10:
                    return degraded_status_hmc1;
                case 20:
                    return degraded_status_hmc2;
                case 30:
                    return failed_status;
                case 40:
                    return unknown_status;
                case 60:
                    return critical_status;
                default:
                    // Any code not listed, for example 50, falls through to the generic unknown
                    // value rather than unknown_status, which is kept for code 40.
                    return unknown;
            }
        }
    };

    public static enum KeyServerProtocol {
        unknown, ipp, tls, kmip;

        /**
         * A null protocol gives unknown and KMIP gives kmip. IPP with a certificate name gives
         * tls, while IPP without one, or any other protocol value, gives ipp.
         */
        public static KeyServerProtocol getKeyServerProtocol(NIKeyServerProtocol niKSProtocol, String certName) {

            KeyServerProtocol ksProtocol = unknown;

            if (niKSProtocol != null) {
                if (niKSProtocol.equals(NIKeyServerProtocol.KMIP)) {
                    ksProtocol = kmip;
                } else if (niKSProtocol.equals(NIKeyServerProtocol.IPP) && certName != null) {
                    ksProtocol = tls;
                } else {
                    ksProtocol = ipp;
                }
            }
            return ksProtocol;
        }
    }

    private int id;
    private String ip;
    private int port;
    private EncryptionKeyManager.KeyManagerStatus status;
    private NIEncryptionGroupType[] groupType;
    /**
     * Set by isTargetAdded and isTargetRemoved to the one group type that appeared or disappeared.
     * The snapshot constructor starts it at the first group type.
     */
    private NIEncryptionGroupType currentGroupType;    // used only for Key server Add or Delete
    /**
     * Milliseconds of the last successful access, or 0 when the snapshot reports none.
     */
    private long lastAccessed;
    /**
     * Cleared whenever a base-data update is accepted. Snapshots discarded for being older leave
     * it unchanged.
     */
    private boolean queryNeeded;
    /**
     * Follows the status. updateEncryptionKeyManager_BaseData sets it false only for
     * deactivated_state. The id/ip/port constructor starts it as true.
     */
    private boolean active;
    private String certName;
    private String uploadFileName;
    private NIKeyServerProtocol protocol;
    private int[] encGroupIds;

    public EncryptionKeyManager(){}
    
    /**
     * This constructor creates a key Manager object based on the original ESS
     * Key Manager object. Used where access to original object available
     *
     * @param niEKM
     */
    public EncryptionKeyManager(NIEKMServer niEKM, DSContainer container, long timeStamp) {
        // The snapshot must report at least one group type, since element 0 is read below.
        this.id = ((NIEKMServerID) niEKM.getID()).getEKMNumber();
        this.encGroupIds = niEKM.getEncryptionGroupIDs();
        this.container = container;
        this.groupType = niEKM.getEncryptionGroupTypes();
        currentGroupType = this.groupType[0];
        // Passing true skips the timestamp check. Status starts null and every mapped status is
        // non-null, so this call always assigns status and active.
        this.updateEncryptionKeyManager_BaseData(niEKM, true, timeStamp); // set all attributes
    }

    /**
     * @param id
     * @param ip
     * @param port
     * @param container
     */
    public EncryptionKeyManager(int id, String ip, int port, DSContainer container ) {
        // Status, protocol, certificate name and group data are left unset here, unlike in the
        // snapshot constructor.
        this.id = id;
        this.ip = ip;
        this.port = port;
        this.container = container;
        this.active = true;
    }
    @Override
    protected DSReference constructReference() {
        // No reference is built for this resource type.
        return null;
    }

    /**
     * This method is used to compare the Target of the new Encryption Keymanager
     * with that of the oldEncryption KeyManager to determine whether a
     * Keymanager is provisioned to a new target or not
     *
     * @param niEKM
     * @return
     */
    public boolean isTargetAdded(NIEKMServer niEKM) {
        boolean changed = false;
        // A target counts as added only when the snapshot lists more group types than the stored
        // array. The same count with different contents returns false and changes nothing.
        NIEncryptionGroupType[] newEKMGroupType = niEKM.getEncryptionGroupTypes();
        int newGroupTypeLength = newEKMGroupType.length;
        int oldGroupTypeLength = this.groupType.length;

        if (newEKMGroupType != null && newGroupTypeLength > oldGroupTypeLength) {
            // Stored [A] against new [A, B] makes B the current group type. The array replacement
            // must come after this call because the difference is taken against the old array.
            this.setCurrentGroupType(getGroupTypeDifference(newEKMGroupType, this.groupType));
            this.setGroupType(newEKMGroupType);
            changed = true;
            log.logCache(CLASSNAME, "isTargetAdded", "Added a Target to EncryptionKeyManager ID: " + this.getId() +
                    " groupTypes= " + Arrays.toString(newEKMGroupType));
        }
        return changed;
    }
     /**
     * This method is used to compare the Target of the new Encryption Keymanager
     * with that of the oldEncryption KeyManager to determine whether a
     * Keymanager is deleted from a target or not
     * 
     * @param niEKM
     * @return
     */
    public boolean isTargetRemoved(NIEKMServer niEKM) {
        boolean changed = false;
        // Mirror of isTargetAdded: only a shorter group-type array counts as a removal.
        NIEncryptionGroupType[] newEKMGroupType = niEKM.getEncryptionGroupTypes();
        int newGroupTypeLength = newEKMGroupType.length;
        int oldGroupTypeLength = this.groupType.length;

        if (newEKMGroupType != null && newGroupTypeLength < oldGroupTypeLength) {
            // Arguments are swapped relative to isTargetAdded. Stored [A, B] against new [A]
            // leaves B, the type that was removed.
            this.setCurrentGroupType(getGroupTypeDifference(this.groupType, newEKMGroupType));
            this.setGroupType(newEKMGroupType);
            changed = true;
            log.logCache(CLASSNAME, "isTargetRemoved", "Removed a Target to EncryptionKeyManager ID: " + this.getId() +
                    " groupTypes= " + Arrays.toString(newEKMGroupType));
        }
        return changed;
    }


    /**
     * Get the Target from Encryption KeyManager
     * @param newGroupType
     * @param oldGroupType
     * @return
     */
    private NIEncryptionGroupType getGroupTypeDifference(NIEncryptionGroupType[] newGroupType, NIEncryptionGroupType[] oldGroupType) {
        // Copies into ArrayLists because lists returned by Arrays.asList cannot have elements
        // removed.
        List<NIEncryptionGroupType> newList = new ArrayList<NIEncryptionGroupType>(Arrays.asList(newGroupType));
        List<NIEncryptionGroupType> oldList = new ArrayList<NIEncryptionGroupType>(Arrays.asList(oldGroupType));

        // Remove all common elements from two lists.
        newList.removeAll(oldList);
        NIEncryptionGroupType difference = newList.get(0);
        return difference;
    }


    /**
     * This method is used update the encryption keyManager basedata based on
     * the original object Keydata is ignored
     *
     * @param niEKM
     * @param newKeyServer true if first time (create new), false if arises from polling
     */
    public boolean updateEncryptionKeyManager_BaseData(NIEKMServer niEKM, boolean newKeyServer, long timeStamp) {
        final String method = "updateEncryptionKeyManager_BaseData";
        log.logEntry(CLASSNAME, method);
        // Polling snapshots with a strictly older timestamp are dropped. An equal timestamp is
        // still applied.
        if(!newKeyServer && timeStamp < getNiResource_timeStamp()) {
            log.log(CLASSNAME, "updateEncryptionKeyManager_BaseData", "Discarding NIEKMServer " + getId() + " with older timestamp " +
                    Utils.getFormattedTime(timeStamp));
            return false; // No changes made.
        }
        // New base data from polling, or new resource, so clear the need-to-query flag.
        setQueryNeeded(false);
        // The timestamp is stored even if no attribute turns out to differ.
        setNIResource_timeStamp(timeStamp);
        boolean attributesModified = false;
        String newIP = niEKM.getIP();
        Integer newPort = niEKM.getPort();
        NIKeyServerProtocol newProtocol = niEKM.getKeyProtocol(); // Can be null
        String newCertName = niEKM.getCertificateName(); // can be null
        KeyManagerStatus newStatus = KeyManagerStatus.getKeyManagerStatusEnum(niEKM.getCondition(), niEKM.getDecoratedPathSummaryStatus());
        Calendar lastAccessDate = niEKM.getLastSuccessfulAccessDate(); // Can be null
        Long newLastAccess = 0L;
        int[] newGroupIds = niEKM.getEncryptionGroupIDs();
        NIEncryptionGroupType[] newGroupTypes = niEKM.getEncryptionGroupTypes();
        if (lastAccessDate != null) {
            newLastAccess = lastAccessDate.getTimeInMillis();
        }
        StringBuilder updateLog = new StringBuilder();
        // log changes for debug tracking
        if(!Arrays.equals(newGroupIds, this.getEncGroupIds())) {
            this.setEncGroupIds(newGroupIds);
            attributesModified = true;
            updateLog.append("groupIds=" + Arrays.toString(newGroupIds) + ",");
        }
        if(!Arrays.equals(newGroupTypes, this.getGroupType())) {
            this.setGroupType(newGroupTypes);
            attributesModified = true;
            updateLog.append("groupType=" + Arrays.toString(newGroupTypes) + ",");
        }
        // The reported IP must be non-null, since equals is called on it.
        if(!newIP.equals(this.getIp())) {
            this.setIp(newIP);
            attributesModified = true;
            updateLog.append("IP=" + newIP + ",");
        }
        // The stored int port is boxed for this comparison, so equal numbers compare as unchanged.
        if(!newPort.equals(this.getPort())) {
            this.setPort(newPort);
            attributesModified = true;
            updateLog.append("port=" + newPort + ",");
        }
        if(newProtocol != null && !newProtocol.equals(protocol)) { // keep the old protocol when none is reported
            this.setProtocol(newProtocol);
            attributesModified = true;
            updateLog.append("protocol=" + newProtocol + ",");
        }
        // Together the two tests treat null-to-null as unchanged. They treat null-to-name and
        // name-to-null as changes, as well as two different names. For example, a stored "a"
        // against a new null counts as changed and clears the certificate name.
        if( ((newCertName != null) ^ (this.certName != null)) || // one is null while the other is not
                ((newCertName != null) && (this.certName != null) && !newCertName.equals(this.certName))) { // different names
            this.setCertName(newCertName);
            attributesModified = true;
            updateLog.append("certName=" + newCertName + ",");
        }
        if(!newStatus.equals(this.getStatus())) {
            this.setStatus(newStatus);
            // active is recomputed only when the status changes, so it always matches the most
            // recently stored status.
            this.setActive(newStatus != KeyManagerStatus.deactivated_state);
            attributesModified = true;
            updateLog.append("status=" + newStatus + ",");
        }
        // Both sides are boxed longs, so a missing access date (0) against a stored 0 counts as
        // unchanged.
        if(!newLastAccess.equals(this.getLastAccessed())) {
            this.setLastAccessed(newLastAccess);
            attributesModified = true;
            if(lastAccessDate != null) {
                updateLog.append("lastAccessed=" + lastAccessDate.toString() + ",");
            } else {
                // Unlike the other entries, this one has no trailing comma.
                updateLog.append("lastAccessed=never");
            }
        }
        if (attributesModified) {
            log.logCache(CLASSNAME, method, "Updated EncryptionKeyManager id:'" + getId() + "' - " +
                    updateLog.toString());
        }
        log.logExit(CLASSNAME, method);
        return attributesModified;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


    public long getLastAccessed() {
        return lastAccessed;
    }

    public void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public NIKeyServerProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(NIKeyServerProtocol protocol) {
        this.protocol = protocol;
    }

    public KeyManagerStatus getStatus() {
        return status;
    }

    public void setStatus(KeyManagerStatus status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the uploadFileName
     */
    public String getUploadFileName() {
        return uploadFileName;
    }

    /**
     * @param uploadFileName the fileName to set
     */
    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    public NIEncryptionGroupType[] getGroupType() {
        return groupType;
    }

    public void setGroupType(NIEncryptionGroupType[] groupType) {
        this.groupType = groupType;
    }

    public int[] getEncGroupIds() {
        return encGroupIds;
    }

    public void setEncGroupIds(int[] encGroupIds) {
        this.encGroupIds = encGroupIds;
    }

    public NIEncryptionGroupType getCurrentGroupType() {
        return currentGroupType;
    }

    public void setCurrentGroupType(NIEncryptionGroupType currentGroupType) {
        this.currentGroupType = currentGroupType;
    }

    public boolean isQueryNeeded() {
        return queryNeeded;
    }

    public void setQueryNeeded(boolean queryNeeded) {
        this.queryNeeded = queryNeeded;
    }

    @Override
     public String toString() {

        // uploadFileName, currentGroupType, active and queryNeeded are not included in this text.
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("id=" + id + ", ");
        buffer.append("ip=" + ip + ", ");
        buffer.append("protocol=" + protocol + ", ");
        buffer.append("certName=" + certName + ", ");
        buffer.append("port=" + port + ", ");
        buffer.append("status=" + status + ", ");
        buffer.append("lastAccessed=" + lastAccessed + ", ");
        buffer.append("EncGroupIds=" + Arrays.toString(encGroupIds) + ", ");
        buffer.append("target=" + Arrays.toString(groupType) + "}");

        return buffer.toString();
     }

    @Override
    public synchronized Object clone() {
        EncryptionKeyManager objectClone = null;
        try {
            objectClone = (EncryptionKeyManager) super.clone();
        } catch (CloneNotSupportedException cnse) {
            // If throwUnexpectedError returns instead of throwing, null is returned.
            log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning EncryptionKeyManager object", cnse);
        }
        return objectClone;
    }
}
