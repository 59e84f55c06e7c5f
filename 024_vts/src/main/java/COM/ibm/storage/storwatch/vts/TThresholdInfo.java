/*
 * Holds one threshold rule for a metric: a warning value, a critical value, a limit direction and
 * an enabled flag. Callers fill it through the setters, then pass a sample to thresholdExceeded,
 * which returns a severity code.
 */
package COM.ibm.storage.storwatch.vts;

public class TThresholdInfo
{
private static final String copyright = "(c) Copyright IBM Corporation 1999, 2000";

public static final short TYPE_UPPER_LIMIT = 1;        // short  -  threshold type
public static final short TYPE_LOWER_LIMIT = 2;

int warningThresholdValue;
int criticalThresholdValue;
/**
 * Defaults to upper-limit checking. A new instance is also disabled, so thresholdExceeded returns
 * 0 until setEnabled(true) is called.
 */
short thresholdType=1;

boolean enabled = false;


public int getWarningThresholdValue()
{
    return(warningThresholdValue);
}

public int getCriticalThresholdValue()
{
    return(criticalThresholdValue);
}

public short getThresholdType()
{
    return(thresholdType);
}

public boolean isEnabled()
{
    return(enabled);
}

public void setWarningThresholdValue(int value)
{
    warningThresholdValue = value;
}

public void setCriticalThresholdValue(int value)
{
    criticalThresholdValue = value;
}

public void setThresholdType(short value)
{
    thresholdType = value;
}

public void setEnabled(boolean source)
{
    enabled=source;
}

public short thresholdExceeded(int metricValue)
{
     /*  Return value
        0  - (severity code) for normal condition
        1  - (severity code) for critical
        2  - (severity code) for warning
     */
      int retVal = 0;

      // -2147483647 marks a threshold value that is not set
      if (enabled == true)
      {
          if (thresholdType == TYPE_UPPER_LIMIT)
          {
              // Critical is tested before warning, so with critical 90 and warning 70, a sample of
              // 95 yields 1 and a sample of 80 yields 2.
              if (criticalThresholdValue!=-2147483647 && metricValue > criticalThresholdValue)
                  retVal =1;
              else if (warningThresholdValue!=-2147483647 && metricValue > warningThresholdValue)
                  retVal =2;
          }
          // Lower limits reverse the comparisons: with critical 10 and warning 20, a sample of 15
          // gives 2. Any type other than 1 or 2 leaves the result at 0.
          if (thresholdType==TYPE_LOWER_LIMIT)
          {
              if (criticalThresholdValue!=-2147483647 && metricValue < criticalThresholdValue)
                  retVal =1;
              else if (warningThresholdValue!=-2147483647 && metricValue < warningThresholdValue)
                  retVal =2;
          }
      }
      return ((short)retVal);
}
}
