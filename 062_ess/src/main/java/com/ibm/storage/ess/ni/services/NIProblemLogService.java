package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIProblemLogResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.option.NIProblemLogOption;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.util.Calendar;
import java.util.Date;

/**
 * This Service defines method to retrieve the problem log of the ESS.
 *
 */
public interface NIProblemLogService
{
  /**
   * This method retrieves the problem log of the ESS.
   * 
   * @param pESSID - the Enterprise Storage Server ID.
   * @param pNotBefore - the start date of the problem log.
   * @param pNotAfter - the end date of the problem log.
   * @param pOption - the problem log option.
   * 
   * @return the NIProblemLogResult object.
   *
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public NIProblemLogResult getProblemLog(NIESSID pESSID, Date pNotBefore, Date pNotAfter, NIProblemLogOption pOption)
                                   throws NIUnavailableServerException, NIServerException,  
                                          NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Calendar overload of the Date-based query above, with the arguments in the same order: ESS,
   * start, end, option. Like the Date form it needs only the mandatory marker, whereas close and
   * test both need TROUBLESHOOTING.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public NIProblemLogResult getProblemLog(NIESSID pESSID, Calendar pNotBefore, Calendar pNotAfter, 
                                          NIProblemLogOption pOption)
                                   throws NIUnavailableServerException, NIServerException, 
                                          NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Looks up a single problem by NIProblemID instead of by a date window, and takes no
   * NIProblemLogOption. Close takes the same NIProblemID type, and both calls return an
   * NIProblemLogResult.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public NIProblemLogResult getProblemLog(NIESSID pESSID, NIProblemID pProblemID)
                                   throws NIUnavailableServerException, NIServerException, 
                                          NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * This method sends the information (close) to the server and get an NIProblemLogResult object
   * in which can have the valid problem log, with rc and rcMessage being 
   * "RC" and "Message" respectively, indicating if the call is successfully or not.
   * 
   * @param pProblemID - an {@link NIProblemID} expected to be closed
   * @return a result in which can have the valid problem log, with rc and rcMessage being "RC"
   *                   and "Message" respectively, indicating if the call is successfully or not
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
  public NIProblemLogResult close(NIProblemID pProblemID)
                           throws NIUnavailableServerException, NIServerException, 
                                  NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * This method sends the information (test) to the server and get an NIProblemLogResult object
   * in which can have the valid problem log, with rc and rcMessage being 
   * "RC" and "Message" respectively, indicating if the call is successfully or not.
   * 
   * @param pESSID - the Enterprise Storage Server ID.
   * @return a result in which can have the valid problem log, with rc and rcMessage being "RC"
   *                   and "Message" respectively, indicating if the call is successfully or not
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
  public NIProblemLogResult test(NIESSID pESSID)
                          throws NIUnavailableServerException, NIServerException, 
                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  
}
