/*
 * Options that carry FlashCopy command flags. The getter is named getFlags while the setter is
 * named setFlashFlags, and the flags stay null until they are set.
 */
package com.ibm.csm.common.options;

public class ESSFCOptions extends Options {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.policy.flags.CmdFlags flashFlags;

    public com.ibm.csm.common.policy.flags.CmdFlags getFlags() {
        return flashFlags;
    }

    public void setFlashFlags(com.ibm.csm.common.policy.flags.CmdFlags flashFlags) {
        this.flashFlags = flashFlags;
    }
}
