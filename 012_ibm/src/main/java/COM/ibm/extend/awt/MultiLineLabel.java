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

public class MultiLineLabel extends Canvas {
	
	private static String Copyright = "\r\n" + "\r\n" + "Licensed Materials - Property of Example Corp.\r\n" + "(C) Copyright Example Corporation 1998.\r\n" + "All Rights Reserved US Government Users Restricted Rights -\r\n" + "Use, duplication or disclosure\r\n" + "restricted by GSA ADP Schedule Contract\r\n" + "with Example Corp.\r\n" + "\r\n";
	
	/**
	 * The LEFT constant signifies text left justified.
	 */
	public static final int LEFT = 0;
	
	/**
	 * The CENTER constant signifies text center justified.
	 */
	public static final int CENTER = 1;
	
	/**
	 * The RIGHT constant signifies text right justified.
	 */
	public static final int RIGHT = 2;
	
	/**
	 * The TOP constant signifies text vertically top justified.
	 */
	public static final int TOP = 3;
	
	/**
	 * An array of String objects representing lines of text.
	 */
	protected String[] lines;
	
	/**
	 * An array of String objects representing the line's words.
	 */
	protected String[] words;
	
	/**
	 * The number of lines
	 */
	protected int num_lines;
	
	/**
	 * The number of words
	 */
	protected int num_words;
	
	/**
	 * Indicates the width of the margin to append to the left and right side of
	 * each line.
	 */
	protected int marginWidth;
	
	/**
	 * Indicates the height of the margin to use around the top and bottom
	 * of the text block.
	 */
	protected int marginHeight;
	
	/**
	 * Indicates the height of a line of text.  This is initially zero.
	 */
	protected int line_height;
	
	/**
	 * Indicates the ascent of a line of text.  This is initially zero.
	 */
	protected int line_ascent;
	
	/**
	 * An array of int which represents the width of each line.
	 */
	protected int line_widths[];
	
	/**
	 * Maximum width available for the text of a line.
	 */
	protected int max_width;
	
	/**
	 * Horizontal text justification.
	 */
	protected int alignment = LEFT;
	
	/**
	 * Vertical text justification.
	 */
	protected int verticalAlignment = CENTER;
	
	/**
	 * Indicates the width of the Component in pixels.
	 */
	protected int comp_width = 0;
	
	/**
	 * Indicates the height of the Component in pixels.
	 */
	protected int comp_height = 0;
	
	/**
	 * Indicates whether the MultiLineLabel is enabled.
	 */
	protected boolean enabled = true;
	
	/**
	 * Indicates the leading size of the current line.
	 */
	protected int line_leading;
	
	/**
	 * Indicates the maximum ascent from the baseline.
	 */
	protected int line_maxascent;
	
	/**
	 * Indicates the maximum descent from the baseline.
	 */
	protected int line_maxdescent;
	
	/**
	 * Indicates whether path character \ is entered in label.
	 */
	protected boolean pc_path_char = false;
	
	/**
	 * Indicates whether path character / is entered in label.
	 */
	protected boolean unix_path_char = false;
	
	/**
	 * Indicates the multiline label begins with a path character.
	 */
	protected boolean firstPathChar = false;
	
	/**
	 * These fields are scratch state shared by newLabel, addToken and measure. Those methods are
	 * synchronized so one call does not overwrite another's values midway.
	 */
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
	
	private int actual_lines;
	
	private int sizeof_space;
	
	private int cur_width;
	
	private int len;
	
	private int line_break;
	
	private int new_line;
	
	private int work_done;
	
	private String local;
	
	private Font font;
	
	private String labelText; // text given to the last newLabel(String)
	
	/**
	 * Constructs a MultiLineLabel with empty string for its text.
	 * Text alignment defaults to LEFT.
	 */
	public MultiLineLabel() {
		this("", 4, 4, LEFT);
	}
	
