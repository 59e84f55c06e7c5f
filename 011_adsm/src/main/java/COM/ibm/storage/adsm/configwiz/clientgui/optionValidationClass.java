package COM.ibm.storage.adsm.configwiz.clientgui;

import COM.ibm.storage.adsm.configwiz.comgui.Constants;
import COM.ibm.storage.adsm.configwiz.comgui.Data_t;
import COM.ibm.storage.adsm.configwiz.comgui.DisplayUnitNode;
import COM.ibm.storage.adsm.configwiz.comgui.PageNode;
import COM.ibm.storage.adsm.configwiz.comgui.optionType_e;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * This class is responsible for performing the validation on different option types 
 * described in the cucFile. 
 * 
 */
public class optionValidationClass implements Constants, GlobalConst, DFcgNLSMsgs
{

    private PageNode page = null;

    public optionValidationClass(PageNode pg)
    {
        page = pg;
    }

    /**
     * This method iterate through all tags (i.e. options) in the current page and validate 
     * its modified value. If an option value is out of range an error will be displayed.
     * @return int
     */
    public int validatePage()
    {
        DisplayUnitNode du = null;
        DisplayUnitNode listDU = null;
        int dispType = 0;
        // The result counts failing checks, not options. A missing required value adds one and
        // validateTextField adds at most one, so one option can add two.
        int errCount = 0;
        String str = null;
        DisplayUnitNode n = null;
        int numSelectedValues = 0;

        // Iterate through each option in the current page
        page.startGetDUS();
        while (null != (du = page.getNextDU()))
        {
            boolean isRequiredFilled = true;

            if (du.isRequired())
            {
                int numElements = du.getNumDataElements("CURRENT_VALUE");
                // A required option fails if it has no values at all, or if any of its values is
                // null or empty.
                if (numElements == 0)
                    isRequiredFilled = false;
                // scan through the values. If anyone is empty, isRequiredFilled
                // is false
                else
                {
                    Data_t elements[] = du.getDataElements("CURRENT_VALUE");
                    for (int i = 0; i < numElements; i++)
                    {
                        String stVal = elements[i].getDataValue();
                        if (stVal == null || stVal.equals(""))
                        {
                            isRequiredFilled = false;
                        }
                    }
                }
                if (!isRequiredFilled)
                {
                    page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_REQUIRED, new Object[]{du.getLabel()}));
                    errCount++;
                }
            }

            // Only the display kinds listed below get range and length checks. All others get the
            // required check only.
            dispType = DrawingEngine.MapDisplayField(du.getDispType());

