/*
 * Holds the display state common to the ESS cell-info types that the renderers and filters read:
 * an alignment passed to the base class at construction, optional background and foreground
 * colors, and a flag for whether the value should be shown, which starts out true.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.gui.BaseTableCellInfo;

import java.awt.Color;

/**
 * Base TableCellInfo class - extends BaseTableCellInfo
 */
public abstract class EssTableCellInfo extends BaseTableCellInfo {
	private Color backgroundColor = null;
	private Color foregroundColor = null;
	@SuppressWarnings("unused")
	private Color visitedColor = null;
	private boolean displayValue = true;

	public EssTableCellInfo(int alignment) {
		super();
		setAlignment(alignment);
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Changes the colors only when both are non-null; if either argument is null, both fields keep
	 * their old values. The renderers likewise apply colors only when both are present.
	 */
	public void setColors(Color backcolor, Color forecolor) {
		if (null != backcolor && null != forecolor) {
			backgroundColor = backcolor;
			foregroundColor = forecolor;
		}
	}

	public void setDisplayValue(boolean display) {
		displayValue = display;
	}

	public boolean isDisplayValue() {
		return displayValue;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	/**
	 * Always returns an empty string, whatever value a subclass holds.
	 */
	public String toString() {
		return "";
	}

	private void setBackgroundColor(Color backcolor) {
		backgroundColor = backcolor;
	}

	public void setForegroundColor(Color forecolor) {
		foregroundColor = forecolor;
	}

	@SuppressWarnings("unused")
	private void setVisitedColor(Color vcolor) {
		visitedColor = vcolor;
	}

	@SuppressWarnings("unused")
	private Color getVisitedColor() {
		return visitedColor;
	}
}
