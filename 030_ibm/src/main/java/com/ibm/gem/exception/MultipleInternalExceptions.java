/*
 * Holds InternalExceptions in a synchronized list: adders skip nulls, readers get copies, and the
 * message joins each exception's own message.
 */
package com.ibm.gem.exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the InternalExceptions of an action that goes on past single failures. */
public class MultipleInternalExceptions extends Exception {
	private static final long serialVersionUID = 1L;

	private final List<InternalException> exceptions = Collections.synchronizedList(new ArrayList<InternalException>());

	public MultipleInternalExceptions() {
		super();
	}

	public MultipleInternalExceptions(InternalException exception) {
		this();
		addException(exception);
	}

	public void addException(InternalException exception) {
		if (exception != null) {
			exceptions.add(exception);
		}
	}

	public void addException(List<?> exceptionList) {
		if (exceptionList != null) {
			// Each element is cast, so one that is not an InternalException throws
			// ClassCastException and stops the loop with the earlier ones already added; null
			// elements are skipped.
			for (Object e : exceptionList) {
				addException((InternalException) e);
			}
		}
	}

	public void addExceptions(MultipleInternalExceptions other) {
		if (other != null) {
			exceptions.addAll(other.getExceptions());
		}
	}

	public List<InternalException> getExceptions() {
		// Iterating a synchronized list needs its lock held, so the copy is made under it and
		// callers iterate the copy.
		synchronized (exceptions) {
			return new ArrayList<InternalException>(exceptions);
		}
	}

	public int getSize() {
		return exceptions.size();
	}

	@Override
	public String getMessage() {
		// Messages are joined with "; ": two exceptions give "first; second", and none gives an
		// empty string.
		StringBuilder sb = new StringBuilder();
		for (InternalException e : getExceptions()) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(e.getExceptionMessage());
		}
		return sb.toString();
	}
}
