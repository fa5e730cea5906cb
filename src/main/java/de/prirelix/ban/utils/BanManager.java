/*
 * Stores and reads voice bans in the VoiceBannedPlayers table through the shared MYSQL.con, keyed
 * by UUID string. Ende holds an epoch-millisecond deadline, or -1 for a permanent ban. Each lookup
 * goes through get, which gives null when no row matches or the query fails.
 */
package de.prirelix.ban.utils;

import de.prirelix.ban.mysql.MYSQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BanManager {

	public static void ban(String uuid, String name, String grund, long seconds) {
		// Example: 7200 seconds at now = T stores T + 7,200,000 ms.
		long end = seconds == -1 ? -1 : System.currentTimeMillis() + seconds * 1000;
		update("INSERT INTO VoiceBannedPlayers (Spielername, UUID, Ende, Grund) VALUES (?, ?, ?, ?)", name, uuid, end, grund);
	}

	public static void unban(String uuid) {
		update("DELETE FROM VoiceBannedPlayers WHERE UUID = ?", uuid);
	}

	public static boolean isbanned(String uuid) {
		return get(uuid, "Ende") != null;
	}

	public static long getEnd(String uuid) {
		// Throws NullPointerException when no row exists, so callers must check isbanned first.
		return ((Number) get(uuid, "Ende")).longValue();
	}

	public static String getGrund(String uuid) {
		return (String) get(uuid, "Grund");
	}

	public static String getRemainingTime(String uuid) {
		long end = getEnd(uuid);
		if (end == -1) {
			return "permanent";
		}
		// Adding 999 rounds partial seconds up: 1,500 ms left gives 2.
		long seconds = (end - System.currentTimeMillis() + 999) / 1000;
		String time = "";
		BanUnit[] units = BanUnit.values();
		// Walks units largest first: 3,700 s gives "1 Stunden 1 Minuten 40 Sekunden". An expired
		// ban has negative seconds, so no count is positive and the result is empty.
		for (int i = units.length - 1; i >= 0; i--) {
			long count = seconds / units[i].getToSecond();
			seconds %= units[i].getToSecond();
			if (count > 0) {
				time += count + " " + units[i].getName() + " ";
			}
		}
		return time.trim();
	}

	private static void update(String sql, Object... values) {
		try (PreparedStatement ps = MYSQL.con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private static Object get(String uuid, String column) {
		// column is pasted into the SQL text, so it must be one of this class's fixed column
		// names.
		try (PreparedStatement ps = MYSQL.con.prepareStatement("SELECT " + column + " FROM VoiceBannedPlayers WHERE UUID = ?")) {
			ps.setString(1, uuid);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(column) : null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
