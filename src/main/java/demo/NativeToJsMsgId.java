package demo;

// 与 js 侧通信的消息 id
public class NativeToJsMsgId {
    /**
     * These numbers must stay in step with the JS side that reads them.
     */
    public static final int LOGIN_OK = 1;
    public static final int LOGIN_FAIL = 2;
    // 通知实名验证通过
    public static final int REAL_NAME_OK = 3;
    // 通知用户注销
    public static final int ON_LOGOUT = 4;
}
