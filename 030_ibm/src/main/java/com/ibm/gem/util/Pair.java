/*
 * An immutable pair of two values, serialisable when both values are; toString gives for example
 * "(1, x)", and a null shows as "null".
 */
package com.ibm.gem.util;

import java.io.Serializable;

/** Two values that go together. */
public class Pair<A, B> implements Serializable {
	private static final long serialVersionUID = 1L;

	private final A first;
	private final B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
