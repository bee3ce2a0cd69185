import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * All drawing goes into offscr first, and is then copied to the screen in a single drawImage.
 */
class RANGECanvas extends Canvas {
   Image offscr;                     //Offscreen drawing variable.
   int Xsize, Ysize;            //Dimensions of window.
   Node2d ROOT;               //Root of tree.
   Vector points;               //Vector containing points in the tree.

                                //Remember some items from last event.
   int last_x;                  //mouse coordinates.
   int last_y;
   int eventtype;               //Defined as:  1:  Nothing
                                //running
                                //right now.  0:
                                //Region has been
                                //selected.
   int insert;                  //Modes for inserting, searching, 
                                //deleting point.
                                //0=insert point, 1=delete point, 
                                //2=search for region.

   int waitTime;                //Time to wait before updating screen.

   RANGECanvas(int x_size, int y_size, Image drawarea) {
      super();
      Graphics draw = drawarea.getGraphics();
      resize(x_size, y_size);

      offscr = drawarea;
      draw.setColor(Color.white);
      draw.fillRect(0, 0, x_size, y_size);
      insert = 0;
      Xsize = x_size;
      Ysize = y_size;

      ROOT = null;
      points = new Vector();
      last_y = 0;
      last_x = 0;
      eventtype = 1;

   }

   //Set waitTime for showing
   //successive steps in insertion and
   //search animation.
   void setWaitTime(int t) {
      waitTime = t;
   }

   //Switch to insert mode.
   void setInsert() {
      // The tree is dropped because inserts and deletes change points, so no split lines are drawn
      // until search mode rebuilds it.
      ROOT = null;
      insert = 0;
      paintroot(ROOT);

   }

   //Switch to delete mode.
   void setDelete() {
      ROOT = null;
      insert = 1;
      paintroot(ROOT);
   }

   //Switch to search mode, creating
   //the appropriate tree.
   void setSearch() {
      // CreateTrees sorts the shared points vector in place by x and returns null when it is
      // empty.
      ROOT = Range.CreateTrees(points);
      insert = 2;
      paintroot(ROOT);

   }

   //Update the screen.
   public void paintroot(Node2d root) {
      Graphics draw = offscr.getGraphics();
      draw.setColor(Color.white);
      draw.fillRect(0, 0, Xsize, Ysize);
      display(draw);
      Graphics screen = getGraphics();
      screen.drawImage(offscr, 0, 0, this);
      screen.dispose();
   }

   //Copy the offscreen image to the screen.
   public void paint(Graphics g) {
      g.drawImage(offscr, 0, 0, this);
   }

   //Drawing function that draws vertical lines in a 2-D tree.
   void drawVerticalLines(Node2d root, int depth, Graphics draw) {
      //Stop at leaves and below depth 3.
      if (root.point != null || depth > 3) return;

      //Shallower lines are drawn thicker.
      for (int i = 0; i < 4 - depth; i++) {
         // Depth 0 gives i = 0..3, lines at midrange-3..midrange+3, a 7-pixel band; depth 3 gives
         // one line.
         draw.setColor(Color.black);
         draw.drawLine(root.midrange - i, 0, root.midrange - i, Ysize);
         draw.drawLine(root.midrange + i, 0, root.midrange + i, Ysize);
      }
      //Print Depth.
      draw.setColor(Color.black);
      draw.drawString(String.valueOf(depth), root.midrange - 10, 20);
      // Leaves end the recursion above, because their LEFT and RIGHT are neighbour links and would
      // walk the leaf chain instead.
      drawVerticalLines(root.LEFT, depth + 1, draw);
      drawVerticalLines(root.RIGHT, depth + 1, draw);
   }

   //Draw tree's vertical sub-regions and points.
   void display(Graphics draw) {
      if (ROOT != null) drawVerticalLines(ROOT, 0, draw);

      //Set the color to draw points.
      draw.setColor(Color.red);
      //Draw little ovals where points are supposed to be.
      for (int i = 0; i < points.size(); i++) {
         // Each dot is 6x6, centred on the point.
         draw.fillOval(((RPoint) points.elementAt(i)).x - 3, ((RPoint) points.elementAt(i)).y - 3, 6, 6);
      }
   }

   //Draw orange rectangle for mouse search.
   public boolean mouseDrag(Event ev, int x, int y) {
      if (eventtype == 1) return true;           //Must have started search on a
      //separate mouse down event.

      Graphics gra = getGraphics();
      // Repainting from offscr first erases the previous drag rectangle.
      paint(gra);
      gra.setColor(Color.orange);
      gra.drawRect(Math.min(last_x, x), Math.min(last_y, y), Math.abs(x - last_x), Math.abs(last_y - y));
      gra.dispose();
      return true;
   }

