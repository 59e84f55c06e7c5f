package com.ibm.storage.csm.system;

import java.io.Serializable;

/**
 * Representation of a user defined in the storage software.  User can be either a single user, or a group of users.
 *
 */
public class User implements Comparable, Serializable
{
  private String name;
  private int classification;
  private String role;

  public static final int USER = 0;
  public static final int GROUP = 1;

  public static final String ADMINISTRATOR = "Administration";

  /**
   * Create a new User
   *
   * @param name Name of the user or group
   * @param type Type of the object.  Valid values are USER and GROUP
   */
  public User(String name, int type)
  {
	this.name = name;
	classification = type;
	role = "";
  }

  public User(String name, int type, String role)
  {
	this.name = name;
	classification = type;
	this.role = role;
  }


  /**
   * Get the name of the user
   *
   * @return Name of the user
   */
  public String getName()  {
	return name;
  }


  /**
   * Get the classification (User or Group)
   *
   * @return classification
   */
  public int getClassification()  {
	return classification;
  }


  public void setRole(String role)  {
  	this.role = role;
  }

  public String getRole()  {
  	return role;
  }

  public int compareTo(Object o)  {
	if ( o instanceof User )
	{
	  return name.compareTo(((User)o).getName());
	}
	else  {
	  return ((Comparable) name).compareTo(o);
	}
  }

  public boolean equals(Object o)  {
  	if ( o instanceof User ) {
  	  User other = (User) o;
	  return ( ( name.equals(other.getName())) && (classification == other.getClassification()));
  	}
  	else  {
  	  return false;
  	}
  }


}
