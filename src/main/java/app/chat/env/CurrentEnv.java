/*
 * Holds the single compile-time environment that EnvHelper.isTest compares against.
 */
package app.chat.env;

public final class CurrentEnv {

	public static final EnvHelper.Env current = EnvHelper.Env.REL;
}
