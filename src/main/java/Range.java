/*
 * Builds a static two-level range tree over points and answers rectangle queries while recording
 * each step as an animation. CreateTrees sorts points by x and pairs nodes level by level into a
 * balanced tree whose midrange values split the x axis. Every node, leaf included, gets its own
 * y-sorted 1d tree from Create1dTree, which is built the same way from the points Gather collects
 * under that node. Search2D walks to the node where the query's x span splits, then down each
 * side, handing subtrees that lie wholly inside the x span to Search1d, which checks y. Every step
 * is appended to a ReportVector as color, shape, init and delay records for the canvas to replay.
 */
import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

class Range {

   //Static vector, reset at the start of each search.
   static Vector searchVector;

   /**
    * Collects every leaf point under root from left to right; root must not be null, and a leaf
    * yields only its own point.
    */
   static void Gather(Node2d root, Vector v) { 
      if (root.point != null) v.addElement(root.point);
      else {  Gather(root.LEFT, v); Gather(root.RIGHT, v); } 
   }

   /**
    * Builds root's y-sorted 1d tree; Gather returns at least one point for any node built by
    * CreateTrees, so leaves[0] below exists.
    */
   static void Create1dTree(Node2d root) {
      Node1d[] leaves;
      Node1d[] parents;
      Vector pointsv = new Vector();
      Gather(root, pointsv);

      int[] leftmin;
      int[] rightmax;
      int[] leftmin2;
      int[] rightmax2;


      RPoint temp;
      //Sort Vector of points by y-value
      for (int i = 0; i < pointsv.size() - 1; i++) {
         for (int j = 0; j < pointsv.size() - 1; j++) {
            if (((RPoint)pointsv.elementAt(j)).compareToY((RPoint)pointsv.elementAt(j + 1)) > 0) {
               temp = (RPoint)pointsv.elementAt(j + 1);
               pointsv.setElementAt(pointsv.elementAt(j), j + 1);
               pointsv.setElementAt(temp, j);

            }
         }
      }

      //Create bottom level of nodes for tree.
      leaves = new Node1d[pointsv.size()];
      leftmin = new int[pointsv.size()];
      rightmax = new int[pointsv.size()];
      int k = 0;
      for (int j = 0; j < pointsv.size(); j++) {
         leaves[j] = new Node1d();
         leaves[j].point = (RPoint) pointsv.elementAt(j);
         // A leaf's midrange is its own y, which Search1d compares against lowy and highy; leftmin
         // and rightmax later hold each subtree's smallest and largest y.
         leaves[j].midrange = k = leaves[j].point.y;
         leftmin[j] = rightmax[j] = k;
      }

      //Point each node to its neighbors.
      for (int i = 1; i < pointsv.size() - 1; i++) {
         leaves[i].LEFT = leaves[i - 1];
         leaves[i].RIGHT = leaves[i + 1];
      }
      leaves[0].LEFT = leaves[pointsv.size() - 1].RIGHT = null;
      if (pointsv.size() >= 2) {
         leaves[0].RIGHT = leaves[1];
         leaves[pointsv.size() - 1].LEFT = leaves[pointsv.size() - 2];
      }

      //Repeately create higher level nodes until root is created.
      while (leaves.length != 1) {
         // Each pass pairs neighbors into parents, and an odd last node is carried up unchanged,
         // so 5 leaves give 3 nodes, then 2, then the root.
         parents = new Node1d[leaves.length / 2 + ((leaves.length % 2 == 0) ? 0 : 1)];
         leftmin2 = new int[leaves.length / 2 + ((leftmin.length % 2 == 0) ? 0 : 1)];
         rightmax2 = new int[leaves.length / 2 + ((rightmax.length % 2 == 0) ? 0 : 1)];
         if (leaves.length % 2 != 0) {
            parents[parents.length - 1] = leaves[leaves.length-1];
            leftmin2[leftmin2.length-1] = leftmin[leftmin.length-1];
            rightmax2[rightmax2.length-1] = rightmax[rightmax.length - 1];
         }

         for (int i = 0; i < leaves.length / 2; i++) {
            parents[i] = new Node1d();
            parents[i].LEFT = leaves[2 * i];
            parents[i].RIGHT = leaves[2 * i + 1];
            // The split lies halfway between the largest y on the left and the smallest on the
            // right, e.g. left 10..20 and right 30..40 give 25.
            parents[i].midrange = (rightmax[2 * i] + leftmin[2 * i + 1]) / 2;
            leftmin2[i] = leftmin[2 * i];
            rightmax2[i] = rightmax[2 * i + 1];
         }
         leaves = parents;
         leftmin = leftmin2;
         rightmax = rightmax2;
      }
      root.range_tree = leaves[0];
   }


