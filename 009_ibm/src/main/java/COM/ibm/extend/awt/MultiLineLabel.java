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
* MultiLineLabel is a multi-line label that can be centered, left justified, or
* right justified.
*/
public class MultiLineLabel extends Canvas
{
    private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Corp.\r\n(C) Copyright Example Corporation 1998.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Corp.\r\n\r\n";

    /**
     * The constant defining LEFT justification of the text.
     * Used with setAlignment().
     */
    public static final int LEFT   = 0;

    /**
     * The constant defining CENTER justification of the text.
     * Used with setAlignment().
     */
    public static final int CENTER = 1;

    /**
     * The constant defining RIGHT justification of the text.
     * Used with setAlignment().
     */
    public static final int RIGHT  = 2;

    /**
     * The constant defining TOP alignment of the text.
     * Used with setVerticalAlignment
     */
    public static final int TOP    = 3;

    /**
     * Only the first num_lines entries of lines and line_widths, and the first num_words entries
     * of words, are meaningful.
     */
    protected String[] lines, words;
    protected int num_lines, num_words;
    protected int marginWidth;
    protected int marginHeight;
    protected int line_height, line_ascent;
    protected int[] line_widths;
    protected int max_width;
    /**
     * Horizontal alignment defaults to LEFT and vertical alignment to CENTER.
     */
    protected int alignment = LEFT;
    protected int verticalAlignment = CENTER;
    protected int comp_width = 0, comp_height = 0;
    protected boolean enabled = true;
    protected int line_leading, line_maxascent, line_maxdescent;
    protected boolean pc_path_char = false;  // contains '\' chars
    protected boolean unix_path_char = false;  // contains '/' chars
    protected boolean firstPathChar = false;  // contains leading '\' or '/' chars
    // Text last passed to newLabel, used to build words once a font and size exist.
    private String labelText = "";


    /**
     * Construct a default empty left justified label.
     */
    public MultiLineLabel()
    {
        this("", 4, 4, LEFT);
    }

    /**
     * Construct a label by splitting the string (which may contain
     * embedded '\n' newlines).  Uses marginWidth and marginHeight
     * of 4 pixels each, and default to left alignment.
     */
    public MultiLineLabel(String text)
    {
        this(text, 4, 4, LEFT);
    }

    public MultiLineLabel(String text, int align) {
        this(text, 4, 4, align);
    }

    /**
     * The argument is not used; this builds an empty label aligned to the top.
     */
    public MultiLineLabel(int value) {
        this("", 4, 4, TOP);
    }

    public MultiLineLabel(String text, int marginWidth, int marginHeight) {
        this(text, marginWidth, marginHeight, LEFT);
    }

    /**
     * Construct a new label, with LEFT, RIGHT, CENTER, or TOP
     * alignment.
     * Provide the margin widths/heights around the text.
     *@param text the text to wrap
     *@param marginWidth the width in pixels of the margin on each side
     *@param marginHeight the height in pixels of the margin on each side
     *@param align One of LEFT, RIGHT, CENTER, or TOP
     *
     *@see #getAlignment
     *@see #setAlignment
     *@see #getMarginWidth
     *@see #getMarginHeight
     */
    public MultiLineLabel(String text, int marginWidth, int marginHeight,
                          int align)
    {
        // Split the text into words
        newLabel (text);
	// newLabel above ran while marginWidth was still 0.
	this.marginWidth = marginWidth;
	this.marginHeight = marginHeight;

        // Set the alignment of the label
	int a = align;
        // TOP sets only the vertical alignment and leaves LEFT horizontal; any other value is
        // stored as the horizontal alignment, and paint treats values it does not know as CENTER.
        if (a == TOP)
            setVerticalAlignment (a);
        else
            setAlignment(a);


        this.setBackground (SystemColor.control);
    }

    public Dimension getPreferredSize ()
    {
        // This returns the current size, not a size derived from the text; it only re-breaks lines
        // when the size differs from the last measured one.
        Dimension s = getSize();
        if ((s.width != comp_width) || (s.height != comp_height)){
            measure ();
        }
        return s;
    }

    public Dimension getMinimumSize() {
        return getSize();
    }

    /**
     * Returns the justification for this label
     *
     *@return the alignment
     *@see #setAlignment
     */
    public int getAlignment()
    {
	return alignment;
    }


    /**
     * Sets the justification for this label
     *
     *@param align the alignment to use
     *@see #getAlignment
     */
    public void setAlignment(int align)
    {
	// Alignment only moves x in paint, so no re-measure is needed.
	alignment = align;
        repaint();
    }

    /**
     * Returns the margin height in pixels
     *
     *@return the margin height
     *@see #setMarginHeight
     */
    public int getMarginHeight()
    {
	return marginHeight;
    }


