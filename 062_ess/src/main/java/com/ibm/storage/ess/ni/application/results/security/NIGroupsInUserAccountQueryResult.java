package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;
import java.util.List;

public interface NIGroupsInUserAccountQueryResult extends NIResult
{
    /**
     * The string list of all the groups in the user
     */
    public List getGroupsInUserAccount();
}
