import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class dotprodGraph extends JPanel {
	
	double[] alldots = new double[26];
	int currLetter;
	
	public dotprodGraph() {
		for (int i=0; i < 26; i++)
			alldots[i] = 0;
		currLetter = 0;
	}
	
	public void updateGraph(FreqCnt[] allfreq) {
		
		// Expects at least 26 entries in allfreq, each with a dotprod set; fewer throws an index
		// exception.
		for (int i=0; i < 26; i++)
			alldots[i] = allfreq[i].dotprod;
		
	}
	
	public void updateLetter(int Ltr) {
		currLetter = Ltr;
	}
	
	public void resetGraph() {
		for (int i=0; i < 26; i++)
			alldots[i] = 0;
		currLetter = 0;
	}
	
	
    public void paintComponent(Graphics canvas) {
    	int i;
    	// draw a box around the graph
    	canvas.setColor(Color.BLACK);
    	canvas.drawRect(0,20,985,150);
    	
		canvas.drawString("FREQUENCY DOT PRODUCTS", 400, 10);
		
		// Make and draw alphabet line
    	String alphabet =   "    A          B          C          D          E          F          G          H          I          J          K          L          M          N          O          P          Q          R          S          T          U          V          W          X          Y          Z";
    	// each letter under its point of the line, 38 pixels apart from x 10, whatever the font
    	for (i=0; i < 26; i++)
    		canvas.drawString(alphabet.substring(4 + 11*i, 5 + 11*i), 10 + 38*i, 185);
    	
    	int x = 10;
    	int y1, y2;
    	double maxdot = 0;
    	
    	// Read through all dot products to find max
    	for (i=0; i < 26; i++)
    		if (alldots[i] > maxdot)
    			maxdot = alldots[i];
    	
    	// When maxdot is zero this division gives infinity, but the check below returns before
    	// scale is used.
    	double scale = 125/maxdot;
    	
    	// All-zero or tiny products draw only the frame and labels, avoiding a flat or exploded
    	// line.
    	if (maxdot < 0.001) {
    		return;   		// nothing to display
    	}
    	
    	// The tallest product reaches 125 pixels above the baseline at y 170, so points stay
    	// inside the box drawn from y 20 to 170.
    	y1 = (int) (170 - (scale * alldots[0]));
    	// Draw the dot product line
    	for (i=1; i < 26; i++) {
    		y2 = (int) (170 - (scale * alldots[i]));
    		// Each letter is 38 pixels apart starting at x 10, matching the spacing of the
    		// alphabet label above.
    		canvas.drawLine(x, y1, x + 38, y2);
    		y1 = y2;
    		x += 38;
    	}
    	
    	// Draw a marker above the selected letter
    	y1 = (int) (scale * alldots[currLetter]);
    	canvas.setColor(Color.RED);
    	canvas.fillRect((10 + (38 * currLetter)), 170-y1, 5, y1);
    	
    }
	

}
