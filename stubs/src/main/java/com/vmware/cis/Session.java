// Stand-in for the virtualisation SDK's CIS session service (the SDK is not served).
package com.vmware.cis;

import com.vmware.vapi.bindings.Service;

public interface Session extends Service {

    /** Information on the current session, or an exception when the session is no longer valid. */
    Object get();

    /** Opens a session for the configuration's SAML token; the session id. */
    char[] create();

    /** Ends the configuration's session. */
    void delete();
}
