// Stand-in for the array-management library (simulated arrays): the SYMbol code of a mirror group's state
// (0 optimal, 1 failed); it prints as the code's name.
package zaltevo.versioned.symbol;

public class AsyncMirrorGroupState {
	private static final String[] NAMES = {"optimal", "failed"};
	private final int value;

	public AsyncMirrorGroupState(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value >= 0 && value < NAMES.length ? NAMES[value] : "unknown";
	}
}
