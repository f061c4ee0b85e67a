package listeners;

import com.drabenex.magichub.MainClass;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

/**
 * Sends players to other servers of the BungeeCord network.
 */
public class ServerManager {

    public static ServerManager instance = new ServerManager();
    public static ServerManager getInstance() {
        return instance;
    }

    public void changeServer(Player player, String server) {

        // BungeeCord reads a "Connect" request and the server name from the plugin channel that
        // MainClass registers.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // writeUTF puts a two-byte length before each string, which is the form BungeeCord
            // reads.
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The message goes over this player's connection, so he must be online.
        player.sendPluginMessage(MainClass.getPlugin(), "BungeeCord", bytes.toByteArray());
    }
}
