package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: base of a custom action; install runs when the installer reaches it, uninstall when the
 * product is removed.
 */
public abstract class CustomCodeAction {

    protected InstallerProxy installerProxy;
    protected UninstallerProxy uninstallerProxy;

    public void setInstallerProxy(InstallerProxy p) { installerProxy = p; }
    public void setUninstallerProxy(UninstallerProxy p) { uninstallerProxy = p; }

    public abstract void install(InstallerProxy ip) throws InstallException;
    public abstract void uninstall(UninstallerProxy up) throws InstallException;
    public abstract String getInstallStatusMessage();
    public abstract String getUninstallStatusMessage();

    /** Seconds the install of this action is estimated to take. */
    public long getEstimatedTimeToInstall(InstallerProxy ip) { return 0; }
}
