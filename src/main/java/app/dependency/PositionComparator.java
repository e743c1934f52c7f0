/*
 * Orders layout nodes by their graph node's coordinate on the axis picked by the layout's
 * direction, so sorted siblings get linked in on-screen order.
 */
package app.dependency;

import app.bits.TextLabel;
import java.util.Comparator;

/**
 * Orders layout nodes by the position of their graph nodes.
 */
final class PositionComparator implements Comparator {
    private final TidyTreeLayout layout;

    PositionComparator(TidyTreeLayout layout) {
        this.layout = layout;
    }

    public int compare(Object o1,Object o2) {
        TextLabel t1 = ((LayoutNode)o1).node;
        TextLabel t2 = ((LayoutNode)o2).node;
        double coord1 = 0.0D;
        double coord2 = 0.0D;
        // The 'd' and 'u' directions compare Y; 'l', 'r' and any other character compare X.
        if (TidyTreeLayout.getDirection(this.layout) == 'd' ||
                TidyTreeLayout.getDirection(this.layout) == 'u') {
            coord1 = t1.getY();
            coord2 = t2.getY();
        } else {
            coord1 = t1.getX();
            coord2 = t2.getX();
        }
        // Equal coordinates return 0, and the stable object sort keeps such nodes in their input
        // order.
        if (coord1 < coord2) return -1;
        else if (coord1 > coord2) return 1;
        else return 0;
    }
}


// class PositionComparator