	/**
	 * Constructs a MultiLineLabel with empty string for its text.
	 * Text alignment defaults to LEFT and vertial justification to TOP;
	 * the given alignment is not used.
	 * @param alignment signifies text justification
	 */
	public MultiLineLabel(int alignment) {
		this("", 4, 4, TOP);
	}
	
	/**
	 * Constructs a MultiLineLabel with the specified text and
	 * LEFT justification.
	 *
	 * @param label the text of the label
	 */
	public MultiLineLabel(String label) {
		this(label, 4, 4, LEFT);
	}
	
	/**
	 * Constructs a MultiLineLabel with the specified text and
	 * alignment. The marginWidth and marginHeight default to 4.
	 *
	 * @param label the text of the label
	 * @param alignment signifies text justification
	 */
	public MultiLineLabel(String label, int alignment) {
		this(label, 4, 4, alignment);
	}
	
	/**
	 * Constructs a MultiLineLabel with the specified text,
	 * marginWidth, marginHeight and LEFT justification.
	 *
	 * @param label the text of the label
	 * @param marginWidth the marginWidth of the label
	 * @param marginHeight the marginHeight of the label
	 */
	public MultiLineLabel(String label, int marginWidth, int marginHeight) {
		this(label, marginWidth, marginHeight, LEFT);
	}
	
	/**
	 * Constructs a MultiLineLabel with the specified text,
	 * marginWidth, marginHeight and alignment. An alignment of TOP sets
	 * the vertical justification; any other value sets the horizontal one.
	 *
	 * @param label the text of the label
	 * @param marginWidth the marginWidth of the label
	 * @param marginHeight the marginHeight of the label
	 * @param alignment signifies text justification
	 */
	public MultiLineLabel(String label, int marginWidth, int marginHeight, int alignment) {
		super();
		// newLabel runs before the margins are assigned. On a new component with zero size it
		// builds no words, and the words are built later through setLabel or setBounds.
		newLabel(label);
		this.marginWidth = marginWidth;
		this.marginHeight = marginHeight;
		// Only TOP selects the vertical alignment. Any other value, including CENTER, sets the
		// horizontal alignment.
		if (alignment == TOP) setVerticalAlignment(alignment);
		 else setAlignment(alignment);
		setBackground(SystemColor.control);
	}
	
	/**
	 * Notifies this component that it has been added to a container.
	 */
	public void addNotify() {
		super.addNotify();
		measure();
	}
	
	/**
	 * Adds a token to the words array, splitting it into pieces that fit
	 * within max_line_width.
	 *
	 * @param label - the token to add.
	 * @param fm - font metrics used to measure the token.
	 */
	protected synchronized void addToken(String label, FontMetrics fm) {
		// Oversized tokens are cut into pieces the same way as in newLabel(String), and each piece
		// takes its own slot in words.
		line_width = fm.stringWidth(label);
		if (line_width > max_line_width) {
			while (line_width > max_line_width) {
				charIndex = 0;
				wordLen = 0;
				while (wordLen < max_line_width && charIndex < label.length()) {
					wordLen = fm.stringWidth(label.substring(0, charIndex));
					charIndex++;
				}
				charIndex--;
				if (wordLen > max_line_width && charIndex > 1) charIndex--;
				wordLen = fm.stringWidth(label.substring(0, charIndex));
				ensureWordSlot();
				words[wordIndex] = label.substring(0, charIndex);
				label = label.substring(charIndex, label.length());
				line_width -= fm.stringWidth(words[wordIndex]);
				wordIndex++;
			}
			ensureWordSlot();
			words[wordIndex] = label;
			wordIndex++;
		} else {
			ensureWordSlot();
			words[wordIndex] = label;
			wordIndex++;
		}
	}
	
	/**
	 * Grows the words array when the next slot would fall past its end.
	 */
	private void ensureWordSlot() {
		if (wordIndex >= words.length) {
			String[] grown = new String[words.length * 2 + 1];
			System.arraycopy(words, 0, grown, 0, words.length);
			words = grown;
		}
	}
	
