package app.chat.env;

public final class EnvHelper {

	// True when the current environment is TEST
	public static boolean isTest() {
		// Identity comparison is enough because each enum constant exists once.
		return CurrentEnv.current == Env.TEST;
	}

	/**
	 * Each environment carries a one-letter tag.
	 */
	public enum Env {
		TEST("t"),
		PRE_REL("p"),
		REL("r");

		public String tag;

		Env(String tag) {
			this.tag = tag;
		}
	}
}
