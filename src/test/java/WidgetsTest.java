import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The text input, the widgets, the string table and the settings format.
 */
public class WidgetsTest extends Phone {
	/**
	 * Calls the inherited start once for the whole class, before any test runs.
	 */
	@BeforeClass
	public static void startPhone() throws Exception {
		start();
	}

	/** Paints a widget on white and returns its pixels. */
	static int[] paint(Widget w) {
		Image image = Image.createImage(w.width, w.height);
		w.paint(image.getGraphics());
		int[] rgb = new int[w.width * w.height];
		// The image matches the widget's size and getRGB uses the width as scan length, so pixel
		// (x, y) lands at index y * width + x.
		image.getRGB(rgb, 0, w.width, 0, 0, w.width, w.height);
		return rgb;
	}

	/** First and last column where a widget's pixels are not white. */
	static int[] dark(int[] rgb, int width) {
		// Starts at {width, -1}, so an all-white image returns first greater than last.
		int[] found = {width, -1};
		for (int i = 0; i < rgb.length; i++) {
			// Masking drops the alpha byte, so only the colour decides whether a pixel counts as
			// white.
			if ((rgb[i] & 0xffffff) != 0xffffff) {
				// Rows are width pixels long, so i % width is the column.
				found[0] = Math.min(found[0], i % width);
				found[1] = Math.max(found[1], i % width);
			}
		}
		return found;
	}

	@Test
	public void t9InputTypesMovesDeletesAndCommitsWhenLeft() throws Exception {
		// A one-element array lets the anonymous subclass record the item that onAction receives.
		Object[] back = new Object[1];
		FormScreen parent = new FormScreen(null, "") {
			public void onAction(Object item) {
				back[0] = item;
			}
		};
		T9TextInput input = new T9TextInput(parent, "");
		AppContext.show(input);
		keys(50, DOWN, SELECT);
		assertEquals("B", input.text);
		keys(50, 48, 51, SELECT);
		assertEquals("Bad", input.text);
		keys(LEFT, 42);
		assertEquals("Bd", input.text);
		keys(35, RIGHT, 50, DOWN);
		assertEquals("B", input.text);
		// The right soft key passes the input itself to the parent's onAction, and the text that
		// remains is checked afterwards.
		keys(SOFT_RIGHT);
		assertSame(input, back[0]);
		assertEquals("Bb", input.text);
	}

	@Test
	public void gaugeStepsFramesAndScaleAsItPaints() throws Exception {
		AnimatedGauge gauge = new AnimatedGauge(first, 0, 0, 20, 20, 0);
		// Every frame is filled with opaque black, so any painted pixel is dark and the span dark
		// finds is the drawn size.
		for (int[] frame : Widget.frameTable) Arrays.fill(frame, 0xff000000);
		gauge.setFrame(Widget.frameTable.length - 1);
		assertEquals(Widget.frameTable.length - 1, gauge.frame);
		// A frame equal to the table length wraps back to 0.
		gauge.setFrame(Widget.frameTable.length);
		assertEquals(0, gauge.frame);
		gauge.animateBetween(2, 4, 0);
		gauge.setScaleRange(90, 80, 100, 15);
		int[] frames = {3, 4, 2, 3, 4};
		int[] sizes = {18, 20, 17, 16, 19};
		// Each paint advances the frame within the 2 to 4 range and changes the scale; the
		// expected frame and width for each paint are listed pairwise.
		for (int i = 0; i < frames.length; i++) {
			int[] drawn = dark(paint(gauge), 20);
			assertEquals(sizes[i], drawn[1] - drawn[0] + 1);
			assertEquals(frames[i], gauge.frame);
		}
	}

	@Test
	public void repeatTicksThroughTimerUntilStopped() throws Exception {
		int[] ticks = new int[1];
		RepeatingWidget widget = new RepeatingWidget(first, 0, 0, 0, 0) {
			public void onTick() {
				ticks[0]++;
			}
		};
		widget.interval = 10;
		widget.startRepeat();
		// While repeating is false, startRepeat produces no ticks.
		assertEquals(0, ticks[0]);
		widget.repeating = true;
		widget.startRepeat();
		Thread.sleep(200);
		widget.stopRepeat();
		int stopped = ticks[0];
		// At a 10 ms interval, 200 ms must give more than three ticks.
		assertTrue(stopped > 3);
		// After stopRepeat, no further ticks may arrive.
		Thread.sleep(100);
		assertEquals(stopped, ticks[0]);
	}

