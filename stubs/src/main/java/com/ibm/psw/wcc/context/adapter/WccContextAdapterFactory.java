// Stand-in for the console container components built on the web component library: makes the canvas, portfolio and taskbar views of a task context.
package com.ibm.psw.wcc.context.adapter;

import com.ibm.psw.wcc.context.IWccContext;

public final class WccContextAdapterFactory {
  private WccContextAdapterFactory() {
  }

  public static IWccCanvasContextAdapter createCanvasContextAdapter(IWccContext context) {
    return new Canvas(context);
  }

  public static IWccPortfolioContextAdapter createPortfolioContextAdapter(IWccContext context) {
    return new Portfolio(context);
  }

  public static IWccTaskbarContextAdapter createTaskbarContextAdapter(IWccContext context) {
    return new Taskbar(context);
  }

  private static String str(Object o) {
    return o == null ? null : o.toString();
  }

  private static final class Canvas extends WccContextAdapter implements IWccCanvasContextAdapter {
    Canvas(IWccContext c) { super(c); }
    public void setCanvasTaskURL(String url) { put(CANVAS_TASK_URL, url); }
    public String getCanvasTaskURL() { return str(get(CANVAS_TASK_URL)); }
    public void setCanvasTitle(String title) { put(CANVAS_TITLE, title); }
    public String getCanvasTitle() { return str(get(CANVAS_TITLE)); }
  }

  private static final class Portfolio extends WccContextAdapter implements IWccPortfolioContextAdapter {
    Portfolio(IWccContext c) { super(c); }
    public void setPortfolioItemLabel(String label) { put(PORTFOLIO_ITEM_LABEL, label); }
    public String getPortfolioItemLabel() { return str(get(PORTFOLIO_ITEM_LABEL)); }
  }

  private static final class Taskbar extends WccContextAdapter implements IWccTaskbarContextAdapter {
    Taskbar(IWccContext c) { super(c); }
    public void setTaskbarItemLabel(String label) { put(TASKBAR_ITEM_LABEL, label); }
    public String getTaskbarItemLabel() { return str(get(TASKBAR_ITEM_LABEL)); }
    public void setIconShown(boolean shown) { put(ICON_SHOWN, Boolean.valueOf(shown)); }
    public boolean isIconShown() { return Boolean.TRUE.equals(get(ICON_SHOWN)); }
  }
}
