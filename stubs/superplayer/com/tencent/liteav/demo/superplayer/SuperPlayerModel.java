// Plain stand-in for the Tencent SuperPlayer kit's SuperPlayerModel (a renderer, not served): what to play.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public String url;
}
