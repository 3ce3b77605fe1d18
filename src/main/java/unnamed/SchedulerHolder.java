/*
 * Holds one Scheduler2 in a final field; the no-argument constructor leaves the scheduler null.
 */
package unnamed;

import org.greenrobot.greendao.annotation.apihint.Experimental;
import org.greenrobot.greendao.annotation.apihint.Internal;

@Internal
public class SchedulerHolder {
    public final Scheduler2 scheduler;

    public SchedulerHolder() {
        scheduler = null;
    }

    @Experimental
    public SchedulerHolder(Scheduler2 scheduler) {
        this.scheduler = scheduler;
    }
}
