/*
 * DelayedKiller posts this Runnable, and running it calls the static killBackground.
 */
package unnamed;

final class DelayedKillRunnable implements Runnable {
	final DelayedKiller owner;
	
	DelayedKillRunnable(DelayedKiller owner) {
		this.owner = owner;
	}

	@Override
	public final void run() { DelayedKiller.killBackground(); }
}
