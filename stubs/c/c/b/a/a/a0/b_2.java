// Stand-in for the ad service's initialization status: no ad service runs here.
package c.c.b.a.a.a0;

public class b_2 {
}
