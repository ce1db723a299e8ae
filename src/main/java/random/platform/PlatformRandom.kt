/*
 * Supplies BaseRandom with the calling thread's own ThreadLocalRandom instance.
 */
package random.platform

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.BaseRandom

class PlatformRandom : BaseRandom() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
