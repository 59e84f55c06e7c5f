/*
 * Lays out a container's visible children on a fixed grid of rows by columns. Each component's
 * cell position and span come from the rsRCInfo stored for it in the hashtable by setRCInfo, and
 * any component without an entry keeps its bounds. Row and column indexes are 1-based, and the
 * preferred and minimum sizes are the container's current size.
 */
package torrivo.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 *	Layout manager placing the components on a grid of rows and columns,
 *	each component spanning the cells given by its rsRCInfo.
 */
public class rsRCLayout implements LayoutManager
{

    /**
     * Both must be nonzero, because layoutContainer divides by them.
     */
    public int rows, cols;
    protected Hashtable ht = new Hashtable();

    public rsRCLayout( int r, int c )
    {
        rows = r;
        cols = c;
    }

    public String toString()
    {
        return getClass().getName();
    }

    public void addLayoutComponent( String name, Component comp )
    {
    }

    public void removeLayoutComponent( Component comp )
    {
    }

    public Dimension preferredLayoutSize( Container target )
    {
        return target.getSize();
    }

    public Dimension minimumLayoutSize( Container target )
    {
        return target.getSize();
    }

    public void layoutContainer( Container target )
    {
        Insets insets = target.getInsets();
        Component comps[] = target.getComponents();
        Dimension size = target.getSize();
        Rectangle r = new Rectangle();

        if( comps.length == 0 )
        {
            return;
        }

        int left = insets.left + insets.right;
        int top = insets.top + insets.bottom;
        int avwidth  = size.width - left;
        int avheight = size.height - top;
        // For example, an available width of 103 with 10 columns gives a cell width of 10 and 3
        // leftover pixels; the first three columns get one extra pixel each.
        int cw = avwidth / cols;
        int ch = avheight / rows;
        int lc = avwidth % cols;
        int lr = avheight % rows;

        for( int i = 0; i < comps.length; i++ )
        {
            Component c = comps[i];

            if( c.isVisible() )
            {
                rsRCInfo rc = ( rsRCInfo )ht.get( c );

                if( rc != null )
                {
                    r.x = ( rc.col - 1 ) * cw + insets.left;
                    r.y = ( rc.row - 1 ) * ch + insets.top;

                    r.width = rc.cols * cw;
                    r.height = rc.rows * ch;

                    //	spread the remaining pixels over the first columns and rows
                    if( rc.col <= lc )
                    {
                        // For a component starting at column 2, spanning 3 columns, with 3
                        // leftover pixels: x shifts by 1 for the column before it, and width grows
                        // by min(3, 2) = 2 for columns 2 and 3.
                        r.x += rc.col - 1;
                        r.width += Math.min( rc.cols, lc - ( rc.col - 1 ) );
                    }
                    else
                    {
                        // Components past the widened columns shift by all the leftover pixels.
                        r.x += lc;
                    }

                    if( rc.row <= lr )
                    {
                        r.y += rc.row - 1;
                        r.height += Math.min( rc.rows, lr - ( rc.row - 1 ) );
                    }
                    else
                    {
                        r.y += lr;
                    }
                    c.setBounds( r.x, r.y, r.width, r.height );
                }
            }
        }
    }

    public void setRCInfo( Component component, rsRCInfo info )
    {
        // Hashtable.put replaces any earlier entry for the same component.
        ht.put( component, info.clone() );
    }

    public void setRCInfo( Component component, int row, int col, int rows, int cols )
    {
        ht.put( component, new rsRCInfo( row, col, rows, cols ) );
    }
}
