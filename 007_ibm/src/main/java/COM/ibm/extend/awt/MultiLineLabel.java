package COM.ibm.extend.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.StringTokenizer;

/**
 * A MultiLineLabel is a component for placing multi-line text.
 * Unlike labels, they automatically wrap long lines and can have their 
 * alignment specified.
 * The following differences apply:
 *   a) For a Label you must provide the \n instead of this component 
 *      as it will do it automatically.
 *   b) The function setLabel() works in place of setText().
 *
 * @see java.awt.Label 
 */


public class MultiLineLabel extends Canvas {
    
//Constants for indicating alignment
    public final static int LEFT=0;
    public final static int CENTER=1;
    public final static int RIGHT=2;
    public final static int TOP=3;

//****************
// New data fields
//****************

  protected String[] lines;
  protected String[] words;
  protected int num_lines;
  protected int num_words;
  protected int marginWidth;
  protected int marginHeight;
  protected int line_height;
  protected int line_ascent;
  protected int[] line_widths;
  protected int max_width;
  protected int alignment=LEFT;
  protected int verticalAlignment=CENTER;
  protected int comp_width=0;
  protected int comp_height=0;
  protected boolean enabled=true;


//var
  protected int line_leading;
  protected int line_maxascent;
  protected int line_maxdescent;
  protected boolean  pc_path_char= false;
  protected boolean  unix_path_char= false;
  protected boolean  firstPathChar= false;


//Working variables shared by newLabel() and measure()
   private int max_line_width;
   private Dimension d;
   private StringTokenizer t;
   private int line_width;
   private int p;
   private int q;
   private int charIndex;
   private int wordIndex;
   private int wordLen;
   private String tempStr;
   private int actual_lines;		//number of lines actually loaded
   private int sizeof_space;
//

   private int cur_width;	//width of the current word
   private int len;		//length of the current word
   private int line_break;	//1=need to break line after current word; 0-otherwise
   private int new_line;	//1 - line boundary has just been reached

   private int work_done;
   private String local;	//line buffer for one line
   
   private Font font;
   private String labelText;	//text given to the last newLabel


//*********
//Methods
//*********
  
  
  /**
     *  Overridden Component methods
   */
   /**
    * Draws the MultiLineLabel lines according to the alignment.
    * Shows an engraved label when disabled.
    */
   public synchronized void paint (Graphics g) {
     int x;
     int y;
     Color old_color=null;
     Dimension size;
     
     size=getSize();
     // Metrics stay zero until measure succeeds on a sized component, so painting retries it.
     if (line_ascent==0 || line_height==0) measure();
   /*Determine the actual coordinates*/
     verticalAlignment=getVerticalAlignment();
     if (verticalAlignment==TOP) {
       y=line_height;
     }
     else y=line_ascent+(size.height-num_lines*line_height)/2;
     if (!enabled) old_color=getForeground();

     for (int i=0; i<num_lines; i++) {
      switch(alignment) {
         case LEFT: x=marginWidth; break;
         case RIGHT: x=size.width-marginWidth-line_widths[i];  break;
         case CENTER: 
         default: x=(size.width-line_widths[i])/2;  break;
      }
      // A line starting left of x=1 or above y=1, or a null line, ends painting, so the remaining
      // lines are not drawn either. This happens with a line too wide for RIGHT or CENTER, or a
      // block taller than the component.
      if (x>=1 && y>=1 && lines[i]!=null){
         if (enabled) g.drawString(lines[i],x,y);
         else
         {
            // Engraved look: the highlight is offset one pixel down and right, and the shadow is
            // drawn over it at the real position.
            g.setColor(SystemColor.controlLtHighlight);
            g.drawString(lines[i],x+1,y+1);
            g.setColor(SystemColor.controlShadow);
            g.drawString(lines[i],x,y);
         }
      }
      else
      {
         System.out.println("MultiLineLabel (paint): "+"x="+x+"y="+y+"lines["+i+"]="+lines[i]);
         return;
      }
      y+=line_height;
     }
     // Goes through super so the restore does not trigger the repaint in the overriding
     // setForeground.
     if (!enabled) super.setForeground(old_color);
   }


   /**
    * Returns the MultiLineLabels vertical alignment.
    * @returns The value of the VerticalAlignment attribute.
    */
   public int getVerticalAlignment() { return verticalAlignment; }


   //Accessor methods

   /**
    * Returns the multilinelabels horizontal alignment.
    * @returns The value of the Alignment attribute.
    */
   public int getAlignment() { return alignment; }
   /**
    * Returns the marginWidth.
    * @returns The value of the MarginWidth attribute.
    */
   public int getMarginWidth() { return marginWidth; }
   /**
    * Returns the marginHeight.
    * @returns The value of MarginHeight.
    */
   public int getMarginHeight() { return marginHeight; }

