/*
 * Builds one Global Mirror session from an XML file read with DOM, and only the first session
 * element is used. Its id, master and options go onto a GMSession. Each copy set adds its volumes
 * and marks the H1 volume's LSS for removal. Each path becomes a data path registered with the
 * session manager. The session is handed to the manager only after all of this, and init clears
 * any earlier one.
 */
package com.ibm.csm.migration.gmu;

import com.ibm.csm.migration.core.CsmCliConvertor;
import com.ibm.csm.migration.core.DataPath;
import com.ibm.csm.migration.core.GMCopySet;
import com.ibm.csm.migration.core.GMSession;
import com.ibm.csm.migration.core.InputParser;
import com.ibm.csm.migration.core.Said;
import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.core.Volume;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts a Global Mirror utility file, XML:
 * <pre>
 * &lt;gmu&gt;
 *   &lt;session name="GM1" id="01"&gt;
 *     &lt;master device="2107.75ABCD1" lss="10"/&gt;
 *     &lt;options cginterval="0" coordinate="50" drain="30"/&gt;
 *     &lt;copyset h1="2107.75ABCD1:1000" h2="2107.75WXYZ1:2000" j2="2107.75WXYZ1:2100"/&gt;
 *     &lt;path source="2107.75ABCD1:10:I0001" target="2107.75WXYZ1:20:I0101"/&gt;
 *   &lt;/session&gt;
 * &lt;/gmu&gt;
 * </pre>
 * The file holds one Global Mirror session. The LSSs of its H1 volumes are the device sessions
 * the DS CLI script removes.
 */
public class GmuFileConvertor extends CsmCliConvertor {

    private static final Logger logger = Logger.getLogger(GmuFileConvertor.class);

    public GmuFileConvertor(final InputParser input) {
        super(input);
    }

    public void init() {
        // If parse returns early, the manager holds no session from an earlier run.
        getSessionManager().setSession(null);
    }

    public void parse() throws Exception {
        final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(getInputArgs().getFile(getInputFile()));
        final NodeList sessions = doc.getElementsByTagName("session");
        // Returning here leaves the manager's session as init set it.
        if (sessions.getLength() == 0) {
            logger.warn("No session in " + getInputFile());
            return;
        }
        if (sessions.getLength() > 1) {
            logger.warn("Only the first session of " + getInputFile() + " is converted");
        }
        final Element s = (Element) sessions.item(0);
        final SessionManager mgr = getSessionManager();
        // The name is read with getAttribute, while the other attributes go through attr, which
        // gives null when they are absent.
        final GMSession gm = new GMSession(s.getAttribute("name"));
        gm.setSessionId(attr(s, "id"));
        // getElementsByTagName searches all descendants, so this is the first master element
        // anywhere under the session.
        final Element master = first(s, "master");
        if (master != null) {
            gm.setMaster(attr(master, "device"), attr(master, "lss"));
        }
        final Element options = first(s, "options");
        if (options != null) {
            gm.setCGInterval(attr(options, "cginterval"));
            gm.setCoordinate(attr(options, "coordinate"));
            gm.setDrain(attr(options, "drain"));
        }
        final NodeList copySets = s.getElementsByTagName("copyset");
        // Copy sets are handled in document order, and each one stands alone.
        for (int i = 0; i < copySets.getLength(); i++) {
            final Element cs = (Element) copySets.item(i);
            try {
                final Volume h1 = new Volume(cs.getAttribute("h1"), mgr);
                final Volume h2 = new Volume(cs.getAttribute("h2"), mgr);
                final String j2 = attr(cs, "j2");
                gm.addCopySet(new GMCopySet(h1, h2,
                        new Volume(j2 == null ? h2.getDevice().getDeviceId() + ":XXXX" : j2, mgr)));
                // The LSS is marked only after its copy set was added, as "deviceId:lss" of H1.
                gm.addLssToRemove(h1.getDevice().getDeviceId() + ":" + h1.getLss());
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from building one copy set skips only that copy set.
                logger.warn("Copy set skipped: " + e.getMessage());
            }
        }
        final NodeList paths = s.getElementsByTagName("path");
        for (int i = 0; i < paths.getLength(); i++) {
            final Element p = (Element) paths.item(i);
            // For example, "2107.75ABCD1:10:I0001" splits into device, LSS and port; any other
            // count of parts skips the path.
            final String[] src = p.getAttribute("source").split(":");
            final String[] tgt = p.getAttribute("target").split(":");
            if (src.length != 3 || tgt.length != 3) {
                logger.warn("Path skipped: " + p.getAttribute("source") + " " + p.getAttribute("target"));
                continue;
            }
            final DataPath path = new DataPath();
            path.setSessionManager(mgr);
            // addStorageDevice returns the device whose sequence, together with the LSS,
            // identifies each end of the path.
            path.setSourceId(mgr.addStorageDevice(new com.ibm.csm.migration.core.StorageDevice(src[0])).getSequence(),
                    src[1]);
            path.setTargetId(mgr.addStorageDevice(new com.ibm.csm.migration.core.StorageDevice(tgt[0])).getSequence(),
                    tgt[1]);
            // The two ports of the path become its Said.
            path.addSaid(new Said(src[2], tgt[2]));
            mgr.addDataPath(path);
        }
        // This is set last, so the manager only sees the complete session.
        mgr.setSession(gm);
    }

    private static String attr(final Element e, final String name) {
        // This returns null rather than an empty value, so callers can tell that an attribute is
        // absent.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static Element first(final Element parent, final String tag) {
        final NodeList l = parent.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }
}
