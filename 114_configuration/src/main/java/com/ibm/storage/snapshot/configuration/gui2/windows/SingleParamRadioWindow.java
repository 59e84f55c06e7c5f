/*
 * Shows a parameter's allowed options as a radio list, checks the option equal to the parameter's
 * current first value, and on setValue stores the checked option as the sole value. For
 * COPYSERVICES_HARDWARE_TYPE, options found in the storage-type blacklist are left out of the
 * list. The main panel is laid out horizontally, and the help text is sized to the same height as
 * the list. radioBoxList is protected and is reassigned by the section-selection subclass.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.RadioBoxList;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.Arrays;
import java.util.List;

public class SingleParamRadioWindow extends SingleParamWindow {
    
    private final static ExtLogger logger = ExtLogger.create(SingleParamRadioWindow.class);
    
    protected RadioBoxList<String> radioBoxList;
    
    protected SingleParamRadioWindow(String title, ProfileParameter profileparam, ConfigWindow parantWindow, String section, String sectionID) {
        super(title, profileparam, parantWindow, section, sectionID);
    }
    
    @Override
    protected Component getChoicesPanel() {
        int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
        int allColumns = WindowManager.getInstance().getScreen().getTerminalSize().getColumns();
        // Width is the column count divided by 3.7 and height is the row count divided by 1.5,
        // both truncated, so an 80x24 terminal gives a 21x16 list.
        TerminalSize sizeLeftPanel = new TerminalSize((int) (allColumns / 3.7), (int) (allRows / 1.5));
        radioBoxList = new RadioBoxList<String>(sizeLeftPanel);
        for (String item : profileparam.getOptions()) {
            // skip blacklisted storage hardware types
            if (profileparam.getParameterName().equalsIgnoreCase("COPYSERVICES_HARDWARE_TYPE")) {
                if (ProfileValues.getStorageTypeBlackList().contains(item)) {
                    logger.trace("skip copyservices hardwaretype " + item);
                    continue;
                }
            }
            radioBoxList.addItem(item);
            // A missing or empty current value checks nothing, and the list then starts with no
            // checked option.
            if (!profileparam.getValue().isEmpty() && !profileparam.getValue().get(0).isEmpty() && item.equals(profileparam.getValue().get(0))) {
                radioBoxList.setCheckedItem(item);
            }
        }
        return radioBoxList;
    }
    
    @Override
    protected void setlayoutManagerForMainPanel() {
        mainPanel.setLayoutManager(new LinearLayout(Direction.HORIZONTAL));
    }
    
    @Override
    protected TerminalSize getHelpTextSize() {
        int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
        // Matches the list height, so on a 24-row terminal both are 16 rows.
        return new TerminalSize(helpTextColumns, (int) (allRows / 1.5));
    }
    
    @Override
    protected List<String> setValue() {
        logger.entry();
        List<String> oriValues = profileparam.getValue();
        logger.trace("radioBoxList.getCheckedItem() = " + radioBoxList.getCheckedItem());
        // Returns the value list held before the update; if nothing is checked, the stored list
        // holds a single null entry.
        profileparam.setValue(Arrays.asList(radioBoxList.getCheckedItem()));
        logger.exit();
        return oriValues;
    }
    
    @Override
    public void updateWindow() {
        return;
    }
    
    void checkLastItem() {
        // Moves both the cursor and the check mark to the last item, so that item is highlighted
        // and is the one setValue will store.
        radioBoxList.setSelectedIndex(radioBoxList.getItemCount() - 1);
        radioBoxList.setCheckedItemIndex(radioBoxList.getItemCount() - 1);
    }
    
}
