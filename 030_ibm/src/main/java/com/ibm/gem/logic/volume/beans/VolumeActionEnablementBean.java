/*
 * Carries a state for each volume action on the selected volumes: a Disabled flag, a
 * DisabledReason text and, for seven actions, a Hidden flag. There is no constructor, so every
 * flag starts false and every reason null; each action therefore counts as enabled and shown until
 * a caller sets otherwise. Each setter only stores its argument and touches no other field, so a
 * caller that disables an action must set its reason separately.
 */
package com.ibm.gem.logic.volume.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

/**
 * Which volume actions the selected volumes allow, and why an action is not allowed.
 */
public class VolumeActionEnablementBean extends JSONAble {
	/**
	 * Java serialization's version stamp for this class; if instances are serialized that way,
	 * changing it breaks earlier serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields are not grouped by action: the flag for migrate start sits far below, at
	 * migrateStartDisabled. Each reason pairs with the flag whose name it shares apart from the
	 * Reason ending.
	 */
	@JSONSerializable
	private String migrateStartDisabledReason;
	@JSONSerializable
	private String safeguardedMigrateStartDisabledReason;
	/**
	 * expandDisabled, expandHidden and expandSafeguardedDisabled are three separate flags;
	 * disabling plain expand leaves the safeguarded form as it was, and hiding expand does not
	 * mark it disabled.
	 */
	@JSONSerializable
	private boolean expandDisabled;
	@JSONSerializable
	private String expandDisabledReason;
	/**
	 * Its reason lives in redistributeDisabledReason; setting this flag true leaves that reason
	 * null, since nothing here fills it in.
	 */
	@JSONSerializable
	private boolean redistributeDisabled;
	@JSONSerializable
	private String expandSafeguardedDisabledReason;
	@JSONSerializable
	private boolean expandSafeguardedDisabled;
	@JSONSerializable
	private String redistributeDisabledReason;
	/**
	 * Map has a Disabled flag, a reason and mapVolumesToHostHidden; the hidden and disabled flags
	 * can both be true at once, as nothing here ties them together.
	 */
	@JSONSerializable
	private boolean mapVolumesToHostDisabled;
	@JSONSerializable
	private String mapVolumesToHostDisabledReason;
	/**
	 * Volume LUN mappings is one of the seven actions that also has a hidden flag,
	 * volumeLunMappingsHidden.
	 */
	@JSONSerializable
	private String volumeLunMappingsDisabledReason;
	/**
	 * Unmap has its own flags and reason, apart from map, so a selection can have map enabled and
	 * unmap disabled.
	 */
	@JSONSerializable
	private boolean unmapVolumesToHostDisabled;
	@JSONSerializable
	private boolean reinitializeDisabled;
	/**
	 * Paired with viewAliasesForVolumesActionDisabledReason; unlike modify aliases, this action
	 * has no hidden flag.
	 */
	@JSONSerializable
	private boolean viewAliasesForVolumesActionDisabled;
	@JSONSerializable
	private String unmapVolumesToHostDisabledReason;
	/**
	 * The safeguarded migrate steps (start, resume, pause, cancel) mirror the plain migrate steps
	 * one to one, each with its own flag and reason, so setting a plain migrate flag leaves the
	 * safeguarded one unchanged.
	 */
	@JSONSerializable
	private String safeguardedMigrateResumeDisabledReason;
	@JSONSerializable
	private String safeguardedMigratePauseDisabledReason;
	@JSONSerializable
	private String safeguardedMigrateCancelDisabledReason;
	@JSONSerializable
	private String reinitializeDisabledReason;
	/**
	 * Together with modifyAliasesHidden and modifyAliasesDisabledReason further down, this makes
	 * modify aliases one of the seven actions that can be hidden as well as disabled.
	 */
	@JSONSerializable
	private boolean modifyAliasesDisabled;
	@JSONSerializable
	private String migrateResumeDisabledReason;
	@JSONSerializable
	private String migratePauseDisabledReason;
	@JSONSerializable
	private String migrateCancelDisabledReason;
	/**
	 * Create safeguarded has a flag and a reason here, while plain create has no field in this
	 * bean.
	 */
	@JSONSerializable
	private String createSafeguardedDisabledReason;
	@JSONSerializable
	private boolean createSafeguardedDisabled;
	/**
	 * Independent of safeguardedMigrateDisabled: a caller can disable the whole safeguarded
	 * migrate action and leave this step flag false, or the reverse.
	 */
	@JSONSerializable
	private boolean safeguardedMigrateStartDisabled;
	@JSONSerializable
	private boolean safeguardedMigrateResumeDisabled;
	@JSONSerializable
	private boolean safeguardedMigratePauseDisabled;
	@JSONSerializable
	private boolean safeguardedMigrateCancelDisabled;
	/**
	 * migrateDisabled and the four step flags, migrateStartDisabled through migrateCancelDisabled,
	 * are set one by one; setting migrateDisabled true does not set any step flag.
	 */
	@JSONSerializable
	private boolean migrateStartDisabled;
	@JSONSerializable
	private boolean migrateResumeDisabled;
	@JSONSerializable
	private boolean migratePauseDisabled;
	@JSONSerializable
	private boolean migrateCancelDisabled;
	/**
	 * Plain delete and deleteSafeguardedDisabled are separate flags; delete has no hidden flag, so
	 * the bean can only disable it.
	 */
	@JSONSerializable
	private boolean deleteDisabled;
	/**
	 * Hidden and disabled are two separate answers for the same action; neither flag implies the
	 * other here, so each must be read on its own.
	 */
	@JSONSerializable
	private boolean volumeLunMappingsHidden;
	@JSONSerializable
	private boolean volumeLunMappingsDisabled;
	@JSONSerializable
	private String viewAliasesForVolumesActionDisabledReason;
	@JSONSerializable
	private boolean unmapVolumesToHostHidden;
	@JSONSerializable
	private String safeguardedMigrateDisabledReason;
	@JSONSerializable
	private boolean safeguardedMigrateDisabled;
	/**
	 * Resume has a hidden flag, a disabled flag and a reason of its own, apart from
	 * migrateResumeDisabled and safeguardedMigrateResumeDisabled.
	 */
	@JSONSerializable
	private boolean resumeHidden;
	@JSONSerializable
	private String resumeDisabledReason;
	@JSONSerializable
	private boolean resumeDisabled;
	/**
	 * Null both by default and whenever no caller sets it; a null reason does not mean rename is
	 * enabled, only renameDisabled says that.
	 */
	@JSONSerializable
	private String renameDisabledReason;
	@JSONSerializable
	private boolean renameDisabled;
	@JSONSerializable
	private boolean reinitializeHidden;
	@JSONSerializable
	private boolean modifyAliasesHidden;
	@JSONSerializable
	private String modifyAliasesDisabledReason;
	@JSONSerializable
	private String migrateDisabledReason;
	@JSONSerializable
	private boolean migrateDisabled;
	@JSONSerializable
	private boolean mapVolumesToHostHidden;
	@JSONSerializable
	private String deleteSafeguardedDisabledReason;
	@JSONSerializable
	private boolean deleteSafeguardedDisabled;
	/**
	 * One of the seven hidden flags; the others belong to volume LUN mappings, unmap, resume,
	 * reinitialize, modify aliases and map volumes to host.
	 */
	@JSONSerializable
	private boolean expandHidden;
	/**
	 * Assign to tier has a flag and a reason but no hidden flag.
	 */
	@JSONSerializable
	private boolean assignToTierDisabled;
	@JSONSerializable
	private String deleteDisabledReason;
	@JSONSerializable
	private String assignToTierDisabledReason;