   static Node2d CreateTrees(Vector pointsv) {
      // With no points there is no tree; without this return, trees[0] below would fail.
      if (pointsv.size() == 0) return null;
      // Sorts the caller's vector in place by x, so its element order changes.
      for (int i = 0; i < pointsv.size() - 1; i++) {
         for (int j = 0; j < pointsv.size() - 1; j++) {
            if (((RPoint)pointsv.elementAt(j)).compareToX((RPoint)pointsv.elementAt(j + 1)) > 0) {
               
               RPoint temp = (RPoint)pointsv.elementAt(j + 1);                        
               pointsv.setElementAt(pointsv.elementAt(j), j + 1);                 
               pointsv.setElementAt(temp, j);

            }
         }                                                             
      }                                                         


      Node2d[] trees = new Node2d[pointsv.size()];
      int[] leftmin = new int[pointsv.size()];
      int[] rightmax = new int[pointsv.size()];
      int k;
      for (int j = 0; j < pointsv.size(); j++) {
         trees[j] = new Node2d();
         trees[j].point = (RPoint) pointsv.elementAt(j);
         trees[j].midrange = k = trees[j].point.x;
         leftmin[j] = rightmax[j] = k;
         // Each leaf also gets a 1d tree holding its single point, so any child's range_tree can
         // be handed to Search1d.
         Create1dTree(trees[j]);
      }

      trees[0].LEFT = trees[pointsv.size() - 1].RIGHT = null;
      if (pointsv.size() > 1) {
         trees[0].RIGHT = trees[1];
         trees[pointsv.size() - 1].LEFT = trees[pointsv.size() - 2];
      }
      for (int i =1; i < pointsv.size() - 1; i++) {
         trees[i].LEFT = trees[i-1];
         trees[i].RIGHT = trees[i+1];
      }


      while (trees.length != 1) {
         Node2d[] parents = new Node2d[trees.length/2 + ((trees.length%2 == 0) ? 0 : 1)];
         int[] leftmin2 = new int[trees.length/2 + ((leftmin.length%2 == 0) ? 0 : 1)];
         int[] rightmax2 = new int[trees.length/2 + ((rightmax.length%2 == 0) ? 0 : 1)];
         if (trees.length % 2 != 0) {
            parents[parents.length-1] = trees[trees.length-1];
            leftmin2[leftmin2.length-1] = leftmin[leftmin.length-1];
            rightmax2[rightmax2.length-1] = rightmax[rightmax.length - 1];
         }
         
         for (int i = 0; i < trees.length/2; i++) {
            parents[i] = new Node2d();
            parents[i].LEFT = trees[2*i];
            parents[i].RIGHT = trees[2*i+1];
            // Same split rule in x: a left child ending at 40 and a right child starting at 60
            // give midrange 50.
            parents[i].midrange = (rightmax[2*i] + leftmin[2*i+1])/2;
            leftmin2[i] = leftmin[2*i];
            rightmax2[i] = rightmax[2*i+1];

            // Each parent's 1d tree holds every point under both children, gathered again from the
            // leaves.
            Create1dTree(parents[i]);
         }
         trees = parents;
         leftmin = leftmin2;
         rightmax = rightmax2;
      }
      return trees[0];
   }

   /**
    * Resets searchVector, then runs search2; the result holds the points inside the inclusive
    * query box.
    */
   static Vector Search2D(int lowx, int highx, int lowy, int highy, Node2d root, ReportVector rep, int Ysize) {
      searchVector = new Vector();
      return search2(lowx, highx, lowy, highy, root, rep, Ysize);
   }


