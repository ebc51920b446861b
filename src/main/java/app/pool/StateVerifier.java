/*
 * Tracks whether a pooled object has been released, so that use after release can be caught with
 * throwIfReleased. create returns the flag-based variant. The debug variant keeps a
 * RuntimeException made at release time, so the failure carries the stack trace of where the
 * object was released.
 */
package app.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {
    public static final boolean DEBUG = false;

    @NonNull
    public static StateVerifier create() {
        return new DefaultStateVerifier();
    }
    public abstract void throwIfReleased();

    public abstract void setReleased(boolean isReleased);

    public static class DefaultStateVerifier extends StateVerifier {

        /**
         * volatile, so a release on one thread is seen by a check on another.
         */
        public volatile boolean isReleased;

        @Override
        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }
    }

    public static class DebugStateVerifier extends StateVerifier {

        public volatile RuntimeException released;

        @Override
        public void throwIfReleased() {
            if (released != null) {
                throw new IllegalStateException("Already released", released);
            }
        }

        @Override
        public void setReleased(boolean isRelease) {
            released = isRelease ? new RuntimeException("Released") : null;
        }
    }
}
