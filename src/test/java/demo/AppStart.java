/*
 * Prints the URLs in use, starts the app either through DevPlatform or through the normal
 * consent-and-login path, then prints the platform parameter, the engine's game URL and calls, the
 * scripts sent to the game and each SDK server request. It asserts nothing and fails only if a
 * wait times out after 20 seconds.
 */
package demo;

import com.torritor.sy.sdk.core.http.WebRequestFactory;

import layaair.game.browser.ConchJNI;
import layaair.game.conch.LayaConch5;

import org.junit.Test;

/**
 * The start command (see README): opens the app as a person would, agrees on the SDK's consent screen,
 * lets the game log in as its script does first, and prints what came of it. With
 * -Dstart.platform=dev it starts through DevPlatform instead.
 */
public class AppStart extends Harness {
    @Test
    public void openTheApp() {
        System.out.println("CDN: " + Config.gameUrlRoot + ", SDK server: " + System.getProperty(WebRequestFactory.BASE_URL_PROPERTY));
        // The dev path sets Config.platform before it builds the activity, and it neither clicks
        // through consent nor calls login, so no script is awaited.
        if ("dev".equals(System.getProperty("start.platform"))) {
            Config.platform = new DevPlatform("dev");
            org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> LayaConch5.last != null);
        } else {
            start();
            JSBridge.login();
            waitFor(() -> !ConchJNI.scripts.isEmpty());
        }
        System.out.println("platform param: " + JSBridge.getPlatformParam());
        System.out.println("engine loaded: " + LayaConch5.last.settings.get("gameUrl") + " " + LayaConch5.last.calls);
        System.out.println("sent to the game: " + ConchJNI.scripts);
        for (localserver.LocalServer.Call call : server.calls("/api/")) {
            System.out.println("SDK server got: " + call.target + " " + call.body);
        }
    }
}
