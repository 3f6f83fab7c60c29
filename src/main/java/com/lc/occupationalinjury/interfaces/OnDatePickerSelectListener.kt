/*
 * Callback that receives a chosen date as a String.
 */
package com.lc.occupationalinjury.interfaces

interface OnDatePickerSelectListener {
    fun onSelect(date: String)
}
