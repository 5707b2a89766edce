/* Plain stand-in for the BuffEffects plug-in's apply result, written from this project's calls. */
package buffeffects.api;

public record ApplyResult(boolean applied, String code, String message) {}
