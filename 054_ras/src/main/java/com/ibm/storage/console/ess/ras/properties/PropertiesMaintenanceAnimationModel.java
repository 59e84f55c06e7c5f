/*
 * Holds the path resource of a maintenance animation for the page that displays it. populate
 * builds a PathResource from the "url" entry of its parameters, and the page reads it back through
 * getPathResource.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class PropertiesMaintenanceAnimationModel extends EssPageModel {

    /**
     * Stays null until populate or setPathResource runs.
     */
    private PathResource pathRes = null;
    
    /**
     * Constructor
     * @param domainManager
     */
    public PropertiesMaintenanceAnimationModel(EssDomainManager domainManager)
    {
        super(domainManager);
    }
    /**
     * Setter method for PathResource
     * @param pathResource
     */
    public void setPathResource(PathResource pathResource)
    {
        this.pathRes = pathResource;
    }
    /**
     * Getter method for PathResource
     * @return the path resource of the animation
     */
    public PathResource getPathResource()
    {
        return pathRes;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#getInitParams()
     */
    protected Hashtable getInitParams() throws ConsoleException {
       // Returns no initial parameters; the resource is set only through populate or
       // setPathResource.
       return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#populate(java.util.Hashtable)
     */
    public void populate( Hashtable params ) throws ConsoleException {
        LogUtilities.logEntry(this,"populate( Hashtable params)","params: URL="+params.get("url"));
        // Each call replaces the previous resource. params must be non-null, since the log line
        // above already reads its "url" entry, and that value is cast to String.
        this.setPathResource(new PathResource(
            (String)params.get(
            "url")));
        LogUtilities.logExit(this,"populate( Hashtable params)",null);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
     */
    public void releaseResources() {
    }

}
