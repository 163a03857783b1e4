/* Stand-in for the CSS host application's grid bag helper. */
package css.core.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagAdder
{
    public static void add(Container p_parent, Component p_child, int p_x, int p_y, double p_weightX,
            double p_weightY, int p_width, int p_height, int p_anchor, int p_fill, int p_top, int p_left,
            int p_bottom, int p_right, int p_pad)
    {
        p_parent.add(p_child, new GridBagConstraints(p_x, p_y, p_width, p_height, p_weightX, p_weightY,
                p_anchor, p_fill, new Insets(p_top, p_left, p_bottom, p_right), p_pad, p_pad));
    }
}
