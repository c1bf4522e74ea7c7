/*
 * Shared static channel strings; WanxinPlatform.onCreate sets channelPlatformKey from metadata.
 */
package demo;

/**
 * 全局静态变量，渠道信息
 */
public class PlatformParam {
    public static String platformId;
    public static String platformParam;
    public static String channelPlatformKey;
}
