package com.ibm.storage.ess.ni.application.results;

/**
 * Result of a target-indicator query. It holds only whether the indicator is set, plus the base
 * success flag and code.
 */
public interface NITargetIndicatorSetResult extends NIResult
{
    /**
     * This method will retrieve a boolean value indicating whether the response target indicator is set or not.
     * @return an boolean value in which true indicates the target indicator is set and false as otherwise
     */
    public boolean isTargetIndicsatorSet();
}