   static Vector search2(int lowx, int highx, int lowy, int highy, Node2d root, ReportVector rep, int Ysize) {
      Vector points = new Vector();
      Node2d v_split;
      Node2d l;
      Node2d r;
      Node2d v1;
      Vector rect = new Vector();
      Vector reported = new Vector();

      // leftstart and rightstart bound the x strip still being searched, starting at 0 and Ysize;
      // rect collects strips already handled, drawn light gray on each INIT.
      int leftstart = 0;
      int rightstart = Ysize;
      int leftstart2;
      int rightstart2;
      if (root == null) return points;

      //Bounds of the split region, narrowed while walking down each side.
      leftstart2 = rightstart2 = root.midrange;

      v1 = root;
      // Descends until a node's midrange falls within lowx..highx, or a leaf is reached; with
      // midrange 50, x 10..30 goes left, 60..80 goes right, and 40..70 stops here.
      while (v1.point == null) {
         rep.addInit(rect);
         rep.addColor(Color.cyan);
         rep.addRectangle(leftstart, 0, rightstart, Ysize);
         rep.addDrawPoints();
         rep.addColor(Color.yellow);
         rep.addLine(v1.midrange, 0, v1.midrange, Ysize);
         rep.addDelay(reported);

         leftstart2 = rightstart2 = v1.midrange;
         if (highx < v1.midrange) {
            rightstart = v1.midrange;
            v1 = v1.LEFT;
         }
         else if (v1.midrange < lowx) {
            leftstart = v1.midrange;
            v1 = v1.RIGHT;
         }
         else break;
      }
      // At an inner split node the query spans both children: the left path follows the lowx
      // boundary and the right path the highx boundary.
      if (v1.point == null) {
         v_split = v1;
         l = v1.LEFT;
         while (l.point == null) {

            rep.addInit(rect);
            rep.addColor(Color.cyan);
            rep.addRectangle(leftstart2, 0, rightstart, Ysize);
            rep.addColor(Color.yellow);
            rep.addRectangle(leftstart, 0, rightstart2, Ysize);
            rep.addDrawPoints();

            rep.addDelay(reported);

            // When lowx is at or left of l's midrange, all of l's right child lies between lowx
            // and the split, inside the x span, so only y must be checked.
            if (lowx <= l.midrange) {                              // report items in right subtree of l at next level
               rep.addInit(rect);
               rep.addColor(Color.cyan);
               rep.addRectangle(leftstart2, 0, rightstart, Ysize);
               rep.addRectangle(leftstart, 0, l.midrange, Ysize);
               rep.addColor(Color.yellow);
               rep.addRectangle(l.midrange, 0, rightstart2, Ysize);
               rep.addDrawPoints();

               rep.addDelay(reported);

               rect.addElement(new Rectangle(Math.min(l.midrange,rightstart2), 0, Math.abs(rightstart2-l.midrange), Ysize));  //New rectangle


               rep.addInit(rect);
               rep.addColor(Color.cyan);
               rep.addRectangle(leftstart2, 0, rightstart, Ysize);
               rep.addRectangle(leftstart, 0, l.midrange, Ysize);

               rep.addDrawPoints();

               Vector below = new Vector();
               Vector above = new Vector();
               // Every point of that subtree is drawn green, then those below lowy are redrawn red
               // before Search1d reports the ones within the y range.
               greenPoints(l.RIGHT.range_tree, below, above, lowy, highy);  //report right subtree

               rep.addColor(Color.green);

               for (int i = 0; i < above.size(); i++) {
                  RPoint p = ((RPoint)above.elementAt(i));
                  rep.addPoint(p.x, p.y);
               }

               for (int i = 0; i < below.size(); i++) {
                  RPoint p = ((RPoint)below.elementAt(i));
                  rep.addPoint(p.x, p.y);
               }

               rep.addDelay(reported);

               rep.addColor(Color.red);

               for (int i = 0; i < below.size(); i++) {
                  RPoint p = ((RPoint)below.elementAt(i));
                  rep.addPoint(p.x, p.y);
               }


               Search1d(lowy, highy, l.RIGHT.range_tree, points, rep, l.midrange, rightstart2, reported);
               rightstart2 = l.midrange;
               l = l.LEFT;
            }
            else {
               // Otherwise the whole left child lies left of lowx and is skipped.
               leftstart = l.midrange;
               l = l.RIGHT;
            }
         }
         // The leaf ending the path may lie on either side of lowx, so it is tested on both axes;
         // it is added to reported, and drawn, whether or not it matches.
         l.point.Report(lowx, highx, lowy, highy, points);
         rect.addElement(new Rectangle(Math.min(leftstart,rightstart2), 0, Math.abs(rightstart2-leftstart), Ysize));  //New rectangle

         rep.addInit(rect);
         rep.addColor(Color.cyan);
         rep.addRectangle(leftstart2,0,rightstart,Ysize);
         rep.addDrawPoints();
         rep.addColor(Color.yellow);
         rep.addPoint(l.point.x, l.point.y);
         rep.addDelay(reported);

         reported.addElement(l.point);

         rep.addDelay(reported);

         r = v_split.RIGHT;

         while (r.point == null) {

            rep.addInit(rect);
            rep.addColor(Color.cyan);
            rep.addRectangle(leftstart2,0,rightstart,Ysize);
            rep.addDrawPoints();
            rep.addColor(Color.yellow);
            rep.addLine(r.midrange, 0, r.midrange, Ysize);
            rep.addDelay(reported);


            // Mirror of the left path: when highx reaches r's midrange, r's whole left child lies
            // between the split and highx.
            if (r.midrange <= highx) {
               rep.addInit(rect);
               rep.addColor(Color.cyan);
               rep.addRectangle(r.midrange,0,rightstart,Ysize);
               rep.addColor(Color.yellow);
               rep.addRectangle(leftstart2, 0, r.midrange, Ysize);
               rep.addDrawPoints();
               rep.addDelay(reported);

               rect.addElement(new Rectangle(Math.min(leftstart2,r.midrange),0,Math.abs(r.midrange-leftstart2),Ysize));

               rep.addInit(rect);
               rep.addColor(Color.cyan);
               rep.addRectangle(r.midrange,0,rightstart,Ysize);
               rep.addDrawPoints();

               Vector below = new Vector();
               Vector above = new Vector();
               greenPoints(r.LEFT.range_tree, below, above, lowy, highy);

               rep.addColor(Color.green);

               for (int i = 0; i < above.size(); i++) {
                  RPoint p = ((RPoint)above.elementAt(i));
                  rep.addPoint(p.x, p.y);
               }

               for (int i = 0; i < below.size(); i++) {
                  RPoint p = ((RPoint)below.elementAt(i));
                  rep.addPoint(p.x, p.y);
               }

               rep.addDelay(reported);

               rep.addColor(Color.red);

               for (int i = 0; i < below.size(); i++) {
                  RPoint p = ((RPoint)below.elementAt(i));
                  rep.addPoint(p.x, p.y);
               }


               Search1d(lowy, highy, r.LEFT.range_tree, points, rep, leftstart2, r.midrange, reported);
               leftstart2 = r.midrange;
               r = r.RIGHT;
            }
            else {
               // Otherwise the right child lies beyond highx and is skipped.
               rightstart = r.midrange;
               r = r.LEFT;
            }
         }
         r.point.Report(lowx, highx, lowy, highy, points);
         rect.addElement(new Rectangle(Math.min(leftstart2,rightstart),0,Math.abs(leftstart2-rightstart),Ysize));
         rep.addInit(rect);

         rep.addDrawPoints();
         rep.addColor(Color.yellow);
         rep.addPoint(r.point.x,r.point.y);
         rep.addDelay(reported);
         reported.addElement(r.point);
         rep.addDelay(reported);

      }
      else {
         // When the descent ends at a leaf, only that point can match, and it is marked reported
         // only if it lies inside.
         v1.point.Report(lowx, highx, lowy, highy, points);
         if (lowx <= v1.point.x && v1.point.x <= highx &&
               lowy <= v1.point.y && v1.point.y <= highy) {
            reported.addElement(v1.point);
         }
      }
      rep.addDelay(reported); 
      return points;
   }