	/**
	 * Gets the alignment of the label.
	 * @return     The alignment value of this label.
	 */
	public int getAlignment() {
		return alignment;
	}
	
	/**
	 * Gets the margin height of the label.
	 * @return   The margin height of the label.
	 */
	public int getMarginHeight() {
		return marginHeight;
	}
	
	/**
	 * Gets the margin width of the label.
	 * @return  The margin width of the label.
	 */
	public int getMarginWidth() {
		return marginWidth;
	}
	
	/**
	 * Determines the minimum size for this component, which is the size
	 * recorded when the label was last created.
	 * @return minimum size for this component.
	 */
	public Dimension getMinimumSize() {
		// This is the same Dimension object that was saved by the last newLabel call.
		return d;
	}
	
	/**
	 * Determines the preferred size for this component, which is the size
	 * recorded when the label was last created.
	 *
	 * @return preferred size for this component.
	 */
	public Dimension getPreferredSize() {
		return d;
	}
	
	/**
	 * Gets the vertical text alignment of the label.
	 * @return     The vertical alignment value of this label.
	 */
	public int getVerticalAlignment() {
		return verticalAlignment;
	}
	
	/**
	 * Determines if the MultiLineLabel is enabled; a disabled MultiLineLabel
	 * is drawn in grey.
	 *
	 * @return value of enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Measures area of label put into existence.  Any change that might affect
	 * this routine, call measure().
	 * @see setFont, newLabel, setBounds, addNotify, setAlignment
	 */
	protected synchronized void measure() {
		FontMetrics fm;
		local = new String("");
		if (font == null) font = getFont();
		if (font != null) {
			fm = getFontMetrics(getFont());
			// Lines are laid out against d, the size saved by the last newLabel call, not the
			// current size. d must therefore already be set, which the constructor does. A
			// zero-sized d leaves the previous layout in place.
			if (fm != null) if (d.height > 0 && d.width > 0) {
				comp_width = d.width;
				comp_height = d.height;
				actual_lines = 0;
				line_height = fm.getHeight();
				line_leading = fm.getLeading();
				line_ascent = fm.getAscent();

				// Use maximum ascent and descent values for the line height.
				line_maxascent = fm.getMaxAscent();
				line_maxdescent = fm.getMaxDescent();
				line_height = line_maxascent + line_leading + line_maxdescent;

				// One extra line so the line count is never zero.
				num_lines = (d.height / line_height) + 1;
				lines = new String[num_lines];
				line_widths = new int[num_lines];
				// Two margins are taken from each side. A width of 100 with marginWidth 4 leaves
				// 100 - 16 = 84 pixels for text.
				max_width = d.width - (4 * marginWidth);
				line_width = 0;
				new_line = 0;
				sizeof_space = fm.stringWidth(" ");
				// Once every slot is filled, the remaining words are dropped.
				for (int i = 0; i < num_words; i++) if (actual_lines < num_lines) {
					line_break = 0;
					work_done = 0;
					String word = words[i];
					len = words[i].length();

					// Start new line if the word starts with '\n'.
					if (words[i].charAt(0) == '\n') {
						line_widths[actual_lines] = line_width;
						lines[actual_lines] = local;
						actual_lines++;
						words[i] = words[i].substring(1);
						local = new String(words[i]);
						line_width = 0;
						work_done = 1;
					} else // If the word is ending with '\n' we should
					// add only the other part of this word to line; then set
					// line_break to 1.
					if (words[i].charAt(len - 1) == '\n') {
						line_break = 1;
						words[i] = words[i].substring(0, len - 1);
					}
					cur_width = fm.stringWidth(words[i]);
					// line_width carries a trailing space after each word. That is why the
					// comparisons and stored widths subtract sizeof_space.
					line_width += cur_width + sizeof_space;
					if (work_done == 0) {
						if (line_width - sizeof_space > max_width) {
							// The overflowing word is left out, so the closed line's width is the
							// total without that word, its space and the preceding word's space.
							line_widths[actual_lines] = line_width - cur_width - 2 * sizeof_space;
							lines[actual_lines] = local;
							actual_lines++;
							// A word that both overflows and ends in '\n' gets a line of its own
							// when a slot is left, and the next word starts a fresh line.
							if (line_break == 1 && actual_lines < num_lines) {
								line_widths[actual_lines] = cur_width;
								lines[actual_lines] = words[i];
								actual_lines++;
								local = new String("");
								line_width = 0;
								new_line = 1;
							} else {
								local = new String(words[i]);
								line_width = cur_width + sizeof_space;
							}
						} else {
							// After a forced break, new_line keeps a leading space off the first
							// word of the new line.
							if (i > 0 && new_line == 0) local = local.concat(" ");
							new_line = 0;
							local = local.concat(words[i]);
							if (line_break == 1) {
								line_widths[actual_lines] = line_width - sizeof_space;
								lines[actual_lines] = local;
								actual_lines++;
								local = new String("");
								line_width = 0;
								new_line = 1;
							}
						}
					}
					words[i] = word;
				}
				// Drop a trailing path separator from the last line.
				if ((local.endsWith("/") && local.length() > 1) || local.endsWith("\\")) local = local.substring(0, local.length() - 1);
				// num_lines shrinks to the lines actually used only when a slot was left.
				// Otherwise it stays at the full slot count for paint.
				if (actual_lines < num_lines) {
					line_widths[actual_lines] = line_width - sizeof_space;
					lines[actual_lines] = local;
					actual_lines++;
					num_lines = actual_lines;
				}
			}
		}
	}
	
