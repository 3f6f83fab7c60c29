/*
 * Minimal reply shape holding the server's numeric code and message text.
 */
package com.lc.occupationalinjury.base;

import java.io.Serializable;

public class BaseDataResult implements Serializable {
    public int code;
    public String msg;
}
