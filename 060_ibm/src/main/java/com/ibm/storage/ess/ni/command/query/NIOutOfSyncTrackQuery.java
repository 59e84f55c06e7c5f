package com.ibm.storage.ess.ni.command.query;

/**
 * Query for the tracks of a copy relationship that are not yet in sync.
 */
public abstract class NIOutOfSyncTrackQuery extends NIQuery
{
    private static final long serialVersionUID = 1L;
}
