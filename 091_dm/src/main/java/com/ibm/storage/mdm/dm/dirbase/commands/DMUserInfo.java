/*
 * Pairs a user name with a password in a serializable object, which DmGetMdmUserInfoCmd reads from
 * the server's reply and exposes through null-guarded getters.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import java.io.Serializable;

public class DMUserInfo
    implements Serializable
{
  private String  mdmUserName   = null;
  private String  mdmPassword   = null;

  public DMUserInfo(String name, String pwd)
  {
    mdmUserName = name;
    mdmPassword = pwd;
  }

  public String getMdmUserName()
  {
    return mdmUserName;
  }
  public String getMdmPassword()
  {
    return mdmPassword;
  }
  public void setMdmUserName(String name)
  {
    mdmUserName = name;
  }
  public void setMdmPassword(String pwd)
  {
    mdmPassword = pwd;
  }
}
