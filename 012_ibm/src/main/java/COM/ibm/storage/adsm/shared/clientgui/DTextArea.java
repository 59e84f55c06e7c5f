package COM.ibm.storage.adsm.shared.clientgui;

import javax.swing.JTextArea;

/**
 * Read-only, word-wrapping text area for the dialogs' static message text.
 */
public class DTextArea extends JTextArea
{
    public DTextArea()
    {
        this("");
    }

    public DTextArea(String text)
    {
        super(text);
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
    }
}
