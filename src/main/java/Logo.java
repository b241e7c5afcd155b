import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applet that reads one command line per Enter, splits it on spaces into up to MAXARGS words in
 * arg, and drives the turtle on LogoCanvas.
 */
public class Logo extends Applet implements ActionListener{
	// FIELDS
		public static final int MAXARGS = 6;
	// OBJECTS
		public LogoCanvas logoCanvas;
		private TextField commandText;
		private Label errorLabel;
		private Panel commandPanel;
		/**
		 * Words of the current command. Six hold the longest form, "repeat n [c1 a c2 b]"; the
		 * spare last slot takes the word the split stores past the sixth, which no command reads.
		 */
		String[] arg = new String[MAXARGS+1];
	// Declaration over.
	
	// METHODS
	public void init() {           //initialise                    
		setLayout(new BorderLayout());
		setSize(640, 480);
		
		// catch commands from the screen:
			// label to print errors to.
			commandPanel = new Panel(new GridLayout(2,1));
			add(commandPanel, BorderLayout.SOUTH);
			
			errorLabel = new Label("", Label.CENTER);
				errorLabel.setBackground(Color.black);
				errorLabel.setForeground(Color.red);
				errorLabel.setFont(new Font("Courier",Font.BOLD,15));
			commandPanel.add(errorLabel);
			// textfield for the command to be entered.
			commandText = new TextField(40);
				commandText.setBackground(Color.black);
				commandText.setForeground(Color.white);
				commandText.setFont(new Font("Courier",Font.BOLD,15));
			commandPanel.add(commandText);
		// The canvas keeps this applet so that print can write to errorLabel through setError.
		logoCanvas = new LogoCanvas(this);
		logoCanvas.setBackground(Color.black);
		logoCanvas.setForeground(Color.white);
		add(logoCanvas, BorderLayout.CENTER);
		// add a handler:
		commandText.addActionListener(this);
	} 
	
