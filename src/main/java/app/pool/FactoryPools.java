/*
 * Wraps androidx Pools so that acquire falls back to a Factory when the backing pool is empty, and
 * release runs a Resetter before the object goes back. Poolable objects carry a StateVerifier
 * whose released flag is cleared on acquire and set on release. createSimplePool and
 * createSynchronizedPool choose an unsynchronized or a thread-safe backing pool and apply no reset
 * step. createListPool recycles ArrayLists and clears them on release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    public static final String TAG = "FactoryPools";
    public static final int DEFAULT_POOL_SIZE = 20;
    /**
     * Shared no-op for objects that need no cleanup. getEmptyResetter casts it to any type, which
     * works because it never touches the object.
     */
    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, @NonNull Factory<T> factory) {
        return createPool(new Pools.SimplePool<T>(size), factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size, @NonNull Factory<T> factory) {
        return createPool(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        // Backed by a synchronized pool that holds at most size lists; when the pool is full, the
        // backing pool rejects further released lists and release returns false.
        return createPoolWithResetter(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                });
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(DEFAULT_POOL_SIZE);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return createPoolWithResetter(pool, factory, FactoryPools.<T>getEmptyResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> createPoolWithResetter(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public interface Factory<T> {

        T create();
    }

    @NonNull
    public static <T> Resetter<T> getEmptyResetter() {
        //noinspection unchecked
        return (Resetter<T>) EMPTY_RESETTER;
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Poolable {

        @NonNull
        StateVerifier getStateVerifier();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // Reuses a pooled instance first; a new one is built only when the pool has none.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Marks the object as in use, so a later throwIfReleased passes.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setReleased(true);
            }
            // Resets the object before handing it back so the next acquire gets it clean; list
            // pools clear the list here. The object is marked released even when a full backing
            // pool rejects it.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
