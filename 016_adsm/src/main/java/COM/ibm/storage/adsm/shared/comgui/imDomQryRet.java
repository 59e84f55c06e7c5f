package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * Holds the results from a domain type query.
 */

public class imDomQryRet {
       
   /**
    *Allows client to distinguish return values for various
    *types of domain query operations.
    */
   public int domQueryType; 
       
   /**
    *The database name.
    */ 
   public String domDatabaseName; 
   /**
    *Date of the last backup.
    */
   
   public Date domLastBackupDate; 
   /**
    *The physical size of the database.
    */
   
   public long domSize;
   /**
    *The active size of the database.
    */
   public int domActive;
   /**
    * The logged size of the database.
    */
   public int domLogged;
   
   /**
    * Server Logical Unit Assignment Name
    */
   public String domTitle; 	
   /**
    * Server name or address name eg 
    * \\NTSERVERNAME or host.domain
    */
   public String domServerName; 
   /**
    * TSM Build number.
    */
   public String domBuild; 
   /**
    * TSM Server level as represented by an integer.
    */
   public int domServerLevel; 

    /**
     * Whether the TSM Server is logged.
     */
    public int domServerLogged; 

    /**
     *  the nodename of the table of contents record that Tivoli 
     *  Storage Manager  returns.  
     */
    public String tsmNodeName; 
    /**
     *  the name of the server holding the 
     *  table of contents. 
     */
    public String tsmServerName;

    /**
     *  Query Response information returned with 
     *  the table of contents.
     */
    public byte qryRespData[];
    
    /* DB2 Fields */
    public boolean isDir; /* true if returned instance is DIR */
    /**
     * Like every field here, these are public with no constructor. Strings start null and flags
     * false until the query code sets them.
     */
    public String domMcName; /* name of the management class */
    public boolean db2Enabled; /* TRUE if domain is enabled for DB2 */
    public String db2DatabaseName; /* DB2 database name */
    public String db2InstanceName; /* DB2 instance name */
    public String db2ClassName;    /* Database class name */
    public String db2GroupName;    /* database group name */

}
