// Stand-in (stubs/) for the distribution SDK's screen orientation.
package com.lingwan.lssuedsdk.bean.info;

public enum Orientation {
    PORTRAIT
}
