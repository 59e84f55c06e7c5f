package com.ibm.storage.ess.api.entity;

/**
 * A common interface of {@code JsonArray and JsonObject} for the parser of
 * {@code JsonReply}.
 */
public interface NIWAJsonEntity {

}
