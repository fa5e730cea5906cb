/*
 * Serves as the plugin entry point. On enable it writes config defaults, registers the four
 * command executors and the join listener, prepares and reads the MySQL settings, and loads config
 * strings into static fields. It then connects to MySQL and creates the table; on disable it
 * closes the connection.
 */
package de.prirelix.ban.main;

import de.prirelix.ban.cmd.VoicebanCommand;
import de.prirelix.ban.cmd.VoicebancheckCommand;
import de.prirelix.ban.cmd.VoicetempbanCommand;
import de.prirelix.ban.cmd.VoiceunbanCommand;
import de.prirelix.ban.listener.JoinListener;
import de.prirelix.ban.mysql.MYSQL;
import de.prirelix.ban.utils.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static String prefix;
	public static String pr;
	public static String noperm;
	public static String s1;
	public static String s2;
	public static String s3;
	
	
	@Override
	public void onEnable() {
		registerConfig();
		registerCMD();
		registerListener();
		FileManager.setStandartMYSQL();
		FileManager.readMYSQL();
		loadConfig();
		Bukkit.getConsoleSender().sendMessage("Voiceban loaded.");
		// Connecting comes after FileManager has run, and creating the table comes after
		// connecting.
		MYSQL.Connect();
		MYSQL.createTable();

	}
	
	@Override
	public void onDisable() {
		MYSQL.Close();
	}
	
	public void registerCMD() {
		// getCommand returns null for a name not declared in plugin.yml, so each of these names
		// must be listed there.
		getCommand("voiceban").setExecutor(new VoicebanCommand());
		getCommand("voicetempban").setExecutor(new VoicetempbanCommand());
		getCommand("voiceunban").setExecutor(new VoiceunbanCommand());
		getCommand("voicebancheck").setExecutor(new VoicebancheckCommand());
	}
	public void registerListener() {
		getServer().getPluginManager().registerEvents(new JoinListener(), this);
	}
	public void registerConfig() {
		getConfig().options().header("soon! Not working! Funktioniert noch nicht!");
		getConfig().addDefault("Prefix", "&7[&6VoiceBan&7] ");
		getConfig().addDefault("String1", "none ");
		getConfig().addDefault("String2", "none");
		getConfig().addDefault("String3", "none");
		
		
		// copyDefaults together with saveConfig writes any missing default keys into config.yml,
		// which loadConfig later reads.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void loadConfig() {
		prefix = getConfig().getString("Prefix");
		s1 = getConfig().getString("String1");
		s2 = getConfig().getString("String2");
		s3 = getConfig().getString("String3");
	}
}
