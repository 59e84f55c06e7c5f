/*
 * Static helpers for a user's offline configuration enterprises, all working through an
 * EssDomainManagerOffline: they open, close, save, save under a new name, export to XML, import
 * from XML, delete, and find or name enterprises. Nothing is kept between calls. Every method
 * takes the domain manager, and the current user is read from the local domain's authentication
 * info. Some operations call the domain manager directly. Others go through the NI enterprise
 * service taken from the local domain; there, an unsuccessful result or an NIServerException
 * becomes a ConsoleException passed to LogUtilities.throwError. Per-user names carry the user id
 * at the end, so a default enterprise is "Default" plus the id, and generated names are a base
 * name, a space, a number and the id.
 */
package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;

import java.io.File;

/**
 * Every member is static, so callers need no instance; the only shared value is the logging name
 * below.
 */
public class ConfigurationFilesUtils
{
   /**
    * Class name passed to every LogUtilities call here so log lines can be traced to this class.
    * It is not final, so reassigning it changes the tag for all later log output.
    */
   protected static String clazzName = "ConfigurationFilesUtils";

   /**
    * Closes whatever enterprise the domain manager currently holds, without naming an id. Compare
    * closeEnterprise, which closes a given id through the NI enterprise service and checks the
    * result code.
    */
   public static void closeCurrentEnterprise(final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "closeCurrentEnterprise(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      offlineDomainManager.closeEnterprise();
      LogUtilities.logExit(clazzName, methodName, null);
   }

