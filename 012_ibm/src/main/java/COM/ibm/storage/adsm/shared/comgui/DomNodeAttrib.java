package COM.ibm.storage.adsm.shared.comgui;

/**
 * <p>Title: DomNodeAttrib</p>
 * <p>Description: Attributes of an ADSM managed node</p>
 *
 */
public class DomNodeAttrib 
{
    /**
     * Plain data holder; every field is public and unset ones stay null or zero.
     */
    public String name;                       // node name
    public String domCfgPath;                 // -DOMCFGPATH= option
    public String optFilePath;                // option file path
    public String domBuild;                   // server build as reported by it to us
    public int    domBuildVersion;            // version number
    public int    domServerLogged;            // node logical status 
}
