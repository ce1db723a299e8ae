// Stand-in for MobVerify's token result (com.mob.mobverify; not served); used only as a type.
package com.mob.mobverify.datatype;

public class VerifyResult {
}
