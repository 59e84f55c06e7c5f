// Stand-in for the web component library: a page could not be made or handled.
package com.ibm.psw.wcl.core.page;

public class PageException extends Exception {
  private final Throwable nestedException;

  public PageException(String message) {
    this(message, null);
  }

  public PageException(String message, Throwable nestedException) {
    super(message, nestedException);
    this.nestedException = nestedException;
  }

  public Throwable getNestedException() { return nestedException; }
}
