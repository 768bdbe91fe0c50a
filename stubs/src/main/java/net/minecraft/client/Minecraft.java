// Stand-in of Minecraft's client, with its render thread.
package net.minecraft.client;

import java.util.concurrent.*;

public class Minecraft implements Executor {
	private static final Minecraft INSTANCE = new Minecraft();
	private volatile Thread thread;
	/**
	 * Unlike Minecraft, the render thread is a lazily made daemon worker.
	 */
	private final ExecutorService tasks = Executors.newSingleThreadExecutor(task -> {
		thread = new Thread(task, "Render thread");
		thread.setDaemon(true);
		return thread;
	});
	public static Minecraft getInstance() { return INSTANCE; }
	public boolean isSameThread() { return Thread.currentThread() == thread; }
	public void execute(Runnable task) { tasks.execute(task); }
}
