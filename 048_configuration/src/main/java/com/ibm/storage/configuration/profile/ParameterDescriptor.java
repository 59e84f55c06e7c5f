/*
 * Describes one configuration parameter: its name, value type, allowed option strings,
 * multiplicity and whether it is custom. The option strings are stored in order, each with an
 * active flag. Every option starts active, and getOptions and isValidOption see only active ones.
 * Index lookups go through the full list, inactive options included.
 */
package com.ibm.storage.configuration.profile;

import java.util.ArrayList;
import java.util.List;

public class ParameterDescriptor {
	public enum Type {string, integer, floatingpoint, option, filename, directory, hostname, portnumber, hostname_port, list_of_integers};

	/**
	 * Pairs an option string with a flag; nothing in this class clears the flag once the
	 * constructor sets it.
	 */
	private class Option {
		@Override
		public String toString() {
			String str = "";
			if (mActiveFlag == false) {
				str += "!";
			} else {
				str += mOptionString;
			}
			return str;
		}
		
		public String mOptionString;
		public boolean mActiveFlag;
		
		/**
		 * Compares the stored string with the argument, so an Option equals a plain String with
		 * the same text; getOptionIndex depends on that.
		 */
		public boolean equals (Object theOther){
			return mOptionString.equals(theOther);
		}
	}
	
	private String mName;
	private Type mType;
	private List<Option> mOptions = new ArrayList<Option>();
	private int mMultiplicity;
	private boolean mIsCustom;
	
	@Override
	public String toString() {
		String str =  mName+", Type="+mType+", Options="+mOptions.toString()+", Multiplicity="+Integer.toString(mMultiplicity)+", isCustom="+mIsCustom;
		return str;
	}


	public ParameterDescriptor (String name, Type type, String [] options, int multiplicity, boolean isCustom) {
		mName = name;
		mType = type;
    	mMultiplicity = multiplicity;
    	mIsCustom = isCustom;

		// options must not be null; an empty array gives a descriptor with no options. Their order
		// sets the indexes used by getOption and getOptionIndex.
		for (int i=0;i<options.length;i++) {
			Option option = new Option();
			option.mActiveFlag=true;
			option.mOptionString = options[i];
			mOptions.add(option);
		}

	}
	

	public String getName() {
		return mName;
	}
	
	public Type getType() {
		return mType;
	}

	/**
	 * Builds a new list on each call, so changes to it do not touch the descriptor.
	 */
	public List<String> getOptions() {
		ArrayList<String> activeOptions = new ArrayList<String>();
		for (Option option : mOptions) {
			if (option.mActiveFlag==true) {
				activeOptions.add(option.mOptionString);
			}
		}
		return activeOptions;
	}
	

	public int getMultiplicity() {
		return mMultiplicity;
	}


	/**
	 * Returns the first match, so with duplicate options ["a","a"] the index of "a" is 0. The
	 * search counts inactive options too.
	 */
	public int getOptionIndex(String option) throws IllegalAccessException {
		int i = 0;
		for (Option opt : mOptions) {
			if (opt.equals(option)) return i;
			i++;
		}
		throw new IllegalAccessException("unknown option: "+option);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to one less than the option count.
	 */
	public String getOption(int index) {
		return mOptions.get(index).mOptionString;
	}

	/**
	 * Builds the active list on each call, so the cost grows with the number of options.
	 */
	public boolean isValidOption(String option) {
		return getOptions().contains(option);
	}


	public boolean isCustom() {
		return mIsCustom;
	}

}
