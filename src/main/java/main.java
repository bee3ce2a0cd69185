/*
 * Sets up the applet as a drawing canvas beside a control panel. The panel holds three mutually
 * exclusive operation checkboxes and a speed scrollbar, and handleEvent forwards each choice to
 * the canvas.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

public class main extends Applet {
  CheckboxGroup cbg;
  Checkbox[] cbs;
  RANGECanvas drawcanvas;
  Panel buttonpanel;
  Scrollbar ranger;
  public void init() {
    resize(1320, 720);
    drawcanvas = new RANGECanvas(1240,720,createImage(1240,720)); 
    buttonpanel = new Panel();
    buttonpanel.setLayout(new GridLayout(7, 1));
    cbg = new CheckboxGroup();
    cbs = new Checkbox[3];
    cbs[0] = new Checkbox("Insert",cbg,true);
    cbs[1] = new Checkbox("Delete",cbg,false);
    cbs[2] = new Checkbox("Search",cbg,false);
    buttonpanel.add(new Label("Operations"));
    buttonpanel.add(cbs[0]);
    buttonpanel.add(cbs[1]);
    buttonpanel.add(cbs[2]);
    // The canvas takes the first grid cell, and the button panel sits to its right, filling the
    // remaining rows and columns and anchored to the top.
    GridBagLayout gbl; setLayout(gbl=new GridBagLayout());
    GridBagConstraints gbc=new GridBagConstraints();
    gbc.gridy=0;gbc.gridx=0;
    gbc.gridwidth=1;gbc.gridheight=1;
    gbc.fill=GridBagConstraints.NONE;
    gbl.setConstraints(drawcanvas,gbc);
    add(drawcanvas);
    gbc=new GridBagConstraints();
    gbc.gridx=GridBagConstraints.RELATIVE;gbc.gridy=0;
    gbc.gridheight=GridBagConstraints.REMAINDER;
    gbc.gridwidth=GridBagConstraints.REMAINDER;
    gbc.fill=GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.NORTH;
    gbl.setConstraints(buttonpanel,gbc);

    buttonpanel.add(new Label("Speed"));
    // With a visible amount of 1, the reachable values run from 0 to 9, giving waits from 1500
    // down to 600; the starting value of 8 gives 700.
    ranger = new Scrollbar(Scrollbar.HORIZONTAL,8,1,0,10);
    // higher scrollbar value means a shorter wait between animation steps
    drawcanvas.setWaitTime(100*(15-ranger.getValue()));
    buttonpanel.add(ranger);
    add(buttonpanel);
  }
  public boolean handleEvent(Event e) {
    // Scroll events are not consumed, so they fall through to return false and default handling
    // still runs.
    switch (e.id) {
    case Event.SCROLL_LINE_UP:
    case Event.SCROLL_LINE_DOWN:
    case Event.SCROLL_PAGE_UP:
    case Event.SCROLL_PAGE_DOWN:
    case Event.SCROLL_ABSOLUTE:
      drawcanvas.setWaitTime(100*(15-ranger.getValue()));
    }
    if (e.id == Event.ACTION_EVENT) {
      if (e.target == cbs[0]) {
        drawcanvas.setInsert();
        return true;
      }
      if (e.target == cbs[1]) {
        drawcanvas.setDelete();
        return true;
      }
      if (e.target == cbs[2]) {
        drawcanvas.setSearch();
        return true;
      }
    };
    return false;
  }
}
