package com.ibm.storage.ess.api.entity;

/**
 * <p>
 * The markup interface of the APIs of the schema.
 * </p>
 */
public interface NIWASchema {

}
