// Stand-in of the game server's API (stubs/): plain objects that hold what the plug-in sets; not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

	public enum Type {
		BALL_LARGE
	}

	private boolean flicker, trail;
	private Type type;
	private final List<Color> colors = new ArrayList<Color>(), fades = new ArrayList<Color>();

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {

		private final FireworkEffect effect = new FireworkEffect();

		public Builder flicker(boolean flicker) {
			effect.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			effect.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			effect.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			effect.colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			effect.fades.add(color);
			return this;
		}

		/**
		 * Returns the builder's own effect, still changed by later calls; Bukkit builds a new
		 * immutable one.
		 */
		public FireworkEffect build() {
			return effect;
		}
	}
}
