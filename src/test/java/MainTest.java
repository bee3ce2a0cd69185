/*
 * Exercises the applet end to end through the entry points its host would use. Each test builds a
 * fresh Frame-hosted applet, picks a mode by sending action events for the checkboxes, and clicks
 * through the canvas mouse methods. It then checks the canvas point list, root node, wait time and
 * off-screen pixel colours; the tests use checkbox indexes 0, 1 and 2 as insert, delete and
 * search.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the applet as its host would: in a displayable Frame, init(), then its own event methods.
 * Needs a display (xvfb-run on a headless machine).
 */
public class MainTest {
  Frame frame;
  main applet;
  RANGECanvas canvas;

  @Before
  public void start() {
    frame = new Frame();
    applet = new main();
    frame.add(applet);
    // addNotify comes before init so the frame and applet are already displayable while init runs.
    frame.addNotify();
    applet.init();
    canvas = applet.drawcanvas;
  }

  @After
  public void stop() {
    frame.dispose();
  }

  void choose(int i) {
    // The checkbox is the event target; the assertion fails if handleEvent reports the event as
    // unhandled.
    assertTrue(applet.handleEvent(new Event(applet.cbs[i], Event.ACTION_EVENT, null)));
  }

  void click(int x, int y) {
    canvas.mouseDown(null, x, y);
  }

  Color pixel(int x, int y) {
    // Reads the off-screen buffer rather than the screen, so no painting is needed; the cast
    // requires offscr to be a BufferedImage.
    return new Color(((BufferedImage) canvas.offscr).getRGB(x, y));
  }

  @Test
  public void startLaysOutCanvasAndOperations() {
    assertEquals(new Dimension(1240, 720), canvas.getSize());
    assertSame(applet.cbs[0], applet.cbg.getSelectedCheckbox());
    assertEquals(8, applet.ranger.getValue());
    assertEquals(700, canvas.waitTime);
  }

  @Test
  public void insertClickAddsRedPoint() {
    click(100, 200);
    assertEquals(1, canvas.points.size());
    assertEquals(Color.red, pixel(100, 200));
  }

  @Test
  public void deleteRemovesNearestPointAndIgnoresEmptyCanvas() {
    click(100, 100);
    click(300, 200);
    choose(1);
    // (110,105) is about 11 px from (100,100) and about 212 px from (300,200), so the first point
    // is the one removed.
    click(110, 105);
    assertEquals(1, canvas.points.size());
    assertEquals(300, ((RPoint) canvas.points.elementAt(0)).x);
    assertEquals(Color.white, pixel(100, 100));
    // The first click removes the last point; the second lands on an empty canvas and must leave
    // the list empty without failing.
    click(0, 0);
    click(0, 0);
    assertEquals(0, canvas.points.size());
  }

  @Test
  public void searchModeBuildsTreeAndOtherModesDropIt() {
    choose(2);
    assertNull(canvas.ROOT);
    choose(0);
    click(100, 100);
    click(300, 200);
    choose(2);
    assertEquals(200, canvas.ROOT.midrange);
    assertEquals(Color.black, pixel(200, 400));
    choose(1);
    assertNull(canvas.ROOT);
    assertEquals(Color.white, pixel(200, 400));
  }

  @Test
  public void dragSearchColoursReportedAndVisitedPoints() {
    int[][] pts = {{100, 100}, {300, 200}, {500, 400}, {700, 150}, {900, 600}, {400, 300}};
    for (int i = 0; i < pts.length; i++) click(pts[i][0], pts[i][1]);
    choose(2);
    canvas.setWaitTime(0);
    // The drag spans (250,120) to (600,400), so the three points inside are expected blue,
    // (700,150) magenta and (100,100) still red.
    click(250, 120);
    canvas.mouseDrag(null, 400, 300);
    canvas.mouseUp(null, 600, 400);
    assertEquals(Color.blue, pixel(300, 200));
    assertEquals(Color.blue, pixel(400, 300));
    assertEquals(Color.blue, pixel(500, 400));
    assertEquals(Color.magenta, pixel(700, 150));
    assertEquals(Color.red, pixel(100, 100));
    assertEquals(Color.orange, pixel(250, 300));

    click(700, 100);
    canvas.mouseUp(null, 700, 500);
    assertEquals(Color.red, pixel(700, 150));
  }

  @Test
  public void scrollbarSetsWaitTime() {
    applet.ranger.setValue(3);
    applet.handleEvent(new Event(applet.ranger, Event.SCROLL_ABSOLUTE, null));
    assertEquals(1200, canvas.waitTime);
  }
}
