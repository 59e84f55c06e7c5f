package com.ibm.ps.uil.plaf;

import javax.swing.plaf.metal.MetalLookAndFeel;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// the look and feel the GUIs install by class name; it is the JDK's Metal look.
public class UilTivoliLookAndFeel extends MetalLookAndFeel
{
    public String getName() { return "Tivoli"; }
    public String getID() { return "UilTivoli"; }
    public String getDescription() { return "Metal look used in place of the Tivoli look"; }
}
