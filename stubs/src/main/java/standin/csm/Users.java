/*
 * Part of the copy-services manager server stand-in: its users, read from the file named by
 * -Dstandin.csm.users (lines "name=password"; no file, no users), and the access control list
 * of roles, in which every user of the file starts as an administrator.
 */
package standin.csm;

import com.ibm.csm.common.CSMUserRole;
import com.ibm.csm.common.communication.AccessControlListEvent;
import com.ibm.csm.common.communication.AccessControlListListener;
import com.ibm.csm.common.iface.UserMgrInterface;
import com.ibm.csm.common.results.AuthenticationResult;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.security.AccessControlListEntry;
import com.ibm.csm.common.security.AccessControlListResult;
import com.ibm.csm.common.security.CSMPrincipal;
import com.ibm.csm.common.security.roles.Administrator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Users implements UserMgrInterface {

    static final String AUTHENTICATED = "IWNR6020I";
    static final String NOT_AUTHENTICATED = "IWNR6021E";
    static final String ROLE_SET = "IWNR6022I";
    static final String ACCESS_REVOKED = "IWNR6023I";
    static final String NO_ACCESS = "IWNR6024E";
    static final String LIST_DONE = "IWNR6025I";

    private final Properties passwords = new Properties();
    private final Map<String, Object[]> acl = new LinkedHashMap<String, Object[]>();
    private final Listeners<AccessControlListListener> listeners = new Listeners<AccessControlListListener>();

    Users(String file) throws IOException {
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                passwords.load(in);
            }
        }
        for (String name : passwords.stringPropertyNames()) {
            acl.put(name, new Object[] { new CSMPrincipal(name), new Administrator() });
        }
    }

    boolean check(String user, String password) {
        return user != null && password != null && password.equals(passwords.getProperty(user));
    }

    public AuthenticationResult authenticateUser(String user, String password) {
        AuthenticationResult r = new AuthenticationResult();
        r.setMsgKey(check(user, password) ? AUTHENTICATED : NOT_AUTHENTICATED);
        r.setInserts(new String[] { user });
        return r;
    }

    public AccessControlListResult getAccessControlList() {
        List<AccessControlListEntry> entries = new ArrayList<AccessControlListEntry>();
        for (Object[] e : acl.values()) {
            entries.add(new AccessControlListEntry((CSMPrincipal) e[0], (CSMUserRole) e[1]));
        }
        AccessControlListResult r = new AccessControlListResult();
        r.setMsgKey(LIST_DONE);
        r.setInserts(new String[0]);
        r.setAccessControlList(entries);
        return r;
    }

    private CmdResult changed(String key, String name) {
        final AccessControlListResult now = getAccessControlList();
        listeners.fire(l -> l.accessControlListChanged(new AccessControlListEvent("server", now)));
        return new CmdResult(key, new String[] { name });
    }

    public CmdResult setRole(CSMPrincipal principal, CSMUserRole role) {
        acl.put(principal.getName(), new Object[] { principal, role });
        return changed(ROLE_SET, principal.getName());
    }

    public CmdResult revokeAccess(CSMPrincipal principal) {
        if (acl.remove(principal.getName()) == null) {
            return new CmdResult(NO_ACCESS, new String[] { principal.getName() });
        }
        return changed(ACCESS_REVOKED, principal.getName());
    }

    public void addAccessControlListListener(AccessControlListListener l) {
        listeners.add(l);
    }
}
