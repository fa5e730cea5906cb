/*
 * Handles /voicetempban. It checks the permission and the argument count, refuses players who are
 * already banned, parses the amount and joins the rest into a reason. If BanUnit lists the unit,
 * it converts amount times unit to seconds and stores the ban through BanManager. Each failure
 * sends its own message and ends the command.
 */
package de.prirelix.ban.cmd;

import de.prirelix.ban.utils.BanManager;
import de.prirelix.ban.utils.BanUnit;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class VoicetempbanCommand implements CommandExecutor {

	
	private String getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
	

    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        String pr = "§7[§6VoiceBan§7] ";
        String nopr = "§7[§6VoiceBan§7] ";
        if (cmd.getName().equalsIgnoreCase("voicetempban")) {
        	if (p.hasPermission("voiceban.tempban")) {
        	
        	// Needs the player, the amount, the unit and at least one word of reason.
        	if(args.length >= 4) {
        		String name = args[0];
        		if(BanManager.isbanned(getUUID(name))) {
        			p.sendMessage(pr + "§cDieser Spieler ist bereits aus dem VoiceChat gebannt.");
        			return true;
        		}
        		int value;
        		try {
        			// A non-numeric amount such as "two" ends here with an error message rather
        			// than an exception.
        			value = Integer.valueOf(args[1]);
        		} catch (NumberFormatException ev) {
        			p.sendMessage(pr + "§cDie Zeit muss eine Zahl sein!");
        			return true;
        		}
        		String unitString = args[2];
        		String grund = "";
        		
        		for (int i=3; i < args.length; i++) {
        			grund += args[i] + " ";
        		}
        		
        		List<String> unitList = BanUnit.getUnitsAsString();
        		
        		// Only the lowercased input is matched against the list of units, so "H" passes
        		// this check the same as "h".
        		if(unitList.contains(unitString.toLowerCase())) {
        			BanUnit unit = BanUnit.getUnit(unitString);
        			// For example, an amount of 2 with a unit whose getToSecond is 60 gives 120.
        			long seconds = value * unit.getToSecond();
        			
        			BanManager.ban(getUUID(name), name, grund, seconds);

        			p.sendMessage(pr + "§7Du hast den Spieler §e" + name + "§7 aus dem VoiceChat gebannt!");
        			p.sendMessage(pr + "§e" + grund + "§7| §c" + value + unit.getName());
        			return true;
        		}
        		
        		// Reached only when the unit matched none of the listed ones.
        		p.sendMessage(pr + "§cDiese Zeit Einheit ist nicht korrekt. Nutze: Sekunden s, Minuten m, Stunden h, Tage d, Wochen w");
        		
        	} else {
        		p.sendMessage(pr + "§7Benutzung: §e/voicetempban <Spieler> <Zeit> <s, m, h, d, w> <Grund>");
        	}
        		
        	
        	} else {
                p.sendMessage(nopr + "§cDu hast keine Berechtigung diesen Befehl zu nutzen.");
        	}
        		
        }
		return true;
    }
}
