import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

/*
 * Example caller of the cipher-analysis panels: does the part of the program they were made for
 * and shows ShiftHisto and dotprodGraph for one text.
 */
public class CipherExample {
	
	// English letter frequencies A to Z, in percent
	static final double[] english = { 8.2, 1.5, 2.8, 4.3, 12.7, 2.2, 2.0, 6.1, 7.0, 0.15, 0.77, 4.0, 2.4,
			6.7, 7.5, 1.9, 0.095, 6.0, 6.3, 9.1, 2.8, 0.98, 2.4, 0.15, 2.0, 0.074 };
	
	public static void main(String[] args) {
		if (args.length < 2) {
			System.out.println("usage: java CipherExample TEXT KEYLEN");
			return;
		}
		String letters = args[0].toUpperCase().replaceAll("[^A-Z]", "");
		int keylen = Integer.parseInt(args[1]);
		
		ShiftHisto histo = new ShiftHisto();
		histo.cntShifts(letters);
		histo.setCurr(keylen);
		histo.setPreferredSize(new Dimension(500, 110));
		
		// frequencies of letters 0, keylen, 2*keylen, ...
		double[] freq = new double[26];
		int total = 0;
		for (int i = 0; i < letters.length(); i += keylen) {
			freq[letters.charAt(i) - 'A']++;
			total++;
		}
		
		// entry i: dot product with English shifted by i, largest for a shift of i
		FreqCnt[] allfreq = new FreqCnt[26];
		int best = 0;
		for (int i = 0; i < 26; i++) {
			allfreq[i] = new FreqCnt();
			for (int j = 0; j < 26; j++)
				allfreq[i].dotprod += freq[(j + i) % 26] / total * english[j];
			if (allfreq[i].dotprod > allfreq[best].dotprod)
				best = i;
		}
		
		dotprodGraph graph = new dotprodGraph();
		graph.updateGraph(allfreq);
		graph.updateLetter(best);
		graph.setPreferredSize(new Dimension(990, 190));
		
		JFrame frame = new JFrame("Cipher analysis");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(histo, BorderLayout.NORTH);
		frame.add(graph, BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
	}

}
