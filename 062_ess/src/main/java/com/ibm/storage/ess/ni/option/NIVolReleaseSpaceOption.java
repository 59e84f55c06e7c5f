/*
 * Abstract base that requires each volume release-space option to supply its text through
 * getValue.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIVolReleaseSpaceOption extends NIOption {
    private static final long serialVersionUID = 1L;

    public abstract String getValue();
}
