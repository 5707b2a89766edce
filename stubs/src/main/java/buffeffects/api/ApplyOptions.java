/* Plain stand-in for the BuffEffects plug-in's apply options, written from this project's calls. */
package buffeffects.api;

public record ApplyOptions(String actor) {

  public static ApplyOptions none() {
    return new ApplyOptions(null);
  }

  public ApplyOptions withActor(String actor) {
    return new ApplyOptions(actor);
  }
}
