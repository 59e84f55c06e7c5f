package COM.ibm.storage.adsm.shared.csv;

/**
 * The date, time and number format options the agent reports
 * (VerbDiQueryDTNFormatResp.getElements).
 */
public class DTNFormatOptions {
    public byte dateFormatOption;
    public byte timeFormatOption;
    public byte numberFormatOption;
}
