package frame.jianting.com.carrefour.network.rxJava;

import frame.jianting.com.carrefour.base.ResBaseModel;

public interface RxJavaCallBack<T> {


    void onReset();

    // 处理完成
    void onCompleted();

    // 处理错误
    void onError(ResBaseModel resBaseModel);

    /**
     * May receive null where the answer carries no data; LocationUtil calls it only with a fix.
     */
    void onNext(T t);
}
