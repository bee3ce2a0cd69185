/**
 * In a leaf, LEFT and RIGHT link the neighbouring leaves in x order; range_tree holds every point
 * under this node, sorted by y.
 */
class Node2d {
   Node1d range_tree = null;
   int midrange;
   Node2d LEFT;
   Node2d RIGHT = null;
   RPoint point;           //If not a leaf node, then point should be null.

   Node2d() { LEFT = null; RIGHT = null; point = null; }
}
