package frame.jianting.com.carrefour.base;

import frame.jianting.com.carrefour.ui.home.bean.OraderModel;

/**
 * Posted on EventBus between screens and services. Types in use:
 * 0 order changed (reload), 1 profile cache changed, 2 order-push switch changed,
 * 3 order push turned back on, 4 profile changed on the server, 5 pushed grab result
 * (carries the order with orderNo, result and resultMsg).
 */
public class MessageEvent {

    public int type;
    public OraderModel oraderModel;

    public MessageEvent(int type) {
        this.type = type;
    }
}
