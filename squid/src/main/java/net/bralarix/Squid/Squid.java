/*
 * Serves as the Bukkit plugin entry point, building shared services at enable and exposing them
 * through getters and public fields. onEnable sizes the executors by core count and the debug
 * flag, then sets the static instance and creates the managers. It then registers listeners, the
 * menu and a command, and schedules a delayed BlockBoxManager setup and a task that runs every
 * tick. onDisable shuts down each executor field.
 */
package net.bralarix.Squid;

import cc.funkemunky.api.event.system.EventManager;
import cc.funkemunky.api.profiling.ToggleableProfiler;
import cc.funkemunky.api.utils.Color;
import cc.funkemunky.api.utils.MiscUtils;
import cc.funkemunky.api.utils.blockbox.BlockBoxManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.MenuListener;

public class Squid extends JavaPlugin {
    /**
     * Assigned in onEnable, so it stays null for any code that runs before the plugin is enabled.
     */
    public static Squid instance;

    // decodes the string table
    static {
        final String[] decoded = new String[3];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        final String s = "";
        final int length = s.length();
        char chunkLength = '\u0017';
        int pos = -1;
        // Each chunk's length is read from the character just after the previous chunk, and its
        // characters are XORed with a key picked by position modulo 7.
        while (true) {
            if (length <= 0) break;
            ++pos;
            final char[] chars = s.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char key;
                switch (i % 7) {
                    case 0: {
                        key = '\b';
                        break;
                    }
                    case 1: {
                        key = 'h';
                        break;
                    }
                    case 2: {
                        key = 'j';
                        break;
                    }
                    case 3: {
                        key = 'r';
                        break;
                    }
                    case 4: {
                        key = 'V';
                        break;
                    }
                    case 5: {
                        key = ']';
                        break;
                    }
                    default: {
                        key = '\u001c';
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = s.charAt(pos);
        }
        strings = decoded;
    }

    public void onEnable() {
        MiscUtils.printToConsole(Color.Yellow + Squid.strings[1]);
        // The flag is read once here, so changing Squid.debug later in enable does not affect the
        // branch at the end.
        boolean debug = Squid.debug;

        // The executors exist before any manager or listener is built, so later steps can submit
        // work to them.
        this.setupExecutors();

        Squid.instance = this;
        this.dataManager = new PlayerStateManager();
        this.checkManager = new CheckManager();
        this.decayScheduler = new DecayScheduler();
        // Raw HashSet, so getPlayers callers get an untyped Set.
        this.players = new HashSet();
        this.saveDefaults();
        this.registerListeners();
        MenuListener.register(this);
        this.registerCommands();
        MiscUtils.printToConsole(Color.Green + Squid.strings[0]);
        // The 20-tick delay means getBlockBoxManager returns null until that task has run.
        new BlockBoxSetupTask(this).runTaskLater(this, 20L);
        // Runs from tick 0 at a period of 1 tick.
        this.startTickTask();

        if (debug) {
            ++Check.totalViolations;
        }
    }

    public void onDisable() {
        // When pool and asyncExecutor alias executor, shutdown reaches the same service again,
        // which ExecutorService treats as having no further effect.
        this.scheduler.shutdown();
        this.executor.shutdown();
        this.asyncExecutor.shutdown();
        this.pool.shutdown();
    }

    private void startTickTask() {
        new TickCounterTask(this).runTaskTimer(this, 0L, 1L);
    }

    private void saveDefaults() {
        this.saveDefaultConfig();
    }

    // machines with fewer than 4 cores share one executor
    private void setupExecutors() {
        int availableProcessors = Runtime.getRuntime().availableProcessors();

        // With debug set, neither branch runs and only the scheduler below is created.
        if (!Squid.debug) {
            if (availableProcessors >= 4) {
                executor = Executors.newSingleThreadExecutor();
                asyncExecutor = Executors.newSingleThreadExecutor();
                // Three threads for the pool. For example, an 8-core machine gets three
                // single-thread services plus this pool.
                pool = Executors.newFixedThreadPool(3);
                scheduler = Executors.newSingleThreadScheduledExecutor();
                return;
            }
            executor = Executors.newSingleThreadExecutor();
            // The same service is shared, so tasks submitted to asyncExecutor or pool queue behind
            // executor's tasks on one thread.
            asyncExecutor = executor;
            pool = executor;
        }
        // Reached on machines with fewer than four cores and in debug mode.
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new JoinQuitListener(), this);
        Bukkit.getPluginManager().registerEvents(new SquidEventListener(), this);
        // This is a second SquidEventListener instance, separate from the Bukkit-registered one,
        // so the two do not share instance state.
        EventManager.register(this, new SquidEventListener());
    }
    
    public void registerCommands() {
        // Bukkit's getCommand returns null for a name that is not declared in plugin.yml, so this
        // relies on that declaration.
        this.getCommand(Squid.strings[2]).setExecutor(new ToggleCommand());
    }

    public BlockBoxManager getBlockBoxManager() {
        return this.blockBoxManager;
    }

    public Set getPlayers() {
        return this.players;
    }

    public CheckManager getCheckManager() {
        return this.checkManager;
    }

    public ToggleableProfiler getMainProfiler() {
        return this.mainProfiler;
    }

    public ToggleableProfiler getSecondaryProfiler() {
        return this.secondaryProfiler;
    }

    /**
     * Returns the same CheckManager as getCheckManager.
     */
    public CheckManager getConfigManager() {
        return this.checkManager;
    }

    public CommandSender getSender() {
        return this.sender;
    }

    public ScheduledExecutorService getScheduler() {
        return this.scheduler;
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public ExecutorService getAsyncExecutor() {
        return this.asyncExecutor;
    }

    public ExecutorService getPool() {
        return this.pool;
    }

    public PlayerStateManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Returns -1.0 until some caller writes the public tps field.
     */
    public double getTps() {
        return this.tps;
    }

    public int getCounter() {
        return this.counter;
    }

    public static Squid getInstance() {
        return Squid.instance;
    }

    /**
     * Returns the manager it stored, so the caller can use the value inline.
     */
    static BlockBoxManager setBlockBoxManager(Squid squid, BlockBoxManager blockBoxManager) {
        squid.blockBoxManager = blockBoxManager;
        return blockBoxManager;
    }

    /**
     * Post-increment returns the old value. For example, if counter is 5, this returns 5 and
     * leaves the field at 6.
     */
    static int incrementCounter(Squid squid) {
        return squid.counter++;
    }

    public ToggleableProfiler mainProfiler = new ToggleableProfiler();
    public ToggleableProfiler secondaryProfiler = new ToggleableProfiler();
    public CommandSender sender;
    public DecayScheduler decayScheduler;
    public PlayerStateManager dataManager;
    public ExecutorService executor;
    public ExecutorService asyncExecutor;
    public ExecutorService pool;
    public ScheduledExecutorService scheduler;
    private BlockBoxManager blockBoxManager;
    private CheckManager checkManager;
    /**
     * -1.0 marks that no TPS value has been written yet.
     */
    public double tps = -1.0;
    public Set players;
    private int counter;
    private static final String[] strings;
    public static boolean debug;
}
