// Plain stand-in for the Tencent SuperPlayer kit's SuperPlayerDef (a renderer, not served): player states and modes.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerState { PLAYING, PAUSE, END }

    public enum PlayerMode { WINDOW, FULLSCREEN, FLOAT }
}
