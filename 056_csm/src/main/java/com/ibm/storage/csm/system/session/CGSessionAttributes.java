package com.ibm.storage.csm.system.session;

import java.util.Enumeration;
import java.util.Properties;

/**
 * This is an extended set of Properties, and is in fact exactly 
 * the same as java.util.Properties.  The only feature beyond the 
 * base set of Properties, is a method to create a 'one-line' string
 * version of the Properties's content.
 */
public class CGSessionAttributes
  extends Properties
{
  /**
   * Creates an empty attribute list.  It is populated exactly
   * in the same way a normal java.util.Properties class is populated. <br>
   * @see java.util.Properties
   */
  public CGSessionAttributes()
  {
    super();
  }

  /**
   * p becomes the default list and is not copied in, so its keys can be looked up but never appear
   * in toString.
   */
  public CGSessionAttributes(Properties p)
  {
    super(p);
  }

  /**
   * Creates a 'one-line' string with all of the name= "value"
   * pairs from the properties.
   * NOTE:  Only keys held directly in this list are included;
   *   keys present only in the default list are left out.
   * @return The one-line string of all name= "value" pairs.
   */
  public String toString()
  {
    StringBuffer badString = new StringBuffer();
    // Keys come out in hash order, not insertion order. A non-String key makes the cast below
    // throw ClassCastException.
    Enumeration e = this.keys();
    while(e.hasMoreElements())
    {
      String xName = (String)e.nextElement();
      String xValue = this.getProperty(xName);
      // Each pair begins with a space, so {a=1} gives ` a= "1"` and an empty list gives "".
      badString.append(" ").append(xName).append("= \"").
                append(xValue).append("\"");
    }
    return badString.toString();
  }
}
