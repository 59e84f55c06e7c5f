package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.User;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The context the servlet gives a request processor for one HTTP request. Attributes are the
 * request's attributes, which the page the request is forwarded to reads; session values are
 * kept in the HTTP session. When the sign-on request stores the user's id under "userid", the
 * session is given the user's session data (UserSessionData, read by the pages' bundles) and is
 * added to the logged-on sessions, which list the active users and force sessions off; storing an
 * empty id signs the session off. The user is the one of the session data while the session is
 * logged on; the user's administrator flag and the authorities of the user's roles are read from
 * the database.
 */
class ContextImpl implements Context, DBConst
{
	private final HttpServletRequest req;
	private final HttpServletResponse res;
	private final ServletContext servletContext;

	ContextImpl(HttpServletRequest req, HttpServletResponse res, ServletContext servletContext)
	{
		this.req = req;
		this.res = res;
		this.servletContext = servletContext;
	}

	public String encodeRedirectUrl(String url)
	{
		return res.encodeRedirectURL(url);
	}

	public String encodeUrl(String url)
	{
		return res.encodeURL(url);
	}

	public Object getAttr(String key)
	{
		return req.getAttribute(key);
	}

	public void setAttr(String key, Object value)
	{
		req.setAttribute(key, value);
	}

	/** the locale the browser asks for */
	public Locale getBUILocale()
	{
		return req.getLocale();
	}

	public String getRealPath(String path)
	{
		return servletContext.getRealPath(path);
	}

	public Object getSessionValue(String key)
	{
		HttpSession session = req.getSession(false);
		return session == null ? null : session.getAttribute(key);
	}

	public void setSessionValue(String key, Object value)
	{
		HttpSession session = req.getSession(true);
		if ("userid".equals(key)) {
			// unbinding the session data takes the session off the logged-on sessions
			session.removeAttribute(UserSessionData._key);
			if (value != null && value.toString().length() > 0) {
				try {
					UserSessionData data = new UserSessionData();
					data._user = new UserImpl(value.toString());
					data._clientIPAddr = req.getRemoteAddr();
					data._locale = req.getLocale();
					LoggedOnSessionMgr.add(data, session);
					session.setAttribute(UserSessionData._key, data);
				} catch (DBException e) {
					e.printStackTrace(System.err);
					session.removeAttribute(key);
					return;
				}
			}
		}
		session.setAttribute(key, value);
	}

	/** the session data of the user signed on in this session, or null */
	private UserSessionData userData()
	{
		HttpSession session = req.getSession(false);
		UserSessionData data = session == null ? null : (UserSessionData) session.getAttribute(UserSessionData._key);
		return data == null || data._invalid ? null : data;
	}

	/** the signed-on user's id, or null when nobody is signed on in this session */
	public String getUserid()
	{
		UserSessionData data = userData();
		return data == null ? null : data._user.getUserid();
	}

	/** the signed-on user, or null */
	public User getUser()
	{
		UserSessionData data = userData();
		return data == null ? null : data._user;
	}

	public String getURLBase()
	{
		return req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + req.getContextPath();
	}

	/** No user setting in the database holds an accessibility choice. */
	public boolean isaccessibility()
	{
		return false;
	}

	public boolean isAnonymous()
	{
		return getUserid() == null;
	}

	public boolean isAdministrator()
	{
		return !isAnonymous() && !query("SELECT " + CUSRS_ID + " FROM " + CUSRS + " WHERE " + CUSRS_ID + " = ? AND "
			+ CUSRS_ADMIN + " = ?", IS_ADMIN).isEmpty();
	}

	/** true when one of the user's roles holds the authority */
	public boolean hasAuth(String authority)
	{
		return !isAnonymous() && !query("SELECT A." + CURTA_AUTHFUN + " FROM " + CUAUT + " U, " + CURTA + " A WHERE U."
			+ CUAUT_USER + " = ? AND U." + CUAUT_ROLE + " = A." + CURTA_ROLE + " AND A." + CURTA_AUTHFUN + " = ?",
			authority).isEmpty();
	}

	/** the rows the query gives for the user and the value; none when the database fails */
	private Vector query(String sql, String value)
	{
		Vector values = new Vector(2);
		values.addElement(getUserid());
		values.addElement(value);
		Database db = null;
		PreparedStatement ps = null;
		try {
			db = APIFactory.getDatabase(true);
			ps = db.dbPrepStatement(sql);
			return db.dbQuery(ps, values);
		} catch (DBException e) {
			e.printStackTrace(System.err);
			return new Vector();
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				// already closed
			}
			if (db != null) {
				db.dbDrop();
			}
		}
	}
}
