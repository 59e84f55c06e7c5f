/*
 * Holds one table row of component states, stored as strings, together with an enclosure number.
 * The no-argument constructor leaves every field null. releaseResources sets all seven fields back
 * to null, and toString lists them for logging.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

/**
 * A helper bean holding the component states shown in one table row.
 * 
 */
public class PSTableBean 
{
	/**
	 * Constructor with params
	 */
	public PSTableBean( String _bbuState,	
						String _ddmState,	
						String _enclosureNumber,	
						String _fdpState,	
						String _pcState,	
						String _psfState,	
						String _rdpState)	
	{
		
		// Each value goes through its setter, so the instance is filled the same way whether it is
		// built here or filled field by field.
		setBBUState(_bbuState);
		setDDMState(_ddmState);
		setEnclosureNumber(_enclosureNumber);
		setFDPState(_fdpState);
		setPCState(_pcState);
		setPSFState(_psfState);
		setRDPState( _rdpState);
	}
	
	/**
	 * Constructor
	 */
	public PSTableBean()
	{
		this(null,null,null,null,null,null,null);
	}
	
	public void setBBUState(String _bbuState) 
	{
		this.bbuState = _bbuState;
	} 
	public String getBBUState()
	{
		return this.bbuState;
	}
	
	public void setDDMState(String _ddmState) 
	{
		this.ddmState = _ddmState;
	} 
	public String getDDMState()
	{
		return this.ddmState;
	}
	
	public void setEnclosureNumber(String _enclosureNumber) 
	{
		this.enclosureNumber = _enclosureNumber;
	} 
	public String getEnclosureNumber()
	{
		return this.enclosureNumber;
	}
	
	public void setFDPState(String _fdpState) 
	{
		this.fdpState= _fdpState;
	} 
	public String getFDPState()
	{
		return this.fdpState;
	}
	
	public void setPCState(String _pcState) 
	{
		this.pcState = _pcState;
	} 
	public String getPCState()
	{
		return this.pcState;
	}
	
	public void setPSFState(String _psfState) 
	{
		this.psfState= _psfState;
	} 
	public String getPSFState()
	{
		return this.psfState;
	}
	
	public void setRDPState(String _rdpState) 
	{
		this.rdpState= _rdpState;
	} 
	public String getRDPState()
	{
		return this.rdpState;
	}
	
	public void releaseResources()
	{
		 bbuState = null;
		 ddmState = null;
		 enclosureNumber = null;
		 fdpState = null;
		 pcState = null;
		 psfState = null;
		 rdpState = null;
	}
	
	/**
	 * The enclosure number is printed first, and the states follow in an order that differs from
	 * the constructor's parameter order.
	 */
	public String toString() 
	{
		return ("[getEnclosureNumber(  )=" + getEnclosureNumber() +
				"\ngetBBUState(  )= " + getBBUState() +
				"\ngetDDMState(  )= "+ getDDMState() +
				"\ngetFDPState(  )= "+ getFDPState() +
				"\ngetPSFState(  )= " +getPSFState() +
				"\ngetPCState(  )= "+ getPCState() +
				"\ngetRDPState(  )= " +getRDPState() +
				"]");
	}	
	
	/**
	 * The seven fields have package access, so classes in the same package can also set them
	 * directly, bypassing the setters.
	 */
	String bbuState = null;	
	String ddmState = null;	
	String enclosureNumber = null;	
	String fdpState = null;	
	String pcState = null;	
	String psfState = null;	
	String rdpState = null;	
}
