// Stand-in for the array-management library (simulated arrays): a set of objects read from an array in one go.
package zaltevo.versioned.symbol;

public interface ObjectBundle {
}
