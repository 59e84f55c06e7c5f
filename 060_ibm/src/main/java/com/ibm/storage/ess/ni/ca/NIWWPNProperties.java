package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;

/**
* Properties of host port WWPN
*/
public class NIWWPNProperties
    implements Serializable, NICADeepCloneable
{
    private static final long serialVersionUID = 1L;

    private static final String PORT_SPEED_GB_PER_SEC = "Gb/s";

    private String WWPN;
    private String portSpeed;


    /**
      * Constructor
      * @param WWPN The WWPN.
      * @param portSpeed The port speed.
      */
    public NIWWPNProperties(String WWPN, String portSpeed)
    {
        this.WWPN = WWPN;
        this.portSpeed = portSpeed;
        // A null speed is stored as "Unknown", so equals and convertPortSpeedStringToInt can use
        // it without a null check. setPortSpeed keeps the same rule.
        if (this.portSpeed == null)
        {
            this.portSpeed = NIImageIOPort.PORT_SPEED_UNKNOWN;
        }
    }

    /**
     * Creates a copy of the object
     */
    public synchronized Object clone()
    {
        NIWWPNProperties hostPortProperties = null;
        try
        {
            // Both fields are immutable Strings, so the shallow copy is independent. On failure
            // null is returned.
            hostPortProperties = (NIWWPNProperties) super.clone();
         }
        catch ( CloneNotSupportedException e )
        {
            e.printStackTrace(System.err);
        }
        return hostPortProperties;
    }

    /**
     * Determines if two contain the same properties.
     *
     * @param obj reference to the object that is the subject of the test.
     * @return boolean
     */
    public boolean equals(final Object obj) {

        NIWWPNProperties otherWWPNProperties = (NIWWPNProperties)obj;

        // Equal only when the WWPN and port speed strings both match exactly; "8 Gb/s" and "8Gb/s"
        // differ.
        if ( (this.getWWPN().equals(otherWWPNProperties.getWWPN()) &&
              this.getPortSpeed().equals(otherWWPNProperties.getPortSpeed())) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns a hash code consistent with equals.
     *
     * @return int
     */
    public int hashCode() {
        int result = (getWWPN() == null) ? 0 : getWWPN().hashCode();
        return 31 * result + ((getPortSpeed() == null) ? 0 : getPortSpeed().hashCode());
    }


        /**
     * get string representation of contents of class
     *
     * @return String
     */
    public String toString()
    {
        StringBuffer format = new StringBuffer();
        format.append( new StringBuffer().append(" WWPN: ").append(WWPN).toString() );
        format.append( new StringBuffer().append(" PortSpeed: ").append(portSpeed).toString() );
        return format.toString();
    }

    /**
      * Set the WWPN.
      * @param WWPN The WWPN.
      */
    public void setWWPN(String WWPN)
    {
        this.WWPN = WWPN;
    }

    /**
      * Get the WWPN.
      * @return The WWPN.
      */
    public String getWWPN()
    {
        return WWPN;
    }

    /**
      * Set the port speed.
      * @param portSpeed The port speed.
      */
    public void setPortSpeed(String portSpeed)
    {
        this.portSpeed = portSpeed;
        if (this.portSpeed == null)
        {
            this.portSpeed = NIImageIOPort.PORT_SPEED_UNKNOWN;
        }
    }

    /**
      * Get the port speed.
      * @return The port speed.
      */
    public String getPortSpeed()
    {
        return portSpeed;
    }

    /**
      * Convert port speed from string to int.
      * @param portSpeedStr
      * @return port speed int value
      * @throws NIParameterInvalidCAException if the string is not a valid port speed
      */
    public static int convertPortSpeedStringToInt(String portSpeedStr) throws NIParameterInvalidCAException
    {
        int portSpeed = -1;
        // "Unknown" maps to 0, the reverse of convertPortSpeedIntToString(0), and "16 Gb/s" gives
        // 16. A Mb/s value, or a non-number before "Gb/s", throws, whereas
        // NIImageIOPort.getPortSpeedAsInt returns 0.
        if (portSpeedStr.equals(NIImageIOPort.PORT_SPEED_UNKNOWN))
        {
            portSpeed = 0;
        }
        else
        {
            int index = portSpeedStr.indexOf(PORT_SPEED_GB_PER_SEC);
            if ( index > 0 )
            {
                String tmpStr = portSpeedStr.substring(0, index).trim();
                try
                {
                    portSpeed = Integer.parseInt( tmpStr );
                }
                catch (NumberFormatException e)
                {
                   throw new NIParameterInvalidCAException(portSpeedStr, "Invalid port speed string format (1)");
                }
            }
            else
            {
                // Handle case where no valid port speed was determined
                throw new NIParameterInvalidCAException(portSpeedStr, "Invalid port speed string format (2)");
            }
        }
        return portSpeed;
    }

    /**
      * Convert port speed from int to string.
      * @param portSpeed
      * @return port speed string
      * @throws NIParameterInvalidCAException if the port speed is out of range
      */
    public static String convertPortSpeedIntToString(int portSpeed) throws NIParameterInvalidCAException
    {
        String portSpeedStr = null;
        // Accepted values are 1 to 999 Gb/s, with 0 meaning "Unknown". For example, 16 becomes "16
        // Gb/s", which convertPortSpeedStringToInt turns back into 16.
        if (portSpeed == 0)
        {
            portSpeedStr = NIImageIOPort.PORT_SPEED_UNKNOWN;
        }
        else if (portSpeed < 0 || portSpeed > 999)
        {
            throw new NIParameterInvalidCAException(new Integer(portSpeed), "Port speed must be in range 0 to 999");
        }
        else
        {
            portSpeedStr = portSpeed + " " + PORT_SPEED_GB_PER_SEC;
        }
        return portSpeedStr;
    }
}
