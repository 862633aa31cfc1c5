/*
 * Counts, for each shift from 1 to 20, how many characters of a text equal the character that many
 * places later, and paints those counts as a bar chart with the current shift marked by a red
 * line.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ShiftHisto extends JPanel {
	
	public int[] shiftCnt = new int[20];
	public int currShift;
	
	public ShiftHisto () { }
	
	public void resetShiftHisto() {
		currShift = 0;
		for (int i=0; i < 20; i++)
			shiftCnt[i] = 0;		
	}
	
	public void setCurr(int curr) {
		currShift = curr;
	}
	
	public void cntShifts(String txt) {
		int i,j;
		
		for (i=0; i < 20; i++) {
			shiftCnt[i] = 0;
			// Index i holds shift i+1, so for "ABAB" at i=1 the loop compares A with A and B with
			// B and stores 2; a text no longer than the shift leaves zero.
			for (j=0; j < txt.length() - i - 1; j++) {
				if (txt.charAt(j) == txt.charAt(i+j+1))
					shiftCnt[i]++;
			}
		}
	}
	
    public void paintComponent(Graphics canvas) {
    	int i;
    	
    	for (i=1; i <= 20; i++) {
	    	canvas.drawString(Integer.toString(i), i*24, 105);	    	
    	}
    	
		// draw a box around the histogram
    	canvas.setColor(Color.BLACK);
    	canvas.drawRect(0,0,500,90);
    	
    	int maxcnt = 0;
    	for (i=0; i < 20; i++) {
    		if (shiftCnt[i] > maxcnt)
    			maxcnt = shiftCnt[i];
    	}
    	
    	if (maxcnt > 0) {
	    	for (i=0; i < 20; i++) {
	    		// Bars are scaled so the largest count is 80 pixels tall, and integer division
	    		// rounds shorter bars down.
	    		int ht = 80 * shiftCnt[i]/maxcnt;
	    		canvas.fillRect(20+i*24, 90 - ht, 18, ht);
	    	}	    	
    	}
    	
    	if (currShift > 0) {
    		canvas.setColor(Color.RED);
    		canvas.drawLine((currShift * 24 + 5), 0, (currShift * 24 + 5), 90);
    		
    	}
    }	

}