	/**
	 * Handles Enter in the command field. Words are taken from the raw text, a command is chosen
	 * by arg[0], and its arguments are checked before any drawing.
	 */
	public void actionPerformed(ActionEvent event) {
		  try {
			// Clears the previous message, so an error shows only for the command that caused it.
			errorLabel.setText(null);
			String fromScreen = commandText.getText();
			//  Clear all elements from a previous run
				for(int i=0;i<MAXARGS;i++) {
					// Reset so that words left over from a longer earlier command cannot satisfy
					// this command's argument checks.
					arg[i]=null; 
				}
	//Skip leading blanks to find First and Last
				int first=0;
				int last=fromScreen.indexOf(" ");
				System.out.println("\nSetting up First and Last:");
				System.out.println("FIRST: "+first+", LAST: "+last+".");
				// Skips leading spaces and moves last to the next space after the word. For "  fd
				// 10", first ends at 2 and last at 4.
				while(first<fromScreen.length() && fromScreen.substring(first,first+1).equalsIgnoreCase(" ")){ // if first Entry is Blank...
					System.out.println("FIRST: "+first+", LAST: "+last+".");
					first++;
					System.out.println("FIRST: "+first+", LAST: "+last+".");
					last=fromScreen.indexOf(" ",first+1);
					System.out.println("FIRST: "+first+", LAST: "+last+".");
				}
	//While more spaces remain, parse into args (Strings)
		if(last!=-1){ // If a space follows the first word.
			// Each pass stores the word [first,last) and skips the following run of spaces. It
			// then finds the next space, or stores the rest of the line as arg[i+1]. For "fd 10",
			// arg[0] is "fd" and arg[1] is "10".
			for(int i=0;i<MAXARGS&&last!=-1;i++){
				// check for spaces...
				arg[i]=fromScreen.substring(first,last);
				System.out.println(""+first+": <"+arg[i]+">");
				first=last+1;
				try{ // Fix up for blank entries...
					// Trailing spaces run this past the end of the string. The substring then
					// throws, which is caught below.
					while(fromScreen.substring(first,first+1).equalsIgnoreCase(" ")){ // if first Entry is Blank...
						first++;
					}
				} catch (StringIndexOutOfBoundsException e){
					arg[i+1]=null;			
				}
				if(fromScreen.indexOf(" ",first+1)!=-1){
					last=fromScreen.indexOf(" ",first+1);
				}else{
					last=fromScreen.length();
					arg[i+1]=fromScreen.substring(first,last);
					System.out.println(""+first+": <"+arg[i+1]+">");
					// A last of -1 stops the for loop after the final word.
					last = -1; // make sure while loop ends next time round.
				}
			}
		} else { //only ONE entry in fromScreen
	System.out.println("ELSE");
				// A line with no space after its first word is a single word. An empty line throws
				// here, and arg[0] then becomes "".
				try{ // Fix up for blank entries...
					while(fromScreen.substring(first,first+1).equalsIgnoreCase(" ")){ // if first Entry is Blank...
						first++;
					}
				} catch (StringIndexOutOfBoundsException e){
					arg[1]=null;			
				}
			arg[0]=fromScreen.substring(first,fromScreen.length());
	System.out.println("0: <"+arg[0]+">");
		}
			// COMMANDS
			if(arg[0] != null && !arg[0].equals("") && !arg[0].equals(" ")){ //SINGLE SCREEN
				// Command names ignore case and accept a short and a long form. Words after the
				// ones a command needs are ignored.
				if(arg[0].equalsIgnoreCase("h")||arg[0].equalsIgnoreCase("home")){ // HOME
					System.out.println("Home!");
					logoCanvas.home();
				} else 	if(arg[0].equalsIgnoreCase("cl")||arg[0].equalsIgnoreCase("clear")){ // CLEAR
						System.out.println("Canvas Cleared");
						logoCanvas.clear();
				} else 	if(arg[0].equalsIgnoreCase("pd")||arg[0].equalsIgnoreCase("pendown")){ // PEN DOWN
						System.out.println("Pen: Down");
						logoCanvas.setPenDown();
				} else 	if(arg[0].equalsIgnoreCase("pu")||arg[0].equalsIgnoreCase("penup")){ // PEN UP
						System.out.println("Pen: Up");
						logoCanvas.setPenUp();						    
				} else 	if(arg[0].equalsIgnoreCase("fd")||arg[0].equalsIgnoreCase("forward")){ // FORWARD
						if(arg[1] != null && !arg[1].equals("")){ //Do we have enough data?
							try{
								int tempInt = Integer.parseInt(arg[1]);
								System.out.println("Forward: "+tempInt);
								logoCanvas.forward(tempInt);
							} catch (NumberFormatException e){ // Number Wrong
								setError("ERROR: Invalid Integer: "+arg[1]+"."); 
							}							
						} else { // NOT enough params
							setError("ERROR: Not enough inputs to perform "+arg[0]+"."); 
						}
				} else 	if(arg[0].equalsIgnoreCase("bk")||arg[0].equalsIgnoreCase("back")){ // BACKWARD
						if(arg[1] != null && !arg[1].equals("")){ //Do we have enough data?
							try{
								int tempInt = Integer.parseInt(arg[1]);
								System.out.println("Backwards: "+tempInt);
								logoCanvas.back(tempInt);
							} catch (NumberFormatException e){ // Number Wrong
								setError("ERROR: Invalid Integer: "+arg[1]+"."); 
							}
						} else { // NOT enough params
							setError("ERROR: Not enough inputs to perform "+arg[0]+"."); 
						}
				} else 	if(arg[0].equalsIgnoreCase("rt")||arg[0].equalsIgnoreCase("right")){ // RIGHT
						if(arg[1] != null && !arg[1].equals("")){ //Do we have enough data?
							try{
								int tempInt = Integer.parseInt(arg[1]);
								System.out.println("Right Turn: "+tempInt);
								logoCanvas.turn(tempInt);
							} catch (NumberFormatException e){ // Number Wrong
								setError("ERROR: Invalid Integer: "+arg[1]+"."); 
							}
						} else { // NOT enough params
							setError("ERROR: Not enough inputs to perform "+arg[0]+"."); 
						}
				} else 	if(arg[0].equalsIgnoreCase("lt")||arg[0].equalsIgnoreCase("left")){ // LEFT
						if(arg[1] != null && !arg[1].equals("")){ //Do we have enough data?
							try{
								int tempInt = Integer.parseInt(arg[1]);
								System.out.println("Left Turn: "+tempInt);
								// Left is a right turn by the negated amount.
								logoCanvas.turn(-tempInt);
							} catch (NumberFormatException e){ // Number Wrong
								setError("ERROR: Invalid Integer: "+arg[1]+"."); 
							}
						} else { // NOT enough params
							setError("ERROR: Not enough inputs to perform "+arg[0]+"."); 
						}

				} else 	if(arg[0].equalsIgnoreCase("print")){ // PRINT
						if(arg[1] != null && !arg[1].equals("")){ //Do we have enough data?
							// Print text comes from the raw line, not from arg, so its spaces
							// survive. "print [hi there]" prints "hi there".
							if(fromScreen.indexOf("[")!=-1){ // must have at LEAST one [ !!!							 
								arg[1] = fromScreen.substring(fromScreen.indexOf("[") , fromScreen.length());
								arg[1] = arg[1].substring(1,arg[1].length());
								// The line must end exactly with "]". Text after the bracket fails
								// this check.
								if(arg[1].endsWith("]")){
									arg[1] = arg[1].substring(0,arg[1].length()-1);
									logoCanvas.print(arg[1]); // PRINT TO ERROR LABEL...
								} else { //NO CLOSE BRACE
									setError("ERROR: Invalid PRINT Command Format, Missing ]."); 
								}
							} else { //NO OPEN BRACE
								setError("ERROR: Invalid PRINT Command Format."); 
							}
						} else { // NOT enough params
							setError("ERROR: Not enough inputs to perform "+arg[0]+"."); 
						}
				} else 	if(arg[0].equalsIgnoreCase("preset")){ // PRESET
						if(arg[1] != null && !arg[1].equals("")){ //Do we have enough data?
							try{
								int tempInt = Integer.parseInt(arg[1]);
								System.out.println("Preset: "+tempInt);
								// Out-of-range values still reach preset. Its switch has no
								// matching case, so only this message results.
								if(tempInt<0 || tempInt>5){
									setError("Undefined PRESET: "+arg[1]+"."); 
								}
								logoCanvas.preset(tempInt);
							} catch (NumberFormatException e){ // Number Wrong
								setError("ERROR: Invalid Integer: "+arg[1]+"."); 
							}
						} else { // NOT enough params
							setError("ERROR: Not enough inputs to perform "+arg[0]+"."); 
						}
				} else 	if(arg[0].equalsIgnoreCase("repeat")){ // REPEAT
						// Expects "repeat 4 [fd 50 rt 90]" split as repeat, 4, [fd, 50, rt, 90,
						// with the brackets stuck to the third and sixth words.
						if(arg[1] != null && arg[2] != null && arg[3] != null && arg[4] != null && arg[5] != null && !arg[3].equals("") && !arg[5].equals("")){ //Do we have enough data?
							if(arg[2].substring(0, 1).equals("[")) arg[2] = arg[2].substring(1, arg[2].length());
							if(arg[5].substring(arg[5].length()-1,arg[5].length()).equals("]")) arg[5] = arg[5].substring(0,arg[5].length()-1); // remove the square braces.
							try{
								// The two step amounts are parsed before the count, so an error in
								// an amount is reported first.
								int tempInt1 = Integer.parseInt(arg[3]);
								int tempInt2 = Integer.parseInt(arg[5]);
								try{
									int tempInt0 = Integer.parseInt(arg[1]);
								// PERFORM 2 COMMANDS
									System.out.print("Repeat: (");
									System.out.println(tempInt0+" times)");
									// A count of zero or less runs no steps.
									for(int j=0;j<tempInt0;j++){
										if(arg[2].equalsIgnoreCase("fd")){ //arg[2] is the first command after repeat  
											logoCanvas.forward(tempInt1);
										} else if(arg[2].equalsIgnoreCase("bk")){
											logoCanvas.back(tempInt1);
										} else if(arg[2].equalsIgnoreCase("rt")){
											logoCanvas.turn(tempInt1);
										} else if(arg[2].equalsIgnoreCase("lt")){
											logoCanvas.turn(-tempInt1);
										} else { 
											setError("ERROR: Invalid REPEAT Command: "+arg[2]+"."); 
											// An unknown first step stops the whole repeat. An
											// unknown second step is reported on every pass, while
											// the first step still runs.
											break;
										}
										if(arg[4].equalsIgnoreCase("fd")){ //arg[4] is the second command after repeat  
											logoCanvas.forward(tempInt2);
										} else if(arg[4].equalsIgnoreCase("bk")){
											logoCanvas.back(tempInt2);
										} else if(arg[4].equalsIgnoreCase("rt")){
											logoCanvas.turn(tempInt2);
										} else if(arg[4].equalsIgnoreCase("lt")){
											logoCanvas.turn(-tempInt2);
										} else { 
											setError("ERROR: Invalid REPEAT Command: "+arg[4]+"."); 
										}
									}
								} catch (NumberFormatException e){ // Number Wrong
									setError("ERROR: Invalid Integer: "+arg[1]+"."); 
								}
							} catch (NumberFormatException e){ // Number Wrong
								setError("ERROR: Invalid Integers: "+arg[3]+", "+arg[5]+"."); 
							}
						} else { // NOT enough params
							setError("ERROR: Not enough inputs to perform "+arg[0]+"."); 
						}
				} else { // Not a COMMAND
					setError("I dont know how to: "+fromScreen+"."); 
				}
			} else { //emptyScreen
				setError("ERROR: Nothing to do."); 
			}
	// Set text field to blank
			commandText.setText(null); 
		} catch (Error e){ 
			// Only Errors, such as running out of memory, are caught here. Exceptions propagate
			// out of the handler.
			setError("MAJOR ERROR: "+e); 
			memCheck();
		}
	}
	
	/**
	 * Prints JVM memory figures before and after asking for garbage collection.
	 */
	public void memCheck(){
		Runtime run=Runtime.getRuntime();
		System.out.println("TOTAL Memory:\n"+ run.totalMemory());
		System.out.println("FREE Memory:\n"+ run.freeMemory());
		run.gc();
		System.out.println("FREE Memory: (After garbage Collect)\n"+run.freeMemory());
	}
	
	public void setError(String e){ // prints error to screen and to the Java console, then clears the command field.
		errorLabel.setText(e);
		// The null check keeps the console from printing "null".
		if(e!=null) System.out.println(e); 
		commandText.setText(null);
	}
}
