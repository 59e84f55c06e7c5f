// Stand-in for the web component library: a component could not be written.
package com.ibm.psw.wcl.core.renderer;

public class RendererException extends Exception {
  public RendererException() {
  }

  public RendererException(String message) {
    super(message);
  }

  public RendererException(String message, Throwable cause) {
    super(message, cause);
  }
}
