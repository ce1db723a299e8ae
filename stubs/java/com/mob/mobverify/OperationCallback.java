// Stand-in for MobVerify's operation callback (com.mob.mobverify; not served); the code overrides
// none of its members.
package com.mob.mobverify;

public abstract class OperationCallback<T> {
}
