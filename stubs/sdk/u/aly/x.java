// Stand-in for an internal of the Umeng analytics SDK (not served by any registry): a listener of the online config.
package u.aly;

public interface x {
    void a(g.a config);
}
