// Stand-in for the console container components built on the web component library: the taskbar values of a task (its button's label, whether it shows an icon).
package com.ibm.psw.wcc.context.adapter;

import com.ibm.psw.wcc.context.IWccContext;

public interface IWccTaskbarContextAdapter extends IWccContext {
  String TASKBAR_ITEM_LABEL = "IWccTaskbarProperties.TASKBAR_ITEM_LABEL";
  String ICON_SHOWN = "IWccTaskbarProperties.TASKBAR_ITEM_ICON_SHOWN";

  void setTaskbarItemLabel(String label);
  String getTaskbarItemLabel();
  void setIconShown(boolean shown);
  boolean isIconShown();
}
