package com.ibm.storage.net;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Properties;

// **************************************************************************************
// HTML Meta Tag Class
//
// This class reads an HTML file and creates a list from the META tag
// elements contained in file.  The constructor requires an Reader or string input.
// All Name & Content HTML META elements will be added to the meta list as
// name-value pairs.  Naming a specific META tag returns its CONTENT.  All
// META names are case insensitive.  It is possible for a name to appear
// multiple times in the file.  When this occurs, all of the content values will be stored.
// Duplicate content values can be retrieved by looking for commas in the content.
//
// Use the containsName method to determine if a META tag is in the file.
//
// Use the getNames() method to get a list of all META tags names found in the file.
// The getContent method can be used to obtain the Content for a Meta Name.
//
// HTMLMetaTags tags = new HTMLMetaTags(new FileReader("demo.asp"));
//  Enumeration names = tags.getNames();
//  while(names.hasMoreElements()) {
//   String name = (String)names.nextElement();
//   String content = tags.getContent(name);
//   System.out.println(name + ": " + content);
//  }
//
// Too see if a specific META tag is defined within the file, try
//  
//  tags.containsName("VGNExtension");
//
//
// **************************************************************************************
public class HTMLMetaTags {
  /**
   * Keys are upper-cased META names, and values are CONTENT strings, comma-joined when a name
   * repeats.
   */
  protected Properties _names = null;        // list of meta tag names and content values


  // *********************************************************************
  // PUBLIC CONSTRUCTOR
  // *********************************************************************
  public HTMLMetaTags(Reader in) throws IOException
   {
     // Lines are joined with one space so a tag split across lines still parses. The reader is not
     // closed here.
     _names = new Properties();
	 BufferedReader reader = null;
	 if (in instanceof BufferedReader)
      reader = (BufferedReader) in;
	 else
	  reader = new BufferedReader(in);
	 String line = "";
	 String fileText = "";
     while ((line = reader.readLine()) != null)
	  fileText +=  line + " ";
	 initFromString(fileText);
   }


  // *********************************************************************
  // PUBLIC METHOD: (constructor) Initializes a HTMLMetaTags object with valid HTML text
  // *********************************************************************
  public HTMLMetaTags(String HtmlText)
   {
     _names = new Properties();
     initFromString(HtmlText);
   }

  // *********************************************************************
  // PUBLIC METHOD: containsName - return whether or not a metatag name
  // exists in the HTML file.
  // *********************************************************************
  public boolean containsName(String Name)
   {
     // A name recorded with empty content returns "", so it still counts as present.
     return(getContent(Name) == null) ? false : true;
   }


  // *********************************************************************
  // Protected METHOD: getAttrValue - Returns the Attribute value
  // starting at the provided integer location
  // *********************************************************************
  protected static String getAttrValue(String line, int index)
   {
     // index points just past '='. A quoted value runs to the next '"', and an unclosed quote
     // gives "". An unquoted value runs to the next space: NAME=a b gives "a", and NAME= "x" gives
     // "" because the value starts with a space.
     String AttrValue = "";         // value of the attibute found

     if (index >= line.length())	   // attribute doesn't have any value
		return AttrValue;

     if (line.charAt(index) == '\"') {	      // value is quoted
		if ((index+1) >= line.length())
		  return AttrValue;

		int endquote = line.indexOf('\"', index+1);
		if (endquote < 0)
		  return AttrValue;

		AttrValue = line.substring(index+1, endquote);
    }
     else {
		int space = line.indexOf(' ', index);
		if (space < 0)
		  AttrValue = line.substring(index);
		else
          AttrValue = line.substring(index, space);
    }
     return(AttrValue);
   }


  // *********************************************************************
  // PUBLIC METHOD:  getContent - Returns the value for the meta name
  // parameter provided.  If no content tag exists for the name, a
  // null string is returned.
  // *********************************************************************
  public String getContent(String Name)
   {
     // Name must not be null. Stored keys are upper case, so the lookup ignores case, using the
     // default locale.
     return _names.getProperty(Name.toUpperCase());
   }
   
  // *********************************************************************
  // PUBLIC METHOD:  getFirstContent - Returns the first value for the 
  // meta name parameter provided.  If no content tag exists for the name, a
  // null string is returned. Useful when content of a name sometimes
  // has multiple values associated with it.
  // *********************************************************************

  public String getFirstContent(String Name)
   {
     // "a, b" gives "a". A comma inside one CONTENT value also splits it.
     String retVal = _names.getProperty(Name.toUpperCase());
     if (retVal != null)
     {
     	int comma = retVal.indexOf(',');
     	if (comma > -1)
     	  retVal = retVal.substring(0,comma).trim();
     }
     return retVal;
   }


