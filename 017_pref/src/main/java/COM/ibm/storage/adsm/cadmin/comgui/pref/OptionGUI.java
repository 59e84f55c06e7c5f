package COM.ibm.storage.adsm.cadmin.comgui.pref;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import java.util.Vector;

/**
 * One option of a preference page: the component that edits it, the option's name, the
 * field help (title and description) and, for list options, the list's elements. The page
 * marks it updated when the user changes it and applied once it is sent.
 */
public class OptionGUI
{
    private Object gUIComponentName;
    private String optionName;
    private Vector listElement;
    private DFcgMessage fDAtitle;
    private DFcgMessage fDAdescription;
    private boolean updated;
    private boolean applied;

    public OptionGUI()
    {
    }

    public OptionGUI(Object component, String optionName, DFcgMessage fdaTitle, DFcgMessage fdaDescription)
    {
        this(component, optionName, null, fdaTitle, fdaDescription);
    }

    public OptionGUI(Object component, String optionName, Vector listElement, DFcgMessage fdaTitle, DFcgMessage fdaDescription)
    {
        this.gUIComponentName = component;
        this.optionName = optionName;
        this.listElement = listElement;
        this.fDAtitle = fdaTitle;
        this.fDAdescription = fdaDescription;
    }

    public String getOptionName() { return optionName; }
    public Object getGUIComponentName() { return gUIComponentName; }
    public Vector getListElement() { return listElement; }
    public DFcgMessage getFDAtitle() { return fDAtitle; }
    public DFcgMessage getFDAdescription() { return fDAdescription; }
    public boolean isUpdated() { return updated; }
    public void setUpdated(boolean updated) { this.updated = updated; }
    public boolean isApplied() { return applied; }
    public void setApplied(boolean applied) { this.applied = applied; }
}
