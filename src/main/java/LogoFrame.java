import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stands in for the applet's host (an applet viewer or a browser plug-in): a window that runs
 * Logo through init, start, stop and destroy.
 */
public class LogoFrame {
	// METHODS
	public static void main(String[] args) {
		Logo logo = new Logo();
		Frame frame = new Frame("Logo");
		frame.add(logo, BorderLayout.CENTER);
		logo.init();
		logo.start();
		// The applet's area, as its page would give it.
		logo.setPreferredSize(new Dimension(640, 480));
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				logo.stop();
				logo.destroy();
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
