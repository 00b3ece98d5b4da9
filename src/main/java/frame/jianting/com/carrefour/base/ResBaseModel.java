package frame.jianting.com.carrefour.base;

import java.io.Serializable;

/**
 * The backend's envelope: {"code": int, "msg": String, "dat": T}. Code 200 is success, 401 means
 * the access token has expired or is invalid; any other code is an error whose msg is shown.
 */
public class ResBaseModel<T> implements Serializable {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_EXPIRED = 401;

    private int code;
    private String msg;
    private T dat;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getDat() {
        return dat;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
