/*
 * Drives the plugin end to end through ConsoleServer, which reads lines like "Admin /voiceban
 * TestA spam" as a player's command. It checks results both in the VoiceBannedPlayers table and in
 * captured console output. The server starts once per class with Admin as an op. Each test sends
 * System.out into its own buffer, and afterwards every row whose player name starts with Test is
 * deleted, so tests must use such names. A MySQL database reachable with the mysql.yml settings is
 * required.
 */
package de.prirelix.ban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.prirelix.ban.mysql.MYSQL;
import de.prirelix.ban.utils.BanManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import server.ConsoleServer;

public class VoiceBanTest {

	static ConsoleServer server = new ConsoleServer();
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeClass
	public static void enable() throws Exception {
		server.start();
		server.run("op Admin");
		server.run("join Admin");
	}

	@AfterClass
	public static void disable() {
		server.stop();
	}

	@Before
	public void capture() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void clean() throws Exception {
		PreparedStatement ps = MYSQL.con.prepareStatement("DELETE FROM VoiceBannedPlayers WHERE Spielername LIKE ?");
		ps.setString(1, "Test%");
		ps.executeUpdate();
	}

	private String out() throws Exception {
		return out.toString("UTF-8");
	}

	private ResultSet row(String name) throws Exception {
		PreparedStatement ps = MYSQL.con.prepareStatement("SELECT Ende, Grund FROM VoiceBannedPlayers WHERE Spielername = ?");
		ps.setString(1, name);
		ResultSet rs = ps.executeQuery();
		// Returns the result set already on its first matching row, or null when none matches, so
		// callers can read columns directly.
		return rs.next() ? rs : null;
	}

	@Test
	public void startWritesSettingsAndTable() throws Exception {
		String config = new String(Files.readAllBytes(Paths.get("plugins/VoiceBan/config.yml")));
		String mysql = new String(Files.readAllBytes(Paths.get("plugins/VoiceBan/mysql.yml")));
		assertTrue(config.contains("Prefix: '&7[&6VoiceBan&7] '"));
		// mysql.yml must list the five defaults in this order, in block style, with the empty
		// password quoted.
		assertTrue(mysql.contains("host: localhost\nport: 3306\ndatabase: voiceban\nusername: root\npassword: ''"));
		assertTrue(MYSQL.con.getMetaData().getTables(null, null, "VoiceBannedPlayers", null).next());
	}

	@Test
	public void voiceban() throws Exception {
		server.run("CONSOLE /voiceban TestA spam ads");
		// A second ban of the same player must be refused, keeping the first row's permanent end
		// and reason.
		server.run("Admin /voiceban TestA nochmal");
		ResultSet rs = row("TestA");
		assertEquals(-1, rs.getLong("Ende"));
		// The stored reason ends in a space, as each word is followed by one.
		assertEquals("spam ads ", rs.getString("Grund"));
		// Only one row may exist for TestA.
		assertFalse(rs.next());
		assertTrue(out().contains("bereits aus dem VoiceChat gebannt"));
	}

	@Test
	public void voicetempban() throws Exception {
		server.run("Admin /voicetempban TestA 2 h spam");
		// A non-numeric time and an unknown unit must both store nothing for TestB.
		server.run("Admin /voicetempban TestB x h spam");
		server.run("Admin /voicetempban TestB 2 y spam");
		// 2 h is 7,200,000 ms; 5 seconds of slack covers the time between command and check.
		assertEquals(System.currentTimeMillis() + 2 * 3600000, row("TestA").getLong("Ende"), 5000);
		assertNull(row("TestB"));
		assertTrue(out().contains("Die Zeit muss eine Zahl sein!"));
		assertTrue(out().contains("Zeit Einheit ist nicht korrekt"));
	}

	@Test
	public void longTempbanWithUpperCaseUnit() throws Exception {
		// Upper-case H checks that unit lookup ignores case.
		server.run("Admin /voicetempban TestA 1000000 H lang");
		// 1,000,000 h is 3,600,000,000,000 ms, which needs the long literal.
		assertEquals(System.currentTimeMillis() + 3600000000000L, row("TestA").getLong("Ende"), 5000);
		// 3,600,000,000 s / 604,800 gives 5952 weeks with 230,400 s left, which is 2 days and 16
		// hours. This holds only while less than a second has passed since the ban; otherwise
		// rounding gives 15 hours 59 minutes 59 seconds.
		assertEquals("5952 Wochen 2 Tage 16 Stunden", BanManager.getRemainingTime(Bukkit.getOfflinePlayer("TestA").getUniqueId().toString()));
	}

	@Test
	public void voiceunban() throws Exception {
		// TestA joins first so the unban produces a LabyMod voicechat message for an online
		// player.
		server.run("join TestA");
		server.run("Admin /voiceban TestA spam");
		server.run("Admin /voiceunban TestA");
		// The second unban must report that the player is not banned.
		server.run("Admin /voiceunban TestA");
		assertNull(row("TestA"));
		assertTrue(out().contains("[LabyMod] TestA voicechat {\"allowed\":true}"));
		assertTrue(out().contains("nicht gebannt!"));
	}

	@Test
	public void voicebancheck() throws Exception {
		server.run("Admin /voicebancheck");
		assertTrue(out().contains("Dieses Feature kommt noch!"));
	}

	@Test
	public void join() throws Exception {
		server.run("Admin /voiceban TestA spam");
		// A -5 s tempban has already expired when TestB joins, so the join must remove the row
		// instead of muting the player.
		server.run("Admin /voicetempban TestB -5 s alt");
		server.run("join TestA");
		server.run("join TestB");
		// Leaves 800 ms, 16 ticks at the stub's 50 ms per tick, for any delayed task to print
		// before the checks.
		Thread.sleep(800);
		assertTrue(out().contains("[LabyMod] TestA voicechat {\"allowed\":false}"));
		assertTrue(out().contains("[TestA] §7[§6VoiceBan§7] §cDu wurdest aus dem VoiceChat für §espam §cgebannt."));
		assertTrue(out().contains("[TestA] §7[§6VoiceBan§7] §cVerbleibende Zeit§7:§e permanent"));
		assertTrue(out().contains("TestB was voiceunbanned by time ending"));
		assertFalse(out().contains("TestB joined"));
		assertFalse(out().contains("TestB voicechat"));
		assertNull(row("TestB"));
	}

	@Test
	public void withoutPermission() throws Exception {
		// TestGast is not an op, so the stub server denies it every permission.
		server.run("join TestGast");
		server.run("TestGast /voiceban TestA spam");
		assertTrue(out().contains("[TestGast] §7[§6VoiceBan§7] §cDu hast keine Berechtigung"));
		assertNull(row("TestA"));
	}
}
