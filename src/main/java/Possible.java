/*
 * Builds a Swing panel that shows a 9x9 Sudoku grid. Each empty cell holds nine small toggle
 * buttons for its candidate values, and each filled cell is shown by a label laid over the same
 * area. Mouse clicks drive the state: a left click toggles one candidate, a right click on a
 * candidate fills the cell, and a click on a filled label empties it. Every mouse click ends in
 * updateCells, which strikes placed digits from their row, column and block and then refreshes the
 * counts in doCounts. The find methods read those counts together with possCells and only recolor
 * candidate buttons; they never change possCells or cells, and save and restore methods copy grid
 * and candidates to parallel arrays.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Owns both the model (cells and possCells) and its view (displayCells and displayPoss), which are
 * kept in step by hand. Every method that flips a possCells entry also sets the matching button's
 * text, either to the digit or to a single space. cntNumvals and the count methods read that text
 * back instead of possCells, so the two must never drift apart.
 */
public class Possible extends JPanel implements ActionListener {

    /**
     * Candidate flags indexed [row][col][val], where val 0-8 stands for the digit val+1. All start
     * true, and a filled cell has all nine set false once updateCells or rightclick has run.
     */
    public boolean[][][] possCells = new boolean[9][9][9];
    /**
     * Snapshot written by savePoss and read back by restorePoss; no other method touches it.
     */
    public boolean[][][] savepossCells = new boolean[9][9][9];
    /**
     * Placed digits 1-9 per [row][col]; 0 marks an empty cell, which checkLegal and updateCells
     * skip.
     */
    public int[][] cells = new int[9][9];
    public int[][] savecells = new int[9][9];
    /**
     * Static, so these label and button grids are shared by every Possible instance even though
     * instance methods reach them through this. Labels are named Cij and buttons Pijk, and the
     * click handlers parse the single digits of those names back into array indexes.
     */
    public static javax.swing.JLabel[][] displayCells = new javax.swing.JLabel[9][9];
    public static javax.swing.JButton[][][] displayPoss = new javax.swing.JButton[9][9][9];
    public javax.swing.JLabel statusLabel;
    public javax.swing.JLabel blankLabel;
    public javax.swing.JButton blankButton;
    public javax.swing.border.Border blackline;
    /**
     * Number of cells in each row that still have val as a candidate, indexed [row][val] with val
     * 0-based. valCntsbyCol and valCntsbyBlock hold the same for columns and blocks, and
     * totalValsbyCell the candidate count per cell. All four are rebuilt only by doCounts, so they
     * lag behind possCells until it runs again.
     */
    public int[][] valCntsbyRow = new int[9][9];
    public int[][] valCntsbyCol = new int[9][9];
    public int[][] valCntsbyBlock = new int[9][9];
    public int[][] totalValsbyCell = new int[9][9];