	/**
	 * creates internal label info and then measures it later
	 * note:  d and labels must be in existance before callling measure.
	 * @param label - string containing the text for the label.
	 * @see measure, setLabel, addToken, setFont
	 */
	protected synchronized void newLabel(String label) {
		labelText = label;
		d = getSize();
		Font font = getFont();
		if (font == null) return;
		FontMetrics fs = getFontMetrics(font);
		// Words are only rebuilt when the label is non-empty and the component already has a font
		// and a positive size. Otherwise the previous words and num_words are kept.
		if (label.length() > 0) if (fs != null) if (d.height > 0 && d.width > 0) {
			max_line_width = d.width - (4 * marginWidth);
			if (max_line_width < 0) {
				System.out.println("MultiLineLabel (newLabel) max_line_width=" + max_line_width);
				return;
			}
			q = -1;
			t = new StringTokenizer(label);
			num_words = t.countTokens();
			pc_path_char = false;
			unix_path_char = false;
			firstPathChar = false;
			// A label with at most one whitespace-separated word is treated as a path. It is split
			// on backslashes if it has any, otherwise on '/'.
			if (num_words <= 1) {
				t = new StringTokenizer(label, "\\");
				num_words = t.countTokens();
				p = label.indexOf('\\');
				// q == 1 means the label starts with two backslashes, and the leading word then
				// becomes "\\\\".
				q = label.indexOf('\\', 1);
				if (p >= 0) {
					pc_path_char = true;
					if (p == 0) firstPathChar = true;
				} else {
					t = new StringTokenizer(label, "/");
					num_words = t.countTokens();
					p = label.indexOf('/');
					if (p >= 0) unix_path_char = true;
					if (p == 0) firstPathChar = true;
				}
			}
			tempStr = new String();
			wordIndex = 0;
			num_words = t.countTokens();
			if (num_words == 0) num_words = 1;
			// Four slots per token leave room for the pieces that oversized tokens are split into.
			words = new String[(num_words * 4)];
			if (firstPathChar) {
				if (pc_path_char) if (q == 1) words[wordIndex] = "\\\\"; else words[wordIndex] = "\\";
				if (unix_path_char) words[wordIndex] = "/";
				wordIndex++;
			}
			while (t.hasMoreTokens()) {
				tempStr = t.nextToken();
				// The separator is put back on each piece, so the joined line still shows the
				// path.
				if (pc_path_char) tempStr = tempStr.concat("\\");
				if (unix_path_char) tempStr = tempStr.concat("/");
				line_width = fs.stringWidth(tempStr);
				if (line_width > max_line_width) {
					while (line_width > max_line_width) {
						charIndex = 0;
						wordLen = 0;
						// This scan stops at the first prefix whose width reaches max_line_width.
						// It then steps back one character when that prefix is wider than the width.
						while (wordLen < max_line_width && charIndex < tempStr.length()) {
							wordLen = fs.stringWidth(tempStr.substring(0, charIndex));
							charIndex++;
						}
						charIndex--;
						if (wordLen > max_line_width && charIndex > 1) charIndex--;
						wordLen = fs.stringWidth(tempStr.substring(0, charIndex));
						ensureWordSlot();
						words[wordIndex] = tempStr.substring(0, charIndex);
						tempStr = tempStr.substring(charIndex, tempStr.length());
						line_width -= fs.stringWidth(words[wordIndex]);
						wordIndex++;
					}
					ensureWordSlot();
					words[wordIndex] = tempStr;
					wordIndex++;
				} else {
					ensureWordSlot();
					words[wordIndex] = tempStr;
					wordIndex++;
				}
			}
			// When a '/' path produced only one word, a second "/" word is appended.
			if (wordIndex == 1) {
				if (unix_path_char) {
					words[wordIndex] = "/";
					wordIndex++;
				}
			}
			num_words = wordIndex;
		}
	}
	
