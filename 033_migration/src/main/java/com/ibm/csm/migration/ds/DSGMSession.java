package com.ibm.csm.migration.ds;

import com.ibm.csm.migration.cli.CLIGMSession;
import com.ibm.csm.migration.cli.CLISession;
import com.ibm.csm.migration.cli.CLISessionManager;
import com.ibm.csm.migration.cli.CLIVolumePair;
import com.ibm.csm.migration.core.GMCopySet;
import com.ibm.csm.migration.core.GMSession;
import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.core.Volume;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * CLI session of a Global Mirror set up with DS CLI commands: the Global Copy pairs (H1-H2), the
 * device session (its id, LSSs and volumes) and its master. The journals J2 are the targets of the
 * FlashCopy pairs of the default FlashCopy session whose sources are the H2 volumes.
 */
public class DSGMSession extends CLIGMSession {

    private static Logger logger = Logger.getLogger(DSGMSession.class);

    private String sessionId;

    private String masterDevice;

    private String masterLss;

    /** "device:lss" of each LSS the device session is opened on. */
    private final Set lssList = new LinkedHashSet();

    /** "device:volume" of each volume put into the device session. */
    private final Set sessionVolumes = new LinkedHashSet();

    public DSGMSession(final String name, final SessionManager mgr) {
        super(name, CLISession.DSGM, mgr);
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMaster(final String device, final String lss) {
        this.masterDevice = device;
        this.masterLss = lss;
    }

    public void addLss(final String deviceLss) {
        lssList.add(deviceLss);
    }

    public void addSessionVolume(final String deviceVolume) {
        sessionVolumes.add(deviceVolume);
    }

    public void process() {
        final CLIVolumePair[] pairs = getVolumePairs();
        if (pairs.length == 0 && sessionId == null) {
            logger.debug("process(): pairs null or empty");
            return;
        }
        final GMSession gm = new GMSession(getName());
        setGMOptions(gm);
        gm.setSessionId(sessionId);
        gm.setMaster(masterDevice, masterLss);
        for (Iterator it = lssList.iterator(); it.hasNext();) {
            gm.addLssToRemove((String) it.next());
        }
        sessionMgr.addSession(gm);
        final Set inCopySets = new LinkedHashSet();
        for (int i = 0; i < pairs.length; i++) {
            try {
                final Volume h1 = new Volume(pairs[i].getSource().getName(), sessionMgr);
                final Volume h2 = new Volume(pairs[i].getTarget().getName(), sessionMgr);
                gm.addCopySet(new GMCopySet(h1, h2, takeFlashTarget(CLISessionManager.DEFAULTFC,
                        pairs[i].getTarget())));
                inCopySets.add(h1.getName());
                removeVolumePair(pairs[i]);
            } catch (Exception e) {
                logger.error("process(): unable to create global mirror copyset for session " + getName(), e);
            }
        }
        // Volumes of the device session that are in no copy set are taken out of it too.
        for (Iterator it = sessionVolumes.iterator(); it.hasNext();) {
            final String vol = (String) it.next();
            if (!inCopySets.contains(vol)) {
                gm.addVolToRemove(vol);
            }
        }
    }
}
