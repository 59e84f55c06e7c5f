package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NICECEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIProcessorComplexEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIRackEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.lang.reflect.Method;
import java.util.Vector;

/** Represents the query enclosures component.
  */
public class CliEnclosureHandler extends CliHandler
{
   /** Create a new instance.
     */
   public CliEnclosureHandler()
   {
      super("CliEnclosureHandler");
   }

   /**
     * Create a new instance with a specific component name.
     *
     * @param compName the component name
     */
   public CliEnclosureHandler(String compName)
   {
      super(compName);
   }

   /** {@inheritDoc}
     */
   protected CliHandler.ServiceClassMethodInfo createMethodInfo(
                                                     Object servClass
                                                    ,String methodName)
   {
      NIResourceID[] ids = idInfo.getResourceID();
      NIESSID[] essIDs = null;

      if (ids != null)
      {
         essIDs = new NIESSID[ids.length];
         for (int i = 0; i < ids.length; i++)
         {
            // Each resource ID must be an NIESSID, or the cast fails. When no IDs were given,
            // essIDs stays null.
            essIDs[i] = (NIESSID)ids[i];
         }
      }

      return (new CliHandler.ServiceClassMethodInfo(essIDs,
                servClass,methodName));
   }

   /** {@inheritDoc}
     */
   protected Object[] getResourceInfo()
   {
      Object[] info = {
          NIEnclosure.class  // the handled resource's class
         ,null               // parent resource's name
         ,"encl_id"          // the resource's name
        };

      return(info);
   }

   /** {@inheritDoc}
     */
   protected CliEnumInfo[] getEnumInfo(boolean schWild)
   {
      // The class keys must match what getEnclosureType returns, and the text keys must match the
      // strings tested in createMethodInfoList.
      CliEnumInfo eTypeInfo =
         new CliEnumInfo("encl_type", new Object[][]{
          {NICECEnclosure.class, "cec"}
         ,{NIHMCEnclosure.class, "hmc"}
         ,{NIIOEnclosure.class, "io"}
         ,{NIProcessorComplexEnclosure.class, "proccomplex"}
         ,{NIRackEnclosure.class, "frame"}
         ,{NIStorageEnclosure.class, "stg"}
        },schWild);

      CliEnumInfo eStateInfo =
         new CliEnumInfo("state", new Object[][]{
          {new Integer(0), "online"}
         ,{new Integer(1), "offline"}
         ,{new Integer(4), "failed"}
         ,{new Integer(3), "quiescing"}
         ,{new Integer(2), "resuming"}
        },schWild);

      CliEnumInfo eInfo[] = {eTypeInfo, eStateInfo};

      return(eInfo);
   }

   /** {@inheritDoc}
     */
   protected CliHandler.ServiceClassMethodInfo createMethodInfoList()
                                                throws CliException
   {
      CliHandler.ServiceClassMethodInfo mInfo;
      NIESSID[] essIDs = CliHandlerCommon.getAllESS(dService);
      String methodName = null;
      NIResourceID[] ids;
      NIESSID[] zeroESS;

      ids = idInfo.getResourceID();
      zeroESS = null;

      String encType = getMMParameter("encl_type");

      if (encType.equals("frame"))
         methodName = "getRackEnclosures";
      else if (encType.equals("hmc"))
      {
         // HMC enclosures are fetched by this handler's getHMCEnclosures with null ESS IDs, not by
         // the per-ESS service loop below.
         mInfo = new CliHandler.ServiceClassMethodInfo(
                        zeroESS
                       ,this
                       ,"getHMCEnclosures");
         return(mInfo);
      }
      else if (encType.equals("cec"))
         methodName = "getCECEnclosures";
      else if (encType.equals("proccomplex"))
         methodName = "getProcessorComplexEnclosures";
      else if (encType.equals("io"))
         methodName = "getIOEnclosures";
      else if (encType.equals("stg"))
         methodName = "getStorageEnclosures";
      else
      {
         // Any encl_type value not matched above lands here, and this overload always returns an
         // empty Vector.
         mInfo = new CliHandler.ServiceClassMethodInfo(
                        essIDs
                       ,this
                       ,"getEnclosures");
         return(mInfo);
      }

      // Every type other than hmc and an unrecognised value goes through getEnclosures(String,
      // NIESSID[]) on this handler. The service method name and all ESS IDs are passed as
      // arguments, so the ids parsed from the command line are not used to narrow the query.
      mInfo = new CliHandler.ServiceClassMethodInfo(
         zeroESS
        ,this
        ,"getEnclosures");
      java.lang.Class[] parmClasses = {String.class, NIESSID[].class};
      Object[] parms = {methodName, essIDs};
      mInfo.setParameterInfo(parmClasses, parms);

      return(mInfo);
   }

