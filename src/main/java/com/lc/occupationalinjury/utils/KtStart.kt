/*
 * Reified generic extensions that build an explicit Intent for activity type T and start it. They
 * can take a Bundle stored under one key or String extras from pairs, and can start the activity
 * for a result with a request code. When the receiver is an Activity, Kotlin picks the Activity
 * overloads over the Context ones because their receiver type is more specific.
 */
package com.lc.occupationalinjury.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Activity> Context.onStart() {
    startActivity(Intent(this, T::class.java))
}

/**
 * The whole bundle is stored as one extra under mKey rather than merged into the intent's extras;
 * a null bundle is stored as a null extra.
 */
inline fun <reified T : Activity> Context.onStart(mKey: String, mBundle: Bundle?) {
    val intent = Intent(this, T::class.java)
    intent.putExtra(mKey, mBundle)
    startActivity(intent)

}

/**
 * Pairs are added in order, so a repeated key keeps the last value: ("id" to "1", "id" to "2")
 * leaves "id" as "2".
 */
inline fun <reified T : Activity> Context.onStart(vararg pairs: Pair<String, String>) {
    val intent = Intent(this, T::class.java)
    for (pair in pairs)
        intent.putExtra(pair.first, pair.second)

    startActivity(intent)
}

// Start Activity Extensions

inline fun <reified T : Activity> Activity.onStart() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Activity.onStart(mKey: String, mBundle: Bundle?) {
    val intent = Intent(this, T::class.java)
    intent.putExtra(mKey, mBundle)

    startActivity(intent)
}

inline fun <reified T : Activity> Activity.onStart(vararg pairs: Pair<String, String>) {
    val intent = Intent(this, T::class.java)
    for (pair in pairs)
        intent.putExtra(pair.first, pair.second)
    startActivity(intent)
}

inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int) {
    startActivityForResult(Intent(this, T::class.java), requestCode, null)
}

/**
 * Unlike onStart(mKey, mBundle), this passes mBundle as the options argument of
 * startActivityForResult, not as an intent extra.
 */
inline fun <reified T : Activity> Activity.onStartResult(requestCode: Int, mBundle: Bundle?) {
    startActivityForResult(Intent(this, T::class.java), requestCode, mBundle)
}


inline fun <reified T : Activity> Activity.onStartResult(
        requestCode: Int,
        vararg pairs: Pair<String, String>
) {
    val intent = Intent(this, T::class.java)
    for (pair in pairs) {
        intent.putExtra(pair.first, pair.second)
    }
    startActivityForResult(intent, requestCode)
}
