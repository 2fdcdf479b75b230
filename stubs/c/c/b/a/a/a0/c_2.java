// Stand-in for the ad service's initialization listener: no ad service runs here.
package c.c.b.a.a.a0;

public interface c_2 {
    void a(b_2 initializationStatus);
}
