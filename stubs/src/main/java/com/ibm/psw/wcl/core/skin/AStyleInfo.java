// Stand-in for the web component library: the style of a kind of component, as CSS properties grouped under
// style keys (one key per part of the component).
package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.core.resource.PathResource;
import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AStyleInfo implements java.io.Serializable, Cloneable {
  private static final String DEFAULT_KEY = "";
  private final Map<String, Map<String, String>> values = new LinkedHashMap<String, Map<String, String>>();

  public void setStyleValue(String key, String property, String value) {
    Map<String, String> m = values.get(key);
    if (m == null) {
      m = new LinkedHashMap<String, String>();
      values.put(key, m);
    }
    if (value == null) {
      m.remove(property);
    } else {
      m.put(property, value);
    }
  }

  public void setStyleValue(String property, String value) {
    setStyleValue(DEFAULT_KEY, property, value);
  }

  public String getStyleValue(String key, String property) {
    Map<String, String> m = values.get(key);
    return m != null ? m.get(property) : null;
  }

  public void setBackgroundColor(String key, Color c) { setStyleValue(key, "background-color", css(c)); }
  public void setForegroundColor(String key, Color c) { setStyleValue(key, "color", css(c)); }

  public void setImageValue(String key, PathResource image, String property, String extra) {
    setStyleValue(key, property, image != null ? "url(" + image.getURL() + ")" + (extra != null ? " " + extra : "") : null);
  }

  public void setBorder(String key, BorderDefinition border) {
    setStyleValue(key, "border", border != null ? border.toCss() : null);
  }

  protected static String css(Color c) {
    return c == null ? null : String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
  }

  /** All properties of all keys, as the text of a style attribute. */
  public String toCss() {
    Map<String, String> all = new LinkedHashMap<String, String>();
    for (Map<String, String> m : values.values()) {
      all.putAll(m);
    }
    StringBuilder b = new StringBuilder();
    for (Map.Entry<String, String> e : all.entrySet()) {
      b.append(e.getKey()).append(':').append(e.getValue()).append(';');
    }
    return b.toString();
  }
}
