/*
 * Wraps a string in count copies of c on each side, so "ab".padding(2, '*') gives "**ab**". Being
 * a member extension, it is callable only with a StringUtils instance in scope.
 */
package com.lc.occupationalinjury.utils

class StringUtils {
    fun String.padding(count: Int, c: Char): String {
        val s = (1..count).joinToString("") { "$c" }
        return s + this + s
    }
}
