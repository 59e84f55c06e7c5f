// Stand-in for the web component library: hands out the skin pages are written with.
package com.ibm.psw.wcl.core.skin;

public interface ISkinManager {
  Skin getCurrentSkin();
}
