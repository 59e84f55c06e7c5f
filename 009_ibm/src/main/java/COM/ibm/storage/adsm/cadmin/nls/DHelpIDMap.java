/*
 * Provides a resource bundle that maps help identifiers to HTML page names, so a help key can be
 * turned into a page name with getString. ListResourceBundle builds its lookup table from
 * getContents on first use. A key that is absent, with no parent bundle, makes getString throw
 * MissingResourceException.
 */
package COM.ibm.storage.adsm.cadmin.nls;

import java.util.ListResourceBundle;

public class DHelpIDMap extends ListResourceBundle
{
 /**
  * Each row is a key followed by its page name; a repeated key would leave only its last row in
  * the lookup, and a null key or value makes building the lookup throw NullPointerException.
  */
 static final Object[][] contents=
       {
        {"HIDC_REGBACK_HELP_BUTTON","fsregbak.htm"},
        {"HIDC_REGREST_HELP_BUTTON","fsregres.htm"},
        {"HIDC_REG95BACK_HELP_BUTTON","fsr95bak.htm"},
        {"HIDC_REG95REST_HELP_BUTTON","fsr95res.htm"},
        {"HIDC_RESTART_HELPPB","fsrstart.htm"},
        {"HID_HELP_FINDER","adsmrc.htm"},
        {"HIDC_LOGIN_HELPPB","fslogin.htm"},
        {"HIDC_PASSWORD_HELPPB","fspassw.htm"},
        {"HIDC_CHANGEPW_HELPPB","fscpassw.htm"},
        {"HID_HELP_GETTINGSTARTED","fshub.htm"},
        {"HIDC_BACKUP_HELPPB","fsbackup.htm"},
        {"HIDC_RESTORE_HELPPB","fsrestor.htm"},
        {"HIDC_ARCHIVE_HELPPB","fsarchiv.htm"},
        {"HIDC_RETRIEVE_HELPPB","fsretrv.htm"},
        {"HIDC_BACKUPOPTIONS_HELPPB","fsbakopt.htm"},
        {"HIDC_ARCHIVEOPTIONS_HELPPB","fsarcopt.htm"},
        {"HIDC_RESTORE_OPTIONS_HELPPB","fsresopt.htm"},
        {"HIDC_RESTDEST_HELPPB","fsresdes.htm"},
        {"HIDC_DUMMY_RETRDEST_HELPPB","fsretdes.htm"},
        {"HIDC_FILEEX_HELPPB","fsfilex.htm"},
        {"HIDC_FILEEX_ACCDENIED_HELPPB","fsaccden.htm"},
        {"HIDC_MEDIAMOUNT_HELPPB","fsmediam.htm"},
        {"HIDC_HIGH_HELPPB","fsbakact.htm"},
        {"HIDC_DUMMY_HIGHARC_HELPPB","fsarcact.htm"},
        {"HIDC_RESTACT_HELPPB","fsresact.htm"},
        {"HIDC_APPLETPREF_HELPPB","fsapplpf.htm"},
	{"HIDC_PITRES_HELPPB","fspitres.htm"},
                            {"HIDC_ARCHDESCRIPTION_HELPPB","fsarcdsc.htm"},
	{"HIDC_DUMMY_RETRACT_HELPPB","fsretact.htm"}
       };

 /**
  * Returns the same static array on every call rather than a copy.
  */
 protected Object[][] getContents()                                 { return contents; }
}
