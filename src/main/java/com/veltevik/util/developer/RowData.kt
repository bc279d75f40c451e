/*
 * Shared row contract exposing a title, implemented by menu and section rows.
 */
package com.veltevik.util.developer

interface RowData {
    val title: String
}
