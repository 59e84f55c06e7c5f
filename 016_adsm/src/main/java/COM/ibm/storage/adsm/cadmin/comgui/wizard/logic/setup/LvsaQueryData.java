package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

/**
 * What the client agent reported about the snapshot driver: whether it is installed and whether
 * a reboot is pending.
 */
public class LvsaQueryData {
  private boolean installed;
  private boolean rebootPending;

  public LvsaQueryData(boolean installed, boolean rebootPending) {
    this.installed = installed;
    this.rebootPending = rebootPending;
  }

  public boolean isInstalled() {
    return installed;
  }

  public boolean isRebootPending() {
    return rebootPending;
  }
}
