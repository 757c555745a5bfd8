import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.cldc.file.FileSystem;

/**
 * Runs AppMidlet in the emulator, in this JVM, and presses the phone's keys.
 */
public class Phone {
	public static final int UP = -1, DOWN = -6, LEFT = -2, RIGHT = -5, SELECT = -20, SOFT_LEFT = -21, SOFT_RIGHT = -22;
	static MIDlet midlet;
	static Navigator navigator;
	/** The screen shown at the start. */
	static BaseCanvas first;

	/** Starts the MIDlet with the given files in the phone's folder /a/mobile/audio. */
	static void start(String... files) throws Exception {
		File root = new File("target/phone");
		File audio = new File(root, "a/mobile/audio");
		audio.mkdirs();
		for (String name : files) new FileOutputStream(new File(audio, name)).close();
		Map<String, String> params = new HashMap<>();
		params.put("fsRoot", root.getAbsolutePath() + "/");
		new FileSystem().registerImplementation(params);
		Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "src/test/resources/player.jad", "AppMidlet"});
		midlet = MIDletBridge.getCurrentMIDlet();
		first = current();
		navigator = (Navigator) first.getParentScreen();
	}

	/** Waits until the event thread has done what was asked of it so far. */
	static void sync() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(done::countDown);
		done.await(5, TimeUnit.SECONDS);
	}

	static BaseCanvas current() throws InterruptedException {
		sync();
		return (BaseCanvas) Display.getDisplay(midlet).getCurrent();
	}

	static void keys(int... codes) throws InterruptedException {
		for (int code : codes) {
			MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(code);
			sync();
		}
	}

	/** The current row of the current screen's menu. */
	static String row() throws InterruptedException {
		return ((BaseScreen) current()).menu.currentText();
	}

	/** Reads a private field of one of the program's objects. */
	static Object field(Object owner, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Opens the main menu over the track list, as the program does at its start. */
	static MainMenu mainMenu() throws InterruptedException {
		navigator.navigateTo(56);
		return (MainMenu) current();
	}
}
