/*
 * Drives the running MIDlet with Phone's key presses and checks screens, menu rows and stored
 * settings. The tests run in name order on one MIDlet that is started once, so AppContext settings
 * and open screens carry from test to test, and most tests begin by opening the main menu again.
 * The exit test is named to sort last because it ends the MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The program's jobs as AppMidlet starts them, driven by the phone's keys.
 * Exit ends the MIDlet, so its test runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayerTest extends Phone {
	@BeforeClass
	public static void startPhone() throws Exception {
		// The track test expects notes.txt left out and "a tune.MID" kept despite its upper-case
		// extension.
		start("b song.mp3", "a tune.MID", "c last.aac", "d clip.mp4", "notes.txt");
	}

	@Test
	public void startShowsMainMenuOverTrackList() throws Exception {
		assertTrue(first instanceof MainMenu);
		assertSame(navigator, first.getParentScreen());
		assertNull(navigator.getParentScreen());
	}

	@Test
	public void generalSettingsAreSavedWhenLeftAndReadBack() throws Exception {
		MainMenu menu = mainMenu();
		// FormScreen turns SOFT_LEFT into SELECT; the LEFT before two RIGHTs checks that
		// IntegerItem keeps its value from going below zero.
		keys(SOFT_LEFT, DOWN, DOWN, LEFT, RIGHT, RIGHT, LEFT);
		assertEquals("Animation < 1 >", row());
		keys(DOWN, RIGHT);
		assertEquals("Backlight < 1 h >", row());
		// Leaving calls saveSettings through FormScreen.dismiss before the parent shows, so the
		// values are in AppContext by the next line.
		keys(SOFT_RIGHT);
		assertSame(menu, current());
		assertEquals(1, AppContext.getInt("Animation", 0));
		assertEquals(60, AppContext.getInt("FlashOff", 0));
		// Opening the screen again must show the stored values, not defaults.
		keys(SELECT, DOWN, DOWN);
		assertEquals("Animation < 1 >", row());
		keys(DOWN);
		assertEquals("Backlight < 1 h >", row());
	}

	@Test
	public void languageChangesWhenGeneralSettingsAreLeft() throws Exception {
		mainMenu();
		// The language is applied only when the settings screen is left, so the next main menu
		// already has the new strings.
		keys(SELECT, DOWN, DOWN, DOWN, DOWN, RIGHT, RIGHT, SOFT_RIGHT);
		assertEquals(1049, AppContext.getInt("lcid", 0));
		assertEquals("Меню", AppContext.getString(1025));
		mainMenu();
		assertEquals("Настройки", row());
		keys(SELECT, DOWN, DOWN, DOWN, DOWN, RIGHT, SOFT_RIGHT);
		assertEquals("Menu", AppContext.getString(1025));
	}

	@Test
	public void helpIsWrappedAndItsBackRebuildsTheScreens() throws Exception {
		mainMenu();
		keys(SELECT);
		BaseCanvas general = current();
		// rebuildScreen always makes a new Layout, so a different object afterwards shows the
		// track list was rebuilt.
		Layout before = navigator.layout;
		keys(SELECT);
		HelpScreen help = (HelpScreen) current();
		assertEquals("Up/Down: move in a list.", row());
		java.util.Vector lines = (java.util.Vector) field(help.menu, "items");
		assertTrue(lines.size() > 5);
		for (int i = 0; i < lines.size(); i++) {
			// MessageScreen wraps to the menu width less two pixels, so every row must fit the
			// full width.
			assertTrue(help.menu.font.stringWidth(((LabelItem) lines.elementAt(i)).text) <= help.menu.width);
		}
		keys(DOWN);
		assertEquals(1, help.menu.index);
		keys(SOFT_RIGHT);
		assertSame(general, current());
		assertNotSame(before, navigator.layout);
	}

	@Test
	public void tracksAreListedSortedAndSelectOpensThePlayer() throws Exception {
		String[] names = {"a tune.MID", "b song.mp3", "c last.aac", "d clip.mp4"};
		// i goes one past the last index to check that setIndex clamps it to row 3.
		for (int i = 0; i <= names.length; i++) {
			navigator.menu.setIndex(i);
			assertEquals(names[Math.min(i, 3)], navigator.menu.currentText());
		}
		AppContext.show(navigator);
		// From index 3, two UPs reach "b song", the second of four tracks, so refresh sets the
		// gauge to (1 + 1) * 100 / 4 = 50 and the author to the folder's last name.
		keys(UP, UP, SELECT);
		PlayerScreen player = (PlayerScreen) current();
		assertEquals("b song", ((TextLabel) field(player, "titleField")).text);
		assertEquals("audio", ((TextLabel) field(player, "authorField")).text);
		assertEquals(50, ((AnimatedGauge) field(player, "progressGauge")).frame);
	}

	@Test
	public void playerMenuOpensTheMainMenuItsSettingsAndCloses() throws Exception {
		mainMenu();
		// startQuick(true) sets index 0, which is why the player shows the first track.
		keys(DOWN, DOWN, SELECT);
		assertEquals("a tune", ((TextLabel) field(current(), "titleField")).text);
		keys(SELECT);
		assertTrue(current() instanceof MainMenu);
		keys(DOWN, DOWN, SELECT, DOWN, SELECT);
		assertTrue(current() instanceof SettingsScreen);
		keys(DOWN, DOWN, DOWN, RIGHT, SOFT_RIGHT);
		assertSame(navigator, current());
		keys(SELECT);
		PlayerScreen player = (PlayerScreen) current();
		assertEquals(0x000000, player.backgroundColor);
		assertEquals(0xffffff, player.textColor);
		// Closing the player goes back to the track list, its parent.
		keys(DOWN, DOWN, SELECT);
		assertSame(navigator, current());
	}

	@Test
	public void memoryIsShownOnceAskedFor() throws Exception {
		MainMenu menu = mainMenu();
		// The memory rows are only expected after refreshMenu(true).
		menu.refreshMenu(true);
		keys(DOWN, DOWN, DOWN, SELECT);
		assertTrue(row().matches("Free: \\d+ KB"));
		keys(DOWN);
		assertTrue(row().matches("Total: \\d+ KB"));
	}

	@Test
	public void infoAboutAndCreditsShowTheVersionAndPhone() throws Exception {
		mainMenu();
		keys(DOWN, SELECT);
		assertEquals("Player 1.0.0", row());
		keys(DOWN);
		assertTrue(row().matches("Screen: \\d+x\\d+"));
		keys(SOFT_RIGHT, DOWN, DOWN, SELECT);
		assertTrue(current() instanceof MessageScreen);
		assertTrue(row().startsWith("platform: "));
		keys(DOWN);
		assertTrue(row().startsWith("configuration: "));
		keys(SOFT_RIGHT, DOWN, SELECT);
		assertEquals("Player 1.0.0", row());
		keys(DOWN);
		assertTrue(row().startsWith("Written by"));
	}

	@Test
	public void noAudioFolderGivesAnEmptyList() throws Exception {
		// put returns the old folders so they are restored at once; later tests need them.
		Object dirs = AppContext.put("dirs", new String[] {"/c/none"});
		Navigator empty = new Navigator();
		AppContext.put("dirs", dirs);
		// The missing folder is skipped inside Navigator, and refresh returns early when no tracks
		// were found, so the player still opens.
		empty.startQuick(true);
		assertTrue(current() instanceof PlayerScreen);
		assertEquals(0, ((java.util.Vector) field(empty, "folders")).size());
	}

	@Test
	public void zExitSavesTheSettings() throws Exception {
		// A value set just before exit shows that exit saves the current settings, which a new
		// DefaultSettings then loads.
		AppContext.putInt("ls_seconds", 7);
		mainMenu();
		keys(DOWN, DOWN, DOWN, DOWN, DOWN, SELECT);
		DefaultSettings saved = new DefaultSettings();
		saved.load();
		assertEquals(7, saved.getInt("ls_seconds", 0));
		assertEquals("/a/integral.plm", saved.get("plmfl"));
		assertArrayEquals((Object[]) AppContext.get("dirs"), (Object[]) saved.get("dirs"));
		assertArrayEquals((Object[]) AppContext.get("_langs"), (Object[]) saved.get("_langs"));
		assertArrayEquals((Object[]) AppContext.get("_lngtbl"), (Object[]) saved.get("_lngtbl"));
	}
}
