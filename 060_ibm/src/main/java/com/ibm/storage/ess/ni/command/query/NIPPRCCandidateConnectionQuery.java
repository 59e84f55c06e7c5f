package com.ibm.storage.ess.ni.command.query;

/**
 * Query for the connections a PPRC path between two logical subsystems could use.
 */
public abstract class NIPPRCCandidateConnectionQuery extends NIQuery
{
    private static final long serialVersionUID = 1L;
}
