// Stand-in for an internal of the Umeng analytics SDK (not served by any registry): what an.java asks of the report tracker.
package u.aly;

public interface ab {
    /** Whether reporting is held back for now. */
    boolean a();

    /** The time (ms) of the last report. */
    long j();
}
