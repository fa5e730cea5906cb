/*
 * Keeps the MySQL settings in plugins/VoiceBan/mysql.yml. setStandartMYSQL writes the default keys
 * while keeping values already in the file, and readMYSQL copies the five values into MYSQL's
 * static fields, which must happen before MYSQL.Connect.
 */
package de.prirelix.ban.utils;

import de.prirelix.ban.mysql.MYSQL;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	private static File file = new File("plugins/VoiceBan", "mysql.yml");

	public static void setStandartMYSQL() {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.addDefault("host", "localhost");
		cfg.addDefault("port", 3306);
		cfg.addDefault("database", "voiceban");
		cfg.addDefault("username", "root");
		cfg.addDefault("password", "");
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void readMYSQL() {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		MYSQL.host = cfg.getString("host");
		// The port is stored as a number but read back as text, so 3306 becomes "3306".
		MYSQL.port = cfg.getString("port");
		MYSQL.database = cfg.getString("database");
		MYSQL.username = cfg.getString("username");
		MYSQL.password = cfg.getString("password");
	}
}