	public String getMigrateStartDisabledReason() {
		return migrateStartDisabledReason;
	}

	/**
	 * Stores the string reference given, null included, with no check that migrateStartDisabled is
	 * also set.
	 */
	public void setMigrateStartDisabledReason(String migrateStartDisabledReason) {
		this.migrateStartDisabledReason = migrateStartDisabledReason;
	}

	public String getSafeguardedMigrateStartDisabledReason() {
		return safeguardedMigrateStartDisabledReason;
	}

	public void setSafeguardedMigrateStartDisabledReason(String safeguardedMigrateStartDisabledReason) {
		this.safeguardedMigrateStartDisabledReason = safeguardedMigrateStartDisabledReason;
	}

	public boolean isExpandDisabled() {
		return expandDisabled;
	}

	public void setExpandDisabled(boolean expandDisabled) {
		this.expandDisabled = expandDisabled;
	}

	/**
	 * Returns null until setExpandDisabledReason runs; null is also what a caller sees while
	 * expand is enabled.
	 */
	public String getExpandDisabledReason() {
		return expandDisabledReason;
	}

	public void setExpandDisabledReason(String expandDisabledReason) {
		this.expandDisabledReason = expandDisabledReason;
	}

	public boolean isRedistributeDisabled() {
		return redistributeDisabled;
	}

