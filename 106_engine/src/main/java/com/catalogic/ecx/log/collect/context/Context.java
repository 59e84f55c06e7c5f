package com.catalogic.ecx.log.collect.context;

/**
 * The execution context of one log collection; every event the engine publishes is tagged with its
 * collection id.
 */
public interface Context {

    String getCollectionId();
}
