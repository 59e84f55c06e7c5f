/*
 * Draws text that wraps to the component's width, breaking at newlines, then at spaces, and inside
 * any word too wide for a line. The wrapped lines are kept in allLines and rebuilt lazily: every
 * setter sets updateLines and repaints, and the next getPreferredSize or paint recomputes the
 * lines from the current font, insets and width. extractLines splits at newline characters and
 * trims each piece, splitLines packs words by pixel width, and splitWord cuts an overlong word
 * into pieces. paint draws the lines one font height apart from a start point that centers the
 * block vertically.
 */
package torrivo.tools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

public class rsMultiLineLabel extends rsLabelCanvas
{
public static final int DEFAULT_WIDTH = 100;

/**
 * Holds the current wrapped lines in order; it is replaced by a new Vector on each recompute.
 */
private Vector allLines     = new Vector();
private FontMetrics fm;
private int pref_width;
private int pref_height;
/**
 * True when the text, font, insets or width have changed since allLines was last built.
 */
private boolean updateLines = true;
/**
 * Width used for wrapping; set by the constructor, then overwritten by setBounds and by each paint
 * from the real size.
 */
private int prefWidth;


public rsMultiLineLabel()
{
	this("", new Insets(0,0,0,0), DEFAULT_WIDTH);
}

public rsMultiLineLabel(int prefWidth)
{
	this("", new Insets(0,0,0,0), prefWidth);
}

public rsMultiLineLabel(String text)
{
	this(text, new Insets(0,0,0,0), DEFAULT_WIDTH);
}

public rsMultiLineLabel(String text, int prefWidth)
{
	this(text, new Insets(0,0,0,0), prefWidth);
}

public rsMultiLineLabel(String newText, Insets margins)
{
	this(newText, margins, DEFAULT_WIDTH);
}

public rsMultiLineLabel(String newText,
                        Insets margins,
                        int prefWidth)
{
	text = newText;
	// A null margin means zero insets on every side.
	if (margins == null)
	{
		insets = new Insets(0,0,0,0);
	}
	else
	{
		insets = margins; // defined in LabelCanvas object
	}

	this.prefWidth = prefWidth;
}



/**
 * Height is (font height + top inset + bottom inset) times the line count; with height 15, insets
 * of 2 and 2, and 3 lines, this gives 57. Width is prefWidth unchanged.
 */
public Dimension getPreferredSize()
{
	fm                 = getFontMetrics(getFont());
	int pref_height    = fm.getHeight() + insets.top + insets.bottom;
	int contentWidth;
	int numberOfLines;

	if (updateLines) // we must re-calc line-splitting
	{
		contentWidth = prefWidth - insets.left -insets.right;
		extractLines(getText(), fm, contentWidth);
		updateLines = false;
	}
 
	numberOfLines = allLines.size();
	return new Dimension(prefWidth, pref_height*numberOfLines);
}

public void setBounds(int x, int y, int width, int height)
{
	super.setBounds(x,y,width,height);
	// The layout's width becomes the wrap width, so lines fit the real bounds.
	prefWidth = width;
	updateLines = true;
	repaint();
}

public void setFont(Font newFont)
{
	super.setFont(newFont);
	updateLines = true;
	repaint();
}

public void setInsets(Insets newInsets)
{
	insets = newInsets;
	updateLines = true;
	repaint();
}

public void setText(String newText)
{
	text = newText;
	updateLines = true;
	repaint();
}

private void extractLines(String text,
                          FontMetrics f,
                          int fieldWidth)
{
	Vector hardReturnLines = new Vector(); 	// lines selected only
										   	// by \n characters
	int hardReturnPosn     = 0;
	int startOfNewline     = 0;

	// this loop extracts lines from the text, splitting only
	// at '\n' 'hard return' characters.

	allLines = new Vector();

	while ((hardReturnPosn = text.indexOf('\n', startOfNewline))!= -1)
	{
		hardReturnLines.addElement(text.substring(startOfNewline,
			hardReturnPosn));
		startOfNewline = hardReturnPosn+1;
	}
	// Text after the last newline, or all of it when there is none, forms the last piece; a
	// trailing newline gives an empty piece.
	hardReturnLines.addElement(this.text.substring(startOfNewline));

	for (int i=0; i<hardReturnLines.size(); i++)
	{
		splitLines(((String)hardReturnLines.elementAt(i)).trim(),f, fieldWidth );
	}
}







/**
 * Returns the baseline of the first line so the block is centered: with content height 100, font
 * height 15, 3 lines, descent 3 and top inset 0, y is (100 - 45) / 2 + 15 - 3 = 39.
 */
protected Point labelLocation(Graphics g)
{
	Dimension size = getSize();
	FontMetrics fm = g.getFontMetrics();
	int fontHeight = fm.getHeight();
	int contentHeight = size.height -insets.top-insets.bottom;
	int x = insets.left;
	int y =
	(contentHeight - fontHeight * allLines.size()) / 2 + fontHeight - fm.getDescent()
	+ insets.top;

	return new Point(x, y);
}




public void paint(Graphics g)
{
	Point start;
	int x,y;
	int contentWidth;

	g.setFont(getFont());
	g.setColor(getForeground());

	fm = getFontMetrics(getFont());
	// The new width only changes the wrapping when updateLines is set.
	prefWidth = getSize().width;

	if (updateLines) // we must re-calc line-splitting
	{
		contentWidth = prefWidth - insets.left -insets.right;
		extractLines(getText(), fm, contentWidth);
		updateLines = false;
	}

	start     = labelLocation(g);
	x         = start.x;
	y         = start.y;
                          
	for (int i=0; i<allLines.size();i++)
	{
		g.drawString((String)allLines.elementAt(i), x, y);
		y += fm.getHeight();
	}
}

/**
 * Packs words from left to right, measuring each word with its leading space. A line is closed
 * once the running width reaches fieldWidth, and the word that overflowed starts the next line.
 */
private void splitLines(String nonEmptyString,
                        FontMetrics f,
                        int fieldWidth)
{
	int strWidth = f.stringWidth(nonEmptyString);
	int endPos   = 0;
	int startPos = 0;

	int lastSpacePosn = 0;

	int str_width = 0;
	int length    = 0;

	int splitError = 0;

	// A string no wider than the field becomes one line as it is.
	if (strWidth <= fieldWidth) // the entire string fits within the field.
	{
		allLines.addElement(nonEmptyString);
		return;
	}
	else
	{
		endPos = 0;
		startPos = 0;
		lastSpacePosn = 0;
		str_width = 0;
		length = nonEmptyString.length();
		while (endPos != length)
		{
			// endPos is the next space after the current word, or the string's end; the loop stops
			// after the last word.
			endPos = nonEmptyString.indexOf(" ", lastSpacePosn+1);

			if (endPos == -1)
			{
				endPos = length;
			}
			strWidth = f.stringWidth(
					nonEmptyString.substring(lastSpacePosn,endPos));

			// For a word wider than a whole line, the pending words go out as a line and splitWord
			// emits full-width pieces of the word. startPos then moves past those pieces, so the
			// word's remainder starts the next line with its width as the running total.
			if (strWidth > fieldWidth) // one word is longer than one line
			{
					if (lastSpacePosn > startPos) // first line is not empty
					{
						allLines.addElement(
						nonEmptyString.substring(startPos,lastSpacePosn));
						startPos = lastSpacePosn+1;
					}

					splitError = splitWord(
						nonEmptyString.substring(startPos,endPos), f, fieldWidth );
					startPos   = startPos+ splitError;
					if (startPos == lastSpacePosn)
					{
						startPos++;
					}
					lastSpacePosn = endPos;
					str_width = f.stringWidth(
						nonEmptyString.substring(startPos,lastSpacePosn));
			}
			else
			{
				str_width += strWidth;
				if(str_width < fieldWidth) // we can still add more to this line
				{
					lastSpacePosn = endPos;
				}
				else
				{
					allLines.addElement(
						nonEmptyString.substring(startPos,lastSpacePosn));
					startPos      = lastSpacePosn+1;
					lastSpacePosn = endPos;
					str_width = strWidth;
				}
			}
		}
		// The words still pending after the last word form the final line.
		allLines.addElement(
		nonEmptyString.substring(startPos, endPos));
		return;
	}
}

/**
 * Emits lines of w that fit fieldWidth and returns how many characters were emitted, leaving the
 * remainder for the caller; a w narrower than the field is emitted whole.
 */
private int splitWord(String w, FontMetrics f, int fieldWidth)
{
	String formingWord = w;
	int remainingStrLength = formingWord.length();
	int cumStrWidth        = f.stringWidth(formingWord);
	int widthPosn          = 0;

	int startPosn    = 0;
	int currentPosn  = widthPosn;
	int howManyChars = 0;

	String remainingStr = null;
	String extractedLine = null;

	if (cumStrWidth < fieldWidth)
	{
		allLines.addElement(formingWord);
		return formingWord.length();
	}
	else
	{
		howManyChars  = 0;
		while (cumStrWidth > fieldWidth && formingWord.length() > 1)
		{
			// The first guess scales the length by field width over word width: 20 chars at 300 px
			// in a 100 px field gives 6. The guess is then clamped to 1 through length minus 1.
			widthPosn     = (int) ( formingWord.length() / ((double) cumStrWidth / fieldWidth) );
			widthPosn     = Math.max(1, Math.min(widthPosn, formingWord.length() - 1));
			currentPosn   = f.stringWidth(formingWord.substring(startPosn,widthPosn));
			// The guess is corrected one character at a time: forward until the prefix reaches the
			// field width and then back one, or backward until it fits.
			if (currentPosn < fieldWidth) // shift along the word 1 character
			{
				while (currentPosn < fieldWidth )
				{
					currentPosn += f.charWidth(formingWord.charAt(widthPosn));
					widthPosn++;
				}
				widthPosn--;
			}
			else // backup up the word one character
			{
				do
				{
					widthPosn--;
					currentPosn -= f.charWidth(formingWord.charAt(widthPosn));
				}
				while (currentPosn > fieldWidth && widthPosn > 0);
			}
			// At least one character is taken each round, so the word always shrinks.
			if (widthPosn < 1)
			{
				widthPosn = 1;
			}

			extractedLine = formingWord.substring(startPosn,widthPosn);
			howManyChars += widthPosn;
			allLines.addElement(extractedLine);

			// The rest of the word is measured again; the loop ends once it fits or only one
			// character is left.
			remainingStr    = formingWord.substring(widthPosn);
			formingWord     = remainingStr;
			cumStrWidth   = f.stringWidth(remainingStr);
		}
		return howManyChars;
	}
}

}