	public void setRedistributeDisabled(boolean redistributeDisabled) {
		this.redistributeDisabled = redistributeDisabled;
	}

	public String getExpandSafeguardedDisabledReason() {
		return expandSafeguardedDisabledReason;
	}

	public void setExpandSafeguardedDisabledReason(String expandSafeguardedDisabledReason) {
		this.expandSafeguardedDisabledReason = expandSafeguardedDisabledReason;
	}

	public boolean isExpandSafeguardedDisabled() {
		return expandSafeguardedDisabled;
	}

	public void setExpandSafeguardedDisabled(boolean expandSafeguardedDisabled) {
		this.expandSafeguardedDisabled = expandSafeguardedDisabled;
	}

	public String getRedistributeDisabledReason() {
		return redistributeDisabledReason;
	}

	public void setRedistributeDisabledReason(String redistributeDisabledReason) {
		this.redistributeDisabledReason = redistributeDisabledReason;
	}

	public boolean isMapVolumesToHostDisabled() {
		return mapVolumesToHostDisabled;
	}

	public void setMapVolumesToHostDisabled(boolean mapVolumesToHostDisabled) {
		this.mapVolumesToHostDisabled = mapVolumesToHostDisabled;
	}

	public String getMapVolumesToHostDisabledReason() {
		return mapVolumesToHostDisabledReason;
	}

	public void setMapVolumesToHostDisabledReason(String mapVolumesToHostDisabledReason) {
		this.mapVolumesToHostDisabledReason = mapVolumesToHostDisabledReason;
	}

	public String getVolumeLunMappingsDisabledReason() {
		return volumeLunMappingsDisabledReason;
	}

	public void setVolumeLunMappingsDisabledReason(String volumeLunMappingsDisabledReason) {
		this.volumeLunMappingsDisabledReason = volumeLunMappingsDisabledReason;
	}

	public boolean isUnmapVolumesToHostDisabled() {
		return unmapVolumesToHostDisabled;
	}

	/**
	 * Touches only this flag; unmapVolumesToHostHidden and the unmap reason keep whatever they
	 * held.
	 */
	public void setUnmapVolumesToHostDisabled(boolean unmapVolumesToHostDisabled) {
		this.unmapVolumesToHostDisabled = unmapVolumesToHostDisabled;
	}

	public boolean isReinitializeDisabled() {
		return reinitializeDisabled;
	}

	public void setReinitializeDisabled(boolean reinitializeDisabled) {
		this.reinitializeDisabled = reinitializeDisabled;
	}

	public boolean isViewAliasesForVolumesActionDisabled() {
		return viewAliasesForVolumesActionDisabled;
	}

	public void setViewAliasesForVolumesActionDisabled(boolean viewAliasesForVolumesActionDisabled) {
		this.viewAliasesForVolumesActionDisabled = viewAliasesForVolumesActionDisabled;
	}

	public String getUnmapVolumesToHostDisabledReason() {
		return unmapVolumesToHostDisabledReason;
	}

	public void setUnmapVolumesToHostDisabledReason(String unmapVolumesToHostDisabledReason) {
		this.unmapVolumesToHostDisabledReason = unmapVolumesToHostDisabledReason;
	}

	public String getSafeguardedMigrateResumeDisabledReason() {
		return safeguardedMigrateResumeDisabledReason;
	}

	public void setSafeguardedMigrateResumeDisabledReason(String safeguardedMigrateResumeDisabledReason) {
		this.safeguardedMigrateResumeDisabledReason = safeguardedMigrateResumeDisabledReason;
	}

