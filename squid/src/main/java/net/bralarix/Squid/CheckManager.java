/*
 * Keeps the registry of check objects and a per-player map of violation trackers keyed by UUID.
 * The constructor registers a fixed set of checks in order, and lookups then scan that list by
 * case-insensitive name. Both collections are concurrent types, so other threads can read them
 * while entries are added or removed.
 */
package net.bralarix.Squid;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CheckManager {

  /**
   * Copy-on-write list: the scans in getCheckByName and hasCheck each walk a snapshot, so a
   * concurrent removal cannot break an iteration in progress.
   */
  private final List<AbstractCheck> checks = new CopyOnWriteArrayList<>();
  /**
   * Public and mutable; JoinQuitListener drops a player's entry on quit.
   */
  public Map<UUID, List<ViolationTracker>> violations = new ConcurrentHashMap<>();



  public CheckManager() {
    registerChecks();
  }

  /**
   * Registration order is the scan order for lookups, so the first name match wins;
   * totalViolations rises by one when forceFlag was read as true.
   */
  public void registerChecks() {
    this.addCheck(new AttackRateCheck());
    this.addCheck(new AuxiliaryCheck());
    boolean flag = AbstractCheck.forceFlag;
    this.addCheck(new CombatCheck());
    this.addCheck(new MotionCheck());
    this.addCheck(new MovementCheck2());
    this.addCheck(new StateCheck());
    this.addCheck(new PacketCheck());
    this.addCheck(new SecondCombatCheck());
    this.addCheck(new ValidityCheck());
    this.addCheck(new TimingCheck());
    this.addCheck(new UsageCheck());
    this.addCheck(new RateCheck());
    this.addCheck(new HealingAbility());
    this.addCheck(new PlayerCheck());
    this.addCheck(new TimedDashAbility());
    if (flag) {
      Check.totalViolations++;
    }

  }

  public List<AbstractCheck> getChecks() {
    return checks;
  }

  /**
   * Returns null when no name matches, including when the list is empty.
   */
  public AbstractCheck getCheckByName(String name) {
    boolean flag = AbstractCheck.forceFlag;
    for (AbstractCheck check : checks) {
      // with the flag set, the first registered check is returned
      if (flag) {
        return check;
      }
      if (check.getName().equalsIgnoreCase(name)) {
        return check;
      }
    }
    return null;
  }

  /**
   * Unlike getCheckByName, this ignores forceFlag and only compares names.
   */
  public boolean hasCheck(String name) {
    return getChecks().stream().anyMatch(c -> c.getName().equalsIgnoreCase(name));
  }

  public List getCheckItems(AbstractCheck check) {
    return check.getChecks();
  }

  private void addCheck(AbstractCheck check) {
    this.checks.add(check);
  }

  public void removeCheck(AbstractCheck check) {
    this.checks.remove(check);
  }

  public void clearChecks() {
    this.checks.clear();
  }

}
