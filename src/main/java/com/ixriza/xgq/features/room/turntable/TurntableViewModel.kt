/*
 * Holds no state or behavior of its own; everything it offers comes from BaseViewModel.
 */
package com.ixriza.xgq.features.room.turntable

import com.ixriza.xgq.base.BaseViewModel

class TurntableViewModel : BaseViewModel(){


}
