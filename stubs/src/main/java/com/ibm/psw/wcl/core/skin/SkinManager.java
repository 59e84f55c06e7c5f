// Stand-in for the web component library: keeps one skin, the base skin.
package com.ibm.psw.wcl.core.skin;

public class SkinManager implements ISkinManager, java.io.Serializable {
  private final Skin skin = new Skin("base");

  public Skin getCurrentSkin() { return skin; }
}
