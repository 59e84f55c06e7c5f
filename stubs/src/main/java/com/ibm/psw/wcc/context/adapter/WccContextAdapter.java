// Stand-in for the console container components built on the web component library: a view of a task context that reads and writes the context it wraps.
package com.ibm.psw.wcc.context.adapter;

import com.ibm.psw.wcc.context.IWccContext;

public class WccContextAdapter implements IWccContext, java.io.Serializable {
  private final IWccContext context;

  public WccContextAdapter(IWccContext context) {
    this.context = context;
  }

  public IWccContext getContext() { return context; }
  public Object get(String key) { return context.get(key); }
  public void put(String key, Object value) { context.put(key, value); }

  /** The context under all the views wrapped around it. */
  public static IWccContext unwrap(IWccContext c) {
    while (c instanceof WccContextAdapter) {
      c = ((WccContextAdapter) c).getContext();
    }
    return c;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof IWccContext && unwrap(this) == unwrap((IWccContext) o);
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(unwrap(this));
  }
}
