/*
 * Holds an integer point that adds itself to a vector, either always or only when inside an
 * inclusive rectangle, and gives x or y differences for sorting.
 */
import java.util.Vector;

class RPoint {                                      
   int x;
   int y;

   RPoint(int x1, int y1) {
      x = x1;
      y = y1;
   }

   void Report(Vector v) { v.addElement(this); }

   void Report(int xmin, int xmax, int ymin, int ymax, Vector v) {
      if (xmin <= x && x <= xmax && ymin <= y && y <= ymax) 
         Report(v);
   }

   int compareToX(RPoint other) { return x - other.x; }

   int compareToY(RPoint other) { return y - other.y; } 
}
