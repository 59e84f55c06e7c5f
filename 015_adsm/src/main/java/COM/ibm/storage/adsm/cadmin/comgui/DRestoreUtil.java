package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/** Generally usefull methods used by Restore.
 */
public class DRestoreUtil implements GlobalConst
{
    // Translates the DcgRestOptions into the corresponding replace and overwrite values used by the API
    public static cgMapReplaceOptionRet cgMapReplaceOption( DcgRestOptions  restoOptions )
    {
        // Prompting wins over every other flag; otherwise replace plus read-only gives 4, replace
        // alone gives 2, and no replace gives 3.
        cgMapReplaceOptionRet ret = new cgMapReplaceOptionRet();

        if ( restoOptions.promptReplace ) {
            // If prompting is on, then we ignore any other overwrite and readonly options
            ret.replaceFile = 1 ;
        }
        else if ( restoOptions.replaceFiles ) {
            if ( restoOptions.replaceReadOnly ) {
                ret.replaceFile = 4 ;
            }
            else {
                ret.replaceFile = 2 ;
            }
        }
        else {
            ret.replaceFile = 3 ;
        }

        // set overwrite based on replaceFile
        switch ( ret.replaceFile ) {
            case 2:
                ret.overwrite = 1 ;
                break ;
            case 4:
                ret.overwrite = 2 ;
                break ;
            default:
                ret.overwrite = 0 ;
                break ;
        }

        return( ret ) ;
    }

}