	public String getSafeguardedMigratePauseDisabledReason() {
		return safeguardedMigratePauseDisabledReason;
	}

	public void setSafeguardedMigratePauseDisabledReason(String safeguardedMigratePauseDisabledReason) {
		this.safeguardedMigratePauseDisabledReason = safeguardedMigratePauseDisabledReason;
	}

	/**
	 * The reason for the safeguarded cancel step only; the plain cancel step keeps its own text in
	 * migrateCancelDisabledReason.
	 */
	public String getSafeguardedMigrateCancelDisabledReason() {
		return safeguardedMigrateCancelDisabledReason;
	}

	public void setSafeguardedMigrateCancelDisabledReason(String safeguardedMigrateCancelDisabledReason) {
		this.safeguardedMigrateCancelDisabledReason = safeguardedMigrateCancelDisabledReason;
	}

	public String getReinitializeDisabledReason() {
		return reinitializeDisabledReason;
	}

	public void setReinitializeDisabledReason(String reinitializeDisabledReason) {
		this.reinitializeDisabledReason = reinitializeDisabledReason;
	}

	/**
	 * Reports only the disabled flag; whether the action is shown at all comes from
	 * isModifyAliasesHidden.
	 */
	public boolean isModifyAliasesDisabled() {
		return modifyAliasesDisabled;
	}

	public void setModifyAliasesDisabled(boolean modifyAliasesDisabled) {
		this.modifyAliasesDisabled = modifyAliasesDisabled;
	}

	public String getMigrateResumeDisabledReason() {
		return migrateResumeDisabledReason;
	}

	public void setMigrateResumeDisabledReason(String migrateResumeDisabledReason) {
		this.migrateResumeDisabledReason = migrateResumeDisabledReason;
	}

	public String getMigratePauseDisabledReason() {
		return migratePauseDisabledReason;
	}

	public void setMigratePauseDisabledReason(String migratePauseDisabledReason) {
		this.migratePauseDisabledReason = migratePauseDisabledReason;
	}

	public String getMigrateCancelDisabledReason() {
		return migrateCancelDisabledReason;
	}

	public void setMigrateCancelDisabledReason(String migrateCancelDisabledReason) {
		this.migrateCancelDisabledReason = migrateCancelDisabledReason;
	}

	public String getCreateSafeguardedDisabledReason() {
		return createSafeguardedDisabledReason;
	}

	public void setCreateSafeguardedDisabledReason(String createSafeguardedDisabledReason) {
		this.createSafeguardedDisabledReason = createSafeguardedDisabledReason;
	}

	/**
	 * Returns false both when a caller cleared the flag and when no caller ever set it; the bean
	 * keeps no record of which.
	 */
	public boolean isCreateSafeguardedDisabled() {
		return createSafeguardedDisabled;
	}

	public void setCreateSafeguardedDisabled(boolean createSafeguardedDisabled) {
		this.createSafeguardedDisabled = createSafeguardedDisabled;
	}

	public boolean isSafeguardedMigrateStartDisabled() {
		return safeguardedMigrateStartDisabled;
	}

	public void setSafeguardedMigrateStartDisabled(boolean safeguardedMigrateStartDisabled) {
		this.safeguardedMigrateStartDisabled = safeguardedMigrateStartDisabled;
	}

	public boolean isSafeguardedMigrateResumeDisabled() {
		return safeguardedMigrateResumeDisabled;
	}

	public void setSafeguardedMigrateResumeDisabled(boolean safeguardedMigrateResumeDisabled) {
		this.safeguardedMigrateResumeDisabled = safeguardedMigrateResumeDisabled;
	}

	public boolean isSafeguardedMigratePauseDisabled() {
		return safeguardedMigratePauseDisabled;
	}

	public void setSafeguardedMigratePauseDisabled(boolean safeguardedMigratePauseDisabled) {
		this.safeguardedMigratePauseDisabled = safeguardedMigratePauseDisabled;
	}

	public boolean isSafeguardedMigrateCancelDisabled() {
		return safeguardedMigrateCancelDisabled;
	}

