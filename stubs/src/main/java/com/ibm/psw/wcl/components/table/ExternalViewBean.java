// Stand-in for the web component library: a table handed to a servlet outside the page to be shown on its own,
// as a download (view type 0) or a printable page (view type 1); kept under a key.
package com.ibm.psw.wcl.components.table;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ExternalViewBean implements java.io.Serializable {
  public static final int VIEW_DOWNLOAD = 0;
  public static final int VIEW_PRINT = 1;

  private static final Map<String, ExternalViewBean> BEANS = new ConcurrentHashMap<String, ExternalViewBean>();

  private final String key = UUID.randomUUID().toString();
  private final WTable table;
  private final int viewType;
  private final String defaultFileName;

  public ExternalViewBean(WTable table, int viewType, String defaultFileName) {
    this.table = table;
    this.viewType = viewType;
    this.defaultFileName = defaultFileName;
  }

  /** Keeps the bean for the servlet to find and returns its key. */
  public static String putViewBean(ExternalViewBean bean) {
    BEANS.put(bean.key, bean);
    return bean.key;
  }

  public static ExternalViewBean getViewBean(String key) {
    return key == null ? null : BEANS.get(key);
  }

  public String getKey() { return key; }
  public WTable getTable() { return table; }
  public int getViewType() { return viewType; }
  public String getDefaultFileName() { return defaultFileName; }
}
