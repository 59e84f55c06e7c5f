package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardPanel;

/**
 * Stand-in for the wizard installer runtime: panel that shows a text (plain or html; given
 * directly or read from a file or resource).
 */
public class TextDisplayPanel extends WizardPanel {

    public static final int PLAIN_TEXT = 1;
    public static final int HTML_TEXT = 2;
    public static final int STRING = 1;
    public static final int FILE = 2;

    private String text = "";
    private int contentType = PLAIN_TEXT;
    private int textSource = STRING;
    private boolean showBorder = true;

    public String getText() { return text; }
    public void setText(String t) { text = t == null ? "" : t; }
    public int getContentType() { return contentType; }
    public void setContentType(int t) { contentType = t; }
    public int getTextSource() { return textSource; }
    public void setTextSource(int s) { textSource = s; }
    public boolean getShowBorder() { return showBorder; }
    public void setShowBorder(boolean b) { showBorder = b; }

    /** The text as the console shows it: resolved, html tags removed. */
    public String getDisplayText() {
        String t = resolveString(getText());
        if (textSource == FILE && t != null && new java.io.File(t.trim()).isFile()) {
            try {
                t = new String(java.nio.file.Files.readAllBytes(new java.io.File(t.trim()).toPath()));
            } catch (java.io.IOException e) {
                t = "(cannot read " + t + ")";
            }
        }
        if (contentType == HTML_TEXT && t != null) t = t.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "");
        return t;
    }
}
