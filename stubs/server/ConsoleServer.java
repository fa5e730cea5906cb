// Stand-in for a Minecraft server: starts the plugin from plugin.yml and plays the players typed on the console.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {

	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private JavaPlugin plugin;
	private int tasks;

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.stop();
		System.exit(0);
	}

	public void start() throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void stop() {
		scheduler.shutdownNow();
		plugin.onDisable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			Player player = getOfflinePlayer(words[1]);
			players.put(player.getName(), player);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class) {
						method.invoke(listener, new PlayerJoinEvent(player));
					}
				}
			}
		} else if (words[0].equals("op")) {
			ops.add(words[1]);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			plugin.getCommand(label).execute(words[0].equals(getName()) ? this : players.get(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	/**
	 * Unlike Bukkit, this hands back a fresh Player object on each call, even for a name that
	 * never joined.
	 */
	public Player getOfflinePlayer(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		return new Player() {
			public String getName() {
				return name;
			}

			public UUID getUniqueId() {
				return uuid;
			}

			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}

			public boolean hasPermission(String permission) {
				// Any op passes every permission check and nobody else passes any; Bukkit also
				// honours permission defaults and attachments.
				return ops.contains(name);
			}
		};
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugin.getName().equals(name) ? plugin : null;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Runs the task on its own executor thread after delay × 50 ms, unlike Bukkit, which runs
		// synchronous tasks on the main server thread.
		scheduler.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
		return ++tasks;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}
