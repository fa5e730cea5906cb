/*
 * Handles /voicebancheck, which so far only answers a sender holding voiceban.check with a
 * not-yet-available notice and any other sender with a no-permission message.
 */
package de.prirelix.ban.cmd;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class VoicebancheckCommand implements CommandExecutor {

	
	private String getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
	

    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        String pr = "§7[§6VoiceBan§7] ";
        String nopr = "§7[§6VoiceBan§7] ";
        if (cmd.getName().equalsIgnoreCase("voicebancheck")) {
        	if (p.hasPermission("voiceban.check")) {
        		p.sendMessage(pr + "§cDieses Feature kommt noch!");
        	} else {
                p.sendMessage(nopr + "§cDu hast keine Berechtigung diesen Befehl zu nutzen.");
        	}
        		
        }
		// Always reports the command as handled, so Bukkit never prints the usage text from
		// plugin.yml.
		return true;
    }
}
