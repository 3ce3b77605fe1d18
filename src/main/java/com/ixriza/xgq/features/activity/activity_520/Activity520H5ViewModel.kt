/*
 * Adds no members to BaseViewModel, giving the screen a concrete ViewModel type.
 */
package com.ixriza.xgq.features.activity.activity_520

import com.ixriza.xgq.base.BaseViewModel

class Activity520H5ViewModel : BaseViewModel() {}
