/*
 * Base for filters that keep the resources matching a list of storage image IDs. It stores that
 * list and a domain manager given to the constructor, and subclasses walk the list in order inside
 * filterResources.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Collection;
import java.util.List;

public abstract class OnlyMasterSubordFilter implements AsyncPprcResourceFilter 
{
    private EssDomainManager essDomainManager;
    /**
     * Subclasses read each element as NIESSID, and the order of this list sets the order of their
     * results.
     */
    private List masterSubordList;
    
    public OnlyMasterSubordFilter( EssDomainManager domainManager, List masterSubordList){
        setEssDomainManager( domainManager );
        setMasterSubordList( masterSubordList );
    }
    
    public void setEssDomainManager( EssDomainManager essDomainManager ) {
        this.essDomainManager = essDomainManager;
    }

    public EssDomainManager getEssDomainManager() {
        return essDomainManager;
    }
    
    public void setMasterSubordList( List masterSubordList ) {
        this.masterSubordList = masterSubordList;
    }

    public List getMasterSubordList() {
        return masterSubordList;
    }
    
    /**
     * Returns a fixed 0; this method is not declared by AsyncPprcResourceFilter.
     */
    public int getResTypeFiltered(){
        return 0;
    }
    
    public abstract List filterResources( Collection resourceColl ) throws ConsoleException;
}
