package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Calendar;

/**
 * This class implements NISoftwarePID interface.
 */
public class NISoftwarePIDImpl extends NIResourceImpl implements NISoftwarePID
{

 
  private static final long serialVersionUID = 1L;
  private String pidType;
  private String pidNum;
  private String minBundleVrmf;
  private String pidVrmf;
  private String sfMtms;
  private Calendar installationDate;
  private Calendar expirationDate;
  private NIResourceID id;

  /**
   * NISoftwarePIDImpl constructor
   * @param id
   * @param type
   * @param pidNum
   * @param minBundleVrmf
   * @param pidVrmf
   * @param sfMtms
   * @param installationDate
   * @param expirationDate
   */
  public NISoftwarePIDImpl(NIResourceID id, 
                          String type,
                          String pidNum, 
                          String minBundleVrmf, 
                          String pidVrmf,
                          String sfMtms,
                          Calendar installationDate,
                          Calendar expirationDate) 
  {
    this.id = id;
    this.pidType = type;
    this.pidNum = pidNum;
    this.minBundleVrmf = minBundleVrmf;
    this.pidVrmf = pidVrmf;
    this.sfMtms = sfMtms;
    this.installationDate = installationDate;
    this.expirationDate = expirationDate;
    
  }

  
  /*
   * Get PID resource id
   */
  public NIResourceID getID()
  {
    return this.id ;
  }
  
  /*
   * Gets PID type
   */
  public String getType()
  {
    return this.pidType;
  }


  /**
   * Get PID number
   */
  public String getPIDNumber()
  {
    return this.pidNum;
  }


  /**
   * Get minimum bundle VRMF associated with this PID.
   */
  public String getMinBundleVrmf()
  {
    return this.minBundleVrmf;
  }


  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISoftwarePID#getPIDVrmf()
   */
  public String getPIDVrmf()
  {
    return this.pidVrmf;
  }


  /*
   * Get PID SF MTMS
   */
  public String getSFMtms()
  {
    return this.sfMtms;
  }

  /**
   * Get PID installation date
   */
  public Calendar getInstallationDate()
  {
    return this.installationDate;
  }


  /**
   * Get PID expiration date
   */
  public Calendar getExpirationDate()
  {
    return this.expirationDate;
  }

  /**
   * Provides string version of the SoftwarePID
   */
  public  String toString()
  {
    StringBuffer sBuffer = new StringBuffer();
    sBuffer.append("NISoftwarePID[ ");
    sBuffer.append("id = " + this.id).append(", " );
    sBuffer.append("type = " + this.pidType).append(", " );
    sBuffer.append("pidNumber = " + this.pidNum).append(", ");
    sBuffer.append("minBundleVrmf = " + this.minBundleVrmf).append(", ");
    sBuffer.append("pidVrmf = " + this.pidVrmf).append(", ");
    sBuffer.append("sfMTMS = " + this.sfMtms).append(", ");
    // Calendar.toString prints its full internal field dump, not a formatted date.
    sBuffer.append("installationDate = " + this.installationDate).append(", ");
    sBuffer.append("expirationDate = " + this.expirationDate).append("]");
    
    return sBuffer.toString();
  }
  
  /*
   * Compare to a NISoftwarePID
   * @param object
   * @return 0 if all attributes match, -1 otherwise
   */
  public int compareTo(Object o){
    int result = 0;
    if(o instanceof NISoftwarePID){
      NISoftwarePID compareObj = (NISoftwarePID)o;
      if(!(    
          ((this.getType() == null)&&(compareObj.getType() == null))||
          (  (this.getType() != null)&&(this.getType().equals(compareObj.getType())))))
      {
        result = -1;
        return result;
      }
      
      if(!(    
          ((this.getPIDNumber() == null)&&(compareObj.getPIDNumber() == null))||
          (  (this.getPIDNumber() != null)&&(this.getPIDNumber().equals(compareObj.getPIDNumber())))))
      {
        result = -1;
        return result;
      }

      if(!(    
          ((this.getPIDVrmf() == null)&&(compareObj.getPIDVrmf() == null))||
          (  (this.getPIDVrmf() != null)&&(this.getPIDVrmf().equals(compareObj.getPIDVrmf())))))
      {
        result = -1;
        return result;
      }
      
      // Dates match on the calendar day only, ignoring time of day.
      if(!compareTwoDate(this.getInstallationDate(), compareObj.getInstallationDate()))
      {
        result = -1;
        return result;
      }
      
      if(!compareTwoDate(this.getExpirationDate(), compareObj.getExpirationDate()))
      {
        result = -1;
        return result;
      }
      
      if(!(    
          ((this.getMinBundleVrmf() == null)&&(compareObj.getMinBundleVrmf() == null))||
          (  (this.getMinBundleVrmf() != null)&&(this.getMinBundleVrmf().equals(compareObj.getMinBundleVrmf())))))
      {
        result = -1;
        return result;
      }
      
      if(!(
          ((this.getSFMtms() == null)&&(compareObj.getSFMtms() == null))||
          (  (this.getSFMtms() != null)&&(this.getSFMtms().equals(compareObj.getSFMtms())))))
      {
        result = -1;
        return result;
      }
      
      
    }
    else
    {
      return -1;
    }
    return result;
  }
  
  
  /**
   * If two Calendar objects are on same year, same month and same date, return true. Return false otherwise.
   * @param date1
   * @param date2
   * @return true/false
   */
  private boolean compareTwoDate(Calendar date1, Calendar date2){
    if(date1 == null && date2 == null)
    {
      return true;
    }
    else
    {
      if(date1 != null && date2 != null)
      {
        if(date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR))
        {
          if(date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH))
          {
            if(date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH))
            {
              return true;
            }
          }
        }
      }
    }
    return false;
  }
  
  /*
   * Compare two NISoftwarePID objects. They are the same if all their attributes are same.
   * @param object
   * @return true/false
   */
  public boolean equals(Object object)
  {
    // Equality is defined by compareTo, so it covers the same fields and likewise ignores the ID.
    return (this.compareTo(object) == 0);
  }
  
  /*
   * Return object's hash code. 
   * For two same NISoftwarePID objects, they have same hash code
   * @return hash code
   */
  public int hashCode()
  {
    // Sums the hashes of the fields compareTo checks, skipping nulls, and starts from the class
    // hash. Dates are hashed by day only so that equal dates with different times hash alike.
    int hashValue = this.getClass().hashCode();
    if(this.getType() != null)
      hashValue += this.getType().hashCode();
    if(this.getMinBundleVrmf() != null)
      hashValue += this.getMinBundleVrmf().hashCode();
    if(this.getPIDNumber() != null)
      hashValue += this.getPIDNumber().hashCode();
    if(this.getPIDVrmf() != null)
      hashValue += this.getPIDVrmf().hashCode();

    if(this.getInstallationDate() != null)
      hashValue += dateHashCode(this.getInstallationDate());
    if(this.getExpirationDate() != null)
      hashValue += dateHashCode(this.getExpirationDate());
    
    if(this.getSFMtms() != null)
      hashValue += this.getSFMtms().hashCode();
    
    return hashValue;
  }

  /*
   * Hash only the day part of a date, matching compareTwoDate.
   */
  private int dateHashCode(Calendar date)
  {
    // MONTH is 0 to 11, below 13, and the day is 1 to 31, below 32, so different days give
    // different values. Year 1, MONTH 2, day 15 gives (1*13+2)*32+15 = 495.
    return (date.get(Calendar.YEAR) * 13 + date.get(Calendar.MONTH)) * 32 + date.get(Calendar.DAY_OF_MONTH);
  }

}