    /**
     * Sets the margin height in pixels
     *
     *@param height the margin height
     *@see #getMarginHeight
     */
    public void setMarginHeight(int height) {
	// The margin height is not used when laying out or drawing lines.
	marginHeight = height;
        repaint();
    }

    /**
     * Returns the margin width in pixels
     *
     *@return the margin width
     *@see #setMarginWidth
     */
    public int getMarginWidth() { return marginWidth; }

    /**
     * Sets the margin width in pixels
     *
     *@param width the margin width
     *@see #getMarginWidth
     */
    public void setMarginWidth(int width)
    {
	// The margin width also limits the line width, but lines are re-broken only on the next
	// measure (setLabel, setFont, setBounds, addNotify or a size change).
	marginWidth = width;
	repaint();
    }

    /**
     * Sets the label for a Label to the text passed in by "label".
     */
    public void setLabel(String label)
    {
	newLabel (label);
        measure();
        repaint();
    }

    /**
     * Tests if this Label is enabled and will be painted in normal,
     * enabled colors.
     *
     * <p>Returns:</p>
     *
     * <dl><dd><code>true</code> if the Label is enabled and will be painted in normal,
     * enabled colors.
     *         <dd><code>false</code> if the Label is disabled and will be painted
     * in disabled colors.</dl>
     *
     *@return     true or false, depending on whether the Label is or is not enabled
     *@see        #setEnabled
     */
    public boolean isEnabled()
    {
	return enabled;
    }


    /**
     * Enables/disable the label according to the input boolean.
     *
     *@param enable      <code>true</code> to enable the Label.
     *                   <code>false</code> to disable the Label.
     *@see        #isEnabled
     */
    public void setEnabled(boolean enable)
    {
	// Repaints only when the state actually changes.
	if ( enabled != enable )
        {
	    enabled = enable;
            repaint();
        }
    }

    /**
     * Sets the current foreground color to the specified color.  This
     * color will be used when drawing items.
     *
     * <p>Supersedes Component.setForeground().</p>
     *
     *@param c the color to make the foreground color
     *@see #setEnabled
     */
    public void setForeground(Color c)
    {
	super.setForeground( c );
	repaint();
    }

    public void setVerticalAlignment(int vertical_align)
    {
	verticalAlignment = vertical_align;
	repaint();
    }

    public int getVerticalAlignment() { return verticalAlignment; }

    public void setFont(Font f)
    {
	super.setFont( f );
	// Line height and word widths depend on the font, so lines are re-broken; words split by
	// newLabel under the old font stay split as they were.
	measure();
        repaint();
    }

    // Breaks the words into lines fitting the current size and removes
    // a trailing path delimiter from the last line.
    protected void measure()
    {
        String label = new String("");

        Font font = getFont();
        Dimension s = getSize();
        int i=0;

        // Without a font, metrics and a positive size, the previous lines and widths are kept
        // unchanged.
        if (font != null){
            FontMetrics fm = null;
            fm = getFontMetrics(getFont());
            if ( (fm != null) && (s.height > 0) && (s.width > 0) ) {

                // Words not yet built, because the text was set before a font and size existed.
                if (words == null)
                    newLabel(labelText);

                // getPreferredSize compares against this recorded size to decide whether to
                // re-measure.
                comp_width = s.width;
                comp_height = s.height;

                line_height = fm.getHeight();
                line_leading = fm.getLeading();
                line_ascent = fm.getAscent();
                line_maxascent = fm.getMaxAscent();
                line_maxdescent = fm.getMaxDescent();
                // The height from getHeight() is replaced by the maximum extents; max ascent 12,
                // leading 1 and max descent 3 give 16.
                line_height = line_maxascent + line_leading + line_maxdescent;
                // One extra slot beyond what fits: a height of 50 with 16-pixel lines gives 3 + 1
                // = 4 lines.
                num_lines = (s.height / line_height) + 1;

                // Allocate storage for string line breaks and widths
                lines = new String[num_lines];
                line_widths = new int[num_lines];
                // determine maximums (class variables)
                max_width = s.width - (4 * marginWidth);
                // Break string up into lines
                int w = 0;
                boolean has_appended = false;

                // w adds a space after every word, so w - space_w is the line width without the
                // trailing space.
                int space_w = fm.stringWidth(" ");
                for (int j=0; (j<num_words) && (i<num_lines); j++){

                    boolean has_new_line = false;
                    boolean do_break_line = false;
                    int wlen = words[j].length();

                    if (words[j].charAt(0)=='\n'){
                        has_new_line = true;
                        line_widths[i] = w;
                        lines[i] = label;

                        i++;
                        // The stripped word is stored back into words, so later measure calls no
                        // longer see the newline.
                        words[j] = words[j].substring(1);
                        label = new String(words[j]);
                        w = 0;
                    }
                else if (words[j].charAt(wlen-1)=='\n'){
                        do_break_line = true;
                        words[j] = words[j].substring(0, wlen-1);
                }


                int word_w = fm.stringWidth(words[j]);
                w = w + word_w + space_w;

                if (!has_new_line){
                        // The word does not fit: the current line is closed without it and its
                        // width excludes the word and its space.
                        if (w - space_w > max_width){

                            line_widths[i] = w - word_w - space_w;
                            lines[i] = label;

                            i++;
                            if (do_break_line){
                                line_widths[i] = word_w;
                                lines[i] = words[j];
                                i++;
                                label = new String("");
                                w = 0;
                                has_appended = true;
                            }
                            else{
                                label = new String(words[j]);
                                // The overflowing word starts the next line.
                                w = word_w + space_w;
                            }
                    }
                    else {
                        // No space goes before the first word or straight after a forced break.
                        if (j>0 && has_appended==false){
                           label = label.concat(" ");
                        }
                        has_appended = false;
                        label = label.concat(words[j]);

                        if (do_break_line){
                            line_widths[i] = w - space_w;
                            lines[i] = label;

                            i++;
                            label = new String("");
                            w = 0;
                            has_appended = true;
                        }

                    }

                   }
                } //end for

                // catches labels entered with a trailing slash or back-slash
                if (label.endsWith("/") || label.endsWith("\\")){
                    label = label.substring(0, label.length() - 1);
                }

                // Save the last line length for alignments
                if (i<num_lines){
                    line_widths[i] = w - space_w;
                    lines[i] = label;
                    i++;
                    num_lines = i;
                }
            } //end if check for 0 values
        } //end if check for null font
    } //end measure()

