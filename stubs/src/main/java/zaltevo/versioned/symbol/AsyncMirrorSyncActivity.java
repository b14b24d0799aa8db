// Stand-in for the array-management library (simulated arrays): the SYMbol code of what a mirror group's
// synchronization is doing (0 idle, 1 active); it prints as the code's name.
package zaltevo.versioned.symbol;

public class AsyncMirrorSyncActivity {
	private static final String[] NAMES = {"idle", "active"};
	private final int value;

	public AsyncMirrorSyncActivity(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value >= 0 && value < NAMES.length ? NAMES[value] : "unknown";
	}
}
