// Stand-in for the web component library: what writing a component gave.
package com.ibm.psw.wcl.core.renderer.output;

public interface IOutput {
  /** The markup of the output. */
  String getMarkup();
}