   /**
    * Sets the MultiLineLabel to be disbled or not.
    * Disabled MultiLineLabels appear "engraved".
    */
   public void setEnabled(boolean b) {
     if ( enabled != b ) {
       enabled = b;
       repaint();
     }
   }

   /**
    * Returns whether or not the MultiLineLabel has been disabled.
    */
   public boolean isEnabled() { return enabled; }


   //Mutator methods

   /**
    * Sets the MultiLineLabels foreground color.
    * @param c The new color.
    */
   public void setForeground(Color c) {
     super.setForeground(c);
     repaint();
   }

   /**
    * Sets the MultiLineLabel's labeling font.
    * @param f The new font.
    */
   public void setFont(Font f) {
     super.setFont(f);
     measure();
     repaint();
   }

   /**
    * Changes the MultiLineLabels horizontal alignment.
    * @param a The new value of the alignment attribute.
    */
   public void setAlignment(int a) { alignment = a;  repaint(); }

   /**
    * Changes the MultiLineLabels vertical alignment.
    * @param a The new value of the vertical alignment attribute.
    */
   public void setVerticalAlignment(int a) { verticalAlignment = a;  repaint();}

   /**
    * Alters the marginWidth.
    * @param mw The new value of the marginWidth attribute.
    */
   public void setMarginWidth(int mw) { marginWidth = mw; repaint(); }

   /**
    * Alters the marginHeight.
    * @param mh The new value of the marginHeight attribute.
    */
   public void setMarginHeight(int mh) { marginHeight = mh; repaint(); }

   /**
    * Sets the MultiLineLabel's text string.
    * @param t The label.
    */
   public void setLabel(String t) { newLabel(t); measure(); repaint(); }

  
//size and bounds overrides
   public Dimension getMinimumSize(){ return d; }
   public Dimension getPreferredSize(){ return d; }
   public void addNotify() { super.addNotify(); measure(); }
   /**
    * Zero or negative sizes are not applied, but the layout is still redone.
    */
   public void setBounds(int x, int y, int width, int height)
   {
       if (width > 0 && height > 0)
           super.setBounds(x,y,width,height);
       newLabel(labelText);
       measure();
       repaint();
   }
   public void setBounds(Rectangle r) { setBounds(r.x,r.y,r.width,r.height); }

