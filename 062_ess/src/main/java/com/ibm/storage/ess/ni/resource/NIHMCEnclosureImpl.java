/*
 * Adds a firmware level, an interface ID array, a state, a host name and a console number to the
 * fields NIEnclosureImpl keeps; the two filled constructors differ only in passing a LIC level to
 * the superclass. The three setters pass their method name to addChangedMethod before storing the
 * value, and hostname and the console number have no setters. Instances order by console number
 * through compareTo, and toString prints both the inherited and the own fields.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

/**
 * the enclosure can be HMC 
 */
public class NIHMCEnclosureImpl extends NIEnclosureImpl implements NIHMCEnclosure,Comparable{

	private static final long serialVersionUID = 1L;
	
	protected String firmwareLevel;
	protected int[] interfaceIDs;
	protected int enclosureState;
	protected String hostname;
    protected int hardwareManagementConsoleNumber;
	   
	public NIHMCEnclosureImpl(
			NIEnclosureID id,
			String location,
			int rackNumber,
			String eCLevel,
			String firmwareLevel,
			int[] interfaceIDs,
			int enclosureState,
			String hostname,
			int hardwareManagementConsoleNumber)
	{
	   super(id, location, rackNumber, eCLevel);
	   
	   this.firmwareLevel = firmwareLevel;
	   this.interfaceIDs = interfaceIDs;
	   this.enclosureState = enclosureState;
	   this.hostname = hostname;
	   this.hardwareManagementConsoleNumber = hardwareManagementConsoleNumber;
	}
	
	
	public NIHMCEnclosureImpl(
			NIEnclosureID id,
			String location,
			int rackNumber,
			String eCLevel,
			String firmwareLevel,
			int[] interfaceIDs,
			int enclosureState,
			String hostname,
			int hardwareManagementConsoleNumber,
			String licLevel)
	{
	   super(id, location, rackNumber, eCLevel, licLevel);
	   
	   this.firmwareLevel = firmwareLevel;
	   this.interfaceIDs = interfaceIDs;
	   this.enclosureState = enclosureState;
	   this.hostname = hostname;
	   this.hardwareManagementConsoleNumber = hardwareManagementConsoleNumber;
	}

	/**
	 * Leaves every field at its Java default, so references are null and ints are 0.
	 */
	public NIHMCEnclosureImpl(){
		
	}
	@Override
	public String getFirmwareLevel() {
		return firmwareLevel;
	}

	@Override
	public int[] getInterfaceIDs() {
		// Returns the stored array itself, so a caller who changes its elements alters this object
		// without addChangedMethod being called.
		return interfaceIDs;
	}

	@Override
	public int getEnclosureState() {
		return enclosureState;
	}

	public void setFirmwareLevel(String firmwareLevel) {
		addChangedMethod("setFirmwareLevel");
		this.firmwareLevel = firmwareLevel;
	}

	public void setInterfaceIDs(int[] interfaceIDs) {
		addChangedMethod("setInterfaceIDs");
		this.interfaceIDs = interfaceIDs;
	}

	public void setEnclosureState(int enclosureState) {
		addChangedMethod("setEnclosureState");
		this.enclosureState = enclosureState;
	}
	 
    public String getHostName() {
      return hostname;
    }

    @Override
    public int getHardwareManagementConsoleNumber() {
       return hardwareManagementConsoleNumber;
    }

	@Override
	public String toString()
	{
		// Renders interfaceIDs as "[a, b, c]": the loop writes every element but the last with a
		// trailing ", ", then the last is added alone; e.g. {3, 5} gives "[3, 5]", an empty array
		// gives "[]", and a null array prints as "null".
		String sInterfaceIDs = null;
		
		if (this.interfaceIDs != null)
		{
			sInterfaceIDs = "[";

			for (int loopIndex = 0; loopIndex < this.interfaceIDs.length - 1; ++loopIndex)
			{
				sInterfaceIDs = sInterfaceIDs + this.interfaceIDs[loopIndex] + ", ";
			}
			
			// Guards the empty array, where length - 1 is -1 and indexing would throw.
			if (this.interfaceIDs.length != 0)
			{
				sInterfaceIDs = sInterfaceIDs + this.interfaceIDs[this.interfaceIDs.length - 1];
			}
			
			sInterfaceIDs = sInterfaceIDs + "]";
		}
		
		StringBuffer buffer = new StringBuffer("NIHMCEnclosure: [");
		
		// id, location, rackNumber and eCLevel are inherited from NIEnclosureImpl.
		buffer.append("id = " + this.id + ", ");
		buffer.append("location = " + this.location + ", ");
		buffer.append("rackNumber = " + this.rackNumber + ", ");
		buffer.append("eCLevel = " + this.eCLevel + ", ");
		buffer.append("firmwareLevel = " + this.firmwareLevel + ", ");
		buffer.append("interfaceIDs = " + sInterfaceIDs + ", ");
		buffer.append("enclosureState = " + this.enclosureState + ", ");
		buffer.append("hostname = " + this.hostname + ", ");
		buffer.append("hardwareManagementConsoleNumber = " + this.hardwareManagementConsoleNumber + "]");
		
		return buffer.toString();
	}


	@Override
	public int compareTo(Object compareElement) {
		if(compareElement instanceof NIHMCEnclosureImpl){
			int hmcNum = ((NIHMCEnclosureImpl) compareElement).getHardwareManagementConsoleNumber();
			if(this.getHardwareManagementConsoleNumber()>hmcNum)
				return 1;
			else if(this.getHardwareManagementConsoleNumber()==hmcNum)
				return 0;
			else 
				return -1;			
		}else
			return 0;
	}
	
	
}
