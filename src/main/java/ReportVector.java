/*
 * Records a sequence of drawing steps as pairs in one Vector: each add method appends an Integer
 * tag and then its payload, so a tag sits at every even index and its payload at the next odd one.
 * Readers walk the pairs through size and elementAt.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

class ReportVector {
  static final int POINT    = 0;
  static final int LINE     = 1;
  static final int RECTANGLE= 2;
  static final int COLOR    = 3;
  static final int DELAY    = 4;
  static final int INIT     = 5;
  static final int DRAWPOINTS    = 6;
  Vector v = new Vector();

  void addPoint(int x, int y) {
    v.addElement(new Integer(POINT));
    v.addElement(new Point(x, y));
  }

  void addLine(int x1, int y1, int x2, int y2) {
    v.addElement(new Integer(LINE));
    v.addElement(new Line(new Point(x1, y1), new Point(x2, y2)));
  }

  /**
   * Normalizes two corners of any order, so (10,5) and (4,9) give x=4, y=5, width 6, height 4.
   */
  void addRectangle(int x1, int y1, int x2, int y2) {
    v.addElement(new Integer(RECTANGLE));
    v.addElement(new Rectangle(Math.min(x1, x2), Math.min(y1, y2),
                               Math.abs(x1 - x2), Math.abs(y1 - y2)));
  }

  void addColor(Color color) {
    v.addElement(new Integer(COLOR));
    v.addElement(color);
  }

  void addDelay(Vector rpvec) {
    v.addElement(new Integer(DELAY));
    // Every element of rpvec must be an RPoint, or copyInto throws.
    RPoint[] rparr = new RPoint[rpvec.size()];
    rpvec.copyInto(rparr);
    v.addElement(rparr);
  }

  void addInit(Vector rectvec) {
    v.addElement(new Integer(INIT));
    // Every element of rectvec must be a Rectangle, or copyInto throws.
    Rectangle[] rectarr = new Rectangle[rectvec.size()];
    rectvec.copyInto(rectarr);
    v.addElement(rectarr);
  }

  void addDrawPoints() {
    v.addElement(new Integer(DRAWPOINTS));
    // A null payload keeps the tag and payload pairing aligned.
    v.addElement(null);
  }

  int size() {
    return v.size();
  }

  Object elementAt(int i) {
    return v.elementAt(i);
  }
}
