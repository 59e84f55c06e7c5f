/*
 * Static helpers that build SQL fragments from vectors of names, bind parameter values to a
 * prepared statement, and copy JDBC result sets into vectors. The fragment builders only join
 * strings, so the caller combines their outputs, for example a column list from sqlColumnString
 * with a placeholder list of the same length from sqlReplaceString. Each method takes an optional
 * MessageWriter; when it is null nothing is traced and the result is the same.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.MessageWriter;

import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class DatabaseImplUtility {

    public static final String copyright =
        "(c) Copyright IBM Corporation 1999, 2000";
    public DatabaseImplUtility()
    {
    }

    /**
     * Reads the result set forward to its end and returns one Vector per row, holding each
     * column's getObject value in column order, so JDBC column i lands at index i-1. An empty
     * result set gives an empty Vector.
     */
    public static Vector processResultSet(ResultSet rs, MessageWriter mw)
        throws SQLException
    {
        if(mw!= null)
	    mw.traceEntry("DatabaseImplUtility.processResultSet");

        // result set column meta data
        ResultSetMetaData rsmd = null;

        // the buffer used to log trace information
        StringBuffer sb = new StringBuffer();

        // get the meta data
        Vector vResultSet = new Vector();
        rsmd = rs.getMetaData();
        if(mw!= null)
	    sb.append("[");

        // for every row in result set
        while (rs.next()) {

            // create a row
            Vector vRow = new Vector();
            if(mw!= null)
            sb.append(" (");

            // add column data
            for( int i = 1; i <= (rsmd.getColumnCount()) ; i++)
            {
                // get the column type
                int columnType = rsmd.getColumnType(i);
                // The value is added before the trace step reads it back with elementAt(i-1), so
                // this append must stay first.
                vRow.addElement(rs.getObject(i));
                if(mw!= null)
                {
                    // Null values are left out of the trace and the others are trimmed; rows (1,"a
                    // ") and (2,"b") trace as "[ (1,a)  (2,b) ]". The trim affects only the trace,
                    // not the stored values.
                    if (vRow.elementAt(i-1) != null)
                        sb.append(vRow.elementAt(i-1).toString().trim());
                    if (i < rsmd.getColumnCount())
                        sb.append(",");

                }

           }
        vResultSet.addElement(vRow);
        if(mw!= null)
                sb.append(") ");
        }
        if(mw!= null)	{
	    sb.append("]");
	}

	if(mw!= null)	{
	Object[] debugArgs = {sb.toString()};

	    // log debug information
	    mw.trace("DatabaseImpl.queryString", debugArgs);
	}
        if(mw!= null)
	    mw.traceExit("DatabaseImplUtility.processResultSet");
        return vResultSet;
    }

    /**
     * Binds the elements of vSetValue, in order, to parameters 1 through size, so the vector must
     * match the placeholders of the prepared SQL in count and order. The trace string is built
     * only when a MessageWriter is given.
     */
    public static void setPstmt(PreparedStatement pstmt, Vector vSetValue, MessageWriter mw)
            throws SQLException
    {
        if(mw!= null)
	    mw.traceEntry("DatabaseImplUtility.setPstmt");


        StringBuffer sb = new StringBuffer();
        if (mw!= null)
        {
        sb.append("[");

        // set the string to log
        for (int i = 0; i < vSetValue.size(); i++) {
            Object valueElement = vSetValue.elementAt(i);

            if(valueElement != null)
                sb.append(
                valueElement.toString().trim());
            if ( i < (vSetValue.size() - 1))
                sb.append(",");
        }
        sb.append(" ]");
	}

        Object[] debugArgs= { sb.toString()};

        if(mw!= null)
	    mw.trace("DatabaseImpl.setString", debugArgs);

        for (int i = 0; i < vSetValue.size(); i++) {
            Object valueElement = vSetValue.elementAt(i);

            // a Character (the message severity) goes in as its one-letter String, which every
            // driver takes for a CHAR column
            pstmt.setObject(i+1, valueElement instanceof Character ? valueElement.toString() : valueElement);
        }

        if(mw!= null)
    	    mw.traceExit("DatabaseImplUtility.setPstmt");
	return;
    }


    /**
     * Joins the elements' toString values with commas and, when isReturn is true, wraps them in
     * parentheses: ["A","B"] gives "(A,B)", or "A,B" without the wrap. An empty vector gives "()"
     * or "".
     */
    public static String sqlColumnString(boolean isReturn, Vector RVAL, MessageWriter mw)
    {
        if (mw!= null)
	    mw.traceEntry("DatabaseImplUtility.sqlColumnString");

        String returnString = "",columnstart="";
        if (isReturn)
            returnString = "(";
        for(int i=0;i<RVAL.size();i++)

            {
                if(i==0)
                    returnString= returnString + RVAL.elementAt(i).toString();
                else
                    returnString= returnString + (",") + RVAL.elementAt(i).toString();
            }
            if (isReturn)
                returnString= returnString +(")");

        Object[] debugArgs = {returnString};
       if (mw!= null)
            mw.trace("DatabaseImpl.columnString", debugArgs);
        if (mw!= null)
            mw.traceExit("DatabaseImplUtility.sqlColumnString");

        return(returnString);
    }

    /**
     * Builds a parenthesised list of RVAL question-mark placeholders, so 3 gives "(?,?,?)", and
     * zero or a negative count gives "()". The count should equal the number of columns listed for
     * the same insert.
     */
    public static String sqlReplaceString(int RVAL, MessageWriter mw)
    {
      if (mw!= null)
            mw.traceEntry("DatabaseImplUtility.sqlReplaceString");

        String returnString = "(";
        for(int i=0;i<RVAL;i++)
            {
                if(i==0)
                    returnString= returnString + "?" ;
                else
                    returnString= returnString + (",") + "?";
            }
            returnString= returnString +(")");

        Object[] debugArgs = {returnString};
        if (mw!= null)
            mw.trace("DatabaseImpl.valueString", debugArgs);
        if (mw!= null)
         mw.traceExit("DatabaseImplUtility.sqlReplaceString");

        return(returnString);
    }

    /**
     * Builds a condition without the WHERE keyword: each column is paired with the operator at the
     * same index of WHOP, or with "=" when WHOP is null, and the terms are joined with AND. For
     * ["A","B"] and ["=",">"] the result is "A = ? AND B > ?", and an empty RVAL gives "".
     */
    public static String sqlReplaceWhere(Vector RVAL, Vector WHOP, MessageWriter mw)
    {
        if (mw!= null)
  	    mw.traceEntry("DatabaseImplUtility.sqlReplaceWhere");
        String returnString="";
        String firstString="";
        for (int i=0;i<RVAL.size();i++)
        {
            String rvalop = RVAL.elementAt(i).toString();
            String Op = "=";
            // WHOP must hold at least as many elements as RVAL, or elementAt throws
            // ArrayIndexOutOfBoundsException.
            if (WHOP != null)
                Op = WHOP.elementAt(i).toString();
            if(i==0)
                returnString= returnString + rvalop + " " + Op + " " +  "?";
            else
                returnString= returnString + " AND "+rvalop + " " +  Op + " " + "?";
        }
        Object[] debugArgs = {
            returnString
        };
        if (mw!= null)
        mw.trace("DatabaseImpl.whereString", debugArgs);
        if (mw!= null)
            mw.traceExit("DatabaseImplUtility.sqlReplaceWhere");
        return(returnString);
    }

    /**
     * Comma-joins the table names with no spaces or parentheses, so ["T1","T2"] gives "T1,T2".
     */
    public static String sqlTableString(Vector RVAL, MessageWriter mw)
    {
        if (mw!= null)
		mw.traceEntry("DatabaseImplUtility.sqlTableString");
        String returnString = "";
        for(int i=0;i<RVAL.size();i++)
            {            
		String valueElement = RVAL.elementAt(i).toString();
                if(i==0)
                    returnString= returnString + valueElement;
                else
                    returnString= returnString +(",") + valueElement;
            }

        Object[] debugArgs = {returnString};
        if (mw!= null)
            mw.trace("DatabaseImpl.tableString", debugArgs);
        if (mw!= null)	{
            mw.traceExit("DatabaseImplUtility.sqlTableString");
	}
        return(returnString);
    }

    //Return a String of the column names for an update statement in 'column1=?,column2=?' format.
    public static String sqlUpdateColumnString(Vector REQUESTED_COLUMNS, MessageWriter mw)
    {
      // For ["A","B"] the result is "A=?,B=?", and the parameters bound later must follow this
      // column order. The built string goes to traceExit rather than to a separate trace call.
      if (mw!= null)
            mw.traceEntry("DatabaseImplUtility.sqlUpdateColumnString");

        String RET_VALUE = "";
        String first ="";
        for(int i=0;i<REQUESTED_COLUMNS.size();i++)
        {
            String valueElement = REQUESTED_COLUMNS.elementAt(i).toString();
            if(i==0)
                RET_VALUE= RET_VALUE + valueElement + "=?" ;
            else
                RET_VALUE= RET_VALUE + (",") + valueElement + "=?" ;
        }
        if (mw!= null)
            mw.traceExit("DatabaseImplUtility.sqlUpdateColumnString", RET_VALUE);

        return(RET_VALUE);
    }

    /**
     * Returns one String per row holding the full text of that row's column named XML, read as a
     * Clob. getSubString starts at position 1 because Clob positions are 1-based, and passing the
     * Clob's own length reads the whole value.
     */
    public static Vector processClobResultSet(ResultSet rs, MessageWriter mw)
        throws SQLException
    {
        if(mw!= null)
	    mw.traceEntry("DatabaseImplUtility.processClobResultSet");

        Vector vResultSet = new Vector();
	String tempStr = "";
        int counter = 0;

        int i;
	StringBuffer sBuff = new StringBuffer();
	if(mw!= null)
		sBuff.append("[");
        while (rs.next())
        {

          //Get Character Large Object for XML field
          java.sql.Clob cl = rs.getClob("XML");
          i = (int) cl.length();
          //get Character String from the CLOB
          tempStr = cl.getSubString (1, i);
		if(mw!= null)	{
		sBuff.append(" (");
                sBuff.append(tempStr);
		sBuff.append("), ");
	        }
          vResultSet.addElement(tempStr);
         }
	if(mw!= null)
		sBuff.append("]");

        if(mw!= null)	{
	Object[] debugArgs = {sBuff.toString()};

	    // log debug information
	    mw.trace("DatabaseImpl.queryString", debugArgs);
	}

        if(mw!= null)
	    mw.traceExit("DatabaseImplUtility.processResultSet");

        return vResultSet;
    }
}
