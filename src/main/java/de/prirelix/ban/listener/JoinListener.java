/*
 * On each join, it first lifts a timed voice ban whose end has passed and only logs permanent
 * ones. Then, if the player is still banned, it schedules a task that tells the LabyMod client
 * voice chat is not allowed and shows the reason and the remaining time.
 */
package de.prirelix.ban.listener;

import com.google.gson.JsonObject;

import de.prirelix.ban.utils.BanManager;

import net.labymod.serverapi.bukkit.LabyModPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
	
	String pr = "§7[§6VoiceBan§7] ";
    String nopr = "§7[§6VoiceBan§7] ";

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(BanManager.isbanned(p.getUniqueId().toString())) {
			long current = System.currentTimeMillis();
			long end = BanManager.getEnd(p.getUniqueId().toString());
			
			
			// An end of -1 marks a permanent ban from /voiceban; any other end counts as expired
			// once the current time in milliseconds passes it.
			if(current>end | end == -1) {
				
				if(end!=-1) {
					System.out.println(p.getName() + " was voiceunbanned by time ending");
					BanManager.unban(p.getUniqueId().toString());
				} else {
				System.out.println(p.getName() + " joined the server with an permanently voiceban");
				}
				
			}
			
		}
		

		// Checked again so that a ban lifted just above is not announced.
		if(BanManager.isbanned(p.getUniqueId().toString())) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getServer().getPluginManager().getPlugin("VoiceBan"), new Runnable()
	    	{
	    	public void run()
	    	{
	    		JsonObject object = new JsonObject();
				   object.addProperty("allowed", false);
				   LabyModPlugin.getInstance().sendServerMessage(p, "voicechat", object);
				   System.out.println("LabyMod VoiceChat disabeld for "+p.getName());
				   p.sendMessage(pr + "§cDu wurdest aus dem VoiceChat für §e"+ BanManager.getGrund(p.getUniqueId().toString()) + "§cgebannt.");
				  p.sendMessage(pr + "§cVerbleibende Zeit§7:§e "+ BanManager.getRemainingTime(p.getUniqueId().toString()));
	    	   
	    	}
	    	}, 10);   

		}
		
		
	}
}
