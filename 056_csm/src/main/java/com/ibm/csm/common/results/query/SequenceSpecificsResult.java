/*
 * Carries an array of SequenceSpecifics. Its elements may be subclasses such as
 * MMSVCSequenceSpecifics, so reaching a subclass field takes an instanceof check and a cast.
 */
package com.ibm.csm.common.results.query;

public class SequenceSpecificsResult extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private SequenceSpecifics[] seqSpecifics;

    public SequenceSpecificsResult() {
    }

    public SequenceSpecificsResult(String msgKey, String[] inserts) {
        super(msgKey, inserts);
    }

    public SequenceSpecifics[] getSeqSpecifics() {
        return seqSpecifics;
    }

    public void setSeqSpecifics(SequenceSpecifics[] seqSpecifics) {
        this.seqSpecifics = seqSpecifics;
    }
}
