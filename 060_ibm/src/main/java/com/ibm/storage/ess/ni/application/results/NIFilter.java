package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIFilterException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A filter class which can be used to filter a NIResource collection.<br>
 * <br>
 * It must be noted that all filters have two things: a method name (without the
 * parentheses) that is used to specify the filter being applied, and a value
 * that represents the filter value.<br>
 * <br>
 * 
 * <pre>
 * There are three categories of filters NIFilter supports:
 *   a) match filtering (filter == actualOutcommeOfAFilterMethod)
 *   b) exclusion filtering (filter != actualOutcommeOfAFilterMethod)
 *   c) range filtering  (minValue <= actualOutcommeOfAFilterMethod <= maxValue)
 * </pre>
 * 
 * Multiple filters are connected with logical AND. Adding a filter of the same
 * category for the same method name again replaces the previous one.<br>
 * <br>
 * For example, filtering all resources whose <code>getSerialNumber()</code>
 * returns <code>implementations_specific_serial</code>:<br>
 * <code>filter.addMatchFilter("getSerialNumber", "implementations_specific_serial")</code><br>
 */
public class NIFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	// the methods needed for filtering
	protected HashSet methodSet = new HashSet();
	// the match filter map, key is method-name, value is Object representing
	// filter value
	protected HashMap match = new HashMap();
	// the exclude filter map, key is method-name, value is Object representing
	// filter value
	protected HashMap exclude = new HashMap();
	// the range filter map, key is method-name, value is Object[] = {min, max}
	protected HashMap range = new HashMap();

	// a map between promitive class type and its corresponding object class
	// type, initialized in method validate()
	protected static HashMap typeMap = null;

	public NIFilter() {
	}

	/**
	 * Add a match filter for filtering elements in a collection of
	 * {@link com.ibm.storage.ess.ni.application.resource.NIResource NIResource}, which knows how to take
	 * two parameters:
	 * <ul>
	 * <li> <strong>methodName</strong></li>
	 * Method name of the filter method, without the parentheses, e.g. "foo"
	 * is the correct method name input argument format, but "foo()" is NOT.<br>
	 * So if object has to be filtered by getSerialNumber() method, the
	 * methodName should always be "getSerialNumber", and in order to filter by
	 * getWWNN(), the methodName should always be "getWWNN"
	 * <li> <strong>value</strong></li>
	 * Objective value, the filter method's return value must be equal to it
	 * </ul>
	 * <br>
	 */
	public void addMatchFilter(String methodName, Object value) {
		match.put(methodName, value);
		// Every name used by any of the three categories is stored here once. matchesFilter calls
		// each method a single time per resource and checks all categories against that one
		// result.
		methodSet.add(methodName);
	}

	/**
	 * Add an exclude filter for filtering elements in a collection of
	 * NIResource, which knows how to take two parameters:
	 * <ul>
	 * <li> <strong>methodName</strong></li>
	 * Method name of the filter method, without the parentheses, e.g. "foo"
	 * is the correct method name input argument format, but "foo()" is NOT.<br>
	 * So if object has to be filtered by getSerialNumber() method, the
	 * methodName should always be "getSerialNumber", and in order to filter by
	 * getWWNN(), the methodName should always be "getWWNN"
	 * <li><strong>value</strong></li>
	 * Objective value, the filter method's return value must NOT be equal to it
	 * </ul>
	 * <br>
	 */
	public void addExcludeFilter(String methodName, Object value) {
		exclude.put(methodName, value);
		methodSet.add(methodName);
	}

	/**
	 * Add a range filter for filtering elements in a collection of
	 * NIResource, which knows how to take three parameters:
	 * <ul>
	 * <li> <strong>methodName</strong>
	 * <li>Method name of the filter method, without the parentheses, e.g.
	 * "foo" is the correct method name input argument format, but "foo()" is
	 * NOT.<br>
	 * So if object has to be filtered by getSize() method, the
	 * methodName should always be "getSize"<br>
	 * <li><strong>minValue</strong></li>
	 * the miminum value of the subject objects
	 * <li><strong>maxValue</strong>
	 * <li>the maximum value of the subject objects
	 * </ul>
	 * The filter method's return value MUST be no less than minValue, and no
	 * greater than maxValue
	 */
	public void addRangeFilter(String methodName, Object minValue, Object maxValue) {
		// The bounds are not checked here. Null, non-Comparable or reversed bounds only raise
		// NIFilterException when a resource is filtered.
		range.put(methodName, new Object[] { minValue, maxValue });
		methodSet.add(methodName);
	}

	/**
	 * Return true if resource matches filter. Note that the match, exclude and
	 * range rules - if they exist - must all match to return true.
	 * 
	 * @param resource
	 *            the resource to be filtered
	 * @return true if resource matches filter
	 * @throws NIFilterException
	 *             if anything registers as incorrect input from filter. e.g.
	 *             non-existing method name, wrong objective value set, or range
	 *             value is invalid
	 */
	public boolean matchesFilter(NIResource resource) throws NIFilterException {
		// sanity check
		if (resource == null)
			return false;

		// get the class of the implementer object
		Class resourceClass = resource.getClass();
		// Empty arrays select the no-argument overload, so a method that only exists with
		// parameters ends in NoSuchMethodException.
		Class[] nullParameterClasses = new Class[] {};
		Object[] nullParameterValues = new Object[] {};

		// iterate through all the methods needed in filtering
		for (Iterator iter = methodSet.iterator(); iter.hasNext();) {
			String methodName = (String) iter.next();

			// HashSet order is unspecified and the first failing check returns false. Whether an
			// invalid filter on another method throws can therefore depend on that order.
			try {
				// get the method for the specified method name, since the
				// methods must take no parameters, pass an empty parameter list
				Method method = resourceClass.getMethod(methodName, nullParameterClasses);
				// get filter result value
				Object outcome = method.invoke(resource, nullParameterValues);

				if (match.containsKey(methodName)) {
					Object target = match.get(methodName);

					// A null match target means the method must return null. There is no class to
					// validate against.
					if (target != null) {
						// validate the return type
						validate(method, target.getClass());

						// Primitive returns arrive boxed from invoke, so the target must be the
						// same wrapper type: Integer 5 never equals Long 5.
						if (!target.equals(outcome)) {
							return false; // nope
						}
					} else if (outcome != null) {
						return false; // nope
					}
				}

				if (exclude.containsKey(methodName)) {
					Object target = exclude.get(methodName);

					// A null exclude target rejects only resources whose method returns null.
					if (target != null) {
						// validate the return type
						validate(method, target.getClass());

						if (target.equals(outcome)) {
							return false; // nope
						}
					} else if (outcome == null) {
						return false; // nope
					}
				}

				if (range.containsKey(methodName)) {
					Object[] ranges = (Object[]) range.get(methodName);

					// validate the range
					Comparable min = (Comparable) ranges[0];
					// A bound that is not Comparable fails the cast and is reported as the
					// ClassCastException error.
					Comparable max = (Comparable) ranges[1];

					// validate the range value set
					validate(method, min, max);

					// check
					if ((min.compareTo((Comparable) outcome) > 0) || (max.compareTo((Comparable) outcome) < 0)) {
						// Both bounds are inclusive: with min 1 and max 10, outcomes 1 and 10
						// pass. With Integer bounds, a null outcome throws NullPointerException,
						// which is reported through the generic branch.
						return false; // nope
					}
				}
			} catch (NoSuchMethodException nsme) {
				throw new NIFilterException(-1098841343, methodName + "() doesn't exist!");
			} catch (ClassCastException cce) {
				throw new NIFilterException(-1098841341,
						"ClassCastException caught while comparing outcome with objective value!");
			} catch (NIFilterException fe) {
				// This is rethrown unchanged so the codes from validate are not rewrapped by the
				// generic catch below.
				throw fe;
			} catch (Exception ex) {
				// This also covers reflection failures, such as an inaccessible method or a method
				// that throws itself.
				throw new NIFilterException(1, "Original exception message : " + ex.getMessage());
			}
		}

		// With no filters added, every non-null resource matches.
		return true; // yep, we're all good
	}

	/**
	 * checks that a given method has the ability to return a given targetType
	 * 
	 * @param method
	 *            to check
	 * @param targetType
	 *            to check
	 */
	private void validate(Method method, Class targetType) throws NIFilterException {
		Class returnType = method.getReturnType();

		if (returnType.isPrimitive() && !returnType.isArray()) {
			// The map is built on first use and shared by all instances.
			if (typeMap == null) {
				typeMap = new HashMap();
				typeMap.put(Boolean.TYPE, Boolean.class);
				typeMap.put(Byte.TYPE, Byte.class);
				typeMap.put(Character.TYPE, Character.class);
				typeMap.put(Double.TYPE, Double.class);
				typeMap.put(Float.TYPE, Float.class);
				typeMap.put(Integer.TYPE, Integer.class);
				typeMap.put(Long.TYPE, Long.class);
				typeMap.put(Short.TYPE, Short.class);
				typeMap.put(Void.TYPE, Void.class);
			}

			// Boxing the return type lets it be compared with the class of a target value, which
			// is always a wrapper.
			returnType = (Class) typeMap.get(returnType);
		}

		// Either direction passes: a method returning Number accepts an Integer target, and one
		// returning Integer accepts a Number target.
		if (returnType.isAssignableFrom(targetType) || targetType.isAssignableFrom(returnType))
			return;

		throw new NIFilterException(-1098841342, method.getName() + "() RETURNS " + returnType.getName()
				+ ", BUT NOT " + targetType.getName() + " AS PASSED IN!");
	}

	/**
	 * check the range value to make sure it is valid
	 * 
	 * @param method
	 *            method in question
	 * @param min
	 *            minimum value of range
	 * @param max
	 *            maximum value of range
	 */
	@SuppressWarnings("unchecked")
	private void validate(Method method, Comparable min, Comparable max) throws NIFilterException {
		// min or max value is null
		if (min == null || max == null) {
			throw new NIFilterException(-1098841344, "Null range value set for " + method.getName()
					+ "(). INVLAID!");
		}

		// min value is not smaller than max value
		if (min.compareTo(max) >= 0) {
			// Equal bounds are rejected too, so filtering on a single value needs a match filter.
			throw new NIFilterException(-1098841344, "minValue(" + min + ") isn't smaller than maxValue("
					+ max + "), so range filter for " + method.getName() + "() is INVALID!");
		}

		// make sure the method has valid return type
		validate(method, min.getClass());
		// Min and max are checked separately because they may be different classes.
		validate(method, max.getClass());
	}
}
