package com.ibm.csm.util.thread;

/**
 * A unit of work that a thread pool runs.
 */
public interface Work {

    void work();
}
