/*
 * Wraps a JDBC PreparedStatement and rethrows each SQLException as a DBException. The typed
 * setters bind parameters one by one, and then executeQuery or executeUpdate runs the statement.
 * clearParameters lets the same statement run again with new values. executeQuery hands its rows
 * to a DBResultSet that is linked back to this wrapper. Both execute methods sort failures by SQL
 * state into duplicate-rows, retry-transaction or plain DBException, in the same way as
 * DBConnection.execute.
 */
package com.syrerio.sanmgmt.middleware.database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;

public class DBPreparedStatement {

	PreparedStatement preparedStatement;
	/**
	 * Result metadata is cached here once it has been fetched by getMetaData.
	 */
	ResultSetMetaData rsmd = null;
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Acme"
	+ "\n5608-TC1"
	+ "\n(C)Copyright Acme 2000, 2003 All Rights Reserved."
	+ "\nUS Government Users Restricted Rights - Use, duplication "
	+ "\nor disclosure restricted by GSA ADP Schedule Contract with Acme.";
	
	public DBPreparedStatement(PreparedStatement preparedStatement) {
		this.preparedStatement = preparedStatement;
	}
	
	public void close() throws DBException
	{
		try
		{
			if (preparedStatement != null)
			{
				preparedStatement.close();
			}
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}
	
	/**
	 * The DBResultSet keeps a link back to this wrapper, so the prepared statement has to stay
	 * open while its rows are read. A duplicate-key state raises DuplicateRowsException, the
	 * rollback state raises RetryTransactionException, and any other failure raises a plain
	 * DBException.
	 */
	public DBResultSet executeQuery() throws DBException {
		DBResultSet dbr = null;
		try {
			ResultSet rs = preparedStatement.executeQuery();
			dbr = new DBResultSet(rs);
			dbr.setDBPreparedStatement(this);
		} catch (SQLException e) {
			if(DBException.isDuplicateRowsException(e))
			{
				throw new DBException.DuplicateRowsException(e);
			}
			else if (DBException.isRetryTransactionException(e))
			{
				throw new DBException.RetryTransactionException(e);
			}
			else
			{
				throw new DBException(e);
			}
		}
		return dbr;
	}
	
	/**
	 * Returns the row count from the driver; for example, an UPDATE that touches three rows
	 * returns 3, and a statement that changes nothing returns 0.
	 */
	public int executeUpdate() throws DBException {
		int count = 0;
		try {
			count = preparedStatement.executeUpdate();
		} catch (SQLException e) {
			if(DBException.isDuplicateRowsException(e))
			{
				throw new DBException.DuplicateRowsException(e);
			}
			else if (DBException.isRetryTransactionException(e))
			{
				throw new DBException.RetryTransactionException(e);
			}
			else
			{
				throw new DBException(e);
			}
		}
		return count;
	}
	
	/**
	 * Removes all bound values, so the statement can run again with a completely new set.
	 */
	public void clearParameters() throws DBException {
		try {
			preparedStatement.clearParameters();
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}
	
	/**
	 * Parameter indexes start at 1, as in JDBC, for this setter and all the ones below. sqlType is
	 * a java.sql.Types code that tells the driver the column type of the null value.
	 */
	public void setNull(
		int parameterIndex,
		int sqlType) throws DBException {
		try {
			preparedStatement.setNull(parameterIndex, sqlType);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	public void setShort(
		int parameterIndex,
		short x) throws DBException {
		try {
			preparedStatement.setShort(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	public void setInt(
		int parameterIndex,
		int x) throws DBException {
		try {
			preparedStatement.setInt(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}
	
	public void setDouble(
		int parameterIndex,
		double x) throws DBException {
		try {
			preparedStatement.setDouble(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	public void setLong(
		int parameterIndex,
		long x) throws DBException {
		try {
			preparedStatement.setLong(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}
	
	public void setFloat(
		int parameterIndex,
		float x) throws DBException {
		try {
			preparedStatement.setFloat(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}
	
	public void setBoolean(
		int parameterIndex,
		boolean x) throws DBException {
		try {
			preparedStatement.setBoolean(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	public void setString(
		int parameterIndex,
		String x) throws DBException {
		try {
			preparedStatement.setString(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	public void setByte(
		int parameterIndex,
		byte x) throws DBException {
		try {
			preparedStatement.setByte(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	/**
	 * The array is bound through setBytes.
	 */
	public void setByteArray(
		int parameterIndex,
		byte[] x) throws DBException {
		try {
			preparedStatement.setBytes(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	public void setTimestamp(
		int parameterIndex,
		Timestamp x) throws DBException {
		try {
			preparedStatement.setTimestamp(parameterIndex, x);
		} catch (SQLException e) {
			throw new DBException(e);
		}
	}

	/**
	 * The metadata is fetched from the driver on the first call and reused after that. A null
	 * answer is not stored, so the next call asks the driver again.
	 */
	private ResultSetMetaData getMetaData() throws SQLException {
		if (rsmd == null) {
			rsmd = preparedStatement.getMetaData();
		}
		return (rsmd);
	}
	

}
