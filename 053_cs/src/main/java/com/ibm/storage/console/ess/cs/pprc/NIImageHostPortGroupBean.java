/*
 * Wraps a host attachment and keeps its identifier so that instances sort by that identifier
 * string. The constructor copies the identifier once. compareTo casts the other object to this
 * type and compares identifiers with String.compareTo. Any other type therefore throws
 * ClassCastException, and a null identifier on the receiving bean throws NullPointerException.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;

/**
 * This class takes a NIImageHostPortGroup and
 * adds sorting routines for it to be displayed
 */
public class NIImageHostPortGroupBean implements Comparable
{
  public NIImageHostPortGroupBean(NIImageHostAttachment imageHostPortGroup)
  {
    setImageHostPortGroup(imageHostPortGroup);
    setHostGroupIdentifier(imageHostPortGroup.getIdentifier());


  }

  public void setHostGroupIdentifier(String identifier)
  {
    hostGroupIdentifier = identifier;

  }

  public String getHostGroupIdentifier()
  {
    return hostGroupIdentifier;

  }

  public void setImageHostPortGroup(NIImageHostAttachment group)
  {
    imageHostPortGroup = group;
  }

  public NIImageHostAttachment getImageHostPortGroup()
  {
    return imageHostPortGroup;
  }


  public int compareTo(Object other)
  {
    NIImageHostPortGroupBean imageCompare = (NIImageHostPortGroupBean) other;
    return getHostGroupIdentifier().compareTo(imageCompare.getHostGroupIdentifier());
  }


  NIImageHostAttachment imageHostPortGroup = null;
  String hostGroupIdentifier = null;
}
