// Stand-in for the outside work scheduler's task executor.
package b.y.i0.c0.a0;

public interface a_2 {
}