	@Test
	public void barLabelAndSelectionDrawWhereTheySay() throws Exception {
		ProgressBar bar = new ProgressBar(first, 0, 0, 80, 2);
		bar.setValue(25);
		// A value of 25 on an 80-pixel bar darkens columns 0 to 19, which is 20 columns, a quarter
		// of the width.
		assertArrayEquals(new int[] {0, 19}, dark(paint(bar), 80));
		TextLabel label = new TextLabel(first, 0, 0, 100, 20, "ab");
		int textWidth = label.getTextWidth();
		assertTrue(dark(paint(label), 100)[0] < 3);
		// Alignment 1 centres the text near 50 - textWidth / 2, and alignment 2 ends it near
		// column 99; both checks allow under 3 pixels.
		label.alignment = 1;
		assertTrue(Math.abs(dark(paint(label), 100)[0] - (50 - textWidth / 2)) < 3);
		label.alignment = 2;
		assertTrue(Math.abs(dark(paint(label), 100)[1] - 99) < 3);
		TextLine line = new TextLine(first);
		SelectableText text = new SelectableText("abc");
		// Only starts 1 and 3 are tried; at 3 the selection lies past the end of "abc", and a
		// width of 6 is expected there.
		for (int start = 1; start <= 3; start += 2) {
			text.setSelection(start, 1);
			Image image = Image.createImage(100, line.lineHeight);
			Graphics g = image.getGraphics();
			text.paintSelection(g, line, 0, 0, 0);
			int[] rgb = new int[100];
			// Only the bottom row of the line is read.
			image.getRGB(rgb, 0, 100, 0, line.lineHeight - 1, 100, 1);
			int from = 1 + g.getFont().substringWidth("abc", 0, start);
			int width = start == 1 ? g.getFont().charWidth('b') : 6;
			assertArrayEquals(new int[] {from, from + width}, dark(rgb, 100));
		}
	}

	@Test
	public void everyStringIdHasTextInBothLanguages() throws Exception {
		StorageBase table = new StorageBase();
		table.readFrom(getClass().getResourceAsStream("/res.sht"));
		// Each getString call with a literal number in the main sources must find non-empty text.
		Pattern use = Pattern.compile("getString\\((\\d+)\\)");
		for (int lcid : new int[] {1033, 1049}) {
			Localizer.setLocale(lcid);
			Localizer strings = new Localizer();
			strings.setTable((Integer[]) table.get("_langs"), (String[]) table.get("_lngtbl"));
			try (Stream<Path> sources = Files.list(Paths.get("src/main/java"))) {
				for (Path source : (Iterable<Path>) sources::iterator) {
					Matcher m = use.matcher(new String(Files.readAllBytes(source), "UTF-8"));
					while (m.find()) assertNotEquals(source + " " + m.group(1), "", strings.lookup(Integer.parseInt(m.group(1))));
				}
			}
			// An unknown id gives the empty string.
			assertEquals("", strings.lookup(9999));
		}
		Localizer.setLocale(0);
		AppContext.loadLanguages();
		assertEquals("Menu", AppContext.getString(1025));
	}

	@Test
	public void readReplacesEachListItNames() throws Exception {
		StorageBase store = new StorageBase();
		// In the data, backslash-n decodes to a newline and a doubled backslash to one backslash.
		store.deserialize("S dirs=/a\nS dirs=/b\ni n=3\ns t=x\\ny\\\\z\n".getBytes("UTF-8"));
		// Naming dirs again replaces the earlier list instead of extending it, while n and t from
		// the first read remain.
		store.deserialize("S dirs=/c\n".getBytes("UTF-8"));
		assertArrayEquals(new String[] {"/c"}, (String[]) store.get("dirs"));
		assertEquals(3, store.getInt("n", 0));
		assertEquals("x\ny\\z", store.get("t"));
		StorageBase copy = new StorageBase();
		// A serialize and deserialize round trip must keep the escaped newline and backslash.
		copy.deserialize(store.serialize());
		assertEquals("x\ny\\z", copy.get("t"));
	}
}