    public void paint(Graphics g)
    {

	Dimension s = getSize();
        Color disabledColor = null;

        // Figure out the geometry and font information
        if ((line_ascent == 0) || (line_height == 0))
            measure();
        int x = 0;

        verticalAlignment = getVerticalAlignment();

        int y;
        if (verticalAlignment == TOP) {
            // The first baseline sits one line height from the top; marginHeight is not applied.
            y = line_height;
	}
        else
	{
        	// The text block is centred vertically: height 60, two 16-pixel lines and ascent 12
        	// give 12 + (60 - 32) / 2 = 26.
        	y = line_ascent + (s.height - (num_lines * line_height) )/2;
	}

        if (enabled == false)
        {
            // Saved so the foreground can be restored after drawing; super.setForeground is used
            // below so this class's repainting setForeground is not called from paint.
            disabledColor = getForeground();
        }

        for (int i=0; i<num_lines; i++) {
            switch (alignment)
            {
                case LEFT:
                    x = marginWidth;
                    break;

                case CENTER:
                // Unknown alignment values are centred: width 200 and a line of 100 give x = 50.
                default:
		    x = (s.width - line_widths[i]) / 2;
                    break;

                case RIGHT:
                    // Width 200, margin 4 and a line of 100 give x = 96.
                    x = (s.width - marginWidth -line_widths[i]);
                    break;
            }
                // Painting stops at the first line that would start left of pixel 0 or above
                // pixel 1, or whose slot is empty; lines already drawn stay.
                if ((x<0) || (y<1) || (lines[i]==null)){
                    System.out.println("MultiLineLabel (paint): x=" + x +
                            "y=" + y + "lines[" + i + "]=" + lines[i]);
                    return;
                }

           if (enabled)
            	g.drawString(lines[i], x, y);
           else
           {
                // Disabled text is drawn twice: a highlight copy offset by one pixel, then a
                // shadow copy on top.
                g.setColor(SystemColor.controlLtHighlight);
                g.drawString(lines[i], x+1, y+1);
                g.setColor(SystemColor.controlShadow);
                g.drawString(lines[i], x, y);
           }
            y += line_height;
        }

	if (!enabled)
            super.setForeground(disabledColor);
    }

//  This is a utility routine that breaks the string down into separate words
//  and puts each word in a separate string, splitting words that are wider
//  than the available line width.  Single-word texts are split at path
//  delimiters ('\' or '/') instead.
    protected void newLabel (String newtext)
    {
	String instr = newtext;
	labelText = newtext;
	String backslash = "\\";
	String fwd_slash = "/";
	int bs_string, fs_string;
        StringTokenizer st;
        // A null text throws NullPointerException here.
        int s_len = instr.length();

	// Empty text clears num_words; a missing font, metrics or size leaves words and num_words
	// as they were.
	if (s_len == 0)
	    num_words = 0;
	if (s_len > 0) {
            Dimension sz = getSize();
            Font font = getFont();
            if (font == null)
                return;

            FontMetrics fm = getFontMetrics(font);
            if ( (fm == null) || (sz.height <= 0) || (sz.width <= 0) ) {
                return;
            }

            int max_width = sz.width - (4 * marginWidth);

            // If the margins leave no width, no splitting is done and words is left unchanged.
            if (max_width < 0){
                System.out.println("MultiLineLabel (newLabel)" +
                                   " max_line_width=" + max_width);
                return;
            }
            int pc_path_pos = -1;

            // Determine the number of space delimited words
            st = new StringTokenizer (instr);
            num_words = st.countTokens();

            pc_path_char = false;
            unix_path_char = false;
            firstPathChar = false;
            // if num_words<=1 then check for existence of path delimeter
            if (num_words <= 1){
                st = new StringTokenizer (instr, backslash);
                num_words = st.countTokens();
                bs_string = instr.indexOf(92);  //check index of a '\'char
                // A result of 1 means the text starts with two backslashes, which are kept
                // together as the first word.
                pc_path_pos = instr.indexOf(92, 1); //check for a second '\' char
                if (bs_string >= 0){
                    pc_path_char = true;
                    if (bs_string == 0)
                        firstPathChar = true;
                }
                else {
                    st = new StringTokenizer (instr, fwd_slash);
                    num_words = st.countTokens();
                    fs_string = instr.indexOf(47); //checking for a '/' char
                    if (fs_string >= 0)
                        unix_path_char = true;
                    if (fs_string == 0)
                        firstPathChar = true;
                }

            }
            // built a string array to hold individual words
            String next = new String();
            int el = 0;
            // This tokenizer drops only the kind of slash found by the checks above; that
            // delimiter is added back to each token below.
            st = new StringTokenizer (instr, " \t\n\r" + (pc_path_char ? backslash : "")
                                      + (unix_path_char ? fwd_slash : ""));

            // Text made only of delimiters, such as "/", counts no tokens but still needs a slot
            // for the leading delimiter.
            if (num_words == 0)  // allows this to work for all single.word labels
                num_words = 1;

            // The array starts with four slots per counted word, and every split piece of a long
            // token uses its own slot; it grows when more slots are needed.
            words = new String[num_words * 4]; // room for words split to fit the line width

            // The tokenizer drops a leading delimiter, so it is stored as its own first word.
            if (firstPathChar){
               if (pc_path_char){
                  if (pc_path_pos == 1){
                      next = "\\\\";
                      words[el] = next;
                  }
                  else{
                      next = "\\";
                      words[el]=next;
                  }
              }
              if (unix_path_char){
                  next = "/";
                  words[el] = next;
              }
              el++;
            }
            //Scan through string, check each space delimited
            //string to test if it fits on current line
            while (st.hasMoreTokens()) {
                next = st.nextToken();
                if (pc_path_char)
                    next = next.concat(backslash);
                if (unix_path_char)
                    next = next.concat(fwd_slash);

                int n_width = fm.stringWidth(next);
                // Need this inner loop to determine where the string is cut off
                // when the string is larger than max. line size as well as adjust
                // position of first token found not > max. line size
                if (n_width > max_width ){
                   // Each piece is the shortest prefix whose width reaches max_width, so it can be
                   // up to one character wider than the limit.
                   while ( n_width > max_width ) {

                       int ch_num = 0;
                       int sz2 = 0;

                       while ( (sz2 < max_width) && (ch_num < next.length()))
                       {
                           sz2 = fm.stringWidth(next.substring(0, ch_num));
                           ch_num += 1;
                       }
                       ch_num -= 1;
                 
                        int sz3 = fm.stringWidth(next.substring(0, ch_num));
                        growWords(el);
                        words [el] = next.substring(0, ch_num);
                        next = next.substring (ch_num, next.length());
                        int sw1 = fm.stringWidth(words[el]) ;
                        // The remaining width is reduced by the piece's width rather than measured
                        // again.
                        n_width = n_width - sw1;
                        el++;
                    }
                     growWords(el);
                     words[el] = next;
                     el++;
                }
                else{
                    growWords(el);
                    words[el] = next;
                    el++;
                }

            } //end while
            // From here num_words counts the filled entries, including split pieces and a leading
            // delimiter.
            num_words = el;
        }
    } //end newLabel()

    // Makes room in words for an entry at index el, doubling its length when full.
    private void growWords(int el) {
        if (el >= words.length) {
            String[] grown = new String[words.length * 2];
            System.arraycopy(words, 0, grown, 0, words.length);
            words = grown;
        }
    }

    public void addNotify() {
        super.addNotify();
        // Lines are broken again once the component has a peer.
        measure();
    }

    public void setBounds(Rectangle r) {
        setBounds (r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        // A non-positive width or height is ignored, but lines are still re-measured and
        // repainted.
        if (width > 0 && height > 0) {
            super.setBounds (x, y, width, height);
        }
        measure ();
	repaint ();
    }

}
