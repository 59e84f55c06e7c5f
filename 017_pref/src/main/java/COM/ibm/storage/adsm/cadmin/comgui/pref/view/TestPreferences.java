/*
 * Standalone entry point for the preferences editor. main first builds a DFcgTrace from a fixed
 * list of trace ids. Only then does it open a PreferencesEditor on a new JFrame, backed by an
 * OptionDataController created with null and zero.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import javax.swing.JFrame;

public class TestPreferences 
{

    public TestPreferences()
    {
        OptionDataController myController = new OptionDataController(null,0);
        PreferencesEditor prefsEditor = new PreferencesEditor (new JFrame(), myController);
    }

    public static void main (String args[]) 
    {
        // The trace object is built before the editor, so it already exists when panel
        // constructors check their trace flags.
        int tIds[] = {DFcgTraceIds.DEBUG_NLS
        ,DFcgTraceIds.DEBUG_HELP
        ,DFcgTraceIds.DEBUG_PERFORMANCE
        ,DFcgTraceIds.DEBUG_TREE 
        ,DFcgTraceIds.DEBUG_INSTR 
        ,DFcgTraceIds.DEBUG_GUI_PREF_TREE 
        ,DFcgTraceIds.DEBUG_GUI_PREF 
        ,DFcgTraceIds.DEBUG_GUI_PREF_DETAIL
        ,DFcgTraceIds.DEBUG_GUI_PREF_FDA};
        DFcgTrace t = new DFcgTrace(tIds);
        TestPreferences wiz = new TestPreferences();
    }
}
