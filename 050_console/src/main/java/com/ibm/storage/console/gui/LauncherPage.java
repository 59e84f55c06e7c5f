package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Locale;

/**
 * provides the Console Launcher
 */
public class LauncherPage extends WPage  {
  /*
   * CONSTRUCTORS
   */
  /**
   * Constructs the page for the locale of the specified rendering context.
   * 
   * @param rc - Current rendering context
   * @hidden
   */
  public LauncherPage(RenderingContext rc) {
    // for debugging purposes
    SsgLogUtilities.logEntry(this, "LauncherPage(RenderingContext)", null); //$NON-NLS-1$

    // getMessage uses this locale. Until this line runs, the field holds the en_US default.
    m_locale = rc.getLocale();
    // for debugging purposes
    SsgLogUtilities.logExit(this, "LauncherPage(RenderingContext)", null); //$NON-NLS-1$
  }

  /***************************************************************************************************************************************************************************************************
   * METHRODS
   **************************************************************************************************************************************************************************************************/

  /**
   * Constructs the page's user interface, which redirects the top window.
   * 
   * @param redirectUrl - URL to redirect to, or null for the Console URL.
   * @hidden
   */
  public void createUi(String redirectUrl) {
    // for debugging purposes
    SsgLogUtilities.logEntry(this, "createUi(RenderingContext)", null); //$NON-NLS-1$

    // A null redirectUrl means the page navigates to the Console servlet.
    String consoleurl = new LocalUrlResource("/Console").getFilePart(); //$NON-NLS-1$
    if (redirectUrl != null) consoleurl=redirectUrl;
    StringBuffer js = new StringBuffer();
    js.append("<SCRIPT LANGUAGE=\"javascript\"> "); //$NON-NLS-1$
    // The URL is escaped because it is embedded between double quotes in a script; for example,
    // a"b is emitted as a\"b.
    js.append( "top.location.href=\"" + escapeJsString(consoleurl) + "\"");//$NON-NLS-1$
    js.append("</SCRIPT>"); //$NON-NLS-1$
    WHeadMarkup head = new WHeadMarkup();
    head.setMarkup(js.toString(), RendererInfo.HTML_ALL);
    add(head);
    
    // a box layout will be our only child
    WBoxLayout onlyBox = new WBoxLayout("horizontal"); //$NON-NLS-1$
    // Apart from the head markup, this box is the page's only child.
    add(onlyBox);

    SsgLogUtilities.logExit(this, "createUi(RenderingContext)", null); //$NON-NLS-1$
  }

 
  /**************************************************************************************************
   * METHODS PRIVATE TO THIS COMPONET
   */

  /**
   * Escapes a value for use inside a double-quoted script string literal.
   */
  private static String escapeJsString(String value) {
    if (value == null) {
      return null;
    }
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': out.append("\\\\"); break; //$NON-NLS-1$
        case '"': out.append("\\\""); break; //$NON-NLS-1$
        case '\'': out.append("\\'"); break; //$NON-NLS-1$
        case '<': out.append("\\u003C"); break; //$NON-NLS-1$
        case '>': out.append("\\u003E"); break; //$NON-NLS-1$
        // A raw line break inside a quoted script literal is a syntax error, so it is written as
        // an escape.
        case '\n': out.append("\\n"); break; //$NON-NLS-1$
        case '\r': out.append("\\r"); break; //$NON-NLS-1$
        default: out.append(c);
      }
    }
    return out.toString();
  }

  /**
   * Retrieves message from property file.
   * 
   * @param msgkey - Message key.
   * @return Message for the specified key.
   * @hidden
   */
  private String getMessage(String msgkey) {
    // A new resource bundle wrapper is created on every call, using the current m_locale.
    return (new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", m_locale).getMessage(msgkey)); //$NON-NLS-1$
  }

  private Locale m_locale = new Locale("en", "US"); //$NON-NLS-1$  //$NON-NLS-2$
}
