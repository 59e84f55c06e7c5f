package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

/**
 * The parameters of a snapshot support setup request: what the agent reported, the chosen
 * snapshot provider and whether the snapshot driver is to be removed.
 */
public class LvsaSetupData extends ServiceSetupData {
  private LvsaQueryData queryData;
  private OptSnapshotProvider provider;
  private boolean remove;

  public LvsaSetupData(LvsaQueryData queryData, OptSnapshotProvider provider, boolean remove) {
    this.queryData = queryData;
    this.provider = provider;
    this.remove = remove;
  }

  public LvsaQueryData getQueryData() {
    return queryData;
  }

  public OptSnapshotProvider getProvider() {
    return provider;
  }

  public boolean isRemove() {
    return remove;
  }
}
