// Stand-in for the LabyMod server API: prints each message it would send to a player's client.
package net.labymod.serverapi.bukkit;

import com.google.gson.JsonObject;

import org.bukkit.entity.Player;

public class LabyModPlugin {

	private static final LabyModPlugin instance = new LabyModPlugin();

	public static LabyModPlugin getInstance() {
		return instance;
	}

	public void sendServerMessage(Player player, String messageKey, JsonObject message) {
		System.out.println("[LabyMod] " + player.getName() + " " + messageKey + " " + message);
	}
}
