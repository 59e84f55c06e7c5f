// Stand-in for the web component library: the style infos of the kinds of components, by component class.
package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Skin implements java.io.Serializable {
  private final String name;
  private final Map<Class, AStyleInfo> styles = new ConcurrentHashMap<Class, AStyleInfo>();

  public Skin(String name) {
    this.name = name;
  }

  public String getName() { return name; }

  /** The style of a component class (that of its nearest styled superclass when it has none). */
  public AStyleInfo getStyleInfo(Class componentClass) {
    for (Class c = componentClass; c != null; c = c.getSuperclass()) {
      AStyleInfo s = styles.get(c);
      if (s != null) {
        return s;
      }
    }
    AStyleInfo s = new BaseComponentStyleInfo();
    styles.put(componentClass, s);
    return s;
  }

  public void setStyleInfo(Class componentClass, AStyleInfo style) {
    styles.put(componentClass, style);
  }
}
