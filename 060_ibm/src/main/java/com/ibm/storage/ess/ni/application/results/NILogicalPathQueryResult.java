/*
 * Result type for a logical path query, listing PPRC paths and accepting added ones.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Vector;

public interface NILogicalPathQueryResult extends NIResult
{
    public Vector getLogicalPPRCPaths();

    public void addPath(NILogicalPPRCPath path);
}
