/*
 * Result describing an ESS domain: its member elements, one peer, its management console elements
 * and a plain resource list.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import java.util.List;

public interface NIESSDomainResult extends NIResult
{
    public NIESSDomainElement[] getMembers();

    public NIESSDomainElement getPeer();

    public NIESSDomainElement[] getManagementConsoles();

    public List getResourceList();
}
