package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 *	The SystemSummaryTableId class stores the id for the row in the table.
 */
public class SystemSummaryTableId implements Comparable
{



    /**
     * The domain the resource is in
     */
    private EssDomain domain;


   /**
    * The management plane  device id
    */
    private NIESSID  essId;

	

    /**
     * Counter used by methods to generate new SystemSummaryTableId's
     */
    private static int counter = 0;
	 


    /**
     * The id
     */
    private int id = getCounter();




    /**
     * The resource id
     */
    private NIResourceID resourceId;



    /**
     * The type of resource
     */
    private int resourceType;


    /**
     * The storage device id
     */
    private NIStorageFacilityID storageFacilityId;




    /**
     * ctor(s)
     */
    public SystemSummaryTableId(EssDomain domain, NIStorageFacilityID sfId, NIESSID essId, int resourceType, NIResourceID resourceId)
    {
         // The id field initializer runs before this body, so each instance gets a new number even
         // when the arguments are identical.
         this.resourceType = resourceType;
         this.essId = essId;
         this.storageFacilityId = sfId;
         this.domain = domain;
         this.resourceId = resourceId;
    }




    /**
     * Return the storage sub system domain
     */
    public EssDomain getDomain()
    {
      return domain;
    }




   /**
    * Return the management plane device id.
    */
    public NIESSID getEssId()
    {
       return essId;
    }



    /**
     * Return the id.
     */
    public int getId()
    {
       return id;
    }



   /**
    * Returns true if the resourceType is a logical type (types 0 to 4).
    */
    public boolean isLogicalType()
    {
       String methodName = "isLogicalType()";
       LogUtilities.logEntry(this, methodName, null );


       boolean isLogical = false;


       // Types 0 through 4 count as logical, the same range that SystemSummaryResource.isLogical
       // uses.
       switch( getResourceType() )
       {
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:

             isLogical = true;
          break;


          default:

             isLogical = false;
       }


       LogUtilities.logExit(this, methodName, "is logical=" + isLogical);
       return isLogical;
    }



    /**
     * Return the resource id
     */
    public NIResourceID getResourceId()
    {
       return resourceId;
    }




    /**
     * Returns the resourceType.
     */
    public int getResourceType()
    {
       return resourceType;
    }




    /**
     * Return the storage subsystem id
     */
    public NIStorageFacilityID getStorageFacilityId()
    {
       return storageFacilityId;
    }




   /*
    * @see Comparable interface
    */
    public int compareTo( Object obj )
    {
       // Only id is compared; two ids for the same resource still order separately, by creation.
       if( (obj != null) && (obj instanceof SystemSummaryTableId) )
       {
          SystemSummaryTableId idObj = (SystemSummaryTableId) obj;

          // Ids increase in construction order, so rows sort oldest first. For example, ids 3 and
          // 7 give -4. The subtraction cannot overflow while both ids are positive.
          return id - idObj.getId();
       }


       // This will place this item after the specified item in the sort order.
       return 1;
    }




   /**
    * Used to generate successive id's for SystemSummaryTableId objects.
    */
    private static synchronized int getCounter()
    {
       // Synchronized so that two threads constructing ids at once never receive the same value;
       // the first id handed out is 1.
       counter ++;
       return counter;
    }


}
