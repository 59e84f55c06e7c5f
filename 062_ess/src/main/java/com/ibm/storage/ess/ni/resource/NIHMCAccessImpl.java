/*
 * Holds an int HMC value and six int access states, with a getter for each and a setter for every
 * state; each setter stores the new value and then passes its own method name to addChangedMethod,
 * while HMC has no setter. The one-argument constructor fills every state with -1. The custom
 * readObject restores the fields by name, so a stream that has no aosAccessState or rscAccessState
 * value gives -1 for them rather than 0.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;

public class NIHMCAccessImpl extends NIResourceImpl implements NIHMCAccess {
	
	private static final long serialVersionUID = 1L;
	protected int HMC;
	protected int cmdLineAccessState;
	protected  int modemAccessState;
	protected int wuiAccessState;
	protected int cimAgentState;
	protected int aosAccessState;
	protected int rscAccessState;
	
	public NIHMCAccessImpl (
			int HMC)
	{
		// Delegates to the full constructor with -1 for all six states, the same value readObject
		// gives aosAccessState and rscAccessState when the stream lacks them.
		this(HMC,-1,-1,-1,-1,-1,-1);
	}
	
	public NIHMCAccessImpl (
			int HMC,
			int cmdLineAccessState,
			int modemAccessState,
			int wuiAccessState,
			int cimAgentSatate,
			int aosAccessState,
			int rscAccessState)
	{
		this.HMC = HMC;
		this.cmdLineAccessState  = cmdLineAccessState;
		this.modemAccessState = modemAccessState;
		this.wuiAccessState = wuiAccessState;
		this.cimAgentState = cimAgentSatate;
		this.aosAccessState = aosAccessState;
		this.rscAccessState = rscAccessState;
	}

	@Override
	public int getHMC() {
		return HMC;
	}

	@Override
	public int getCommandLineAccessState() {
		return cmdLineAccessState;
	}

	@Override
	public int getModemAccessState() {
		return this.modemAccessState;
	}

	@Override
	public int getWuiAccessState() {
		return this.wuiAccessState;
	}

	@Override
	public int getCIMAgentState()
	{
		return this.cimAgentState;
	}
	
	
	
	@Override
	public int getAosAccessState() {
		return aosAccessState;
	}

	@Override
	public int getRscAccessState() {
		return rscAccessState;
	}

	@Override
	public void setCommandLineAccessState(int cmdLineAccessState) {
		this.cmdLineAccessState = cmdLineAccessState;
		addChangedMethod("setCommandLineAccessState");
	}

	@Override
	public void setModemAccessState(int modemAccessState) {
		this.modemAccessState = modemAccessState;
		addChangedMethod("setModemAccessState");
	}

	@Override
	public void setWuiAccessState(int wuiAccessState) {
		this.wuiAccessState = wuiAccessState;
		addChangedMethod("setWuiAccessState");
	}

	@Override
	public void setCIMAgentState(int cimAgentSatate)
	{
		this.cimAgentState = cimAgentSatate;
		addChangedMethod("setCIMAgentState");
	}

	@Override
	public void setAosAccessState(int aosAccessState) {
		this.aosAccessState = aosAccessState;
		addChangedMethod("setAosAccessState");
	}

	@Override
	public void setRscAccessState(int rscAccessState) {
		this.rscAccessState = rscAccessState;
		addChangedMethod("setRscAccessState");
	}
	
	@Override
	public  NIResourceID getID() {
		return null;
	}
	
	@Override
	public String toString()
	{
		// Builds text like "NIHMCAccess: [hmc = 1, cmdLineAccessState = -1, ...]"; the
		// aosAccessState value is printed under the label aosAgentState, so search for that label
		// when reading logs.
		StringBuffer buffer = new StringBuffer("NIHMCAccess: [");
		
		buffer.append("hmc = " + this.HMC + ", ");
		buffer.append("cmdLineAccessState = " + this.cmdLineAccessState + ", ");
		buffer.append("modemAccessState = " + this.modemAccessState + ", ");
		buffer.append("cimAgentState = " + this.cimAgentState + ", ");
		buffer.append("aosAgentState = " + this.aosAccessState + ", ");
		buffer.append("rscAccessState = " + this.rscAccessState + ", ");
		buffer.append("wuiAccessState = " + this.wuiAccessState + "]");
		
		return buffer.toString();
	}
	
	/**
	 * Reads all serialized values into a GetField first, then walks the fields declared by the
	 * runtime class and copies each one by name, so a field absent from the stream takes the
	 * default given to get instead of failing.
	 */
	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		ObjectInputStream.GetField		fields;
		Field[]								reflectFields;
		int									loopIndex;

		fields = in.readFields();
		
		// getDeclaredFields also returns the static serialVersionUID; setting a static final field
		// throws IllegalAccessException, and the catch leaves it unchanged.
		reflectFields = this.getClass().getDeclaredFields();
		
		for (loopIndex = 0; loopIndex < reflectFields.length; ++loopIndex)
		{
			// Needed because the fields are protected or private and are written reflectively.
			reflectFields[loopIndex].setAccessible(true);
			
			try 
			{	
				// Each primitive type needs its own typed get and set pair, because GetField.get
				// is overloaded on the default's type; e.g. an int field absent from the stream
				// reads as 0. A stream value whose type does not match raises
				// IllegalArgumentException, and that field keeps its current value.
				if (reflectFields[loopIndex].getType() == int.class)
				{
					reflectFields[loopIndex].setInt(this, fields.get(reflectFields[loopIndex].getName(), 0));
				}
				else if (reflectFields[loopIndex].getType() == long.class)
				{
					reflectFields[loopIndex].setLong(this, fields.get(reflectFields[loopIndex].getName(), 0L));
				}
				else if (reflectFields[loopIndex].getType() == boolean.class)
				{
					reflectFields[loopIndex].setBoolean(this, fields.get(reflectFields[loopIndex].getName(), false));
				}
				else if (reflectFields[loopIndex].getType() == short.class)
				{
					reflectFields[loopIndex].setShort(this, fields.get(reflectFields[loopIndex].getName(), (short) 0));
				}
				else if (reflectFields[loopIndex].getType() == char.class)
				{
					reflectFields[loopIndex].setChar(this, fields.get(reflectFields[loopIndex].getName(), '\0'));
				}
				else if (reflectFields[loopIndex].getType() == double.class)
				{
					reflectFields[loopIndex].setDouble(this, fields.get(reflectFields[loopIndex].getName(), 0.0));
				}
				else if (reflectFields[loopIndex].getType() == byte.class)
				{
					reflectFields[loopIndex].setByte(this, fields.get(reflectFields[loopIndex].getName(), (byte) 0));
				}
				else if (reflectFields[loopIndex].getType() == float.class)
				{
					reflectFields[loopIndex].setFloat(this, fields.get(reflectFields[loopIndex].getName(), 0.0F));
				}
				else
				{
					// Reference-typed fields use the Object overload, with null as the default.
					reflectFields[loopIndex].set(this, fields.get(reflectFields[loopIndex].getName(), null));
				}	
			} 
			catch (IllegalArgumentException e) 
			{						
			} 
			catch (IllegalAccessException e) 
			{	
			}	
		}
		
		// After the loop a missing aosAccessState holds 0; defaulted reports that it was absent,
		// and -1 is written to match what the one-argument constructor sets.
		if (fields.defaulted("aosAccessState"))
		{
			this.aosAccessState = -1;
		}
		
		// Same rule for rscAccessState: absent from the stream means -1, not 0.
		if (fields.defaulted("rscAccessState"))
		{
			this.rscAccessState = -1;
		}
		
	}
}
