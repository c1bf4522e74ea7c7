/*
 * Callback through which Platform methods return string results.
 */
package demo;

public interface JsCallback {
    // 运行回调
    void run(String data);
}
