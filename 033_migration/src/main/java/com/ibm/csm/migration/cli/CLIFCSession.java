/*
 * Turns a FlashCopy CLI session's pairs into an FCSession with one copy set per pair, added to the
 * session manager under the same name.
 */
package com.ibm.csm.migration.cli;

import com.ibm.csm.migration.core.FCCopySet;
import com.ibm.csm.migration.core.FCSession;
import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.core.Volume;

import org.apache.log4j.Logger;

/**
 * CLI session of a FlashCopy session. Options: -dsinc and -dspers "yes", -dsbcpy "no" for no
 * background copy.
 */
public class CLIFCSession extends CLIBaseSession {

    private static Logger logger = Logger.getLogger(CLIFCSession.class);

    public CLIFCSession(final String name, final SessionManager mgr) {
        super(name, CLISession.FC, mgr);
    }

    public void process() {
        final CLIVolumePair[] pairs = getVolumePairs();
        if (pairs.length == 0) {
            logger.debug("process(): pairs null or empty");
            return;
        }
        final FCSession fc = new FCSession(getName());
        // A missing option is null, which equalsIgnoreCase treats as no match, so the flag is
        // false.
        fc.setIncremental("yes".equalsIgnoreCase(getOption(FCINCREMENTAL)));
        fc.setPersistent("yes".equalsIgnoreCase(getOption(FCPERSIST)));
        fc.setNoBackgroundCopy("no".equalsIgnoreCase(getOption(FCBCPY)));
        // The session is added before its copy sets, so it exists even if every pair fails.
        sessionMgr.addSession(fc);
        for (int i = 0; i < pairs.length; i++) {
            try {
                fc.addCopySet(new FCCopySet(new Volume(pairs[i].getSource().getName(), sessionMgr),
                        new Volume(pairs[i].getTarget().getName(), sessionMgr)));
                // Only pairs made into copy sets are removed, so a failing pair stays; the loop
                // walks an array copy, so removing from the list here is fine.
                removeVolumePair(pairs[i]);
            } catch (Exception e) {
                logger.error("process(): unable to create flash copy copyset for session " + getName(), e);
            }
        }
    }
}
