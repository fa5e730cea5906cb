/*
 * Handles /voiceban. After a permission and argument check, it resolves the named player to a UUID
 * and refuses players who are already banned. It then joins the remaining arguments into a reason,
 * records a permanent ban through BanManager and reports back to the sender.
 */
package de.prirelix.ban.cmd;

import de.prirelix.ban.utils.BanManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class VoicebanCommand implements CommandExecutor {

	
	/**
	 * Resolves the name through the server's offline player lookup, so a name that never joined
	 * still yields a UUID.
	 */
	private String getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
	

    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        String pr = "§7[§6VoiceBan§7] ";
        String nopr = "§7[§6VoiceBan§7] ";
        if (cmd.getName().equalsIgnoreCase("voiceban")) {
        	if (p.hasPermission("voiceban.ban")) {
        	if(args.length >= 2) {
        		String name = args[0];
        		String grund = "";
        		if(BanManager.isbanned(getUUID(name))) {
        			p.sendMessage(pr + "§cDieser Spieler ist bereits aus dem VoiceChat gebannt.");
        			return true;
        		}
        		
        		// Each word gets a trailing space, so "spam ads" becomes "spam ads ".
        		for (int i=1; i < args.length; i++) {
        			grund += args[i] + " ";
        		}
        		
        		
        		// A length of -1 marks the ban permanent, and JoinListener reads an end of -1 the
        		// same way.
        		BanManager.ban(getUUID(name), name, grund, -1);

        		p.sendMessage(pr + "§7Du hast den Spieler §e" + name + "§7 aus dem VoiceChat gebannt!");
        		p.sendMessage(pr + "§e" + grund + "§7| §cpermanent");
        		
        		
        		
        	} else {
        		p.sendMessage(pr + "§7Benutzung: §e/voiceban <Spieler> <Grund>");
        	}
        	} else {
                p.sendMessage(nopr + "§cDu hast keine Berechtigung diesen Befehl zu nutzen.");
        	}
        }
		return true;
    }
}
