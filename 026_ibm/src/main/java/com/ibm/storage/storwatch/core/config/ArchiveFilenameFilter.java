package com.ibm.storage.storwatch.core.config;

import java.io.File;
import java.io.FilenameFilter;

/**
* File name filter class that only accepts ZIP, or JAR file names
*/
public class ArchiveFilenameFilter implements FilenameFilter
{

  public static final String copyright = "(c) Copyright IBM Corporation 1999";
           
  /**
  * Invoked by the File class to determine if a file should be accepted.
  * @param dir The directory that contains the file.
  * @param name The file name.
  * @return  True if the file is accepted; False otherwise.
  */
  public boolean accept(File dir, String name)
  {
    File thisFile = new File(dir, name);
    boolean retVal = false;
    if (thisFile.exists() && thisFile.isFile() && thisFile.canRead())
    {
      if (name.endsWith(".jar") || name.endsWith(".zip"))
      {
        retVal = true;
      }
    }
    return retVal;
  }

}
