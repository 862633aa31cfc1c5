/*
 * Builds a Swing window with a Possible panel in the center, intro text on the left, Reset, Reset
 * All, Save and Restore buttons along the bottom, and a column of hint buttons on the right. Every
 * button reports to actionPerformed, which compares the action command with fixed strings and
 * calls matching methods on the shared Possible instance. Each hint runs the same sequence: clear
 * highlighted backgrounds, refresh counts, then run one search. Constructing the frame lays it out
 * and shows it, and main does nothing else.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/* 
 * Sodoku Solver
 * 
 */

public class myPuzzle extends JFrame implements ActionListener {
	
	/**
	 * Static and assigned only in addComponentsToPane, so it must be built before any button event
	 * arrives; a second myPuzzle would replace the instance the first one's buttons use.
	 */
	private static Possible Poss;
	
	private JButton jButton1;
	private JButton resetButton;
	private JButton resetAllButton;
	private JButton saveButton;
	private JButton restoreButton;
	private JPanel ButtonPanel;
	private JPanel HintPanel;
	private JButton singleButton;
	private JButton DblButton;
	private JButton BlockRowColButton;
	private JButton HiddenButton;
	private JButton BlockBlockButton;
	private JButton RowColBlockButton;
	private JButton XWingButton;
	private JLabel Title;
	private JTextArea Intro;
	public  Border blackline;
	

    /*  
     * Lay out the puzzle, the intro text, the buttons
     * and the hint buttons.
     */
    private void addComponentsToPane(Container pane) {
        // BorderLayout gives each region a single component: Poss center, Title top, Intro west,
        // ButtonPanel bottom and HintPanel east.
        pane.setLayout(new BorderLayout());
        // Configure this window to exit the program when it is closed by the user
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        // puzzle creates a panel with the playing section of puzzle
        Poss = new Possible();
        pane.add(Poss, BorderLayout.CENTER);
        
        // Intro text for app
        blackline = BorderFactory.createLineBorder(Color.black);
        Title = new JLabel("     Sam's Sodoku");
        Title.setFont(new Font("Ariel", Font.BOLD, 16));
        pane.add(Title,  BorderLayout.PAGE_START);
        Intro = new JTextArea(20, 15);
        Intro.append("\n");
        Intro.append("      Welcome to Sam's Sodoku\n");
        Intro.append("\n");
        Intro.append("     Right click a number to\n");
        Intro.append("     enter it into the puzzle.\n");
        Intro.append("     Left click to eliminate\n");
        Intro.append("     it as a possibility.\n");
        Intro.append("     To remove number from puzzle,\n");
        Intro.append("     click on the puzzle number.\n");
        Intro.append("\n");
        Intro.append("     Reset button resets possibilities.\n");
        Intro.append("     Reset All reinitializes puzzle.\n");
        Intro.append("     Save / Restore saves puzzles state.\n");
        Intro.append("\n");
        Intro.append("     Hints are on the side.\n");
        Intro.setBorder(blackline);
        pane.add(Intro, BorderLayout.WEST);
        
    	// create buttons to put at bottom of screen
    	
    	ButtonPanel = new JPanel();
        resetButton = new JButton();
        resetButton.setText("Reset");
        resetButton.addActionListener(this);
        ButtonPanel.add(resetButton);

        resetAllButton = new JButton();
        resetAllButton.setText("Reset All");
        resetAllButton.addActionListener(this);
        ButtonPanel.add(resetAllButton);
        
        saveButton = new JButton();
        saveButton.setText("Save");
        saveButton.addActionListener(this);
        ButtonPanel.add(saveButton);
        
        restoreButton = new JButton();
        restoreButton.setText("Restore");
        restoreButton.addActionListener(this);
        ButtonPanel.add(restoreButton);
        
        pane.add(ButtonPanel, BorderLayout.PAGE_END);
        
	    // Place the hint buttons on the east side of the frame

	    HintPanel = new JPanel();
        HintPanel.setLayout(new BoxLayout(HintPanel, BoxLayout.Y_AXIS));

	    singleButton = new JButton("Unique");
	    // Only this button sets its command explicitly. The others fall back to their label text,
	    // so renaming a button label also changes the string actionPerformed must match.
	    singleButton.setActionCommand("unique");
	    singleButton.addActionListener(this);
	    HintPanel.add(singleButton);
	    
	    DblButton = new JButton("Doubles/Triples");
	    DblButton.addActionListener(this);
	    HintPanel.add(DblButton);
        
	    HiddenButton = new JButton("Hidden Dbls/Trpls");
	    HiddenButton.addActionListener(this);
	    HintPanel.add(HiddenButton);
	    
	    BlockRowColButton = new JButton("Block - Row/Col");
	    BlockRowColButton.addActionListener(this);
	    HintPanel.add(BlockRowColButton);
	    
	    RowColBlockButton = new JButton("Row/Col - Block");
	    RowColBlockButton.addActionListener(this);
	    HintPanel.add(RowColBlockButton);
	    
	    BlockBlockButton = new JButton("Block - Block");
	    BlockBlockButton.addActionListener(this);
	    HintPanel.add(BlockBlockButton);
	    
	    XWingButton = new JButton("X-Wing");
	    XWingButton.addActionListener(this);
	    HintPanel.add(XWingButton);
        
	    pane.add(HintPanel, BorderLayout.LINE_END);
        
    }  
    
