// Stand-in for Baidu's single-player pay SDK settings (the pay service is not part of this build).
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_BASIC,
        SDK_PAY
    }
}