    /**
     * Parses the new label into words, splitting words that are too wide
     * for one line. Called by the constructor and for label-changing.
     * Note: all the laborious parsing is done here to be efficient in measurement.
     */
   protected synchronized void newLabel(String label)
   {
       labelText=label;
       d=getSize();
       Font font = getFont();
       if (font==null) return;
       FontMetrics fm = getFontMetrics(font);
       // An empty label, missing metrics or a zero-sized component leaves words and num_words as
       // they were, although d has already been updated.
       if (label.length()<=0 || fm==null || d.height<=0 || d.width<=0) return;

       // Four margins are kept off the width: a width of 200 with margin 4 gives 184. measure uses
       // the same budget.
       max_line_width=d.width-4*marginWidth;
       if (max_line_width<0) {System.out.println("MultiLineLabel (newLabel) max_line_width="+max_line_width);return;}

	   //p : first backslash index; q : backslash index searched from position 1
	   //Check to see if we have a UNC path
	   q=-1;
       t = new StringTokenizer(label);
       num_words = t.countTokens();
       pc_path_char = false;
       unix_path_char = false;
       firstPathChar=false;
       // A label without whitespace is treated as a possible path. It is split at backslashes, or
       // at forward slashes if it has none, so a long path wraps at its separators.
       if (num_words <= 1) {
           t = new StringTokenizer(label, "\\");
	       num_words = t.countTokens();
           p = label.indexOf(92);          //yes, ASCII 92 == backslash 
           // q == 1 means the label starts with two backslashes; that prefix is kept whole as the
           // first word.
           q = label.indexOf(92,1);
           if (p>=0) {
               pc_path_char = true;
               if (p==0) firstPathChar=true;
           }
           else {
              // 47 is '/' in ASCII.
              p = label.indexOf(47);
              t = new StringTokenizer(label, "/");
	          num_words = t.countTokens();
              if (p>=0) {
                   unix_path_char = true;
              }
              if (p==0) firstPathChar=true;
		   }
       }
       tempStr = new String();
       wordIndex = 0;
       // Separators come back as tokens. The loop skips them, keeps a line break on the word before
       // it for measure, and appends path separators back to each piece. Slashes only separate
       // words in a path label.
       String delims = (pc_path_char || unix_path_char) ? " \t\n\r\\/" : " \t\n\r";
       t = new StringTokenizer(label, delims, true);
  
       if (num_words==0) num_words=1;
       // Every entry holds at least one character of the label, apart from the optional leading
       // separator, so this bounds the entries.
       words = new String[label.length()+1];
       
       if (firstPathChar) {
      	    if (pc_path_char) {
      	    	if (q==1)
      	    		words[wordIndex] = "\\\\";
      	    	else 
      	    		words[wordIndex] = "\\";
            }                 
      	    if (unix_path_char) words[wordIndex] = "/";                    
            ++wordIndex; 
       }
       while(t.hasMoreTokens())
       {
           tempStr = t.nextToken();
           if (tempStr.length()==1 && delims.indexOf(tempStr.charAt(0))>=0)
           {
               // A line break is kept at the end of the word before it, where measure looks for it.
               if (tempStr.charAt(0)=='\n' && wordIndex>0 && !words[wordIndex-1].endsWith("\n"))
                   words[wordIndex-1] = words[wordIndex-1].concat("\n");
               continue;
           }
           // add the path separator back to tempStr if a path name was specified
	       if (pc_path_char) tempStr = tempStr.concat("\\");
	       if (unix_path_char) tempStr = tempStr.concat("/");
           //If the word is too long, break it nicely
           line_width = fm.stringWidth(tempStr);
           if (line_width>max_line_width)
           {
               while (line_width>max_line_width)
               {
                   charIndex = 0;
                   wordLen = 0;  
                   // The prefix grows one character at a time until its width reaches
                   // max_line_width. charIndex ends one past that length, hence the decrement. A
                   // single character wider than the line still forms a one-character piece.
                   while(wordLen<max_line_width && charIndex<tempStr.length() )
                   {
                       wordLen = fm.stringWidth(tempStr.substring(0,charIndex));
                       charIndex++;
                   }
                   charIndex--;
                   wordLen = fm.stringWidth(tempStr.substring(0,charIndex));
                   // A prefix wider than the line gives back its last character.
                   if (wordLen>max_line_width && charIndex>1) charIndex--;
                   words[wordIndex]=tempStr.substring(0,charIndex);
                   tempStr=tempStr.substring(charIndex,tempStr.length()); 
                   // The width of the rest is tracked by subtraction rather than measured again.
                   line_width= line_width - fm.stringWidth(words[wordIndex]);
                   ++wordIndex;
               }
               words[wordIndex]=tempStr;
               ++wordIndex;
           }
           else
           {
            words[wordIndex]=tempStr;
            ++wordIndex;
           }
       }
       num_words=wordIndex;
    }  
 

  /**
     * Lays the parsed words out into lines that fit the component width.
     * Note: we are caching the actual length of the sentence in line_widths
     */
   protected synchronized void measure()
   {
       local = new String("");
        
       // The cached font only gates the call. Metrics come from getFont() each time, so a later
       // setFont still changes the layout.
       if (font==null) font=getFont();
       if (font == null) return;

       FontMetrics fm = getFontMetrics(getFont());
       // Layout uses d, the size captured by the last newLabel, which setBounds runs again. With a
       // zero-sized d this returns early and leaves line_height at 0, so paint calls measure
       // again.
       if (fm==null  || d.height<=0 || d.width<=0) return;                           
       comp_width=d.width;
       comp_height=d.height;
       actual_lines=0;
       line_height = fm.getHeight();
       line_leading = fm.getLeading();
       line_ascent = fm.getAscent();
       line_maxascent = fm.getMaxAscent();
       line_maxdescent = fm.getMaxDescent();
       // Replaces getHeight() with the font's maximum ascent and descent plus leading, so lines
       // never overlap even for the tallest glyphs.
       line_height=line_maxascent + line_leading + line_maxdescent;
       // Capacity is one line more than fits: a height of 50 with line_height 16 gives 4. Words
       // past capacity are dropped by the loop condition below.
       num_lines = d.height/line_height + 1;
       lines = new String[this.num_lines];
       line_widths = new int[this.num_lines]; 
       max_width=d.width-4*marginWidth;
       line_width=0;
       
       new_line=0;
       sizeof_space= fm.stringWidth(" ");
       for (int i=0; i<num_words && actual_lines<num_lines; i++)
       {
           line_break = 0;
           work_done = 0;
           String word = words[i];
           len = words[i].length();
           
           if(words[i].charAt(0) == '\n'){
             line_widths[actual_lines]=line_width;
             lines[actual_lines] = local;
             ++actual_lines;
             words[i] = words[i].substring(1);
             local = new String(words[i]);
             line_width = 0;
             work_done = 1;
           }
           else if (words[i].charAt(len-1) == '\n')
           {
               line_break=1;
               words[i] = words[i].substring(0,len-1);
           }
           
           cur_width = fm.stringWidth(words[i]);
           // line_width carries a trailing space after every word, which is removed whenever a
           // width is recorded. Two words of width 12 with a 4-pixel space give line_width 32 and
           // a stored width of 28.
           line_width = line_width + cur_width + sizeof_space;
           
           if (work_done == 0){     //If not yet moved to new line in the above cases.
             // The test ignores the trailing space, so a word that fits exactly stays on the
             // current line. Otherwise the word starts the next line.
             if (line_width-sizeof_space > max_width)
             {
                 line_widths[actual_lines] = line_width - cur_width - 2*sizeof_space;
                 lines[actual_lines] = local;
                 ++actual_lines;
               
                 if(line_break ==1 && actual_lines<num_lines)
                 { 
                     line_widths[actual_lines] = cur_width;
                     lines[actual_lines] = words[i]; 
                     ++actual_lines;
                     local = new String("");
                     line_width = 0;
                     new_line =1;
                 }
                 else
                 {
                     local = new String(words[i]);
                     line_width = cur_width + sizeof_space;
                 }
            }
            else
            {             
             // No space is added before the first word of the label or right after a forced break.
             if (i>0 && new_line == 0){
                 local = local.concat(" ");
             }
             new_line = 0;
             local = local.concat(words[i]);
             if(line_break ==1){ 
                 line_widths[actual_lines] = line_width - sizeof_space;
                 lines[actual_lines] = local;
                 ++actual_lines;
                 local = new String("");
                 line_width = 0;
                 new_line =1;
             } 
           }
         }
         words[i] = word;
      }
     
       // newLabel appends a separator to every path piece; only the one trailing the final line is
       // removed.
       if ((local.endsWith("/")) || (local.endsWith("\\"))) 
           local=local.substring(0,local.length()-1);
       // If capacity ran out, the text still in local is dropped and num_lines stays at capacity.
       // Otherwise num_lines shrinks to the number of lines filled.
       if (actual_lines<num_lines)
       {
           line_widths[actual_lines] = line_width - sizeof_space;
           lines[actual_lines] = local;
           ++actual_lines;
           num_lines = actual_lines;
       }
   }