	/**
	 * Constructs an array of strings which contains the MAXIMUM number of
	 * tokens and your own delimiters bounded in a defined rectangular area.
	 *
	 * @param label - string containing the text for the label.
	 * @param sep - delimiter used for label tokenizing; i.e. tokens.
	 * @see measure, setLabel, setFont
	 */
	protected synchronized void newLabel(String label, char sep) {
		boolean more_than_two_words = false;
		Character separator = new Character(sep);
		Font font = getFont();
		if (font == null) return;
		FontMetrics fs = getFontMetrics(font);
		d = getSize();
		if (label.length() > 0) if (fs != null) if (d.height > 0 && d.width > 0) {
			max_line_width = d.width - (4 * marginWidth);
			if (max_line_width < 0) {
				System.out.println("MultiLineLabel (newLabel) max_line_width=" + max_line_width);
				return;
			}
			t = new StringTokenizer(label);
			num_words = t.countTokens();
			// With a non-space separator, num_words counts both the whitespace words and the
			// separator pieces, so the words array is sized for both.
			if (num_words > 1) more_than_two_words = true;
			if (sep != ' ') {
				separator = new Character(sep);
				t = new StringTokenizer(label, separator.toString());
				num_words += t.countTokens();
			}
			if (num_words == 0) num_words = 1;
			firstPathChar = false;
			p = label.indexOf(sep);
			q = label.indexOf(sep, 1);
			if (p == 0) firstPathChar = true;
			tempStr = new String();
			wordIndex = 0;
			// A single-token label gets ten slots, which leaves more room for the split pieces of
			// a long token.
			words = new String[num_words * (num_words == 1 ? 10 : 4)];
			if (firstPathChar) {
				// Any separator other than a backslash yields a leading "/" word.
				if (sep == '\\') if (q == 1) words[wordIndex] = "\\\\"; else words[wordIndex] = "\\"; else words[wordIndex] = "/";
				wordIndex++;
			}
			if (more_than_two_words && sep != ' ') {
				StringTokenizer t1 = new StringTokenizer(label, " ");
				while (t1.hasMoreTokens()) {
					String localLabel = t1.nextToken();
					t = new StringTokenizer(localLabel, separator.toString());
					int lt_num = num_words = t.countTokens();
					int tokenNum = 0;
					while (t.hasMoreTokens()) {
						tokenNum++;
						tempStr = t.nextToken();
						// Inside a whitespace word, every piece but the last keeps the separator.
						// The last piece gets a space so the words stay apart.
						if (tokenNum != lt_num) tempStr = tempStr.concat(separator.toString()); else tempStr = tempStr.concat(" ");
						addToken(tempStr, fs);
					}
				}
			} else {
				// When sep is ' ', t is still the whitespace tokenizer, so each word gets a space
				// appended.
				while (t.hasMoreTokens()) {
					tempStr = t.nextToken();
					tempStr = tempStr.concat(separator.toString());
					addToken(tempStr, fs);
				}
			}
			num_words = wordIndex;
		}
	}
	
