/*
 * Keeps a turtle's position, heading and pen state and draws its moves as line segments into an
 * offscreen image, which paint copies to the screen with a yellow triangle for the turtle on top.
 * Logo calls the movement, pen and preset methods for each command, and print sends text back to
 * Logo's error label. The first paint creates the image at the canvas size and centres the turtle,
 * so it must run before forward or back is called with the pen down, since they draw into that
 * image.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

class LogoCanvas extends Canvas {
	//Fields
	private static final double DEG_TO_RAD = Math.PI/180.0;
	/**
	 * The position is kept as float so that many short moves add up without the rounding that each
	 * drawLine applies; angle is in degrees, with 0 pointing up the screen and positive values
	 * turning clockwise.
	 */
	private float x, newX, y, newY, angle;
	private boolean penDown=true;
	private Image image; 
	private Dimension d;
	private Logo logoMain;
	// CONSTRUCTOR
	public LogoCanvas(Logo logo){
		super();
		logoMain = logo;
	}
	// METHODS
	public void back(int in){ // BACKWARD
		// Mirrors forward: at angle 90, back(10) from (320,240) moves to (310,240).
		newX = x - (float) ( in * Math.sin (angle * DEG_TO_RAD));
		newY = y + (float) ( in * Math.cos (angle * DEG_TO_RAD));
		if (penDown) {
			Graphics g = image.getGraphics();
			g.drawLine(Math.round(x), Math.round(y),
					Math.round(newX), Math.round(newY));
			g.dispose();
			x = newX;
			y = newY;
		} else {
			x = newX;
			y = newY;
		}
		repaint();
	}
	public void clear() {
		d = getSize();
		// Replaces the drawing with a new blank image at the current canvas size; the position and
		// heading stay as they were.
		image = createImage(d.width, d.height);
		repaint();
	}
	public void forward(int in){ // FORWARD
		// Screen y grows downward, so the cosine term is subtracted: at angle 0, forward(50) from
		// (320,240) moves to (320,190).
		newX = x + (float) ( in * Math.sin (angle * DEG_TO_RAD));
		newY = y - (float) ( in * Math.cos (angle * DEG_TO_RAD));
		if (penDown) {
			Graphics g = image.getGraphics();			
			g.drawLine(Math.round(x), Math.round(y),
					Math.round(newX), Math.round(newY));
			g.dispose();
		}
		x = newX;
		y = newY;
		repaint();
	}
	public void home(){ // HOME
		d=getSize();
		// Integer division, so a width of 641 gives x = 320.
		x=d.width/2;
		y=d.height/2;
		angle = 0;
		repaint();
	}
	public void paint(Graphics g) {
		// The canvas size is only known once it is laid out, so the image is created on the first
		// paint, which also centres the turtle.
		if (image == null) {
			d = getSize();
			image = createImage(d.width, d.height);
			x=d.width/2; 
			y=d.height/2;
		}
		g.drawImage(image, 0, 0, null);
		showTurtle(g);
	}
	public void preset(int preset){ // PRESETS
		switch(preset){
			// Case 0 draws nothing, and values outside 0 to 5 match no case and also draw nothing.
			case 0: // New PRESET
			break;
			case 1: // Five Point Star
					// Five turns of 144 degrees add up to 720, so the star closes after two full
					// turns.
					for(int i=0;i<5;i++){
						forward(100);
						turn(144);
					}
				break;
			case 2: // Squares
					for(int i=0;i<4;i++){
						forward(150);
						turn(90);
					}
					for(int i=0;i<4;i++){
						forward(150);
						turn(-90);
					}
					turn(180);
					for(int i=0;i<4;i++){
						forward(150);
						turn(90);
					}
					for(int i=0;i<4;i++){
						forward(150);
						turn(-90);
					}
					for(int i=0;i<4;i++){
						forward(100);
						turn(90);
					}
					for(int i=0;i<4;i++){
						forward(100);
						turn(-90);
					}
					turn(180);
					for(int i=0;i<4;i++){
						forward(100);
						turn(90);
					}
					for(int i=0;i<4;i++){
						forward(100);
						turn(-90);
					}
					for(int i=0;i<4;i++){
						forward(50);
						turn(90);
					}
					for(int i=0;i<4;i++){
						forward(50);
						turn(-90);
					}
					turn(180);
					for(int i=0;i<4;i++){
						forward(50);
						turn(90);
					}
					for(int i=0;i<4;i++){
						forward(50);
						turn(-90);
					}

				break;
			case 3: // Circle of short lines
					// 90 turns of 4 degrees make 360, so the turtle ends on its starting heading.
					for(int i=0;i<90;i++){
						forward(10);
						turn(4);
					}
				break;
			case 4: // Stars drawn back to back, repeated 8 times
					for(int h=0;h<8;h++){
						for(int i=0;i<5;i++){ // LINE
							forward(150);
							turn(144);
						}
						turn(180);
						for(int i=0;i<5;i++){
							forward(150);
							turn(-144);
						}
						turn(2*-144);						
						for(int i=0;i<5;i++){
							forward(150);
							turn(144);
						}
					}
				break;
			case 5: // Large and small star patterns, rotated 1 degree each pass
					for(int z=0;z<36;z++){
						for(int h=0;h<8;h++){
							for(int i=0;i<5;i++){ // LINE
								forward(200);
								turn(144);
							}
							turn(180);
							for(int i=0;i<5;i++){
								forward(200);
								turn(-144);
							}
							turn(2*-144);						
							for(int i=0;i<5;i++){
								forward(200);
								turn(144);
							}
							for(int i=0;i<5;i++){ // LINE
								forward(100);
								turn(144);
							}
							turn(180);
							for(int i=0;i<5;i++){
								forward(100);
								turn(-144);
							}
							turn(2*-144);						
							for(int i=0;i<5;i++){
								forward(100);
								turn(144);
							}
						}
						// 36 passes of 1 degree each rotate the whole pattern by 36 degrees in
						// total.
						turn(1);
					}
			break;
		}		
	}
	public void print(String str){ // try To print to the error label...
		logoMain.setError(str);
		
	}
	public void setPenDown(){
		penDown = true;
		repaint();
	}
	public void setPenUp(){
		penDown = false;
		repaint();
	}
	public void showTurtle(Graphics g){
		System.out.println("Co-ords at angle: "+angle);
		System.out.println("("+x+","+y+")");
		System.out.println("("+Math.round(x)+","+Math.round(y)+")");
		System.out.println();
		// The tip is 13 pixels ahead along the heading, and the two rear corners are 7 pixels out
		// at plus and minus 135 degrees.
		int[] xArray = {Math.round((float) Math.sin(angle*DEG_TO_RAD)*13 + x), 
				Math.round((float) Math.sin((angle+135)*DEG_TO_RAD)*7 + x), 
				Math.round((float) Math.sin((angle-135)*DEG_TO_RAD)*7 + x)
		};
		int[] yArray = {Math.round(y - (float) Math.cos(angle*DEG_TO_RAD)*13) , 
				Math.round(y - (float) Math.cos((angle+135)*DEG_TO_RAD)*7) , 
				Math.round(y - (float) Math.cos((angle-135)*DEG_TO_RAD)*7) 
		};
		g.setColor(Color.yellow);
		g.fillPolygon(xArray , yArray, 3);
		
		g.setColor(Color.white);
	}
	public void turn(int in) { // positive turns RIGHT
		angle = angle + in ;
			// Brings angle back into the range 0 to 360, for example 350 + 30 gives 20 and 0 - 10
			// gives 350.
			while (angle >= 360.0) { // Keeps angle within reasonable bounds...
			angle = (float) (angle - 360.0);} // positive or negatively reasonable bounds.
		while (angle < 0.0) {
			angle = (float) (angle + 360.0);
		}
		repaint();
	}
}
