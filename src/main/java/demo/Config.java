package demo;

// 应用配置
public class Config {
    // 应用版本号
    public static String appVersion = "1.0";
    // 游戏资源根地址
    public static String gameUrlRoot = "https://game-cdn.example/cq3";
    // 平台接口实现
    public static Platform platform = new WanxinPlatform();
    // 服务端渠道代码，传递给游戏。
    public static String serverPlatformId = null;
    // 是否开启 gm 指令
    public static Integer gm = null;
}
