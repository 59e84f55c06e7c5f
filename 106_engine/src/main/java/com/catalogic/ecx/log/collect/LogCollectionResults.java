package com.catalogic.ecx.log.collect;

/**
 * Returned by an engine run once every step has reached a sink. The outcome of each step travels
 * through the event stream, so this carries no data of its own.
 */
public class LogCollectionResults {
}