   /**
    * Closes one enterprise by id through the NI enterprise service rather than the domain manager.
    * An unsuccessful result is turned into a ConsoleException built from its return code, with the
    * enterprise's primary key as the detail text.
    */
   public static void closeEnterprise(final NIEnterpriseID enterpriseId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "closeEnterprise(NIEnterpriseID, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseId : " + enterpriseId);
      try
      {
         NIEnterpriseService enterpriseService = getEnterpriseService(offlineDomainManager);
         NIResult result = enterpriseService.closeEnterprise(enterpriseId);

         LogUtilities.log(clazzName, methodName, "Success :" + result.isSuccessful() + ", code :"
               + result.getCode());
         // The id is dereferenced for its primary key only on this failure path, so a null id
         // reaches the service call above unchecked.
         if (!result.isSuccessful())
         {
            LogUtilities.throwError(clazzName, methodName, EssUtilities
                  .createConsoleExceptionFromESSNIReturnCode(result.getCode(), "" + enterpriseId.getPrimaryKey()));
         }
      }
      catch (NIServerException e)
      {
         // Unlike openEnterprise, saveEnterprise and saveCurrentEnterpriseAs, which translate the
         // server exception with createConsoleExceptionfromNIServerException, this wraps it as
         // FATAL_ERROR with the original exception as the cause.
         LogUtilities.throwError(clazzName, methodName, new ConsoleException(
               ConsoleConstants.FATAL_ERROR, e));
      }
      LogUtilities.logExit(clazzName, methodName, null);
   }

   /**
    * Creates an enterprise under the next generated name for the current user. For example, if the
    * highest numbered name found is 3, the new name is the base name, " 4" and the user id. The
    * number is chosen from the enterprises listed before creation.
    */
   public static void createNewEnterprise(final EssDomainManagerOffline offlineDomainManager,
         final ConsoleResource consoleRes) throws ConsoleException
   {
      final String methodName = "createNewEnterprise(EssDomainManagerOffline, ConsoleResource)";
      LogUtilities.logEntry(clazzName, methodName, null);
      String nextEnterpriseName = getNextEnterpriseFullName(offlineDomainManager, consoleRes);
      LogUtilities.log(clazzName, methodName, "Next enterprise name  : " + nextEnterpriseName);
      createNewEnterprise(nextEnterpriseName, offlineDomainManager);
      LogUtilities.logExit(clazzName, methodName, "" + nextEnterpriseName);
   }

   /**
    * Create a new enterprise in offline mode
    * 
    * @param enterpriseName
    * @param offlineDomainManager
    * @throws ConsoleException
    */
   public static void createNewEnterprise(final String enterpriseName,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "createNewEnterprise(String, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseName : " + enterpriseName);

      // Create the enterprise
      offlineDomainManager.createEnterprise(enterpriseName);
      LogUtilities.logExit(clazzName, methodName, null);
   }

   public static void deleteEnterprise(final NIEnterpriseID enterpriseId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "deleteEnterprise(NIEnterpriseID, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseId : " + enterpriseId);
      // A null id is ignored rather than passed to the domain manager, so deleting nothing is a
      // silent no-op.
      if (enterpriseId != null)
      {
         offlineDomainManager.deleteEnterprise(enterpriseId);
      }
      LogUtilities.logExit(clazzName, methodName, null);
   }

   /**
    * When the target is the opened enterprise it is exported as it is. Otherwise it is opened
    * through the NI service with discardChanges set, exported, then closed, so the call leaves it
    * closed again. The close runs in a finally, so the enterprise opened here is closed even if
    * the export throws.
    */
   public static String exportEnterpriseToXmlFile(final NIEnterpriseID enterpriseId,
         final ISecurityRepository repository, final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "exportEnterpriseToXmlFile(NIEnterpriseID, ISecurityRepository, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseId : " + enterpriseId);

      String fileName = null;
      // Null when the domain manager has no current id or its current enterprise is not open.
      NIEnterprise openedEnterprise = getOpenedEnterprise(offlineDomainManager);
      LogUtilities.log(clazzName, methodName, "OpenedEnterprise : " + openedEnterprise);
      // The null check must come first because getID is called on the opened enterprise. When the
      // ids compare equal, the export runs on it in place and its open state is not changed.
      if ((null != openedEnterprise)
            && (0 == ((NIEnterpriseID) openedEnterprise.getID()).compareTo(enterpriseId)))
      {
         LogUtilities.log(clazzName, methodName, "Export the opened enterprise");
         fileName = offlineDomainManager.exportEnterpriseToXML(enterpriseId);
      }
      else
      {
         LogUtilities.log(clazzName, methodName, "Export a closed enterprise");
         // Uses the NI-service overload with discardChanges true. If opening throws, the try is
         // never entered, so the close in the finally only follows an open that returned normally.
         openEnterprise(enterpriseId, true, offlineDomainManager);
         try
         {
            fileName = offlineDomainManager.exportEnterpriseToXML(enterpriseId);
         }
         finally
         {
            closeEnterprise(enterpriseId, offlineDomainManager);
         }
      }
      LogUtilities.logExit(clazzName, methodName, fileName);
      return fileName;
   }

   /**
    * Returns the user name from the local domain's authentication info. This is the user id that
    * each current-user helper below passes on.
    */
   public static String getCurrentUserId(final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "getCurrentUserId(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      EssDomain localDomain = offlineDomainManager.getLocalDomain();
      // The two null checks are only logged. A null domain or null authentication info is still
      // dereferenced on the following line, so the log shows which one was missing before the
      // NullPointerException.
      LogUtilities.log(clazzName, methodName, "localDomain is null:" + (null == localDomain));
      NIAuthenticationInfo auth = localDomain.getAuthenticationInfo();
      LogUtilities.log(clazzName, methodName, "NIAuthenticationInfo is null:" + (null == auth));
      String userID = auth.getUsername();
      LogUtilities.logExit(clazzName, methodName, "" + userID);
      return userID;
   }

   public static NIEnterprise getDefaultEnterprise(final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "getDefaultEnterprise(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      // Resolves the current user, then searches that user's enterprises for the name "Default"
      // plus the id; returns null when none matches.
      String crtUserId = getCurrentUserId(offlineDomainManager);
      NIEnterprise defaultEnterprise = getUserDefaultEnterprise(crtUserId, offlineDomainManager);
      LogUtilities.logExit(clazzName, methodName, "" + defaultEnterprise);
      return defaultEnterprise;
   }

   public static String getDefaultEnterpriseFullName(final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "getDefaultEnterpriseFullName(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      String crtUserId = getCurrentUserId(offlineDomainManager);
      // Builds the name only, with no lookup, so it is returned even when no such enterprise
      // exists.
      final String defaultName = getUserDefaultEnterpriseFullName(crtUserId);
      LogUtilities.logExit(clazzName, methodName, defaultName);
      return defaultName;
   }

   public static NIEnterprise getEnterprise(final NIEnterpriseID enterpriseId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "getEnterprise(NIEnterpriseID, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "enterpriseId : " + enterpriseId);
      NIEnterprise enterprise = null;
      // A null id returns null without calling the domain manager.
      if (null != enterpriseId)
      {
         enterprise = offlineDomainManager.getEnterprise(enterpriseId);
      }
      LogUtilities.logExit(clazzName, methodName, "" + enterprise);
      return enterprise;
   }

   /**
    * Get an enterprise based on name. Only the user's enterprises are taken
    * into account
    * 
    * <p>
    * The search is case NON sensitive
    * 
    * @param enterpriseName
    * @param offlineDomainManager
    * @return the enterprise instance if the enterprise found, null otherwise
    * @throws ConsoleException
    */
   public static NIEnterprise getEnterprise(final String enterpriseName,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "getEnterprise(String, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "enterpriseName : " + enterpriseName);

      NIEnterprise enterprise = null;
      // A null name skips the listing and returns null.
      if (null != enterpriseName)
      {
         String crtUserId = getCurrentUserId(offlineDomainManager);
         // Only enterprises listed for the current user id are searched, so an enterprise with the
         // same name under another user is not found.
         NIEnterprise[] enterprises = getUserEnterprises(crtUserId, offlineDomainManager);
         if (enterprises != null)
         {
            // The loop does not stop at the first hit. If several names match ignoring case, the
            // last one in the array is returned.
            for (int cnt = 0; cnt < enterprises.length; cnt++)
            {
               // getUserName is the stored name, which for per-user names includes the id suffix.
               // Callers must therefore pass the full name, e.g. Defaultu1 for user u1, not
               // Default.
               if (enterprises[cnt].getUserName().equalsIgnoreCase(enterpriseName))
               {
                  enterprise = enterprises[cnt];
               }
            }
         }
      }
      LogUtilities.logExit(clazzName, methodName, "" + enterprise);
      return enterprise;
   }

   public static NIEnterpriseService getEnterpriseService(final EssDomainManagerOffline offlineDomainManager)
   {
      final String methodName = "getEnterpriseService(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      // getLocalDomain's result is dereferenced without a check. A null NIServices is logged and
      // then dereferenced, so the log explains the failure that follows.
      NIServices niServices = offlineDomainManager.getLocalDomain().getNIServices();
      LogUtilities.log(clazzName, methodName, null == niServices ? "NiServices is null"
            : "NIServices is not null");
      // The service itself may be null and is returned as is. closeEnterprise, openEnterprise,
      // saveEnterprise and saveCurrentEnterpriseAs call it straight away.
      NIEnterpriseService enterpriseService = niServices.getEnterpriseService();
      LogUtilities
            .log(clazzName, methodName, null == enterpriseService ? "enterprise service is null"
                  : "enterprise service is not null");
      LogUtilities.logExit(clazzName, methodName, "" + enterpriseService);
      return enterpriseService;
   }

   public static String getNextEnterpriseFullName(final EssDomainManagerOffline offlineDomainManager,
         final ConsoleResource consoleRes) throws ConsoleException
   {
      final String methodName = "getNextEnterpriseFullName(EssDomainManagerOffline, ConsoleResource)";
      LogUtilities.logEntry(clazzName, methodName, null);
      String userId = getCurrentUserId(offlineDomainManager);
      // Full name is the resource base name, a space, the next number and the user id. For
      // example, base B, number 4 and user u1 give "B 4u1", which is the form
      // getUserNextEnterpriseNumber parses back.
      final String nextEnterpriseName = getUserNextEnterpriseFullName(userId, offlineDomainManager,
            consoleRes);
      LogUtilities.logExit(clazzName, methodName, "" + nextEnterpriseName);
      return nextEnterpriseName;
   }

   public static String getNextEnterpriseName(final EssDomainManagerOffline offlineDomainManager,
         final ConsoleResource consoleRes) throws ConsoleException
   {
      final String methodName = "getNextEnterpriseName(EssDomainManagerOffline, ConsoleResource)";
      LogUtilities.logEntry(clazzName, methodName, null);
      String userId = getCurrentUserId(offlineDomainManager);
      // Same number as the full name, since both call getUserNextEnterpriseNumber, but the result
      // is returned without the user id suffix.
      final String nextEnterpriseName = getUserNextEnterpriseName(userId, offlineDomainManager,
            consoleRes);
      LogUtilities.logExit(clazzName, methodName, "" + nextEnterpriseName);
      return nextEnterpriseName;
   }

   public static int getNextEnterpriseNumber(final EssDomainManagerOffline offlineDomainManager,
         final ConsoleResource consoleRes) throws ConsoleException
   {
      final String methodName = "getNextEnterpriseNumber(EssDomainManagerOffline, ConsoleResource)";
      LogUtilities.logEntry(clazzName, methodName, null);
      int result = 0;
      String userId = getCurrentUserId(offlineDomainManager);
      // The initial 0 above is always overwritten here.
      result = getUserNextEnterpriseNumber(userId, offlineDomainManager, consoleRes);
      LogUtilities.logExit(clazzName, methodName, "" + result);
      return result;
   }

   /**
    * Returns the current enterprise only if the domain manager both has a current id and reports
    * it open. A current but closed enterprise yields null, just like having none.
    */
   public static NIEnterprise getOpenedEnterprise(final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "getOpenedEnterprise(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      NIEnterprise openedEnterprise = null;
      NIEnterpriseID enterpriseId = offlineDomainManager.getEnterpriseId();
      LogUtilities.log(clazzName, methodName, null == enterpriseId ? "current enterprise is null"
            : "current enterprise not null");
      if (null != enterpriseId)
      {
         boolean isOpen = offlineDomainManager.isEnterpriseOpen(enterpriseId);
         LogUtilities.log(clazzName, methodName, isOpen ? "current enterprise is open"
               : "current enterprise is closed");
         if (isOpen)
         {
            openedEnterprise = offlineDomainManager.getEnterprise(enterpriseId);
         }
      }
      LogUtilities.logExit(clazzName, methodName, "" + openedEnterprise);
      return openedEnterprise;
   }

   public static NIEnterprise getUserDefaultEnterprise(final String userId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "getUserDefaultEnterprise(String, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "UserId : " + userId);
      // The lookup goes through getEnterprise(String, ...), which lists the current user's
      // enterprises, not those of userId. For another user's id it therefore finds only a matching
      // name among the current user's enterprises.
      final String defaultName = getUserDefaultEnterpriseFullName(userId);
      NIEnterprise defaultEnterprise = getEnterprise(defaultName, offlineDomainManager);
      LogUtilities.logExit(clazzName, methodName, "" + defaultEnterprise);
      return defaultEnterprise;
   }

   public static String getUserDefaultEnterpriseFullName(final String userId) throws ConsoleException
   {
      final String methodName = "getUserDefaultEnterpriseFullName(String)";
      LogUtilities.logEntry(clazzName, methodName, "UserId : " + userId);
      // Plain concatenation with no separator: user u1 gives Defaultu1, and a null id gives
      // Defaultnull.
      final String defaultName = "Default" + userId;
      LogUtilities.logExit(clazzName, methodName, defaultName);
      return defaultName;
   }

   public static NIEnterprise[] getUserEnterprises(final String userId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "getUserEnterprises(String, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "UserId : " + userId);
      // The array is passed back unchanged. Both callers here, getEnterprise(String, ...) and
      // getUserNextEnterpriseNumber, handle a null array before iterating.
      NIEnterprise[] enterprises = offlineDomainManager.getEnterprises(userId);
      LogUtilities.logExit(clazzName, methodName, "" + enterprises);
      return enterprises;
   }

   public static String getUserNextEnterpriseFullName(final String userId,
         final EssDomainManagerOffline offlineDomainManager, final ConsoleResource consoleRes)
         throws ConsoleException
   {
      final String methodName = "getUserNextEnterpriseFullName(String, EssDomainManagerOffline, ConsoleResource)";
      LogUtilities.logEntry(clazzName, methodName, "UserId : " + userId);
      int nextNumber = getUserNextEnterpriseNumber(userId, offlineDomainManager, consoleRes);
      String defaultEnterpriseName = consoleRes
            .getString("LAB_MANAGE_CONFIGURATION_FILES_SAVE_AS_DEFAULT_FILE_NAME");
      LogUtilities.log(clazzName, methodName, "NextNumber : " + nextNumber + ", default name : "
            + defaultEnterpriseName);
      // The space matters: getUserNextEnterpriseNumber skips exactly one character after the base,
      // strips the trailing user id and parses what remains.
      String nextEnterpriseName = defaultEnterpriseName + " " + nextNumber + userId;
      LogUtilities.logExit(clazzName, methodName, "" + nextEnterpriseName);
      return nextEnterpriseName;
   }

   public static String getUserNextEnterpriseName(final String userId,
         final EssDomainManagerOffline offlineDomainManager, final ConsoleResource consoleRes)
         throws ConsoleException
   {
      final String methodName = "getUserNextEnterpriseName(String, EssDomainManagerOffline, ConsoleResource)";
      LogUtilities.logEntry(clazzName, methodName, "UserId : " + userId);
      int nextNumber = getUserNextEnterpriseNumber(userId, offlineDomainManager, consoleRes);
      String defaultEnterpriseName = consoleRes
            .getString("LAB_MANAGE_CONFIGURATION_FILES_SAVE_AS_DEFAULT_FILE_NAME");
      LogUtilities.log(clazzName, methodName, "NextNumber : " + nextNumber + ", default name : "
            + defaultEnterpriseName);
      // Same as the full name without the trailing user id, e.g. "B 4" for base B and number 4.
      String nextEnterpriseName = defaultEnterpriseName + " " + nextNumber;
      LogUtilities.logExit(clazzName, methodName, "" + nextEnterpriseName);
      return nextEnterpriseName;
   }

   /**
    * Finds the highest number among the user's enterprises whose names start with the resource
    * base name, and returns one more. With base B and user u1, the names "B 2u1", "B 7u1", "Bx"
    * and "B draftu1" yield 2 and 7. "Bx" is skipped because nothing is left after the separator,
    * and "B draftu1" is skipped because "draft" is not digits, so the result is 8.
    */
   public static int getUserNextEnterpriseNumber(final String userId,
         final EssDomainManagerOffline offlineDomainManager, final ConsoleResource consoleRes)
         throws ConsoleException
   {
      final String methodName = "getUserNextEnterpriseNumber(String, EssDomainManagerOffline, ConsoleResource)";
      LogUtilities.logEntry(clazzName, methodName, "UserId : " + userId);

      int result = 0; // this will be built
      int defaultNumber = 0; // will be used as the largest found value
      final String baseName = consoleRes
            .getString("LAB_MANAGE_CONFIGURATION_FILES_SAVE_AS_DEFAULT_FILE_NAME");
      int baseLength = baseName.length();
      LogUtilities.log(clazzName, methodName, "base Name is: " + baseName);

      NIEnterprise[] enterprises = getUserEnterprises(userId, offlineDomainManager);

      // A null listing gives 1. An empty array also gives 1 through the sum below, because the
      // largest number stays 0.
      if (null == enterprises)
      {
         result = 1; // 1 is the minimum
      }
      else
      {
         for (int counter = 0; counter < enterprises.length; counter++)
         {
            String name = enterprises[counter].getUserName();
            LogUtilities.log(clazzName, methodName, "name is: " + name);
            // The prefix test is a case-sensitive equals on the first baseLength characters. The
            // length test keeps the substring below within bounds, since baseLength + 1 is then at
            // most the length.
            if (name.length() > baseLength && name.substring(0, baseLength).equals(baseName))
            {
               // Skips one character after the base, the separator that
               // getUserNextEnterpriseFullName writes as a space. The character itself is not
               // checked, so "B-5u1" also counts as 5.
               String intString = name.substring(baseLength + 1, name.length());

               // Validate the end of the string
               // 1. Start by removing the end part user id
               int foundUserIdx = intString.lastIndexOf(enterprises[counter].getUserID());
               // Cuts at the last occurrence of the enterprise's own user id, not of the userId
               // argument, and anything after that occurrence is dropped too. With no occurrence
               // the whole tail stays and must be all digits.
               intString = intString.substring(0, foundUserIdx > -1 ? foundUserIdx
                     : intString.length());

               // 2. Last step, validate that the remaining string is just
               // a number - not some other string happening to start with
               // the same letters
               boolean areDigits = true;
               LogUtilities.log(clazzName, methodName, "end of name is:" + intString);

               for (int i = 0; i < intString.length(); i++)
               {
                  if (!Character.isDigit(intString.charAt(i)))
                  {
                     LogUtilities.log(clazzName, methodName, "a non-digit is found");
                     areDigits = false;
                     break;
                  }
               }

               // A tail with no characters left, such as "Bx" above, is skipped before new Integer
               // is called. A digit tail too large for int makes new Integer throw
               // NumberFormatException.
               if (areDigits && intString.length() > 0)
               {
                  Integer ourInt = new Integer(intString);
                  if (ourInt.intValue() > defaultNumber)
                     defaultNumber = ourInt;
               }
            }
         }

         // result is still 0 here, so this yields the largest number plus one: 7 gives 8, and no
         // numbered names gives 1.
         result += defaultNumber + 1;
      }
      LogUtilities.logExit(clazzName, methodName, "" + result);
      return result;
   }

   public static boolean hasOpenedEnterpriseChagesPending(final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "hasOpenedEnterpriseChagesPending(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      boolean hasChanges = false;
      // Only the opened enterprise is checked. With nothing open, the answer is false rather than
      // an error.
      NIEnterprise openedEnterprise = getOpenedEnterprise(offlineDomainManager);
      LogUtilities.log(clazzName, methodName, "opened enterprise : " + openedEnterprise);
      if (openedEnterprise != null)
      {
         hasChanges = openedEnterprise.areChangesPending();
      }
      LogUtilities.logExit(clazzName, methodName, "" + hasChanges);
      return hasChanges;
   }

   public static NIEnterprise importEnterpriseFromXmlFile(final File xmlFile,
         final ISecurityRepository repository, final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "importEnterpriseFromXmlFile(File, ISecurityRepository, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "xmlFile :" + xmlFile);
      NIEnterprise importedEnterprise = null;
      // The domain manager's returned enterprise is passed back unchanged; this method does not
      // open it.
      importedEnterprise = offlineDomainManager.importEnterpriseFromXML(xmlFile, repository);
      LogUtilities.logExit(clazzName, methodName, "" + importedEnterprise);
      return importedEnterprise;
   }

   public static boolean isDefaultEnterprise(final NIEnterpriseID enterpriseId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "isDefaultEnterprise(NIEnterpriseID, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "enterpriseId : " + enterpriseId);
      boolean isDefault = false;
      // Resolves the current user and delegates, so a null id yields false.
      String userId = getCurrentUserId(offlineDomainManager);
      isDefault = isUserDefaultEnterprise(enterpriseId, userId, offlineDomainManager);
      LogUtilities.logExit(clazzName, methodName, "" + isDefault);
      return isDefault;
   }

   public static boolean isEnterpriseNew(final NIEnterprise enterprise)
   {
      final String methodName = "isEnterpriseNew(NIEnterprise)";
      LogUtilities.logEntry(clazzName, methodName, "Enterprise : " + enterprise);
      // An enterprise that has never been saved has no dateLastModified
      // property, and the return value of the getDateLastModified() method
      // will be null, indicating that the new enterprise has not been
      // saved yet.
      boolean isNew = false;
      // A null enterprise counts as not new. A last-modified value that is present but holds no
      // characters is treated the same as a missing one.
      if ((null != enterprise)
            && ((null == enterprise.getDateLastModified()) || "".equals(enterprise
                  .getDateLastModified())))
      {
         isNew = true;
      }
      LogUtilities.logExit(clazzName, methodName, "" + isNew);
      return isNew;
   }

   public static boolean isOnlineEnterprise(final NIEnterprise enterprise)
   {
      final String methodName = "isOnlineEnterprise(NIEnterprise)";
      LogUtilities.logEntry(clazzName, methodName, "Enterprise : " + enterprise);
      boolean isOnline = false;
      if (enterprise != null)
      {
         // Judged only by the name prefix; a null enterprise is not online.
         isOnline = isOnlineEnterprise(enterprise.getUserName());
      }
      LogUtilities.logExit(clazzName, methodName, "" + isOnline);
      return isOnline;
   }

   public static boolean isOnlineEnterprise(final String enterpriseName)
   {
      final String methodName = "isOnlineEnterprise(String)";
      LogUtilities.logEntry(clazzName, methodName, "Enterprise : " + enterpriseName);
      boolean isOnline = false;
      if (enterpriseName != null)
      {
         // Case-sensitive prefix test, so a name that holds the marker later on, or in other
         // letter case, does not count.
         isOnline = enterpriseName.startsWith("online-enterprise");
      }
      LogUtilities.logExit(clazzName, methodName, "" + isOnline);
      return isOnline;
   }

   public static boolean isEnterpriseOpened(final NIEnterpriseID enterpriseId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "isEnterpriseOpened(NIEnterpriseID, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseId : " + enterpriseId);

      boolean isOpen = false;
      if (null != enterpriseId)
      {
         // Asks the domain manager about this id whether or not it is the current one. A null id
         // is reported as closed without a call.
         isOpen = offlineDomainManager.isEnterpriseOpen(enterpriseId);
         LogUtilities.log(clazzName, methodName, isOpen ? "enterprise is open"
               : "enterprise is closed");
      }
      LogUtilities.logExit(clazzName, methodName, "" + isOpen);
      return isOpen;
   }

   public static boolean isUserDefaultEnterprise(final NIEnterpriseID enterpriseId, final String userId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "isUserDefaultEnterprise(NIEnterpriseID, String, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "enterpriseId : " + enterpriseId + ", UserId : "
            + userId);
      boolean isDefault = false;
      if (null != enterpriseId)
      {
         // For a non-null id, the enterprise must exist, because its name is read without a null
         // check. Case is ignored, so Defaultu1 and DEFAULTU1 both match for user u1.
         NIEnterprise enterprise = offlineDomainManager.getEnterprise(enterpriseId);
         LogUtilities.log(clazzName, methodName, "Enterprise : " + enterprise);
         String defaultEnterpriseName = getUserDefaultEnterpriseFullName(userId);
         isDefault = enterprise.getUserName().equalsIgnoreCase(defaultEnterpriseName);
      }
      LogUtilities.logExit(clazzName, methodName, "" + isDefault);
      return isDefault;
   }

   public static void openDefaultEnterprise(final boolean discardChanges,
         final ISecurityRepository repository, final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "openDefaultEnterprise(boolean, ISecurityRepository, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "discardChanges : " + discardChanges);
      // Uses the current user's id. Nothing is opened and no error is raised if that user has no
      // default enterprise.
      String crtUserId = getCurrentUserId(offlineDomainManager);
      openUserDefaultEnterprise(crtUserId, discardChanges, repository, offlineDomainManager);
      LogUtilities.logExit(clazzName, methodName, null);
   }

   public static void openEnterprise(final NIEnterpriseID enterpriseId, final boolean discardChanges,
         final ISecurityRepository repository, final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "openEnterprise(NIEnterpriseID, boolean, ISecurityRepository, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseId : " + enterpriseId
            + ", discardChanges : " + discardChanges);
      // This overload opens through the domain manager with the security repository, and ignores a
      // null id.
      if (null != enterpriseId)
      {
         offlineDomainManager.openEnterprise(enterpriseId, discardChanges, repository);
      }
      LogUtilities.logExit(clazzName, methodName, null);
   }

   /**
    * This overload opens through the NI enterprise service, with no repository and no null check
    * on the id. exportEnterpriseToXmlFile uses it with discardChanges true to open a closed
    * enterprise before exporting it.
    */
   public static void openEnterprise(final NIEnterpriseID enterpriseId, final boolean discardChanges,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "openEnterprise(NIEnterpriseID, boolean, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseId : " + enterpriseId
            + ", discardChanges : " + discardChanges);
      try
      {
         NIEnterpriseService enterpriseService = getEnterpriseService(offlineDomainManager);
         NIConfigCreatedResult result = enterpriseService.openEnterprise(enterpriseId,
               discardChanges);
         LogUtilities.log(clazzName, methodName, "Success : " + result.isSuccessful() + ", code :"
               + result.getCode());
         if (!result.isSuccessful())
         {
            // The detail text passed with the return code is empty, unlike closeEnterprise, which
            // passes the primary key.
            LogUtilities.throwError(clazzName, methodName, EssUtilities
                  .createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
         }
      }
      catch (NIServerException e)
      {
         LogUtilities.throwError(clazzName, methodName, EssUtilities
               .createConsoleExceptionfromNIServerException(e));
      }
      LogUtilities.logExit(clazzName, methodName, "");
   }

   public static void openUserDefaultEnterprise(final String userId, final boolean discardChanges,
         final ISecurityRepository repository, final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "openUserDefaultEnterprise(String, boolean, ISecurityRepository, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "UserId : " + userId + ", discardChanges : "
            + discardChanges);
      String defaultEnterpriseName = getUserDefaultEnterpriseFullName(userId);
      // Uses the domain manager's own getEnterprise(String) rather than this class's
      // user-filtered, case-insensitive search, so the domain manager's match rules apply.
      NIEnterprise defaultEnt = offlineDomainManager.getEnterprise(defaultEnterpriseName);
      LogUtilities.log(clazzName, methodName, "DefaultEnterprise : " + defaultEnt);
      // A missing default is skipped silently, so callers cannot tell from this method whether
      // anything was opened.
      if (null != defaultEnt)
      {
         NIEnterpriseID defaultEntId = (NIEnterpriseID) defaultEnt.getID();
         // Opens through the repository overload, that is, the domain manager, not the NI service.
         openEnterprise(defaultEntId, discardChanges, repository, offlineDomainManager);
      }
      LogUtilities.logExit(clazzName, methodName, null);
   }

   public static String removeUserFromEnterpriseName(final NIEnterprise enterprise)
   {
      final String methodName = "removeUserFromEnterpriseName(NIEnterprise)";
      LogUtilities.logEntry(clazzName, methodName, "Enterprise : " + enterprise);
      String name = null;
      if (enterprise != null)
      {
         // Strips the enterprise's own user id from its stored name; a null enterprise gives null.
         name = removeUserFromEnterpriseName(enterprise.getUserName(), enterprise.getUserID());
      }
      LogUtilities.logExit(clazzName, methodName, "" + name);
      return name;
   }

   public static String removeUserFromEnterpriseName(final String enterpriseUserName, final String userId)
   {
      final String methodName = "removeUserFromEnterpriseName(String, String)";
      LogUtilities.logEntry(clazzName, methodName, "Enterprise user name : " + enterpriseUserName
            + " , UserId : " + userId);
      String name = enterpriseUserName;
      // Cuts at the last occurrence, and everything from there on is dropped: "B 3u1" with u1
      // gives "B 3", and a name without the id is returned unchanged. Neither argument is checked
      // for null before use.
      int index = enterpriseUserName.lastIndexOf(userId);
      if (index > -1)
      {
         name = enterpriseUserName.substring(0, index);
      }
      LogUtilities.logExit(clazzName, methodName, "" + name);
      return name;
   }

   public static void saveCurrentEnterprise(final EssDomainManagerOffline offlineDomainManager)
         throws ConsoleException
   {
      final String methodName = "saveCurrentEnterprise(EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, null);
      // Saves whatever enterprise the domain manager has current, without an id. Compare
      // saveEnterprise, which saves a given id through the NI service.
      offlineDomainManager.saveEnterprise();
      LogUtilities.logExit(clazzName, methodName, null);
   }

   /*
    * Save the current enterprise with a new name
    */
   public static NIEnterpriseID saveCurrentEnterpriseAs(final String enterpriseName,
         final String enterpriseDescription, final ISecurityRepository repository,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "saveEnterpriseAs(String, String, ISecurityRepository, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "enterpriseName:" + enterpriseName
            + " enterprise description:" + enterpriseDescription);
      
      NIEnterpriseID savedEnterpriseID = null;
      try
      {
         NIEnterpriseService enterpriseService = getEnterpriseService(offlineDomainManager);

         // An enterprise must be open. A null result here is dereferenced on the next line.
         NIEnterprise openedEnterprise = getOpenedEnterprise(offlineDomainManager);
         NIEnterpriseID openedEnterpriseID = (NIEnterpriseID) openedEnterprise.getID();

         // Stash the enterprise's description
         String prevDescription = openedEnterprise.getDescription();

         // Set the enterprise's description to our temp description
         openedEnterprise.setDescription(enterpriseDescription);
         // The temporary description is pushed to the service before the save, so the enterprise
         // saved under the new name carries it. A failed modify is passed to throwError before the
         // save is attempted.
         NIConfigResult resultMod = enterpriseService.modifyEnterprise(openedEnterprise);
         LogUtilities.log(clazzName, methodName, "modifyEnterprise( openedEnterprise ) success:"
               + resultMod.isSuccessful() + " code:" + resultMod.getCode());
         if (!resultMod.isSuccessful())
            LogUtilities.throwError(clazzName, methodName, EssUtilities
                  .createConsoleExceptionFromESSNIReturnCode(resultMod.getCode(), ""));

         try
         {
            // The id the domain manager returns for the save under the new name is what this
            // method returns. It stays null if the save throws.
            savedEnterpriseID = offlineDomainManager.saveEnterpriseAs(openedEnterpriseID,
                  enterpriseName, true);
         }
         finally
         {
            // If the file was not new to begin with, restore the previous
            // description
            if (!isEnterpriseNew(openedEnterprise))
            {
               // Because this runs in the finally, the old description is restored and pushed back
               // even when the save throws. A never-saved enterprise keeps the temporary
               // description.
               openedEnterprise.setDescription(prevDescription);
               resultMod = enterpriseService.modifyEnterprise(openedEnterprise);
               LogUtilities.log(clazzName, methodName, "modifyEnterprise( openedEnterprise ) success:"
                     + resultMod.isSuccessful() + " code:" + resultMod.getCode());
               if (!resultMod.isSuccessful())
                  LogUtilities.throwError(clazzName, methodName, EssUtilities
                        .createConsoleExceptionFromESSNIReturnCode(resultMod.getCode(), ""));
            }
         }
      }
      catch (NIServerException ex)
      {
         // Server exceptions from the modify calls and the save all end up here, including one
         // thrown by the restoring modify in the finally.
         LogUtilities.throwError(clazzName, methodName, EssUtilities
               .createConsoleExceptionfromNIServerException(ex));
      }

      LogUtilities.logExit(clazzName, methodName, "" + savedEnterpriseID);
      return savedEnterpriseID;
   }

   public static void saveEnterprise(final NIEnterpriseID enterpriseId,
         final EssDomainManagerOffline offlineDomainManager) throws ConsoleException
   {
      final String methodName = "saveEnterprise(NIEnterpriseID, EssDomainManagerOffline)";
      LogUtilities.logEntry(clazzName, methodName, "EnterpriseId : " + enterpriseId);
      try
      {
         NIEnterpriseService enterpriseService = getEnterpriseService(offlineDomainManager);
         // Saves the given id through the NI enterprise service. An unsuccessful result becomes a
         // ConsoleException from its code with empty detail text, and a server exception is
         // translated by createConsoleExceptionfromNIServerException.
         NIConfigCreatedResult result = enterpriseService.saveEnterprise(enterpriseId);
         LogUtilities.log(clazzName, methodName, "Success : " + result.isSuccessful() + ", code :"
               + result.getCode());
         if (!result.isSuccessful())
         {
            LogUtilities.throwError(clazzName, methodName, EssUtilities
                  .createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
         }
      }
      catch (NIServerException e)
      {
         LogUtilities.throwError(clazzName, methodName, EssUtilities
               .createConsoleExceptionfromNIServerException(e));
      }
      LogUtilities.logExit(clazzName, methodName, null);
   }
}
