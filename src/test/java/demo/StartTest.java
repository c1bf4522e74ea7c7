package demo;

import static org.junit.Assert.assertEquals;

import layaair.game.conch.LayaConch5;

import org.junit.Test;

public class StartTest extends Harness {
    @Test
    public void wanxinStartReachesTheEngineWithTheChannelPlatform() {
        start();
        assertEquals("prd-7", PlatformParam.platformId);
        assertEquals(Config.gameUrlRoot + "/index.js", LayaConch5.last.settings.get("gameUrl"));
    }
}
