/*
 * Holds a name with vectors of fields and correlations; the getters return the same Vector
 * references the constructor received, so changes made through them are shared.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

public class ConstructionTarget
{

  public ConstructionTarget(String name, Vector fields, Vector correlations)
  {
    this.name = name;
    this.fields = fields;
    this.correlations = correlations;
  }

  public String getName()
  {
    return name;
  }

  public Vector getFields()
  {
    return fields;
  }

  public Vector getCorrelations()
  {
    return correlations;
  }

  private String  name; 
  private Vector fields; 
  private Vector correlations; 
}