   /** {@inheritDoc}
     */
   protected Object[][] getResourceClassMethodInfoList()
                        throws CliException
   {
      java.lang.Class[] parmClasses;
      java.lang.reflect.Method method;

      parmClasses = new java.lang.Class[] { NIEnclosure.class };
      method = getHandlerLocalMethod("getEnclosureType"
                                    ,parmClasses);
      // Each row holds the column name, the method or method name, its parameter classes and the
      // value type. The CliEnumInfo type makes the encl_type column map the returned class to its
      // text.
      Object[][] methods = {
         getMethodGetEnclosureID() // internal method name and argument types
        ,getMethodGetRackNumber()  // internal method name and argument types
        ,{"encl_type", method, parmClasses, CliEnumInfo.class}
        ,{"location", "getLocation", null, String.class}
        ,{"ec_level", "getECLevel", null, String.class}
      };

      return(methods);
   }

   /** Get getEnclosureID method information.
     *
     * @return the getEnclosureID method information
     * @throws CliException indicates unexpected error obtaining the method
     */
   protected Object[] getMethodGetEnclosureID() throws CliException
   {
      return(getHandlerLocalMethodInfo(
                "encl_id"
               ,"getEnclosureID"
               ,NIEnclosure.class
               ,String.class));

   }

   /** Get getRackNumber method information.
     * If the 1750 is being queried then "get1750RackNumber" is used
     * else "getRackNumber".
     *
     * @return the getRackNumber method information
     * @throws CliException indicates unexpected error obtaining the method
     */
   protected Object[] getMethodGetRackNumber() throws CliException
   {
      // On the 1750 the frame_num column is null for enclosures in rack 0.
      return(getHandlerLocalMethodInfo(
                "frame_num"
               ,isMT1750() ? "get1750RackNumber" : "getRackNumber"
               ,NIEnclosure.class
               ,String.class));

   }

   /** Get the interface that this enclosure object implements.
     *
     * @param encl the enclosure instance
     * @return the enclosure interface
     */
   public Class getEnclosureType(NIEnclosure encl)
   {
      // Only interfaces declared directly on the enclosure's class are searched, in declaration
      // order, and the first one extending NIEnclosure wins. The returned class must be a key in
      // the encl_type table of getEnumInfo to be shown as text. Null is returned when no interface
      // matches.
      Class[] interfaces = encl.getClass().getInterfaces();
      for (int i = 0; i < interfaces.length; i++)
      {
         if (NIEnclosure.class.isAssignableFrom(interfaces[i]))
         {
            return(interfaces[i]);
         }
      }
      return(null);
   }

   /** Get the enclosure ID value for an enclosure.
     * The value will be one of the following formats depending upon the
     * enclosure type:
     *    "<enclosure id>/<proc cmplx>"
     *    "<enclosure id>/R<rack>-I<io encl>"
     *    "<enclosure id>/R<rack>-S<stg encl>"
     *    "<enclosure id>/"
     *
     * @param encl the enclosure instance
     * @return the enclosure id value
     * @throws CliException indicates unexpected error generating value
     */
   public String getEnclosureID(NIEnclosure encl) throws CliException
   {
      NIEnclosureID encID = getEnclosureID((NIResource)encl);
      String encIDText = CliHandlerCommon.getResourceIDText(encID, true) + "/";
      String encTypeText = null;

      // The first matching type wins, so the order matters for an object implementing more than
      // one enclosure interface. For example, an I/O enclosure in rack 1 with enclosure number 3
      // gives "<id>/R1-I3".
      if (NICECEnclosure.class.isInstance(encl))
      {
         NICECEnclosure cec = (NICECEnclosure)encl;
         encTypeText = CliHandlerCommon.toDecText(
            cec.getProcessorComplexID(), 2);
      }
      else if (NIHMCEnclosure.class.isInstance(encl))
      {
         NIHMCEnclosure hmc = (NIHMCEnclosure)encl;
         // Every HMC enclosure gets the same suffix, formatted like a processor complex ID of 1.
         encTypeText = CliHandlerCommon.toDecText(1, 2);
      }
      else if (NIIOEnclosure.class.isInstance(encl))
      {
         NIIOEnclosure io = (NIIOEnclosure)encl;
         // The plain rack label is used even for the 1750, so rack 0 appears here as "R0".
         encTypeText = getRackNumber(encl)
                        + "-"
                        + getIOEnclosureIDText(io.getEnclosureNumber());
      }
      else if (NIProcessorComplexEnclosure.class.isInstance(encl))
      {
         NIProcessorComplexEnclosure procCmplx =
            (NIProcessorComplexEnclosure)encl;
         encTypeText = getProcessorComplexIDText(
                                procCmplx.getProcessorComplexID());
      }
      else if (NIRackEnclosure.class.isInstance(encl))
         encTypeText = "";
      else if (NIStorageEnclosure.class.isInstance(encl))
      {
         NIStorageEnclosure stg = (NIStorageEnclosure)encl;
         encTypeText = getRackNumber(encl)
                        + "-"
                        + getStorageEnclosureIDText(stg.getEnclosureNumber());
      }
      else
         return("");

      return(encIDText + encTypeText);
   }

