/*
 * Shows one profile parameter as a one-line text field beside a button that opens a file dialog,
 * and writes the field's text back as the parameter's only value. getChoicesPanel builds the field
 * and the button and pre-fills the field from the parameter's first value. The button's action
 * replaces the field text with the chosen path. setValue later reads that same field, so
 * getChoicesPanel must have run before setValue is called.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.TextBox;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SingleParameterWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class SingleParamFileSelectorWindow extends SingleParamWindow {
    
    private final static ExtLogger logger = ExtLogger.create(SingleParamFileSelectorWindow.class);
    private TextBox box;
    
    protected SingleParamFileSelectorWindow(String title, ProfileParameter profileparam, ConfigWindow parantWindow, String section, String sectionID) {
        super(title, profileparam, parantWindow, section, sectionID);
    }
    
    @Override
    protected Component getChoicesPanel() {
        final Panel fileSelectPanel = new Panel();
        fileSelectPanel.setLayoutManager(new LinearLayout(Direction.HORIZONTAL));
        // The field is 16 columns narrower than the help text, so it is 44 wide when
        // helpTextColumns is 60, and it sits in a horizontal row with the button.
        this.box = new TextBox(new TerminalSize(helpTextColumns - 16, 1));
        this.box.setHorizontalFocusSwitching(false);
        Button filePathButton = new Button(SingleParameterWindowStrings.getSelectFileString(), new Runnable() {
            @Override
            public void run() {
                String chosenFilePath = null;
                logger.trace(profileparam.getParameterName());
                // Adapter names are stored relative to the storageadapters directory under the
                // working directory, so the dialog opens there and the result is relativized. For
                // example, <cwd>/storageadapters/x/y.jar becomes x/y.jar, while a file outside
                // that directory gives a path starting with "..".
                if (profileparam.getParameterName().equals("COPYSERVICES_ADAPTERNAME")) {
                    File input = WindowManager.getInstance().getDialogBuilder().showFileDialog("storageadapters");
                    if (input != null && input.getAbsolutePath() != null && !input.getAbsolutePath().isEmpty()) {
                        File adapterDir = new File("storageadapters");
                        logger.trace(adapterDir.getAbsolutePath());
                        logger.trace(input.getAbsolutePath());
                        Path rel = Paths.get(adapterDir.getAbsolutePath()).relativize(Paths.get(input.getAbsolutePath()));
                        logger.trace(rel);
                        chosenFilePath = rel.toString();
                    }
                } else {
                    // Every other parameter keeps the absolute path of the chosen file.
                    File input = WindowManager.getInstance().getDialogBuilder().showFileDialog();
                    if (input != null && input.getAbsolutePath() != null && !input.getAbsolutePath().isEmpty()) {
                        chosenFilePath = input.getAbsolutePath();
                    }
                }
                // A cancelled dialog leaves chosenFilePath null, so the field keeps its current
                // text.
                if (chosenFilePath != null) {
                    box.setText(chosenFilePath);
                }
            }
        });
        // Only the first stored value is shown; an empty value list leaves the field blank.
        if (!profileparam.getValue().isEmpty()) {
            this.box.setText(profileparam.getValue().get(0));
        }
        fileSelectPanel.addComponent(this.box, LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));
        fileSelectPanel.addComponent(filePathButton);
        return fileSelectPanel;
    }
    
    @Override
    protected void setlayoutManagerForMainPanel() {
        mainPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
    }
    
    @Override
    protected TerminalSize getHelpTextSize() {
        int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
        // The help text uses the full help width and the row count divided by 2.2, truncated, so a
        // 24-row terminal gives 10 rows.
        return new TerminalSize(helpTextColumns, (int) (allRows / 2.2));
    }
    
    @Override
    protected List<String> setValue() {
        // Returns the value list held before the update. The new value is always a one-element
        // list holding the field text, even when that text is empty.
        List<String> oriValues = profileparam.getValue();
        profileparam.setValue(Arrays.asList(box.getText()));
        return oriValues;
    }
    
    @Override
    public void updateWindow() {
        return;
    }
}
