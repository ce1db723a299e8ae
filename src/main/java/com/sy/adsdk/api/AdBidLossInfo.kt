package com.sy.adsdk.api

/**
 * Why a bid was lost, the winning price and, when known, the winning network's name.
 */
class AdBidLossInfo(val reason: Int, val winPrice: String?) {
    var adnName: String? = null

    class AdLoseType {
        companion object {
            val uknown = 0
            val lowEcpm = 1
            val timeout = 2
        }
    }

    class AdLoseAdn {
        companion object {
            val ASNP = "asnp"
            val BZ = "bz"
            val GDT = "gdt"
            val CSJ = "csj"
            val BD = "bd"
            val KS = "ks"
            val HW = "hw"
            val JD = "jd"
            val GM = "gm"
            val QM = "qm"
            val SIGMOB = "sigmob"
            val OCT = "oct"
            val MS = "ms"
            val OTHER = "other"
        }
    }
}
