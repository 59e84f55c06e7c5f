package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;

import java.util.List;

public class NIFilteredQueryResultImpl 
extends NIResultImpl 
implements NIFilteredQueryResult 
{
    private static final long serialVersionUID = 1L;

	/**
    * This is the list of resource IDs returned from the query.
    */
    protected List idList;

    /**
     * The list is a raw List kept by reference; getResourceIDs returns it without a copy, and
     * element types are not checked here.
     */
    public NIFilteredQueryResultImpl(boolean success, long errorcode, List idList) {
        super(success, errorcode);
        this.idList = idList;
    }

    /**
    * Returns the list of resource IDs from the query.
    * @return List 
    */
    public List getResourceIDs() {
        return idList;
    }

}
