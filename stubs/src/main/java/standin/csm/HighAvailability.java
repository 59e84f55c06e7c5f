/*
 * Part of the copy-services manager server stand-in: high availability of the server. The
 * licence for it is not installed, and every call answers so (IWNR3070E), unless a test's own
 * call installs it (CSM.setHALicenseInstalled). With it, the servers of the pair are kept in
 * memory; no other server is reached.
 */
package standin.csm;

import com.ibm.csm.common.HAServerInfo;
import com.ibm.csm.common.communication.HAOverviewListener;
import com.ibm.csm.common.events.HaOverviewEvent;
import com.ibm.csm.common.iface.HAMgrInterface;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.HAStatusResult;

import java.util.ArrayList;
import java.util.List;

public class HighAvailability implements HAMgrInterface {

    static final String NOT_LICENSED = "IWNR3070E";
    static final String STATUS = "IWNR6030I";
    static final String STANDBY_SET = "IWNR6031I";
    static final String SERVER_REMOVED = "IWNR6032I";
    static final String TAKEN_OVER = "IWNR6033I";
    static final String RECONNECTED = "IWNR6034I";
    static final String NO_SUCH_SERVER = "IWNR6035E";
    static final String NOT_STANDBY = "IWNR6036E";

    private static volatile boolean licensed;

    private final List<HAServerInfo> servers = new ArrayList<HAServerInfo>();
    private boolean localActive = true;
    private final Listeners<HAOverviewListener> listeners = new Listeners<HAOverviewListener>();

    static void setLicensed(boolean installed) {
        licensed = installed;
    }

    private CmdResult changed(String key, String server) {
        listeners.fire(l -> l.haOverviewChange(new HaOverviewEvent("server")));
        return new CmdResult(key, new String[] { server });
    }

    private static HAServerInfo server(String host, String role) {
        HAServerInfo s = new HAServerInfo();
        s.setServerHostName(host);
        s.setServerRole(role);
        // Each server this stub records gets the fixed state 1 and status Synchronized and keeps
        // them, while a real pair reports its current connection and synchronization state.
        s.setHaState(1);
        s.setHaStatus("Synchronized");
        return s;
    }

    public HAStatusResult getHAStatus() {
        HAStatusResult r = new HAStatusResult();
        r.setInserts(new String[0]);
        if (!licensed) {
            r.setMsgKey(NOT_LICENSED);
            return r;
        }
        r.setMsgKey(STATUS);
        r.setLocalActive(localActive);
        r.setServerInfo(servers.toArray(new HAServerInfo[servers.size()]));
        return r;
    }

    public void addHaOverviewListener(HAOverviewListener l) {
        listeners.add(l);
    }

    /**
     * The user and password are ignored and no other server is contacted, so any host becomes the
     * standby. The real server uses these credentials to log in to the standby server.
     */
    public CmdResult setStandbyServer(String host, String user, String password) {
        if (!licensed) {
            return new CmdResult(NOT_LICENSED, new String[0]);
        }
        servers.clear();
        servers.add(server(host, "STANDBY"));
        localActive = true;
        return changed(STANDBY_SET, host);
    }

    public CmdResult setServerAsStandby(String activeServer) {
        if (!licensed) {
            return new CmdResult(NOT_LICENSED, new String[0]);
        }
        servers.clear();
        servers.add(server(activeServer, "ACTIVE"));
        localActive = false;
        return changed(STANDBY_SET, activeServer);
    }

    public CmdResult removeHaServer(HAServerInfo s) {
        if (!licensed) {
            return new CmdResult(NOT_LICENSED, new String[0]);
        }
        for (HAServerInfo known : servers) {
            if (known.getServerHostName().equals(s.getServerHostName())) {
                servers.remove(known);
                localActive = true;
                return changed(SERVER_REMOVED, s.getServerHostName());
            }
        }
        return new CmdResult(NO_SUCH_SERVER, new String[] { s.getServerHostName() });
    }

    public CmdResult haTakeover() {
        if (!licensed) {
            return new CmdResult(NOT_LICENSED, new String[0]);
        }
        if (localActive) {
            return new CmdResult(NOT_STANDBY, new String[0]);
        }
        localActive = true;
        servers.clear();
        return changed(TAKEN_OVER, "");
    }

    public RMCmdResult reconnect() {
        if (!licensed) {
            return new RMCmdResult(NOT_LICENSED, new String[0]);
        }
        for (HAServerInfo s : servers) {
            s.setHaState(1);
        }
        changed(RECONNECTED, "");
        return new RMCmdResult(RECONNECTED, new String[0], new CmdResult[0], new java.util.Date());
    }
}
