/*
 * Holds shared string constants: the lowercase relationship state values, such as "valid" and
 * "tgt_failed", and the underscore used as a connector in full names.
 */
package com.ibm.storage.ess.api.helper;

public class NIWAConst {
    public static final String CS_RELATIONSHIP_STATE_VALID="valid";
    public static final String CS_RELATIONSHIP_STATE_INVALID="invalid";
	public static final String CS_RELATIONSHIP_STATE_VALIDATION_REQUIRED="validation_required";
	public static final String CS_RELATIONSHIP_STATE_VOLUME_INACCESSIBLE="volume_inaccessible";
	public static final String CS_RELATIONSHIP_STATE_TARGET_FAILED="tgt_failed";
	public static final String CS_RELATIONSHIP_STATE_PATH_UNAVAILABLE="path_unavailable";
	public static final String CS_RELATIONSHIP_STATE_DATASET="dataset";
	public static final String CONNECTOR_IN_FULL_NAME = "_";
	
}
