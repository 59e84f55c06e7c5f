package com.catalogic.ecx.log.collect;

/**
 * A prepared log collection that runs once started.
 */
public interface LogCollectionTask {

    void start();
}
