package com.ibm.storage.ess.ni.application.results;

/**
 * This class returns the results from any configuration command that is a generic creation
 * command. This may or may not return specific variables that are relevant for only those commands
 * as well as the standard success and code values of all results.
 */
public interface NIConfigCreatedResult extends NIConfigResult, NIResult
{
}
