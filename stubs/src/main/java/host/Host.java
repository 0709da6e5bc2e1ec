// Host example (stand-in for a game server process): loads the built plug-in jar through its plugin.yml,
// enables it, ticks 20 times a second and takes one action a line from standard input.
package host;

import cc.funkemunky.api.event.custom.PacketRecieveEvent;
import cc.funkemunky.api.event.system.EventManager;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Host {
    private final World world = new World();
    private final Server server = new Server();

    public static void main(String[] args) throws Exception {
        new Host().run(args.length > 0 ? args[0] : "squid/target/squid-1.0.jar");
    }

    private void run(String jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Host.class.getClassLoader());
        JavaPlugin plugin = server.loadPlugin(loader);
        server.enablePlugin(plugin);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                try {
                    act(line.trim().split("\\s+"), line.trim());
                } catch (RuntimeException e) {
                    System.out.println("[host] " + e);
                }
                wait(1);
            }
        }
        server.disablePlugin(plugin);
        System.out.println("[host] stopped");
    }

    private void act(String[] w, String line) throws InterruptedException {
        Player player = w.length > 1 ? server.getPlayer(w[1]) : null;
        switch (w[0]) {
            case "join":
                server.addPlayer(new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0, 64, 0, 0, 0)));
                break;
            case "quit":
                server.removePlayer(player);
                break;
            case "block":
                world.setType(i(w[1]), i(w[2]), i(w[3]), Material.valueOf(w[4]));
                break;
            case "packet": {
                Map<String, Object> packet = new LinkedHashMap<>();
                for (int k = 3; k < w.length; k++) {
                    String[] pair = w[k].split("=", 2);
                    packet.put(pair[0], pair[1]);
                }
                EventManager.callEvent(new PacketRecieveEvent(player, packet, w[2]));
                break;
            }
            case "move": {
                Location from = player.getLocation();
                Location to = new Location(world, d(w[2]), d(w[3]), d(w[4]), from.getYaw(), from.getPitch());
                // Unlike a real server, which sends the player back to the from location when a
                // listener cancels the move event, this host never checks cancellation and always
                // calls teleport to the new location.
                server.getPluginManager().callEvent(new PlayerMoveEvent(player, from, to));
                player.teleport(to);
                break;
            }
            case "shoot":
                server.getPluginManager().callEvent(new ProjectileLaunchEvent(new Arrow(player, new Vector(d(w[2]), d(w[3]), d(w[4])))));
                break;
            case "regain":
                server.getPluginManager().callEvent(new EntityRegainHealthEvent(player, EntityRegainHealthEvent.RegainReason.SATIATED));
                break;
            case "damage":
                server.getPluginManager().callEvent(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(w[2])));
                break;
            case "velocity":
                server.getPluginManager().callEvent(new PlayerVelocityEvent(player, new Vector(d(w[2]), d(w[3]), d(w[4]))));
                break;
            case "place": {
                BlockPlaceEvent event = new BlockPlaceEvent(player);
                server.getPluginManager().callEvent(event);
                System.out.println(event.isCancelled() ? "[host] placement cancelled" : "[host] block placed");
                if (!event.isCancelled()) {
                    world.setType(i(w[2]), i(w[3]), i(w[4]), Material.valueOf(w[5]));
                }
                break;
            }
            case "command": {
                // the text as typed in chat: its leading '/' is dropped, the rest is the command line
                CommandSender sender = w[1].equals("console") ? server.getConsoleSender() : player;
                String[] parts = line.split("\\s+", 3);
                String typed = parts.length > 2 ? parts[2] : "";
                server.dispatchCommand(sender, typed.startsWith("/") ? typed.substring(1) : typed);
                break;
            }
            case "click": {
                InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), i(w[2]),
                        !line.contains("right"), line.contains("shift"));
                server.getPluginManager().callEvent(event);
                break;
            }
            case "close":
                player.closeInventory();
                break;
            case "wait":
                wait(i(w[1]));
                break;
            default:
                System.out.println("[host] unknown action: " + w[0]);
        }
    }

    private void wait(int ticks) throws InterruptedException {
        for (int t = 0; t < ticks; t++) {
            server.tick();
            // Each tick is followed by a fixed 50 ms sleep. Any time spent inside tick() therefore
            // adds to that, so ticks run slower than the 20 a second a server keeps by shortening
            // its pause.
            Thread.sleep(50L);
        }
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
