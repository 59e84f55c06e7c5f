/*
 * Adds the application's login check and a per-row filter test to a generic grid data servlet.
 * evalMatchingExpr reads fieldName, query and matchType from a filter expression and fetches the
 * named property from the row object. It then compares the value numerically or by regular
 * expression; any failure is logged and counts as no match.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Extension of <code>com.ibm.evo.servlets.BaseGridDataHandler</code> that
 * holds the Authentication schema for DSGUI, and also filters the results
 * based on the search filter
 *
 */

public abstract class BaseGridDataHandler extends com.ibm.evo.servlets.BaseGridDataHandler {

	private static final long serialVersionUID = 1L;


	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = BaseGridDataHandler.class.toString();
	/**
	 * Subclasses supply their snapshot key prefix; no code in this class reads it.
	 */
	protected abstract SnapshotKeyPrefix getSnapshotPrefix();

	@Override
	protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		return AuthenticationHandler.isAuthenticated(req, resp);
	}

	@Override
	protected boolean evalMatchingExpr (JSONObject expr, Object object) {
		boolean resp = false;
		try {
			String propertyName = (String) expr.get("fieldName");
			Object result;
			// IMatchable objects answer by property name; all other objects go through the getter
			// found by getCustomFieldGetter and invoked by reflection.
			if (object instanceof IMatchable) {
				result = ((IMatchable) object).getPropertyValue(propertyName);
			} else {
				java.lang.reflect.Method method = getCustomFieldGetter(object.getClass(), propertyName);
				result = method.invoke(object);
			}
			if (result == null) {
				return false;
			}
			Object query = expr.get("query");
			switch (MatchType.valueOf((String) expr.get("matchType"))) {
				// The ordering cases and NE need both value and query to be Long; any other type
				// throws ClassCastException, which ends as false. Example: value 5 and query 5
				// under NE gives false.
				case GT: {
					resp = (Long) result > (Long)query;
					break;
				}
				case LT:  {
					resp = (Long) result < (Long)query;
					break;
				}
				case GTE: {
					resp = (Long) result >= (Long)query;
					break;
				}
				case LTE: {
					resp = (Long) result <= (Long)query;
					break;
				}
				case NE: {
					resp = !((Long) result).equals((Long)query);
					break;
				}
				case EQUALS: {
					// The query is a regular expression that must match the whole text, so query
					// "ab" does not match "abc".
					java.util.regex.Pattern p = java.util.regex.Pattern.compile((String) query);
					String resultString = result.toString();
					if (resultString != null) {
						resp = p.matcher(resultString).matches();
					}
					break;
				}
				case NOT_EQUALS: {
					java.util.regex.Pattern p = java.util.regex.Pattern.compile((String) query);
					String resultString = result.toString();
					if (resultString != null) {
						resp = !p.matcher(resultString).matches();
					}
					break;
				}
				case CONTAINS: {
					// The query goes in unescaped between .* wildcards, matched case-insensitively
					// and across lines. So "abc" matches "xABCy", and regex characters in the
					// query keep their meaning.
					java.util.regex.Pattern p = java.util.regex.Pattern.compile(".*" + query + ".*", java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.MULTILINE | java.util.regex.Pattern.DOTALL);
					String resultString = result.toString();
					if (resultString != null) {
						resp = p.matcher(resultString).matches();
					}
					break;
				}
				default:
					break;
			}
		} catch (Exception e) {
			log.logUnexpectedError(CLASSNAME, "evalMatchingExpr", "Expression is malformed", e);
		}

		return resp;
	}
}
