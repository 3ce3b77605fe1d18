/*
 * Subscribes to a source Observable on a worker from the given scheduler, so the subscription work
 * runs on that worker's thread. call() creates the worker, adds both the bridging subscriber and
 * the worker to the child so they are unsubscribed with it, and schedules the bridge, which then
 * subscribes to the source. Items pass straight through, and completion or an error also
 * unsubscribes the worker.
 */
package unnamed;

public final class SubscribeOnOperator<T> implements Observable.OnSubscribe<T> {

  public final Scheduler2 scheduler;
  public final Observable<T> source;
  public final boolean requestOnWorker;

  public SubscribeOnOperator(
      Observable<T> source, Scheduler2 scheduler, boolean requestOnWorker) {
    this.scheduler = scheduler;
    this.source = source;
    this.requestOnWorker = requestOnWorker;
  }

  @Override
  public void call(final PaySubscriber<? super T> child) {
    Scheduler2.Worker inner = scheduler.createWorker();

    final SubscribeOnSubscriber<T> parent = new SubscribeOnSubscriber<T>(child, requestOnWorker, inner, source);

    child.add(parent);
    child.add(inner);

    inner.schedule(parent);
  }

  public static final class SubscribeOnSubscriber<T> extends PaySubscriber<T> implements Action0 {
    public final PaySubscriber<? super T> child;
    public final Scheduler2.Worker worker;
    public final boolean requestOnWorker;

    public Observable<T> source;
    public Thread runningThread;
    public SubscribeOnSubscriber(PaySubscriber<? super T> child, boolean requestOnWorker, Scheduler2.Worker worker, Observable<T> source) {
      this.child = child;
      this.requestOnWorker = requestOnWorker;
      this.worker = worker;
      this.source = source;
    }
    @Override
    public void call() {
      Observable<T> src = source;
      // The source reference is cleared before subscribing, so this subscriber holds it only until
      // its single scheduled run.
      source = null;
      runningThread = Thread.currentThread();
      src.unsafeSubscribe(this);
    }

    @Override
    public void onCompleted() {
      try {
        child.onCompleted();
      } finally {
        worker.unsubscribe();
      }
    }

    @Override
    public void onError(Throwable e) {
      try {
        child.onError(e);
      } finally {
        worker.unsubscribe();
      }
    }

    @Override
    public void onNext(T t) {
      child.onNext(t);
    }

    @Override
    public void setProducer(final Producer producer) {
      child.setProducer(new Producer() {
        @Override
        public void request(final long n) {
          // Requests go straight to the producer when they are made on the thread running the
          // source subscription, or when requestOnWorker is false; otherwise they are scheduled on
          // the worker.
          if (runningThread == Thread.currentThread() || !requestOnWorker) {
            producer.request(n);
          } else {
            worker.schedule(new Action0() {
              @Override
              public void call() {
                producer.request(n);
              }
            });
          }
        }
      });
    }
  }
}
