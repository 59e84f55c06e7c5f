/*
 * Wraps a JDBC Connection and turns every SQLException into a DBException, so callers deal with a
 * single checked type. execute runs ad hoc SQL, sending the words commit and rollback straight to
 * the connection. Its result sets are wrapped in DBResultSet together with the Statement that
 * produced them. prepareStatement builds forward-only, read-only statements wrapped in
 * DBPreparedStatement. The SQL state is checked on failure, so duplicate-key and
 * retryable-rollback errors surface as their own DBException subclasses.
 */
package com.syrerio.sanmgmt.middleware.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBConnection
{
	static final String className =
		DBConnection.class
			.getName();
	
	private Connection connection;

	/**
	 * These fields are public and not final, so other code can reassign them, and initStaticVars
	 * puts back the starting values. The values match the JDBC Connection isolation constants, so
	 * they can be passed to setTransactionIsolation.
	 */
	public static int TRANSACTION_READ_COMMITTED = 2;
	public static int TRANSACTION_READ_UNCOMMITTED = 1;
	public static int TRANSACTION_REPEATABLE_READ = 4;
	public static int TRANSACTION_SERIALIZABLE = 8;
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme"
			+ "\n5608-TC1"
			+ "\n(C)Copyright Acme 2000, 2003 All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "\nor disclosure restricted by GSA ADP Schedule Contract with Acme.";

	public DBConnection(Connection connection)
	{
		this.connection = connection;
	}

	public static void initStaticVars()
	{
		TRANSACTION_READ_COMMITTED = 2;
		TRANSACTION_READ_UNCOMMITTED = 1;
		TRANSACTION_REPEATABLE_READ = 4;
		TRANSACTION_SERIALIZABLE = 8;
	}

	public boolean getAutoCommit() throws DBException
	{
		try
		{
			return connection.getAutoCommit();
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public void setAutoCommit(boolean autoCommit) throws DBException
	{
		try
		{
			connection.setAutoCommit(autoCommit);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public boolean isReadOnly() throws DBException
	{
		try
		{
			return connection.isReadOnly();
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public void setReadOnly(boolean readOnly) throws DBException
	{
		try
		{
			connection.setReadOnly(readOnly);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public int getTransactionIsolation() throws DBException
	{
		try
		{
			return connection.getTransactionIsolation();
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public void setTransactionIsolation(int level) throws DBException
	{
		try
		{
			connection.setTransactionIsolation(level);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	/**
	 * commit, rollback and close each do nothing when the wrapped connection is null.
	 */
	public void commit() throws DBException
	{
		String methodName = "commit";
		try
		{
			if (connection != null)
			{
				connection.commit();
			}
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public void rollback() throws DBException
	{
		String methodName = "rollback";
		try
		{
			if (connection != null)
			{
				connection.rollback();
			}
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public void close() throws DBException
	{
		String methodName = "close";
		try
		{
			if (connection != null)
			{
				connection.close();
			}
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	/**
	 * Returns a DBResultSet only for SQL that produces rows. Commit, rollback and update
	 * statements return null.
	 */
	public DBResultSet execute(String sql) throws DBException
	{
		String methodName = "execute";
		Statement statement = null;
		ResultSet resultSet = null;
		DBResultSet dbr = null;
		// Trimming and lowercasing mean that text like " COMMIT " goes to connection.commit
		// instead of being run as SQL.
		sql = sql.trim();
		try
		{
			if (sql.toLowerCase().equals("commit"))
			{
				connection.commit();
			}
			else if (sql.toLowerCase().equals("rollback"))
			{
				connection.rollback();
			}
			else
			{
				statement = connection.createStatement();
				if (statement.execute(sql))
				{
					resultSet = statement.getResultSet();

					dbr = new DBResultSet(resultSet);
					// The statement is left open because the result set still needs it, and it is
					// handed over together with the DBResultSet.
					dbr.setStatement(statement);
				}
				else
				{
					resultSet = null;
				}
			}
			return dbr;
		}
		catch (SQLException e)
		{
			// Unique-constraint SQL states become DuplicateRowsException and the
			// transaction-rollback state becomes RetryTransactionException, so callers can catch
			// these apart from other errors.
			if (DBException.isDuplicateRowsException(e))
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
		finally
		{
			// dbr is null after an update or after a failure, so only a statement that was not
			// handed to a DBResultSet is closed here. Errors on close are ignored so they cannot
			// replace an exception already being thrown.
			if (dbr == null && statement != null)
			{
				try
				{
					statement.close();
				}
				catch (SQLException e)
				{
				}
			}
		}
	}

	/**
	 * Result sets from these statements can only be read once, front to back, and cannot be
	 * updated.
	 */
	public DBPreparedStatement prepareStatement(String sql) throws DBException
	{
		DBPreparedStatement dbps = null;
		try
		{
			PreparedStatement ps =
				connection.prepareStatement(
					sql,
					ResultSet.TYPE_FORWARD_ONLY,
					ResultSet.CONCUR_READ_ONLY);
			dbps = new DBPreparedStatement(ps);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
		return dbps;
	}

}
