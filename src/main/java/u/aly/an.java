/*
 * Holds one lazily created instance that decides, from the time elapsed since f.j(), whether a()
 * reports true. a() stores the elapsed time in j and stores in i either a value from
 * com.umeng.analytics.b.a or 0; b() returns i. Configuration passed to a(g.a), once at creation
 * and through the x interface, sets latentInterval and latentWindow.
 */
package u.aly;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class an
	implements x
{
	private static an l = null;
	private final long a = 1296000000L;
	/**
	 * a() compares this against a System.currentTimeMillis difference, so it is 129600000 ms,
	 * which is 36 hours.
	 */
	private final long b_2 = 129600000L;
	private final int c_2 = 1800000;
	private final int d = 10000;
	/**
	 * The default 1296000000 ms is 15 days of elapsed time before a() takes its first branch.
	 */
	private long latentInterval = 1296000000L;
	private int latentWindow = 10000;
	private com.umeng.analytics.h e;
	private Context k;
	private ab f;
	private long i = 0L;
	private long j = 0L;

	private an(Context context, ab accountTracker) {
		this.k = context;
		this.e = com.umeng.analytics.h.a(context);
		this.f = accountTracker;
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance. Later calls ignore
	 * their arguments and return the existing instance.
	 */
	public static synchronized an a(Context context, ab accountTracker) {
		if (l == null) {
			l = new an(context, accountTracker);
			l.a(g.a(context).b());
		}
		return l;
	}

	public boolean a() {
		// This early return leaves i and j untouched, so b() still returns the earlier value.
		if ((this.e.g()) ||(this.f.a())) {
			return false;
		}
		boolean result = false;
		long timeInterval = System.currentTimeMillis() - this.f.j();
		// The longer threshold is checked first. With the defaults, 2 days elapsed (172800000 ms)
		// takes the second branch with i = 0, and 20 days takes the first.
		if (timeInterval > this.latentInterval) {
			String imei = c.a(this.k);
			this.i = com.umeng.analytics.b.a(this.latentWindow, imei);
			this.j = timeInterval;
			result = true;
		} else if (timeInterval > this.b_2) {
			this.i = 0L;
			this.j = timeInterval;
			result = true;
		}
		return result;
	}

	public long b() {
		return this.i;
	}

	@Override
	public void a(g.a config) {
		this.latentInterval = config.a(1296000000L);

		int latency = config.b(0);
		// A config value of 0 means AnalyticsConfig.sLatentWindow is used if it lies in
		// 1..1800000, and 10000 otherwise. So 5000 stays 5000, while 0 or 2000000 become 10000.
		// Any nonzero config value is used unchanged, without the range check.
		if (latency == 0)
		{
			if ((AnalyticsConfig.sLatentWindow <= 0) || (AnalyticsConfig.sLatentWindow > 1800000))
				this.latentWindow = 10000;
			else
				this.latentWindow = AnalyticsConfig.sLatentWindow;
		}
		else this.latentWindow = latency;
	}
}
