// Stand-in for the web component library: the settings of one facade: the ids of its managers in its WclConfig.
package com.ibm.psw.wcl.core.config;

public class WclFacadeConfig implements java.io.Serializable {
  private final WclConfig wclConfig;
  private final String id;
  private String triggerManagerId;
  private String pageManagerId;
  private String frameReloadManagerId;
  private String resLoaderManagerId;

  public WclFacadeConfig(WclConfig wclConfig, String id) {
    this.wclConfig = wclConfig;
    this.id = id;
  }

  public String getId() { return id; }
  public WclConfig getWclConfig() { return wclConfig; }
  public String getTriggerManagerId() { return triggerManagerId; }
  public void setTriggerManagerId(String id) { this.triggerManagerId = id; }
  public String getPageManagerId() { return pageManagerId; }
  public void setPageManagerId(String id) { this.pageManagerId = id; }
  public String getFrameReloadManagerId() { return frameReloadManagerId; }
  public void setFrameReloadManagerId(String id) { this.frameReloadManagerId = id; }
  public String getResLoaderManagerId() { return resLoaderManagerId; }
  public void setResLoaderManagerId(String id) { this.resLoaderManagerId = id; }

  public TriggerManagerConfig getTriggerManagerConfig() { return (TriggerManagerConfig) wclConfig.getTriggerMgrs().get(triggerManagerId); }
  public PageManagerConfig getPageManagerConfig() { return (PageManagerConfig) wclConfig.getPageMgrs().get(pageManagerId); }
  public FrameReloadManagerConfig getFrameReloadManagerConfig() { return (FrameReloadManagerConfig) wclConfig.getFrmReloadMgrs().get(frameReloadManagerId); }
  public ResLoaderManagerConfig getResLoaderManagerConfig() { return (ResLoaderManagerConfig) wclConfig.getResloaderMgrs().get(resLoaderManagerId); }
}
