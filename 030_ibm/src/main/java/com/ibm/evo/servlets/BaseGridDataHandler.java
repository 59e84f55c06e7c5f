package com.ibm.evo.servlets;

import com.ibm.evo.json.JSONConverter;
import com.ibm.evo.json.helpers.BeanUtils;
import com.ibm.evo.util.ServletUtils;
import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.log.EvoLogger;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Serves the rows of a grid: a POST is checked by isAuthenticated and answered by handlePost,
 * which filters, sorts and pages its rows with the helpers here and writes them with sendResults
 * as {"numRows": total, "identifier": name, "identifiers": [...], "items": [...]}.
 * Paging reads the "start" and "count" parameters; a sort value is a property name, with a
 * leading '-' for descending order.
 */
public abstract class BaseGridDataHandler extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/** Names the session attribute under which a grid keeps the ids of the rows it last sent. */
	public interface SnapshotKeyPrefix {
	}

	/** A row that gives its property values by name itself. */
	public interface IMatchable {
		Object getPropertyValue(String propertyName) throws BeanUtils.BeanException;
	}

	/** The comparisons of an advanced filter expression. */
	public static enum MatchType {
		GT, LT, GTE, LTE, NE, EQUALS, NOT_EQUALS, CONTAINS
	}

	public static enum SortDirection {
		ASCENDING, DESCENDING
	}

	/** The property and direction of a sort. */
	public static class SortCriteria {
		private final String sortPropertyName;
		private final SortDirection sortDirection;

		public SortCriteria(String sortPropertyName, SortDirection sortDirection) {
			this.sortPropertyName = sortPropertyName;
			this.sortDirection = sortDirection;
		}

		/** A sort value as the grid sends it: the property name, with a leading '-' for descending. */
		public static SortCriteria parse(String sort) {
			if (sort.startsWith("-")) {
				return new SortCriteria(sort.substring(1), SortDirection.DESCENDING);
			}
			return new SortCriteria(sort, SortDirection.ASCENDING);
		}

		public String getSortPropertyName() {
			return sortPropertyName;
		}

		public SortDirection getSortDirection() {
			return sortDirection;
		}
	}

	/** Hands a sort's criteria to the grid's compare method. */
	public static class BaseComparator {
		private final SortCriteria sortCriteria;

		public BaseComparator(SortCriteria sortCriteria) {
			this.sortCriteria = sortCriteria;
		}

		public SortCriteria getSortCriteria() {
			return sortCriteria;
		}
	}

	public static final String IDENTIFIER = "id";

	/** The class of the rows, whose getters name the grid's properties. */
	protected Class<?> dataClass;

	protected static String DEFAULT_SORT_FIELD = "id";

	protected abstract boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException;

	protected abstract SnapshotKeyPrefix getSnapshotPrefix();

	protected void handlePost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.sendError(HttpServletResponse.SC_NOT_IMPLEMENTED);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		resp.setContentType("application/json; charset=UTF-8");
		if (!isAuthenticated(req, resp)) {
			resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			return;
		}
		handlePost(req, resp);
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doPost(req, resp);
	}

	/** Compares strings in the order of the session's language. */
	protected Comparator<String> getLocaleComparator() {
		Locale locale = UserSession.getEffectiveLocale();
		final Collator collator = Collator.getInstance(locale == null ? Locale.getDefault() : locale);
		return new Comparator<String>() {
			public int compare(String s1, String s2) {
				return collator.compare(s1 == null ? "" : s1, s2 == null ? "" : s2);
			}
		};
	}

	/**
	 * The pattern of a simple filter: its "query" text, where '*' stands for any text and '?' for
	 * one character, must match the whole value, ignoring case.
	 */
	protected Pattern getPattern(JSONObject filter) {
		Object query = filter.get("query");
		if (query == null) {
			return null;
		}
		StringBuilder regex = new StringBuilder();
		for (char c : query.toString().toCharArray()) {
			if (c == '*') {
				regex.append(".*");
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}

	/** The getter of the property in the class, or null. */
	protected Method getCustomFieldGetter(Class<?> clazz, String propertyName) {
		if (clazz == null || propertyName == null) {
			return null;
		}
		try {
			return BeanUtils.getPropertyGetter(clazz, propertyName);
		} catch (BeanUtils.BeanException e) {
			return null;
		}
	}

	/** The getter of the property in the grid's row class, or null. */
	protected Method getCustomFieldGetter(String propertyName) {
		return getCustomFieldGetter(dataClass, propertyName);
	}

	/** Whether the getter's value of the row, as text, matches the pattern. */
	protected boolean isMatching(Method getter, Object row, Pattern p) {
		if (getter == null || row == null) {
			return false;
		}
		try {
			Object value = getter.invoke(row);
			return value != null && p.matcher(value.toString()).matches();
		} catch (Exception e) {
			EvoLogger.getLogger().logException(e);
			return false;
		}
	}

	/** Whether the row meets every expression of an advanced filter. */
	protected boolean evalAdvExpr(List<JSONObject> exprs, Object row) {
		for (JSONObject expr : exprs) {
			if (!evalMatchingExpr(expr, row)) {
				return false;
			}
		}
		return true;
	}

	/** Whether the row meets one expression {fieldName, matchType, query}; the grid decides how. */
	protected abstract boolean evalMatchingExpr(JSONObject expr, Object row);

	/** Sorts the rows in place by the getter of the sort value's property in the row class. */
	protected <T> void sortList(List<T> rows, String sort) {
		if (sort == null || sort.isEmpty()) {
			return;
		}
		SortCriteria criteria = SortCriteria.parse(sort);
		final Method getter = getCustomFieldGetter(criteria.getSortPropertyName());
		if (getter == null) {
			return;
		}
		final Comparator<String> strings = getLocaleComparator();
		Comparator<T> comparator = new Comparator<T>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(T o1, T o2) {
				try {
					Object v1 = getter.invoke(o1);
					Object v2 = getter.invoke(o2);
					if (v1 == null || v2 == null) {
						return v1 == null ? (v2 == null ? 0 : -1) : 1;
					}
					if (v1 instanceof String) {
						return strings.compare((String) v1, v2.toString());
					}
					if (v1 instanceof Comparable) {
						return ((Comparable) v1).compareTo(v2);
					}
					return strings.compare(v1.toString(), v2.toString());
				} catch (Exception e) {
					return 0;
				}
			}
		};
		Collections.sort(rows, criteria.getSortDirection() == SortDirection.ASCENDING ? comparator : Collections.reverseOrder(comparator));
	}

	/** The page of rows the "start" and "count" parameters ask for (all rows from start when count is missing). */
	protected <T> List<T> snipResults(HttpServletRequest request, List<T> rows) {
		int start = intParameter(request, "start", 0);
		int count = intParameter(request, "count", -1);
		start = Math.max(0, Math.min(start, rows.size()));
		int end = count < 0 ? rows.size() : Math.min(rows.size(), start + count);
		return new ArrayList<T>(rows.subList(start, end));
	}

	private static int intParameter(HttpServletRequest request, String name, int dflt) {
		String v = request.getParameter(name);
		if (v == null || v.isEmpty()) {
			return dflt;
		}
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	protected void sendResults(HttpServletRequest request, HttpServletResponse response, int total, List<?> rows, Object[] ids) throws IOException {
		sendResults(request, response, total, rows, ids, IDENTIFIER);
	}

	/**
	 * Writes the page of rows, the total row count and the ids of all rows, and keeps the ids in
	 * the session under the grid's snapshot prefix.
	 */
	protected void sendResults(HttpServletRequest request, HttpServletResponse response, int total, List<?> rows, Object[] ids,
			String identifier) throws IOException {
		SnapshotKeyPrefix prefix = getSnapshotPrefix();
		HttpSession session = request.getSession(false);
		if (prefix != null && session != null && ids != null) {
			session.setAttribute(prefix.toString(), Arrays.asList(ids));
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("numRows", total);
		result.put("identifier", identifier);
		result.put("identifiers", ids);
		result.put("items", rows);
		PrintWriter out = ServletUtils.getGZIPPrintWriter(request, response);
		out.print(JSONConverter.toJSON(result, null));
		out.flush();
		out.close();
	}
}
