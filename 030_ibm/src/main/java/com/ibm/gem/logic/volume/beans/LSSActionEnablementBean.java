package com.ibm.gem.logic.volume.beans;

import com.ibm.gem.cache.resource.Constants;

/**
 * This Bean provides information as to which actions should be enabled/hidden for an LSS
 */
public class LSSActionEnablementBean {
	/**
	 * Every flag starts false, so each action is shown and enabled until a setter says otherwise.
	 */
	private boolean createVolumesHidden = false;
	private boolean createVolumesDisabled = false;
	/**
	 * Reasons start null and are independent of the flags: disabling an action does not set its
	 * reason, and a reason can be set while the action stays enabled.
	 */
	private String createVolumesDisabledReason = null;
	
	private boolean modifyAliasesHidden = false;
	private boolean modifyAliasesDisabled = false;
	private String modifyAliasesDisabledReason = null;

	/**
	 * Delete has only a disabled state and a reason; there is no hidden flag for it.
	 */
	private boolean deleteDisabled = false;
	private String deleteDisabledReason = null;
	
	/**
	 * Modify resource scope likewise can only be disabled, not hidden.
	 */
	private boolean modifyResourceScopeDisabled = false;	
	private String modifyResourceScopeDisabledReason = null;
	/**
	 * Null until set; nothing in this class derives it from the LSS.
	 */
	private Constants.StorageType storageType = null;
	
	/**
	 * @return the createVolumesHidden
	 */
	public boolean isCreateVolumesHidden() {
		return createVolumesHidden;
	}
	/**
	 * @param createVolumesHidden the createVolumesHidden to set
	 */
	public void setCreateVolumesHidden(boolean createVolumesHidden) {
		this.createVolumesHidden = createVolumesHidden;
	}
	/**
	 * @return the createVolumesDisabled
	 */
	public boolean isCreateVolumesDisabled() {
		return createVolumesDisabled;
	}
	/**
	 * @param createVolumesDisabled the createVolumesDisabled to set
	 */
	public void setCreateVolumesDisabled(boolean createVolumesDisabled) {
		this.createVolumesDisabled = createVolumesDisabled;
	}
	/**
	 * @return the createVolumesDisabledReason
	 */
	public String getCreateVolumesDisabledReason() {
		return createVolumesDisabledReason;
	}
	/**
	 * @param createVolumesDisabledReason the createVolumesDisabledReason to set
	 */
	public void setCreateVolumesDisabledReason(String createVolumesDisabledReason) {
		this.createVolumesDisabledReason = createVolumesDisabledReason;
	}
	/**
	 * @return the modifyAliasesHidden
	 */
	public boolean isModifyAliasesHidden() {
		return modifyAliasesHidden;
	}
	/**
	 * @param modifyAliasesHidden the modifyAliasesHidden to set
	 */
	public void setModifyAliasesHidden(boolean modifyAliasesHidden) {
		this.modifyAliasesHidden = modifyAliasesHidden;
	}
	/**
	 * @return the modifyAliasesDisabled
	 */
	public boolean isModifyAliasesDisabled() {
		return modifyAliasesDisabled;
	}
	/**
	 * @param modifyAliasesDisabled the modifyAliasesDisabled to set
	 */
	public void setModifyAliasesDisabled(boolean modifyAliasesDisabled) {
		this.modifyAliasesDisabled = modifyAliasesDisabled;
	}
	/**
	 * @return the modifyAliasesDisabledReason
	 */
	public String getModifyAliasesDisabledReason() {
		return modifyAliasesDisabledReason;
	}
	/**
	 * @param modifyAliasesDisabledReason the modifyAliasesDisabledReason to set
	 */
	public void setModifyAliasesDisabledReason(String modifyAliasesDisabledReason) {
		this.modifyAliasesDisabledReason = modifyAliasesDisabledReason;
	}
	/**
	 * @return the deleteDisabled
	 */
	public boolean isDeleteDisabled() {
		return deleteDisabled;
	}
	/**
	 * @param deleteDisabled the deleteDisabled to set
	 */
	public void setDeleteDisabled(boolean deleteDisabled) {
		this.deleteDisabled = deleteDisabled;
	}
	/**
	 * @return the deleteDisabledReason
	 */
	public String getDeleteDisabledReason() {
		return deleteDisabledReason;
	}
	/**
	 * @param deleteDisabledReason the deleteDisabledReason to set
	 */
	public void setDeleteDisabledReason(String deleteDisabledReason) {
		this.deleteDisabledReason = deleteDisabledReason;
	}
	
	public boolean isModifyResourceScopeDisabled() {
		return modifyResourceScopeDisabled;
	}
	public void setModifyResourceScopeDisabled(boolean modifyResourceScopeDisabled) {
		this.modifyResourceScopeDisabled = modifyResourceScopeDisabled;
	}
	public String getModifyResourceScopeDisabledReason() {
		return modifyResourceScopeDisabledReason;
	}
	public void setModifyResourceScopeDisabledReason(String modifyResourceScopeDisabledReason) {
		this.modifyResourceScopeDisabledReason = modifyResourceScopeDisabledReason;
	}
	/**
	 * @return the storageType
	 */
	public Constants.StorageType getStorageType() {
		return storageType;
	}

	/**
	 * @param storageType the storageType to set
	 */
	public void setStorageType(Constants.StorageType storageType) {
		this.storageType = storageType;
	}
}
