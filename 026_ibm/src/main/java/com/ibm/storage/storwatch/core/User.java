/*
 * Declares what a user account offers: a password check, expiry test and timestamp, email, name
 * and user id, accessibility and administrator flags, and roles and authorities as untyped
 * Vectors.
 */
package com.ibm.storage.storwatch.core;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

public interface User
{
  public static final Date MAX_DATE = Date.valueOf("9999-12-31");
  public static final String copyright = "(c) Copyright IBM Corporation 1999";
						   
  public boolean pwMatch(String password);
  public boolean pwExpired();
  public Timestamp getPWExpiration();
  public String  getEmailAddr();
  public String  getName();
  public String  getUserid();
  public boolean isaccessibility();
  public boolean isAdministrator();
  public Vector  getRoles();
  public Vector  getAuths();
}
