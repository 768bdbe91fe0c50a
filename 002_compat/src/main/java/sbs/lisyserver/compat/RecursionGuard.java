/*
 * Limits how deeply the same server-side operation can re-enter itself on one thread. Each call to
 * enter records, for the current thread, how many times a kind, target and detail are open and how
 * deep the nesting is, and refuses entry once a limit is reached. A successful enter returns a
 * Scope that must be closed once to undo its counts. A refused enter returns null and bumps a
 * process-wide blocked counter for that kind. Refusals are logged with a short stack trace, at
 * most once per minute for each kind.
 */
package sbs.lisyserver.compat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.LoggerFactory;

public final class RecursionGuard {
    public enum Kind { EFFECT_QUERY, EFFECT_ADD, EFFECT_REMOVE, DAMAGE, HEAL }

    /**
     * Target and detail compare by reference, so two equal but distinct objects count as separate
     * keys; a null detail hashes to 0.
     */
    private record Key(Kind kind, Object target, Object detail) {
        @Override public boolean equals(Object o) {
            return o instanceof Key k && kind == k.kind && target == k.target && detail == k.detail;
        }

        @Override public int hashCode() {
            return kind.hashCode() ^ System.identityHashCode(target) ^ System.identityHashCode(detail);
        }
    }

    /**
     * Per-thread record: counts holds only the keys that are open, and depth is the total number
     * of open scopes across all keys.
     */
    private static final class State {
        final Map<Key, Integer> counts = new HashMap<>();
        int depth;
    }

    /**
     * Set lazily by enter and removed when the outermost scope closes, so an idle thread keeps no
     * State.
     */
    private static final ThreadLocal<State> ACTIVE = new ThreadLocal<>();
    /**
     * Holds the nanoTime of the last warning for each kind; 0 means no warning has been logged
     * yet.
     */
    private static final Map<Kind, AtomicLong> LAST = new ConcurrentHashMap<>();
    /**
     * Counts refusals for each kind across all threads, read through blocked.
     */
    private static final Map<Kind, AtomicLong> BLOCKED = new ConcurrentHashMap<>();

    public static final class Scope implements AutoCloseable {
        private final State state;
        private final Key key;

        private Scope(State state, Key key) {
            this.state = state;
            this.key = key;
        }

        @Override
        public void close() {
            // The key is present because enter stored it, and removing it at zero keeps counts
            // limited to open entries.
            int remaining = state.counts.get(key) - 1;
            if (remaining == 0) {
                state.counts.remove(key);
            } else {
                state.counts.put(key, remaining);
            }
            // Closing the outermost scope drops the thread's State, so the next enter starts again
            // at depth 0.
            if (--state.depth == 0) {
                ACTIVE.remove();
            }
        }
    }

    /**
     * Returns null when entry is refused, so callers must skip the guarded work on null;
     * try-with-resources accepts a null resource and does not call close on it.
     */
    public static Scope enter(Kind kind, Object target, Object detail) {
        State state = ACTIVE.get();
        if (state == null) {
            state = new State();
            ACTIVE.set(state);
        }
        Key key = new Key(kind, target, detail);
        int count = state.counts.getOrDefault(key, 0);
        // An effect query may not nest at all for the same entity and effect, while the other
        // kinds allow 16 open entries per key; for example, a 17th DAMAGE entry on one entity is
        // refused while 16 are open.
        int allowed = kind == Kind.EFFECT_QUERY ? 1 : 16;
        // Total depth across all keys is capped at 64, so a chain of distinct keys is refused at
        // its 65th level.
        if (count >= allowed || state.depth >= 64) {
            long total = BLOCKED.computeIfAbsent(kind, ignored -> new AtomicLong()).incrementAndGet();
            long now = System.nanoTime();
            AtomicLong last = LAST.computeIfAbsent(kind, ignored -> new AtomicLong());
            long old = last.get();
            // Log at most once per minute for each kind.
            if ((old == 0L || now - old > 60_000_000_000L) && last.compareAndSet(old, now)) {
                Throwable trace = new Throwable("Recursive caller trace");
                // Keeps at most the top 32 frames to bound the size of the log entry.
                trace.setStackTrace(Arrays.copyOf(trace.getStackTrace(), Math.min(32, trace.getStackTrace().length)));
                LoggerFactory.getLogger("LisyRecursionGuard").warn(
                    "Blocked recursive entry {} target={} depth={} sameOperation={} total={}",
                    kind,
                    target.getClass().getName(),
                    state.depth,
                    count,
                    total,
                    trace
                );
            }
            // State is left unchanged on refusal, so there is no Scope to close.
            return null;
        }
        state.counts.put(key, count + 1);
        state.depth++;
        return new Scope(state, key);
    }

    /**
     * Returns 0 if this kind has never been refused.
     */
    public static long blocked(Kind kind) {
        AtomicLong value = BLOCKED.get(kind);
        return value == null ? 0L : value.get();
    }
}
