// Stand-in for the console container components built on the web component library: the canvas values of a task (the address shown, the title).
package com.ibm.psw.wcc.context.adapter;

import com.ibm.psw.wcc.context.IWccContext;

public interface IWccCanvasContextAdapter extends IWccContext {
  String CANVAS_TASK_URL = "IWccCanvasProperties.CANVAS_TASK_URL";
  String CANVAS_TITLE = "IWccCanvasProperties.CANVAS_TITLE";

  void setCanvasTaskURL(String url);
  String getCanvasTaskURL();
  void setCanvasTitle(String title);
  String getCanvasTitle();
}
