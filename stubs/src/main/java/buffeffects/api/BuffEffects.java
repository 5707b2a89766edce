/* Plain stand-in for the BuffEffects plug-in and its API, written from this project's calls. */
package buffeffects.api;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BuffEffects {

  private final Set<String> knownEffects;
  private final List<String> applied = new CopyOnWriteArrayList<>();

  public BuffEffects(Set<String> knownEffects) {
    this.knownEffects = knownEffects;
  }

  /** Records a known effect as applied to the target by the options' actor; refuses others. */
  public ApplyResult apply(String targetId, String effectId, ApplyOptions options) {
    if (!knownEffects.contains(effectId)) {
      return new ApplyResult(false, "UNKNOWN_EFFECT", "no effect " + effectId);
    }
    applied.add(effectId + " on " + targetId + " by " + options.actor());
    return new ApplyResult(true, "APPLIED", effectId);
  }

  public List<String> getApplied() {
    return applied;
  }
}