   //End mouse search and run Search function to animate/search for points/regions.
   public boolean mouseUp(Event ev, int x, int y) {
      Graphics graph;
      ReportVector rep = new ReportVector();
      if (eventtype == 1) return true;     //Must have started selecting on a
      //separate mouse down event.
      eventtype = 1;
      // eventtype is reset before this check, so a zero-width or zero-height drag still ends the
      // selection, just without searching.
      if (last_x == x || last_y == y) return true;

      //Show the selected region.
      graph = offscr.getGraphics();
      // min and abs normalise the rectangle, so dragging in any direction works.
      Rectangle r = new Rectangle(Math.min(last_x, x), Math.min(last_y, y), Math.abs(x - last_x), Math.abs(last_y - y));
      // Search2D's bounds are inclusive, so points on the right and bottom edges are inside too.
      Rectangle selected = new Rectangle(r.x, r.y, r.width + 1, r.height + 1);
      graph.setColor(Color.orange);
      graph.drawRect(r.x, r.y, r.width, r.height);

      //Perform actual search and get vector containing animation elements.
      Range.Search2D(Math.min(last_x, x), Math.max(last_x, x), Math.min(y, last_y), Math.max(last_y, y), ROOT, rep, Ysize);

      // Both start empty, so the final frame is valid even when the search records no DELAY or INIT
      // step, as with an empty tree.
      RPoint[] pts = new RPoint[0];
      Rectangle[] rects = new Rectangle[0];
      //Iterate through the animation elements, executing them.
      for (int i = 0; i < rep.size(); i = i + 2) {
         // rep holds pairs: an Integer step code at i and its payload at i + 1, hence the stride
         // of 2.
         switch (((Integer) rep.elementAt(i)).intValue()) {
            case ReportVector.POINT:                //draw point.
               Point point = ((Point) rep.elementAt(i + 1));
               graph.fillOval(point.x - 3, point.y - 3, 6, 6);
               break;
            case ReportVector.LINE:                 //draw vertical line.
               Line l = (Line) rep.elementAt(i + 1);
               graph.drawLine(l.p1.x, l.p1.y, l.p2.x, l.p2.y);
               break;
            case ReportVector.RECTANGLE:            //draw rectangle
               Rectangle r1 = (Rectangle) rep.elementAt(i + 1);
               graph.fillRect(r1.x, r1.y, r1.width, r1.height);
               break;
            case ReportVector.COLOR:                //set color
               graph.setColor((Color) rep.elementAt(i + 1));
               break;
            case ReportVector.DELAY:                //show selected region, points in blue or magenta.
               graph.setColor(Color.orange);
               graph.drawRect(r.x, r.y, r.width, r.height);
               pts = (RPoint[]) rep.elementAt(i + 1);
               for (int j = 0; j < pts.length; j++) {
                  // Visited points inside the selection are blue, the others magenta.
                  if (selected.inside(pts[j].x, pts[j].y)) graph.setColor(Color.blue);
                  else graph.setColor(Color.magenta);
                  graph.fillOval(pts[j].x - 3, pts[j].y - 3, 6, 6);
               }
               // Each visited-point frame is copied out and held for waitTime ms, so the steps can
               // be followed.
               Graphics screen = getGraphics();
               paint(screen);
               screen.dispose();
               try {Thread.sleep(waitTime);}                //if too fast, break up transitions.
               catch (Exception e) {}
               break;
            case ReportVector.INIT:                 //initialize.
               graph.setColor(Color.white);
               graph.fillRect(0, 0, Xsize, Ysize);
               graph.setColor(Color.lightGray);
               // Each init step redraws from white, with every slab collected so far in light
               // gray.
               rects = (Rectangle[]) rep.elementAt(i + 1);
               for (int j = 0; j < rects.length; j++) {
                  graph.fillRect(rects[j].x, rects[j].y, rects[j].width, rects[j].height);
               }
               break;
            case ReportVector.DRAWPOINTS:           //draw points in tree.
               display(graph);
         }
      }

      //Put up last frame of animation, repeating initialization.
      graph.setColor(Color.white);
      // The final frame replays the last init rectangles and the last visited-point set, so the
      // screen ends on the completed search.
      graph.fillRect(0, 0, Xsize, Ysize);
      graph.setColor(Color.lightGray);
      for (int j = 0; j < rects.length; j++) {
         graph.fillRect(rects[j].x, rects[j].y, rects[j].width, rects[j].height);
      }
      graph.setColor(Color.orange);
      graph.drawRect(r.x, r.y, r.width, r.height);
      display(graph);
      for (int j = 0; j < pts.length; j++) {
         if (selected.inside(pts[j].x, pts[j].y)) graph.setColor(Color.blue);
         else graph.setColor(Color.magenta);
         graph.fillOval(pts[j].x - 3, pts[j].y - 3, 6, 6);
      }

      Graphics screen = getGraphics();
      paint(screen);
      screen.dispose();
      return true;
   }

   //Handle insert, delete, search initiation (mouse press)
   public boolean mouseDown(Event ev, int x, int y) {
      // Mode 0 appends a point, mode 1 removes the nearest one, and any other mode starts a drag
      // selection.
      if (insert == 0) points.addElement(new RPoint(x, y));
      else if (insert == 1) points.removeElement(NearestPoint(x, y));
      else {                                       //Handle search mode mouse press.
         last_x = x;
         last_y = y;
         eventtype = 0;
      }
      // ROOT is null outside search mode, so there only the dots are redrawn.
      paintroot(ROOT);
      return true;
   }

   //Return the point closest to input point.
   RPoint NearestPoint(int x, int y) {
      // Stays null when there are no points, which is then what gets removed.
      RPoint smallseen = null;
      double sdist = 0;

      for (int i = 0; i < points.size(); i++) {
         int dx = ((RPoint) points.elementAt(i)).x - x;
         int dy = ((RPoint) points.elementAt(i)).y - y;
         // Squared distances give the same order as true distances; on a tie the earlier point is
         // kept.
         if (smallseen == null || (dx * dx) + (dy * dy) < sdist) {
            smallseen = ((RPoint) points.elementAt(i));
            sdist = dx * dx + dy * dy;
         }
      }
      return smallseen;
   }
}
