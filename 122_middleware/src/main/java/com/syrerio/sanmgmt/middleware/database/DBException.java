package com.syrerio.sanmgmt.middleware.database;

import java.sql.SQLException;

/**
 * Checked exception for the database layer. It keeps the originating SQLException, when there is
 * one, to expose its error code, SQLSTATE and chained exceptions.
 */
public class DBException extends Exception
{
	/**
	 * 23505 is the standard SQLSTATE for a unique constraint violation, and 40001 for a
	 * transaction rolled back by a serialization failure. The three fields below are also treated
	 * as duplicate-row states.
	 */
	public static String SQLSTATE_UNIQUECONSTRAINT = "23505";
	public static String SQLSTATE_TRANSACTIONROLLBACK = "40001";
	static String SQLSTATE_CLD_UNIQUECONSTRAINT1 = "23500";
	static String SQLSTATE_CLD_UNIQUECONSTRAINT2 = "23L01";
	static String SQLSTATE_CLD_UNIQUECONSTRAINT3 = "23L02";

	private SQLException sqle = null;
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme"
			+ "\n5608-TC1"
			+ "\n(C)Copyright Acme 2000, 2003 All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "\nor disclosure restricted by GSA ADP Schedule Contract with Acme.";

	public DBException()
	{
		super();
	}
	
	/**
	 * The fields are mutable, and this puts them back to their declared values.
	 */
	public static void initStaticVars()
	{
		SQLSTATE_UNIQUECONSTRAINT = "23505";
		SQLSTATE_TRANSACTIONROLLBACK = "40001";
		SQLSTATE_CLD_UNIQUECONSTRAINT1 = "23500";
		SQLSTATE_CLD_UNIQUECONSTRAINT2 = "23L01";
		SQLSTATE_CLD_UNIQUECONSTRAINT3 = "23L02";
	}

	public DBException(String reason)
	{
		super(reason);
	}

	public DBException(SQLException e)
	{
		super(e.getMessage());
		sqle = e;
	}

	public int getErrorCode()
	{
		// Returns -1 when the exception was not built from an SQLException.
		if (sqle != null)
		{
			return sqle.getErrorCode();
		}
		return -1;
	}

	public String getSQLState()
	{
		if (sqle != null)
		{
			return sqle.getSQLState();
		}
		return null;
	}

	/**
	 * Wraps only the next link in the chain, so call this again on the result to walk it. Returns
	 * null at the end of the chain or when there is no SQLException.
	 */
	public DBException getNextException()
	{
		DBException dbe = null;
		if (sqle != null)
		{
			SQLException e = sqle.getNextException();
			if (e != null)
			{
				dbe = new DBException(e);
			}
		}
		return dbe;
	}

	/**
	 * A null SQLSTATE matches none of these, because equals on a non-null constant returns false
	 * for null.
	 */
	public static boolean isDuplicateRowsException(SQLException e)
	{
		return SQLSTATE_UNIQUECONSTRAINT.equals(e.getSQLState())
			|| SQLSTATE_CLD_UNIQUECONSTRAINT1.equals(e.getSQLState())
			|| SQLSTATE_CLD_UNIQUECONSTRAINT2.equals(e.getSQLState())
			|| SQLSTATE_CLD_UNIQUECONSTRAINT3.equals(e.getSQLState());
	}

	public static boolean isRetryTransactionException(SQLException e)
	{
		return SQLSTATE_TRANSACTIONROLLBACK.equals(e.getSQLState());
	}

	/**
	 * DBException thrown when the
	 * exception happened because of a duplicate rows error.
	 */
	public static class DuplicateRowsException extends DBException
	{
		/**
		 * Construct a 'duplicate rows' exception.
		 */
		public DuplicateRowsException()
		{
			super();
		}

		/**
		 * Construct a 'duplicate rows' exception.
		 * @param reason description 
		 */
		public DuplicateRowsException(String reason)
		{
			super(reason);
		}

		/**
		 * Create a DBException from the given SQLException.
		 * @param e SQLException
		 */
		public DuplicateRowsException(SQLException e)
		{
			super(e);
		}
	}

	/**
	 * DBException thrown when the
	 * transaction was rolled back and should be retried.
	 */
	public static class RetryTransactionException extends DBException
	{
		/**
		 * Construct a 'retry transaction' exception.
		 */
		public RetryTransactionException()
		{
			super();
		}

		/**
		 * Construct a 'retry transaction' exception.
		 * @param reason description 
		 */
		public RetryTransactionException(String reason)
		{
			super(reason);
		}

		/**
		 * Create a DBException from the given SQLException.
		 * @param e SQLException
		 */
		public RetryTransactionException(SQLException e)
		{
			super(e);
		}
	}

}
