/*
 * Holds an LSS, a heavy-mode flag and a timeout for a PPRC consistency group attribute request,
 * along with a single result object. It renders these as one colon-joined line. Unlike the
 * array-based actions, it extends NIAction directly, and getResults returns one NIResult rather
 * than an array.
 */
package com.ibm.storage.ess.ni.command.action;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.communication.common.NIClientInterface;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.server.common.NIServer;

public class NIPPRCConsistencyGroupAttributeAction extends NIAction
{
	private static final Logger logger = NILoggerFactory.getLogger(NIPPRCConsistencyGroupAttributeAction.class);
    private static final long   serialVersionUID = 1L;

    private NILSSID             lss;

    private boolean             heavyMode;

    /**
     * @uml.property name="timeout"
     */
    private long                timeout;

    private NIResult            results;

    /**
     * The timeout is stored without range checks; zero or negative values are kept as given.
     */
    public NIPPRCConsistencyGroupAttributeAction(NILSSID lss, boolean heavyMode, long timeout)
    {
        this.lss = lss;
        this.heavyMode = heavyMode;
        this.timeout = timeout;
    }

    @Override
    public void execute(NIServer application, NIClientInterface client)
    {
    }

    @Override
    public NIResourceID[] getResources()
    {
        return null;
    }

    /**
     * Returns the single held result, which may be null.
     */
    public NIResult getResults()
    {
        return results;
    }

    @Override
    public String toStringImpl()
    {
        // The four values are joined with colons and no labels. An LSS printing as L, heavyMode
        // true, timeout 30 and no result give "L:true:30:null".
        return lss + ":" + heavyMode + ":" + timeout + ":" + results;
    }
}
