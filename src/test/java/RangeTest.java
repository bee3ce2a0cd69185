/*
 * Checks the 2-D range search against a brute-force scan. Each point's own Report call collects
 * the expected points for the same inclusive bounds, and the tree built by CreateTrees and queried
 * through Search2D must return exactly those. A second test captures standard output to pin the
 * printed form of a root's range_tree.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.Vector;
import org.junit.Test;

public class RangeTest {

  static Vector search(Vector pts, int lowx, int highx, int lowy, int highy) {
    Node2d root = Range.CreateTrees(pts);
    return Range.Search2D(lowx, highx, lowy, highy, root, new ReportVector(), 720);
  }

  static void assertMatchesScan(Vector pts, int lowx, int highx, int lowy, int highy) {
    Vector expected = new Vector();
    for (int i = 0; i < pts.size(); i++)
      ((RPoint) pts.elementAt(i)).Report(lowx, highx, lowy, highy, expected);
    Vector found = search(pts, lowx, highx, lowy, highy);
    assertEquals(expected.size(), found.size());
    assertTrue(found.containsAll(expected));
  }

  static Vector points(int[][] xy) {
    Vector v = new Vector();
    for (int i = 0; i < xy.length; i++) v.addElement(new RPoint(xy[i][0], xy[i][1]));
    return v;
  }

  @Test
  public void searchFindsExactlyThePointsWithinInclusiveBounds() {
    assertNull(Range.CreateTrees(new Vector()));
    assertEquals(0, search(new Vector(), 0, 10, 0, 10).size());

    assertEquals(1, search(points(new int[][] {{5, 5}}), 5, 5, 5, 5).size());
    assertEquals(0, search(points(new int[][] {{5, 5}}), 6, 9, 0, 9).size());

    Vector onBounds = points(new int[][] {{10, 10}, {20, 20}, {10, 20}, {20, 10}, {9, 15}, {21, 15}, {15, 9}, {15, 21}});
    // Only the four corners lie within [10,20]x[10,20]; each of the other points is one unit past
    // an edge.
    assertEquals(4, search(onBounds, 10, 20, 10, 20).size());

    Random random = new Random(7);
    for (int t = 0; t < 500; t++) {
      Vector pts = new Vector();
      int n = 1 + random.nextInt(20);
      for (int i = 0; i < n; i++) pts.addElement(new RPoint(random.nextInt(12), random.nextInt(12)));
      // Bounds run from -1 to 12, one step past the 0..11 coordinates on each side, so queries
      // that are empty or cover everything also occur.
      int x1 = random.nextInt(14) - 1, x2 = random.nextInt(14) - 1;
      int y1 = random.nextInt(14) - 1, y2 = random.nextInt(14) - 1;
      assertMatchesScan(pts, Math.min(x1, x2), Math.max(x1, x2), Math.min(y1, y2), Math.max(y1, y2));
    }
  }

  @Test
  public void print1dtreeIndentsKeysByDepth() {
    Node2d root = Range.CreateTrees(points(new int[][] {{1, 30}, {2, 10}, {3, 20}}));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // The finally block puts System.out back even if printing throws.
    System.setOut(new PrintStream(out, true));
    try {
      Range.print1dtree(root.range_tree, 0);
    } finally {
      System.setOut(old);
    }
    String n = System.lineSeparator();
    // Keys appear in sorted order with five spaces per depth: root 25, then 15 (midway between 10
    // and 20) and 30, then leaves 10 and 20.
    assertEquals("          10" + n + "     15" + n + "          20" + n + "25" + n + "     30" + n, out.toString());
  }
}