   //Add elements from the current tree in place in a 1d range tree to below or above
   //vector.
   static void greenPoints(Node1d root, Vector below, Vector above, int lowy, int highy) {
      // Goes to the leftmost leaf, then follows the leaf chain, putting points with y under lowy
      // in below and all others, including any above highy, in above.
      if (root == null) return;
      while (root.point == null) { root = root.LEFT; } 
      while (root != null) { 
         if (root.point.y < lowy) below.addElement(root.point); 
         else above.addElement(root.point); 
         root = root.RIGHT; } 
   }

   /**
    * Prints the tree sideways in order, indenting five spaces per level; each node prints its
    * midrange, which for a leaf is its y.
    */
   static void print1dtree(Node1d root, int indent) {
      String out = "";
      if (root.point == null) print1dtree(root.LEFT, indent+1);

      for (int i = 0; i < indent; i++) out = out + "     ";
      System.out.println(out + root.midrange);
      if (root.point == null) print1dtree(root.RIGHT, indent+1);
   }

   static void Search1d(int lowy, int highy, Node1d root, Vector v, ReportVector rep, int leftlim, int rightlim, Vector reported) {
      if (root == null) return;
      // Example: leaves 10, 20, 30, 40 give midranges 15, 35 and root 25; lowy 22, highy 35 goes
      // root, 15, leaf 20, which is stepped past, then reports 30 and stops at 40.
      while (root.point == null) { root = (lowy > root.midrange ? root.RIGHT : root.LEFT); }
      // One leaf below lowy is added to reported so it is drawn as visited, but it is not added
      // to v.
      if (root != null && root.midrange < lowy) { 
         reported.addElement(root.point); 
         rep.addDelay(reported);
         root = root.RIGHT; }

      // Walks the y-sorted leaf chain, reporting each point up to highy inclusive and drawing the
      // next leaf yellow before each delay.
      while (root != null && root.midrange <= highy) { 
         reported.addElement(root.point);

         root.point.Report(v); 
         root = root.RIGHT;
         if (root != null) {
            rep.addColor(Color.yellow);
            rep.addPoint(root.point.x, root.point.y);
         }
         rep.addDelay(reported); }
      // The first leaf past highy is marked visited but not added to v.
      if (root != null) {
         reported.addElement(root.point);
      }
      rep.addDelay(reported);
   }
}
