/*
 * Drives the server through its text lines and checks what players see on standard output and what
 * the console logs. Before each test, capture swaps System.out for a buffer and hooks a handler
 * onto the "Minecraft" logger, and release restores both afterwards. run clears the buffer, feeds
 * lines to a server and splits what was printed into lines. Each test starts servers against the
 * same temporary plugins folder, so a config.yml written by writeConfig or by an earlier start is
 * read by the later starts in that test.
 */
package cloud.selredex.pingtest;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through PingTest as the stand-in server loads it, with a temporary plugins folder.
 */
class PingCommandTest {

	/**
	 * JUnit gives each test a new empty folder, so a config.yml from one test never reaches
	 * another.
	 */
	@TempDir
	File plugins;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Console replies land here rather than in out, because the server's console sender logs its
	 * messages.
	 */
	private final List<String> log = new ArrayList<>();
	private final Logger logger = Bukkit.getLogger();
	/**
	 * Only the message text is kept, so the assertions compare plain strings; flush and close have
	 * nothing to release.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private PrintStream stdout;

	@BeforeEach
	void capture() throws Exception {
		stdout = System.out;
		// UTF-8 matches the decoding in run, so the § colour codes survive the round trip.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		logger.addHandler(handler);
	}

	@AfterEach
	void release() {
		// Running as AfterEach, this restores standard output even when a test fails.
		System.setOut(stdout);
		logger.removeHandler(handler);
	}

	/**
	 * The lines that the server printed while it ran these.
	 */
	private List<String> run(CraftServer server, String... lines) throws Exception {
		// Without the reset, the output of earlier calls on the same test would be returned again.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		// \R splits on any line break, so "\n" and "\r\n" both work; a run that prints nothing
		// gives a list with one empty string.
		return asList(new String(out.toByteArray(), StandardCharsets.UTF_8).split("\\R"));
	}

	private void writeConfig(String yaml) throws Exception {
		File config = new File(plugins, "PingTest/config.yml");
		// Files.write creates no folders, so the PingTest folder is made first.
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void yourPingOnEveryVersion() throws Exception {
		for (String tag : asList("v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1", "v1_13_R1", "v1_13_R2",
				"v1_14_R1", "v1_15_R1", "v1_16_R1", "v1_16_R2", "v1_16_R3", "v1_17_R1")) {
			// The tag is the assertion message, so a failure names the version it failed on.
			assertEquals(asList("[Steve] §6Your ping is §a42ms"), run(CraftServer.start(tag, plugins, false), "join Steve 42", "Steve /ping"), tag);
		}
	}

	@Test
	void pingOfAnotherPlayer() throws Exception {
		// Names match in any letter case: "alex" finds Alex, and "STEVE" is the sender himself,
		// who gets his own ping.
		assertEquals(asList("[Steve] §aAlex§6's ping is §a7ms", "[Steve] §6Your ping is §a42ms", "[Steve] §cSorry, but player Nobody could not be found!"),
				run(CraftServer.start("v1_12_R1", plugins, false), "join Steve 42", "join Alex 7", "Steve /ping alex", "Steve /ping STEVE",
						"Steve /ping Nobody"));
	}

	@Test
	void consoleIsNoPlayer() throws Exception {
		run(CraftServer.start("v1_16_R3", plugins, false), "/ping");
		assertTrue(log.contains("[PingTest] This command is only usable as a player!"));
	}

	@Test
	void serverWithoutVersionDisablesPingTest() throws Exception {
		CraftServer server = CraftServer.start(null, plugins, false);
		assertTrue(log.contains("[PingTest] PingTest does not support your current minecraft version (craftbukkit)! Please visit the project site."));
		// The plug-in stays loaded but disabled, so PluginCommand refuses /ping before the
		// plug-in's executor runs.
		assertFalse(Bukkit.getPluginManager().getPlugin("PingTest").isEnabled());
		assertEquals(asList("[Steve] /ping is refused: its plug-in is disabled."), run(server, "join Steve 42", "Steve /ping"));
	}

	@Test
	void ownerEditsConfig() throws Exception {
		CraftServer.start("v1_16_R3", plugins, false);
		File file = new File(plugins, "PingTest/config.yml");
		// The first start wrote the default file, and each message key must be present in it.
		FileConfiguration defaults = YamlConfiguration.loadConfiguration(file);
		for (String path : asList("EnablePermissions", "Messages.YourPing", "Messages.PlayersPing", "Messages.NoPermission", "Messages.PlayerNotFound")) {
			assertTrue(defaults.getString("PingTest." + path) != null, path);
		}

		writeConfig("PingTest:\n  EnablePermissions: true\n  Messages:\n    YourPing: '&bPing: %ping%'\n    PlayerNotFound: ''\n");
		CraftServer server = CraftServer.start("v1_16_R3", plugins, false);
		String noPermission = "[Steve] §cSorry, but you don't have the permission!";
		// With EnablePermissions true and no permissions given, both forms of /ping are refused.
		assertEquals(asList(noPermission, noPermission), run(server, "join Steve 42", "join Alex 7", "Steve /ping", "Steve /ping Alex"));
		assertEquals(asList("[Steve] §bPing: 42", noPermission), run(server, "perm Steve pingtest.yourping", "Steve /ping", "Steve /ping Alex"));
		// Where the configured message is empty, the expected reply is the key path itself.
		assertEquals(asList("[Steve] §aAlex§6's ping is §a7ms", "[Steve] PingTest.Messages.PlayerNotFound"),
				run(server, "perm Steve pingtest.playersping", "Steve /ping Alex", "Steve /ping Nobody"));
		// The restart left the owner's text on disk, with its & codes untranslated.
		assertEquals("&bPing: %ping%", YamlConfiguration.loadConfiguration(file).getString("PingTest.Messages.YourPing"));
	}

	@Test
	void placeholderAPIFillsPlaceholdersForTheTarget() throws Exception {
		writeConfig("PingTest:\n  Messages:\n    PlayersPing: '%player_name% has %ping%ms'\n");
		String[] lines = {"join Steve 42", "join Alex 7", "Steve /ping Alex"};
		// The same lines run with and without PlaceholderAPI, and %player_name% is filled with the
		// target Alex, not the sender Steve.
		assertEquals(asList("[Steve] Alex has 7ms"), run(CraftServer.start("v1_16_R3", plugins, true), lines));
		assertEquals(asList("[Steve] %player_name% has 7ms"), run(CraftServer.start("v1_16_R3", plugins, false), lines));
	}
}
