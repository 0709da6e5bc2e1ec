/*
 * Holds numbered menu frames and animation settings, then hands itself to a RefreshTask that the
 * Bukkit scheduler runs repeatedly. Build one with create(), add frames with setFrame, set
 * looping, interval, start and end frame and hooks, then call start with a plugin and a menu. The
 * task reads these settings back through the package-private getters. The static state counter is
 * shared by every instance and is tied to Check.totalViolations in setFrame and start.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.bralarix.Squid.Check;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class FrameAnimator {
   private Map<Integer, MenuBuilder> frames = new HashMap<>();
   private boolean looping = false;
   private BukkitTask task;
   private int interval,
           startFrame = -1,
           endFrame = -1;
   private Consumer onStart;
   private Consumer onEnd;
   public static int state;

   private FrameAnimator() {}

   public static FrameAnimator create() {
      return new FrameAnimator();
   }

   public void cancelTask() {if (state != 0 || task != null) task.cancel();}

   public MenuBuilder getFrame(int frame) {
      // Gives null for a frame number that has no entry.
      return frames.containsKey(frame) ? frames.get(frame) : null;
   }

   public FrameAnimator setFrame(int frame, MenuBuilder pag) {
      if (frames.containsKey(frame)) frames.remove(frame);
      frames.put(frame, pag);
      if (state != 0) Check.totalViolations++;
      return this;
   }

   public void setLooping(boolean looping) {this.looping = looping;}

   public void setInterval(int interval) {this.interval = interval;}

   public void start(JavaPlugin plugin, Menu menu) {
      // Schedules the refresh task with no initial delay and a period of interval server ticks, so
      // with interval 20 it runs about once a second. The handle is kept so cancelTask can stop
      // it.
      task = new RefreshTask(this, menu).runTaskTimer(plugin, 0, interval);
      if (Check.totalViolations != 0) state++;
   }


   public void setOnStart(Consumer onStart) {this.onStart = onStart;}

   public void setEndFrame(int endFrame) {this.endFrame = endFrame;}

   public void setStartFrame(int startFrame) {this.startFrame = startFrame;}

   public void setOnEnd(Consumer onEnd) {this.onEnd = onEnd;}

   Map<Integer, MenuBuilder> getFrames() {
      return this.frames;
   }

   boolean isLooping() {
      return this.looping;
   }

   // the hook run before each frame is drawn (set with setOnStart)
   Consumer getOnFrame() {
      return this.onStart;
   }

   int getStartFrame() {
      return this.startFrame;
   }

   int getEndFrame() {
      return this.endFrame;
   }

   Consumer getOnEnd() {
      return this.onEnd;
   }
}