   /** Obtain a rack nuumber label for an enclosure instance.
     * This method creates a rack text value in the format "R<rack number>".
     *
     * @param encl the enclosure
     * @return the new rack number text value
     */
   public String getRackNumber(NIEnclosure encl)
   {
      return("R" + encl.getRackNumber());
   }

   /** Obtain a rack nuumber label for an enclosure instance.
     * This method creates a rack text value in the format "R<rack number>".
     * If the enclosure is at rack 0 then null will be returned.
     *
     * @param encl the enclosure
     * @return the new rack number text value or null.
     */
   public String get1750RackNumber(NIEnclosure encl)
   {
      // Rack 0 gives null rather than "R0".
      if (encl.getRackNumber() == 0)
         return(null);

      return(getRackNumber(encl));
   }

   /** Get the enclosure ID from a given resource ID.
     *
     * @param resource the resource
     * @return the enclosure ID
     */
   protected NIEnclosureID getEnclosureID(NIResource resource)
   {
      NIResourceID resID = resource.getID();

      // A FRU ID is replaced by its enclosure ID. Any other ID is cast directly and must already
      // be an NIEnclosureID.
      if (resID instanceof NIFRUID)
         resID = ((NIFRUID)resID).getEnclosureID();

      return((NIEnclosureID)resID);
   }

   /** Get the text representation of the processor complex ID value.
     *
     * @return the processor complex ID text
     * @throws CliException indicates unexpected error generating value
     */
   protected String getProcessorComplexIDText(int id) throws CliException
   {
      return(CliHandlerCommon.toDecText(id, 2));
   }

   /** Get the text representation of the I/O enclosure ID value.
     *
     * @return the I/O enclosure ID text
     * @throws CliException indicates unexpected error generating value
     */
   protected String getIOEnclosureIDText(int ioEnclIdx) throws CliException
   {
      return("I" + ioEnclIdx);
   }

   /** Get the text representation of the storage enclosure ID value.
     *
     * @return the storage enclosure ID text
     * @throws CliException indicates unexpected error generating value
     */
   protected String getStorageEnclosureIDText(int stgEnclIdx)
                    throws CliException
   {
      return("S" + CliHandlerCommon.toDecText(stgEnclIdx, 2));
   }

   /** Get enclosures for a specific component.
     * This implementation returns an empty list.
     *
     * @param essIDs the ESS IDs of the ESS subsystems for which to obtain
     *               information or an empty array for all
     * @return the results of the query
     * @throws CliException indicates an unexpected error condidtion
     *           occured
     */
   public java.util.Vector getEnclosures(NIESSID[] essIDs)
                           throws CliException
   {
      return(new java.util.Vector());
   }

   /** Get the enclosures for a specific component.
     * This method invoked the service interface method based upon the request
     * type.
     *
     * @param methodName the physical configuration service's method name
     * @param essIDs the ESS IDs of the ESS subsystems for which to obtain
     *               information or an empty array for all
     * @return the results of the query
     * @throws CliException indicates an unexpected error condidtion
     *           occured
     */
   public java.util.Vector getEnclosures(String methodName
                                         ,NIESSID[] essIDs)
                           throws CliException
   {
      java.lang.reflect.Method method = null;
      NIConfigQueryResult result = null;
      java.util.Vector list = new java.util.Vector();
      java.lang.Class[] parms;
      Object[] parmList;

      // Get method
      parms = new java.lang.Class[]{NIESSID.class};

      try
      {
         // The name is resolved on the NIPhysicalConfigurationService interface with exactly one
         // NIESSID parameter. The names chosen in createMethodInfoList must match such methods, or
         // error 1001 is raised.
         method =
            NIPhysicalConfigurationService.class.getMethod(
                            methodName
                           ,parms);
      }
      catch (Exception e)
      {
         // Error 1001 carries the service class, method name and parameter types.
         throw new CliException(
            e, 1001,
            new Object[] {phService.getClass(), methodName, parms});
      }

      // Invoke the method
      for (int i = 0; i < essIDs.length; i++)
      {
         Object[] args = {essIDs[i]};
         try
         {
            result = (NIConfigQueryResult) method.invoke(phService, args);
         }
         catch (Exception e)
         {
            throw new CliException(e, 1002,
                                   new Object[] {method, phService, args});
         }

         // The result is checked before its resources are added, so a failed query never
         // contributes a partial list.
         checkNIResult(result, args);
         list.addAll(result.getResourceList());
      }

      return(list);
   }
}
