/*
 * Holds one pending database insert: a table name plus parallel vectors of column names and
 * values, kept by reference exactly as passed in.
 */
package com.ibm.storage.storwatch.coreimpl;

import java.util.Vector;

public class MessageRow
{
   static final String copyright = "Copyright 1999, IBM Corp, All rights reserved.";
   private String table;
   private Vector columnList;
   private Vector valueList;

   public MessageRow(String t, Vector v1, Vector v2)
   {
      table = t;
	  columnList = v1;
	  valueList = v2;
   }


   public Vector columnList()
   {
      return (columnList);
   }


   public String table()
   {
      return (table);
   }


   public Vector valueList()
   {
      return (valueList);
   }
}
