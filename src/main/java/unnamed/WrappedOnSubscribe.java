/*
 * Wraps each subscriber in an so3, adds that wrapper to the subscriber, and only then passes the
 * wrapper to producer.
 */
package unnamed;

/**
 * 把源回调适配为订阅实现：先包装订阅者并登记，再交给源执行。
 *
 * @param <T> 数据类型
 */
public final class WrappedOnSubscribe<T> implements ne2.a<T> {

    public final qo3.a<T> producer;

    public WrappedOnSubscribe(qo3.a<T> producer) {
        this.producer = producer;
    }

    @Override
    public void call(dx3<? super T> subscriber) {
        so3<T> safe = new so3<>(subscriber);
        subscriber.add(safe);
        producer.call(safe);
    }
}
