// Stand-in for the build information of the web component library.
package com.ibm.psw.uil;

public final class BuildInfo {
  private BuildInfo() {
  }

  /** The notice of the library build; this stand-in carries none. */
  public static String getCopyright() {
    return "";
  }
}
