package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WImageButton;
import com.ibm.storage.console.LocalUrlResource;

/**
 * This is a WImageButton with a toggle method for changing the image that it
 * displays.
 */
public class ToolbarButton extends WImageButton implements ICommandListener {

    /**
     * images must hold at least one entry, and the first is shown initially. The array is stored
     * as given, not copied, so later changes to it change what toggling shows.
     */
    public ToolbarButton(String name, String altText,
            LocalUrlResource[] images, ICommandListener commandListener) {
        super(name, images[0].getFilePart(), false);
        m_images = images;
        setAltText(altText);  
        // The button listens to itself so each click advances the image. The caller's listener is
        // optional and is added after this one.
        addCommandListener(this);
   
        if (commandListener != null) {
            addCommandListener(commandListener);
        }
    }

    public ToolbarButton(String name, String altText,
            LocalUrlResource image, ICommandListener commandListener) {
        super(name, image.getFilePart(), false);
        m_images = new LocalUrlResource[] { image };
        setAltText(altText);   
        addCommandListener(this);
   
        if (commandListener != null) {
            addCommandListener(commandListener);
        }
    }

    public int getCurrentImage() {
        return m_currentImage;
    }

    /**
     * Just updates the image that this button is showing to the next one in the
     * list, wrapping around to the first image after the last one.
     */
    public void commandPerformed(CommandEvent ce) {
        toggleImage();
    }

    public void toggleImage() {
        // With two images the index runs 0, 1, 0, 1. With one image it stays 0 and the same URL is
        // set again.
        ++m_currentImage;
        if (m_currentImage == m_images.length) {
            m_currentImage = 0;
        }
        setURL(m_images[m_currentImage].getFilePart());
    }

    /* All of the images that this button can show. */
    private LocalUrlResource[] m_images = null;

    /* The index of the image currently shown */
    private int m_currentImage = 0;

}
