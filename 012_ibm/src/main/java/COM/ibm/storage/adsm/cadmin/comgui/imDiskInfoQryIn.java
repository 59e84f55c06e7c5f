package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * This class represents the input parms for the imDiskInfoQry().
 */
public class imDiskInfoQryIn {}
