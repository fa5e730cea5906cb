// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	String header;
	boolean copyDefaults;

	public FileConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}
}
