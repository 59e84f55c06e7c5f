package com.ibm.rsct.util;

/**
 * Timing state of one CuStopWatch tag.
 */
class TimerInfo
{
    /** Time of the last reset, or zero while the timer has not started. */
    long startTime;

    /** Time added up by the prints of this tag. */
    long totalTime;

    /** Time of the last reset or print of this tag. */
    long lastTime;

    /** Number of iterations started on this tag. */
    long iterations;
}