	public void setSafeguardedMigrateCancelDisabled(boolean safeguardedMigrateCancelDisabled) {
		this.safeguardedMigrateCancelDisabled = safeguardedMigrateCancelDisabled;
	}

	public boolean isMigrateStartDisabled() {
		return migrateStartDisabled;
	}

	public void setMigrateStartDisabled(boolean migrateStartDisabled) {
		this.migrateStartDisabled = migrateStartDisabled;
	}

	public boolean isMigrateResumeDisabled() {
		return migrateResumeDisabled;
	}

	public void setMigrateResumeDisabled(boolean migrateResumeDisabled) {
		this.migrateResumeDisabled = migrateResumeDisabled;
	}

	public boolean isMigratePauseDisabled() {
		return migratePauseDisabled;
	}

	public void setMigratePauseDisabled(boolean migratePauseDisabled) {
		this.migratePauseDisabled = migratePauseDisabled;
	}

	/**
	 * Read on its own, this says nothing about migrateDisabled or the safeguarded cancel flag.
	 */
	public boolean isMigrateCancelDisabled() {
		return migrateCancelDisabled;
	}

	public void setMigrateCancelDisabled(boolean migrateCancelDisabled) {
		this.migrateCancelDisabled = migrateCancelDisabled;
	}

	public boolean isDeleteDisabled() {
		return deleteDisabled;
	}

	public void setDeleteDisabled(boolean deleteDisabled) {
		this.deleteDisabled = deleteDisabled;
	}

	public boolean isVolumeLunMappingsHidden() {
		return volumeLunMappingsHidden;
	}

	public void setVolumeLunMappingsHidden(boolean volumeLunMappingsHidden) {
		this.volumeLunMappingsHidden = volumeLunMappingsHidden;
	}

	public boolean isVolumeLunMappingsDisabled() {
		return volumeLunMappingsDisabled;
	}

	/**
	 * Can be set true while volumeLunMappingsHidden is also true; nothing here prevents it.
	 */
	public void setVolumeLunMappingsDisabled(boolean volumeLunMappingsDisabled) {
		this.volumeLunMappingsDisabled = volumeLunMappingsDisabled;
	}

	public String getViewAliasesForVolumesActionDisabledReason() {
		return viewAliasesForVolumesActionDisabledReason;
	}

	public void setViewAliasesForVolumesActionDisabledReason(String viewAliasesForVolumesActionDisabledReason) {
		this.viewAliasesForVolumesActionDisabledReason = viewAliasesForVolumesActionDisabledReason;
	}

	public boolean isUnmapVolumesToHostHidden() {
		return unmapVolumesToHostHidden;
	}

	public void setUnmapVolumesToHostHidden(boolean unmapVolumesToHostHidden) {
		this.unmapVolumesToHostHidden = unmapVolumesToHostHidden;
	}

	public String getSafeguardedMigrateDisabledReason() {
		return safeguardedMigrateDisabledReason;
	}

	public void setSafeguardedMigrateDisabledReason(String safeguardedMigrateDisabledReason) {
		this.safeguardedMigrateDisabledReason = safeguardedMigrateDisabledReason;
	}

	public boolean isSafeguardedMigrateDisabled() {
		return safeguardedMigrateDisabled;
	}

	/**
	 * Sets the overall safeguarded migrate flag alone; the four safeguarded step flags keep their
	 * values.
	 */
	public void setSafeguardedMigrateDisabled(boolean safeguardedMigrateDisabled) {
		this.safeguardedMigrateDisabled = safeguardedMigrateDisabled;
	}

	/**
	 * When this is true, the resume disabled flag and reason still hold their own values; hiding
	 * does not clear them.
	 */
	public boolean isResumeHidden() {
		return resumeHidden;
	}

	public void setResumeHidden(boolean resumeHidden) {
		this.resumeHidden = resumeHidden;
	}

	public String getResumeDisabledReason() {
		return resumeDisabledReason;
	}

	public void setResumeDisabledReason(String resumeDisabledReason) {
		this.resumeDisabledReason = resumeDisabledReason;
	}

	public boolean isResumeDisabled() {
		return resumeDisabled;
	}

