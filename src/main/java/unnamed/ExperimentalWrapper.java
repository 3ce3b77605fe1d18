/*
 * Pairs a greenDAO AbstractDaoSession, kept in the final field config, with the scheduler state
 * inherited from SchedulerHolder, optionally handing that base a Scheduler2 when constructed.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.annotation.apihint.Experimental;

@Experimental
public class ExperimentalWrapper extends SchedulerHolder {

    public final AbstractDaoSession config;

    public ExperimentalWrapper(AbstractDaoSession config) {
        this.config = config;
    }

    public ExperimentalWrapper(AbstractDaoSession config, Scheduler2 scheduler) {
        super(scheduler);
        this.config = config;
    }
}
