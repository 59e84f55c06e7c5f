/*
 * Result that returns the problem log as an array of NIProblem entries.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIProblem;

public interface NIProblemLogResult extends NIResult
{
    public NIProblem[] getProblemLog();
}
