package fr.Elraria.ProVerif.Main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ProVerifTest {
	@Rule public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private Server server;

	@Before public void capture() { System.setOut(new PrintStream(printed, true)); }
	@After public void release() { System.setOut(console); }

	// Starts the server over the temporary plugins folder on the first call; returns what the lines print.
	private String run(String... lines) throws Exception {
		printed.reset();
		if (server == null) server = new Server(plugins.getRoot());
		for (String line : lines) server.run(line);
		return printed.toString();
	}

	@Test public void enableRegistersVerifAndWritesTheConfigAndStopPrintsTheStopLine() throws Exception {
		String out = run("join Alice", "Alice /verif");
		assertTrue(out, out.contains("[VerifPro] Started") && out.contains("[to Alice] [ProVerif] You have join the verif mode"));
		assertTrue(Files.readString(new File(plugins.getRoot(), "ProVerif/config.yml").toPath()).contains("freezemsg: "));
		printed.reset();
		server.stop();
		assertEquals("[VerifPro] Plugin stoped", printed.toString().trim());
	}

	@Test public void verifTypedAtTheConsoleChangesNothing() throws Exception {
		String out = run("join Alice", "/verif", "Alice look");
		assertTrue(out, out.contains("SURVIVAL, item pickup true, effects [], unseen by []\nAlice's Inventory\n"));
		assertFalse(out, out.contains("[to "));
	}
}
