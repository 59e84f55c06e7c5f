/*
 * Holds a table name and the names of its key fields, as filled in by PMTableInfo.
 */
package com.ibm.storage.storwatch.pmgr;

public class PMdbtableBean{
	private String    tableName     = null;
	private String[] keyFields = null;

	public PMdbtableBean()
	{
	}

	/**
	 * Presizes the array so setKeyFields(int, String) can fill slots by index; the no-argument
	 * constructor leaves it null.
	 */
	public PMdbtableBean(int newint)
	{
		keyFields = new String[newint];
	}

	public String getTableName() {
		return tableName;
	}

	public String[] getKeyFields() {
		return keyFields;
	}
	
	public String getKeyFields(int i) {
		return keyFields[i];
	}


	public void setTableName(String newVal) {
		this.tableName = newVal;
	}

	public void setKeyFields(String[] newVals) {
		this.keyFields = newVals;
	}

	public void setKeyFields(int i, String newVal) {
		this.keyFields[i] = newVal;
	}
}
