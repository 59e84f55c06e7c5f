/*
 * Finds where the configured database lives on disk and how much space it and its disk use, and
 * keeps every result in one static Properties table that all callers share. dbInstallInfor must
 * run first: it detects the operating system, runs the db2 command processor (directly on AIX and
 * Linux, through a batch file on Windows) to attach and list active databases, and parses the
 * captured output for the alias's path, setting a flag only on success. getFileSystemProperties
 * checks that flag, then runs du and df on AIX and Linux or a helper executable on Windows, and
 * derives two usage percentages. The two limit methods turn the available-space figure into
 * numeric status codes.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.pmgr.PMGRMessagesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every field is static, so all instances and the static methods share one state; the
 * constructor's job is to set pn, which later calls need.
 */
public class OsFileSystem
implements PMCollectorConstants
{
    private static final String    copyright= "(c) Copyright Acme Works 2000, 2003";
    private static final String    fileCheck= "swAccess.txt";
    private static final String    DatabaseName= "Database name";
    private static final String    DatabasePath= "Database path";
    /**
     * Response file holding the generated attach and list commands; it is deleted in a finally
     * block after each run.
     */
    private static final String    db2RespFile = "ckdbinfo.db2";
    /**
     * On AIX and Linux, if this file exists in the home directory it is run in place of a
     * generated response file.
     */
    private static final String    db2RespFileCus = "ckdbinfo.cus";
    /**
     * Windows batch file, run with the home path and the response file name as its two arguments.
     */
    private static final String    db2BatFile= "ckdbinfo.bat";
    /**
     * Receives the command's stdout so searchForDbPath can parse it; on the first failed AIX or
     * Linux pass checkSQL1428N reads it a second time.
     */
    private static final String    db2OutFile= "ckdbinfo.out";  
    
    /**
     * Windows helper run from the home directory with the database path; saveOutputWords and
     * storeDiskCapacityNt expect it to print four words.
     */
    private static final String    cGetDiskSpace= "DriveCapacity.exe";

    /**
     * The path line is taken this many lines below the line whose value matches the alias.
     */
    private static final int       OFFSET_GET_PATH=2;
    
    /**
     * These constants are compared with the trimmed os.name property; any other value takes the
     * unsupported-OS branch of dbInstallInfor.
     */
    private static final String    OS_NT = "Windows NT";
    private static final String    OS_W2K = "Windows 2000";
    private static final String    OS_W2K3 = "Windows 2003";
    private static final String    OS_WXP = "Windows XP";
    private static final String    OS_AIX = "AIX";
    private static final String    OS_LINUX = "Linux";
    /**
     * Database handle opened at the start of dbInstallInfor and getFileSystemProperties and
     * dropped in each one's finally block.
     */
    private static Database        vsdb = null;
    /**
     * Set by the constructor; getFileSystemProperties uses it only after databasePathFlag is true,
     * which needs a prior dbInstallInfor call on an instance.
     */
    private static PathNameAPI     pn;
    static final String fsep = System.getProperty("file.separator"); 
    /**
     * Single result table returned by getFileSystemProperties, so every caller holds this same
     * object and sees later updates.
     */
    private  static Properties     props=new Properties();
    /**
     * Set true only when dbInstallInfor finds a path; while it is false getFileSystemProperties
     * returns at once with its size fields left at "-1".
     */
    private  static boolean        databasePathFlag=false;
    /**
     * Reused word buffer filled by saveOutputWords; its contents belong to whichever command ran
     * last.
     */
    private  static Vector         vecOutResult= new Vector(512);
    /**
     * Holds the raw text of the last non-empty output read by saveOutputWords.
     */
    private  static String         outputDuCmd="";
 
    private static boolean         DEBUGIT=false; 
    private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");
    private final static String PMGRClassName  = "com.ibm.storage.storwatch.coreimpl.OsFileSystem";    
    /**
     * Warning and critical thresholds for checkDb2SpaceAvalaible, in the units of
     * db2info.spaceAvailable; warning must stay above critical.
     */
    private static int w_limit  = 100;
    private static int c_limit  = 50;
    /**
     * Result vector reused by parseRequest, so each call clears what the previous call returned.
     */
    private static Vector vecParms=new Vector();
    
    private void printProps(){
         props.list(System.err);
    }
    
    /**
     * Runs "db2 get instance", gathers stdout one byte at a time, and returns the trimmed text
     * after the last "is:". On an IOException it logs the command and returns the empty string,
     * which dbInstallInfor reports as a warning.
     */
    private String getDb2InstanceName(){   
    	String dbCmd=new String();
    	String db2InstanceName="";
    	String outData=new String();
     try{
        dbCmd = "db2 get instance";
        Process p1 = Runtime.getRuntime().exec(dbCmd);   
        InputStream i1 = p1.getInputStream();   
        int data1;
        while ((data1 = i1.read()) > -1) {
        	   outData+=(char) data1;
        }
        i1.close();
        // The last occurrence is used, so any earlier "is:" in the output is skipped.
        int startDb2InstanceName=outData.lastIndexOf("is:");
        db2InstanceName=outData.substring(startDb2InstanceName+3).trim();
        System.err.println("getDb2InstanceName is " + db2InstanceName);
        return db2InstanceName;
     }catch (IOException e){
			    props.put("db2info.errorMsg","GPC003151E");
			    Object[] msgInputs = new Object[] {dbCmd};     	
				PMGRMsg.writeLog('E',"getDb2InstanceName()",getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
				PMGRMsg.writeTrace("getDb2InstanceName()",getClass().getName(),e);   
				return db2InstanceName;
            }
      }
    
    /**
     * Scans the saved command output line by line for a line starting with the SQL1428N message
     * token and, from that line on, picks the instance name quoted after the words "attachment
     * to". Returns that name without its first and last characters, or the empty string when not
     * found; dbInstallInfor uses it as the instance for its second attach. Needs db2info.OS to be
     * set already.
     */
    private String checkSQL1428N(InputStream i1){
        
    	String pathPrefix = "";
    	String memoryErrorToken = "SQL1428N";
    	String tmpString = "";
    	int foundMemoryError = 0;
    	int foundPath=0;
    	int buflen;
    	int countWord=0;
    	int stState=0;
    	int data1;    	
    	String tmp;
    	
	    
	    // Lines end at carriage return (13) on Windows and at newline (10) on AIX and Linux,
	    // matching how the output is split below.
	    int eol = 13;
	    tmp=(String)props.get("db2info.OS");
	    if(tmp.equals("AIX") || tmp.equals("Linux"))  
	       eol = 10;

    	try{
	          while ((data1 = i1.read()) > -1) {
	        	   tmpString+=(char)data1;
	        	   // tmpString builds one full line, terminator included, before any test runs; it
	        	   // is reset after each line.
	        	   if(data1 == eol) {
	        	      buflen=tmpString.length();	      	                
	                  // Only lines over 20 characters are tested, and the word before the first
	                  // space must equal the token exactly; once found the flag stays set for the
	                  // rest of the stream.
	                  if ((buflen > 20) && foundMemoryError == 0 && tmpString.substring(0,tmpString.indexOf(" ")).trim().equals(memoryErrorToken)){
	        	          foundMemoryError = 1;        	    
		              }
	                  // The name is searched only in lines over 60 characters, on the marker line
	                  // or any later one, and only until a path is found.
	                  if((foundPath  == 0) && foundMemoryError != 0 && buflen > 60) {
	        	         StringTokenizer myToken = new StringTokenizer(tmpString);
	        	         try{
			                    int sizeChunk =0;
			                    int oneLine =0;
			                    String tokenString = new String();
							    while (myToken.hasMoreTokens()) 	{
								   oneLine++;
							       tokenString=myToken.nextToken().trim();
							       // stState advances 0 to 1 on "attachment" and 1 to 2 on "to",
							       // and is never reset, so the two words may fall on different
							       // qualifying lines; the token after them is the name.
							       if(tokenString.equals("attachment") && stState==0){
							          stState++;
							       }
							       else if(tokenString.equals("to") && stState==1){
							          stState++;  	
							       }
							       else if(stState==2) {							       	  
							       	  foundPath=1;
							       	  // Drops the first and last characters, e.g. the token
							       	  // "inst1" wrapped in quotes becomes inst1.
							       	  pathPrefix=tokenString.substring(1,tokenString.length()-1);
							       	  break;							     
							       }
							    }
			            }
			            catch (NoSuchElementException e){
                       	  props.put("db2info.errorMsg","GPC003152E");
	   	                  Object[] msgInputs = new Object[] {"parse StringTokenizer for Db2 instance"};     	                                                           
		                  PMGRMsg.writeLog('E',"checkSQL1428N",getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
		                  PMGRMsg.writeTrace("checkSQL1428N",getClass().getName(),e);   
			            }
	                 }
	              tmpString = "";
	        	  }
	          }
    	}
    	catch (IOException e)
    	{
		    props.put("db2info.errorMsg","GPC003152E");
            Object[] msgInputs = new Object[] {"read input stream "};     	                                                           
	        PMGRMsg.writeLog('E',"checkSQL1428N",getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
	        PMGRMsg.writeTrace("checkSQL1428N",getClass().getName(),e);   
    		e.printStackTrace();
    	}
    	// Empty when no marker line, or no "attachment to" sequence after it, was seen.
    	return pathPrefix;
    }
    
    /**
     * Writes data to path+fname, so path must already end with a separator, as homePath does. The
     * writer is closed in a finally block; an IOException is logged and rethrown as a plain
     * Exception carrying the message code, which dbInstallInfor catches in its generic handler.
     */
    private void createFile(String path, String fname, String data)  throws Exception {
   	    String strReturn= "";
   	    String fullfile=path+fname;
   	    String tmp=System.getProperty("os.name");
   	    try{
   	       System.err.println("PM@> path="+path+" fname="+fname);
   	       FileWriter  fw=new FileWriter(fullfile);
   	       try {
   	          fw.write(data);
   	          fw.flush();
   	       } finally {
   	          fw.close();
   	       }
   	       return;
   	    }
   	    catch (IOException e){
		   props.put("db2info.errorMsg","GPC003155E");
		   Object[] msgInputs = new Object[] {fname,path};
		   PMGRMsg.writeLog('E',"createFile",getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
		   throw new Exception((String)props.get("db2info.errorMsg")); 
       }
    }
     
    /**
     * Returns the word that follows the keyword within a key=value line, or the empty string.
     * Trace for "Database name = SAMPLE" with keyword "Database name": first token "Database name
     * " trims to the keyword and sets foundPath, the "=" token toggles returnValue, the next token
     * " SAMPLE" trims to SAMPLE and is returned.
     */
    private String getValueToken(String oneLine,String keyword) {
      String tokenName=new String();
  	  String valueToken=new String();
  	  boolean foundPath=false;
  	  StringTokenizer stringTokenLine;
  	  // Delimiters are returned as tokens so the loop can see each "=" and track whether it is on
  	  // the key or value side.
  	  stringTokenLine = new StringTokenizer(oneLine,"=",true);
  	  String delimiter = null;
  	  boolean returnValue=false;
  	  String token;
  	  try{ 
         while (stringTokenLine.hasMoreTokens()) {
           // nextToken(delimiter) also changes the tokenizer's delimiter set for later calls; here
           // it is "=" again, so the split stays the same.
           if(delimiter!=null) {
             token=stringTokenLine.nextToken(delimiter);
             delimiter=null;
           }
           else {
             token=stringTokenLine.nextToken();
           }
           // Only a token of exactly one space is skipped; other whitespace is removed by trim
           // below.
           if (token.equals(" ")) {continue;}
           if (token.equals("=")) {
             if(returnValue){
               delimiter= "=";
               returnValue=false;
               continue;
             }
             else {
               delimiter= "=";
               returnValue=true;
               continue;
             }
           }
           tokenName=token.trim();
           if (tokenName.equals(keyword)) 
             foundPath=true;
	       else if (foundPath) {
	     	 valueToken=tokenName;
	     	 return valueToken;
	       }
	     }
	  } 
	  catch (NoSuchElementException e){
	     e.printStackTrace();
		 props.put("db2info.errorMsg","GPC003156E");
	     Object[] msgInputs = new Object[] {keyword,oneLine};     	                                                           
		 PMGRMsg.writeLog('E',"getValueToken",getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
	  }
      return valueToken;
    }
    
    
	/**
	 * Splits requestLine on any character in tokensep into the shared vecParms and returns that
	 * same vector, so a caller must read it before calling again. A line made only of separators,
	 * or empty, comes back as one element holding the line unchanged.
	 */
	private Vector parseRequest(String requestLine,String tokensep){
		
		vecParms.removeAllElements();
		
		try{
		StringTokenizer st=new StringTokenizer(requestLine,tokensep);
		if(!st.hasMoreTokens()){
			vecParms.addElement(requestLine);
			return vecParms;
		}
		while ( st.hasMoreTokens())
			vecParms.addElement(st.nextToken());
		}
		catch ( NoSuchElementException e) { 
		  System.err.println("OsFileSystem parseRequest: "+e); 
		}
		
		return vecParms;
	}
    /**
     * Reads the whole command output into lines, finds the first line whose second "="-separated
     * field equals the alias ignoring case, takes the value two lines below it, and returns that
     * value cut before its last separator. Returns the empty string and logs an error when either
     * line is missing. Needs db2info.OS to be set.
     */
    private String searchForDbPath(FileInputStream i1, String keyToLookFor) {
        int data1;
        int bufCounter=0;
        String tmpString="";
        String bufLines[] = new String[1024];
        String dbPath=new String("");
        String tokenName = new String();
        String valueToken=new String();
        String osName=(String)props.get("db2info.OS");
        // Newline ends a line on every OS here; trim removes a carriage return left at the end of
        // a Windows line.
        int eol = 10;
		System.err.println("OsFileSystem: in searchForDbPath we found OS="+osName);
        if(osName.equals("AIX") || osName.equals("Linux"))  
      	   eol = 10;
                     
       	try{
       		  System.err.println(" bergining searchForDbPath begin dbAlias = "+keyToLookFor);
       		  // The array holds 1024 lines, so the output must fit in that; text after the last
       		  // newline never becomes a line.
       		  while ((data1 = i1.read()) > -1) {
                   tmpString+=(char)data1;
                   if(data1 == eol) {	       	      	          	                
	        	      bufLines[bufCounter]=tmpString.trim();
	        	      tmpString="";
	        	      bufCounter++;
	        	   }
	        	   
	          }
	          boolean foundDbName=false;
	          boolean foundPath=false;
	          int lineForPath=0;
	          StringTokenizer stringTokenLine = null;
	          Vector vTokLine=null;
			  System.err.println("OsFileSystem: in searchForDbPath LOOP for number of line is  "+bufCounter);
	          for ( int i =0;i < bufCounter;i++){
	             tmpString=null;
	          	 String oneLine=bufLines[i];
	          	 if (!foundDbName){
	          	    vTokLine=parseRequest(oneLine,"=");
	          	    // For "Database name = SAMPLE" parseRequest gives "Database name " and "
	          	    // SAMPLE", so element 1 trims to SAMPLE and is compared with the alias.
	          	    if (vTokLine.size() >= 2 && ((String)vTokLine.elementAt(1)).trim().equalsIgnoreCase(keyToLookFor)){
	          	      foundDbName=true;
	          	      lineForPath=i+OFFSET_GET_PATH;
	          	    	System.err.println("OsFileSystem: found dbalias at line number="+i+"  oneLine="+oneLine);
	          	    }	          	    	    
	          	 } 
	          	 // If the path line has no "=" the test is not retried, foundPath stays false and
	          	 // the error branch runs.
	          	 if (foundDbName && !foundPath && i == lineForPath){
	          	    vTokLine=parseRequest(oneLine,"=");
	          	    if (vTokLine.size() >= 2){	          	       
	           	   	       valueToken=((String)vTokLine.elementAt(1)).trim();
	           	   	       foundPath=true;
	          	    	   System.err.println("OsFileSystem: found Database path at line number="+i+"  valueToken="+valueToken);
	          	    	   break;
	          	    }
	          	 }
		}
		
	 	if (foundDbName && foundPath){
			// Cuts at the last separator: a value "/db/NODE0000/SQL00001/" gives
			// "/db/NODE0000/SQL00001", and "/db/NODE0000" gives "/db".
			dbPath=valueToken.substring(0,valueToken.lastIndexOf(fsep));
		}
		else {
		   // Failure is reported to the caller as the empty string, which dbInstallInfor tests
		   // for.
		   valueToken  ="";
		   System.err.println("OsFileSystem: foundDbName="+foundDbName+" foundPath="+foundPath+" tokenName="+tokenName+" valueToken="+valueToken);
		   props.put("db2info.errorMsg","GPC003153E");
	       Object[] msgInputs = new Object[] {DatabaseName,"list active databases",keyToLookFor}; 
  		   PMGRMsg.writeLog('E',"getActiveDbDirector",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);		   
		   return valueToken;
		}

        }
        catch (IOException e)
        {
            valueToken  ="";
            props.put("db2info.errorMsg","GPC003154E");
            Object[] msgInputs = new Object[] {DatabaseName,"list active databases",keyToLookFor}; 
            PMGRMsg.writeLog('E',"getActiveDbDirector",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
            PMGRMsg.writeTrace("getActiveDbDirector",this.getClass().getName(),e);
    		System.err.println("OsFileSystem: getActiveDbDirector "+e);	    	
    		e.printStackTrace();
        }
        return dbPath;    
    }

     /**
      * Stores the path API in the static pn and resets the error code to the informational one.
      */
     public OsFileSystem(){
        pn=(PathNameAPI)APIFactory.getAPI("PathNameAPI");
        props.put("db2info.errorMsg","GPC003151I");
   	}        
    
    
    /**
     * Copies the helper's four output words, in order, into capacity, available, disk used and
     * database used, with no unit conversion. A first word of "-1", which saveOutputWords writes
     * for empty output, returns false and leaves the "-1" defaults.
     */
    private static boolean storeDiskCapacityNt(Vector vecOutResult){
    int blockSize=1024;
	if ( ((String)vecOutResult.elementAt(0)).equals("-1") )
		return false;
   	props.put("db2info.diskCapacity", (String)vecOutResult.elementAt(0));
   	props.put("db2info.spaceAvailable", (String)vecOutResult.elementAt(1));
   	props.put("db2info.diskSpaceUsed", (String)vecOutResult.elementAt(2));
   	props.put("db2info.dbSpaceUsed", (String)vecOutResult.elementAt(3));
	return true;
    }
    
    /**
     * Reads the whole stream, keeps the raw text in outputDuCmd, and splits it on whitespace into
     * out after clearing it. Empty output leaves out holding the single word "-1", which callers
     * read as a failed run.
     */
    private static void saveOutputWords(InputStream i1,Vector out){
    	int countWord=0;
    	String oneWord="";
        int data1;
        outputDuCmd="";
        out.removeAllElements();
        
    	try{
          while ((data1 = i1.read()) > -1) {
        	   oneWord+=(char)data1;
	      }
	      if  (oneWord.length() < 1) {
	      	  out.addElement("-1");
	          return;
	      }
	      else {
	     	outputDuCmd=oneWord;
	      }
	      
		  StringTokenizer st=new StringTokenizer(oneWord);
		  try{
			  while ( st.hasMoreTokens()) { 
		         out.addElement(st.nextToken());
		         countWord++;
			  }                            
		  }
		  catch (NoSuchElementException e){
             	  props.put("db2info.errorMsg","GPC003157E");
	   	          Object[] msgInputs = new Object[] {"NoSuchElementException",oneWord};     	                                                           
		          PMGRMsg.writeLog('E',"saveOutputWords",PMGRClassName,(String)props.get("db2info.errorMsg"),msgInputs);
	      }
    	}
    	catch (IOException e){
             	  props.put("db2info.errorMsg","GPC003157E");
	   	          Object[] msgInputs = new Object[] {"IOException",oneWord};     	                                                           
		          PMGRMsg.writeLog('E',"saveOutputWords",PMGRClassName,(String)props.get("db2info.errorMsg"),msgInputs);
		          PMGRMsg.writeTrace("saveOutputWords",PMGRClassName,e);
       		      e.printStackTrace();
    	}
    }


    /**
     * On AIX or Linux, runs "du -s" on the database path for the space the database uses, then
     * "df" on it for disk capacity and free space, and stores all four figures in megabytes. Only
     * os equal to OS_AIX or OS_LINUX sets a command; db2info.dbPath must be set.
     */
    private static void storeDiskCapacityOther(String os){
    	int blockSize=512; 
    	final String cDumpDiskTotal  = "/usr/bin/df";
    	
    	Process vdu=null;
    	String cmdString="";
    	long dbSpaceUsedInBlocks=0;
      
    	try{
    		String dbPath=(String)props.get("db2info.dbPath");
    		int zdir=0;
    		int zdirPosition=dbPath.length();
    		long duResults=0;
    		String dirRetry=dbPath;
    		String dirTemp=null;
    		System.err.println("OsFileSystem: in saveAixDiskSpace os="+os);
    	    // Runs du at most six times (zdir 0 to 5), moving up one directory after each run that
    	    // reports no positive size; only the first run's value goes into dbSpaceUsedInBlocks.
    	    while (zdir >= 0) {  
	    	   if (OS_AIX.equals(os)){
	    	     blockSize=512;
		    	 cmdString = "/usr/bin/du -s "+dirRetry;
	    	   }
	    	   if (OS_LINUX.equals(os)){
	    	   	 blockSize=1024;
	    	   	 cmdString= "du -s "+dirRetry;
	    	   }
	    	   System.err.println("OsFileSystem: execute du cmdString="+cmdString);
			   // The command is split on single spaces, so the path stays one argument only if it
			   // has no spaces; stderr is discarded so only du's numbers reach the word buffer.
			   vdu = new ProcessBuilder(cmdString.split(" ")).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		       InputStream i1 = vdu.getInputStream();
		       saveOutputWords(i1,vecOutResult);
		       i1.close();		       
     	 
			  // The first word of du -s output is the block count; empty output yields "-1", which
			  // counts as a failed run.
			  duResults=Long.parseLong((String)vecOutResult.elementAt(0));
			  if (zdir == 0) {
			     dbSpaceUsedInBlocks=duResults;
			     String duCmdString=cmdString;
				 
			  }
			  if (duResults > 0)
			  	break;
	          // Example with dbPath "/db/NODE0000/SQL00001" (length 21): the last separator is at
	          // 12, dirTemp is "/SQL00001", and the retry path is the first 12 characters,
	          // "/db/NODE0000".
	          zdirPosition=dirRetry.lastIndexOf(fsep,zdirPosition);
	          if ( zdirPosition < 0 )
	          	 break;
	          dirTemp=dirRetry.substring(zdirPosition);
	          System.err.println("DirTemp="+dirTemp);
	          // retry with the parent directory of the current path
	          dirRetry=dbPath.substring(0,dirRetry.length()-dirTemp.length());
	          System.err.println("OsFileSystem: DU retry dirRetry="+dirRetry+" retry="+zdir+" offset="+zdirPosition+" fsep="+fsep);
	          // The increment happens before the test, so the count after the sixth run is 6 and
	          // ends the loop.
	          if (++zdir > 5)
	             break;
	       }
	       // With no usable first du figure, the size fields keep their "-1" defaults from
	       // getFileSystemProperties and no df is run.
	       if (dbSpaceUsedInBlocks <= 0) {
    	      System.err.println("db2info.spaceAvailable error");
    	      props.list(System.err);
    	      return;
    	   }
    	   
    	   if (OS_AIX.equals(os)){
	    	     cmdString = cDumpDiskTotal+" "+dbPath;
	       }
	       if (OS_LINUX.equals(os)){
		    	 cmdString = "df "+dbPath;
		   }
		   System.err.println("OsFileSystem: execute df cmdString="+cmdString);
		   // Runtime.exec splits this string on whitespace, giving df and the path as separate
		   // arguments.
		   vdu = Runtime.getRuntime().exec(cmdString);
		   InputStream i2 = vdu.getInputStream();
		   saveOutputWords(i2,vecOutResult);
		   i2.close();
		   long diskCapacity=0;
		   // Indexes count every whitespace word of df output, header words included; capacity is
		   // word 9 on AIX and word 8 on Linux, free space word 10 on both.
		   if (OS_AIX.equals(os)){
	           diskCapacity=Long.parseLong((String)vecOutResult.elementAt(9));
		   }
		   if (OS_LINUX.equals(os)){
	           diskCapacity=Long.parseLong((String)vecOutResult.elementAt(8));
		   }
		   long spaceAvailable=Long.parseLong((String)vecOutResult.elementAt(10));
	       
			  
 		   if ( DEBUGIT ){   
 		   	System.err.println("OsFileSystem: OK in blocks db2info.dbSpaceUsed="+String.valueOf(dbSpaceUsedInBlocks)
		    +" In MB ="+(dbSpaceUsedInBlocks*blockSize/1024/1024)+" on "+dbPath);
		   }
	       // Blocks become megabytes by blockSize/1024/1024: 2048000 blocks of 512 bytes is
	       // 1048576000 bytes, i.e. 1000 MB; the same block size is applied to the df figures.
	       props.put("db2info.dbSpaceUsed", String.valueOf(dbSpaceUsedInBlocks*blockSize/1024/1024));
		   props.put("db2info.diskCapacity", String.valueOf(diskCapacity*blockSize/1024/1024));
	       props.put("db2info.spaceAvailable", String.valueOf(spaceAvailable*blockSize/1024/1024));
	       // Disk space used is capacity minus free, e.g. 1000 MB capacity and 400 MB free store
	       // 600.
	       props.put("db2info.diskSpaceUsed",String.valueOf((diskCapacity-spaceAvailable)*blockSize/1024/1024));
		   
		   System.err.println("########## DU ok list values ##########");
		   props.list(System.err);
		                             
       }
	   catch (IOException e){
              props.put("db2info.errorMsg","GPC003158E");
	          Object[] msgInputs = new Object[] {"IOException",cmdString,os};     	                                                           
		      PMGRMsg.writeLog('E',"storeDiskCapacityOther",PMGRClassName,(String)props.get("db2info.errorMsg"),msgInputs);
		      PMGRMsg.writeTrace("saveOutputWords",PMGRClassName,e);
   		      System.err.println("OsFileSystem: saveAixDiskSpace "+e);
       }
    }     
    /**
     * Refreshes the size figures and JVM memory in the shared table and returns it. The four size
     * fields are reset to "-1" first, so a failed measurement never leaves stale numbers; the
     * percentages db2info.dbperused and db2info.perfull are not reset and are rewritten only when
     * free space is positive. Requires a successful dbInstallInfor, which also sets db2info.OS and
     * db2info.dbPath read below.
     */
    public static Properties getFileSystemProperties() { 
		String communityName="";
		String linkPrivName="";
		String linkPrivPW="";
		String controlAddr="";
        String tmp="";
		Runtime rt =Runtime.getRuntime();
		long freeMem = rt.freeMemory();
		long totalMem= rt.totalMemory();
		
        props.put("db2info.dbSpaceUsed", "-1"); 
        props.put("db2info.spaceAvailable", "-1");
        props.put("db2info.diskSpaceUsed", "-1");
        props.put("db2info.diskCapacity", "-1");
        
        // Free and total memory are the JVM's, in bytes, recorded before the path check so they
        // are set even on the early return.
        props.put("db2info.freeMem",Long.toString(freeMem));
        props.put("db2info.totalMem",Long.toString(totalMem));    
        
        
		if ( !databasePathFlag ) {
   		     System.err.println("OsFileSystem: getFileSystemProperties..An error from previous call to dbInstallInfor, could not get DB2 PATH");
		     return props;
		}
		props.put("db2info.errorMsg","GPC003151I");
		
    	try {
    		vsdb = APIFactory.getDatabase(true);
    		String homePath = pn.getHomePath() + fsep;
    		String cmdString;
    		
    		String DB2PATH=props.getProperty("db2info.dbPath");             
    		tmp=(String)props.get("db2info.OS");
    		
    		// Any OS other than AIX or Linux takes the helper-executable path; dbInstallInfor only
    		// sets the flag for the listed Windows names or these two.
    		if ( tmp.equals(OS_AIX) || tmp.equals(OS_LINUX) ){
	            storeDiskCapacityOther(tmp);
    		}
    		else{
    			Process p1=null;
    			InputStream i1=null;
                try{ 
    		         cmdString = homePath+cGetDiskSpace+" "+DB2PATH;           
	             	 // The helper and path go as separate array elements, so a path with spaces
	             	 // stays one argument; cmdString is built only as text.
	             	 p1 = Runtime.getRuntime().exec(new String[] {homePath+cGetDiskSpace, DB2PATH});
	             	 i1 = p1.getInputStream();
                     saveOutputWords(i1,vecOutResult);
            	 	 i1.close();
	             	 if (!storeDiskCapacityNt(vecOutResult)) {
	   	                props.put("db2info.errorMsg","GPC003159E");
		   	            Object[] msgInputs = new Object[] {cGetDiskSpace,
		   	                                              props.get("db2info.dbSpaceUsed"),
		   	                                              props.get("db2info.spaceAvailable"),
		   	                                              props.get("db2info.diskSpaceUsed"),
		   	                                              props.get("db2info.diskCapacity")};         
						PMGRMsg.writeLog('E',"getFileSystemProperties",PMGRClassName,(String)props.get("db2info.errorMsg"),msgInputs);
						props.list(System.err);
                        System.err.println(cGetDiskSpace+" return error");	             	              
                     } 
					 	             	   
		     	} 
		     	catch (IOException e){
	   	           props.put("db2info.errorMsg","GPC003160E");
		   	       Object[] msgInputs = new Object[] {"IOException",cGetDiskSpace,tmp};    
		   	       PMGRMsg.writeLog('E',"getFileSystemProperties",PMGRClassName,(String)props.get("db2info.errorMsg"),msgInputs);
		   	       PMGRMsg.writeTrace("getFileSystemProperties",PMGRClassName,e);   
		           System.err.println("OsFileSystem: getFileSystemProperties IOException "+e);
		     	}
    		}    		
    	}
    	catch (DBException pe) { 
              props.put("db2info.errorMsg","GPC003161E");
	          Object[] msgInputs = new Object[] {"DBException","getFileSystemProperties"};    
	          PMGRMsg.writeLog('E',"getFileSystemProperties",PMGRClassName,(String)props.get("db2info.errorMsg"),msgInputs);
	          PMGRMsg.writeTrace("getFileSystemProperties",PMGRClassName,pe);   
       	}
        finally {
            // Runs whether or not the measurement succeeded, so each call opens and drops its own
            // handle.
            if (vsdb != null)
                 vsdb.dbDrop();      
        }
        String res="";
        if ( DEBUGIT ){
           res="OsFileSystem: getFileSystemProperties....";
                               System.out.println(res);
           props.list(System.out);   
        }

    	
           // A free-space value of 0 or the "-1" default skips both percentages.
           long spaceAvailable=Long.parseLong((String)props.get("db2info.spaceAvailable"));
           if (spaceAvailable > 0){
	    	long diskSpaceUsed=Long.parseLong((String)props.get("db2info.diskSpaceUsed"));
            long diskCapacity=Long.parseLong((String)props.get("db2info.diskCapacity"));
        
  		    long spaceUsedInversion=Long.parseLong((String)props.get("db2info.dbSpaceUsed"));
            
            // Database share of the space it could use: 200 used and 800 free give 200*100/1000 =
            // 20; integer division drops the fraction.
            int percentageSpaceUsed=(int)((spaceUsedInversion*100)/(spaceAvailable+spaceUsedInversion));
	        Integer integerSpaceUsedInv=new Integer(percentageSpaceUsed);
	        String dbUsed=integerSpaceUsedInv.toString();
	    
            props.put("db2info.dbperused", dbUsed);
        
           
	        // Whole-disk fullness: 600 used of 1000 capacity gives 60.
	        int perUsed=(int)((diskSpaceUsed*100)/diskCapacity);
	        Integer fullDiskUsed=new Integer(perUsed);
    	    String per_used=fullDiskUsed.toString();
	        props.put("db2info.perfull", per_used);
   	   }   
	    return props;	
    }    

    
	   
    /**
     * Finds the path of the configured alias and stores it, with the OS and instance name, in the
     * shared table, setting databasePathFlag only on success. It writes the attach and list
     * commands to a response file in the home directory, runs them, saves stdout to a file, and
     * hands that file to searchForDbPath. AIX and Linux allow a second attempt with an instance
     * name taken from the output; other OS names only log an error.
     */
    public void dbInstallInfor() {

    	String cmdString="",dbHandle="", returnFullPath="";
    	String mainsql;
    	String mainsqlMasked;
    	final String sqlPasswordPrefix = "attach to ";
    	final String sqlAttachUser = " user ";
    	final String sqlUsingPassword = " using ";
    	final String sqlUsingActiveDb="list active databases";         	
    	final String breakLine="\n";

    	// Credentials and alias come from the servlet's configuration; the password goes into the
    	// response file but only the starred text goes into log messages.
    	final String userPassword=PmgrServlet.getProperty("core.dbUserPW");
    	final String dbAliasName=PmgrServlet.getProperty("core.dbAlias");
    	final String dbUserName=PmgrServlet.getProperty("core.dbUser");
    	final int  dbInstallInfor_MAX_LOOP=2;
    	int  dbInstallInfor_LOOP=0;
		// Cleared before any work so a failed run leaves getFileSystemProperties returning early
		// and the table showing "none".
		databasePathFlag=false;
		props.put("db2info.dbAlias", "none");
		props.put("db2info.dbPath", "none");
        if (DEBUGIT)
            System.out.println("OsFileSystem: dbInstallInfor has been called..");
   
        try {
    	
    	    vsdb = APIFactory.getDatabase(true);
            String tmp=System.getProperty("os.name");
            tmp=tmp.trim();
    	       
    	   
    	    String homePath = pn.getHomePath() + fsep;
            props.put("db2info.message", "none");
            final String db2Instance="db2";

            props.put("db2info.db2Instance",db2Instance);
            // On the listed Windows versions the instance name is fixed to "db2" and one attempt
            // is made.
            if ( OS_W2K.equals(tmp) || OS_NT.equals(tmp) || OS_WXP.equals(tmp) 
            		|| OS_W2K3.equals(tmp)){
	                props.put("db2info.OS", tmp);
	                mainsql=sqlPasswordPrefix+ db2Instance +sqlAttachUser+ dbUserName +sqlUsingPassword+  userPassword + breakLine
		                + sqlUsingActiveDb+ breakLine ;
	                // same command text without the password, for log messages
	                mainsqlMasked=sqlPasswordPrefix+ db2Instance +sqlAttachUser+ dbUserName +sqlUsingPassword+  "********" + breakLine
		                + sqlUsingActiveDb+ breakLine ;
			
				    try {
	        	        createFile(homePath,db2RespFile,mainsql);
			            cmdString = homePath+db2BatFile+" "+homePath+" "+db2RespFile;	    
				        FileOutputStream outStream = new FileOutputStream(homePath+db2OutFile);
				        InputStream i1 = null;
				        try {
				          // Arguments are passed as an array, so a home path with spaces stays one
				          // argument to the batch file.
				          Process p1 = Runtime.getRuntime().exec(new String[] {homePath+db2BatFile, homePath, db2RespFile});   
				          i1 = p1.getInputStream();   
				          int data1;
				          while ((data1 = i1.read()) > -1) {
				            // The output is copied to a file first because searchForDbPath reads
				            // it as a FileInputStream.
				            outStream.write((char)data1);
				          }
				        } finally {
				          outStream.close();
				          if (i1 != null)
				            i1.close();
				        }
				        FileInputStream inStream = new FileInputStream(homePath+db2OutFile);
				        returnFullPath= searchForDbPath(inStream,dbAliasName);
				        inStream.close();
            
				        // The return inside try still runs the inner finally, deleting the
				        // response file, and the outer finally, dropping the handle and logging
				        // the result.
				        if (!"".equals(returnFullPath)) {
				            props.put("db2info.dbAlias", dbAliasName);
				            props.put("db2info.dbPath", returnFullPath);
				            databasePathFlag=true;
			                return;					  		    
				        }
			            System.err.println("Error: looking for "+DatabasePath+" databasePathFlag="+databasePathFlag);
		            	Object[] msgInputs = new Object[] {DatabasePath,mainsqlMasked}; 
		                props.put("db2info.errorMsg","GPC003162E");
			            PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
				    }catch (IOException e) {
	                    Object[] msgInputs = new Object[] {cmdString};     	                                                           
                      	props.put("db2info.errorMsg","GPC003163E");
		                PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
		                PMGRMsg.writeTrace("getFileSystemProperties",this.getClass().getName(),e);   
             		    System.err.println("OsFileSystem: dbInfo.db2BatFile IOException "+e);
                    }
				    catch (Exception e) {
	                    Object[] msgInputs = new Object[] {"GPC003155E"};
                      	props.put("db2info.errorMsg","GPC003164E");
		                PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
				    }
				    finally {
				        // Deletes the generated response file on every outcome; the captured
				        // output file is left in place.
				        new File(homePath+db2RespFile).delete();
				    }
     			}
				else if ( OS_AIX.equals(tmp) || OS_LINUX.equals(tmp) ){			              
			                props.put("db2info.OS", tmp);
							dbInstallInfor_LOOP=0;
			                // An empty name is only logged; the attach text is still built with it
			                // and the loop still runs.
			                String db2InstanceName=getDb2InstanceName();
			                if ("".equals(db2InstanceName)) {
			                      Object[] msgInputs = new Object [] {"db2 get instance"};
							      PMGRMsg.writeLog('W',"dbInstallInfor",this.getClass().getName(),"GPC003165W",msgInputs);
			                      System.err.println("OsFileSystem: unable to get db2 instance name");
			                }
			                else {
			                      System.err.println("OsFileSystem: Begin found db2 instance name is "+db2InstanceName);
			                }

			                // At most two passes. Trace: pass one finds no path, so LOOP becomes 1
			                // and checkSQL1428N supplies a new instance name; pass two rebuilds
			                // the commands with that name, and any result sets LOOP to 2. Any
			                // exception also sets LOOP to 2.
			                while ( dbInstallInfor_LOOP < dbInstallInfor_MAX_LOOP) {
		                          props.put("db2info.db2Instance",db2InstanceName);
		                          mainsql=sqlPasswordPrefix + db2InstanceName +sqlAttachUser+dbUserName+sqlUsingPassword+ userPassword+ breakLine + sqlUsingActiveDb + breakLine;
		                          mainsqlMasked=sqlPasswordPrefix + db2InstanceName +sqlAttachUser+dbUserName+sqlUsingPassword+ "********"+ breakLine + sqlUsingActiveDb + breakLine;
			                      Object[] msgInputs = new Object [] {new Integer(dbInstallInfor_LOOP)}; 
							      PMGRMsg.writeLog('I',"dbInstallInfor",this.getClass().getName(),"GPC003165I",msgInputs);
							      
								  try {
					                
                                   File existDb2File=new File(homePath+db2RespFileCus);
		        	                // With the custom file present LOOP is raised to 1 before the
		        	                // run, so the retry branch below is skipped and the custom
		        	                // file runs only once.
		        	                if (existDb2File.exists() ) {
		                              cmdString = "db2 -f "+homePath+db2RespFileCus;
		                              dbInstallInfor_LOOP++;
                                    }else{
				        	          createFile(homePath,db2RespFile,mainsql);
				        	          cmdString = "db2 -f "+homePath+db2RespFile;	
		                            }
                            		
					                FileOutputStream outStream = new FileOutputStream(homePath+db2OutFile);
							        InputStream i1 = null;
							        try {
							          // A limit of 3 keeps everything after "-f " as one argument,
							          // so a file path with spaces stays whole.
							          Process p1 = Runtime.getRuntime().exec(cmdString.split(" ", 3));   
							          i1 = p1.getInputStream();   
							          int data1;
							          while ((data1 = i1.read()) > -1) {
							            outStream.write((char)data1);
							          }
							        } finally {
							          outStream.close();
							          if (i1 != null)
							            i1.close();
							        }
							            
					                FileInputStream inStream = new FileInputStream(homePath+db2OutFile);
					                returnFullPath=searchForDbPath(inStream,dbAliasName);
					                inStream.close();
					                // The retry is taken only on the first pass without a custom
					                // file; the name from checkSQL1428N may be empty, and the
					                // second pass uses it anyway.
					                if ( "".equals(returnFullPath) && dbInstallInfor_LOOP == 0 ){
     			                	  System.err.println("OsFileSystem: No dbPath found, now do retry to search for SQL1428N and db2 instance name");
					                  dbInstallInfor_LOOP++;
					                  inStream = new FileInputStream(homePath+db2OutFile);
					                  db2InstanceName=checkSQL1428N(inStream);
					                  inStream.close();             
     			                	}
     			                	else {
				    			        // Setting LOOP to 2 ends the while loop after this pass
				    			        // whether or not a path was found.
				    			        dbInstallInfor_LOOP=2;
				    			        if (DEBUGIT)
								  		    System.out.println("OsFileSystem: After search for dbPath = " +returnFullPath);
				    			        if ( !"".equals(returnFullPath) ) {
				    			            props.put("db2info.dbAlias", dbAliasName);
				    			            props.put("db2info.dbPath", returnFullPath);
				    			            databasePathFlag=true;
				    			            // continue re-tests the loop condition, which is now
				    			            // false, so the loop exits without logging an error.
				    			            continue;
				    			        }
					                    props.put("db2info.errorMsg","GPC003166E");
       	                                Object[] msgInputs1 = new Object[] {DatabasePath,mainsqlMasked};     	          
	                                    PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs1);		    				                
     			                	}
     			              }
				               catch (IOException e){
				               	  dbInstallInfor_LOOP=2;
						          props.put("db2info.errorMsg","GPC003167E");
			                      Object[] msgInputs2 = new Object[] {"IOException",cmdString};     	                                                           
				                  PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs2);
				                  PMGRMsg.writeTrace("getFileSystemProperties",this.getClass().getName(),e);   
  			               } 
  			               catch (Exception e) {
							  dbInstallInfor_LOOP=2;
						      props.put("db2info.errorMsg","GPC003168E");
			                  Object[] msgInputs3 = new Object[] {"Exception",cmdString};     	                                                           
				              PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs3);
				            }
  			               finally {
  			                  // Always deletes the generated response file; ckdbinfo.cus, when
  			                  // used, is left in place.
  			                  new File(homePath+db2RespFile).delete();
  			               }
    	                	
				      }
				      
				}
				else {
				      // An unrecognized OS leaves db2info.OS unset and databasePathFlag false, so
				      // getFileSystemProperties returns early afterwards.
				      props.put("db2info.errorMsg","GPC003169E");
				      Object[] msgInputs = new Object[] {tmp};
				      PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
				      System.err.println("OsFileSystem: unsupport OS "+tmp);
				}

		}
		catch (DBException pe) { 
		    	
	      		Object[] msgInputs = new Object[] {"DBException"};    
	            props.put("db2info.errorMsg","GPC003170E");
	            PMGRMsg.writeLog('E',"dbInstallInfor",this.getClass().getName(),(String)props.get("db2info.errorMsg"),msgInputs);
	            PMGRMsg.writeTrace("getFileSystemProperties",this.getClass().getName(),pe);   
	      		System.err.println("OsFileSystem: dbInfo.Db2Connect.");
       	}
        finally {
    		
            if (vsdb != null)
                 vsdb.dbDrop();
            // Logs the final OS, alias, instance and path on every outcome; they read "none" or
            // stay unset when discovery failed.
            Object[] msgInputs = new Object[] {props.get("db2info.OS"),props.get("db2info.dbAlias"),       
               props.get("db2info.db2Instance"),props.get("db2info.dbPath")};
	        PMGRMsg.writeLog('I',"DBinfo",PMGRClassName,"GPC003151I",msgInputs);
	          
        }  
   }
   /**
    * For device types ESS, SVC and SFS, reads the configured maximum from the "core.<type>.maxDv"
    * property and returns it parsed as an int; when that property is absent it logs the missing
    * key and returns -1.
    */
   public static int getMaxDevicesForColl(String deviceType){
   	 final String devType_ESS="ESS";
   	 final String devType_SVC="SVC";
   	 final String devType_SFS="SFS";
     String restFile="storwatch.properties";
     int maxDevicesValue=-1;
     String maxDevicesTemp="";
     String errorMsg="";
                 
     if ( deviceType.equals(devType_SVC) || deviceType.equals(devType_ESS) || deviceType.equals(devType_SFS) ) {
         // The type is trimmed only when building the key, so " ESS" fails the equality test above
         // and never reaches this line.
         maxDevicesTemp=PmgrServlet.getProperty("core."+deviceType.trim()+".maxDv");
     }else {
        System.err.println("OsFileSystem: Device device type "
                            + deviceType + " is not define.");       
     }
     
     if ( maxDevicesTemp == null ) {
           System.err.println("OsFileSystem: " + restFile + " missing attributes "
                               + "core."  + deviceType + ".maxDv");
          }
     else {
           maxDevicesValue=Integer.parseInt(maxDevicesTemp); 
     }
     return maxDevicesValue;
   }      
    
    /**
     * Sets the warning and critical limits, then returns 5 when warning is not above critical, 4
     * when a fresh measurement shows no positive free space, and 0 otherwise.
     */
    public static int setDb2SpaceAvalaibleLimit(int myW_Limit, int myC_Limit){
   	  int retCode=0;
   	  
   	  // The limits are stored before validation, so values rejected with code 5 still replace the
   	  // previous ones.
   	  w_limit=myW_Limit;
   	  c_limit=myC_Limit;
   	  
      if (w_limit <=c_limit) {
         System.err.println("setDb2SpaceAvalaible: Error info >> seting warning limit is "+w_limit+" should never smallerr than critical limit is "+c_limit);
         return 5;
      }
      // This call remeasures disk usage, so it needs databasePathFlag true to get anything but
      // "-1".
      Properties lprops=OsFileSystem.getFileSystemProperties();
    
   	  if ( Long.parseLong((String)lprops.get("db2info.spaceAvailable")) <= 0) {
          System.err.println("setDb2SpaceAvalaible: Error info >> ");
          lprops.list(System.err);
   	      return 4;
   	  }
   	    
   	  return retCode;
   }
      
   /**
    * Returns 0 when disabled or when free space is above the warning limit, 1 when it is at most
    * warning, 2 when at most critical, 3 when either limit is zero, and 4 when no positive free
    * space is measured. With limits 100 and 50: 120 gives 0, 80 gives 1, 40 gives 2.
    */
   public static int checkDb2SpaceAvalaible(boolean enabled){
   	  int retCode=0;
   	  
   	  if (! enabled)
   	      return retCode;
   	      
   	  // A zero limit is rejected before any measurement is run.
   	  if ( w_limit == 0 || c_limit == 0)
         return 3;   	 
   	    
      Properties lprops=OsFileSystem.getFileSystemProperties();
      long avalaibleSpace=Long.parseLong((String)lprops.get("db2info.spaceAvailable"));

      // Covers the "-1" left by a failed or skipped measurement as well as a truly full disk.
      if ( avalaibleSpace <= 0) {
          System.err.println("checkDb2SpaceAvalaible: Error info >> ");
          lprops.list(System.err);
          retCode=4;
      }
      else if (avalaibleSpace > w_limit) {
   	      retCode=0;
   	      lprops.list(System.err);
      }
   	  else if ( avalaibleSpace <= c_limit )
   	      retCode=2;
   	  else if ( avalaibleSpace <= w_limit )
   	  	  retCode=1;
   	  	  
   	  // Any nonzero code prints the limits and current figures; code 0 from the disabled path
   	  // returns earlier and prints nothing.
   	  if (retCode != 0 ) {
   	  	
          System.err.println("checkDb2SpaceAvalaible: warning set = " + w_limit
                            + " critical set = " + c_limit
                            + " in megabytes"
                            + " disk space available low on " + lprops.get("db2info.dbPath")
                            + " Space available = " + avalaibleSpace
                            + " PM db2 used disk space = " + lprops.get("db2info.dbSpaceUsed") 
                            + " Used space including PM db2 = " + lprops.get("db2info.diskSpaceUsed")
                            + " Disk capacity  = " + lprops.get("db2info.diskCapacity"));

   	 }
     
   	 return retCode;
   }   
	
}
