/*
 * Describes one token by an ID, a delimiter and a token number, all fixed at construction, plus a
 * CIM field name that a setter can replace later.
 */
package com.ibm.storage.mdm.dm.discovery;

public class TokenInfo
{

private String tokenID;
private String delimiter;
private int tokenNumber;
/**
 * The constructor never sets this, so getDisplayName returns null until setDisplayName is called.
 */
private String displayName;
private String cimFieldName;


	public TokenInfo(String tokenID, String delimiter, int tokenNumber, String cimFieldName)
	{
		this.tokenID = tokenID;
		this.delimiter = delimiter;
		this.tokenNumber = tokenNumber;
		this.cimFieldName = cimFieldName;
	}
	public String getDelimiter()
	{
		return delimiter;
	}
	
	public String getTokenID()
	{
		return tokenID;
	}
	
	public int getTokenNumber()
	{
		return tokenNumber;
	}
	
	public String getCimFieldName()
	{
		return cimFieldName;
	}
    
	public String getDisplayName()
	{
		return displayName;
	}
	/**
	 * @param cimFieldName The cimFieldName to set.
	 */
	public void setCimFieldName(String cimFieldName)
	{
		this.cimFieldName = cimFieldName;
	}
	
	/**
	 * @param displayName The displayName to set.
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