	/**
	 * Constructs an array of strings which contains the MAXIMUM number of
	 * tokens and your own delimiters bounded in a defined rectangular area.
	 *
	 * @param label - string containing the text for the label.
	 * @param delim - delimiter(s) used for the label tokenizer; i.e. tokens.
	 * @see measure, setLabel, setFont, newLabel
	 */
	protected synchronized void newLabel(String label, String delim) {
		d = getSize();
		Font font = getFont();
		if (font == null) return;
		FontMetrics fs = getFontMetrics(font);
		if (label.length() > 0) if (fs != null) if (d.height > 0 && d.width > 0) {
			max_line_width = d.width - (4 * marginWidth);
			if (max_line_width < 0) {
				System.out.println("MultiLineLabel (newLabel) max_line_width=" + max_line_width);
				return;
			}
			q = -1;
			t = new StringTokenizer(label, delim);
			num_words = t.countTokens();
			tempStr = new String();
			wordIndex = 0;
			if (num_words == 0) num_words = 1;
			words = new String[(num_words * 4)];
			while (t.hasMoreTokens()) {
				tempStr = t.nextToken();
				line_width = fs.stringWidth(tempStr);
				if (line_width > max_line_width) {
					while (line_width > max_line_width) {
						charIndex = 0;
						wordLen = 0;
						while (wordLen < max_line_width && charIndex < tempStr.length()) {
							wordLen = fs.stringWidth(tempStr.substring(0, charIndex));
							charIndex++;
						}
						charIndex--;
						if (wordLen > max_line_width && charIndex > 1) charIndex--;
						wordLen = fs.stringWidth(tempStr.substring(0, charIndex));
						ensureWordSlot();
						words[wordIndex] = tempStr.substring(0, charIndex);
						tempStr = tempStr.substring(charIndex, tempStr.length());
						line_width -= fs.stringWidth(words[wordIndex]);
						wordIndex++;
					}
					ensureWordSlot();
					words[wordIndex] = tempStr;
					wordIndex++;
				} else {
					ensureWordSlot();
					words[wordIndex] = tempStr;
					wordIndex++;
				}
			}
			num_words = wordIndex;
		}
	}
	
	/**
	 * Paints the label, text justifying it according to
	 * the label's alignment.
	 * @param graph the specified Graphics window
	 * @see measure, setAlignment
	 */
	public synchronized void paint(Graphics graph) {
		int x, y;
		Color savedColor = null;
		Dimension d = getSize();
		// A zero ascent or line height means no layout has run yet, so measure is called before
		// drawing.
		if (line_ascent == 0 || (line_height == 0)) measure();
		verticalAlignment = getVerticalAlignment();
		if (verticalAlignment == TOP) y = line_height; else // else vertically center label
		y = line_ascent + (d.height - num_lines * line_height) / 2;
		if (!enabled) savedColor = getForeground();
		for (int i = 0; i < num_lines; i++) {
			switch (alignment) {
				case LEFT:
					x = marginWidth;
					break;

				case RIGHT:
					x = d.width - marginWidth - line_widths[i];
					break;

				default:
					// Centering uses the whole width and ignores marginWidth.
					x = (d.width - line_widths[i]) / 2;
					break;
			}
			// The first line that would start above or left of the component, or that has no text,
			// stops painting for all the lines that follow.
			if (x < 0 || y < 1 || lines[i] == null) {
				System.out.println("MultiLineLabel (paint): x=" + x + "y=" + y + "lines[" + i + "]=" + lines[i]);
				return;
			}
			if (enabled) graph.drawString(lines[i], x, y); else {
				// When disabled, the text is drawn twice, a highlight offset by one pixel and then
				// a shadow, to give an etched grey look.
				graph.setColor(SystemColor.controlLtHighlight);
				graph.drawString(lines[i], x + 1, y + 1);
				graph.setColor(SystemColor.controlShadow);
				graph.drawString(lines[i], x, y);
			}
			y += line_height;
		}
		if (!enabled) super.setForeground(savedColor);
	}
	
