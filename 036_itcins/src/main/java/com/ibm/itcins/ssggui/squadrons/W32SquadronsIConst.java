/*
 * Adds no keys of its own, so lookups fall through to its SquadronsIConst parent.
 */
package com.ibm.itcins.ssggui.squadrons;

public class W32SquadronsIConst extends SquadronsIConst {

	static final Object[][] contentsW32Squadrons = {};

	public W32SquadronsIConst() {

		super();
		setParent(new SquadronsIConst());
	}

	public Object[][] getContents() {

		return contentsW32Squadrons;
	}
}
