/*
 * Nine singleton slot kinds built with ids 1 to 9. The id is not stored as a property.
 */
package com.sy.adsdk.misc

sealed class SlotKind(id: Int) {

    object SlotKind1 : SlotKind(1)
    object SlotKind2 : SlotKind(2)
    object SlotKind3 : SlotKind(3)
    object SlotKind4 : SlotKind(4)
    object SlotKind5 : SlotKind(5)
    object SlotKind6 : SlotKind(6)
    object SlotKind7 : SlotKind(7)
    object SlotKind8 : SlotKind(8)
    object SlotKind9 : SlotKind(9)
}
