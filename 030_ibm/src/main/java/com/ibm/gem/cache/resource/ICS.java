/*
 * Holds the name, state and installed date of an ICS entry as strings in a serializable cache
 * resource, with plain accessors, a brace-delimited toString and a clone.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

 public class ICS extends DSResource implements DSDeepCloneable
{
  
  private static final long serialVersionUID = 1L;

  // utilities
  private static final GemLogger    log         = GemLogUtilities.getGemLogger();
  private static final String       CLASSNAME   = ICS.class.toString();

  @JSONSerializable
  private String installedDate = null;

  @JSONSerializable
  private String state = null;

  @JSONSerializable
  private String icsName = null;

  public ICS(){
	  super();
	  }
	  
	  /**
	   * Sets the three fields directly; with the no-argument constructor they stay null.
	   */
	  public ICS(String icsName, String state, String installedDate){
	  this.icsName = icsName;
	  this.state = state;
	  this.installedDate = installedDate;
	  }

  
  public String getInstalledDate(){ return this.installedDate; }
  public void setInstalledDate(String installedDate){ this.installedDate = installedDate; }
  
  public String getState(){ return this.state; }
  public void setState (String state){ this.state = state; }
  
  public String getIcsName(){ return this.icsName; }
  public void setIcsName(String icsName ) {this.icsName = icsName; }
 
  
  @Override
  public String toString()
  {

	// Produces text such as {icsName=a, state=b, installedDate=c}.
	StringBuilder buffer = new StringBuilder("{");
	    
	buffer.append("icsName=" + getIcsName() + ", ");
	buffer.append("state=" + getState() + ", ");
	buffer.append("installedDate=" + getInstalledDate());
	    
	buffer.append("}");
	    
	return buffer.toString();
  } // toString

  ////
  // implement DSDeepCloneable
  ////
  @Override
  public synchronized Object clone()
  {
    ICS objectClone = null;
    try
    {
      // Object.clone copies the fields shallowly; the fields are immutable Strings, so the two
      // objects can share them.
      objectClone = (ICS) super.clone();
    } // end try
    catch (CloneNotSupportedException cnse)
    {
      // On failure the logger's throwUnexpectedError is called; if that returns, the method
      // returns null.
      log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning ICS object", cnse);
    } // end catch
    return objectClone;
  } // clone
  
  @Override
  protected DSReference constructReference() {
    // No reference is built for this resource.
    return null;
  }
}
