/*
 * Stores byte arrays as files named by an index in one of two directories, a recoverable one and
 * an unrecoverable one, each with its own byte budget. The constructor picks the directories from
 * the agent type, creates them, and subtracts the sizes of existing files from each budget. The
 * synchronized save, remove, retrieve, statistics and index methods then keep those in-memory
 * counters in step with the files they write and delete. A save first writes a temp file in the
 * target directory, then renames or copies it over the index file, and deletes any file of the
 * same name in the other directory. Lookups by index search the unrecoverable directory first.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataReadResult;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataStatistics;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataWriteResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPersistentDataReadResultImpl;
import com.ibm.storage.ess.ni.results.NIPersistentDataStatisticsImpl;
import com.ibm.storage.ess.ni.results.NIPersistentDataWriteResultImpl;
import com.ibm.storage.ess.ni.services.NIPersistentDataService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NIPersistentDataServiceAgent extends NIConfigServiceAgent implements NIPersistentDataService
{
   //	Loggers
   private static final Logger logger = NILoggerFactory.getLogger(NIPersistentDataServiceAgent.class);

   //	Directory
   private static final String HMC_PERSITENT_UNRECOVERABLE_DIR = "/extra/var/essni/uPersist";
   private static final String HMC_PERSITENT_RECOVERABLE_DIR = "/var/essni/rPersist";

   //	Max bytes available for persistent data storage
   private static final long TOTAL_UNRECOVERABLE_BYTES_AVAILABLE = 5*1024*1024*1024L;
   /**
    * The unrecoverable budget above is 5,368,709,120 bytes: the int product 5*1024*1024 =
    * 5,242,880 is widened to long before the final multiply by 1024L, so it does not overflow. The
    * recoverable budget is 5,242,880 bytes.
    */
   private static final long TOTAL_RECOVERABLE_BYTES_AVAILABLE = 5*1024*1024L;

   //	Data
   private long unrecoverableSpaceAvailable;
   /**
    * Remaining bytes in each budget. They are computed from disk once, in the constructor, and
    * afterwards only adjusted by saves and deletes.
    */
   private long recoverableSpaceAvailable;
   private File unrecoverableDir;
   /**
    * Both directories stay null when the constructor returns early for an unsupported agent type.
    */
   private File recoverableDir;

   //
   //	Constructor
   //

   /**
    * 	Constructor
    */
   public NIPersistentDataServiceAgent()
   {
      super();

      logger.debug_general ("Constructor persistent data service agent.");

      String unrecoverableDirName;
      String recoverableDirName;
      // Type 3 uses fixed absolute paths, while type 10 builds both paths under the directory
      // named by the db2j.system.home system property.
      switch (NIAgentProperties.getAgentType())
      {
         case 3:	//	HMC
        	 unrecoverableDirName = HMC_PERSITENT_UNRECOVERABLE_DIR;
        	 recoverableDirName = HMC_PERSITENT_RECOVERABLE_DIR;
        	 break;

         case 10:	//	OLC
        	 String baseDirName = System.getProperty("db2j.system.home");
        	 unrecoverableDirName = baseDirName + File.separator + "uPersist";
        	 recoverableDirName = baseDirName + File.separator + "rPersist";
        	 break;
        	 
         default:
        	 logger.error ("NIPersistentDataServiceAgent running somewhere other than OLC or the 2107 HMC.  Calls to this service will fail!");
        	 return;
      }
      
      unrecoverableDir = new File(unrecoverableDirName);
      recoverableDir = new File(recoverableDirName);
      
      if (!unrecoverableDir.exists())
    	  unrecoverableDir.mkdirs();
      if (!recoverableDir.exists())
    	  recoverableDir.mkdirs();
      
      logger.debug_general("Directorys initiated.");

      //	Determine available space since startup (assuming nothing else is writting to these directories).
      File[] files = unrecoverableDir.listFiles();
      // Each budget starts full and is reduced by the length of every entry listed. For example,
      // recoverable files of 1,000 and 2,000 bytes leave 5,242,880 - 3,000 = 5,239,880.
      unrecoverableSpaceAvailable = TOTAL_UNRECOVERABLE_BYTES_AVAILABLE;
      for ( int i=0; i<files.length; i++ )
      {
         unrecoverableSpaceAvailable -= files[i].length();
      }
      files = recoverableDir.listFiles();
      recoverableSpaceAvailable = TOTAL_RECOVERABLE_BYTES_AVAILABLE;
      for ( int i=0; i<files.length; i++ )
      {
         recoverableSpaceAvailable -= files[i].length();
      }
      
      logger.debug_general("Space available determined.");
   }

   //
   //	Agent Dependent Methods
   //
   
   /**
    *	Write the given data as an individual file with the given name for the index.
    */
   @Override
   public synchronized NIPersistentDataWriteResult savePersistentData (byte[] data, String index, boolean recoverable) throws NIServerException
   {
      File outputDir;

      // The check compares the full new length with the remaining budget, without crediting an
      // existing file of the same index that would be replaced. On failure it returns an
      // unsuccessful result with an error code instead of throwing.
      if (recoverable)
      {
         outputDir = recoverableDir;
         if ( data.length > recoverableSpaceAvailable )
            return new NIPersistentDataWriteResultImpl(false, -1098841600L, index);
      }
      else
      {
         outputDir = unrecoverableDir;
         if ( data.length > unrecoverableSpaceAvailable )
            return new NIPersistentDataWriteResultImpl(false, -1098841600L, index);
      }
      
      
      File indexFile = new File(outputDir, index);
      // Requiring the canonical parent to be exactly the output directory rejects indexes such as
      // "../x" or "a/b", which resolve outside that directory or into a subdirectory.
      if (!isInDirectory(indexFile, outputDir))
      {
    	  logger.error("Invalid persistent data index: " + index);
    	  throw new NIServerException(2, "Invalid persistent data index.");
      }

      //	First, we write it to a temp file and then copy it over to the index file.
      File temp;
      try
      {
    	  // The temp file is created in the same directory as the destination, so the later
    	  // renameTo stays within one directory.
    	  temp = saveToTemp(index, outputDir, data);
      }
      catch (IOException ioe)
      {
    	  logger.error("IOException while writing temp file for index: " + index);
    	  logger.throwable(ioe);
    	  throw new NIServerException(2, "IOException when writing temp file.");
      }

      // The old length must be read before the copy replaces the file. A missing file counts as 0.
      long oldLength = indexFile.isFile() ? indexFile.length() : 0;
      //	Now copy to actual destination
      try
      {
    	  //	Create the index file & write the data
          copyFromTemp( temp, indexFile );
      }
      catch (IOException ioe)
      {
    	  logger.error("IOException when copying data from temp file (" + temp.getName() + ") to index file (" + index + ").");
    	  logger.throwable(ioe);
    	  throw new NIServerException(2, "IOException when copying data from temp file to index file.");
      }
      
      // The budget moves by old minus new length. Overwriting a 300-byte file with 500 bytes
      // changes it by -200, and a new 500-byte index reduces it by 500.
      if (recoverable)
         recoverableSpaceAvailable += oldLength - indexFile.length();
      else
         unrecoverableSpaceAvailable += oldLength - indexFile.length();

      //	Drop any copy of the same index left in the other directory.
      File otherFile = new File(recoverable ? unrecoverableDir : recoverableDir, index);
      if (otherFile.isFile())
      {
         long otherLength = otherFile.length();
         // The other directory's budget is credited only when the delete succeeds. A failed delete
         // leaves that file and its counter unchanged.
         if (otherFile.delete())
         {
            if (recoverable)
               unrecoverableSpaceAvailable += otherLength;
            else
               recoverableSpaceAvailable += otherLength;
         }
      }
      
	  logger.debug_general( "Saved " + data.length + " bytes for persistent data index: " + index );
      return new NIPersistentDataWriteResultImpl( true, 0, index );
   }
   
   /**
    * Returns true only when dir's canonical form is the direct parent of file's canonical form.
    * Any IOException while canonicalizing yields false, which the caller treats as an invalid
    * index.
    */
   private static boolean isInDirectory (File file, File dir)
   {
	   try
	   {
		   File parent = file.getCanonicalFile().getParentFile();
		   return parent != null && parent.equals(dir.getCanonicalFile());
	   }
	   catch (IOException ioe)
	   {
		   return false;
	   }
   }

   /**
    * File.createTempFile needs a prefix of at least three characters, so a shorter index is
    * padded.
    */
   private File saveToTemp (String index, File dir, byte[] data) throws IOException
   {
	   BufferedOutputStream out = null;

	   try 
	   {
		   // For example, index "ab" becomes the prefix "ab___". createTempFile adds a generated
		   // part and the ".update" suffix, so the temp file name does not collide with index
		   // files.
		   File temp = File.createTempFile(index.length() < 3 ? index + "___" : index, ".update", dir);
		   // Marking the file for deletion at JVM exit covers a temp file that is left behind when
		   // the copy below does not finish.
		   temp.deleteOnExit();
		   out = new BufferedOutputStream( new FileOutputStream( temp ) );
		   out.write( data );
		   out.close();
		   return temp;
	   }
	   catch (IOException ioe)
	   {
		   // The stream is closed here only if the failure came after it opened, and the original
		   // exception is then rethrown to the caller.
		   if (out != null)
			   out.close();
		   throw ioe;
	   }

   }
   
   /**
    * Moves the temp file over dest when the rename succeeds; otherwise copies one byte at a time,
    * with a flush after each byte. The temp file is deleted only after both streams close normally.
    */
   private void copyFromTemp (File temp, File dest) throws IOException
   {
	   // A successful rename consumes the temp file, so nothing more is needed. When it returns
	   // false, temp is still present and its bytes are copied instead.
	   if (temp.renameTo(dest))
		   return;

	   //	By creating a new inode, any open stream that points to this dest file will still be pointing to the
	   //	old content (though no new content).
	   dest.delete();
	   dest.createNewFile();
	   
	   FileInputStream in = new FileInputStream( temp );
	   try {
		   FileOutputStream out = new FileOutputStream( dest );
		   try {
			   int c;
			   while ((c = in.read()) != -1) {
				   out.write(c);
				   out.flush();
			   }
		   } finally {
			   out.close();
		   }
	   } finally {
		   in.close();
	   }
	   temp.delete();
   }

   /**
    *	Delete the data stored at the given index.
    */
   @Override
   public synchronized void removePersistentData (String index)
   {
	   // getFile checks the unrecoverable directory first. If both directories hold the index,
	   // only the unrecoverable copy is deleted by this call.
	   File indexFile = getFile(index);
	   if (indexFile != null)
	   {
		   long length = indexFile.length();
		   if (indexFile.delete())
		   {
			   // The file's parent decides which budget gets the freed length, and it is credited
			   // only when the delete succeeds.
			   if (indexFile.getParentFile().equals(recoverableDir))
				   recoverableSpaceAvailable += length;
			   else
				   unrecoverableSpaceAvailable += length;
		   }
		   logger.debug_general( "Deleted file for persistent data index: " + index);
	   }
	   else
	   {
		   logger.debug_general( "Deleted file not needed for persistent data index: " + index);
	   }
   }
   
   
   /**
    * Matches names exactly with String.equals and considers regular files only, so subdirectories
    * are skipped. Returns null when neither directory holds the index.
    */
   private File getFile (String index)
   {
	   File[] files = unrecoverableDir.listFiles();
	   for ( int i=0; i<files.length; i++ )
	   {
		   if ( files[i].isFile() && files[i].getName().equals(index) )
			   return files[i];
	   }
	   files = recoverableDir.listFiles();
	   for ( int i=0; i<files.length; i++ )
	   {
		   if ( files[i].isFile() && files[i].getName().equals(index) )
			   return files[i];
	   }
	   return null;
   }

   /**
    *	Retrieve the data stored for the given index.
    */
   @Override
   public synchronized NIPersistentDataReadResult retrievePersistentData (String index) throws NIServerException
   {
	   File indexFile = getFile(index);
	   if (indexFile == null)
	   {
		   // A missing index yields an unsuccessful result with an error code, recoverable false
		   // and null data, rather than an exception.
		   return new NIPersistentDataReadResultImpl(false, -1098841856L, index, false, null );
	   }
	   
	   BufferedInputStream in = null;
	   byte[] data;
	   try 
	   {
		    //	Read the data
		    in = new BufferedInputStream( new FileInputStream(indexFile) );
		    // The buffer is sized from the file length cast to int, and a single read call is
		    // issued into it.
		    data = new byte[(int)indexFile.length()];
		    in.read( data );
	   }
	   catch (IOException ioe)
	   {
		   logger.error("IOException when reading data from index file (" + indexFile.getName() + ").");
		   logger.throwable(ioe);
		   throw new NIServerException(2, "IOException when reading data from index file." + indexFile.getName() + ").");
	   }
	   finally
	   {
		   if (in != null)
		   {
			   // An exception on close is rethrown as NIServerException from the finally block,
			   // which replaces any exception already propagating from the read.
			   try {in.close();in=null;}
			   catch (Exception e) {
				   logger.error("Exception when closing index file (" + indexFile.getName() + ").");
				   logger.throwable(e);
				   throw new NIServerException(2, "Exception when closing index file." + indexFile.getName() + ").");
			   }
		   }
	   }

	   boolean recoverable = false;
	   // Recoverability is reported from where the file was found, not from how it was saved.
	   if (indexFile.getParentFile().equals(recoverableDir))
	       recoverable = true;

	   logger.debug_general( "retrieved " + data.length + " bytes of persistent data from index: " + index);
	   return new NIPersistentDataReadResultImpl(true, 0, index, recoverable, data );
   }

   /**
    *	Return statistics for the currently available persistent data.
    */
   @Override
   public synchronized NIPersistentDataStatistics getPersistentDataStatistics()
   {
      String[] unrecoverableIndexes = unrecoverableDir.list();
      String[] recoverableIndexes = recoverableDir.list();
      // Used bytes are the budget minus the remaining counter. For example, 5,000,000 remaining
      // recoverable bytes give 5,242,880 - 5,000,000 = 242,880 used. The index arrays come from
      // list(), so they name every entry, not only regular files.
      NIPersistentDataStatistics stats = new NIPersistentDataStatisticsImpl(true, 0, unrecoverableSpaceAvailable, recoverableSpaceAvailable, TOTAL_UNRECOVERABLE_BYTES_AVAILABLE - unrecoverableSpaceAvailable, TOTAL_RECOVERABLE_BYTES_AVAILABLE - recoverableSpaceAvailable, unrecoverableIndexes, recoverableIndexes);
      logger.debug_general( "Returned statistics for persistent data: " + stats);
	  return stats;
   }

   /**
    * Get a list of indexes currently in use that begin with the given prefix.
    */
   @Override
   public synchronized String[] getIndexes( String prefix ) throws NIUnavailableServerException,
                                                                   NIServerException,
                                                                   NIUnsupportedException,
                                                                   NIUnauthorizedServerException
   {
	   // A null or empty prefix matches every regular file. Unrecoverable names are added first,
	   // and a name present in both directories appears twice.
	   List matchingIndexes = new ArrayList();
	   
       File[] unrecoverableIndexes = unrecoverableDir.listFiles();
       for (int i=0; i<unrecoverableIndexes.length;i++)
       {
    	   if (unrecoverableIndexes[i].isFile() && (prefix == null || prefix.equals("") || unrecoverableIndexes[i].getName().startsWith(prefix)))
    		   matchingIndexes.add(unrecoverableIndexes[i].getName());
       }

       File[] recoverableIndexes = recoverableDir.listFiles();
       for (int i=0; i<recoverableIndexes.length;i++)
       {
    	   if (recoverableIndexes[i].isFile() && (prefix == null || prefix.equals("") || recoverableIndexes[i].getName().startsWith(prefix)))
    		   matchingIndexes.add(recoverableIndexes[i].getName());
       }

	   logger.debug_general( "Returning " + matchingIndexes.size() + " indexes.");
       
	   return (String[])matchingIndexes.toArray(new String[]{});
   }
   
}
