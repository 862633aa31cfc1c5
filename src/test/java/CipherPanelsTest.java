/*
 * Each test builds input for one panel, sets it through the panel's own update methods, then
 * paints it with paint() and checks pixel colours at computed places. redPixels measures the red
 * marker that both panels draw for the current selection. No window is opened, so the panels are
 * painted only through the Graphics that paint() hands them.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import org.junit.Test;

/*
 * Paints the two cipher-analysis panels into an image and reads the pixels back.
 */
public class CipherPanelsTest {

	/**
	 * The 1000 by 200 white background makes every pixel the panel leaves alone read as white, and
	 * the consumer takes the Graphics, so a method reference such as histo::paintComponent can
	 * paint without a frame.
	 */
	private BufferedImage paint(Consumer<Graphics> panel) {
		BufferedImage img = new BufferedImage(1000, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 1000, 200);
		panel.accept(g);
		g.dispose();
		return img;
	}

	/**
	 * Only exact matches with Color.RED are counted, so blended edge pixels of another shade add
	 * nothing.
	 */
	private int redPixels(BufferedImage img) {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == Color.RED.getRGB())
					n++;
		return n;
	}

	@Test
	public void shiftHistoCountsCoincidencesAndDrawsThem() {
		ShiftHisto histo = new ShiftHisto();
		// In ABCABCABC each letter repeats every three places, so a shift of 3 matches 6 pairs and
		// a shift of 6 matches 3; index i holds the count for a shift of i + 1, and shifts of 1, 9
		// and 20 match none.
		histo.cntShifts("ABCABCABC");
		assertEquals(0, histo.shiftCnt[0]);
		assertEquals(6, histo.shiftCnt[2]);
		assertEquals(3, histo.shiftCnt[5]);
		assertEquals(0, histo.shiftCnt[8]);
		assertEquals(0, histo.shiftCnt[19]);

		histo.setCurr(3);
		BufferedImage img = paint(histo::paintComponent);
		int bar3 = 20 + 2 * 24 + 2;      // shift 3: count 6 of 6 gives 80 pixels, y 10 to 89
		assertEquals(Color.BLACK.getRGB(), img.getRGB(bar3, 10));
		assertEquals(Color.WHITE.getRGB(), img.getRGB(bar3, 9));
		int bar6 = 20 + 5 * 24 + 2;      // shift 6: 3 of 6 gives 40, y 50 to 89
		assertEquals(Color.BLACK.getRGB(), img.getRGB(bar6, 50));
		assertEquals(Color.WHITE.getRGB(), img.getRGB(bar6, 49));
		assertEquals(Color.RED.getRGB(), img.getRGB(3 * 24 + 5, 5));

		// With no current shift selected, no red marker may be drawn at all.
		histo.setCurr(0);
		assertEquals(0, redPixels(paint(histo::paintComponent)));
	}

	@Test
	public void dotprodGraphMarksCurrentLetter() {
		dotprodGraph graph = new dotprodGraph();
		FreqCnt[] allfreq = new FreqCnt[26];
		for (int i = 0; i < 26; i++) {
			allfreq[i] = new FreqCnt();
			// Letter 7 holds the largest value, so it sets the full height and every other letter
			// scales to half of it.
			allfreq[i].dotprod = i == 7 ? 2.0 : 1.0;
		}
		graph.updateGraph(allfreq);
		graph.updateLetter(3);
		BufferedImage img = paint(graph::paintComponent);
		int x = 10 + 38 * 3 + 2;         // letter 3 scales to 125 * 1/2 = 62 pixels: y 108 to 169
		assertEquals(Color.RED.getRGB(), img.getRGB(x, 108));
		assertEquals(Color.RED.getRGB(), img.getRGB(x, 169));
		assertNotEquals(Color.RED.getRGB(), img.getRGB(x, 107));
		assertEquals(Color.BLACK.getRGB(), img.getRGB(10 + 38 * 7, 45));  // the peak of the line
		// The red bar of letter 3 is expected to be 5 pixels wide and 62 tall.
		assertEquals(5 * 62, redPixels(img));

		// All-zero dot products give no maximum to scale by, and the panel must then draw nothing
		// red and leave its inner area white.
		for (int i = 0; i < 26; i++)
			allfreq[i].dotprod = 0;
		graph.updateGraph(allfreq);
		img = paint(graph::paintComponent);
		assertEquals(0, redPixels(img));
		for (int y = 21; y < 170; y++)
			for (int px = 1; px < 985; px++)
				assertEquals(Color.WHITE.getRGB(), img.getRGB(px, y));
	}
}
