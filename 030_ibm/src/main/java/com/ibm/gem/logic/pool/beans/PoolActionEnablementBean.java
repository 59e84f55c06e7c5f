/*
 * Records whether each of four pool actions, creating volumes, redistributing volumes, merging and
 * deleting, is disabled, with a reason for each, plus a storage type. Every flag starts false and
 * every reason and the storage type start null, so a new bean reports all four actions enabled
 * with no reason. Each flag and its reason have separate setters and nothing links them, so
 * disabling an action leaves its reason null unless the caller sets it too.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.gem.cache.resource.Constants;

public class PoolActionEnablementBean {

    private boolean createVolumesDisabled = false;

    private String createVolumesDisabledReason = null;

    private boolean redistributeVolumesDisabled = false;

    private String redistributeVolumesDisabledReason = null;

    private boolean mergeDisabled = false;

    private String mergeDisabledReason = null;

    private boolean deleteDisabled = false;

    private String deleteDisabledReason = null;

    /**
     * Stays null until setStorageType is called; no other method assigns it.
     */
    private Constants.StorageType storageType = null;

    public boolean isCreateVolumesDisabled() {
        return createVolumesDisabled;
    }

    public void setCreateVolumesDisabled(boolean createVolumesDisabled) {
        this.createVolumesDisabled = createVolumesDisabled;
    }

    public String getCreateVolumesDisabledReason() {
        return createVolumesDisabledReason;
    }

    public void setCreateVolumesDisabledReason(
            String createVolumesDisabledReason) {
        this.createVolumesDisabledReason = createVolumesDisabledReason;
    }

    public boolean isRedistributeVolumesDisabled() {
        return redistributeVolumesDisabled;
    }

    public void setRedistributeVolumesDisabled(
            boolean redistributeVolumesDisabled) {
        this.redistributeVolumesDisabled = redistributeVolumesDisabled;
    }

    public String getRedistributeVolumesDisabledReason() {
        return redistributeVolumesDisabledReason;
    }

    public void setRedistributeVolumesDisabledReason(
            String redistributeVolumesDisabledReason) {
        this.redistributeVolumesDisabledReason = redistributeVolumesDisabledReason;
    }

    public boolean isMergeDisabled() {
        return mergeDisabled;
    }

    public void setMergeDisabled(boolean mergeDisabled) {
        this.mergeDisabled = mergeDisabled;
    }

    public String getMergeDisabledReason() {
        return mergeDisabledReason;
    }

    public void setMergeDisabledReason(String mergeDisabledReason) {
        this.mergeDisabledReason = mergeDisabledReason;
    }

    public boolean isDeleteDisabled() {
        return deleteDisabled;
    }

    public void setDeleteDisabled(boolean deleteDisabled) {
        this.deleteDisabled = deleteDisabled;
    }

    public String getDeleteDisabledReason() {
        return deleteDisabledReason;
    }

    public void setDeleteDisabledReason(String deleteDisabledReason) {
        this.deleteDisabledReason = deleteDisabledReason;
    }

    public Constants.StorageType getStorageType() {
        return storageType;
    }

    public void setStorageType(Constants.StorageType storageType) {
        this.storageType = storageType;
    }

}
