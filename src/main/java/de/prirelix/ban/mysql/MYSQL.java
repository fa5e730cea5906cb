/*
 * Holds one shared static JDBC connection to MySQL, built from the five static settings, which
 * must be filled in before Connect runs. createTable and Close do nothing while con is null, so
 * after a failed connect they stay silent; SQL failures are reported to the console or stack
 * trace, not thrown.
 */
package de.prirelix.ban.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MYSQL {

	public static String host;
	public static String port;
	public static String database;
	public static String username;
	public static String password;
	public static Connection con;

	public static void Connect() {
		try {
			// autoReconnect=true asks the MySQL driver to reopen a dropped connection instead of
			// failing later statements.
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", username, password);
			Bukkit.getConsoleSender().sendMessage("[VoiceBan] MySQL connected.");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage("[VoiceBan] MySQL connection failed: " + e.getMessage());
		}
	}

	public static void createTable() {
		if (con == null) {
			return;
		}
		try {
			con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS VoiceBannedPlayers (Spielername VARCHAR(16), UUID VARCHAR(36), Ende BIGINT, Grund VARCHAR(255))");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void Close() {
		if (con == null) {
			return;
		}
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
