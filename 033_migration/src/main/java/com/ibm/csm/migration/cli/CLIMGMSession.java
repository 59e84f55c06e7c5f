package com.ibm.csm.migration.cli;

import com.ibm.csm.migration.core.MGMCopySet;
import com.ibm.csm.migration.core.MGMSession;
import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.core.Volume;

import org.apache.log4j.Logger;

/**
 * CLI session of a Metro Global Mirror session. Its pairs are the Global Mirror H2-H3; the Metro
 * Mirror pairs of its companion (name + MGMMM_SUFFIX) into H2 give H1, and the FlashCopy pairs of
 * its companion (name + GMFC_SUFFIX) from H3 give the journal J3.
 */
public class CLIMGMSession extends CLIGMSession {

    private static Logger logger = Logger.getLogger(CLIMGMSession.class);

    public CLIMGMSession(final String name, final SessionManager mgr) {
        super(name, CLISession.MGM, mgr);
    }

    public void process() {
        final CLIVolumePair[] pairs = getVolumePairs();
        if (pairs.length == 0) {
            logger.debug("process(): pairs null or empty");
            return;
        }
        final MGMSession mgm = new MGMSession(getName());
        setGMOptions(mgm);
        sessionMgr.addSession(mgm);
        final CLISession mm = CLISessionManager.getSession(getName() + CLISessionManager.MGMMM_SUFFIX);
        for (int i = 0; i < pairs.length; i++) {
            try {
                final CLIVolume h2 = pairs[i].getSource();
                final CLIVolumePair mmPair = mm == null ? null : mm.getVolumePair(h2.getName());
                final Volume h1;
                if (mmPair == null || !mmPair.getTarget().equals(h2)) {
                    h1 = new Volume(h2.getDeviceId() + ":XXXX", sessionMgr);
                } else {
                    mm.removeVolumePair(mmPair);
                    h1 = new Volume(mmPair.getSource().getName(), sessionMgr);
                }
                mgm.addCopySet(new MGMCopySet(h1, new Volume(h2.getName(), sessionMgr),
                        new Volume(pairs[i].getTarget().getName(), sessionMgr),
                        takeFlashTarget(getName() + CLISessionManager.GMFC_SUFFIX, pairs[i].getTarget())));
                removeVolumePair(pairs[i]);
            } catch (Exception e) {
                logger.error("process(): unable to create metro global mirror copyset for session " + getName(), e);
            }
        }
    }
}