            // Validate the current option which is of type 'text'
            switch (dispType)
            {
                case 2 :
                case 4 :
                case 8 :
                case 10 :
                case 11 :
                    errCount += validateTextField(du);
                    break;
            }
        }
        return errCount;
    }

    /**
     * This method is responsible for validating options which are of type 'text'. It reads the 'max' and
     * 'min' values for the selected option and performs range validation and length validation. 
     * In range validation, if an option value is more than the maximum value specified in the 'max' attribute
     * of the option tag, an error will be displayed. Similarly, if the value is less than the minimum value
     * specified in the 'min' attribute, then too, an error will be displayed. In length validation, if an option
     * value's length does not lie between the maximum and minimum length specified in the 'max' and 'min'
     * attributes of its tag, then an error will be displayed.
     * @param du
     * @return
     */
    private int validateTextField(DisplayUnitNode du)
    {
        int maxVal = 0;
        int minVal = 0;
        int errCount = 0;
        DisplayUnitNode n = null;
        int optType = optionType_e.getIndex(du.getType());
        int numDUs = du.getNumDataElements("CURRENT_VALUE");
        String maxStr = du.getMax();
        String minStr = du.getMin();

        // A bound attribute that is present but empty keeps the bound at 0, while its string stays
        // non-null and still counts as specified below. For example, min "" with max "10" is
        // checked as between 0 and 10. A non-empty bound that is not a decimal integer throws
        // here, outside the try below.
        if (maxStr != null && !maxStr.equals(""))
            maxVal = Integer.parseInt(du.getMax());
        if (minStr != null && !minStr.equals(""))
            minVal = Integer.parseInt(du.getMin());

        Data_t elements[] = du.getDataElements("CURRENT_VALUE");
        for (int i = 0; i < numDUs; i++)
        {
            String stVal = elements[i].getDataValue();

            // Perform range and length validation for options of type integer and string resp.
            switch (optType)
            {
                // Integer values are parsed only when at least one bound string is present, so
                // with no bounds a non-numeric value passes.
                case 0 :
                    try
                    {
                        // Empty values skip range and length checks. Emptiness is reported only by
                        // the required check in validatePage.
                        if (stVal == null || stVal.equals(""))
                            break;
                        else if (minStr != null || maxStr != null)
                        {
                            if (minStr != null && maxStr == null)
                            {
                                // handle case where maxVal is not specified
                                if (Integer.parseInt(stVal) < minVal)
                                {
                                    page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_AT_LEAST, new Object[]{du.getLabel(), Integer.valueOf(minVal)}));
                                    errCount++;
                                }
                            } else if (minStr == null && maxStr != null)
                            {
                                // handle case where minVal is not specified
                                if (Integer.parseInt(stVal) > maxVal)
                                {
                                    page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_NOT_MORE, new Object[]{du.getLabel(), Integer.valueOf(maxVal)}));
                                    errCount++;
                                }
                            }
                            //Both minStr and maxStr are specified
                            else if (Integer.parseInt(stVal) > maxVal || Integer.parseInt(stVal) < minVal)
                            {
                                page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_ERROR_BETWEEN, new Object[]{du.getLabel(), Integer.valueOf(minVal), Integer.valueOf(maxVal)}));
                                errCount++;
                            }
                        }
                    } catch (NumberFormatException e)
                    {
                        // A value that is not a decimal integer, or lies beyond int range, gets
                        // the between message with the parsed bounds, 0 standing in for an absent
                        // one.
                        page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_ERROR_BETWEEN, new Object[]{du.getLabel(), Integer.valueOf(minVal), Integer.valueOf(maxVal)}));
                        errCount++;
                    }
                    break;
                case 1 :
                // Length is String.length, counted in UTF-16 units. With max 8, a nine-character
                // value fails.
                case 2 :
                    // Empty values are skipped here
                    // 1) If max is not specified, don't check for that
                    // 2) If min is not specified, don't check for that
                    // 3) If both are specified, then the length must be in range, if not, error.
                    if (stVal == null || stVal.equals(""))
                        break;
                    else if (minStr != null || maxStr != null)
                    {
                        if (minStr != null && maxStr == null)
                        {
                            // handle case where maxVal is not specified
                            if (stVal.length() < minVal)
                            {
                                page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_LENGTH_AT_LEAST, new Object[]{du.getLabel(), Integer.valueOf(minVal)}));
                                errCount++;
                            }
                        }
                        else if (minStr == null && maxStr != null)
                        {
                            // handle case where minVal is not specified
                            if (stVal.length() > maxVal)
                            {
                                page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_NOT_LENGTH_MORE, new Object[]{du.getLabel(), Integer.valueOf(maxVal)}));
                                errCount++;
                            }
                        }
                        else if (stVal.length() < minVal || stVal.length() > maxVal)
                        {
                            page.setOptionError(du.getID(), DFcgNLS.nlmessage(DSI_PREFER_CFGWIZ_CHAR_ERROR_BETWEEN, new Object[]{du.getLabel(), Integer.valueOf(minVal), Integer.valueOf(maxVal)}));
                            errCount++;
                        }
                    }

                    break;
                default :
            }
        }
        // Any number of failing values counts as one, so validatePage counts options rather than
        // values. Each failing value still sets its own message on the option.
        if (errCount > 0)
            return 1;
        else
            return 0;
    }
}
