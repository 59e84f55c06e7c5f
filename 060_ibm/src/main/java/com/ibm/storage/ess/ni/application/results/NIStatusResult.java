/*
 * Result reporting an operation's progress as a float percent complete.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIStatusResult extends NIResult
{
    public float getPercentComplete();
}
