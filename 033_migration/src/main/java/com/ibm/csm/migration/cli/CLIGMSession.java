package com.ibm.csm.migration.cli;

import com.ibm.csm.migration.core.GMCopySet;
import com.ibm.csm.migration.core.GMSession;
import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.core.Volume;

import org.apache.log4j.Logger;

/**
 * CLI session of a Global Mirror session. Its pairs are the H1-H2 mirror; the FlashCopy pairs of
 * its companion session (name + GMFC_SUFFIX) from H2 give the journal J2. A copy set whose
 * journal is not found gets a placeholder volume to edit.
 */
public class CLIGMSession extends CLIBaseSession {

    private static Logger logger = Logger.getLogger(CLIGMSession.class);

    public CLIGMSession(final String name, final SessionManager mgr) {
        super(name, CLISession.GM, mgr);
    }

    protected CLIGMSession(final String name, final String type, final SessionManager mgr) {
        super(name, type, mgr);
    }

    /** Copies the Global Mirror options onto the session. */
    protected void setGMOptions(final GMSession gm) {
        gm.setCGInterval(getOption(CGINTERVAL));
        gm.setCoordinate(getOption(COORDINATE));
        gm.setDrain(getOption(DRAIN));
    }

    /**
     * The target of the FlashCopy pair of the named CLI session whose source is the volume, taken
     * out of that session; a placeholder on the volume's device when there is none.
     */
    protected Volume takeFlashTarget(final String fcSessionName, final CLIVolume source) {
        final CLISession fc = CLISessionManager.getSession(fcSessionName);
        final CLIVolumePair pair = fc == null ? null : fc.getVolumePair(source.getName());
        if (pair == null || !pair.getSource().equals(source)) {
            logger.debug("no journal volume for " + source);
            return new Volume(source.getDeviceId() + ":XXXX", sessionMgr);
        }
        fc.removeVolumePair(pair);
        return new Volume(pair.getTarget().getName(), sessionMgr);
    }

    public void process() {
        final CLIVolumePair[] pairs = getVolumePairs();
        if (pairs.length == 0) {
            logger.debug("process(): pairs null or empty");
            return;
        }
        final GMSession gm = new GMSession(getName());
        setGMOptions(gm);
        sessionMgr.addSession(gm);
        for (int i = 0; i < pairs.length; i++) {
            try {
                final Volume h1 = new Volume(pairs[i].getSource().getName(), sessionMgr);
                final Volume h2 = new Volume(pairs[i].getTarget().getName(), sessionMgr);
                gm.addCopySet(new GMCopySet(h1, h2, takeFlashTarget(getName() + CLISessionManager.GMFC_SUFFIX,
                        pairs[i].getTarget())));
                removeVolumePair(pairs[i]);
            } catch (Exception e) {
                logger.error("process(): unable to create global mirror copyset for session " + getName(), e);
            }
        }
    }
}
