/*
 * Holds a performance group's ID and its policy number, both fixed by the only constructor since
 * the class has no setters; getID returns the ID widened to NIResourceID.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPerformanceGroup;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * A performance group of a storage image and the performance policy it is assigned.
 */
public class NIPerformanceGroupImpl extends NIResourceImpl implements NIPerformanceGroup
{
    private static final long serialVersionUID = 1L;

    protected NIPerformanceGroupID id;

    protected int performancePolicy;

    public NIPerformanceGroupImpl(NIPerformanceGroupID id, int performancePolicy)
    {
        this.id = id;
        this.performancePolicy = performancePolicy;
    }

    @Override
    public NIResourceID getID()
    {
        return id;
    }

    public int getPerformancePolicy()
    {
        return performancePolicy;
    }

    @Override
    public String toString()
    {
        // For a policy of 3 this yields "NIPerformanceGroup: id = " plus the ID's string form and
        // ", performancePolicy = 3"; a null id prints as null.
        return "NIPerformanceGroup: id = " + id + ", performancePolicy = " + performancePolicy;
    }
}
