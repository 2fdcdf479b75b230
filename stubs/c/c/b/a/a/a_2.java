// Stand-in for the ad service's ad error: no ad service runs here.
package c.c.b.a.a;

public class a_2 {
}
