/*
 * MIDlet that shows one HiddenCatchScreen and starts it on first launch, then stops it on destroy.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Youkong extends MIDlet {

	private HiddenCatchScreen hiddenCatchScreen = null;

	public Youkong() {
		hiddenCatchScreen = new HiddenCatchScreen(this);
	}

	public void startApp() {
		// Skipped after a pause, so resuming doesn't start the screen twice.
		if (Display.getDisplay(this).getCurrent() == null) {
			Display.getDisplay(this).setCurrent(hiddenCatchScreen);
			hiddenCatchScreen.start();
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		hiddenCatchScreen.stop();
	}

}
