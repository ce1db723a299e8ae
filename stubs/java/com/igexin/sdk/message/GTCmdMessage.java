// Stand-in for Getui's GTCmdMessage (push service SDK, not served): a command result.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