  // *********************************************************************
  // PUBLIC METHOD: Returns an Enumeration containing all of the META tag names.
  // *********************************************************************
  public Enumeration getNames()
   {
     return _names.propertyNames();
   }

  // *********************************************************************
  // PROTECTED METHOD:  initFromString - Initializes the object with valid HTML string
  // *********************************************************************


  protected void initFromString(String HtmlText)
  {
     int META_pos = -1;          // position within the string of a M-E-T-A tag.
     int NAME_pos = -1;          // position within the string of a N-A-M-E tag.
     int EQUIV_pos = -1;         // position within the string of a H-T-T-P--E-Q-U-I-V tag.
     int CONTENT_pos = -1;       // position within the string of a C-O-N-T-E-N-T tag.
     String metaTag=null;      // meta html tag element

     int END_tag;                // char position of a '>' end tag char.

     String retrieved_name = "";  // Retrieved name within a Meta tag element
     String retrieved_content = "";  // Retrieved content within a Meta tag element
     String entrieved_value;         // Retrieved content currently present in the name-value pair of names list


     String remainingHtml = HtmlText;

     // Each pass consumes the text up to the tag's '>', so the search always moves forward. The
     // upper-case copy matches "<meta" in any case.
     while((META_pos = remainingHtml.toUpperCase().indexOf("<META")) > -1)
	 {
       // Scans for the first '>' outside double quotes, so a '>' inside a quoted value does not
       // end the tag.
       END_tag = META_pos + 1;       // initialize the end at META tag position index
       int bl = 0;
	   // find META tag end
	   while (END_tag < remainingHtml.length())
	   {
	     char ch = remainingHtml.charAt(END_tag);
		 switch (ch)
		 {
		   case '>':
		     bl=1;
		     break;

		   case '"':
		     // Skips to the closing quote; the END_tag++ below then steps past it.
		     END_tag = END_tag + 1;
		     while(END_tag < remainingHtml.length() &&
		   		   remainingHtml.charAt(END_tag) != '"')
		      END_tag++;
		     break;
		   default:
		     break;
		 }

		 if (bl == 1)
		  break;

		 END_tag++;
	   }

       // This only triggers when a quote is left open (END_tag is length+1). A tag with no '>'
       // runs to the end of the text and is still parsed.
       if (END_tag > remainingHtml.length())
	   {
		// this is the end of the meta char array
		// nothing else to do
		return;
	   }
       // META_pos+5 skips the "<META" characters.
       metaTag = remainingHtml.substring(META_pos+5, END_tag).trim();
	   if (END_tag+1 < remainingHtml.length())
	    remainingHtml = remainingHtml.substring(END_tag+1);
	   else
		remainingHtml = "";
       // NAME= wins over HTTP-EQUIV=. No space is allowed before '='.
       retrieved_name = "";

				// search for the NAME=" eyecatcher
       if ((NAME_pos = metaTag.toUpperCase().indexOf("NAME=")) > -1)
   		 retrieved_name = getAttrValue(metaTag, NAME_pos+5).toUpperCase();
       else if ((EQUIV_pos = metaTag.toUpperCase().indexOf("HTTP-EQUIV=")) > -1)
   		 retrieved_name = getAttrValue(metaTag, EQUIV_pos+11).toUpperCase();
       else
  		 continue;

       // An empty name is not recorded.
       if (retrieved_name.equals("")) // no name attribute --  don't record
   		  continue;

		// get content associated with this name attribute parsed earlier
		retrieved_content = "";
                // search for the CONTENT=" eyecatcher for the current name
		if ((CONTENT_pos = metaTag.toUpperCase().indexOf("CONTENT=")) > -1)
		 {
		  // found CONTENT
		  retrieved_content = getAttrValue(metaTag, CONTENT_pos+8);
		  // Tags without CONTENT= are never stored, so containsName reports them absent.
		  entrieved_value = _names.getProperty(retrieved_name);
		  if(entrieved_value != null)
		  {
		    // Two "keywords" tags with contents "a" and " b" give "a,b"; each value is trimmed
		    // before joining.
		    _names.put(retrieved_name, entrieved_value + "," + retrieved_content.trim());
		  }
		  else
		  {
	  	    _names.put(retrieved_name, retrieved_content.trim());
		  }
		 }
     }
   }

   // demonstration
  public static void main(String args[]) {
    try {
	  // args[0] is the path of the HTML file to read.
	  FileReader in =  new FileReader(args[0]);
	  HTMLMetaTags tags;
	  try {
	    tags = new HTMLMetaTags(in);
	  } finally {
	    in.close();
	  }
	  Enumeration names = tags.getNames();
	  while (names.hasMoreElements()) {
	  	String name = (String) names.nextElement();
		String value = tags.getContent(name);
		System.out.println(name + ": " + value);
	  }
	 }
	catch (Exception e) {
	  e.printStackTrace();
	 }
  }

}
