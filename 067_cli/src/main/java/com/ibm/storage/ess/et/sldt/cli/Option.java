package com.ibm.storage.ess.et.sldt.cli;

/**
 * One option: as configured for a command in commandline_configuration.xml (name, required, has
 * an argument, allowed arguments), or as given on the command line (name and argument).
 */
public class Option {
	private String opt;
	private String arg;
	private boolean required = false;
	private boolean hasArgument = false;
	/**
	 * Empty when any argument is allowed.
	 */
	private String[] selectedList = new String[0];

	public Option() {
	}

	public Option(String opt, String arg) {
		this.opt = opt;
		this.arg = arg;
	}

	public Option(String opt, boolean required, boolean hasArgument) {
		this.opt = opt;
		this.required = required;
		this.hasArgument = hasArgument;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getArg() {
		return arg;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isHasArgument() {
		return hasArgument;
	}

	public void setHasArgument(boolean hasArgument) {
		this.hasArgument = hasArgument;
	}

	public String[] getSelectedList() {
		return selectedList;
	}

	public void setSelectedList(String[] selectedList) {
		this.selectedList = selectedList;
	}
}
