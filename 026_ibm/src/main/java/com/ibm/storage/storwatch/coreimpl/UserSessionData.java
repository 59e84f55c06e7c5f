package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.User;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * This class stores information about a user in a servlet session.
 */
public class UserSessionData
		implements HttpSessionBindingListener
{
	User _user = null;
	String _clientIPAddr = null;
	/**
	 * Expiry starts as _never, one Date shared by every instance. Assign a new Date to
	 * _expTimestamp rather than modifying it.
	 */
	java.util.Date _createTimestamp = new java.util.Date(),
									_expTimestamp = _never;
	public Locale _locale = Locale.getDefault();
	String _sid = null;
	boolean _invalid = false;
	/**
	 * Stays true until the container binds this object to a session, and becomes true again on
	 * unbind.
	 */
	boolean _unbound = true;
	Hashtable _values = new Hashtable();
	HttpSession _session = null;
	static public final String _key=
						"storwatch.core.user_session_data";
	static public final java.util.Date _never =
						java.sql.Date.valueOf("9999-12-31");
	public static final String copyright =
						"(c) Copyright Sample Works 1999";
	UserSessionData(){
	}
	/**
	 * Called when this object is bound to a session.
	 */
	public void valueBound(HttpSessionBindingEvent hsbe){
		_unbound = false;
	}
	/**
	 * Called when this object is unbound from a session.
	 */
	public void valueUnbound(HttpSessionBindingEvent hsbe){
		_unbound = true;
		// Unbinding, whether by invalidation or attribute removal, drops this session's entry
		// keyed by _sid.
		LoggedOnSessionMgr.remove(_sid);
	}
}
