package com.ibm.ps.uil;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
public class UilVersion
{
    public static String getUilVersionString() { return "stand-in"; }
}
