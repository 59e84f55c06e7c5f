package com.ibm.storage.csm.gui.auth;

import com.ibm.csm.common.results.CmdResult;

/**
 * The result of an access check: its message, and the page the browser is sent to.
 */
public class AuthResult extends CmdResult {

    private static final long serialVersionUID = 1L;

    private final String redirectURL;

    public AuthResult(final String msgKey, final String[] inserts) {
        this(msgKey, inserts, null);
    }

    public AuthResult(final String msgKey, final String[] inserts, final String redirectURL) {
        super(msgKey, inserts);
        this.redirectURL = redirectURL;
    }

    public AuthResult(final CmdResult result, final String redirectURL) {
        this(result.getMsgKey(), result.getInserts(), redirectURL);
    }

    public String getRedirectURL() {
        return redirectURL;
    }
}
