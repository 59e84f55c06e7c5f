// Stand-in for the web component library: named values kept per scope of a request ("a" or
// "application", "r" or "request", else the session).
package com.ibm.psw.wcl.core.scope;

import com.ibm.psw.wcl.core.TriggerContext;

public final class ScopeUtil {
  private ScopeUtil() {
  }

  private static boolean isScope(String scope, String letter) {
    return scope != null && scope.toLowerCase().startsWith(letter);
  }

  public static void setAttribute(TriggerContext tc, String name, Object value, String scope) {
    if (isScope(scope, "a")) {
      tc.getServletContext().setAttribute(name, value);
    } else if (isScope(scope, "r")) {
      tc.getRequest().setAttribute(name, value);
    } else {
      tc.getRequest().getSession(true).setAttribute(name, value);
    }
  }

  public static Object getAttribute(TriggerContext tc, String name, String scope) {
    if (isScope(scope, "a")) {
      return tc.getServletContext().getAttribute(name);
    } else if (isScope(scope, "r")) {
      return tc.getRequest().getAttribute(name);
    }
    javax.servlet.http.HttpSession s = tc.getRequest().getSession(false);
    return s != null ? s.getAttribute(name) : null;
  }

  public static boolean containsAttribute(TriggerContext tc, String name, String scope) {
    return getAttribute(tc, name, scope) != null;
  }
}
