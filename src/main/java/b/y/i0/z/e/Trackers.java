/*
 * Lazily builds one shared set of the four WorkManager constraint trackers (battery charging,
 * battery not low, network state, storage not low). All four share the application context and one
 * task executor.
 */
package b.y.i0.z.e;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class Trackers {
    public static Trackers instance;
    public BatteryChargingTracker batteryChargingTracker;
    public BatteryNotLowTracker batteryNotLowTracker;
    public NetworkStateTracker networkStateTracker;
    public StorageNotLowTracker storageNotLowTracker;

    public Trackers(Context context, TaskExecutor taskExecutor) {
        // The application context lives as long as the process, so the trackers never keep a
        // short-lived context, such as an activity, that a caller passed in.
        Context applicationContext = context.getApplicationContext();
        this.batteryChargingTracker = new BatteryChargingTracker(applicationContext, taskExecutor);
        this.batteryNotLowTracker = new BatteryNotLowTracker(applicationContext, taskExecutor);
        this.networkStateTracker = new NetworkStateTracker(applicationContext, taskExecutor);
        this.storageNotLowTracker = new StorageNotLowTracker(applicationContext, taskExecutor);
    }

    /**
     * Because the method is synchronized, the null check and the assignment happen together, so
     * concurrent first calls still build one instance. Later calls ignore their arguments and
     * return the first instance.
     */
    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new Trackers(context, taskExecutor);
        }
        return instance;
    }
}
