/*
 * Drives the plugin end to end through the console Server: each test types lines such as joins,
 * clicks, moves and commands, then checks the text captured from System.out. run empties the
 * capture buffer, builds the Server on first use and keeps it, so a test's successive calls share
 * players and plugin state; moderator stages a shared scene first.
 */
package fr.Elraria.ProVerif.Main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ProVerifTest {
	/**
	 * New per test; config() expects the plugin's data folder in it to be named ProVerif.
	 */
	@Rule public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private Server server;
	/**
	 * What look prints after the location for a plain Alice with an empty inventory; tests compare
	 * with endsWith because the location prefix varies.
	 */
	private static final String PLAIN = "SURVIVAL, item pickup true, effects [], unseen by []\nAlice's Inventory\n";

	@Before public void capture() { System.setOut(new PrintStream(printed, true)); }
	@After public void release() { System.setOut(console); }

	private String run(String... lines) throws Exception {
		// Clearing first means the result holds only this call's output, not earlier joins or
		// setup lines.
		printed.reset();
		// Built lazily; setting server to null makes the next call build a new one, restarting the
		// plugin.
		if (server == null) server = new Server(plugins.getRoot());
		for (String line : lines) server.run(line);
		return printed.toString();
	}

	// Alice in verif mode beside Bob and a mob, holding the kit's slot
	private String moderator(int slot, String... lines) throws Exception {
		// Holding after /verif makes the slot index the kit, e.g. 5 for the freeze tool.
		run("join Alice", "join Bob", "mob Zombie", "Alice /verif", "Alice hold " + slot);
		return run(lines);
	}

	private static void has(String out, String... parts) { for (String part : parts) assertTrue(out, out.contains(part)); }

	private Path config() { return plugins.getRoot().toPath().resolve("ProVerif/config.yml"); }

	@Test public void enableRegistersVerifAndWritesTheConfigAndStopPrintsTheStopLine() throws Exception {
		has(run("join Alice", "Alice /verif"), "[VerifPro] Started", "You have join the verif mode");
		has(Files.readString(config()), "freezemsg: ");
		has(run("stop"), "[VerifPro] Plugin stoped");
	}

	@Test public void verifTypedAtTheConsoleChangesNothing() throws Exception {
		assertTrue(run("join Alice", "/verif", "Alice look").endsWith(PLAIN));
	}

	@Test public void verifHidesTheModeratorAndGivesTheKit() throws Exception {
		has(moderator(0, "Alice look"), "CREATIVE, item pickup false, effects [NIGHT_VISION], unseen by [Alice, Bob]",
			"0: STICK x1 \"Kb Stick\" [Stick for test the knockback, of target] {KNOCKBACK=10} unbreakable", "5: PACKED_ICE x1 \"Freeze/Unfreeze\"");
	}

	@Test public void verifAgainShowsTheModeratorAndGivesBackTheirItems() throws Exception {
		String out = run("join Alice", "Alice give chest", "Alice /verif", "Alice /verif", "Alice look");
		assertTrue(out, out.contains("You have quit the verif mode") && out.endsWith(PLAIN + "  0: CHEST x1\n"));
	}

	@Test public void enderchestToolOpensTheTargetsEnderChest() throws Exception {
		has(moderator(1, "Alice click Bob", "Alice click Zombie"), "[Alice sees] Bob's Ender Chest", "This entity not have any enderchest");
	}

	@Test public void inventoryToolOpensTheTargetsInventory() throws Exception {
		has(moderator(2, "Alice click Bob", "Alice click Zombie"), "[Alice sees] Bob's Inventory", "This entity not have any inventory");
	}

	@Test public void freezeToolSendsTheFreezeMessage() throws Exception {
		has(moderator(5, "Alice click Bob", "Alice click Zombie"), "[to Bob] You are frozen by a moderator", "You cannot freeze mobs");
	}

	@Test public void aFrozenPlayerCannotMoveUntilTheSecondClick() throws Exception {
		// The first click freezes, so Bob's move is cancelled; the second unfreezes, and the next
		// move shifts x from 0 to 1.
		has(moderator(5, "Alice click Bob", "Bob move", "Alice click Bob", "Bob move"), "[to Bob] [ProVerif] You are freezed !!!\nBob's move was cancelled\nBob is at 1.0 64.0 0.0");
	}

	@Test public void fallRodTeleportsTheTarget30BlocksUp() throws Exception {
		has(moderator(3, "Alice click Bob", "Alice click Zombie", "Bob look", "Zombie look"), "Bob is at 0.0 94.0 0.0", "Zombie is at 0.0 94.0 0.0");
	}

	@Test public void infosToolShowsTheTargetsInfos() throws Exception {
		has(moderator(4, "Alice click Bob", "Alice click Zombie"), "Ip: 127.0.0.1\n", "Name: Bob\n", "Health: 20.0/20\n", "Food: 20/20\n", "You cannot hack mobs infos");
	}

	@Test public void toolsDoNothingOutsideTheVerifMode() throws Exception {
		moderator(5);
		// Bob gets Alice's held freeze tool in his held slot 0 but is not in verif mode, so the
		// exact match shows only Alice's move printed.
		server.getPlayer("Bob").getInventory().addItem(server.getPlayer("Alice").getInventory().getItemInMainHand());
		assertEquals("Alice is at 1.0 64.0 0.0\n", run("Bob click Alice", "Bob click Zombie", "Alice move"));
	}

	@Test public void toolsCannotBePlacedButOtherBlocksCan() throws Exception {
		// The given chest lands in slot 6, the first free one after the kit in slots 0 to 5.
		assertEquals("Alice could not place ENDER_CHEST\nAlice could not place CHEST\nAlice could not place PACKED_ICE\nAlice placed CHEST\n",
			moderator(1, "Alice place", "Alice hold 2", "Alice place", "Alice hold 5", "Alice place", "Alice give chest", "Alice hold 6", "Alice place"));
	}

	@Test public void anEditedFreezeMessageIsSentAfterARestart() throws Exception {
		// Starting the server first lets the plugin enable before the file is replaced;
		// Files.writeString needs the parent folder to exist.
		run();
		Files.writeString(config(), "freezemsg: Stay connected\n");
		server = null;
		has(moderator(5, "Alice click Bob"), "[to Bob] Stay connected");
	}
}
