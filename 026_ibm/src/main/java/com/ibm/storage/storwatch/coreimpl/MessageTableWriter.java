/*
 * Runs a background daemon thread that takes MessageRow objects from an ObjectPipe and inserts
 * each one into the database. The constructor names the thread from a class-wide counter and
 * starts it, so creating the object is enough to begin consuming. run() blocks on the pipe, and
 * writeMessage() gets a database handle for each row, inserts the row, then releases the handle
 * with dbDrop().
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.pmutil.ObjectPipe;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Database;

import java.util.Vector;

public class MessageTableWriter extends Thread
{
   static final String copyright = "Copyright 1999, IBM Corp, All rights reserved.";
   private static int nextThreadNum=1;
   private ObjectPipe objectPipe = null;

   public MessageTableWriter(ObjectPipe op)
   {
      super("PM_MessageTableWriter_" + nextThreadNum++);
      objectPipe = op;
      setDaemon(true);
      start();
   }
   
   public void run()
   {
      MessageRow messageRow = null;
      while(true)
      {
         try
         {
            messageRow = (MessageRow)objectPipe.read();
			writeMessage(messageRow);
         }
         catch (Exception e)
         {
            // Any failure, including an object in the pipe that is not a MessageRow, is only
            // printed, so the loop goes on reading later rows.
            e.printStackTrace();
         }
      }
   }

   private void writeMessage(MessageRow ml)
   {
	  String table = ml.table();
	  Vector columnList = ml.columnList();
	  Vector valueList = ml.valueList();
	  Database database = null;
	  try
	  {
	  	database = APIFactory.getDatabase(true);
	  }
	  catch (Exception e)
	  {
         System.err.println("MessageTableWriter.writeMessage(getDatabase) "
			 	+ e.toString());
	  }
	  try
	  {
	  	database.dbInsert(table,columnList,valueList);
	  }
	  catch (Exception e)
	  {
         System.err.println("MessageTableWriter.writeMessage(dbInsert) "
			 	+ e.toString());
	  }
	  finally
	  {
	  	if (database !=null)
		{
			database.dbDrop();
		}
	  }
   }
}
