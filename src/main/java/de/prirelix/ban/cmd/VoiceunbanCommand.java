/*
 * Handles /voiceunban. With exactly one argument and the voiceban.unban permission, it checks that
 * the named player is banned, removes the ban through BanManager and confirms to the sender. If
 * that player is online, it also sends a LabyMod voicechat server message with allowed set to true
 * and logs this to the console.
 */
package de.prirelix.ban.cmd;

import com.google.gson.JsonObject;

import de.prirelix.ban.utils.BanManager;

import net.labymod.serverapi.bukkit.LabyModPlugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoiceunbanCommand implements CommandExecutor {

	
	private String getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
	

    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        String pr = "§7[§6VoiceBan§7] ";
        String nopr = "§7[§6VoiceBan§7] ";
        if (cmd.getName().equalsIgnoreCase("voiceunban")) {
        	if (p.hasPermission("voiceban.unban")) {
        	
        	// Takes exactly one name; a reason or any extra words fall through to the usage
        	// message.
        	if(args.length == 1) {
        		String name = args[0];
        		if(!BanManager.isbanned(getUUID(name))) {
        			p.sendMessage(pr + "§cDieser Spieler ist nicht gebannt!");
        			return true;
        		}
        		
        		// Bukkit.getPlayer returns null for a player who is not online, and the check
        		// below relies on that.
        		Player target = Bukkit.getPlayer(args[0]);
        		
        		BanManager.unban(getUUID(name));
        		
            	p.sendMessage(pr + "§7Du hast den Spieler §e" + name + " §7entbannt!");
            	// only an online player can have the voice chat re-enabled right away
            	if (target != null) {
            	JsonObject object = new JsonObject();
            	object.addProperty("allowed", true);
            	   LabyModPlugin.getInstance().sendServerMessage(target, "voicechat", object);
            	   System.out.println("LabyMod VoiceChat enabeld for "+target.getName()+" (unban by "+p.getName()+")");
            	}

            	
            	return true;
        		
        	} else {
        		p.sendMessage(pr + "§7Benutzung: §e/voiceunban <Spieler>");
        	}
        		
        	
        	} else {
                p.sendMessage(nopr + "§cDu hast keine Berechtigung diesen Befehl zu nutzen.");
        	}
        		
        }
		return true;
    }
}
