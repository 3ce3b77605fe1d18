package unnamed;

import org.greenrobot.greendao.annotation.apihint.Experimental;

@Experimental
public class ExperimentalWrapper extends SchedulerHolder {

    public final DaoSession2 config;

    /**
     * Without a scheduler, the superclass's no-argument constructor applies.
     */
    public ExperimentalWrapper(DaoSession2 config) {
        this.config = config;
    }

    public ExperimentalWrapper(DaoSession2 config, Scheduler2 scheduler) {
        super(scheduler);
        this.config = config;
    }
}
