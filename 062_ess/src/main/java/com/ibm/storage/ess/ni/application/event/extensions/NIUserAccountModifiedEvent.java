package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;

/**
 * The NIUserAccountModifiedEvent interface is an event extension used to
 * deliver events when a user account is modified.
 */
public interface NIUserAccountModifiedEvent extends NIUserAccountEvent
{

  /**
   * the password was modified.
   */
  public static final int PASSWORD_MODIFIED = 1;

  /**
   * the user password expired.
   */
  public static final int USER_PASSWORD_EXPIRED = 2;

  /**
   * the user role was modified.
   */
  public static final int USER_ROLE_MODIFIED = 3;

  /**
   * the user resource scope was modified.
   */
  public static final int USER_RESOURCE_SCOPE_MODIFIED = 4;

  /**
   * the user access mode was modified.
   */
  public static final int USER_ACCESS_MODE_MODIFIED = 5;

  /**
   * get old user account role if it changed.
   * @return String
   */
  public String getOldRole();

  /**
   * get new user account role if it changed.
   * @return String
   */
  public String getNewRole();

  /**
   * get old user account resource scope if it changed.
   * @return String
   */
  public String getOldScope();

  /**
   * get new user account resource scope if it changed.
   * @return String
   */
  public String getNewScope();

  /**
   * Returns client IP address.
   *
   * @return String client IP address
   */
  public String getIP();

  /**
   * Returns application identifier.
   *
   * @return String application identifier.
   */
  public String getApplication();

  /**
   * Returns application level.
   *
   * @return String application level.
   */
  public String getAppLevel();

  /**
   * Returns current value of password expired property.
   *
   * @return boolean true : password is expired; false : not
   */
  public boolean isPasswordExpired();
  
  /**
   * get old Access Mode if it changed.
   * 
   * @return NIUserAccountAccessMode the old access mode
   */
  public NIUserAccountAccessMode getOldAccessMode();
  
  /**
   * get new Access Mode if it changed.
   * 
   * @return NIUserAccountAccessMode the new access mode
   */
  public NIUserAccountAccessMode getNewAccessMode();
}
