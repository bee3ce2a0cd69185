/**
 * In a leaf, LEFT and RIGHT link the neighbouring leaves in y order, not children.
 */
class Node1d { 
   Node1d LEFT;
   Node1d RIGHT;
   int midrange; 
   RPoint point;       //If not a leaf node, then point should be null.

   Node1d() { LEFT = null; RIGHT = null;  point = null; } 

}
