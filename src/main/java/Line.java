import java.awt.Point;

/**
 * A segment from p1 to p2, the payload of a ReportVector LINE step.
 */
class Line {
   Point p1;
   Point p2;

   Line(Point a, Point b) { p1 = a; p2 = b; }
}