    /**
     * Creates all 81 labels and 729 buttons first, then places the buttons row by row with a
     * running x and y. Label positions are computed directly so each label lands exactly over its
     * own cell's buttons. The result is a GridBag of 29 columns by 29 rows plus the status row.
     */
    public Possible() {
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // x is the next free grid column within a grid row and y the next free grid row; y grows
        // by one per button row and by one per separator row.
        int x = 0;
        int y = 0;
        this.blackline = BorderFactory.createLineBorder(Color.black);


        for (int i = 0; i < 9; i++) {
            x = 0;
            for (int j = 0; j < 9; j++) {
                cells[i][j] = 0;
                //add the label showing a filled in cell value
                c.gridx = j * 3 + j / 3;
                // Each filled-cell label covers the same 3x3 patch as its nine buttons. The j / 3
                // and i / 3 terms skip the separator lines, so cell (4,4) starts at grid column
                // 4*3+1 = 13 and grid row 13 and spans columns 13 to 15.
                c.gridy = i * 3 + i / 3;
                c.gridwidth = 3;
                c.gridheight = 3;
                c.fill = GridBagConstraints.BOTH;

                displayCells[i][j] = new javax.swing.JLabel();

                displayCells[i][j].setBorder(blackline);
                displayCells[i][j].setBackground(Color.WHITE);
                displayCells[i][j].setOpaque(true);
                // Hidden until a value is placed; the label and the cell's nine buttons are shown
                // alternately by rightclick, restorePuzz and loadTestPuzzle.
                displayCells[i][j].setVisible(false);

                // Any mouse click on the label goes to rightclick, which reads the name set below
                // to find the cell.
                displayCells[i][j].addMouseListener(new java.awt.event.MouseAdapter() {

                    @Override
                    public void mouseClicked(java.awt.event.MouseEvent e) {
                        rightclick(e);
                    }
                });

                // The name Cij encodes row i and column j as single digits; rightclick parses
                // exactly this format.
                displayCells[i][j].setName("C" + i + "" + j);
                displayCells[i][j].setFont(new java.awt.Font("Ariel", 1, 14));
                add(displayCells[i][j], c);

                x++;

            }
        }

        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                //set default boolean array for possible values

                for (int k = 0; k < 9; k++) {
                    // Every candidate starts possible; updateCells later strikes values that
                    // conflict with filled cells.
                    possCells[i][j][k] = true;

                    //button name Pijk is row, column, possible value
                    displayPoss[i][j][k] = new javax.swing.JButton();
                    //create a checker board for ease of viewing
                    if ((j % 2) == (i % 2)) {
                        // Cells whose row and column have the same parity are white and the others
                        // light gray, giving a checkerboard by Sudoku cell. resetBackgrounds,
                        // resetPoss and restorePoss repeat this same rule to wipe highlight
                        // colors.
                        displayPoss[i][j][k].setBackground(Color.WHITE);
                    } else {
                        displayPoss[i][j][k].setBackground(Color.lightGray);

                    }

                    displayPoss[i][j][k].setBorder(BorderFactory.createRaisedBevelBorder());
                    displayPoss[i][j][k].setFont(new java.awt.Font("Monospaced", 1, 9));
                    // Button text mirrors possCells: the digit k+1 while possible and a single
                    // space once removed. cntNumvals and the count methods test the text for
                    // exactly one space, so any other blank text would count as possible.
                    displayPoss[i][j][k].setText(Integer.toString(k + 1));
                    String tmpStr = "P" + i + "" + j + "" + k;
                    // The action command and name Pijk carry row, column and 0-based value as
                    // single digits, read back by actionPerformed and rightclick with
                    // one-character substrings.
                    displayPoss[i][j][k].setActionCommand(tmpStr);
                    // Left clicks reach actionPerformed through this listener; the mouse listener
                    // below also sends every click, left or right, to rightclick.
                    displayPoss[i][j][k].addActionListener(this);

                    displayPoss[i][j][k].setName(tmpStr);

                    displayPoss[i][j][k].addMouseListener(new java.awt.event.MouseAdapter() {

                        @Override
                        public void mouseClicked(java.awt.event.MouseEvent e) {
                            rightclick(e);
                        }
                    });

                }
            }
        }

        //laying out the grid
        //j is column 0-8
        //i is row 0-8
        for (int i = 0; i < 9; i++) {
            // Each Sudoku row takes three grid rows. Grid row k of a cell holds candidates k*3 to
            // k*3+2, so a cell's buttons read 1 2 3, 4 5 6, 7 8 9 from top to bottom.
            for (int k = 0; k < 3; k++) {
                x = 0;
                for (int j = 0; j < 9; j++) {

                    c.gridx = x;
                    c.gridy = y;
                    c.gridwidth = 1;
                    c.gridheight = 1;

                    // ipadx is set back to 7 on every button because the block separator below
                    // lowers it to 4 and the single GridBagConstraints object is reused for every
                    // add.
                    c.ipadx = 7;
                    c.ipady = 0;

                    c.fill = GridBagConstraints.BOTH;
                    add(displayPoss[i][j][k * 3], c);
                    x++;
                    c.gridx = x;
                    add(displayPoss[i][j][k * 3 + 1], c);
                    x++;
                    c.gridx = x;
                    add(displayPoss[i][j][3 * k + 2], c);

                    x++;
                    // After the third and sixth cell of a row a black label fills one grid column.
                    // That is why x runs to 29 (27 buttons plus 2 separators) and why the label
                    // positions add j / 3.
                    if (((j + 1) % 3) == 0 && (j < 8)) {                 // block line
                        c.gridx = x;
                        c.ipadx = 4;
                        // A new label is created for every separator slot because a Swing
                        // component can occupy only one place in a container.
                        blankLabel = new javax.swing.JLabel(" ");
                        blankLabel.setBackground(Color.BLACK);
                        blankLabel.setOpaque(true);
                        add(blankLabel, c);
                        x++;

                    }
                }
                y++;
            }

            // A full-width black separator row follows Sudoku rows 2 and 5, covering all 29 grid
            // columns.
            if ((i == 2) || (i == 5)) {
                for (int k = 0; k < 29; k++) {
                    c.gridx = k;
                    c.gridy = y;
                    c.ipadx = 0;
                    c.ipady = 0;
                    // Grid columns 9 and 19 are the vertical separator columns, so they get a
                    // one-space label while the button columns get four spaces.
                    if ((k == 9) || (k == 19)) {
                        blankLabel = new javax.swing.JLabel(" ");
                    } else {
                        blankLabel = new javax.swing.JLabel("    ");
                    }

                    blankLabel.setFont(new java.awt.Font("Monospaced", 1, 6));
                    blankLabel.setBackground(Color.BLACK);
                    blankLabel.setOpaque(true);
                    add(blankLabel, c);

                    c.gridwidth = 1;
                }
                y++;
            }
        }

        // Status label below the grid; setLegal writes ILLEGAL here or clears it to a single
        // space.
        statusLabel = new javax.swing.JLabel(" ");
        statusLabel.setFont(new java.awt.Font("Ariel", 1, 14));
        c.gridx = 12;
        c.gridy = y;
        c.gridwidth = 5;

        add(statusLabel, c);
    }

    /**
     * Toggles one candidate from a left click on a button. The digits in the command Pijk give
     * row, column and 0-based value, and possCells and the button text flip together. Counts are
     * not refreshed here; the mouse listener's call to rightclick ends in updateCells, which
     * recounts. A candidate turned back on in a cell whose row, column or block already holds that
     * digit is struck again by that same update.
     */
    public void actionPerformed(ActionEvent e) {
        String button = e.getActionCommand();
        if (button.charAt(0) == 'P') {
            int row = Integer.parseInt(button.substring(1, 2));
            int col = Integer.parseInt(button.substring(2, 3));
            // Each substring takes one character, which suffices because every index is 0-8; P347
            // gives row 3, column 4, value index 7 (digit 8).
            int val = Integer.parseInt(button.substring(3, 4));
            // possCells contains boolean for all values
            // displayPoss[i][j][k] = Pijk i row, j column k value
            // check current state of possible value button.
            // if possible toggle it to false and set text blank
            // otherwise toggle it to true and set text to value

            if (possCells[row][col][val]) {
                displayPoss[row][col][val].setText(" ");
                possCells[row][col][val] = false;
            } else {
                displayPoss[row][col][val].setText("" + (val + 1));
                possCells[row][col][val] = true;

            }

        }
    }

    /**
     * Handles every mouse click on a candidate button or a cell label, dispatching on the first
     * letter of the component name. Right-clicking a candidate places it as the cell's value,
     * while any click on a filled label empties the cell. Whichever branch runs, the method
     * finishes with updateCells, so even a plain left click on a candidate leads to a fresh
     * elimination pass and recount after actionPerformed has toggled it.
     */
    public void rightclick(java.awt.event.MouseEvent e) {
        int mods = e.getModifiers();

        // button 3 is right click
        String name = e.getComponent().getName();

        if (name.charAt(0) == 'P') {

            // The modifiers must equal BUTTON3_MASK exactly, so a right click made while holding
            // Shift or another key adds mask bits and is ignored.
            if (mods == InputEvent.BUTTON3_MASK) {
                int row = Integer.parseInt(name.substring(1, 2));
                int col = Integer.parseInt(name.substring(2, 3));
                int val = Integer.parseInt(name.substring(3, 4));
                // possCells contains boolean for all values
                // displayPoss[i][j][k] = Pijk i row, j column k value
                if (possCells[row][col][val]) {
                    // Only a candidate still marked possible can be placed. Right-clicking P347
                    // stores 8 in cells[3][4], shows it padded with four spaces, and hides all
                    // nine buttons of that cell.
                    displayCells[row][col].setText("    " + (val + 1));
                    this.cells[row][col] = val + 1;
                    // Clears every candidate of the placed cell so doCounts treats it as holding
                    // none.
                    for (int i = 0; i < 9; i++) {
                        possCells[row][col][i] = false;
                        displayPoss[row][col][i].setVisible(false);
                    }
                    displayCells[row][col].setVisible(true);

                    // Legality is checked against the grid before updateCells strikes the new
                    // digit from its peers.
                    setLegal();

                }
            }
        } else if (name.charAt(0) == 'C') {
            // Emptying a cell makes all nine of its candidates possible again with their digit
            // text. The closing updateCells then strikes from it every digit already placed in its
            // row, column or block, leaving only the values still open there.
            int row = Integer.parseInt(name.substring(1, 2));
            int col = Integer.parseInt(name.substring(2, 3));
            displayCells[row][col].setText("");
            this.cells[row][col] = 0;
            for (int i = 0; i < 9; i++) {
                possCells[row][col][i] = true;
                displayPoss[row][col][i].setText("" + (i + 1));
                displayPoss[row][col][i].setVisible(true);
            }
            displayCells[row][col].setVisible(false);
            setLegal();

        }
        updateCells();

    }

    /**
     * Marks every candidate of one cell as impossible and blanks its text; button visibility is
     * left as it was.
     */
    public void clearCell(int row, int col) {
        for (int i = 0; i < 9; i++) {
            this.displayPoss[row][col][i].setText(" ");
            possCells[row][col][i] = false;

        }
    }

    /**
     * Removes the digit val from every cell of row row. val is 1-9 here, unlike the 0-based value
     * index of possCells, hence val - 1.
     */
    public void clearRow(int row, int val) {
        for (int i = 0; i < 9; i++) {
            this.displayPoss[row][i][val - 1].setText(" ");
            possCells[row][i][val - 1] = false;
        }
    }

    /**
     * Column counterpart of clearRow: clearCol(3, 5) clears possCells[0..8][3][4] and blanks those
     * nine buttons.
     */
    public void clearCol(int col, int val) {
        for (int i = 0; i < 9; i++) {
            this.displayPoss[i][col][val - 1].setText(" ");
            possCells[i][col][val - 1] = false;

        }
    }

    /**
     * Walks the block's nine cells through blockRow and blockCol; for block 4 and val 2 it clears
     * index 1 in rows 3-5, columns 3-5.
     */
    public void clearBlock(int block, int val) {
        // block = row/3 * 3 + col/3
        for (int i = 0; i < 9; i++) {
            int row = this.blockRow(block, i);
            int col = this.blockCol(block, i);
            this.displayPoss[row][col][val - 1].setText(" ");
            possCells[row][col][val - 1] = false;
        }
    }

    /**
     * Marks in yellow every candidate that is forced: a value with only one possible cell in its
     * row, column or block, or the only candidate left in a cell. It recounts first with doCounts,
     * so unlike the other find methods it always works from current possCells. Highlights only add
     * color; resetBackgrounds, resetPoss or restorePoss removes them.
     */
    public void findSingle() {

        doCounts();
        //valCntsbyRow[row][val] check by rows
        for (int row = 0; row < 9; row++) {
            for (int val = 0; val < 9; val++) {
                // A count of exactly 1 means only one cell in the row can hold val, and the inner
                // loop finds it by scanning for the single true flag. A count of 0, as for a digit
                // already placed in the row, is skipped.
                if (this.valCntsbyRow[row][val] == 1) {
                    //highlight row with value
                    for (int col = 0; col < 9; col++) {
                        if (this.possCells[row][col][val]) {
                            this.displayPoss[row][col][val].setBackground(Color.YELLOW);
                        }
                    }
                }
            }
        }
        //check columns
        for (int col = 0; col < 9; col++) {
            for (int val = 0; val < 9; val++) {
                // Same test per column; a candidate can be colored by both the row and the column
                // pass, which just repaints it yellow.
                if (this.valCntsbyCol[col][val] == 1) {
                    for (int row = 0; row < 9; row++) {
                        if (this.possCells[row][col][val]) {
                            this.displayPoss[row][col][val].setBackground(Color.YELLOW);
                        }
                    }
                }
            }
        }
        //check blocks
        for (int block = 0; block < 9; block++) {
            for (int val = 0; val < 9; val++) {
                // Block pass, visiting the nine cells of each block through blockRow and blockCol.
                if (this.valCntsbyBlock[block][val] == 1) {
                    for (int i = 0; i < 9; i++) {

                        if (this.possCells[this.blockRow(block, i)][this.blockCol(block, i)][val]) {
                            this.displayPoss[this.blockRow(block, i)][this.blockCol(block, i)][val].setBackground(Color.YELLOW);
                        }
                    }
                }
            }
        }

        // check single value in cell
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                // A count of 1 means the cell has a single candidate left, whichever value it is.
                if (this.totalValsbyCell[row][col] == 1) {
                    for (int val = 0; val < 9; val++) {
                        if (this.possCells[row][col][val]) {
                            this.displayPoss[row][col][val].setBackground(Color.YELLOW);
                        }
                    }

                }
            }
        }

    }

    /**
     * Colors green two kinds of groups in each row, column and block: two cells whose candidate
     * sets are the same pair, and three cells of two or three candidates each whose union is
     * exactly three values. It reads totalValsbyCell from the last doCounts, so it sees old counts
     * if possCells changed since then.
     */
    public void findDoubles() {

        // check by row
        
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                //check values only in cells
                if (this.totalValsbyCell[row][col] == 2) {
                    for (int j = col+1; j < 9; j++) {
                        if (totalValsbyCell[row][j] == 2) {
                            if (sameVals(row,col,row,j)) {
                                highlightAllCells(row,col,Color.GREEN);
                                highlightAllCells(row,j,Color.GREEN);
                                
                            }
                        }
                    }
                }
            }

        }
        // check by column
        for (int col = 0; col < 9; col++) {
            for (int row = 0; row < 9; row++) {
                //check values only in cells
                if (this.totalValsbyCell[row][col] == 2) {
                    for (int i = row+1; i < 9; i++) {
                        if (totalValsbyCell[i][col] == 2) {
                            // Column version, with i scanning rows below row.
                            if (sameVals(row,col,i,col)) {
                                highlightAllCells(row,col,Color.GREEN);
                                highlightAllCells(i,col,Color.GREEN);
                                
                            }
                        }
                    }
                }
            }

        }
        //check by block
        for (int block = 0; block < 9; block++) {
            for (int i = 0; i < 9; i++) {
                //check values only in cells
                if (this.totalValsbyCell[this.blockRow(block,i)][this.blockCol(block,i)] == 2) {
                    for (int k = i+1; k < 9; k++) {
                        int row = blockRow(block,k);
                        int col = blockCol(block,k);
                        if (totalValsbyCell[row][col] == 2) {
                            if (sameVals(row,col,this.blockRow(block,i),this.blockCol(block,i))) {
                                highlightAllCells(row,col,Color.GREEN);
                                highlightAllCells(this.blockRow(block,i),this.blockCol(block,i),Color.GREEN);
                                
                            }
                        }
                    }
                }
            }
        }

        //check each cell with other cells to find a triple system
        for ( int row = 0; row < 9; row++)  {
            for (int col = 0; col < 9; col++) {
                //if cell has 2 or 3 values then check other cells
                if (totalValsbyCell[row][col] == 3 || totalValsbyCell[row][col] == 2) {
                    for (int col2 = 0; col2 < 9; col2++) {
                        //loop through all cols except col
                        if ((col != col2) && (totalValsbyCell[row][col2] == 3 || totalValsbyCell[row][col2] == 2)) {
                            for (int col3 = 0; col3 <9; col3++) {
                                if ((col3 != col) && (col3 != col2) && (totalValsbyCell[row][col3] == 2 || totalValsbyCell[row][col3] == 3)) {
                                    //now we have three cells with a combination of 2 0r 3 values that may form a triple
                                    int cnt = 0;
                                    for (int i=0; i<9;i++) {
                                        if (possCells[row][col][i] || possCells[row][col2][i] || possCells[row][col3][i]) cnt++;
                                    }
                                    if (cnt==3) {
                                        for (int i=0; i<9;i++) {
                                            // highlightCells skips values that are not candidates,
                                            // so looping over all nine values colors only the
                                            // triple's own buttons.
                                            highlightCells(row,col,i,Color.GREEN);
                                            highlightCells(row,col2,i,Color.GREEN);
                                            highlightCells(row,col3,i,Color.GREEN);
                                        }
                                    }
                                    
                                }
                            }
                        }
                    }
                }
                
            }
        }
                                    
        //columns
        for ( int col = 0; col < 9; col++)  {
            for (int row = 0; row < 9; row++) {
                //if cell has 2 or 3 values then check other cells
                if (totalValsbyCell[row][col] == 3 || totalValsbyCell[row][col] == 2) {
                    for (int row2 = 0; row2 < 9; row2++) {
                        //loop through all rows except row
                        if ((row != row2) && (totalValsbyCell[row2][col] == 3 || totalValsbyCell[row2][col] == 2)) {
                            for (int row3 = 0; row3 <9; row3++) {
                                if ((row3 != row) && (row3 != row2) && (totalValsbyCell[row3][col] == 2 || totalValsbyCell[row3][col] == 3)) {
                                    //now we have three cells with a combination of 2 0r 3 values that may form a triple
                                    int cnt = 0;
                                    for (int i=0; i<9;i++) {
                                        if (possCells[row][col][i] || possCells[row2][col][i] || possCells[row3][col][i]) cnt++;
                                    }
                                    if (cnt==3) {
                                        for (int i=0; i<9;i++) {
                                            highlightCells(row,col,i,Color.GREEN);
                                            highlightCells(row2,col,i,Color.GREEN);
                                            highlightCells(row3,col,i,Color.GREEN);
                                        }
                                    }
                                    
                                }
                            }
                        }
                    }
                }
                
            }
        }
        
        // blocks
        for ( int block = 0; block < 9; block++)  {
            for (int blockCell = 0; blockCell < 9; blockCell++) {
                //if cell has 2 or 3 values then check other cells
                int row = blockRow(block,blockCell);
                int col = blockCol(block,blockCell);
                
                // Same triple test inside each block, with blockCell, i and j as the three
                // positions mapped to grid coordinates through blockRow and blockCol.
                if (totalValsbyCell[row][col] == 3 || totalValsbyCell[row][col] == 2) {
                    for (int i = 0; i < 9; i++) {
                        //loop through all cells of block except blockCell
                        int row2 = blockRow(block,i);
                        int col2 = blockCol(block,i);
                        if ((i != blockCell) && (totalValsbyCell[row2][col2] == 3 || totalValsbyCell[row2][col2] == 2)) {
                            for (int j = 0; j <9; j++) {
                                int row3 = blockRow(block,j);
                                int col3 = blockCol(block,j);
                                if ((j != blockCell) && (j != i) && (totalValsbyCell[row3][col3] == 2 || totalValsbyCell[row3][col3] == 3)) {
                                    //now we have three cells with a combination of 2 0r 3 values that may form a triple
                                    int cnt = 0;
                                    for (int k=0; k<9;k++) {
                                        if (possCells[row][col][k] || possCells[row2][col2][k] || possCells[row3][col3][k]) cnt++;
                                    }
                                    if (cnt==3) {
                                        for (int k=0; k<9;k++) {
                                            highlightCells(row,col,k,Color.GREEN);
                                            highlightCells(row2,col2,k,Color.GREEN);
                                            highlightCells(row3,col3,k,Color.GREEN);
                                        }
                                    }
                                    
                                }
                            }
                        }
                    }
                }
                
            }
        }
        
    }
    
    /**
     * Finds values confined to the same few cells of a unit and colors those candidates green. The
     * first three passes look for two values that each appear in exactly two cells of a row,
     * column or block and share those two cells, with at least one of the cells holding other
     * candidates too. The last three passes look for three values, each appearing two or three
     * times, whose cells number exactly three. All tests read the counts of the last doCounts.
     */
    public void findHidden() {
        // n = number of cells such that n cells have only the same n possible values 
        // loop through rows check for hidden pairs
        for (int row = 0; row < 9; row++) {
            // Both val and val2 must be possible in exactly two cells of the row. Finding one cell
            // col and a later cell k that hold both then pins the pair to those two cells.
            for ( int val = 0; val < 9; val++) {
                //counting values in a row but only for pairs at the momment
                if (valCntsbyRow[row][val] == 2) {
                    //look for another value in same row with only 2 cells
                    for( int val2 = val+1; val2 < 9; val2++) {
                        if (valCntsbyRow[row][val2] == 2) {
                            //now search this row for cols where both values exist in the same cell
                            for (int col = 0; col < 9; col++) {
                                //first see if first val is possible
                                if (possCells[row][col][val]) {
                                    //next see if second value is possible
                                    if (possCells[row][col][val2]) {
                                        //loop through the rest of the row check for col with pair of vals=val, val2
                                        for (int k = col+1; k < 9; k++) {
                                            if (possCells[row][k][val]) {
                                                if (possCells[row][k][val2]) {
                                                    // make sure there are more possible values in these cells            
                                                    if ((this.totalValsbyCell[row][col] > 2) || (this.totalValsbyCell[row][k] > 2)) {
                                                        //found a hidden pair set backgrond to Green
                                                        highlightCells(row,col,val,Color.GREEN);
                                                        highlightCells(row,col,val2,Color.GREEN);
                                                        highlightCells(row,k,val,Color.GREEN);
                                                        highlightCells(row,k,val2,Color.GREEN);

                                                    }

                                                }
                                            }

                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        //search by columns
        for (int col = 0; col < 9; col++) {
            // Column version of the hidden pair search, with k scanning rows below row.
            for ( int val = 0; val < 9; val++) {
                //counting values in a col but only for pairs at the momment
                if (valCntsbyCol[col][val] == 2) {
                    //look for another value in same col with only 2 cells
                    for( int val2 = val+1; val2 < 9; val2++) {
                        if (valCntsbyCol[col][val2] == 2) {
                            //now search this col for rows where both values exist in the same cell
                            for (int row = 0; row < 9; row++) {
                                //first see if first val is possible
                                if (possCells[row][col][val]) {
                                    //next see if second value is possible
                                    if (possCells[row][col][val2]) {
                                        //loop through the rest of the col check for row with pair of vals=val, val2
                                        for (int k = row+1; k < 9; k++) {
                                            if (possCells[k][col][val]) {
                                                if (possCells[k][col][val2]) {
                                                    // make sure there are more possible values in these cells            
                                                    if ((this.totalValsbyCell[row][col] > 2) || (this.totalValsbyCell[k][col] > 2)) {
                                                        //found a hidden pair set backgrond to Green
                                                        highlightCells(row,col,val,Color.GREEN);
                                                        highlightCells(row,col,val2,Color.GREEN);
                                                        highlightCells(k,col,val,Color.GREEN);
                                                        highlightCells(k,col,val2,Color.GREEN);

                                                    }

                                                }
                                            }

                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        // search by block
        // i is the cell number in the block 0-8
        // block = row/3 * 3 + col/3
        for (int block = 0; block < 9; block++) {
            // Block version; cell indexes i and k (k > i) are converted to grid coordinates
            // through blockRow and blockCol.
            for ( int val = 0; val < 9; val++) {
                //counting values in a block but only for pairs at the momment
                if (valCntsbyBlock[block][val] == 2) {
                    //look for another value in same block with only 2 cells
                    for( int val2 = val+1; val2 < 9; val2++) {
                        if (valCntsbyBlock[block][val2] == 2) {
                            //now search this block for cols and rows where both values exist in the same cell
                            for (int i = 0; i < 9; i++) {
                                //first see if first val is possible
                                int row = this.blockRow(block, i);
                                int col = this.blockCol(block, i);
                                if (this.possCells[row][col][val]) {
                                    //next see if second value is possible
                                    if (possCells[row][col][val2]) {
                                        //loop through the rest of the block check for cell with pair of vals=val, val2
                                        for (int k = i+1; k < 9; k++) {
                                            int row2 = this.blockRow(block, k);
                                            int col2 = this.blockCol(block, k);
                                            if (possCells[row2][col2][val]) {
                                                if (possCells[row2][col2][val2]) {
                                                    // make sure there are more possible values in these cells            
                                                    if ((this.totalValsbyCell[row][col] > 2) || (this.totalValsbyCell[row2][col2] > 2)) {
                                                        //found a hidden pair set backgrond to Green
                                                        highlightCells(this.blockRow(block, i), this.blockCol(block, i),val,Color.GREEN);
                                                        highlightCells(this.blockRow(block, i), this.blockCol(block, i),val2,Color.GREEN);
                                                        highlightCells(this.blockRow(block, k), this.blockCol(block, k),val,Color.GREEN);
                                                        highlightCells(this.blockRow(block, k), this.blockCol(block, k),val2,Color.GREEN);

                                                    }

                                                }
                                            }

                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // triple system (3 value) 3 cells = n

        //rows check each row for pairs and triples
        for (int row = 0; row < 9; row++) {
            // Tries every ordered triple of distinct values that each occur in two or three cells
            // of the row. cnt counts cells holding none of the three, including filled cells; with
            // nine cells, cnt of 6 means all three values sit in the remaining three cells. If 1,
            // 4 and 6 appear only in columns 0, 2 and 7, the other six columns lack all three, cnt
            // is 6, and every 1, 4 or 6 candidate in the row is colored.
            for (int val = 0; val < 9; val++) {
                // triples or pairs
                if (valCntsbyRow[row][val] == 2 || valCntsbyRow[row][val] == 3) {
                    for (int val2 = 0; val2 < 9; val2++) {
                        if ((val2 != val)) {
                            if (valCntsbyRow[row][val2] == 2 || valCntsbyRow[row][val2] == 3) {
                                for (int val3 = 0; val3 < 9; val3++) {
                                    if (val3 != val2 && val3 != val) {
                                        if (valCntsbyRow[row][val3] == 2 || valCntsbyRow[row][val3] == 3) {
                                            // search row for 6 cells that do not contain any of the vals
                                            int cnt = 0;
                                            for (int col = 0; col < 9; col++) {
                                                if ((!possCells[row][col][val]) && (!possCells[row][col][val2]) && (!possCells[row][col][val3])) {
                                                    cnt++;
                                                }
                                            }
                                            // if 6 cells are filled then we have a triple
                                            if (cnt == 6) {
                                                for (int col = 0; col < 9; col++) {
                                                    //mark all possCells that = val, val2 or val3 as possible triple = green
                                                    if (this.possCells[row][col][val]) {
                                                        highlightCells(row,col,val,Color.GREEN);
                                                    }
                                                    if (this.possCells[row][col][val2]) {
                                                        highlightCells(row,col,val2,Color.GREEN);
                                                    }
                                                    if (this.possCells[row][col][val3]) {
                                                        highlightCells(row,col,val3,Color.GREEN);
                                                    }

                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //columns
            for (int col = 0; col < 9; col++) {
            // Column version of the hidden triple test, counting rows that hold none of the three
            // values.
            for (int val = 0; val < 9; val++) {
                // triples or pairs
                if (valCntsbyCol[col][val] == 2 || valCntsbyCol[col][val] == 3) {
                    for (int val2 = 0; val2 < 9; val2++) {
                        if ((val2 != val)) {
                            if (valCntsbyCol[col][val2] == 2 || valCntsbyCol[col][val2] == 3) {
                                for (int val3 = 0; val3 < 9; val3++) {
                                    if (val3 != val2 && val3 != val) {
                                        if (valCntsbyCol[col][val3] == 2 || valCntsbyCol[col][val3] == 3) {
                                            // search col for 6 cells that do not contain any of the vals
                                            int cnt = 0;
                                            for (int row = 0; row < 9; row++) {
                                                if ((!possCells[row][col][val]) && (!possCells[row][col][val2]) && (!possCells[row][col][val3])) {
                                                    cnt++;
                                                }
                                            }
                                            // if 6 cells are filled then we have a triple
                                            if (cnt == 6) {
                                                for (int row = 0; row < 9; row++) {
                                                    //mark all possCells that = val, val2 or val3 as possible triple = green
                                                    if (this.possCells[row][col][val]) {
                                                        highlightCells(row,col,val,Color.GREEN);
                                                    }
                                                    if (this.possCells[row][col][val2]) {
                                                        highlightCells(row,col,val2,Color.GREEN);
                                                    }
                                                    if (this.possCells[row][col][val3]) {
                                                        highlightCells(row,col,val3,Color.GREEN);
                                                    }

                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            }
            //blocks
            //Search each block looking for values that only exist in triples or pairs
            for (int block = 0; block < 9; block++) {
                // Block version; j walks the nine block positions for both the count and the
                // coloring.
                for (int val = 0; val < 9; val++) {
                    //look for pairs and triples
                    if (valCntsbyBlock[block][val] == 2 || valCntsbyBlock[block][val] == 3) {
                        for (int val2 = 0; val2 < 9; val2++) {
                            if (val2 != val) {
                                if (valCntsbyBlock[block][val2] == 2 || valCntsbyBlock[block][val2] == 3) {
                                    for (int val3 = 0; val3 < 9; val3++) {
                                        if ((val3 != val) && (val3 != val2)) {
                                            if (valCntsbyBlock[block][val3] == 2 || valCntsbyBlock[block][val3] == 3) {
                                                // search block for 6 cells that do not contain any of the vals
                                                int cnt = 0;
                                                for (int j = 0; j < 9; j++) {
                                                    int row = this.blockRow(block, j);
                                                    int col = this.blockCol(block, j);                                               
                                                    if ((!possCells[row][col][val]) && (!possCells[row][col][val2]) && (!possCells[row][col][val3])) {
                                                        cnt++;
                                                    }
                                                }

                                                // if 6 cells are filled then we have a triple
                                                if (cnt == 6) {
                                                    for (int j = 0; j < 9; j++) {
                                                        int row = this.blockRow(block, j);
                                                        int col = this.blockCol(block, j);
                                                        //mark all possCells that = val, val2 or val3 as possible triple = green
                                                        if (this.possCells[row][col][val]) {
                                                            highlightCells(row,col,val,Color.GREEN);
                                                        }
                                                        if (this.possCells[row][col][val2]) {
                                                            highlightCells(row,col,val2,Color.GREEN);
                                                        }
                                                        if (this.possCells[row][col][val3]) {
                                                            highlightCells(row,col,val3,Color.GREEN);
                                                        }

                                                    }

                                                }

                                            }
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }



    }

    /**
     * Colors magenta the candidates of a value when, inside one block, they all lie in one
     * three-cell strip. The row pass builds each strip from blockRow(block, i*3), whose step i*3
     * selects block row i, and the block's left column blockCol(block, 0). A column pass applies
     * the same count test to strips starting at blockRow(block, 0) and blockCol(block, i), whose
     * step i selects block column i. Counts come from the last doCounts.
     */
    public void findBlockRowCol() {
        //search each block for values that can only be in specific rows or columns
        // cell[row][col][val]
        
        for (int block = 0; block < 9; block++) {
            for (int i=0; i < 3; i++) {
                //check row
                int row = this.blockRow(block, i*3);
                int col = this.blockCol(block, 0);
                for (int val = 0; val < 9; val++) {
                    // count possible vals for the three cells on this row
                    int cnt = 0;
                    // If the strip's candidate count equals the block's total for val, no
                    // candidate lies outside it. A value with no candidates in the block gives 0
                    // == 0, but highlightCells then colors nothing because no flag is set.
                    for (int j=0; j<3; j++) {
                        if (this.possCells[row][col+j][val]) {
                            cnt++;
                        }
                    }
                    // if possible vals only for these three then this row and block can remove these possibles
                    // from other blocks
                    if (cnt == valCntsbyBlock[block][val]) {
                        //hightlight cells with MAGENTA
                        highlightCells(row,col,val,Color.MAGENTA);
                        highlightCells(row,col+1,val,Color.MAGENTA);
                        highlightCells(row,col+2,val,Color.MAGENTA);
                    }
                }
            // check blocks columns
                row = this.blockRow(block, 0);
                col = this.blockCol(block, i);
            for (int val = 0; val < 9; val++) {
                // count possible vals for the three cells on this column
                int cnt = 0;
                for (int j=0; j<3; j++) {
                    if (this.possCells[row+j][col][val]) {
                     cnt++;
                    }
                }
                // if possible vals only for these three then this column and block can remove these possibles
                // from other blocks
                if (cnt == valCntsbyBlock[block][val]) {
                    //hightlight cells with MAGENTA
                    highlightCells(row,col,val,Color.MAGENTA);
                    highlightCells(row+1,col,val,Color.MAGENTA);
                    highlightCells(row+2,col,val,Color.MAGENTA);
                    }
                }
            }
        }
    
    }
    /**
     * Mirror of findBlockRowCol: colors magenta the candidates of a value when, inside one row or
     * column, they all lie in the three cells where it crosses one block. The row pass builds each
     * strip from column i*3 and tests it against valCntsbyRow; the column pass builds it from row
     * i*3 and tests it against valCntsbyCol. Counts come from the last doCounts.
     */
    public void findRowColBlock() {
        //search each row and column for values that can only be in one block

        for (int row = 0; row < 9; row++) {
            for (int i=0; i < 3; i++) {
                int col = i*3;
                for (int val = 0; val < 9; val++) {
                    // count possible vals for the three cells of this row in its i-th block
                    int cnt = 0;
                    for (int j=0; j<3; j++) {
                        if (this.possCells[row][col+j][val]) {
                            cnt++;
                        }
                    }
                    // if possible vals only for these three then this block can remove these possibles
                    // from its other rows
                    if (cnt == valCntsbyRow[row][val]) {
                        //highlight cells with MAGENTA
                        highlightCells(row,col,val,Color.MAGENTA);
                        highlightCells(row,col+1,val,Color.MAGENTA);
                        highlightCells(row,col+2,val,Color.MAGENTA);
                    }
                }
            }
        }
        // check columns
        for (int col = 0; col < 9; col++) {
            for (int i=0; i < 3; i++) {
                int row = i*3;
                for (int val = 0; val < 9; val++) {
                    // count possible vals for the three cells of this column in its i-th block
                    int cnt = 0;
                    for (int j=0; j<3; j++) {
                        if (this.possCells[row+j][col][val]) {
                            cnt++;
                        }
                    }
                    // if possible vals only for these three then this block can remove these possibles
                    // from its other columns
                    if (cnt == valCntsbyCol[col][val]) {
                        //highlight cells with MAGENTA
                        highlightCells(row,col,val,Color.MAGENTA);
                        highlightCells(row+1,col,val,Color.MAGENTA);
                        highlightCells(row+2,col,val,Color.MAGENTA);
                    }
                }
            }
        }

    }
    /**
     * For a value with exactly two candidates in each of two blocks (block2 > block), tries pairs
     * of candidate cells in the first block against pairs from the second. All four are colored
     * cyan when they line up on two shared rows (row1 with row3, row2 with row4) or on two shared
     * columns in the same way. Blocks in different bands share no row, so only blocks such as 0
     * and 1 can match on rows, and only blocks such as 0 and 3 can match on columns.
     */
    public void findBlockBlock() {
        //search other blocks find XY wing
        // 2 blocks with two values and a shared cell on row for example
        // again 2 other blocks also with same 2 values. that share a shared cell also on the same row
        // eliminate first outer cell possibles from unit that outer bloick block cells do not share
        // for ex if outer block A cells ar row 0, cols 0,2 then anywhere col 0 in other blocks cannot have value
        for (int block = 0; block < 9; block++) {
            // look for block pairs
            for (int val = 0; val < 9; val++) {
                if (this.valCntsbyBlock[block][val] == 2) {
                    for (int block2 =block+1; block2 < 9; block2++) {
                        if (valCntsbyBlock[block2][val] == 2) {
                            //loop through cells both same value now check if they make a W
                            for (int i = 0; i< 9; i++) {
                                int row1 = this.blockRow(block, i);
                                int col1 = this.blockCol(block, i);
                                if (possCells[row1][col1][val]) {
                                    for (int j = i + 1; j < 9; j++) {
                                        int row2 = this.blockRow(block, j);
                                        int col2 = this.blockCol(block, j);
                                        if (possCells[row2][col2][val]) {
                                            //found two possibles for first block
                                            // check two possibles for second block for match
                                            // one cell should share col or row
                                            for (int k = 0; k < 9; k++) {
                                                int row3 = this.blockRow(block2, k);
                                                int col3 = this.blockCol(block2, k);
                                                if (possCells[row3][col3][val]) {
                                                    //found first possible for block 2 now find second one in the same block
                                                    for (int l = k; l < 9; l ++) {
                                                        int row4 = this.blockRow(block2, l);
                                                        int col4 = this.blockCol(block2, l);
                                                        if (possCells[row4][col4][val]) {
                                                            // row1 != row4 keeps the two lines distinct, so the
                                                            // four cells form a rectangle spanning two rows of
                                                            // the band.
                                                            if ((row1 == row3) && (row2 == row4) && (row1 != row4)) {
                                                                //highlight all four cells
                                                                highlightCells(row1,col1,val,Color.CYAN);
                                                                highlightCells(row3,col3,val,Color.CYAN);
                                                                highlightCells(row2,col2,val,Color.CYAN);
                                                                highlightCells(row4,col4,val,Color.CYAN);
                                                            }  else if ((col1 == col3) && (col2 == col4) && (col1 != col4)) {
                                                                // highlight all four cells on specific columns of two blocks
                                                                highlightCells(row1,col1,val,Color.CYAN);
                                                                highlightCells(row2,col2,val,Color.CYAN);
                                                                highlightCells(row3,col3,val,Color.CYAN);
                                                                highlightCells(row4,col4,val,Color.CYAN);
                                                            }
                                                            
                                                        }

                                                    }
                                                    
                                                }
                                            }
                                            
                                            
                                            
                                        }
                                        
                                    }
                                    
                                }
                            
                            }
                           
                        }
                        
                    }
                    
                }
                
            }
        
        }
        
    }
    
    /**
     * Colors orange four candidates of one value that form a rectangle: two rows in which the
     * value is possible in exactly two cells, with those cells in the same two columns. Because
     * each row's count is exactly 2, the four corners are all of that value's candidates in both
     * rows. The second pass does the same with two columns and shared rows. Counts come from the
     * last doCounts.
     */
    public void findXWing() {
        // look for two rows with same val and two cols the XY
        // again two other rows for second two cardinal points and the two columns
        for (int row = 0; row < 9; row++) {
            for (int val = 0; val < 9; val++) {
                if (valCntsbyRow[row][val] == 2) {
                    // look for another row with value and 2
                    for (int row2 = row + 1; row2 < 9; row2++) {
                        if (valCntsbyRow[row2][val] == 2) {
                            //look for cols that have two for row and one for row 2
                            for (int col = 0; col < 9; col++) {
                                if (possCells[row][col][val]) {
                                    for (int col2 = col + 1; col2 < 9; col2++) {
                                        // If value index 2 is possible only at columns 1 and 6 in
                                        // both row 2 and row 7, the cells (2,1), (2,6), (7,1) and
                                        // (7,6) are colored.
                                        if (possCells[row][col2][val] && possCells[row2][col][val] &&
                                            possCells[row2][col2][val]) {
                                            //found X highlight
                                            highlightCells(row,col,val,Color.ORANGE);
                                            highlightCells(row,col2,val,Color.ORANGE);
                                            highlightCells(row2,col,val,Color.ORANGE);
                                            highlightCells(row2,col2,val,Color.ORANGE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        // Column pass: two columns with exactly two candidates each, matched on the same pair of
        // rows.
        for (int col = 0; col < 9; col++) {
            for (int val = 0; val < 9; val++) {
                if (valCntsbyCol[col][val] == 2) {
                    // look for another columns with value and 2
                    for (int col2 = col + 1; col2 < 9; col2++) {
                        if (valCntsbyCol[col2][val] == 2) {
                            //look for rows that have two for col and one for col 2
                            for (int row = 0; row < 9; row++) {
                                if (possCells[row][col][val]) {
                                    for (int row2 = row + 1; row2 < 9; row2++) {
                                        if (possCells[row2][col][val] && possCells[row][col2][val] &&
                                            possCells[row2][col2][val]) {
                                            //found X highlight
                                            highlightCells(row,col,val,Color.ORANGE);
                                            highlightCells(row,col2,val,Color.ORANGE);
                                            highlightCells(row2,col,val,Color.ORANGE);
                                            highlightCells(row2,col2,val,Color.ORANGE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }        
    
    }

    /**
     * True when the two cells have exactly the same candidate flags across all nine values; two
     * cells with no candidates also count as the same.
     */
    public boolean sameVals(int r1, int c1, int r2, int c2) {
        boolean same = true;
        for (int i = 0; i < 9; i++) {
            same = same && (this.possCells[r1][c1][i] == this.possCells[r2][c2][i]);
        }
        return same;
    }

    /**
     * True when every candidate of (r1,c1) is also a candidate of (r2,c2), so the first set is a
     * subset of the second; a first cell with no candidates always gives true.
     */
    public boolean Valscontained(int r1, int c1, int r2, int c2) {
        boolean same = true;
        for (int i = 0; i < 9; i++) {
            if (this.possCells[r1][c1][i]) {//possible value at r1,c1,i
                //check for same at r2,c2
                same = same && this.possCells[r2][c2][i];
            }
        }
        return same;
    }

    /**
     * Counts candidates from the button text rather than possCells, treating any text other than a
     * single space as possible. It matches totalValsbyCell only while every flag change also
     * updates the text.
     */
    public int cntNumvals(int row, int col) {
        int cnt = 0;
        for (int i = 0; i < 9; i++) {
            if (!this.displayPoss[row][col][i].getText().equals(" ")) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Colors every remaining candidate of one cell; values no longer possible keep their
     * background.
     */
    public void highlightAllCells(int row, int col,Color c) {
        for (int i=0; i< 9; i++) {
            if (this.possCells[row][col][i]) {
                this.displayPoss[row][col][i].setBackground(c);
            }
        }
    }
    /**
     * Skips values that are not candidates, so callers can pass any value index 0-8 without
     * checking first.
     */
    public void highlightCells(int row, int col, int val,Color c) {
        //set background for Row,r, column, c, value,v
        if (this.possCells[row][col][val]){
            this.displayPoss[row][col][val].setBackground(c);
        }
    }

    /**
     * val is 1-9 here; like cntNumvals it reads button text, not possCells.
     */
    public int countRow(int row, int val) { // value to be counted
        int cnt = 0;
        for (int i = 0; i < 9; i++) {
            if (!this.displayPoss[row][i][val - 1].getText().equals(" ")) {
                cnt++;
            }
        }
        return cnt;
    }

    public int countCol(int col, int val) { // value to be counted
        int cnt = 0;
        for (int i = 0; i < 9; i++) {
            if (!this.displayPoss[i][col][val - 1].getText().equals(" ")) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Block counterpart of countRow and countCol, visiting cells through blockRow and blockCol.
     */
    public int countBlock(int block, int val) { // value to be counted
        int cnt = 0;
        for (int i = 0; i < 9; i++) {
            if (!this.displayPoss[this.blockRow(block, i)][this.blockCol(block, i)][val - 1].getText().equals(" ")) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Maps block 0-8, numbered left to right and top to bottom, and position step 0-8 inside it to
     * a grid row. Block 5, step 7 gives 1*3 + 2 = row 5, blockCol gives column 2*3 + 1 = 7, and
     * toBlock(5, 7) returns 5 again.
     */
    public int blockRow(int block, int step) {
        return ((block / 3) * 3 + (step / 3));
    }

    /**
     * The column cycles fastest, so steps 0, 1 and 2 are the block's top row from left to right.
     */
    public int blockCol(int block, int step) {
        return (((block) % 3) * 3 + (step) % 3);
    }

    /**
     * Removes all highlight colors by reapplying the constructor's checkerboard; candidate flags
     * and text stay as they are.
     */
    public void resetBackgrounds() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                for (int k = 0; k < 9; k++) {
                    if ((j % 2) == (i % 2)) {
                        displayPoss[i][j][k].setBackground(Color.WHITE);
                    } else {
                        displayPoss[i][j][k].setBackground(Color.lightGray);
                    }
                }
            }
        }
    }

    /**
     * Makes every candidate of every cell possible again, restoring its digit text and the
     * checkerboard background. Filled cells get their flags set true as well and keep their hidden
     * buttons. Nothing here recounts or strikes placed digits; that is left to updateCells.
     */
    public void resetPoss() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                for (int k = 0; k < 9; k++) {
                    if ((j % 2) == (i % 2)) {
                        displayPoss[i][j][k].setBackground(Color.WHITE);
                    } else {
                        displayPoss[i][j][k].setBackground(Color.lightGray);
                    }
                    this.displayPoss[i][j][k].setText(Integer.toString(k + 1));
                    this.possCells[i][j][k] = true;
                    //show possibles only for cells the user has not filled
                    if (this.cells[i][j] == 0) {
                        this.displayPoss[i][j][k].setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Copies possCells element by element into savepossCells, so later changes to possCells do not
     * alter the snapshot.
     */
    public void savePoss() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                for (int k = 0; k < 9; k++) {
                    this.savepossCells[i][j][k] = this.possCells[i][j][k];
                }
            }
        }
    }

    /**
     * Copies the snapshot back into possCells, rewrites each button's text to the digit or a space
     * to match, and resets backgrounds. The count tables are not rebuilt here.
     */
    public void restorePoss() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                for (int k = 0; k < 9; k++) {
                    this.possCells[i][j][k] = this.savepossCells[i][j][k];
                    if ((j % 2) == (i % 2)) {
                        displayPoss[i][j][k].setBackground(Color.WHITE);
                    } else {
                        displayPoss[i][j][k].setBackground(Color.lightGray);
                    }
                    if (this.possCells[i][j][k]) {
                        this.displayPoss[i][j][k].setText(Integer.toString(k + 1));
                    } else {
                        this.displayPoss[i][j][k].setText(" ");
                    }
                    this.displayPoss[i][j][k].setVisible(true);
                }
            }
        }

    }

    /**
     * Empties every cell and hides the value labels, leaving possCells and button visibility
     * unchanged. With no filled cells, setLegal then blanks the status label.
     */
    public void resetPuzz() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                this.displayCells[i][j].setText("");
                this.displayCells[i][j].setVisible(false);
                this.cells[i][j] = 0;
            }
        }
        setLegal();
    }

    /**
     * Writes the result of checkLegal into the status label, so it must run after cells has been
     * changed.
     */
    public void setLegal() {
        if (!checkLegal()) {

            statusLabel.setText("ILLEGAL");
        } else {
            statusLabel.setText(" ");
        }
    }

    /**
     * Returns false if any placed digit appears twice in a row, column or block. It keeps scanning
     * after the first clash, and each clashing pair is met from both sides, so either cell alone
     * makes the result false. Empty cells are never the source, and a nonzero digit never equals
     * an empty 0, so blanks cannot clash.
     */
    public boolean checkLegal() {
        boolean check = true;

        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (this.cells[i][j] != 0) { //looping through all filled cells

                    //check by column
                    for (int k = 0; k < 9; k++) { //looping through rows
                        if (k != i) { //skip the cell itself
                            if (this.cells[k][j] == this.cells[i][j]) {
                                check = false;
                            }
                        }
                    }
                    //check by row
                    for (int k = 0; k < 9; k++) { //looping through columns
                        if (k != j) { //skip the cell itself
                            if (this.cells[i][k] == this.cells[i][j]) {
                                check = false;
                            }
                        }
                    }
                    //check by block
                    for (int k = 0; k < 9; k++) {
                        //looping through rest of block
                        int blockrow = (i / 3) * 3 + (k / 3);
                        int blockcol = (j / 3) * 3 + (k % 3);
                        // Block cells sharing the row or column of (i,j), including the cell
                        // itself, are skipped because the two loops above already compared them;
                        // for (4,4) this pass covers (3,3), (3,5), (5,3) and (5,5).
                        if ((blockrow != i) && (blockcol != j)) {
                            if (this.cells[blockrow][blockcol] == this.cells[i][j]) {
                                check = false;
                            }
                        }
                    }
                }
            }
        }

        return check;
    }

    /**
     * Copies the placed digits into savecells; candidates are saved separately by savePoss.
     */
    public void savePuzz() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                this.savecells[i][j] = this.cells[i][j];
            }
        }
    }

    /**
     * Applies basic elimination: for each filled cell it removes all of that cell's candidates and
     * removes its digit from every cell of its row, column and block, then recounts. It only ever
     * sets flags false, so a candidate switched off stays off and a second run changes nothing
     * more. cells[0][2] = 1 clears index 0 across row 0, column 2 and block toBlock(0, 2) = 0.
     */
    public void updateCells() {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (cells[row][col] != 0) {  //clear the cell,row,col, and block
                    clearCell(row, col);   // all values in cell possible = none
                    clearRow(row, cells[row][col]);  // specfic value that is in the cell of row, col
                    clearCol(col, cells[row][col]);
                    clearBlock(toBlock(row, col), cells[row][col]);
                }
            }
        }
        doCounts();
    }

    /**
     * Row 4, column 7 gives 1*3 + 2 = block 5, the same numbering blockRow and blockCol use.
     */
    public int toBlock(int row, int col) {
        //convert coordinates into a block number 0-8
        return (row / 3) * 3 + (col / 3);
    }

    /**
     * Copies the saved grid back and rebuilds visibility: empty cells show their nine buttons and
     * hide the label, while filled cells show the padded digit and hide the buttons. possCells is
     * untouched and updateCells is not called.
     */
    public void restorePuzz() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                this.cells[i][j] = this.savecells[i][j];
                if (this.cells[i][j] == 0) {
                    for (int k = 0; k < 9; k++) {
                        this.displayPoss[i][j][k].setVisible(true);
                    }
                    this.displayCells[i][j].setVisible(false);
                } else {
                    this.displayCells[i][j].setText("    " + Integer.toString(this.cells[i][j]));
                    for (int k = 0; k < 9; k++) {
                        this.displayPoss[i][j][k].setVisible(false);
                    }
                    this.displayCells[i][j].setVisible(true);
                }

            }
        }
    }

    /**
     * Rebuilds the four count tables from possCells; every find method except findSingle reads
     * them without calling this. Filled cells contribute nothing once updateCells has cleared
     * them. If digit 5 (index 4) is possible only at columns 1 and 8 of row 3, valCntsbyRow[3][4]
     * becomes 2.
     */
    public void doCounts() {

        for (int row = 0; row < 9; row++) {
            for (int val = 0; val < 9; val++) {
                // Each entry is zeroed before counting so repeated calls do not accumulate.
                valCntsbyRow[row][val] = 0;
                for (int col = 0; col < 9; col++) {
                    if (possCells[row][col][val]) {
                        valCntsbyRow[row][val]++;
                    }
                }
            }
        }

        for (int col = 0; col < 9; col++) {
            for (int val = 0; val < 9; val++) {
                valCntsbyCol[col][val] = 0;
                for (int row = 0; row < 9; row++) {
                    if (possCells[row][col][val]) {
                        valCntsbyCol[col][val]++;
                    }
                }
            }
        }
        for (int block = 0; block < 9; block++) {
            for (int val = 0; val < 9; val++) {
                valCntsbyBlock[block][val] = 0;
                for (int i = 0; i < 9; i++) {
                    if (possCells[blockRow(block, i)][blockCol(block, i)][val]) {
                        valCntsbyBlock[block][val]++;
                    }
                }
            }
        }
        //Count values in cell
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {

                // totalValsbyCell drives the pair and triple tests in findDoubles and the
                // extra-candidate check in findHidden.
                this.totalValsbyCell[row][col] = 0;
                for (int k = 0; k < 9; k++) {
                    if (possCells[row][col][k]) {
                        this.totalValsbyCell[row][col]++;
                    }
                }
            }
        }
    }

    /**
     * Loads a fixed test grid into cells, shows it, and runs updateCells to strike the placed
     * digits from their units. Earlier candidate flags are not reset first, so eliminations made
     * before the call remain.
     */
    public void loadTestPuzzle() {
        // test puzzle set non blank cells for test puzzle
        //row,col
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                this.cells[i][j] = 0;
            }
        }
        // Digits are stored 1-9 by [row][col], matching what rightclick writes.
        this.cells[0][2] = 1;
        this.cells[0][4] = 7;
        this.cells[0][5] = 5;
        this.cells[0][8] = 9;

        this.cells[1][2] = 9;
        this.cells[1][3] = 8;
        this.cells[1][6] = 5;

        this.cells[2][3] = 9;
        this.cells[2][6] = 8;

        this.cells[3][0] = 6;
        this.cells[3][2] = 2;
        this.cells[3][6] = 4;
        this.cells[3][7] = 8;

        this.cells[4][1] = 7;
        this.cells[4][7] = 2;

        this.cells[5][1] = 3;
        this.cells[5][2] = 4;
        this.cells[5][6] = 7;
        this.cells[5][8] = 5;

        this.cells[6][2] = 3;
        this.cells[6][5] = 8;

        this.cells[7][2] = 7;
        this.cells[7][5] = 2;
        this.cells[7][6] = 1;

        this.cells[8][0] = 5;
        this.cells[8][3] = 6;
        this.cells[8][4] = 1;
        this.cells[8][6] = 2;

        //setup breakers for first row
        this.cells[0][1] = 8;

        this.cells[2][1] = 5;
        this.cells[2][2] = 6;

        this.cells[4][2] = 5;

        this.cells[7][1] = 6;
        this.cells[7][8] = 8;

        this.cells[8][2] = 8;


        // Same visibility rule as restorePuzz: padded label for filled cells, nine buttons for
        // empty ones.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (this.cells[i][j] == 0) {
                    for (int k = 0; k < 9; k++) {
                        this.displayPoss[i][j][k].setVisible(true);
                    }
                    this.displayCells[i][j].setVisible(false);
                } else {
                    this.displayCells[i][j].setText("    " + Integer.toString(this.cells[i][j]));
                    for (int k = 0; k < 9; k++) {
                        this.displayPoss[i][j][k].setVisible(false);
                    }

                    this.displayCells[i][j].setVisible(true);
                }

            }
        }
        // Runs after cells is filled so the placed digits are struck from their row, column and
        // block and the counts match the new grid.
        updateCells();
    }
}
