package com.ibm.storage.hw.results.ess;

import com.ibm.storage.hw.results.CommandResult;

/**
 * The result of an asynchronous PPRC (Global Mirror) status query on an LSS: the masters of the
 * session that the box runs, each with its state.
 */
public class QueryAsyncPPRCStatusResult extends CommandResult {

    private static final long serialVersionUID = 1L;

    private AsyncMasterInformation[] masterInformation = new AsyncMasterInformation[0];

    public QueryAsyncPPRCStatusResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public AsyncMasterInformation[] getMasterInformation() {
        return masterInformation;
    }

    public void setMasterInformation(AsyncMasterInformation[] masterInformation) {
        this.masterInformation = masterInformation;
    }

    public int getNumberOfAsyncPeerToPeerRemoteCopyMasters() {
        return masterInformation == null ? 0 : masterInformation.length;
    }

    /** One master of an asynchronous PPRC session, with its state as the box reports it. */
    public static class AsyncMasterInformation implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        private final int asyncPeerToPeerRemoteCopyState;

        public AsyncMasterInformation(int asyncPeerToPeerRemoteCopyState) {
            this.asyncPeerToPeerRemoteCopyState = asyncPeerToPeerRemoteCopyState;
        }

        public int getAsyncPeerToPeerRemoteCopyState() {
            return asyncPeerToPeerRemoteCopyState;
        }
    }
}
