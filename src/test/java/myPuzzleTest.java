/*
 * Opens a fresh puzzle window before each test and disposes it after, then drives it as a user
 * would, with every action run to completion on the event dispatch thread. Mouse events go
 * straight to the candidate and number buttons, while the other buttons are pressed by their
 * label. State is read back from the Possible panel's possCells and cells arrays and from the
 * buttons' text, visibility and background colour. A left click toggles a candidate, so strike and
 * keep check its current state before clicking. Each hint test builds a pattern of candidates,
 * presses one hint button and expects the pattern in that hint's colour and near misses not.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/*
 * Drives the window that myPuzzle.main builds, under Xvfb: buttons by their text, candidates
 * through Possible.displayPoss and placed numbers through Possible.displayCells.
 */
public class myPuzzleTest {

	private myPuzzle frame;
	private Possible poss;

	// MouseEvent's class set-up takes the AWT lock: done before any window, it cannot deadlock
	// with the toolkit thread that makes the first MouseEvent of a window
	@BeforeClass
	public static void loadMouseEvent() throws Exception {
		Class.forName("java.awt.event.MouseEvent");
	}

	@Before
	public void openWindow() {
		// getFrames still lists windows disposed by earlier tests, but they are no longer
		// displayable, so the isDisplayable check picks the window this test opened.
		onEdt(() -> myPuzzle.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if (f instanceof myPuzzle && f.isDisplayable())
				frame = (myPuzzle) f;
		// The first Possible met in a depth-first search of the content pane is the board whose
		// arrays the helpers read.
		poss = (Possible) find(frame.getContentPane(), Possible.class, null);
	}

	@After
	public void closeWindow() {
		onEdt(frame::dispose);
	}

	private static void onEdt(Runnable r) {
		try {
			// invokeAndWait blocks until the task has run, so each action's effects are in place
			// for the next assertion; its checked exceptions are rethrown unchecked.
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Component find(Container in, Class<?> type, String text) {
		for (Component c : in.getComponents()) {
			// When text is given, a component of the right type is cast to AbstractButton to
			// compare labels, so text may only be passed with a button type; the first match found
			// depth-first is returned, or null.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
				return c;
			if (c instanceof Container) {
				Component found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private void press(String text) {
		JButton b = (JButton) find(frame.getContentPane(), JButton.class, text);
		// doClick fires the button's action listeners without any mouse events.
		onEdt(b::doClick);
	}

	// the events of a real click: press, release, then clicked
	private void click(Component c, int mask, int button) {
		onEdt(() -> {
			// The three events are dispatched synchronously, at (2, 2) with a click count of 1, so
			// mouse listeners see the same order as a real click.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, 2, 2, 1, false, button));
		});
	}

	private JButton cand(int row, int col, int digit) {
		// Digits run 1 to 9 while the array is indexed 0 to 8.
		return Possible.displayPoss[row][col][digit - 1];
	}

	private void rightClick(int row, int col, int digit) {
		click(cand(row, col, digit), InputEvent.BUTTON3_MASK, MouseEvent.BUTTON3);
	}

	private void leftClick(int row, int col, int digit) {
		click(cand(row, col, digit), InputEvent.BUTTON1_MASK, MouseEvent.BUTTON1);
	}

	private void clickNumber(int row, int col) {
		click(Possible.displayCells[row][col], InputEvent.BUTTON1_MASK, MouseEvent.BUTTON1);
	}

	private boolean possible(int row, int col, int digit) {
		return poss.possCells[row][col][digit - 1];
	}

	// strikes every candidate of the cell but the given digits
	private void keep(int row, int col, String digits) {
		// '0' + d is the character code of the digit itself, for d = 5 the code 53 of '5'; a digit
		// is clicked only when being unwanted matches being possible, so unwanted candidates are
		// struck, kept ones struck earlier are restored, and the rest are not toggled.
		for (int d = 1; d <= 9; d++)
			if ((digits.indexOf('0' + d) < 0) == possible(row, col, d))
				leftClick(row, col, d);
	}

	// strikes digit in the cells of rows r0-r1, columns c0-c1
	private void strike(int digit, int r0, int r1, int c0, int c1) {
		// Only possible candidates are clicked, because a left click on a struck one would restore
		// it.
		for (int r = r0; r <= r1; r++)
			for (int c = c0; c <= c1; c++)
				if (possible(r, c, digit))
					leftClick(r, c, digit);
	}

	private Color color(int row, int col, int digit) {
		return cand(row, col, digit).getBackground();
	}

	@Test
	public void rightClickPlacesDigitAndStrikesItsPeers() {
		// Placing 5 in the centre must strike 5 from row 4, column 4 and the centre block, as at
		// (3,5), but leave 5 elsewhere, as at (0,0), and other digits in the same row.
		rightClick(4, 4, 5);
		assertEquals(5, poss.cells[4][4]);
		assertTrue(Possible.displayCells[4][4].isVisible());
		assertEquals("5", Possible.displayCells[4][4].getText().trim());
		assertFalse(cand(4, 4, 1).isVisible());
		assertFalse(possible(4, 0, 5));
		assertFalse(possible(8, 4, 5));
		assertFalse(possible(3, 5, 5));
		assertEquals(" ", cand(4, 0, 5).getText());
		assertTrue(possible(0, 0, 5));
		assertTrue(possible(4, 0, 6));
	}

	@Test
	public void leftClickStrikesAndRestoresCandidate() {
		leftClick(3, 3, 2);
		assertFalse(possible(3, 3, 2));
		assertEquals(" ", cand(3, 3, 2).getText());
		assertEquals(0, poss.cells[3][3]);
		leftClick(3, 3, 2);
		assertTrue(possible(3, 3, 2));
		assertEquals("2", cand(3, 3, 2).getText());
	}

	@Test
	public void clashShowsIllegalUntilRemoved() {
		// The 5 at (0,0) strikes 5 from column 0, including (4,0), so placing 5 there later
		// clashes.
		rightClick(0, 0, 5);
		assertEquals(" ", poss.statusLabel.getText());
		// a press dragged off before release fires the button but sends no click
		onEdt(cand(4, 0, 5)::doClick);
		// A second 5 in column 0 sets the ILLEGAL status, and removing it with clickNumber clears
		// it.
		rightClick(4, 0, 5);
		assertEquals("ILLEGAL", poss.statusLabel.getText());
		clickNumber(4, 0);
		assertEquals(" ", poss.statusLabel.getText());
	}

	@Test
	public void clickOnPlacedNumberGivesBackAllowedCandidates() {
		// The peers of (0,0) hold 3 in its row, 7 in its column and 9 in its block, so removing
		// the 5 must give back 5 and 1 but none of those three.
		rightClick(0, 0, 5);
		rightClick(0, 4, 3);
		rightClick(4, 0, 7);
		rightClick(1, 1, 9);
		clickNumber(0, 0);
		assertEquals(0, poss.cells[0][0]);
		assertFalse(Possible.displayCells[0][0].isVisible());
		assertTrue(cand(0, 0, 5).isVisible());
		assertTrue(possible(0, 0, 5));
		assertEquals("5", cand(0, 0, 5).getText());
		assertTrue(possible(0, 0, 1));
		assertFalse(possible(0, 0, 3));
		assertFalse(possible(0, 0, 7));
		assertFalse(possible(0, 0, 9));
	}

	@Test
	public void resetBringsBackCandidatesNotRuledOut() {
		// Reset must restore the candidates struck by hand at (4,4) and (8,8) while keeping the
		// placed 5 and the strikes it made in its row, column and block.
		rightClick(0, 0, 5);
		leftClick(4, 4, 7);
		leftClick(8, 8, 1);
		press("Reset");
		assertTrue(possible(4, 4, 7));
		assertEquals("7", cand(4, 4, 7).getText());
		assertTrue(possible(8, 8, 1));
		assertEquals(5, poss.cells[0][0]);
		assertFalse(possible(0, 8, 5));
		assertFalse(possible(8, 0, 5));
		assertFalse(possible(2, 2, 5));
		assertFalse(possible(0, 0, 1));
	}

	@Test
	public void resetAllLoadsBuiltInPuzzle() {
		// Reset All must drop both user actions and load the built-in puzzle, in which (0,2) holds
		// 1, (8,6) holds 2 and (0,3) keeps only candidates 2, 3 and 4.
		rightClick(0, 0, 4);
		leftClick(0, 3, 2);
		press("Reset All");
		assertEquals(0, poss.cells[0][0]);
		assertEquals(1, poss.cells[0][2]);
		assertEquals(2, poss.cells[8][6]);
		assertEquals("1", Possible.displayCells[0][2].getText().trim());
		assertTrue(Possible.displayCells[0][2].isVisible());
		assertFalse(cand(0, 2, 1).isVisible());
		for (int d = 1; d <= 9; d++)
			assertEquals("digit " + d, d >= 2 && d <= 4, possible(0, 3, d));
	}

	@Test
	public void restoreBringsBackSavedState() {
		// Save captures the 5 at (0,0) and the struck 2 at (6,6); Restore must undo all three
		// later changes.
		rightClick(0, 0, 5);
		leftClick(6, 6, 2);
		press("Save");
		rightClick(4, 4, 3);
		clickNumber(0, 0);
		leftClick(6, 6, 2);
		press("Restore");
		assertEquals(5, poss.cells[0][0]);
		assertTrue(Possible.displayCells[0][0].isVisible());
		assertEquals(0, poss.cells[4][4]);
		assertFalse(Possible.displayCells[4][4].isVisible());
		assertTrue(cand(4, 4, 3).isVisible());
		assertTrue(possible(4, 4, 3));
		assertFalse(possible(0, 8, 5));
		assertFalse(possible(6, 6, 2));
		assertEquals(" ", cand(6, 6, 2).getText());
	}

	@Test
	public void uniqueColorsForcedCandidatesYellow() {
		strike(5, 0, 0, 1, 8);          // row 0 keeps its 5 only at col 0
		keep(8, 8, "4");                //  cell (8,8) keeps only 4
		strike(6, 1, 1, 2, 8);          // row 1 keeps its 6 at cols 0 and 1
		// Row 0's 5 has one place left and cell (8,8) has one digit left, so both are forced and
		// turn yellow; row 1's 6 still has two places and is not.
		press("Unique");
		assertEquals(Color.YELLOW, color(0, 0, 5));
		assertEquals(Color.YELLOW, color(8, 8, 4));
		assertNotEquals(Color.YELLOW, color(1, 0, 6));
		assertNotEquals(Color.YELLOW, color(0, 0, 6));
	}

	@Test
	public void doublesAndTriplesColorNakedGroupsGreen() {
		// (0,0) and (0,1) form a pair holding only 1 and 2 while (0,2) has no partner; in row 4
		// the cells 1-2, 2-3 and 1-3 share three digits, a triple in which no cell holds all
		// three.
		keep(0, 0, "12");
		keep(0, 1, "12");
		keep(0, 2, "45");
		keep(4, 3, "12");
		keep(4, 4, "23");
		keep(4, 5, "13");
		press("Doubles/Triples");
		assertEquals(Color.GREEN, color(0, 0, 1));
		assertEquals(Color.GREEN, color(0, 1, 2));
		assertNotEquals(Color.GREEN, color(0, 2, 4));
		assertEquals(Color.GREEN, color(4, 3, 2));
		assertEquals(Color.GREEN, color(4, 4, 3));
		assertEquals(Color.GREEN, color(4, 5, 1));
	}

	@Test
	public void hiddenColorsConfinedPairsAndTriplesGreen() {
		strike(1, 0, 0, 2, 8);          // 1 and 2 only at (0,0) and (0,1)
		strike(2, 0, 0, 2, 8);
		strike(3, 4, 4, 3, 8);          // 3, 4 and 5 only in cols 0-2 of row 4
		strike(4, 4, 4, 3, 8);
		strike(5, 4, 4, 3, 8);
		// Striking a different one of 3, 4 and 5 in each of the three cells leaves a hidden triple
		// whose cells each hold only two of its digits.
		leftClick(4, 0, 3);
		leftClick(4, 1, 4);
		leftClick(4, 2, 5);
		strike(6, 8, 8, 2, 8);          // 6 only at (8,0) and (8,1), 7 at (8,0) and (8,2)
		strike(7, 8, 8, 3, 8);
		leftClick(8, 1, 7);
		// Row 8 keeps 6 and 7 in three cells between them, (8,0), (8,1) and (8,2), so they form no
		// hidden pair and 6 at (8,0) must not turn green.
		press("Hidden Dbls/Trpls");
		assertEquals(Color.GREEN, color(0, 0, 1));
		assertEquals(Color.GREEN, color(0, 1, 2));
		assertNotEquals(Color.GREEN, color(0, 0, 3));
		assertEquals(Color.GREEN, color(4, 0, 4));
		assertEquals(Color.GREEN, color(4, 2, 3));
		assertNotEquals(Color.GREEN, color(4, 0, 6));
		assertNotEquals(Color.GREEN, color(8, 0, 6));
	}

	@Test
	public void blockBlockColorsAlignedPairsCyan() {
		strike(4, 0, 2, 1, 2);          // block 0: 4 at (0,0), (1,0)
		strike(4, 2, 2, 0, 0);
		strike(4, 0, 2, 4, 5);          // block 1: 4 at (0,3), (1,3)
		strike(4, 2, 2, 3, 3);
		strike(5, 3, 5, 0, 2);          // block 3: 5 at (3,0), (4,1); block 4: 5 at (3,3), (5,4)
		strike(5, 3, 5, 3, 5);
		leftClick(3, 0, 5);
		leftClick(4, 1, 5);
		leftClick(3, 3, 5);
		leftClick(5, 4, 5);
		// Blocks 0 and 1 each keep 4 only in rows 0 and 1, so those four candidates turn cyan;
		// blocks 3 and 4 keep 5 in rows 3 and 4 against rows 3 and 5, which differ, so they do
		// not.
		press("Block - Block");
		assertEquals(Color.CYAN, color(0, 0, 4));
		assertEquals(Color.CYAN, color(1, 0, 4));
		assertEquals(Color.CYAN, color(0, 3, 4));
		assertEquals(Color.CYAN, color(1, 3, 4));
		assertNotEquals(Color.CYAN, color(3, 0, 5));
		assertNotEquals(Color.CYAN, color(5, 4, 5));
	}

	@Test
	public void blockRowColColorsDigitInOneColumnOfBlock() {
		strike(7, 0, 2, 0, 0);          // block 0: 7 only in its middle column
		strike(7, 0, 2, 2, 2);
		strike(8, 0, 2, 6, 7);          // block 2: 8 only in its right column
		strike(7, 3, 5, 3, 5);          // block 4: 7 only at (3,3) and (4,4)
		// strike cleared every 7 of block 4, so these left clicks restore 7 at (3,3) and (4,4),
		// which share no row or column.
		leftClick(3, 3, 7);
		leftClick(4, 4, 7);
		press("Block - Row/Col");
		assertEquals(Color.MAGENTA, color(0, 1, 7));
		assertEquals(Color.MAGENTA, color(2, 1, 7));
		assertEquals(Color.MAGENTA, color(1, 8, 8));
		assertNotEquals(Color.MAGENTA, color(3, 3, 7));
		assertNotEquals(Color.MAGENTA, color(4, 4, 7));
	}

	@Test
	public void rowColBlockColorsDigitInOneBlockOfLine() {
		strike(6, 0, 0, 0, 5);          // row 0: 6 only at cols 6 and 7
		strike(6, 0, 0, 8, 8);
		strike(6, 4, 4, 0, 0);          // row 4: 6 only at cols 1 and 4
		strike(6, 4, 4, 2, 3);
		strike(6, 4, 4, 5, 8);
		strike(2, 0, 0, 8, 8);          // column 8: 2 only at rows 1 and 2
		strike(2, 3, 8, 8, 8);
		strike(2, 1, 7, 7, 7);          // column 7: 2 only at rows 0 and 8
		// Row 0's 6 at columns 6 and 7 and column 8's 2 at rows 1 and 2 each lie in block 2 and
		// turn magenta; row 4's 6 spans blocks 3 and 4 and column 7's 2 spans blocks 2 and 8, so
		// they do not.
		press("Row/Col - Block");
		assertEquals(Color.MAGENTA, color(0, 6, 6));
		assertEquals(Color.MAGENTA, color(0, 7, 6));
		assertNotEquals(Color.MAGENTA, color(4, 1, 6));
		assertEquals(Color.MAGENTA, color(1, 8, 2));
		assertEquals(Color.MAGENTA, color(2, 8, 2));
		assertNotEquals(Color.MAGENTA, color(0, 7, 2));
	}

	@Test
	public void xWingColorsRectangleOrange() {
		strike(6, 0, 0, 1, 3);          // rows 0 and 4: 6 only at cols 0 and 4
		strike(6, 0, 0, 5, 8);
		strike(6, 4, 4, 1, 3);
		strike(6, 4, 4, 5, 8);
		strike(6, 8, 8, 0, 0);          // row 8: 6 only at cols 1 and 5
		strike(6, 8, 8, 2, 4);
		strike(6, 8, 8, 6, 8);
		// Rows 0 and 4 keep 6 in the same two columns, 0 and 4, making the rectangle; row 8's
		// columns 1 and 5 match no other row.
		press("X-Wing");
		assertEquals(Color.ORANGE, color(0, 0, 6));
		assertEquals(Color.ORANGE, color(0, 4, 6));
		assertEquals(Color.ORANGE, color(4, 0, 6));
		assertEquals(Color.ORANGE, color(4, 4, 6));
		assertNotEquals(Color.ORANGE, color(8, 1, 6));
	}
}