    public void actionPerformed(ActionEvent e)
    {
        //Execute when button is pressed
    	if (e.getActionCommand().equals("unique")) {
    		// The command strings are all different, so only one of these independent if blocks
    		// runs for a given event.
    		Poss.resetBackgrounds();
    		Poss.doCounts();
    		Poss.findSingle();
    	}
    	
    	if (e.getActionCommand().equals("Doubles/Triples")) {
    		Poss.resetBackgrounds();
    		Poss.doCounts();
    		Poss.findDoubles();
    	}
    	
    	if (e.getActionCommand().equals("Hidden Dbls/Trpls")) {
    		Poss.resetBackgrounds();
    		Poss.doCounts();
    		Poss.findHidden();
    	}
    	
    	if (e.getActionCommand().equals("Block - Row/Col")) {
    		Poss.resetBackgrounds();
    		Poss.doCounts();
    		Poss.findBlockRowCol();
    	}
 
    	if (e.getActionCommand().equals("Row/Col - Block")) {
    		Poss.resetBackgrounds();
    		Poss.doCounts();
    		Poss.findRowColBlock();
    	}
    	
    	if (e.getActionCommand().equals("Block - Block")) {
    		Poss.resetBackgrounds();
    		Poss.doCounts();
    		Poss.findBlockBlock();
    	}
        	
    	if (e.getActionCommand().equals("X-Wing")) {
    		Poss.resetBackgrounds();
    		Poss.doCounts();
    		Poss.findXWing();
    	}
        	
    	if (e.getActionCommand().equals("Reset")) {
    		// Reset rebuilds possibilities from the filled cells. resetPoss runs first. Then each
    		// nonzero cell is cleared, and its value is removed from its row, its column and its
    		// block.
    		Poss.resetPoss();
    		for (int row=0; row < 9; row++) {
    			for (int col=0; col < 9; col++) {
    				if (Poss.cells[row][col] != 0) {
    					Poss.clearCell(row,col);
    					Poss.clearRow(row, Poss.cells[row][col]);
    					Poss.clearCol(col, Poss.cells[row][col]);
    					// toBlock picks the block for removal, for example row 4, column 7 gives
    					// block 5.
    					Poss.clearBlock(toBlock(row,col), Poss.cells[row][col]);
    				}
    			}
    		}
    	}
        	
    	if (e.getActionCommand().equals("Reset All")) {
    		// Reset All clears the puzzle and the possibilities before loading the built-in test
    		// puzzle.
    		Poss.resetPuzz();
    		Poss.resetPoss();
     		Poss.loadTestPuzzle();
    	}
        	  	
    	if (e.getActionCommand().equals("Save")) {
    		// Save stores the puzzle first and the possibilities second.
    		Poss.savePuzz();
    		Poss.savePoss();
    	}
        	  	
    	if (e.getActionCommand().equals("Restore")) {
    		// Restore runs in the reverse order of Save, possibilities first and then the puzzle.
    		Poss.restorePoss();
    		Poss.restorePuzz();
    	} 	
    }
    
    public int toBlock(int row, int col) {
    	// Blocks are numbered 0 to 8 left to right and top to bottom. For row 4, column 7: (4/3)*3
    	// = 3 and 7/3 = 2, giving block 5.
    	return (((row/3)*3) + (col/3));
    }
    
    /**
     * Create the GUI and show it.
     */
    public void createAndShowGUI() {
        //Set up the content pane.
        addComponentsToPane(this.getContentPane());

        //Display the window.
        this.pack();
        // pack sizes the frame from the preferred sizes of its components before it is shown.
        this.setVisible(true);
    }	
    
	public myPuzzle() {
		
		// Creating the frame does all layout and display work here, so new myPuzzle() is the whole
		// startup.
		createAndShowGUI();

	}
	
	public static void main(String[] args) {
		new myPuzzle();
	}
	
	
}