	public void setResumeDisabled(boolean resumeDisabled) {
		this.resumeDisabled = resumeDisabled;
	}

	public String getRenameDisabledReason() {
		return renameDisabledReason;
	}

	public void setRenameDisabledReason(String renameDisabledReason) {
		this.renameDisabledReason = renameDisabledReason;
	}

	public boolean isRenameDisabled() {
		return renameDisabled;
	}

	public void setRenameDisabled(boolean renameDisabled) {
		this.renameDisabled = renameDisabled;
	}

	/**
	 * Separate from isReinitializeDisabled; the two can be both false, both true or mixed.
	 */
	public boolean isReinitializeHidden() {
		return reinitializeHidden;
	}

	public void setReinitializeHidden(boolean reinitializeHidden) {
		this.reinitializeHidden = reinitializeHidden;
	}

	public boolean isModifyAliasesHidden() {
		return modifyAliasesHidden;
	}

	public void setModifyAliasesHidden(boolean modifyAliasesHidden) {
		this.modifyAliasesHidden = modifyAliasesHidden;
	}

	public String getModifyAliasesDisabledReason() {
		return modifyAliasesDisabledReason;
	}

	public void setModifyAliasesDisabledReason(String modifyAliasesDisabledReason) {
		this.modifyAliasesDisabledReason = modifyAliasesDisabledReason;
	}

	/**
	 * Text for the whole migrate action, kept apart from the four step reasons such as
	 * migrateStartDisabledReason.
	 */
	public String getMigrateDisabledReason() {
		return migrateDisabledReason;
	}

	public void setMigrateDisabledReason(String migrateDisabledReason) {
		this.migrateDisabledReason = migrateDisabledReason;
	}

	public boolean isMigrateDisabled() {
		return migrateDisabled;
	}

	public void setMigrateDisabled(boolean migrateDisabled) {
		this.migrateDisabled = migrateDisabled;
	}

	public boolean isMapVolumesToHostHidden() {
		return mapVolumesToHostHidden;
	}

	public void setMapVolumesToHostHidden(boolean mapVolumesToHostHidden) {
		this.mapVolumesToHostHidden = mapVolumesToHostHidden;
	}

	/**
	 * Paired with isDeleteSafeguardedDisabled; plain delete's reason is in
	 * getDeleteDisabledReason.
	 */
	public String getDeleteSafeguardedDisabledReason() {
		return deleteSafeguardedDisabledReason;
	}

	public void setDeleteSafeguardedDisabledReason(String deleteSafeguardedDisabledReason) {
		this.deleteSafeguardedDisabledReason = deleteSafeguardedDisabledReason;
	}

	public boolean isDeleteSafeguardedDisabled() {
		return deleteSafeguardedDisabled;
	}

	public void setDeleteSafeguardedDisabled(boolean deleteSafeguardedDisabled) {
		this.deleteSafeguardedDisabled = deleteSafeguardedDisabled;
	}

	public boolean isExpandHidden() {
		return expandHidden;
	}

	/**
	 * Changes visibility only; expandDisabled and expandSafeguardedDisabled stay as they were.
	 */
	public void setExpandHidden(boolean expandHidden) {
		this.expandHidden = expandHidden;
	}

	public boolean isAssignToTierDisabled() {
		return assignToTierDisabled;
	}

	/**
	 * Stores the flag with no check against assignToTierDisabledReason, so a true flag may carry a
	 * null reason.
	 */
	public void setAssignToTierDisabled(boolean assignToTierDisabled) {
		this.assignToTierDisabled = assignToTierDisabled;
	}

	public String getDeleteDisabledReason() {
		return deleteDisabledReason;
	}

	public void setDeleteDisabledReason(String deleteDisabledReason) {
		this.deleteDisabledReason = deleteDisabledReason;
	}

	public String getAssignToTierDisabledReason() {
		return assignToTierDisabledReason;
	}

	/**
	 * Like every setter here, it replaces the earlier value with no check, so the later call wins
	 * when two parts of the code set the same action.
	 */
	public void setAssignToTierDisabledReason(String assignToTierDisabledReason) {
		this.assignToTierDisabledReason = assignToTierDisabledReason;
	}

}
