package com.ibm.tivoli.tsm.ve.vcloudsuite.pw;

/**
 * The credentials of the vCenter the data mover works for, with the hosts they are for and the
 * operating system they were looked up on.
 */
public class VCBPasswordSet extends PasswordSet {

    private boolean windows;
    private String pscHost;
    private String vcHost;

    public boolean isWindows() {
        return windows;
    }

    public void setWindows(boolean windows) {
        this.windows = windows;
    }

    public String getPSCHost() {
        return pscHost;
    }

    public void setPSCHost(String pscHost) {
        this.pscHost = pscHost;
    }

    public String getVCHost() {
        return vcHost;
    }

    public void setVCHost(String vcHost) {
        this.vcHost = vcHost;
    }

    @Override
    public String toString() {
        return super.toString() + " pscHost=" + pscHost + " vcHost=" + vcHost + " windows=" + windows;
    }
}
