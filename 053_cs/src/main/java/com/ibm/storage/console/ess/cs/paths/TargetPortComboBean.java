package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.form.WSelectionBox;

/**
 * 
 * This is a simple class that houses the information required to describe an individual target port
 * relative to a simple table on a selector page: It has a label field and an associated
 * combo box containing all possible choices of target ports.
 */

public class TargetPortComboBean {
	
	private String label;
	private WSelectionBox selection;
	
	/**
	 * Both values are kept as given. getCombo hands back the same selection box object, not a
	 * copy.
	 */
	public TargetPortComboBean(String label, WSelectionBox selection){
		this.label=label;
		this.selection=selection;
	}
	
	public WSelectionBox getCombo(){
		return selection;
	}
	
	public String getLabel(){
		return label;
	}
	
}
