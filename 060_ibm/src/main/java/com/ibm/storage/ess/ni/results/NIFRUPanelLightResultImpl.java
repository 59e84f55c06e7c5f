/*
 * Wraps an NIFRUPanelLight value together with the success flag and error code held by the
 * NIResultImpl base. The panel light is stored once by the constructor and returned by lights().
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIFRUPanelLight;
import com.ibm.storage.ess.ni.application.results.NIFRUPanelLightResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIFRUPanelLightResultImpl
        extends NIResultImpl
        implements NIFRUPanelLightResult {

    /**
     * Protected, so subclasses can read or replace it directly.
     */
    protected NIFRUPanelLight panelLightStatus;

    private static final Logger logger =
            NILoggerFactory.getLogger(NIFRUPanelLightResultImpl.class);

    private static final long serialVersionUID = 1L;

    public NIFRUPanelLightResultImpl(NIFRUPanelLight panelLight,
                                     boolean success,
                                     int errorcode) {
        super(success, errorcode);
        this.panelLightStatus = panelLight;
    }

    /**
     * @return NIFRUPanelLight
     */
    public NIFRUPanelLight lights() {
        // Returns the stored reference, which may be null if null was passed in.
        return this.panelLightStatus;
    }

}
