// Stand-in for the console container components built on the web component library: the context of a task as handed to property listeners.
package com.ibm.psw.wcc.context.adapter;

import com.ibm.psw.wcc.context.IWccContext;

public class WccPropertyContextAdapter extends WccContextAdapter {
  public WccPropertyContextAdapter(IWccContext context) {
    super(context);
  }
}