   //Construct controls with values
   
   /**
     * Default constructor for the MultiLineLabel component.
     * Assigns the default horizontal alignment, and 4 pixels of
     * white space on the left and right edges.
     * Default MultiLineLabel background color is the same as the Label (control)
     */
   public MultiLineLabel() {
    this("", 4, 4, LEFT);  
   }
   /**
     * Constructor for the MultiLineLabel component.
     * Always uses TOP vertical alignment and default
     * 4 pixels of white space on the left and right edges.
     * @param vertical_Alignment Ignored.
     */
   public MultiLineLabel(int vertical_Alignment) {
    this("", 4, 4, TOP);  
   }
   /**
     * Basic constructor for the MultiLineLabel component.
     * Assigns the specified message, default horizontal alignment, and 4 pixels of
     * white space on the left and right edges.
     * @param label The specified message text.
     */
   public MultiLineLabel(String label) {
    this(label, 4, 4, LEFT);  
   }
   /**
     * Constructor for the MultiLineLabel component.
     * Assigns the specified message, the specified alignment, and 4 pixels of
     * white space on the left and right edges.
     * @param label The specified message text.
     * @param vertical_Alignment TOP sets the vertical alignment; other values set the horizontal alignment.
     */
   public MultiLineLabel(String label, int vertical_Alignment) {
    this(label, 4, 4, vertical_Alignment);  
   }
   /**
     * Constructor for the MultiLineLabel component.
     * @param label The label of the user
     * @param marginWidth The amount of white space on the left and right edges in pixels.
     * @param marginHeight The amount of white space on the top and bottom edges in pixels.
     */
   public MultiLineLabel(String label, int marginWidth, int marginHeight) {
    this(label, marginWidth, marginHeight, LEFT);  
   }

   /**
    * Constructor for the MultiLineLabel component.
    * @param label The label of the user
    * @param marginWidth The amount of white space on the left and right edges in pixels.
    * @param marginHeight The amount of white space on the top and bottom edges in pixels.
    * @param alignment TOP sets the vertical alignment; other values set the horizontal alignment.
    */
   public MultiLineLabel(String label, int marginWidth, int marginHeight , int alignment) {
       // A newly created component has zero size, so newLabel normally stops right after recording
       // d. The text is split into words again once the label is sized or setLabel is called. This call
       // also runs before the margins below are stored, so any split it does uses a margin of 0.
       newLabel(label); //do the actual work
       this.marginWidth=marginWidth;
       this.marginHeight=marginHeight;
       
       // TOP goes to vertical alignment and any other value to horizontal, so the two settings
       // share one parameter.
       if (alignment==TOP) setVerticalAlignment(alignment);
       else setAlignment(alignment);
       setBackground(java.awt.SystemColor.control);
   }
   
}
