/*
 * Each test builds a fresh frame holding a Logo and packs it at 640 by 480 without showing it,
 * then finds the error label and command field in the panel at the south of the applet's
 * BorderLayout. Commands go in by setting the field's text and dispatching an action event, as
 * Enter would. Results come from the label's text, or from painting the canvas into an off-screen
 * image and checking pixels relative to the canvas centre. Layout comes from pack, so the centre
 * is read only after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real applet as its host does: commands go in through the command field and Enter,
 * results are read from the error label and from the painted canvas.
 */
public class LogoTest {
	// OBJECTS
		private Frame frame;
		private Logo logo;
		private TextField commandText;
		private Label errorLabel;
		/**
		 * Centre of the packed canvas, taken as the turtle's home; integer division rounds down
		 * for odd sizes.
		 */
		private int cx, cy;
	// Declaration over.

	// METHODS
	@Before
	public void setUp() {
		frame = new Frame();
		logo = new Logo();
		frame.add(logo, BorderLayout.CENTER);
		logo.init();
		logo.setPreferredSize(new Dimension(640, 480));
		frame.pack();
		// The casts need the south region to be a Panel whose first child is the label and second
		// the field; any other arrangement throws ClassCastException here.
		Panel commandPanel = (Panel) ((BorderLayout) logo.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		errorLabel = (Label) commandPanel.getComponent(0);
		commandText = (TextField) commandPanel.getComponent(1);
		cx = logo.logoCanvas.getWidth()/2;
		cy = logo.logoCanvas.getHeight()/2;
		drawing(); // the first paint, as a shown window gives it
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	private void enter(String line) {
		commandText.setText(line);
		// dispatchEvent runs the field's listeners on this thread, so the command has finished
		// when enter returns.
		commandText.dispatchEvent(new ActionEvent(commandText, ActionEvent.ACTION_PERFORMED, line));
	}

	private BufferedImage drawing() {
		// A TYPE_INT_RGB image starts black, so the pixel checks count any non-black pixel as
		// drawn.
		BufferedImage shot = new BufferedImage(logo.logoCanvas.getWidth(), logo.logoCanvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = shot.getGraphics();
		logo.logoCanvas.paint(g);
		g.dispose();
		return shot;
	}

	private boolean lit(int x, int y) {
		// The mask drops the top byte of getRGB, leaving only colour; each call repaints a new
		// image, so it shows every command entered so far.
		return (drawing().getRGB(x, y) & 0xffffff) != 0;
	}

	@Test
	public void forwardAndBackDrawLinesOfThatLength() {
		// home moves the turtle off the line ends, so they can be seen.
		enter("forward 100");
		enter("home");
		enter("bk 100");
		enter("home");
		// The heading starts up, so fd 100 ends at cy-100 and bk 100 at cy+100; one pixel past
		// either end must stay dark.
		assertTrue(lit(cx, cy-50) && lit(cx, cy-100) && lit(cx, cy+50) && lit(cx, cy+100));
		assertFalse(lit(cx, cy-101) || lit(cx, cy+101));
		assertEquals("", commandText.getText());
	}

	@Test
	public void rightAndLeftTurnTheNextLine() {
		enter("rt 90");
		enter("fd 50");
		enter("home");
		enter("lt 90");
		enter("fd 50");
		// rt 90 sends the first line right to cx+50, and after home, lt 90 sends the second left
		// to cx-50.
		assertTrue(lit(cx+40, cy) && lit(cx-40, cy));
		assertFalse(lit(cx, cy-40));
	}

	@Test
	public void penUpStopsDrawingAndPenDownStartsIt() {
		enter("pu");
		enter("fd 50");
		enter("pd");
		enter("fd 50");
		assertFalse(lit(cx, cy-30));
		assertTrue(lit(cx, cy-70));
	}

	@Test
	public void homeRecentresAndFacesUp() {
		enter("rt 90");
		enter("fd 100");
		enter("home");
		enter("fd 40");
		assertTrue(lit(cx, cy-20));
	}

	@Test
	public void clearBlanksTheDrawing() {
		enter("fd 50");
		enter("clear");
		assertFalse(lit(cx, cy-20));
	}

	@Test
	public void printShowsTheTextInTheLabel() {
		enter("print [hello there]");
		assertEquals("hello there", errorLabel.getText());
	}

	@Test
	public void presetDrawsItsStarOrSaysUndefined() {
		enter("preset 1");
		// On the star's second edge, from (cx,cy-100) towards (cx+59,cy-19).
		assertTrue(lit(cx+29, cy-60));
		enter("preset 9");
		assertEquals("Undefined PRESET: 9.", errorLabel.getText());
	}

	@Test
	public void repeatDrawsASquare() {
		enter("repeat 4 [fd 50 rt 90]");
		// One point is checked on each edge of the 50-pixel square, which is traced up, right,
		// down and back left.
		assertTrue(lit(cx, cy-30) && lit(cx+25, cy-50) && lit(cx+50, cy-25) && lit(cx+25, cy));
	}

	@Test
	public void linesPastSixWordsSplitWithoutOverrun() {
		enter("print [a b c d e f]");
		assertEquals("a b c d e f", errorLabel.getText());
		// A trailing blank must not break the repeat, and the field is still cleared afterwards.
		enter("repeat 4 [fd 50 rt 90] ");
		assertTrue(lit(cx+25, cy-50));
		assertEquals("", commandText.getText());
	}

	@Test
	public void oneWordAfterLeadingBlanksIsACommand() {
		enter("rt 90");
		enter("fd 100");
		enter("  home");
		enter("fd 40");
		assertTrue(lit(cx, cy-20));
	}

	@Test
	public void badLinesAreReported() {
		String[][] cases = {
			{"", "ERROR: Nothing to do."},
			{"jump 10", "I dont know how to: jump 10."},
			{"fd", "ERROR: Not enough inputs to perform fd."},
			{"fd abc", "ERROR: Invalid Integer: abc."},
			{"print hi", "ERROR: Invalid PRINT Command Format."},
			{"print [hi", "ERROR: Invalid PRINT Command Format, Missing ]."},
			{"repeat 4 [fd 50 rt ", "ERROR: Not enough inputs to perform repeat."},
		};
		for (String[] c : cases) {
			enter(c[0]);
			// The input line is the assertion message, so a failure names the case.
			assertEquals(c[0], c[1], errorLabel.getText());
		}
	}
}
