/*
 * Stores the message router's node metadata in a text file of six lines, in this order: server
 * name, primary IP, secondary IP, domain group ID, raw storage plex name and storage plex name.
 * The constructor resolves the path, can delete and recreate the file, checks that it exists and
 * is readable, and then opens a reader at the start of the file and a writer that appends to it.
 * Both streams stay open until close(). readData passes the six lines, in order, to the static
 * setters of NIMessageRouterMetaData, and writeData writes the same layout from those getters or
 * from given values.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**************************************************************************
 * This class reads/writes metadata from a metadata file.
 **************************************************************************/

public class NIMessageRouterMetaDataFile {

  private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouter.class);
  /**
   * writeData sends its per-field debug output to this logger, not to the class-level one above.
   */
  private static final Logger routingTableEntryLogger = NILoggerFactory.getLogger(NIRoutingTableEntry.class);

  /**
   * Stays a relative name unless the caller supplies a full path, so a default name is resolved
   * against the process's working directory.
   */
  private String fileName = null;

  /**
   * Opened by the constructor and released only by close(); written lines reach the file only when
   * this buffer is flushed, which close() does.
   */
  private BufferedWriter bufferedWriter = null;
  private BufferedReader bufferedReader = null;

  // uses the default file name, does not recreate the file
  public NIMessageRouterMetaDataFile() throws Exception , NIMessageRouterException {
    this(false, null);
  }

  // uses the given path/file name, does not recreate the file
  public NIMessageRouterMetaDataFile(String file) throws Exception , NIMessageRouterException {
    this(false, file);
  }

  // uses the default file name, optionally recreating the file
  public NIMessageRouterMetaDataFile(boolean createNewFile) throws Exception , NIMessageRouterException {
    this(createNewFile, null);
  }

  // uses the given path/file name, optionally recreating the file
  public NIMessageRouterMetaDataFile(boolean createNewFile, String file) throws Exception , NIMessageRouterException {

    if (file == null) {
      // Default name used when no file is given.
      fileName = "messageRouterMetaData.txt";
    }
    else {
      fileName = file;
    }

    File f = new File(getMessageRouterMetaDataPathFileName());

    // if requested, delete the file and create a new empty one
    if (createNewFile) {
      logger.debug_general("Metadata File deleted, and being recreated");
      // The result of delete() is ignored, so a missing file is not an error here; createNewFile()
      // then leaves an empty file, on which readData fails at its first line.
      f.delete();
      f.createNewFile();
    }

    // the metadata file must exist
    if (!f.exists()) {
      throw new NIMessageRouterException("Startup Exception:  Message Router metadata file does not exist.");
    }

    // the metadata file must be readable
    if (!f.canRead()) {
      throw new NIMessageRouterException("Startup Exception:  Message Router metadata file can not be read.");
    }

    // initialize buffers, the writer appends to the file
    bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f,true)));

    // Reads from the beginning, whatever position the appending writer is at.
    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
  }

  // read the data from the metadata file
  // throws if any of the expected lines is missing
  public void readData() throws IOException, UnknownHostException, NIMessageRouterException {
    String x = null;

    // Each value is stored as soon as its line is read, so if a later line is missing, the fields
    // set before it keep their new values when the exception is thrown.
    x = bufferedReader.readLine();

    if (x == null) {
      throw new NIMessageRouterException("Bad MR metadata file - NO server name set");
    }
    NIMessageRouterMetaData.setEssServerName(x);

    x = bufferedReader.readLine();

    if (x == null) {
      throw new NIMessageRouterException("Bad MR metadata file - NO primary IP set");
    }
    // getByName accepts a host name or a literal address. A name that cannot be resolved throws
    // UnknownHostException, which leaves the secondary IP and all later fields unchanged.
    InetAddress ip1 = InetAddress.getByName(x);
    NIMessageRouterMetaData.setPrimaryInetAddress(ip1);


    x = bufferedReader.readLine();

    if (x == null) {
      throw new NIMessageRouterException("Bad MR metadata file - NO secondary IP set");
    }
    InetAddress ip2 = InetAddress.getByName(x);
    NIMessageRouterMetaData.setSecondaryInetAddress(ip2);


    x = bufferedReader.readLine();

    if (x == null) {
      throw new NIMessageRouterException("Bad MR metadata file - NO domain name set");
    }

    NIMessageRouterMetaData.setGroupDomainID(x);

    x = bufferedReader.readLine();

    if (x == null) {
      throw new NIMessageRouterException("Bad MR metadata file - NO raw storage plex value set");
    }

    NIMessageRouterMetaData.setRawStoragePlexName(x);

    x = bufferedReader.readLine();

    if (x == null) {
      throw new NIMessageRouterException("Bad MR metadata file - NO storage plex value set");
    }

    NIMessageRouterMetaData.setStoragePlexName(x);
  }

  // write the current metadata to the metadata file
  public void writeData() throws Exception {
    // Writes the current static values; this overload discards the status code that the
    // six-argument writeData returns.
    writeData(
              NIMessageRouterMetaData.getEssServerName(),
              NIMessageRouterMetaData.getPrimaryInetAddress(),
              NIMessageRouterMetaData.getSecondaryInetAddress(),
              NIMessageRouterMetaData.getGroupDomainID(),
              NIMessageRouterMetaData.getRawStoragePlexName(),
              NIMessageRouterMetaData.getStoragePlexName()
              );
  }

  // write the given data to the metadata file
  // returns the following:
  // 0 = everything is OK
  // FAIL_SERVER_NAME = -1; = no servername
  // FAIL_BOTH_IP = -2; = both primary and secondary IP are NULL or the default address.
  // FAIL_DOMAIN_ID = -3; = no domain id
  // FAIL_STORAGE_NAME = -4; = raw or regular storage complex name missing
  public int writeData(String serverName,
                       InetAddress ip1,
                       InetAddress ip2,
                       String domainID,
                       String rawStoragePlexName,
                       String storagePlexName) throws Exception {

    // Stays 0 unless a check overwrites it. A missing server name, both IPs invalid, or a missing
    // domain ID stop the writing at that point, while missing storage plex names are replaced and
    // writing goes on. For example, a null domainID writes the name and both IPs and then returns
    // -3.
    int iRetCode = 0;

    if (serverName == null) {
      iRetCode = NIMessageRouterMetaData.FAIL_SERVER_NAME;
    }
    else {
      bufferedWriter.write(serverName);
      routingTableEntryLogger.debug_general("ServeName = " + serverName);
      bufferedWriter.newLine();

      if ((ip1 == null) && (ip2 == null)) {
        iRetCode = NIMessageRouterMetaData.FAIL_BOTH_IP;
      } else if (NIMessageRouterMetaData.getDefaultIPAddress().equals(ip1) &&
               NIMessageRouterMetaData.getDefaultIPAddress().equals(ip2)) {
        // Both addresses equal to the loopback default counts as a failure, but the server name
        // line has already been written by this point.
        iRetCode = NIMessageRouterMetaData.FAIL_BOTH_IP;
      }
      else {
        if (ip1 != null && ip1.getHostAddress() != null) {
          bufferedWriter.write(ip1.getHostAddress());
          routingTableEntryLogger.debug_general("ip1 = " + ip1.getHostAddress());
          bufferedWriter.newLine();
        }
        else {
          // A missing address is written as the default value, so a reader still finds one line
          // for each IP.
          bufferedWriter.write(NIMessageRouterMetaData.DEFAULT_IP_VALUE);
          routingTableEntryLogger.debug_general("ip1 = " + NIMessageRouterMetaData.DEFAULT_IP_VALUE);
          bufferedWriter.newLine();
        }

        if (ip2 != null && ip2.getHostAddress() != null) {
          bufferedWriter.write(ip2.getHostAddress());
          routingTableEntryLogger.debug_general("ip2 = " + ip2.getHostAddress());
          bufferedWriter.newLine();
        }
        else {
          bufferedWriter.write(NIMessageRouterMetaData.DEFAULT_IP_VALUE);
          routingTableEntryLogger.debug_general("ip2 = " + NIMessageRouterMetaData.DEFAULT_IP_VALUE);
          bufferedWriter.newLine();
        }


        if (domainID == null) {
          iRetCode = NIMessageRouterMetaData.FAIL_DOMAIN_ID;
        }
        else {
          bufferedWriter.write(domainID);
          routingTableEntryLogger.debug_general("domainID = " + domainID);
          bufferedWriter.newLine();

          if (rawStoragePlexName == null) {
            // The placeholder keeps the six-line layout that readData expects, while the status
            // code still reports -4.
            rawStoragePlexName = NIMessageRouterMetaData.DEFAULT_STRING_FOR_RAS_VALUE;
            iRetCode = NIMessageRouterMetaData.FAIL_STORAGE_NAME;
          }

          bufferedWriter.write(rawStoragePlexName);

          routingTableEntryLogger.debug_general("rawStoragePlexName = " + rawStoragePlexName);
          bufferedWriter.newLine();

          if (storagePlexName == null) {
            storagePlexName = NIMessageRouterMetaData.DEFAULT_STRING_FOR_RAS_VALUE;
            iRetCode = NIMessageRouterMetaData.FAIL_STORAGE_NAME;
          }

          // No newline follows this last value, unlike all the other fields.
          bufferedWriter.write(storagePlexName);

          routingTableEntryLogger.debug_general("storagePlexName = " + storagePlexName);
        }
      }
    }

    return iRetCode;
  }

  public void close() throws Exception {
    // Closing the writer flushes its buffer, so anything written before this call may not be in
    // the file until it returns.
    bufferedWriter.close();

    bufferedReader.close();
  }

  // returns the name of the messageRouterFile
  private String getMessageRouterMetaDataPathFileName() {
    return fileName;
  }

}
