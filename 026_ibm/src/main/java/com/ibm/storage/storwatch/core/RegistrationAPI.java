package com.ibm.storage.storwatch.core;

import java.util.Locale;
import java.util.MissingResourceException;

/**********************************************************************/
/*                                                                    */
/*      RegistrationAPI.java                                          */
/*                                                                    */
/**********************************************************************/
public interface RegistrationAPI extends CoreServicesAPI {

  //*** class information ***
  static final String copyright =
    "Copyright 1999, Example Vendor, All rights reserved.";

  //*** communication APIs (SEC, AC, ...) ***
  /*
   * addRequestProc - add an HTTP request processor
   * getRequestProcessor - get an HTTP request processor
   *
   * addStatusDisplayHelper - add status helper to array used by AC
   * getStatusDisplayHelpers - get status helpers used by AC
   */
  public void addRequestProc(String callingProc,
                             RequestProcessor procedure)
    throws RegistrationException;
  /**
   * Request processors are looked up by the callingProc key they were added under. Both add and
   * get declare RegistrationException.
   */
  public RequestProcessor getRequestProcessor(String callingProc)
    throws RegistrationException;
  /**
   * Status helpers are added without a key and without a declared exception, and they come back
   * together as one array.
   */
  public void addStatusDisplayHelper(StatusDisplayHelper sdh);
  public StatusDisplayHelper[] getStatusDisplayHelpers();

  //*** new APIs (catalog, reporting, ...) ***
  /*
   * getDiscoveryHelpers - get disc helpers used by discovery implementation
   *
   * getAuthorities - get authorities as an array of strings
   * getAuthoritiesAndDescriptions - get authorities with descriptions as an
   *   array of two dimension strings
   * getDiscoveryHelpers(type) - get disc helpers used by discovery
   *   implementation for a particular service type
   * addUserAuthorities - add user defined authorities
   *
   * addScheduledTask - add a scheduled task using taskName as key
   * addScheduledTask - add a scheduled task with a taskSumHelper using the
   *   taskName as a key
   * getScheduledTask - get a scheduled task using taskName as key
   * getTaskSumHelper - get a taskSumHelper using the taskName as a key
   */

  public String[] getAuthorities(Locale locale) throws MissingResourceException;
  /**
   * The result is a two-dimensional String array of authorities and descriptions for the given
   * locale.
   */
  public String[][] getAuthoritiesAndDescriptions(Locale locale)
    throws MissingResourceException;
  public String[] getDescriptions(Locale locale) throws MissingResourceException;
  public DiscoveryHelper[] getDiscoveryHelpers();
  /**
   * Adds a discovery helper for a service type (2 to 4 characters, the first 2 uppercase); one
   * helper may serve several types.
   */
  public void addDiscoveryHelper(String servType, DiscoveryHelper helper)
    throws RegistrationException;
  /**
   * Adds a task that the database consolidation runs after its own purge, to purge an
   * application's tables.
   */
  public void addDBConsolidationHelper(ScheduledTask helper);
  public ScheduledTask[] getDBConsolidationHelpers();
  public DiscoveryHelper[] getDiscoveryHelpers(String servType)
    throws RegistrationException;
  /**
   * Unlike the other locale-taking methods here, this one receives its locale as a String.
   */
  public void addUserAuthorities(String authority, String description,
    String locale) throws MissingResourceException, RegistrationException;

  /**
   * Tasks are registered as Class objects under taskName. RegistrationException defines codes
   * named NOT_A_SCHEDULED_TASK_CLASS and NOT_A_TASK_SUMMARY_HELPER_CLASS.
   */
  public void addScheduledTask(String taskName, Class taskClass)
    throws RegistrationException;
  public void addScheduledTask(String taskName,Class taskClass,Class taskSumHelper)
    throws RegistrationException;
  public Class getScheduledTask(String taskName) throws RegistrationException;
  public Class getTaskSumHelper(String taskName) throws RegistrationException;

  //*** function processor APIs ***
  /*
   * addFunctionProc
   * getFunctionProcessor
   */
  public void addFunctionProc(String fcn, PMFunctionProcessor fcnProc)
    throws RegistrationException;
  /**
   * Function processors are keyed by the fcn string given to addFunctionProc.
   */
  public PMFunctionProcessor getFunctionProcessor(String fcn)
    throws RegistrationException;

} // RegistrationAPI
