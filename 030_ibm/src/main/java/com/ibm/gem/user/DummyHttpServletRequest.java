package com.ibm.gem.user;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * A request made inside the back end, for work that runs with no browser behind it (the cache
 * manager's own login): it holds the server session (the ID under which the cache's domain
 * manager is kept and looked up) in memory and the default locale; every other request value is
 * empty.
 */
public class DummyHttpServletRequest extends HttpServletRequestWrapper {

	/** The session ID the back end's own work runs under when no browser session is current. */
	public static final String SERVER_SESSION_ID = "_DS8K_GUI_SERVER_SESSION_";

	public DummyHttpServletRequest() {
		super(newRequest());
	}

	private static HttpServletRequest newRequest() {
		final HttpSession session = newSession();
		return (HttpServletRequest) Proxy.newProxyInstance(DummyHttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						String n = m.getName();
						if (n.equals("getSession")) {
							return session;
						}
						if (n.equals("getLocale")) {
							return Locale.getDefault();
						}
						if (n.equals("getLocales")) {
							return Collections.enumeration(Collections.singletonList(Locale.getDefault()));
						}
						return empty(m, proxy, args);
					}
				});
	}

	private static HttpSession newSession() {
		final Map<String, Object> attributes = new HashMap<String, Object>();
		final String id = SERVER_SESSION_ID;
		final long created = System.currentTimeMillis();
		return (HttpSession) Proxy.newProxyInstance(DummyHttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpSession.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						String n = m.getName();
						synchronized (attributes) {
							if (n.equals("getId")) {
								return id;
							}
							if (n.equals("getCreationTime") || n.equals("getLastAccessedTime")) {
								return created;
							}
							if (n.equals("getAttribute") || n.equals("getValue")) {
								return attributes.get(args[0]);
							}
							if (n.equals("setAttribute") || n.equals("putValue")) {
								if (args[1] == null) {
									attributes.remove(args[0]);
								} else {
									attributes.put((String) args[0], args[1]);
								}
								return null;
							}
							if (n.equals("removeAttribute") || n.equals("removeValue")) {
								attributes.remove(args[0]);
								return null;
							}
							if (n.equals("getAttributeNames")) {
								return Collections.enumeration(attributes.keySet());
							}
							if (n.equals("invalidate")) {
								attributes.clear();
								return null;
							}
						}
						return empty(m, proxy, args);
					}
				});
	}

	/** The empty answer of a method: false, 0, null; equals, hashCode and toString by identity. */
	private static Object empty(Method m, Object proxy, Object[] args) {
		String n = m.getName();
		if (n.equals("equals")) {
			return proxy == args[0];
		}
		if (n.equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		if (n.equals("toString")) {
			return "DummyHttpServletRequest";
		}
		Class<?> r = m.getReturnType();
		if (r == boolean.class) {
			return false;
		}
		if (r == int.class) {
			return 0;
		}
		if (r == long.class) {
			return 0L;
		}
		return null;
	}
}
