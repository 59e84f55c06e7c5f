/*
 * Base for filters that keep only the resource tied to one master LSS. It stores the master LSS ID
 * and a domain manager given to the constructor, and leaves filterResources to subclasses, which
 * read both through the getters.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Collection;
import java.util.List;

public abstract class OnlyMasterFilter implements AsyncPprcResourceFilter 
{
    private EssDomainManager essDomainManager;
    private NILSSID masterLss;
    
    public OnlyMasterFilter( NILSSID masterLssId, EssDomainManager domainManager){
        setMasterLss( masterLssId );
        setEssDomainManager( domainManager );
    }
    
    public void setEssDomainManager( EssDomainManager essDomainManager ) {
        this.essDomainManager = essDomainManager;
    }

    public EssDomainManager getEssDomainManager() {
        return essDomainManager;
    }
    
    public void setMasterLss( NILSSID masterLss ) {
        this.masterLss = masterLss;
    }

    public NILSSID getMasterLss() {
        return masterLss;
    }
    
    /**
     * Returns a fixed 0; this method is not declared by AsyncPprcResourceFilter.
     */
    public int getResTypeFiltered(){
        return 0;
    }
    
    public abstract List filterResources( Collection resourceColl ) throws ConsoleException;
}