	/**
	 * Set the Alignment for this label to the specified alignment.
	 * @param alignment one of the Alignment constants
	 *			LEFT, CENTER, or RIGHT
	 * defined in this class.
	 * @see     getAlignment
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
		repaint();
	}
	
	/**
	 * Moves and resizes this component when the given width and height
	 * are positive, then builds and measures the label again.
	 */
	public void setBounds(int x, int y, int width, int height) {
		// Non-positive sizes skip the resize, but the label is still measured and repainted.
		if (width > 0 && height > 0) super.setBounds(x, y, width, height);
		newLabel(labelText);
		measure();
		repaint();
	}
	
	/**
	 * Moves and resizes this component to conform to the new
	 * bounding rectangle r.
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}
	
	/**
	 * Enables or disables the MultiLineLabel;  a disabled MultiLineLabel is
	 * drawn in grey.
	 *
	 * @param  enable    <code>true</code> to enable this MultiLineLabel,
	 *                   <code>false</code> to disable it
	 * @see    isEnabled
	 */
	public void setEnabled(boolean enable) {
		if (enabled != enable) {
			enabled = enable;
			repaint();
		}
	}
	
	/**
	 * Set the font.
	 */
	public void setFont(Font f) {
		super.setFont(f);
		measure();
		repaint();
	}
	
	/**
	 * Set the foreground.
	 */
	public void setForeground(Color c) {
		super.setForeground(c);
		repaint();
	}
	
	/**
	 * Sets the label for this MultiLineLabel to the specified
	 * string.
	 * @param   label        the label to be set.
	 */
	public void setLabel(String label) {
		newLabel(label);
		measure();
		repaint();
	}
	
	/**
	 * Sets the label for this MultiLineLabel to the specified
	 * string.
	 * @param   label        the label to be set.
	 * @param   separator    delimiter to break the strings into words
	 */
	public void setLabel(String label, char separator) {
		newLabel(label, separator);
		measure();
		repaint();
	}
	
	/**
	 * Sets the label for this MultiLineLabel to the specified
	 * string.
	 * @param   label        the label to be set.
	 * @param   delim        delimiters to break the strings into words
	 */
	public void setLabel(String label, String delim) {
		newLabel(label, delim);
		measure();
		repaint();
	}
	
	/**
	 * Sets the margin height for this MultiLineLabel to the value given.
	 * @param mh       the new margin height value
	 * @see     getMarginHeight
	 */
	public void setMarginHeight(int mh) {
		// Margins are used only at the next newLabel or measure. This setter only repaints.
		marginHeight = mh;
		repaint();
	}
	
	/**
	 * Sets the margin width for this MultiLineLabel to the value given.
	 * @param mw       the new margin width value
	 * @see     getMarginWidth
	 */
	public void setMarginWidth(int mw) {
		marginWidth = mw;
		repaint();
	}
	
	/**
	 * Set the Vertical Alignment for this label; there is only two vertical
	 * alignment values: top or or center, defaults to center.
	 * @param alignment one of the Vertical Alignment constants
	 *			TOP or CENTER
	 * defined in this class.
	 * @see     getVerticalAlignment
	 */
	public void setVerticalAlignment(int alignment) {
		verticalAlignment = alignment;
		repaint();
	}
}
