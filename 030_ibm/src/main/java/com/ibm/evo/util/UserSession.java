/*
 * Binds a per-thread wrapper around the servlet HttpSession, so code that has no request can read
 * the locale, timezone offset and authentication info. wrap must run on a thread first. It reuses
 * the bound wrapper when the request's session matches and refreshes both locale attributes on
 * each call. Every read and write goes through the attr methods to HttpSession attributes.
 */
package com.ibm.evo.util;

import com.ibm.evo.msg.Bundles;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UserSession
{
   /**
    * One wrapper per thread, kept until wrap or setSession replaces it; getInstance on a thread
    * that called neither returns null.
    */
   private static ThreadLocal<UserSession> instance = new ThreadLocal<UserSession>();

   @Deprecated
   public enum Key {
      Locale,
      Browser_Locale,
      UserAuth,
      TimezoneOffset,
      LastGridErrMsg;

      /**
       * attr stores constants under name(), so the Locale attribute is "Locale"; this underscored
       * form is not used by the accessors here.
       */
      @Override
      public String toString() {
         return "__" + super.toString() + "__";
      }
   }

   private HttpSession session;
   public String getSessionID() {
      return session.getId();
   }

   public static UserSession wrap(HttpServletRequest request)
   {
      UserSession sess = getInstance();
      HttpSession thisSession = request.getSession(true);
      // A new wrapper is built when none is bound or the bound one wraps a different HttpSession
      // object, for example after getSession(true) created a fresh session.
      if (sess == null || !sess.session.equals(thisSession)) {
         sess = new UserSession(request, thisSession);
         instance.set(sess);
      }
      sess.attr(Key.Locale, Bundles.getBestMatchLocale(request.getLocales()));
      sess.attr(Key.Browser_Locale, request.getLocale());
      return sess;
   }

   public static UserSession getInstance()
   {
      return instance.get();
   }

   private UserSession(HttpServletRequest request, HttpSession session)
   {
      this.session = session;
      if (getLocale() == null) {
         attr(Key.Locale, Bundles.getBestMatchLocale(request.getLocales()));
      }
   }

   public Locale getLocale()
   {
      return (Locale)attr(Key.Locale);
   }

   public Locale getBrowserLocale()
   {
      return (Locale)attr(Key.Browser_Locale);
   }

   public final static Locale getEffectiveLocale() {
      UserSession userSession = UserSession.getInstance();
      return userSession != null ? userSession.getLocale() : Locale.getDefault();
   }

   public Long getTimezoneOffset()
   {
      String attr = (String)attr(Key.TimezoneOffset);
      // The value is stored as a String; an absent value gives 0, and a non-numeric one makes
      // Long.valueOf throw NumberFormatException.
      return (attr == null) ? 0 : Long.valueOf(attr);
   }

   public IUserAuthInfo getUserAuthInfo()
   {
      try {
         return (IUserAuthInfo)attr(Key.UserAuth);
      }
      catch (IllegalStateException e) {
         // the session is no longer valid
         return null;
      }
   }

   public Object attr(String key)
   {
      return session.getAttribute(key);
   }

   public Object attr(Key key)
   {
      return attr(key.name());
   }

   public void attr(String key, Object value)
   {
      // A null value removes the attribute instead of storing null, so a later attr(key) returns
      // null.
      if (value == null) {
         session.removeAttribute(key);
      }
      else {
         session.setAttribute(key, value);
      }
   }

   public void attr(Key key, Object value)
   {
      attr(key.name(), value);
   }

   public void setSessionTimeout(int timeout)
   {
      session.setMaxInactiveInterval(timeout);
   }

   public static void setSession(UserSession userSession)
   {
      instance.set(userSession);
   }
}
